/*
 * Lists course directories from the presenter in a RecyclerView, and for each item either opens a
 * local copy, downloads it, or starts a purchase. initView wires the adapter's click listeners and
 * calls refresh; the presenter answers in dirList, which stores the list in news and marks items
 * whose file already sits in the download folder. A download runs on downloadTask threads that
 * report progress to mHandlers, which flags the clicked item as downloaded at 100%. Purchases go
 * through a bottom popup filled in getChildView, then through the presenter to the WeChat or
 * Alipay SDK, with Alipay results coming back through mHandler.
 */
package com.sollevia.questionbank.modules.infos;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.PlayerAdapterTwo;
import com.sollevia.questionbank.alipay.PayResult;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.DirfBean;
import com.sollevia.questionbank.bean.EvenPlayBean;
import com.sollevia.questionbank.bean.ItemsBean;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.modules.home.questions.PaymentSucessActivity;
import com.sollevia.questionbank.mvp.contract.PlayerContract;
import com.sollevia.questionbank.mvp.presenter.PlayerPresenter;
import com.sollevia.questionbank.popwindoiws.PermissionPopWiondow;
import com.sollevia.questionbank.popwindoiws.VoidListener;
import com.sollevia.questionbank.ui.PlayerActivity;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.utils.FileDownloadThread;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view for the callbacks below and as the popup's ViewInterface, so the
 * builder in pay calls getChildView to set up the payment layout.
 */
public class PlayerFragmentChangeTwo extends BaseMVPFragment<PlayerContract.View, PlayerContract.Presenter>
        implements CommonPopupWindow.ViewInterface, PlayerContract.View {


    @BindView(R.id.player_recyclerView)
    RecyclerView mRecyclerView;
    PlayerAdapterTwo adapter;


    /**
     * Directory list from the last successful dirList; it stays null until the first response, and
     * every adapter position is looked up in it.
     */
    List<DirfBean> news;
    /**
     * Marks the message the Alipay thread posts, so mHandler can tell the payment result apart
     * from other messages.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Holds the data string from the server's Alipay response and is passed as the order string to
     * payV2 on the worker thread.
     */
    private String RSA_PRIVATE;
    /**
     * Kept so pay can skip building a second popup while one is showing, and so the popup's
     * buttons can dismiss it.
     */
    private CommonPopupWindow popupWindow;


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read in this class.
     */
    public static PlayerFragmentChangeTwo newInstance() {

        Bundle args = new Bundle();

        PlayerFragmentChangeTwo fragment = new PlayerFragmentChangeTwo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.playerfragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the list and its three click listeners, then loads data with refresh; the listeners
     * index into news, so taps before the first dirList response have nothing to read.
     */
    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlayerAdapterTwo(getActivity());
        mRecyclerView.setAdapter(adapter);
        // Handles an item tap: with storage permission it opens, downloads or sells the item, and
        // without it it shows a popup that asks for permission.
        adapter.setDownListener(new PlayerAdapterTwo.DownListener() {
            @Override
            public void Onclick(int position, int childPosition,int type) {
                //动态权限申请
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Saves the tapped indices for mHandlers, which marks that item as downloaded
                    // once progress reaches 100%.
                    positionx = position;
                    position1x = childPosition;
                    // A child position of -1 skips every item lookup below and ends in the
                    // purchase branch.
                    if (childPosition != -1) {
                        EvenPlayBean evenBusBean = new EvenPlayBean();
                        evenBusBean.setTitle(news.get(position).getItems().get(childPosition).getName());
                        evenBusBean.setItem("com.DownOther.page");
                        EventBus.getDefault().post(evenBusBean);
                    }

                    //如果免费的可以下载，   如果收费就不可以
                    if (childPosition != -1 && ( news.get(position).getIs_act() == 1 || news.get(position).getItems().get(childPosition).getIs_free() == 1)) {
                        // A down state of 1 is set by dirList or mHandlers once the file exists
                        // locally, so the stored path in getDownFile can be opened.
                        if ( news.get(position).getItems().get(childPosition).getDownState() == 1) {
                            // Type 1 items are sent to the player page as an event that carries
                            // the item bean; other types are opened in an external document app.
                            if (news.get(position).getItems().get(childPosition).getType() == 1) {
                                EvenPlayBean evenBusBean = new EvenPlayBean();
                                evenBusBean.setTitle(news.get(position).getItems().get(childPosition).getName());
                                evenBusBean.setItem("com.Down.page");
                                evenBusBean.setItemsBean(news.get(position).getItems().get(childPosition));
                                evenBusBean.setType(2);
                                EventBus.getDefault().post(evenBusBean);
                            } else {
                                EvenPlayBean evenBusBean = new EvenPlayBean();
                                evenBusBean.setTitle(news.get(position).getItems().get(childPosition).getName());
                                evenBusBean.setItem("com.DownOther.page");
                                EventBus.getDefault().post(evenBusBean);
                                //第三方软件
                                if (isAvilible(getActivity(), "cn.wps.moffice_eng")) {
                                    Intent intent = new Intent();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("OpenMode", "ReadOnly");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                    intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
                                    Uri data;
                                    if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N
                                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // The authority must match a provider declared as the app
                                        // package plus ".fileprovider", or getUriForFile throws.
                                        data = FileProvider.getUriForFile(mContext,
                                                mContext.getApplicationContext().getPackageName() + ".fileprovider",
                                                new File(news.get(position).getItems().get(childPosition).getDownFile())); //下载到本地的路径

                                    } else {
                                        data = Uri.fromFile(new File(news.get(position).getItems().get(childPosition).getDownFile()));

                                    }
                                    intent.setDataAndType(data, "*/*");//设置类型
                                    Log.e("wps访问的uri", data + "");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putExtras(mBundle);
                                    // A missing or non-exported viewer activity only prints a
                                    // stack trace, so the tap does nothing visible.
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anne) {
                                        anne.printStackTrace();
                                    }
                                } else {
                                    // The market: scheme needs an app store to handle it; with
                                    // none installed the catch below swallows the error.
                                    Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        startActivity(it);
                                    } catch (ActivityNotFoundException a) {
                                        a.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // The dialog stays up until mHandlers sees 100% or downloadFailed
                            // closes it.
                            startProgressDialog("下载中");
                            String name = news.get(position).getItems().get(childPosition).getName();
                            doDownload(news.get(position).getItems().get(childPosition).getUrl(), name);
                        }
                    } else {
                        // Stores the directory position as a string so that the next dirList can
                        // refresh just this row after payment.
                        BaseApplication.getSharedPreferences().putString("is_play", String.valueOf(position));
                        pay();
                    }

                } else {
                    // The confirm action asks for both storage permissions with
                    // PERMISSIONS_REQUEST_CODE; this fragment does not retry the tap once they are
                    // granted.
                    PermissionPopWiondow popWiondow = new PermissionPopWiondow(getActivity(), mRecyclerView,"应用程序需要获取您的储存权限，以便下载保存文件");
                    popWiondow.setVoidListener(new VoidListener() {
                        @Override
                        public void onclick() {
                            ActivityCompat.requestPermissions(

                                    getActivity(),
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSIONS_REQUEST_CODE);
                        }
                    });

                }

            }
        });
        // A play tap posts only the two indices with type 1; the receiver is expected to look the
        // item up itself, for example through getNews.
        adapter.setListener(new PlayerAdapterTwo.PlayListener() {
            @Override
            public void onclick(int position, int childPosition) {
                EvenPlayBean evenBusBean = new EvenPlayBean();
                evenBusBean.setItem("com.ItemsBean.page");
                evenBusBean.setPosition(position);
                evenBusBean.setPositionChild(childPosition);
                evenBusBean.setType(1);
                EventBus.getDefault().post(evenBusBean);
            }

        });
        // Sets dirfBean before opening the popup, because getChildView, alipay and wxPay all read
        // the directory's title, price and id from it.
        adapter.setPlayerClickLisener(new PlayerAdapterTwo.PlayerClickLisener() {
            @Override
            public void onPlayerItemClick(View view, int position) {
                dirfBean = news.get(position);
                BaseApplication.getSharedPreferences().putString("is_play", String.valueOf(position));
                pay();
            }
        });
        refresh();
    }

    /**
     * Passes the playing group and child indices to the adapter so it can update its highlighted
     * item.
     */
    public void refreshPlayListener(int i, int j) {
        adapter.notifyPlayListener(i, j);
    }


    /**
     * Request code sent with the storage permission request; results for it must be matched by
     * whoever receives the permission callback.
     */
    private final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * 判断是否安装目标应用
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //逐一比较包名（忽略大小写），找到目标程序返回TRUE，没有FALSE
        for (int i = 0; i < packageInfos.size(); i++) {
            // Scans every installed package and compares names ignoring case, returning on the
            // first match.
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves a file under the app's external DCIM folder in "amosdownload", then starts a
     * five-thread download into it.
     */
    private void doDownload(String uri, String name) {

        String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/amosdownload/";
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only this last folder, which is enough because getExternalFilesDir has
            // already created its parent.
            file.mkdir();
        }
        try {
            // Resolves the target path and returns without downloading if the name leaves the
            // folder; for example, the name "../a.pdf" resolves outside basePath, so the dialog is
            // closed and nothing is fetched.
            String basePath = file.getCanonicalPath() + File.separator;
            if (!new File(file, name).getCanonicalPath().startsWith(basePath)) {
                stopProgressDialog();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopProgressDialog();
            return;
        }
        // The path already ends in a slash, so the name is appended directly.
        String filePath = path + name;
        Log.d("TAG", "download file  path:" + filePath);

        // The download runs on its own thread; results reach the UI only through mHandlers and
        // downloadFailed.
        new downloadTask(uri, 5, filePath).start();
    }

    /**
     * Runs on the thread that creates the fragment, so the list and dialog updates in it happen
     * there even though the messages come from downloadTask.
     */
    Handler mHandlers = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //获取当前下载量，计算已经下载的百分比
            float t = (float) msg.getData().getInt("size");
            // The percentage is truncated to an int; for example, 2500 of 10000 bytes gives 25,
            // and 9999 of 10000 gives 99, so the item is only marked when the total reaches the
            // full size.
            float max = fileSize;
            int downloadSize = (int) ((t / max) * 100);
            //下载完毕后标记为已下载并刷新列表
            if (downloadSize == 100) {
                // Marks the item at the last tapped indices, not at any index carried in the
                // message.
                news.get(positionx).getItems().get(position1x).setDownState(1);
                news.get(positionx).getItems().get(position1x).setDownFile(msg.getData().getString("filePath"));
                adapter.notifyDownListener(positionx, position1x);
                stopProgressDialog();
            }
            Log.v("this", "下载进度:" + (downloadSize) + " %");
        }
    };
    /**
     * Group and child indices from the most recent download tap, read back by mHandlers.
     */
    int positionx;
    int position1x;
    /**
     * Directory chosen in the popup flow; getChildView, alipay and wxPay read it.
     */
    DirfBean dirfBean;

    /**
     * Shows the payment popup at the bottom of the activity's content view with a dimmed
     * background.
     */
    private void pay() {

        // Stops a repeated tap from stacking a second popup over the one on screen.
        if (popupWindow != null && popupWindow.isShowing()) return;
        View upView = LayoutInflater.from(getActivity()).inflate(R.layout.poup_activate_codekey, null);
        //测量View的宽高
        CommonUtil.measureWidthAndHeight(upView);
        // The builder inflates the layout again and passes it to getChildView; the inflated upView
        // is only used to measure the popup's height.
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.poup_activate_codekey)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the directory list with the stored token and phone, sending empty strings when
     * either is missing; the reply arrives in dirList.
     */
    public void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().getVideoCate(params, false, false);
    }

    @Override
    public PlayerContract.Presenter createPresenter() {
        return new PlayerPresenter(mContext);
    }

    /**
     * Exposes the current list, which is null until the first successful response.
     */
    public List<DirfBean> getNews() {
        return news;
    }

    /**
     * A response code of 1 counts as success; any other code only shows the server message.
     */
    @Override
    public void dirList(BaseResponse<PlayerBean> playerBeanBaseResponse) {
        if (playerBeanBaseResponse.getCode() == 1) {
            news = playerBeanBaseResponse.getData().getDirs();
            String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/amosdownload/";
            File filer = new File(path);

            // listFiles returns null when the folder does not exist yet, and in that case no item
            // is marked.
            File[] files = filer.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        String name = file.getName();
                        for (DirfBean dirfBean : news) {
                            for (ItemsBean itemsBean : dirfBean.getItems()) {
                                // Matching is by exact file name, so every item whose name equals
                                // a saved file is marked as downloaded, even if there are
                                // duplicates across directories.
                                if (name.equals(itemsBean.getName())) {
                                    itemsBean.setDownState(1);
                                    itemsBean.setDownFile(path + name);
                                }
                            }
                        }
                    }
                }
            }

            if (adapter == null) {
                adapter.addDatas(news);
            } else {
                // While a stored "is_play" position exists, only that row is refreshed, and only
                // if its directory now reports activated; otherwise the whole list is given to the
                // adapter.
                if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play", ""))) {
                    // The stored text is parsed back to a row index; for example, "3" refreshes
                    // row 3 of the new list.
                    int posi = Integer.valueOf(BaseApplication.getSharedPreferences().getString("is_play", ""));
                    if (news.get(posi).getIs_act() == 1) {
                        adapter.notifyItemChanged(posi);
                    }
                } else {
                    adapter.addDatas(news);
                }

            }

        } else {
            showShortToast("" + playerBeanBaseResponse.getMsg());
        }
    }


    @Override
    public void videoHistory(BaseResponse baseResponse) {

    }

    /**
     * On code 1, builds a WeChat PayReq from the server's order fields and sends it from a new
     * thread; other codes show a failure toast.
     */
    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> wxPayResultBaseResponse) {
        int code = wxPayResultBaseResponse.getCode();
        if (code == 1) {
            final WxPayResult wxPayResult = wxPayResultBaseResponse.getData();
            if (wxPayResult != null) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = wxPayResult.getPartnerid();
                        req.prepayId = wxPayResult.getPrepayid();
                        // Fixed package value sent with every request, together with the server's
                        // partner id, prepay id, nonce, timestamp and signature.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wxPayResult.getNoncestr();
                        // The timestamp is converted to a string because PayReq keeps it as text.
                        req.timeStamp = wxPayResult.getTimestamp() + "";
                        req.sign = wxPayResult.getSign();
                        Log.d("TAG", "run: " + req.toString());
                        BaseApplication.iwxapi.sendReq(req);//吊起支付
                        // Sets the activity's canResume flag once the payment app has been asked
                        // to open.
                        PlayerActivity.canResume = true;
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            showShortToast("调起支付失败");
        }
    }

    @Override
    public void wxPayFailed(String error) {

    }

    /**
     * On code 1 stores the returned order string and starts the Alipay call; a null string starts
     * nothing and shows nothing.
     */
    @Override
    public void alipayPaySuccess(AlipayResult alipayResultBaseResponse) {
        int code = alipayResultBaseResponse.getCode();
        if (code == 1) {
            RSA_PRIVATE = alipayResultBaseResponse.getData();
            if (RSA_PRIVATE != null) {
                newRunnableTask();
            }
        } else {
            showShortToast("" + alipayResultBaseResponse.getMsg());
        }
    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs on its own thread; the
     * second argument asks the SDK to show its loading view.
     */
    private void newRunnableTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back to mHandler, because toasts and startActivity below
                // have to run on the handler's thread.
                mHandler.sendMessage(msg);
                PlayerActivity.canResume = true;
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Turns the Alipay result map into a status code and picks an outcome: "9000" opens the
     * payment success page, "8000" reports that the result is being confirmed, and any other value
     * reports failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked because Message.obj is an Object; only newRunnableTask
                    // posts SDK_PAY_FLAG, and it always puts a Map there.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay", "Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, PaymentSucessActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    /**
     * Total size written by the download thread and read by mHandlers to work out the percentage;
     * it stays 0 until a download has read its header.
     */
    public int fileSize=0;

    @Override
    public void alipayPayFailed(String error) {

    }


    /**
     * Gives the presenter the base fragment's lifecycle transformer, so its requests are tied to
     * this fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Fills the payment popup from dirfBean and makes the two payment rows act as a single choice.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.poup_activate_codekey) {
            TextView title = (TextView) view.findViewById(R.id.tv_pay_title);
            ImageView cancal = (ImageView) view.findViewById(R.id.iv_pay_cancel);
            TextView name = (TextView) view.findViewById(R.id.tv_pay_goods_name);
            TextView price = (TextView) view.findViewById(R.id.tv_pay_goods_price);
            LinearLayout wxLayout = (LinearLayout) view.findViewById(R.id.ll_popup_wx_pay);
            LinearLayout alipay = (LinearLayout) view.findViewById(R.id.ll_popup_alipay);
            CheckBox ckWx = (CheckBox) view.findViewById(R.id.ck_wxpay);
            CheckBox ckAlipay = (CheckBox) view.findViewById(R.id.ck_alipay);
            Button btnPay = (Button) view.findViewById(R.id.btn_pay);
            // dirfBean must be set before the popup opens; the item-click listener does that
            // before calling pay.
            name.setText(dirfBean.getTitle());
            price.setText("¥" + dirfBean.getPrice());
            wxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row checks its own box and clears the other, so at most one method
                    // ends up checked.
                    if (!ckWx.isChecked()) {
                        ckWx.setChecked(true);
                        ckAlipay.setChecked(false);
                    }
                }
            });
            alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ckAlipay.isChecked()) {
                        ckAlipay.setChecked(true);
                        ckWx.setChecked(false);
                    }
                }
            });
            cancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            //点击购买
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts whichever payment is checked; with neither checked the popup just
                    // closes.
                    if (ckWx.isChecked()) {
                        wxPay();//微信支付
                    } else if (ckAlipay.isChecked()) {
                        alipay();//支付宝支付
                    }
                    // Dismisses right after the request is sent, so the reply is handled by the
                    // presenter callbacks, not by the popup.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Package name of the WeChat app; nothing in this class reads it.
     */
    public final static String PACKAGE_WECHAT = "com.tencent.mm";

    /**
     * Asks the server for an Alipay order for the chosen directory; the reply reaches
     * alipayPaySuccess.
     */
    private void alipay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("id", dirfBean.getId());
        params.put("type", "alipay");
        params.put("sign_type", "video");
        getPresenter().alipay(params, true, true);
    }

    /**
     * Same request as alipay but with type "wxpay"; the reply reaches wxPaySuccess.
     */
    private void wxPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("id", dirfBean.getId());
        params.put("type", "wxpay");
        params.put("sign_type", "video");
        getPresenter().wxPay(params, true, true);
    }

    /**
     * Posts to mHandlers because the download thread cannot touch the dialog or show a toast
     * itself.
     */
    private void downloadFailed() {
        mHandlers.post(new Runnable() {
            @Override
            public void run() {
                stopProgressDialog();
                showShortToast("下载失败");
            }
        });
    }

    /**
     * Downloads one URL by splitting it across several FileDownloadThread workers that write into
     * the same file, then polls them once a second.
     */
    class downloadTask extends Thread {
        private String downloadUrl;// 下载链接地址
        private int threadNum;// 开启的线程数
        private String filePath;// 保存文件路径地址

        /**
         * Bytes given to each worker, rounded up so the blocks cover the whole file.
         */
        private int blockSize;// 每一个线程下载的大小

        public downloadTask(String downloadUrl, int threadNum,
                            String filePath) {
            this.downloadUrl = downloadUrl;
            this.threadNum = threadNum;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            // Workers are created only after the size is known; on early failure the array stays
            // empty.
            FileDownloadThread[] threads = new FileDownloadThread[threadNum];
            try {
                URL url = new URL(downloadUrl);
                Log.d("TAG", "download file http path:" + downloadUrl);
                URLConnection conn = url.openConnection();
                // 读取下载文件总大小
                fileSize = conn.getContentLength();
                if (fileSize <= 0) {
                    System.out.println("读取文件失败");
                    downloadFailed();
                    return;
                }

                // 计算每条线程下载的数据长度
                blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum
                        : fileSize / threadNum + 1;

                Log.d("TAG", "fileSize:" + fileSize + "  blockSize:"
                       );

                File file = new File(filePath);
                for (int i = 0; i < threads.length; i++) {
                    // 启动线程，分别下载自己需要下载的部分
                    threads[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
                    threads[i].setName("Thread:" + i);
                    threads[i].start();
                }

                boolean isFinished = false;
                int downloadedAllSize = 0;
                // Each pass adds up every worker's progress and stops only when all of them report
                // complete, sleeping one second between passes.
                while (!isFinished) {
                    isFinished = true;
                    // 当前所有线程下载总量
                    downloadedAllSize = 0;
                    for (int i = 0; i < threads.length; i++) {
                        downloadedAllSize += threads[i].getDownloadLength();
                        if (!threads[i].isCompleted()) {
                            isFinished = false;
                        }
                    }

                    // The message carries no what code; mHandlers treats every message as a
                    // progress update.
                    Message msg = new Message();
                    msg.getData().putInt("size", downloadedAllSize);
                    msg.getData().putString("filePath", filePath);
                    mHandlers.sendMessage(msg);

                    Thread.sleep(1000);
                }
                // A total below the header size counts as failure; the partial file is deleted so
                // dirList will not mark it as downloaded later.
                if (downloadedAllSize < fileSize) {
                    file.delete();
                    downloadFailed();
                }
                Log.d("TAG", " all of downloadSize:" + downloadedAllSize);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                downloadFailed();
            } catch (IOException e) {
                e.printStackTrace();
                downloadFailed();
            } catch (InterruptedException e) {
                e.printStackTrace();
                downloadFailed();
            }
        }
    }
}
