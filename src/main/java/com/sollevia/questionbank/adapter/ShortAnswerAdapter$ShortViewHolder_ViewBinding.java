/*
 * Connects the single answer TextView of a ShortAnswerAdapter.ShortViewHolder to its row view, and
 * nulls it again on unbind. unbind works once per binding.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ShortAnswerAdapter$ShortViewHolder_ViewBinding implements Unbinder {
  private ShortAnswerAdapter.ShortViewHolder target;

  public ShortAnswerAdapter$ShortViewHolder_ViewBinding(ShortAnswerAdapter.ShortViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no tv_short_answer view or that view is not a TextView.
    target.tvShortAnswer = Utils.findRequiredViewAsType(source, R.id.tv_short_answer, "field 'tvShortAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortAnswerAdapter.ShortViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShortAnswer = null;
  }
}
