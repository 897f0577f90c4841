/*
 * Wires the single title TextView of a ClassifyRightItemAdapter row by id and clears it on unbind.
 * Unbind works once; a repeat throws IllegalStateException.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ClassifyRightItemAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private ClassifyRightItemAdapter.RightViewHolder target;

  @UiThread
  public ClassifyRightItemAdapter$RightViewHolder_ViewBinding(
      ClassifyRightItemAdapter.RightViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the row or the view is not a TextView.
    target.tvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_classify_right_item, "field 'tvClassifyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyRightItemAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassifyTitle = null;
  }
}
