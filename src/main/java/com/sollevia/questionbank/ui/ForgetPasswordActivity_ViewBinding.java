/*
 * Binds ForgetPasswordActivity's header, the mobile, code and two password inputs, the count-down
 * button and the commit button to the activity's fields. Clicks on both buttons go to
 * onViewClicked, which gets the clicked view and must branch on its id. unbind clears the fields
 * first and then the listeners.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CountDownTimerButton;
import com.sollevia.questionbank.widget.ThumbnailView;

/**
 * Connects the views in ForgetPasswordActivity's layout to its fields and click methods; unbind undoes both.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Keeps the listener-bearing views so unbind can detach them apart from the target's fields.
   */
  private View viewCdtRegistterCountDown;

  private View viewBtnCommit;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Fails with an IllegalStateException carrying this description when the layout has no such
    // id, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.cdt_registter_countDown, "field 'cdtRegistterCountDown' and method 'onViewClicked'");
    target.cdtRegistterCountDown = Utils.castView(view, R.id.cdt_registter_countDown, "field 'cdtRegistterCountDown'", CountDownTimerButton.class);
    viewCdtRegistterCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups sit between the click bindings; their order has no effect, as none reads
    // another.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // This is the same listener body as the count-down button's. Because of the shared debounce
    // flag, a click on either one blocks the other until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A repeated unbind fails fast here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.etMobile = null;
    target.cdtRegistterCountDown = null;
    target.etCode = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.btnCommit = null;

    // Listeners are cleared after the fields; each captures the activity, so this stops the views
    // from referencing it.
    viewCdtRegistterCountDown.setOnClickListener(null);
    viewCdtRegistterCountDown = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
