/*
 * Binds LoginActivity's views by id. The WeChat and QQ icons, mobile and password inputs, login
 * button, register link and agreement check box become fields. Every clickable view except the
 * register link calls login with the clicked view, so login must tell them apart by id. The
 * forget-password, account-login and two agreement text views get only a listener, no field.
 * unbind clears the seven fields and the eight listeners, once.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

/**
 * Connects the views in LoginActivity's layout to its fields and click methods; unbind undoes both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each stored click view lets unbind detach its listener, including the four views that have no
   * field on the target.
   */
  private View viewIvWxLogin;

  private View viewIvQqLogin;

  private View viewBtnLoginIn;

  private View viewTvRegistNow;

  private View viewTvForgetPassword;

  private View viewTvAccountLogin;

  private View viewUserXieyiTv;

  private View viewUserSxieyiTv;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'login'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    viewIvWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'login'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    viewIvQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The id btn_login_in fills the field btnLogin; the description names the field, and that is
    // what a lookup error reports.
    view = Utils.findRequiredView(source, R.id.btn_login_in, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_in, "field 'btnLogin'", Button.class);
    viewBtnLoginIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_now, "field 'tvRegistNow' and method 'regist'");
    target.tvRegistNow = Utils.castView(view, R.id.tv_regist_now, "field 'tvRegistNow'", TextView.class);
    viewTvRegistNow = view;
    // Unlike the others, this click calls regist with no argument, so the clicked view is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    target.xy_box = Utils.findRequiredViewAsType(source, R.id.xy_box, "field 'xy_box'", CheckBox.class);
    // Bound for the click only: the view is found but not cast or stored on the activity, so any
    // View type fits.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'login'");
    viewTvForgetPassword = view;
    // All these listeners share ButterKnife's debounce flag, so after one click any other bound
    // click is dropped until the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'login'");
    viewTvAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'login'");
    viewUserXieyiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'login'");
    viewUserSxieyiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a second unbind throw here.
    this.target = null;

    target.ivWxLogin = null;
    target.ivQqLogin = null;
    target.etMobile = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvRegistNow = null;
    target.xy_box = null;

    // Listeners go after the fields; each captures the activity, so detaching them stops the views
    // from keeping it reachable.
    viewIvWxLogin.setOnClickListener(null);
    viewIvWxLogin = null;
    viewIvQqLogin.setOnClickListener(null);
    viewIvQqLogin = null;
    viewBtnLoginIn.setOnClickListener(null);
    viewBtnLoginIn = null;
    viewTvRegistNow.setOnClickListener(null);
    viewTvRegistNow = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewTvAccountLogin.setOnClickListener(null);
    viewTvAccountLogin = null;
    viewUserXieyiTv.setOnClickListener(null);
    viewUserXieyiTv = null;
    viewUserSxieyiTv.setOnClickListener(null);
    viewUserSxieyiTv = null;
  }
}
