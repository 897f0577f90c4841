/*
 * Connects a RightViewHolder's header layout, title text and nested list fields to views found by
 * id in a row view, and unbinds them by setting the fields to null. Unbind clears the stored
 * target first, so it works once; a second call throws IllegalStateException.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ClassifyRightAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private ClassifyRightAdapter.RightViewHolder target;

  @UiThread
  public ClassifyRightAdapter$RightViewHolder_ViewBinding(ClassifyRightAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is absent or the view is not of the given
    // class, so the row layout must contain all three ids with these types.
    target.rlSecondClassify = Utils.findRequiredViewAsType(source, R.id.rl_classify_second, "field 'rlSecondClassify'", RelativeLayout.class);
    target.tvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_classify_right_title, "field 'tvClassifyTitle'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_classify_recyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyRightAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSecondClassify = null;
    target.tvClassifyTitle = null;
    target.itemRecyclerView = null;
  }
}
