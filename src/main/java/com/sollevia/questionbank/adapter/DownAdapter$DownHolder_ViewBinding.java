/*
 * Connects a DownAdapter.DownHolder to the views inside its row: the constructor looks up eight
 * view ids under the source view and stores each view, cast to the field's type, in the holder's
 * matching field. unbind later clears those same fields. The binding keeps a reference to the
 * holder until unbind runs, and unbind can run only once.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class DownAdapter$DownHolder_ViewBinding implements Unbinder {
  private DownAdapter.DownHolder target;

  @UiThread
  public DownAdapter$DownHolder_ViewBinding(DownAdapter.DownHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from the row layout, or the view found is not
    // of the given class, binding fails here while the holder is being constructed, and the error
    // message names the quoted field. A broken layout therefore never leaves a null field behind.
    target.child_rv = Utils.findRequiredViewAsType(source, R.id.child_rv, "field 'child_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.all_time_tv = Utils.findRequiredViewAsType(source, R.id.all_time_tv, "field 'all_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.up_down_tv = Utils.findRequiredViewAsType(source, R.id.up_down_tv, "field 'up_down_tv'", ImageView.class);
    target.down_layout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'down_layout'", RelativeLayout.class);
    target.jiesuo_layout = Utils.findRequiredViewAsType(source, R.id.jiesuo_layout, "field 'jiesuo_layout'", RelativeLayout.class);
    target.js_tv = Utils.findRequiredViewAsType(source, R.id.js_tv, "field 'js_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAdapter.DownHolder target = this.target;
    // The first unbind sets target to null. A second unbind finds it already null and throws, so
    // each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.child_rv = null;
    target.title_tv = null;
    target.all_time_tv = null;
    target.end_time_tv = null;
    target.up_down_tv = null;
    target.down_layout = null;
    target.jiesuo_layout = null;
    target.js_tv = null;
  }
}
