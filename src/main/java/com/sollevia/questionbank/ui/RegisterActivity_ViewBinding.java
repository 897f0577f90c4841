/*
 * Binds RegisterActivity's header, phone, code, password and agreement views into its fields.
 * Clicks on the countdown button, the register button and two agreement text views all go to the
 * single target.onViewClicked, which receives the tapped view so it can tell them apart. The
 * clickable views are also kept in this object's own fields, because two of them have no field on
 * the activity and unbind needs every one of them to drop its listener. Lookups throw on a missing
 * or mistyped view.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CountDownTimerButton;
import com.sollevia.questionbank.widget.ThumbnailView;

/**
 * Connects the views in RegisterActivity's layout to its fields and click methods; unbind undoes both.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These four view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewCdtRegistterCountDown;

  private View viewBtnRegist;

  private View viewUserXieyiTv;

  private View viewUserSxieyiTv;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, so that view is looked up once
    // and then cast.
    View view;
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.etRgPhone = Utils.findRequiredViewAsType(source, R.id.et_rg_phone, "field 'etRgPhone'", EditText.class);
    target.etRgCode = Utils.findRequiredViewAsType(source, R.id.et_rg_code, "field 'etRgCode'", EditText.class);
    // Uses findRequiredView followed by castView, not findRequiredViewAsType, because the same
    // untyped view also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.cdt_registter_countDown, "field 'cdtRegistterCountDown' and method 'onViewClicked'");
    target.cdtRegistterCountDown = Utils.castView(view, R.id.cdt_registter_countDown, "field 'cdtRegistterCountDown'", CountDownTimerButton.class);
    viewCdtRegistterCountDown = view;
    // DebouncingOnClickListener is Butter Knife's listener that drops clicks arriving right after
    // one it has already handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRgPassword = Utils.findRequiredViewAsType(source, R.id.et_rg_password, "field 'etRgPassword'", EditText.class);
    target.etRgRepassword = Utils.findRequiredViewAsType(source, R.id.et_rg_repassword, "field 'etRgRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xy_box = Utils.findRequiredViewAsType(source, R.id.xy_box, "field 'xy_box'", CheckBox.class);
    // The agreement text views are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
    viewUserXieyiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    viewUserSxieyiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.etRgPhone = null;
    target.etRgCode = null;
    target.cdtRegistterCountDown = null;
    target.etRgPassword = null;
    target.etRgRepassword = null;
    target.btnRegist = null;
    target.xy_box = null;

    // Listeners are removed from the stored views, not from the activity fields nulled above, so
    // the two views without a field are covered too.
    viewCdtRegistterCountDown.setOnClickListener(null);
    viewCdtRegistterCountDown = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
    viewUserXieyiTv.setOnClickListener(null);
    viewUserXieyiTv = null;
    viewUserSxieyiTv.setOnClickListener(null);
    viewUserSxieyiTv = null;
  }
}
