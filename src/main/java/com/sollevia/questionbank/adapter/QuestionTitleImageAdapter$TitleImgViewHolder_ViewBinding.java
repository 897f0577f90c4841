/*
 * Binds the single image view of a QuestionTitleImageAdapter.TitleImgViewHolder by looking up
 * iv_item_img in the row and casting it, and sets it back to null on unbind.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class QuestionTitleImageAdapter$TitleImgViewHolder_ViewBinding implements Unbinder {
  private QuestionTitleImageAdapter.TitleImgViewHolder target;

  @UiThread
  public QuestionTitleImageAdapter$TitleImgViewHolder_ViewBinding(
      QuestionTitleImageAdapter.TitleImgViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionTitleImageAdapter.TitleImgViewHolder target = this.target;
    // Calling unbind twice fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
