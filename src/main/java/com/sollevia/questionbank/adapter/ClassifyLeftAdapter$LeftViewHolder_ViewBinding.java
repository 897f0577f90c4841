/*
 * Wires a LeftViewHolder's three view fields to views found by id in a row view, and clears them
 * again on unbind. The constructor fills the fields and unbind nulls them; unbind works once per
 * binding object, and a second call throws.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ClassifyLeftAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ClassifyLeftAdapter.LeftViewHolder target;

  @UiThread
  public ClassifyLeftAdapter$LeftViewHolder_ViewBinding(ClassifyLeftAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or the view
    // has another type; the quoted string is used only in that message.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_classify_layout, "field 'llLayout'", LinearLayout.class);
    target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    target.tvItemClassify = Utils.findRequiredViewAsType(source, R.id.tv_item_category, "field 'tvItemClassify'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyLeftAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayout = null;
    target.viewSelect = null;
    target.tvItemClassify = null;
  }
}
