/*
 * Wires AccountLoginActivity to its layout with Butter Knife. The constructor looks up each
 * required view, fills the activity's fields and attaches debounced click listeners that call
 * SendSms or onViewClicked; unbind reverses all of this. The four View fields keep the clickable
 * views so that unbind can remove their listeners. Construction throws if a required id is missing
 * or has the wrong type.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CountDownTimerButton;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View view2131296369;

  private View view2131296366;

  private View view7f0902ef;

  private View view7f0902ee;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The login button is both a field and a click target, so it is looked up once and then cast,
    // reusing the same View.
    view = Utils.findRequiredView(source, R.id.btn_login_in, "field 'btnLoginIn' and method 'onViewClicked'");
    target.btnLoginIn = Utils.castView(view, R.id.btn_login_in, "field 'btnLoginIn'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'SendSms'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownTimerButton.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendSms();
      }
    });
    target.xy_box = Utils.findRequiredViewAsType(source, R.id.xy_box, "field 'xy_box'", CheckBox.class);
    // The two agreement links are click targets only and get no activity field.
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.btnLoginIn = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.xy_box = null;

    // Clearing the listeners means the views no longer hold the callbacks that point back into the
    // activity.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
  }
}
