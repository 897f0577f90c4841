/*
 * Wires PaymentSucessActivity's layout to its fields and sends taps on the go-study button to
 * study(). The constructor finds each required view under the root and fails if one is missing or
 * has the wrong type. unbind() undoes this by clearing the fields and removing the button's
 * listener.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class PaymentSucessActivity_ViewBinding implements Unbinder {
  private PaymentSucessActivity target;

  /**
   * Kept so that unbind() can remove the click listener from the same view it was set on.
   */
  private View btnGoStudyView;

  @UiThread
  public PaymentSucessActivity_ViewBinding(PaymentSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSucessActivity_ViewBinding(final PaymentSucessActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    // The button is looked up once as a plain View, so the same instance can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_go_study, "field 'btnGoStudy' and method 'study'");
    target.btnGoStudy = Utils.castView(view, R.id.btn_go_study, "field 'btnGoStudy'", Button.class);
    btnGoStudyView = view;
    // A debouncing listener keeps rapid repeated taps from running study() again straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.study();
      }
    });
    target.pay_Tv = Utils.findRequiredViewAsType(source, R.id.pay_Tv, "field 'pay_Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.btnGoStudy = null;
    target.pay_Tv = null;

    // Removing the listener stops a late click from calling study() on an activity whose views are
    // already unbound.
    btnGoStudyView.setOnClickListener(null);
    btnGoStudyView = null;
  }
}
