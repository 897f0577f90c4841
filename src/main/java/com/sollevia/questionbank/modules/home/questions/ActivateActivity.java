/*
 * Lets the user unlock a question bank, either by typing an activation code or by buying one.
 * initView caches the token and phone from shared preferences, reads the ClassifyRight passed as
 * ACTIVE_QUESTION_BANK, shows its name and prices, and restricts what the code field accepts.
 * Submitting the code sends it to the presenter, and activeSuccess posts Active_Success on RxBus
 * and closes the screen. The buy button opens a bottom popup whose pay button asks the presenter
 * for WeChat or Alipay payment data. The success callbacks then start the matching SDK on a worker
 * thread, and Alipay's result returns to the main thread through mHandler.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.alipay.PayResult;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.PayContract;
import com.sollevia.questionbank.mvp.presenter.PayPresenter;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.ThumbnailView;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivateActivity extends BaseMVPActivity<PayContract.View, PayContract.Presenter> implements CommonPopupWindow.ViewInterface, PayContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_question_bank_name)
    TextView tvQuestionBankName;
    @BindView(R.id.tv_question_bank_price)
    TextView tvQuestionBankPrice;
    @BindView(R.id.tv_question_bank_discount)
    TextView tvQuestionBankDiscount;
    @BindView(R.id.btn_buy_activate_code)
    Button btnBuyActivateCode;
    @BindView(R.id.tv_question_bank_active_code)
    EditText tvQuestionBankActiveCode;
    @BindView(R.id.tv_question_bank_active)
    TextView tvQuestionBankActive;
    @BindView(R.id.ll_activate_top)
    LinearLayout llActivateTop;
    private ClassifyRight category;
    /**
     * Token and phone are read once in initView and reused by every request this screen sends;
     * missing values become empty strings.
     */
    private String token;
    private String phone;
    private String activeCode;
    /**
     * Kept so a second tap on the buy button does not stack another popup, and so the cancel and
     * pay buttons can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Message code that mHandler uses to recognise the Alipay result posted by newRunnableTask.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Holds the data string from the last successful Alipay response; the worker thread in
     * newRunnableTask passes it to payV2.
     */
    private String RSA_PRIVATE;

    @Override
    protected void initView() {
        setHeaderTitle("输入激活码");
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        category = getIntent().getParcelableExtra("ACTIVE_QUESTION_BANK");
        // Without the extra the method returns before filling the texts and before installing the
        // input filter.
        if (category == null) {
            return;
        }
        tvQuestionBankName.setText("试题名称：" + category.getGoods_name());
        tvQuestionBankPrice.setText("原价：¥" + category.getPrice());
        // The discount line becomes visible only when is_sale is 1; otherwise it keeps the
        // visibility set in the layout.
        if (category.getIs_sale() == 1) {
            tvQuestionBankDiscount.setVisibility(View.VISIBLE);
            tvQuestionBankDiscount.setText("优惠价：¥" + category.getSale());
        }
        setEditTextSZ(tvQuestionBankActiveCode);
    }


    public void setEditTextSZ(final EditText editText) {
        // The filter runs on every insertion. Returning the empty string discards the whole
        // inserted text and returning null keeps it unchanged, so pasting ab-c is dropped entirely
        // because it contains a hyphen.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                //特殊字符
                String speChat = "[-_`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、{}？]";
                Pattern mReg_speChat = Pattern.compile(speChat);   //java里特殊符号需要转义
                Matcher matcher_speChat = mReg_speChat.matcher(source.toString());      //过滤特殊字符


                //emoji表情符
                String emoji = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern emoji_speChat = Pattern.compile(emoji, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher_emoji = emoji_speChat.matcher(source);


                if (matcher_speChat.find()) {
                    return "";
                } else if (source.equals(" ")) {
                    return "";
                } else if (matcher_emoji.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the field's filter array, so any filters set earlier, such as a
        // length limit from the layout, no longer apply.
        editText.setFilters(new InputFilter[]{filter});
    }


    @OnClick(R.id.btn_question_bank_active)
    public void active() {
        activeCode = tvQuestionBankActiveCode.getText().toString();
        // An empty field only shows a toast; no request is sent.
        if (TextUtils.isEmpty(activeCode)) {
            showShortToast("请输入激活码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("id", category.getGid());
        params.put("code", activeCode);

        getPresenter().active(params, true, true);
    }



    /**
     *  激活码购买
     */
    @OnClick(R.id.btn_buy_activate_code)
    public void activate() {
        if (category == null) {
            return;
        }
        // A popup that is already showing is left as it is, so repeated taps open only one.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The layout is inflated and measured here only to learn its height, because the popup
        // gets full width and that measured height. The popup builds its own view from the same
        // layout id.
        View view = LayoutInflater.from(this).inflate(R.layout.poup_activate_codekey, null);
        CommonUtil.measureWidthAndHeight(view);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.poup_activate_codekey)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the bottom of the activity's content root, with the AnimUp style and the
        // background dimmed to level 0.5.
        popupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public PayContract.View createView() {
        return this;
    }

    @Override
    public PayContract.Presenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate;
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.poup_activate_codekey:
                TextView tv_pay_title = view.findViewById(R.id.tv_pay_title);
                ImageView iv_pay_cancel = view.findViewById(R.id.iv_pay_cancel);
                TextView tv_pay_goods_name = view.findViewById(R.id.tv_pay_goods_name);
                TextView tv_pay_goods_price = view.findViewById(R.id.tv_pay_goods_price);
                LinearLayout ll_popup_wx_pay = view.findViewById(R.id.ll_popup_wx_pay);
                LinearLayout ll_popup_alipay = view.findViewById(R.id.ll_popup_alipay);
                CheckBox ck_wxpay = view.findViewById(R.id.ck_wxpay);
                CheckBox ck_alipay = view.findViewById(R.id.ck_alipay);
                Button btn_pay = view.findViewById(R.id.btn_pay);
                tv_pay_goods_name.setText(category.getGoods_name());
                // Shows the sale price when is_sale is 1 and the regular price otherwise, the same
                // rule initView uses for the discount line.
                if (category.getIs_sale() == 1) {
                    tv_pay_goods_price.setText("¥" + category.getSale());
                } else {
                    tv_pay_goods_price.setText("¥" + category.getPrice());
                }

                ll_popup_wx_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a payment row checks its box and clears the other, while tapping
                        // the row that is already checked changes nothing, so the two rows act
                        // like a radio pair once either has been tapped.
                        if (!ck_wxpay.isChecked()) {
                            ck_wxpay.setChecked(true);
                            ck_alipay.setChecked(false);
                        }
                    }
                });

                ll_popup_alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ck_alipay.isChecked()) {
                            ck_alipay.setChecked(true);
                            ck_wxpay.setChecked(false);
                        }
                    }
                });

                iv_pay_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });

                btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // WeChat wins if its box is checked. If neither box is checked no request
                        // is sent, yet the popup is still dismissed.
                        if (ck_wxpay.isChecked()) {
                            wxPay();
                        } else if (ck_alipay.isChecked()) {
                            alipay();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }


    private void alipay() {
        // Requests Alipay payment data for this category; the parameters differ from wxPay only in
        // the type value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("id", category.getGid());
        params.put("type", "alipay");
        params.put("sign_type", "question");

        getPresenter().alipay(params, true, true);
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("id", category.getGid());
        params.put("type", "wxpay");
        params.put("sign_type", "question");

        getPresenter().wxPay(params, true, true);
    }

    /**
     * 支付成功弹出框
     */
    private void showPaymentPopup() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.popup_payment);
        Window window = dialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is three quarters of the screen width, truncated to an int: a 1080-pixel
        // screen gives 810.
        layoutParams.width = (int) (display.getWidth() * 0.75);// 设置宽度（宽度为屏幕的0.75）
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        dialog.show();

        TextView tv_dialog_cancel = dialog.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_submit = dialog.findViewById(R.id.tv_dialog_submit);

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the success screen while the dialog itself stays open.
                startActivity(PaymentSucessActivity.class);
            }
        });
    }

    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> response) {
        // Only code 1 starts payment. With code 1 but no data nothing happens, and any other code
        // shows a launch-failed toast.
        if (response.getCode() == 1) {
            final WxPayResult wxPayResult = response.getData();
            if (wxPayResult != null) {


                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = wxPayResult.getPartnerid();
                        req.prepayId = wxPayResult.getPrepayid();
                        req.packageValue = "Sign=WXPay";    // 默认值
                        req.nonceStr = wxPayResult.getNoncestr();
                        // Concatenating with an empty string turns the timestamp into the text
                        // PayReq expects.
                        req.timeStamp = "" + wxPayResult.getTimestamp();
                        req.sign = wxPayResult.getSign();
                        Log.d("TAG", "run: " + req.toString());
                        // The request goes out through the shared iwxapi instance held by
                        // BaseApplication, on the worker thread started below.
                        BaseApplication.iwxapi.sendReq(req);
                    }
                };

                Thread thread = new Thread(runnable);
                thread.start();
            }
        } else {
            showShortToast("调起支付失败");
        }
    }

    @Override
    public void wxPayFailed(String msg) {

    }

    @Override
    public void alipayPaySuccess(AlipayResult result) {
        // Code 1 with a non-null data string starts the Alipay task. Code 1 with null data does
        // nothing, and any other code shows the server's message.
        if (result.getCode() == 1) {
            RSA_PRIVATE = result.getData();
            if (RSA_PRIVATE != null) {
                newRunnableTask();
            }
        } else {
            showShortToast("" + result.getMsg());
        }
    }

    @Override
    public void alipayPayFailed(String msg) {

    }

    //    Create a new Runnable Task.
    private void newRunnableTask() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread; its true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(ActivateActivity.this);
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);

                // The result map cannot touch views from this thread, so it is wrapped in a
                // message for mHandler and tagged with SDK_PAY_FLAG.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 启动线程
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so this Handler is bound to
     * the main looper and handleMessage can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SDK_PAY_FLAG:

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay", "Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();

                    Log.i("TAG", "resultStatus:" + resultStatus);

                    //resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ActivateActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, PaymentSucessActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(ActivateActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivateActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void activeSuccess(BaseResponse response) {
        // On code 1 the server message is shown, Active_Success is posted on the default RxBus,
        // and this screen closes. On any other code only the message is shown and the user stays
        // to retry.
        if (response.getCode() == 1) {
            showShortToast("" + response.getMsg());
            RxBus.getDefault().post(new ActionEvent("Active_Success"));
            finish();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void activeFailed(String msg) {

    }

    /**
     * Supplies the presenter with bindToLifecycle so the requests it starts can be bound to this
     * activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

}
