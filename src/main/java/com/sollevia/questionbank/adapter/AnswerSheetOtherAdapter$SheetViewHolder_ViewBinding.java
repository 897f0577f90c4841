/*
 * Attaches the number label of a plain answer-sheet cell to its holder and clears it in unbind,
 * which throws on a second call because the holder reference is cleared first.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class AnswerSheetOtherAdapter$SheetViewHolder_ViewBinding implements Unbinder {
  private AnswerSheetOtherAdapter.SheetViewHolder target;

  @UiThread
  public AnswerSheetOtherAdapter$SheetViewHolder_ViewBinding(
      AnswerSheetOtherAdapter.SheetViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view at that id that is not a TextView, throws during construction.
    target.tvSheet = Utils.findRequiredViewAsType(source, R.id.tv_item_sheet, "field 'tvSheet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetOtherAdapter.SheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSheet = null;
  }
}
