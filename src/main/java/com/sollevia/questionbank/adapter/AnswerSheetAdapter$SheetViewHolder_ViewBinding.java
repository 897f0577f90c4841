/*
 * Attaches the answer-sheet cell's number label to the holder field and clears it in unbind; a
 * second unbind throws because the holder reference is dropped first.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class AnswerSheetAdapter$SheetViewHolder_ViewBinding implements Unbinder {
  private AnswerSheetAdapter.SheetViewHolder target;

  @UiThread
  public AnswerSheetAdapter$SheetViewHolder_ViewBinding(AnswerSheetAdapter.SheetViewHolder target,
      View source) {
    this.target = target;

    // Throws during construction when the cell layout lacks this id or the view there is not a
    // TextView.
    target.tvSheet = Utils.findRequiredViewAsType(source, R.id.tv_item_sheet, "field 'tvSheet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetAdapter.SheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSheet = null;
  }
}
