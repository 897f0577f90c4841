/*
 * Binds the four text views of a MyActivateAdapter.NextViewHolder to its row by id, checking that
 * each one is present and is a TextView. unbind clears those fields and the stored holder, so the
 * binding cannot be used again.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class MyActivateAdapter$NextViewHolder_ViewBinding implements Unbinder {
  private MyActivateAdapter.NextViewHolder target;

  @UiThread
  public MyActivateAdapter$NextViewHolder_ViewBinding(MyActivateAdapter.NextViewHolder target,
      View source) {
    this.target = target;

    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", TextView.class);
    target.tvActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_active_num, "field 'tvActiveNum'", TextView.class);
    target.tvActiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_active_status, "field 'tvActiveStatus'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivateAdapter.NextViewHolder target = this.target;
    // The first call clears target, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActiveTitle = null;
    target.tvActiveNum = null;
    target.tvActiveStatus = null;
    target.tvActiveTime = null;
  }
}
