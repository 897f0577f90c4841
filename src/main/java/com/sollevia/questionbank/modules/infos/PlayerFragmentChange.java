/*
 * A course-player fragment that lists chapters and their items, and lets the user open, download
 * or pay for them. Item clicks from the adapter lead one of three ways: EventBus events for
 * playback, a multi-threaded download whose progress comes back through a Handler, or a payment
 * popup. The shared-preference key "is_play" holds the index of the course being paid for. It is
 * set before a payment starts and cleared when a payment fails, and refresh() and dirList() read
 * it to unlock that row. Downloads are saved under the app's external DCIM folder in
 * "amosdownload", and on each catalogue load the files there are matched to items by name.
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
 * Acts both as the MVP view that receives presenter callbacks and as the popup's view interface
 * that wires up the payment dialog.
 */
public class PlayerFragmentChange extends BaseMVPFragment<PlayerContract.View, PlayerContract.Presenter> implements CommonPopupWindow.ViewInterface, PlayerContract.View {
    @BindView(R.id.player_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter is created in initView, so every listener and callback that uses it needs
     * initView to have run first.
     */
    PlayerAdapterTwo adapter;
    /**
     * Catalogue rows. The field stays null until the first successful dirList call assigns it, and
     * every position-based lookup in this class indexes into it.
     */
    List<DirfBean> news;

    /**
     * Kept so that pay() can refuse to open a second dialog while one is still showing, and so
     * that the dialog buttons can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    //支付标识
    private static final int SDK_PAY_FLAG = 1001;
    //处理支付宝支付结果
    private Handler mHandler = new Handler() {
        // Runs on the main thread with the map that PayTask.payV2 returns, which newRunnableTask
        // posts under SDK_PAY_FLAG.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.i("Pay", "Pay:" + payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                Log.i("TAG", "resultStatus:" + resultStatus);
                // The toasts show the meaning of each code: "9000" is success, "8000" is a result
                // still being confirmed, and any other code is a failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, PaymentSucessActivity.class);
                    startActivity(intent);
                } else {
                    // Clearing the key on any non-success status stops refresh() and dirList()
                    // from unlocking a course that was never paid for.
                    BaseApplication.getSharedPreferences().putString("is_play", "");
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };
    /**
     * Holds the data string from the alipay response, which newRunnableTask passes to payV2 as the
     * order info.
     */
    private String RSA_PRIVATE;
    /**
     * The course the payment dialog describes and bills. It is set only by the course-row click,
     * and getChildView, alipay and wxPay all read it.
     */
    DirfBean dirfBean;
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    //权限申请
    private final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Returns a fragment with an empty arguments bundle, so all state comes from the presenter and
     * from shared preferences.
     */
    public static PlayerFragmentChange newInstance() {
        Bundle args = new Bundle();
        PlayerFragmentChange fragment = new PlayerFragmentChange();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.playerfragment;
    }

    /**
     * Sets up the list and the three adapter callbacks, then calls refresh(), which either unlocks
     * a pending paid row or requests the catalogue.
     */
    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlayerAdapterTwo(getActivity());

        mRecyclerView.setAdapter(adapter);
        adapter.setDownListener(new PlayerAdapterTwo.DownListener() {
            // position picks the chapter in news and positionChild picks the item inside it. A
            // child value of -1 means no particular item, and in that case the code always ends up
            // in the payment branch.
            @Override
            public void Onclick(int position, int positionChild, int type) {
                // 获取权限后再去下载
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，申请SD卡读写权限(先弹出说明弹窗)
                    new PermissionPopWiondow(getActivity(), mRecyclerView, "应用程序需要获取您的储存权限，以便下载保存文件")
                            .setVoidListener(new VoidListener() {
                                @Override
                                public void onclick() {
                                    // Runs only after the user confirms the explanation popup. The
                                    // result arrives in the activity under
                                    // PERMISSIONS_REQUEST_CODE, and the user has to tap again to
                                    // download.
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
                                }
                            });
                    // Without storage permission nothing else runs on this tap.
                    return;
                } else {
                    // These positions must be saved before doDownload starts, because mHandlers
                    // uses them to mark the finished item. A later tap that changes them before a
                    // download completes will redirect that update to another item.
                    positionx = position;    //上下文动态参数位置
                    position1x = positionChild; //上下文动态参数位置
                    // Sends the item title to subscribers before any access check, whether or not
                    // the item is later opened or paid for.
                    if (positionChild != -1) {
                        EvenPlayBean bean = null;
                        bean = new EvenPlayBean();
                        bean.setTitle(news.get(position).getItems().get(positionChild).getName());
                        bean.setItem("com.DownOther.page");
                        EventBus.getDefault().post(bean);
                    }
                    // An item is usable when its chapter is activated (is_act 1) or the item
                    // itself is free (is_free 1). Any other case, including positionChild -1,
                    // stores the chapter index in "is_play" and opens the payment popup.
                    if (positionChild != -1 && (news.get(position).getIs_act() == 1 || news.get(position).getItems().get(positionChild).getIs_free() == 1)) {
                        if (news.get(position).getItems().get(positionChild).getDownState() == 1) {

                            // For an item already downloaded (downState 1), type 1 goes to in-app
                            // playback through an event that carries the item bean and type 2. Any
                            // other type is opened with the external office app named by the
                            // package string.
                            if (news.get(position).getItems().get(positionChild).getType() == 1) {
                                //视频
                                EvenPlayBean bean = null;
                                bean = new EvenPlayBean();
                                bean.setTitle(news.get(position).getItems().get(positionChild).getName());
                                bean.setItem("com.Down.page");
                                bean.setItemsBean(news.get(position).getItems().get(positionChild));
                                bean.setType(2);
                                EventBus.getDefault().post(bean);
                            } else {
                                EvenPlayBean bean = null;
                                bean = new EvenPlayBean();
                                bean.setTitle(news.get(position).getItems().get(positionChild).getName());
                                bean.setItem("com.DownOther.page");
                                EventBus.getDefault().post(bean);
                                if (isAvilible(getActivity(), "cn.wps.moffice_eng")) {// 查看是否安装WPS，已安装则用WPS打开文件，否则跳转应用市场
                                    // The intent targets that app's start activity directly, asks
                                    // for read-only mode through the bundle, and uses NEW_TASK so
                                    // it opens in its own task.
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("OpenMode", "ReadOnly");// 只读模式
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    //在Intent中设置action
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");

                                    // When both the target SDK and the running OS are 7.0 or
                                    // higher, a content Uri from FileProvider is used. Otherwise a
                                    // plain file Uri is used for the same path.
                                    Uri uri;
                                    //android7.0及以上通过FileProvider获取uri
                                    if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // 参数2authority必须和manifest的authorities一致
                                        uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", new File(news.get(position).getItems().get(positionChild).getDownFile()));
                                    } else {
                                        uri = Uri.fromFile(new File(news.get(position).getItems().get(positionChild).getDownFile()));
                                    }
                                    intent.setDataAndType(uri, "*/*");
                                    Log.e("wps访问的uri", "" + uri);
                                    // Without this flag the receiving app could not open the
                                    // content Uri that FileProvider produced.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putExtras(bundle);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException a) {
                                        a.printStackTrace();
                                    }
                                } else {
                                    // When the app is missing, this opens its store listing
                                    // instead. If no app can handle the market scheme, the
                                    // exception is only logged.
                                    Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException a) {
                                        a.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            //下载
                            startProgressDialog("下载中");
                            // The item name doubles as the file name. That is why dirList can
                            // later find downloaded files by comparing names.
                            String file_name = news.get(position).getItems().get(positionChild).getName();
                            PlayerFragmentChange.this.doDownload(news.get(position).getItems().get(positionChild).getUrl(), file_name);
                        }
                    } else {
                        // Index as a string, for example chapter 3 is stored as "3". A later
                        // refresh() parses it back with Integer.valueOf.
                        BaseApplication.getSharedPreferences().putString("is_play", position + "");
                        pay();
                    }

                    return;
                }
            }
        });
        // A play tap is only forwarded: it posts the chapter and item positions with type 0, and
        // subscribers decide what to play.
        adapter.setListener(new PlayerAdapterTwo.PlayListener() {
            @Override
            public void onclick(int position, int positionChild) {
                EvenPlayBean bean = null;
                bean = new EvenPlayBean();
                bean.setPositionChild(positionChild);
                bean.setPosition(position);
                bean.setType(0);
                bean.setItem("com.ItemsBean.page");
                EventBus.getDefault().post(bean);
            }
        });
        // A tap on a chapter row chooses which course the payment popup bills, remembers its index
        // for unlocking, and opens the popup.
        adapter.setPlayerClickLisener(new PlayerAdapterTwo.PlayerClickLisener() {
            @Override
            public void onPlayerItemClick(View view, int position) {
                dirfBean = news.get(position);  //上下文静态参数赋值
                BaseApplication.getSharedPreferences().putString("is_play", position + "");
                PlayerFragmentChange.this.pay();
            }
        });
        refresh();
    }

    /**
     * Passes the highlighted chapter and item to the adapter, for use after the player changes
     * track.
     */
    public void refreshPlayListener(int position, int childPosition) {
        adapter.notifyPlayListener(position, childPosition);
    }


    /**
     * Checks by scanning the installed-package list and comparing names without regard to case.
     * The method returns false when no entry matches.
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;


    }

    /**
     * Total byte length reported by the server. It is written by the download thread and read by
     * mHandlers to turn bytes into a percentage.
     */
    public int fileSize;

    /**
     * Builds the save path inside the download folder, checks it, then starts a five-thread
     * download on a background thread.
     */
    private void doDownload(final String url, String file_name) {
        String sd = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/amosdownload/";
        File file = new File(sd);
        // mkdir creates only the last folder. The external files folder it sits in is expected to
        // exist already.
        if (!file.exists()) {
            File mFile = new File(sd);
            //若该文件夹不存在，则创建
            mFile.mkdir();
        }
        final String savePath = sd + file_name;
        // Both paths are resolved to canonical form. If the name leads outside the folder, for
        // example "../x", the dialog closes and nothing is downloaded, and an IOException from
        // resolving ends the same way.
        try {
            String basePath = file.getCanonicalPath() + File.separator;
            if (!new File(savePath).getCanonicalPath().startsWith(basePath)) {
                stopProgressDialog();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopProgressDialog();
            return;
        }
        Log.d("TAG", "download file  path:" + savePath);

        // The five threads each fetch one block. The downloadTask thread itself only coordinates
        // and reports progress.
        downloadTask dt = new downloadTask(url, 5, savePath);
        dt.start();
    }

    /**
     * Can be called from the worker thread, so it posts to mHandlers, which runs on the main
     * thread and can close the dialog and show the toast.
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
     * Splits one URL across several FileDownloadThread workers that write into the same file, then
     * polls them once a second until all are complete.
     */
    class downloadTask extends Thread {

        private String downloadUrl;//下载链接地址
        private int threadNum;//开启的线程数
        private String filePath;//保存文件路径地址
        /**
         * Byte count given to each worker, computed in run.
         */
        private int blockSize;//每一个线程的下载量

        public downloadTask(String downloadUrl, int threadNum, String filePath) {
            this.downloadUrl = downloadUrl;
            this.threadNum = threadNum;
            this.filePath = filePath;
        }


        /**
         * Every failure path, whether a bad URL, an IO error, an interruption, an unknown length
         * or a short total, ends in downloadFailed so the progress dialog is closed.
         */
        @Override
        public void run() {
            FileDownloadThread[] fds = new FileDownloadThread[threadNum];
            try {
                URL url = new URL(this.downloadUrl);
                Log.d("TAG", "download file http path:" + this.downloadUrl);
                // getContentLength returns -1 when the server sends no length. The next check
                // treats that value, and zero, as a failure before any thread starts.
                URLConnection conn = url.openConnection();
                //读取下载文件总大小
                fileSize = conn.getContentLength();
                if (fileSize <= 0) {
                    System.out.println("读取文件失败");
                    downloadFailed();
                    return;
                }

                //计算每条线程下载的数据长度
                blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum : fileSize / threadNum + 1;

                // blockSize rounds up so the blocks cover the whole file. For 1003 bytes over 5
                // threads, 1003 % 5 is 3, so blockSize is 200 + 1 = 201 and 5 × 201 = 1005 ≥ 1003.
                // For 1000 bytes it is exactly 200.
                Log.d("TAG", "fileSize:" + fileSize + "  blockSize:");

                File file = new File(filePath);

                // Worker indexes start at 1. FileDownloadThread receives the block size and that
                // index, presumably to place its range.
                for (int i = 0; i < fds.length; i++) {
                    fds[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
                    fds[i].setName("Thread:" + i);
                    fds[i].start();
                }

                boolean finished = false;
                int downloadedAllSize = 0;
                // Each pass sums every worker's byte count and clears finished if any worker is
                // still running. A progress message is sent each pass, including the last one once
                // all are complete.
                while (!finished) {
                    downloadedAllSize = 0;
                    finished = true;
                    for (int i = 0; i < fds.length; i++) {
                        downloadedAllSize += fds[i].getDownloadLength();
                        if (!fds[i].isCompleted()) {
                            finished = false;
                        }
                    }
                    // A fresh Message with no what value. mHandlers reads only the "size" and
                    // "filePath" data entries from it.
                    Message message = new Message();
                    message.getData().putInt("size", downloadedAllSize);
                    message.getData().putString("filePath", filePath);
                    mHandlers.sendMessage(message);
                    Thread.sleep(1000);
                }

                // When every worker completes but the byte sum is short of the reported length,
                // the partial file is deleted and the download is reported as failed.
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

    /**
     * Progress receiver on the main thread. It converts the byte count to a whole percentage and
     * finishes the item only at exactly 100.
     */
    Handler mHandlers = new Handler() {
        public void handleMessage(android.os.Message msg) {
            final int message = msg.getData().getInt("size");
            // Bytes divided by fileSize, truncated when cast to int. For example, 512 of 1024
            // gives 50, while 1023 of 1024 gives 99.9, which becomes 99 and does not count as
            // complete.
            float num = (float) message / (float) (fileSize);
            int result = (int) (num * 100);
            // Marks the item remembered by positionx and position1x as downloaded, stores its
            // path, refreshes that item and closes the dialog.
            if (result == 100) {   //下载完成
                news.get(positionx).getItems().get(position1x).setDownState(1);
                news.get(positionx).getItems().get(position1x).setDownFile(msg.getData().getString("filePath"));
                adapter.notifyDownListener(positionx, position1x);     //更新列表
                stopProgressDialog();

            }
            Log.v("this", "下载进度:" + result + " %");
        }

        ;
    };
    /**
     * Chapter and item indexes of the most recent download tap. They are written in the download
     * listener and read in mHandlers.
     */
    int positionx, position1x;


    /**
     * Opens the bottom payment sheet unless one is already showing. The sheet's views are wired up
     * later in getChildView, which the builder calls back because this fragment is set as its
     * listener.
     */
    private void pay() {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                return;
            }
        }
        // This inflated copy exists only to measure the natural height of the layout, so the popup
        // can be full width and exactly that tall.
        View loginView = LayoutInflater.from(getActivity()).inflate(R.layout.poup_activate_codekey, null);
        CommonUtil.measureWidthAndHeight(loginView);
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.poup_activate_codekey)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, loginView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)//动画效果
                .setViewOnclickListener(this)
                .create();
        // Anchored to the activity's content root at the bottom, with no offset.
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);//显示位置
    }

    /**
     * Called after returning from a payment. If "is_play" holds an index, that chapter is marked
     * activated in the current list and its row redrawn, with no network call. Otherwise the
     * catalogue is requested with the stored token and phone.
     */
    public void refresh() {
        if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play", ""))) {
            // Throws if the stored value is not a number. The shown code writes only an index
            // string or "" to this key.
            int positon = Integer.valueOf(BaseApplication.getSharedPreferences().getString("is_play", ""));
            news.get(positon).setIs_act(1);
            adapter.notifyItemChanged(positon);
        } else {
            HashMap<String, Object> parms = new HashMap<>();
            parms.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            parms.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
            getPresenter().getVideoCate(parms, false, false);
        }
    }

    /**
     * Called by the base fragment to create the presenter that serves this view.
     */
    @Override
    public PlayerContract.Presenter createPresenter() {
        return new PlayerPresenter(mContext);
    }

    /**
     * Returns the live catalogue list, not a copy, and returns null before the first successful
     * load.
     */
    public List<DirfBean> getNews() {
        return news;
    }

    @Override
    public void videoHistory(BaseResponse response) {

    }

    /**
     * On code 1, replaces the catalogue and marks already-downloaded items by name. Any other code
     * shows the server message.
     */
    @Override
    public void dirList(BaseResponse<PlayerBean> response) {
        if (response.getCode() == 1) {
            // Assigning here replaces the list that positionx, position1x and the adapter
            // listeners index into.
            news = response.getData().getDirf();
            //取出下载文件夹下的所有文件，标记已下载的条目
            String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/amosdownload/";
            File f = new File(path);
            File[] files = f.listFiles();
            // listFiles returns null when the folder does not exist yet, for example before any
            // download, and then no item is marked.
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {  //判断是不是文件
                        String fileName = file.getName();
                        for (DirfBean dirfBean : news) {
                            for (ItemsBean items : dirfBean.getItems()) {
                                if (fileName.equals(items.getName())) {
                                    items.setDownState(1);
                                    items.setDownFile(path + fileName);
                                }
                            }
                        }
                    }
                }
            }
            if (adapter == null) {
                adapter.addDatas(news);
            } else {
                //如果已经购买了当前课程
                if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play", ""))) {
                    // When a payment index is pending, only that row is refreshed, and only if the
                    // server now reports it as activated. The fresh list is not handed to the
                    // adapter on this path.
                    int positon = Integer.valueOf(BaseApplication.getSharedPreferences().getString("is_play", ""));
                    if (news.get(positon).getIs_act() == 1) {
                        adapter.notifyItemChanged(positon);
                    }
                } else {
                    // With no pending payment, the whole list goes to the adapter.
                    adapter.addDatas(news);
                }
            }
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    /**
     * On code 1, builds the payment request from the server's order fields and sends it through
     * the shared API object on a background thread. Any other code clears "is_play" so the course
     * is not unlocked.
     */
    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> response) {
        if (response.getCode() == 1) {
            //客户端调用微信支付
            final WxPayResult wxPayResult = response.getData();
            if (null != wxPayResult) {
                // The payment result does not come back here. The shown code only sets
                // PlayerActivity.canResume once the request has been sent.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = wxPayResult.getPartnerid();
                        request.prepayId = wxPayResult.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayResult.getNoncestr();
                        // The request field is a String, so the server timestamp is joined to ""
                        // to convert it.
                        request.timeStamp = wxPayResult.getTimestamp() + "";
                        request.sign = wxPayResult.getSign();
                        Log.d("TAG", "run: " + request.toString());
                        BaseApplication.iwxapi.sendReq(request);
                        PlayerActivity.canResume = true;
                    }
                };
                new Thread(runnable).start();
            }
        } else {
            BaseApplication.getSharedPreferences().putString("is_play", "");
            showShortToast("调起支付失败");
        }
    }

    @Override
    public void wxPayFailed(String error) {

    }

    /**
     * On code 1, the returned data string becomes the order passed to the payment SDK. A null data
     * value ends the flow with no message.
     */
    @Override
    public void alipayPaySuccess(AlipayResult response) {
        if (response.getCode() == 1) {
            RSA_PRIVATE = response.getData();
            if (null != RSA_PRIVATE) {
                newRunnableTask();
            }
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    /**
     * 创建线程去启动支付宝支付
     */
    private void newRunnableTask() {
        // Runs on a new thread because PayTask.payV2 blocks until the payment screen returns. Its
        // result map is handed to mHandler, on the main thread, for UI work.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the SDK to show its loading indicator while it starts.
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted before canResume is set, so mHandler may handle it before
                // or after the flag changes.
                mHandler.sendMessage(msg);
                PlayerActivity.canResume = true;
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void alipayPayFailed(String error) {

    }

    /**
     * Gives the presenter a transformer from the base fragment's bindToLifecycle, so its request
     * streams are bound to this fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * 获取支付的view
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the payment layout is wired up here. Title and price come from dirfBean, so a
        // chapter must have been picked before the popup opens.
        if (layoutResId == R.layout.poup_activate_codekey) {

            //弹框控件
            TextView tvPayTitle = view.findViewById(R.id.tv_pay_title);    //标题
            ImageView ivPayCancel = view.findViewById(R.id.iv_pay_cancel);    //取消弹框
            TextView tvPayGoodsName = view.findViewById(R.id.tv_pay_goods_name);    //商品名称
            TextView tvPayGoodsPrice = view.findViewById(R.id.tv_pay_goods_price);    //商品价格
            LinearLayout llPopupWXPay = view.findViewById(R.id.ll_popup_wx_pay);    //微信
            LinearLayout llPopupAlipay = view.findViewById(R.id.ll_popup_alipay);    //支付宝
            CheckBox ckWXPay = view.findViewById(R.id.ck_wxpay);    //微信选择
            CheckBox ckAlipay = view.findViewById(R.id.ck_alipay);    //支付宝选择
            Button btPay = view.findViewById(R.id.btn_pay);    //立即支付

            //赋值
            tvPayGoodsName.setText(dirfBean.getTitle());
            // The price is shown as returned, after a currency sign, with no formatting.
            tvPayGoodsPrice.setText("¥" + dirfBean.getPrice());

            //微信支付
            llPopupWXPay.setOnClickListener(new View.OnClickListener() {
                // The two option rows work like radio buttons: tapping a row checks its box and
                // unchecks the other, and tapping the row that is already checked changes nothing.
                @Override
                public void onClick(View v) {
                    if (!ckWXPay.isChecked()) {
                        ckWXPay.setChecked(true);
                        ckAlipay.setChecked(false);
                    }
                }
            });
            //支付宝
            llPopupAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ckAlipay.isChecked()) {
                        ckAlipay.setChecked(true);
                        ckWXPay.setChecked(false);
                    }
                }
            });
            //关闭弹框
            ivPayCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                }
            });
            //立即支付
            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen channel starts its server request. If neither box is checked, no
                    // request is made, but the popup still closes.
                    if (ckWXPay.isChecked()) {
                        wxPay();
                    } else if (ckAlipay.isChecked()) {
                        alipay();
                    }
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                }
            });

        }
    }

    /**
     * 支付宝支付
     */
    private void alipay() {
        // The Alipay order request: session token, phone, the course id from dirfBean, the channel
        // "alipay" and sign_type "video". The reply arrives in alipayPaySuccess.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        parms.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        parms.put("id", dirfBean.getId());
        parms.put("type", "alipay");
        parms.put("sign_type", "video");
        getPresenter().alipay(parms, true, true);
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Same parameters as alipay() except that type is "wxpay". The reply arrives in
        // wxPaySuccess.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        parms.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        parms.put("id", dirfBean.getId());
        parms.put("type", "wxpay");
        parms.put("sign_type", "video");
        getPresenter().wxPay(parms, true, true);
    }
}
