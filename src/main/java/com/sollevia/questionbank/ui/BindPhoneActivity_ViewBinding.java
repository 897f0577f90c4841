/*
 * Binds BindPhoneActivity's header, its mobile and code inputs, the count-down button and the bind
 * button to the activity's fields by id. Clicks on both buttons go to its single OnClick method,
 * which receives the clicked view and must branch on its id.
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
 * Connects the views in BindPhoneActivity's layout to its fields and click methods; unbind undoes both.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Held apart from the fields so unbind can still remove the click listeners after clearing them.
   */
  private View viewCdtRegistterCountDown;

  private View viewBtnBindPhone;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Views are looked up in the window's decor view, so setContentView must come first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.etInputMobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'etInputMobile'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent. castView throws likewise if the view is not a CountDownTimerButton.
    view = Utils.findRequiredView(source, R.id.cdt_registter_countDown, "field 'cdtRegistterCountDown' and method 'OnClick'");
    target.cdtRegistterCountDown = Utils.castView(view, R.id.cdt_registter_countDown, "field 'cdtRegistterCountDown'", CountDownTimerButton.class);
    viewCdtRegistterCountDown = view;
    // DebouncingOnClickListener shares one flag across all bound views, so after a click any
    // further bound click is ignored until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'btnBindPhone' and method 'OnClick'");
    target.btnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'btnBindPhone'", Button.class);
    viewBtnBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // this.target is nulled first, so a second unbind throws here rather than working on cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.etInputMobile = null;
    target.etInputCode = null;
    target.cdtRegistterCountDown = null;
    target.btnBindPhone = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    viewCdtRegistterCountDown.setOnClickListener(null);
    viewCdtRegistterCountDown = null;
    viewBtnBindPhone.setOnClickListener(null);
    viewBtnBindPhone = null;
  }
}
