/*
 * Binds the single search-term TextView of a SearchHistoryAdapter.SHViewHolder by id lookup and
 * cast, and sets it back to null on unbind.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class SearchHistoryAdapter$SHViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SHViewHolder target;

  @UiThread
  public SearchHistoryAdapter$SHViewHolder_ViewBinding(SearchHistoryAdapter.SHViewHolder target,
      View source) {
    this.target = target;

    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.SHViewHolder target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchName = null;
  }
}
