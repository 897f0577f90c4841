/*
 * Binds the image view of an OptionDImagesAdapter.DViewHolder from its row view and nulls it on
 * unbind; the lookup fails at construction if the id is missing or the view is not an ImageView.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class OptionDImagesAdapter$DViewHolder_ViewBinding implements Unbinder {
  private OptionDImagesAdapter.DViewHolder target;

  public OptionDImagesAdapter$DViewHolder_ViewBinding(OptionDImagesAdapter.DViewHolder target,
      View source) {
    this.target = target;

    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionDImagesAdapter.DViewHolder target = this.target;
    // Unbind works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImg = null;
  }
}
