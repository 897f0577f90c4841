/*
 * Butter Knife binding that sets mRecyclerView from the fragment's inflated view and clears it on
 * unbind.
 */
package com.sollevia.questionbank.modules.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class OneWeekFragment_ViewBinding implements Unbinder {
  private OneWeekFragment target;

  public OneWeekFragment_ViewBinding(OneWeekFragment target, View source) {
    this.target = target;

    // The source view must contain one_week_recycler as a RecyclerView, otherwise the lookup
    // throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.one_week_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneWeekFragment target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
