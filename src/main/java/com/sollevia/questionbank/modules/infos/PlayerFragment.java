/*
 * Lists video directory entries and takes payment for one through a bottom popup, using either
 * WeChat Pay or Alipay. refresh() asks the presenter for the list, and dirList() stores the result
 * in news and hands it to the adapter. Tapping an entry sets dirfBean, saves its position under
 * "is_play" and opens the popup. The pay button sends an order request through the presenter. Its
 * success callback then either sends a WeChat PayReq or runs an Alipay PayTask on a worker thread,
 * whose result comes back to mHandler on the main thread.
 */
package com.sollevia.questionbank.modules.infos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.PlayerAdapter;
import com.sollevia.questionbank.alipay.PayResult;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.DirfBean;
import com.sollevia.questionbank.bean.EvenPlayBean;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.modules.home.questions.PaymentSucessActivity;
import com.sollevia.questionbank.mvp.contract.PlayerContract;
import com.sollevia.questionbank.mvp.presenter.PlayerPresenter;
import com.sollevia.questionbank.ui.PlayerActivity;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own MVP view and as the popup's view callback, so getChildView wires the popup that
 * pay() builds.
 */
public class PlayerFragment extends BaseMVPFragment<PlayerContract.View,PlayerContract.Presenter>
            implements CommonPopupWindow.ViewInterface,PlayerContract.View
{
    @BindView(R.id.player_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initView, so every method that touches the adapter expects initView to have run.
     */
    PlayerAdapter adapter;
    LocalBroadcastManager mLocalBroadcastManager;
    private CommonPopupWindow popupWindow;
    /**
     * Filled only by dirList; positions from adapter clicks and from the "is_play" preference are
     * indexes into this list.
     */
    List<DirfBean> news;
    /**
     * The entry chosen for payment; getChildView, alipay() and wxPay() all read it, so it must be
     * set before pay() opens the popup.
     */
    DirfBean dirfBean;






    /**
     * Attaches an empty Bundle, so the fragment takes no arguments.
     */
    public static PlayerFragment newInstance() {
        Bundle args = new Bundle();
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The what code that tags the Alipay result message, so mHandler can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlayerAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // A tap on a child row is posted as an EvenPlayBean on the default EventBus rather than
        // handled here; type 1 and the item string travel with the outer and child positions.
        adapter.setListener(new PlayerAdapter.PlayListener() {
            @Override
            public void onclick(int postion, int positionChild) {
                EvenPlayBean evenPlayBean = new EvenPlayBean();
                evenPlayBean.setPositionChild(positionChild);
                evenPlayBean.setPosition(postion);
                evenPlayBean.setType(1);
                evenPlayBean.setItem("com.ItemsBean.page");
                EventBus.getDefault().post(evenPlayBean);
            }
        });
        adapter.setPlayerClickLisener(new PlayerAdapter.PlayerClickLisener() {

            @Override
            public void onPlayerItemClick(View view, int postion) {
                // The position is read from news, so this assumes the adapter's rows line up with
                // news.
                dirfBean = news.get(postion);
                // Stored as a string, which refresh() later parses back with Integer.valueOf.
                BaseApplication.getSharedPreferences().putString("is_play",postion+"");
                pay();
            }
        });
        // Runs once the adapter exists, because refresh() may call notifyItemChanged on it.
        refresh();

    }

    /**
     * Passes the playing outer and child positions to the adapter so it can update its rows.
     */
    public void refreshPlayListener(int position,int childPosition){
        adapter.notifyPlayListener(position,childPosition);
    }

    private void pay() {
        //显示PopupWindow
        if(popupWindow==null||!popupWindow.isShowing()){
            // A new popup is built only when none is open, so repeated taps do not stack popups.
            // The layout is inflated once here just to measure its height, and the builder
            // inflates it again for display.
            View upView = LayoutInflater.from(getActivity()).inflate( R.layout.poup_activate_codekey, null);
            //测量View的宽高
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.poup_activate_codekey)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            // Anchored to the activity's content view and shown at the bottom edge with no offset.
            popupWindow.showAtLocation((View) getActivity().findViewById(Window.ID_ANDROID_CONTENT), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view; only the payment layout is
     * handled.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.poup_activate_codekey:
                final TextView tvTitle = view.findViewById(R.id.tv_pay_title);
                final ImageView ivCancel = view.findViewById(R.id.iv_pay_cancel);
                final TextView tvPayName = view.findViewById(R.id.tv_pay_goods_name);
                final TextView tvPayPrice = view.findViewById(R.id.tv_pay_goods_price);
                final LinearLayout wxPay = view.findViewById(R.id.ll_popup_wx_pay);
                final LinearLayout alipay = view.findViewById(R.id.ll_popup_alipay);
                final CheckBox ckWx = view.findViewById(R.id.ck_wxpay);
                final CheckBox ckAlipay = view.findViewById(R.id.ck_alipay);
                final Button btnPy = view.findViewById(R.id.btn_pay);

                // Shows the selected entry's title and price, with a yuan sign added before the
                // price.
                tvPayName.setText(dirfBean.getTitle());
                tvPayPrice.setText("¥" + dirfBean.getPrice());
                // The two rows act as a radio pair: tapping one checks its box and unchecks the
                // other, and tapping the one already checked does nothing.
                wxPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ckWx.isChecked()){
                            ckWx.setChecked(true);
                            ckAlipay.setChecked(false);

                        }
                    }
                });
                alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ckAlipay.isChecked()){
                            ckAlipay.setChecked(true);
                            ckWx.setChecked(false);

                        }
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                btnPy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // WeChat takes priority if both boxes are somehow checked. If neither is
                        // checked, no request is sent, yet the popup still closes.
                        if (ckWx.isChecked()){
                            wxPay();
                        }else if (ckAlipay.isChecked()){
                            alipay();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    public void refresh() {
        // A saved "is_play" position means the list is already loaded. That entry is marked with
        // is_act = 1 and redrawn in place instead of fetching again.
        if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play",""))){
            // Throws NumberFormatException if the saved string is not an integer; news must hold
            // an entry at this index.
            int posuitior=Integer.valueOf(BaseApplication.getSharedPreferences().getString("is_play",""));
            DirfBean data2 = news.get(posuitior);
            data2.setIs_act(1);
            adapter.notifyItemChanged(posuitior);
        }else {
            // Token and phone come from preferences and default to empty strings when absent; the
            // two false flags go to the presenter unchanged.
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            stringObjectHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
            getPresenter().getVideoCate(stringObjectHashMap, false, false);
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * fragment, normally the main thread, which is where its toasts and activity start must run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay","Pay:"+payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("TAG","resultStatus:"+resultStatus);

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, PaymentSucessActivity.class);
                        startActivity(intent);
                    } else {
                        // Any status other than 9000 or 8000 is shown as a failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Holds the string the server returns for an Alipay order; alipayPaySuccess sets it and
     * newRunnableTask reads it.
     */
    private String RSA_PRIVATE;

    /**
     * Asks the presenter for an Alipay order for dirfBean, tagged "video". The answer arrives in
     * alipayPaySuccess or alipayPayFailed.
     */
    private void alipay() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        stringObjectHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        stringObjectHashMap.put("id", dirfBean.getId());
        stringObjectHashMap.put("type", "alipay");
        stringObjectHashMap.put("sign_type", "video");
        getPresenter().alipay(stringObjectHashMap, true, true);
    }

    /**
     * Same request shape as alipay(), with type "wxpay"; the answer arrives in wxPaySuccess or
     * wxPayFailed.
     */
    private void wxPay() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        stringObjectHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        stringObjectHashMap.put("id", dirfBean.getId());
        stringObjectHashMap.put("type", "wxpay");
        stringObjectHashMap.put("sign_type", "video");
        getPresenter().wxPay(stringObjectHashMap, true, true);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.playerfragment;
    }

    @Override
    public PlayerContract.View createView() {
        return this;
    }

    @Override
    public PlayerContract.Presenter createPresenter() {
        return new PlayerPresenter(mContext);
    }


    /**
     * Code 1 means success. Each successful response is handed to the adapter through addDatas.
     */
    @Override
    public void dirList(BaseResponse<PlayerBean> dirListBeanBaseResponse) {
        if (dirListBeanBaseResponse.getCode()==1) {
            news = dirListBeanBaseResponse.getData().getDirf();
            if (adapter!=null) {
                adapter.addDatas(news);
            }else {
                adapter.addDatas(news);
            }
        }else {
            showShortToast(""+dirListBeanBaseResponse.getMsg());
        }
    }
    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread, and the result goes
     * back to mHandler for the UI work.
     */
    private void newRunnableTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The true argument lets the Alipay SDK show its own loading UI while the call
                // runs.
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending a Message lets handleMessage run on the handler's looper instead of on
                // this worker thread.
                mHandler.sendMessage(msg);
                // Set from the worker thread after the result is queued.
                PlayerActivity.canResume=true;

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Only code 1 with a non-null body starts WeChat. A null body does nothing, and any other code
     * shows a toast.
     */
    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> wxPayResult) {
        if (wxPayResult.getCode()==1) {
            WxPayResult wxPayResult1 = wxPayResult.getData();
            if (wxPayResult1 != null) {
                Runnable startAppRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq();
                        request.appId = "WECHAT_APP_ID";
                        request.partnerId =wxPayResult1.getPartnerid();
                        request.prepayId= wxPayResult1.getPrepayid();
                        // The fixed package value "Sign=WXPay" is what the WeChat SDK expects for
                        // app payment requests.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr= wxPayResult1.getNoncestr();
                        // The timestamp is turned into a string because PayReq holds it as a
                        // String.
                        request.timeStamp= wxPayResult1.getTimestamp()+"";
                        request.sign= wxPayResult1.getSign();
                        Log.d("TAG", "run: "+request.toString());
                        // Hands the signed request to the WeChat app through the application's
                        // shared IWXAPI; the outcome is not seen here.
                        BaseApplication.iwxapi.sendReq(request);
                        PlayerActivity.canResume=true;

                    }
                };
                new Thread(startAppRunnable).start();
            }
        }else {
            showShortToast("调起支付失败");
        }

    }

    @Override
    public void wxPayFailed(String msg) {

    }

    /**
     * Code 1 stores the returned order string and starts the Alipay thread only when it is
     * non-null; other codes show the server message.
     */
    @Override
    public void alipayPaySuccess(AlipayResult alipayResult) {
        if (alipayResult.getCode()==1) {
            RSA_PRIVATE = alipayResult.getData();
            if (RSA_PRIVATE != null) {
                newRunnableTask();
            }
        }else {
            showShortToast(""+alipayResult.getMsg());
        }
    }

    @Override
    public void alipayPayFailed(String msg) {

    }

    @Override
    public void videoHistory(BaseResponse it) {

    }

}
