/*
 * Binds ActivateActivity's header, the question bank's name, price and discount labels, the code
 * entry field and two buttons. The buy button calls activate() and the other button calls
 * active(). The second button has no activity field, so this class keeps both button views in
 * order to detach them in unbind. Every lookup is required, and unbind works only once.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class ActivateActivity_ViewBinding implements Unbinder {
  private ActivateActivity target;

  /**
   * Kept so unbind can detach the listener after the matching activity field has been nulled.
   */
  private View btnBuyActivateCodeView;

  private View btnQuestionBankActiveView;

  @UiThread
  public ActivateActivity_ViewBinding(ActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateActivity_ViewBinding(final ActivateActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvQuestionBankName = Utils.findRequiredViewAsType(source, R.id.tv_question_bank_name, "field 'tvQuestionBankName'", TextView.class);
    target.tvQuestionBankPrice = Utils.findRequiredViewAsType(source, R.id.tv_question_bank_price, "field 'tvQuestionBankPrice'", TextView.class);
    target.tvQuestionBankDiscount = Utils.findRequiredViewAsType(source, R.id.tv_question_bank_discount, "field 'tvQuestionBankDiscount'", TextView.class);
    // The description names both the field and the method, and it appears in the exception if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.btn_buy_activate_code, "field 'btnBuyActivateCode' and method 'activate'");
    // castView throws if the view it found is not a Button.
    target.btnBuyActivateCode = Utils.castView(view, R.id.btn_buy_activate_code, "field 'btnBuyActivateCode'", Button.class);
    btnBuyActivateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activate();
      }
    });
    // This is bound as an EditText, so the view at this id in the layout must be an EditText or a
    // subclass of it.
    target.tvQuestionBankActiveCode = Utils.findRequiredViewAsType(source, R.id.tv_question_bank_active_code, "field 'tvQuestionBankActiveCode'", EditText.class);
    target.tvQuestionBankActive = Utils.findRequiredViewAsType(source, R.id.tv_question_bank_active, "field 'tvQuestionBankActive'", TextView.class);
    target.llActivateTop = Utils.findRequiredViewAsType(source, R.id.ll_activate_top, "field 'llActivateTop'", LinearLayout.class);
    // Only the click is bound here; the activity holds no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_question_bank_active, "method 'active'");
    btnQuestionBankActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.active();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.tvQuestionBankName = null;
    target.tvQuestionBankPrice = null;
    target.tvQuestionBankDiscount = null;
    target.btnBuyActivateCode = null;
    target.tvQuestionBankActiveCode = null;
    target.tvQuestionBankActive = null;
    target.llActivateTop = null;

    // The listeners are cleared through the kept views, because the matching activity field was
    // already nulled above.
    btnBuyActivateCodeView.setOnClickListener(null);
    btnBuyActivateCodeView = null;
    btnQuestionBankActiveView.setOnClickListener(null);
    btnQuestionBankActiveView = null;
  }
}
