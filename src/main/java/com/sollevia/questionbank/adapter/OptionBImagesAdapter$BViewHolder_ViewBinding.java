/*
 * Binds and releases the single image view of OptionBImagesAdapter.BViewHolder. The holder's
 * ButterKnife.bind call reaches the constructor, and unbind works once.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class OptionBImagesAdapter$BViewHolder_ViewBinding implements Unbinder {
  private OptionBImagesAdapter.BViewHolder target;

  public OptionBImagesAdapter$BViewHolder_ViewBinding(OptionBImagesAdapter.BViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_item_img is missing from the row or is not an ImageView.
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionBImagesAdapter.BViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImg = null;
  }
}
