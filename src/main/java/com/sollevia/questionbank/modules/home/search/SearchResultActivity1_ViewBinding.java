/*
 * Connects SearchResultActivity1's mRecyclerView to the view with id search_course_recycler, and
 * clears that reference again on unbind.
 */
package com.sollevia.questionbank.modules.home.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class SearchResultActivity1_ViewBinding implements Unbinder {
  private SearchResultActivity1 target;

  public SearchResultActivity1_ViewBinding(SearchResultActivity1 target) {
    // With no source given, the lookup runs over the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity1_ViewBinding(SearchResultActivity1 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_course_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity1 target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
