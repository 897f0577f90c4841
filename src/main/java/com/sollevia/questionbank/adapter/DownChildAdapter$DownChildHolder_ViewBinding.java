/*
 * Fills the four view fields of a DownChildAdapter.DownChildHolder from its row view, checking
 * both id and type for each. unbind clears those fields and also drops the holder reference, which
 * is how a second unbind is detected.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class DownChildAdapter$DownChildHolder_ViewBinding implements Unbinder {
  private DownChildAdapter.DownChildHolder target;

  @UiThread
  public DownChildAdapter$DownChildHolder_ViewBinding(DownChildAdapter.DownChildHolder target,
      View source) {
    this.target = target;

    target.file_iv = Utils.findRequiredViewAsType(source, R.id.file_iv, "field 'file_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.down_tv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'down_tv'", TextView.class);
    target.jieuo_tv = Utils.findRequiredViewAsType(source, R.id.jieuo_tv, "field 'jieuo_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownChildAdapter.DownChildHolder target = this.target;
    // Calling unbind again throws instead of clearing the fields twice, so each binding can be
    // used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_iv = null;
    target.name_tv = null;
    target.down_tv = null;
    target.jieuo_tv = null;
  }
}
