/*
 * Attaches the image view of an answer-image row to the holder's field and releases it in unbind,
 * which may run only once after construction.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class AnswerImagesAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  private AnswerImagesAdapter.AnswerViewHolder target;

  @UiThread
  public AnswerImagesAdapter$AnswerViewHolder_ViewBinding(AnswerImagesAdapter.AnswerViewHolder target,
      View source) {
    this.target = target;

    // Throws during construction if the row has no view with this id or the view there is not an
    // ImageView.
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerImagesAdapter.AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImg = null;
  }
}
