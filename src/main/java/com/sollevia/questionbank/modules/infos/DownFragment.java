/*
 * Fills a list with the chapters given through setNews and reacts to taps. An open file is passed
 * on by broadcast. A locked one stores its chapter in dirfBean, writes the chapter index to the
 * is_play preference and opens the pay popup. The popup asks the presenter for a WeChat or Alipay
 * order. The reply either sends the WeChat request or runs PayTask on a new thread, which posts
 * its result to mHandler. Each failure path clears is_play; it stays set once the WeChat request
 * is sent or Alipay returns "9000".
 */
package com.sollevia.questionbank.modules.infos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.DownAdapter;
import com.sollevia.questionbank.alipay.PayResult;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.DirfBean;
import com.sollevia.questionbank.bean.ItemsBean;
import com.sollevia.questionbank.modules.home.questions.PaymentSucessActivity;
import com.sollevia.questionbank.mvp.contract.DownContract;
import com.sollevia.questionbank.mvp.presenter.DownPresenter;
import com.sollevia.questionbank.ui.PlayerActivityChange;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PlayerActivityChange's second tab: the "dirs" chapters with their files. A file tap is announced to
 * the activity by local broadcast ("com.Down.page" with the item for a video, "com.DownOther.page"
 * otherwise); a locked chapter or file opens the pay popup for that chapter.
 */
public class DownFragment extends BaseMVPFragment<DownContract.View, DownContract.Presenter>
        implements DownContract.View, CommonPopupWindow.ViewInterface {
    /**
     * Tag put on the message that carries the payV2 result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    @BindView(R.id.player_recyclerView)
    RecyclerView mRecyclerView;
    DownAdapter adapter;
    /**
     * The chapter list shared with the adapter. Tap positions index into it, so it must be set
     * before any tap.
     */
    List<DirfBean> news;
    /**
     * The chapter being paid for. It is set on a locked tap and read by the popup and by
     * payParams.
     */
    DirfBean dirfBean;
    private CommonPopupWindow popupWindow;
    /**
     * Holds the data string from the Alipay reply, which is handed to PayTask.payV2.
     */
    private String RSA_PRIVATE;

    public static DownFragment newInstance() {
        DownFragment fragment = new DownFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.playerfragment;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setDownOrUpListener(new DownAdapter.DownOrUpListener() {
            @Override
            public void Onclick(int pos) {
            }
        });
        adapter.setDownListener(new DownAdapter.DownListener() {
            @Override
            public void Onclick(int title, int position, int type) {
                // type -1 marks a locked chapter or file. title is then the chapter index, which
                // is stored as text in is_play before the popup opens.
                if (type == -1) {
                    dirfBean = news.get(title);
                    BaseApplication.getSharedPreferences().putString("is_play", title + "");
                    pay();
                    return;
                }
                // title indexes the chapter and position indexes its file; for example, title 1
                // with position 2 is the third file of the second chapter.
                ItemsBean itemsBean = news.get(title).getItems().get(position);
                // A local broadcast reaches only receivers in this app; both actions carry the
                // name and the whole item.
                Intent intent = new Intent(itemsBean.getType() == 1 ? "com.Down.page" : "com.DownOther.page");
                intent.putExtra("title", itemsBean.getName());
                intent.putExtra("ItemsBean", itemsBean);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });
        // Shows any chapters that were given before the view existed; later lists arrive through
        // setNews.
        adapter.addDatas(news);
    }

    /** Takes the chapters to show; they are drawn once the view exists. */
    public void setNews(List<DirfBean> news) {
        this.news = news;
        // Before initView runs there is no adapter, so the list is only stored here and is shown
        // in initView.
        if (adapter != null) {
            adapter.addDatas(news);
        }
    }

    /** Redraws the held chapters, e.g. after the activity marked one bought. */
    public void refresh() {
        if (adapter != null) {
            adapter.addDatas(news);
        }
    }

    private void pay() {
        // A second locked tap while the popup is showing does nothing, so popups never stack.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This inflated copy is used only to measure the height; the popup builds its own view
        // from the same layout.
        View upView = LayoutInflater.from(getActivity()).inflate(R.layout.poup_activate_codekey, null);
        CommonUtil.measureWidthAndHeight(upView);
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.poup_activate_codekey)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        // Shown at the bottom of the activity's content view at full width, with the background
        // dimmed to the 0.5 level.
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the pay layout is set up; any other layout id is left untouched.
        if (layoutResId != R.layout.poup_activate_codekey) {
            return;
        }
        CheckBox ckWx = view.findViewById(R.id.ck_wxpay);
        CheckBox ckAlipay = view.findViewById(R.id.ck_alipay);
        ((TextView) view.findViewById(R.id.tv_pay_goods_name)).setText(dirfBean.getTitle());
        ((TextView) view.findViewById(R.id.tv_pay_goods_price)).setText("¥" + dirfBean.getPrice());
        // The two rows keep the boxes exclusive: choosing one unchecks the other.
        view.findViewById(R.id.ll_popup_wx_pay).setOnClickListener(v -> {
            ckWx.setChecked(true);
            ckAlipay.setChecked(false);
        });
        view.findViewById(R.id.ll_popup_alipay).setOnClickListener(v -> {
            ckAlipay.setChecked(true);
            ckWx.setChecked(false);
        });
        view.findViewById(R.id.iv_pay_cancel).setOnClickListener(v -> popupWindow.dismiss());
        ((Button) view.findViewById(R.id.btn_pay)).setOnClickListener(v -> {
            // With neither box checked, no request is sent, but the popup still closes.
            if (ckWx.isChecked()) {
                getPresenter().wxPay(payParams("wxpay"), true, true);
            } else if (ckAlipay.isChecked()) {
                getPresenter().alipay(payParams("alipay"), true, true);
            }
            popupWindow.dismiss();
        });
    }

    private HashMap<String, Object> payParams(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("id", dirfBean.getId());
        params.put("type", type);
        params.put("sign_type", "video");
        // Sets the static flag on PlayerActivityChange each time payment parameters are built,
        // before the request is sent.
        PlayerActivityChange.canResume = true;
        return params;
    }

    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> response) {
        WxPayResult result = response.getData();
        // A code other than 1, or missing data, clears is_play and makes no WeChat call.
        if (response.getCode() != 1 || result == null) {
            BaseApplication.getSharedPreferences().putString("is_play", "");
            showShortToast("调起支付失败");
            return;
        }
        // The request is sent from a new thread; the fixed "Sign=WXPay" package value is the one
        // WeChat app pay expects.
        new Thread(() -> {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp() + "";
            request.sign = result.getSign();
            BaseApplication.iwxapi.sendReq(request);
        }).start();
    }

    @Override
    public void wxPayFailed(String message) {
        // Only clears is_play; no message is shown.
        BaseApplication.getSharedPreferences().putString("is_play", "");
    }

    @Override
    public void alipayPaySuccess(AlipayResult alipayResult) {
        // Same check as for WeChat: a code other than 1, or null data, clears is_play and shows
        // the server message.
        if (alipayResult.getCode() != 1 || alipayResult.getData() == null) {
            BaseApplication.getSharedPreferences().putString("is_play", "");
            showShortToast("" + alipayResult.getMsg());
            return;
        }
        RSA_PRIVATE = alipayResult.getData();
        new Thread(() -> {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread and posts
            // its result map to mHandler.
            Map<String, String> result = new PayTask(getActivity()).payV2(RSA_PRIVATE, true);
            mHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
        }).start();
    }

    /**
     * Created with the no-argument constructor, this handler runs on the looper of the thread that
     * builds the fragment, so the toasts and startActivity calls happen there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
            // "9000" opens PaymentSucessActivity and keeps is_play. Any other status clears
            // is_play, and "8000" gets its own toast text.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, PaymentSucessActivity.class));
            } else {
                BaseApplication.getSharedPreferences().putString("is_play", "");
                Toast.makeText(getActivity(), TextUtils.equals(resultStatus, "8000") ? "支付结果确认中" : "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void alipayPayFailed(String message) {
        // Like wxPayFailed, this only clears is_play.
        BaseApplication.getSharedPreferences().putString("is_play", "");
    }

    @Override
    public DownContract.Presenter createPresenter() {
        return new DownPresenter(mContext);
    }

    /**
     * Hands the presenter the transformer from bindToLifecycle, so its streams follow this
     * fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
