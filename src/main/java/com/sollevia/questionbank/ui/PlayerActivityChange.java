/*
 * Plays course videos in an IjkVideoView above a two-page pager (a catalogue page and a records
 * page) and sells access to the course through WeChat or Alipay. initView sets up the player, tabs
 * and a local broadcast receiver, then posts refresh(), which asks the presenter for the catalogue
 * that dirList stores in playerBean. The fragments pick videos by local broadcast: the receiver
 * sets adapterPosition/adapterPositionChild (or -1 plus itemsBean for a record item), restarts the
 * player and starts the upTime loop, which reports progress through pushTime every five seconds.
 * js_all_tv opens a payment popup whose price getChildView computes from playerBean; canResume
 * then makes the next onResume refresh the visible page.
 */
package com.sollevia.questionbank.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.VideoListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.alipay.PayResult;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.DirfBean;
import com.sollevia.questionbank.bean.ItemsBean;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.modules.home.questions.PaymentSucessActivity;
import com.sollevia.questionbank.modules.infos.DownFragment;
import com.sollevia.questionbank.modules.infos.PlayerFragment;
import com.sollevia.questionbank.mvp.contract.PlayerContract;
import com.sollevia.questionbank.mvp.presenter.PlayerPresenter;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放
 */
public class PlayerActivityChange extends BaseMVPActivity<PlayerContract.View, PlayerContract.Presenter> implements
        CommonPopupWindow.ViewInterface, PlayerContract.View, ViewPager.OnPageChangeListener {
    /**
     * Tab titles, read from the "video_info" preference and split on commas; getPageTitle indexes
     * this array by page, so it needs an entry for each of the two pages.
     */
    private String[] tabs;
    @BindView(R.id.play_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.info_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.name_tv)
    TextView name_tv;
    /**
     * Index 0 holds the PlayerFragment and index 1 the DownFragment; every cast of
     * fragments.get(0) or get(1) relies on this order. instantiateItem overwrites entries with the
     * instances the pager actually uses.
     */
    private List<Fragment> fragments = new ArrayList<>();
    IjkVideoView ijkVideoView;
    StandardVideoController controller;
    /**
     * Runs the upTime reporting chain on the main thread.
     */
    Handler handler = new Handler();
    /**
     * The record item being played while adapterPosition is -1; a catalogue selection sets it back
     * to null.
     */
    ItemsBean itemsBean;
    /**
     * Group index into playerBean.getDirf(); -1 means a record item (itemsBean) is playing
     * instead. adapterPositionChild is the item index within that group.
     */
    private int adapterPosition = 0;
    private int adapterPositionChild = 0;
    private PlayerBean playerBean;
    /**
     * Static so it survives the trip to a payment app; alipay() and wxPay() set it, and the next
     * onResume consumes and clears it.
     */
    public static boolean canResume;
    private CommonPopupWindow popupWindow;
    @BindView(R.id.js_all_tv)
    TextView js_all_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.playeractivity;
    }

    @Override
    public PlayerContract.Presenter createPresenter() {
        return new PlayerPresenter(this);
    }

    /**
     * onComplete only reports and advances while this is true. It is cleared on each catalogue
     * selection and set again one second after playback restarts, so a completion in that first
     * second does nothing.
     */
    private boolean isItemsBean = false;


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground; onResume resumes it.
        ijkVideoView.pause();

    }

    @Override
    protected void onStop() {
        // Reports the current position before the activity stops, so the server keeps the place
        // even if the 5-second loop has not fired yet.
        pushTime(0, adapterPosition, adapterPositionChild);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a payment attempt: refreshes whichever page is showing so newly bought
        // content appears.
        if (canResume) {
            if (pageState == 0) {
                ((PlayerFragment) (fragments.get(0))).refresh();
            } else if (pageState == 1) {
                // The "is_play" preference, cleared to "" in initView, holds an index into
                // getDirs(); when set, that entry is marked activated (is_act 1) before
                // DownFragment redraws.
                if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("is_play", ""))) {
                    int is_playint = Integer.parseInt((BaseApplication.getSharedPreferences().getString("is_play", "")));
                    playerBean.getDirs().get(is_playint).setIs_act(1);
                }
                ((DownFragment) (fragments.get(1))).refresh();
            }
            canResume = false;
        }

        //继续播放
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver stops getting broadcasts once
        // the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        //销毁播放器
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The activity only handles Back itself when the player does not consume the press.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void dirList(BaseResponse<PlayerBean> response) {
        // Code 1 is treated as success; any other code leaves playerBean unchanged.
        if (response.getCode() == 1) {
            playerBean = response.getData();
            //表示课程记录页面
            if (pageState == 1 && playerBean != null) {
                ((DownFragment) (fragments.get(1))).setNews(playerBean.getDirs());
            }

            // Loads, without starting, the first item of the first group when nothing is playing
            // and both lists are non-empty; the initial 0/0 indices already point at this item.
            if (!ijkVideoView.isPlaying() && playerBean.getDirf().size() > 0 && playerBean.getDirf().get(0).getItems().size() > 0) {
                ijkVideoView.setUrl(playerBean.getDirf().get(0).getItems().get(0).getUrl());
                controller.setTitle(playerBean.getDirf().get(0).getItems().get(0).getName());
            }
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter bind its observables to this activity's lifecycle.
        return this.bindToLifecycle();
    }


    /**
     * Mirrors the selected pager page: 0 is the catalogue, 1 the records page; onResume and
     * getChildView branch on it.
     */
    private int pageState = 0;

    /**
     * position当前集合下标
     * positionChild当前子集合的下标
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Handles three actions; "com.player.page" is registered in initView but matches no branch
        // here, so it is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到选择视频的广播
            if (intent.getAction().equals("com.ItemsBean.page")) {
                // A new catalogue selection closes the completion gate and drops any record item;
                // the catalogue fragment is told the old group with -2 when the group changes.
                isItemsBean = false;
                itemsBean = null;
                //如果当前position不一样
                if (adapterPosition != intent.getIntExtra("position", 0)) {
                    ((PlayerFragment) (fragments.get(0))).refreshPlayListener(adapterPosition, -2);
                }

                // Missing extras default to 0. For example position 2 and positionChild 3 play
                // getDirf().get(2).getItems().get(3).
                adapterPosition = intent.getIntExtra("position", 0);
                adapterPositionChild = intent.getIntExtra("positionChild", 0);
                // The URL and title are set first, then release() and start() reopen the player
                // with that URL.
                ijkVideoView.setUrl(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getUrl());
                controller.setTitle(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());

                if (name_tv != null) {
                    name_tv.setText(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                }
                //销毁播放器
                ijkVideoView.release();
                //开始播放
                ijkVideoView.start();
                // One second after restarting, reopens the completion gate and seeks to the saved
                // position; getSec() is in seconds, so 90 becomes seekTo(90000) milliseconds.
                // onPrepared makes the same seek.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isItemsBean = true;
                        Log.v("this", "isItemsBean==" + isItemsBean);
                        if (playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() > 0) {
                            ijkVideoView.seekTo(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() * 1000L);
                        }
                    }
                }, 1000);

                // Starts the progress reporting loop for the new item.
                upTime();
            } else if (intent.getAction().equals("com.Down.page")) {
                // -1 switches pushTime, onComplete, onPrepared, up and next to record mode, where
                // they use itemsBean instead of the catalogue indices.
                adapterPosition = -1;
                adapterPositionChild = -1;
                String position = intent.getStringExtra("title");

                name_tv.setText(position);

                // The item arrives as a Serializable extra and becomes the target of progress
                // reports while adapterPosition is -1.
                itemsBean = (ItemsBean) intent.getSerializableExtra("ItemsBean");
                ijkVideoView.setUrl(itemsBean.getUrl());
                controller.setTitle(itemsBean.getName());

                //销毁播放器
                ijkVideoView.release();
                //开始播放
                ijkVideoView.start();

                // Seeks to the record item's saved second after one second, as the catalogue
                // branch does, without touching isItemsBean.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (itemsBean.getSec() > 0) {
                            ijkVideoView.seekTo(itemsBean.getSec() * 1000L);
                        }
                    }
                }, 1000);
                upTime();
            } else if (intent.getAction().equals("com.DownOther.page")) {
                // Only updates the displayed title; playback is unchanged.
                String position = intent.getStringExtra("title");
                if (name_tv != null) {
                    name_tv.setText(position);
                }
            }
        }
    };


    @Override
    public void videoHistory(BaseResponse response) {

    }

    /**
     * Moves within the current group only: type 1 goes forward and stops with a toast at the last
     * item, any other type goes back. An item plays only if its group is activated or the item is
     * free; otherwise it recurses in the same direction. Example with children [free, locked,
     * free]: next from 0 reaches locked 1, recurses, and plays 2.
     */
    public void nextPlay(int type) {
        if (type == 1) {
            if (adapterPositionChild >= playerBean.getDirf().get(adapterPosition).getItems().size() - 1) {
                Toast.makeText(mContext, "没有更多视频了", Toast.LENGTH_SHORT).show();
                return;
            }
            adapterPositionChild = adapterPositionChild + 1;
        } else {
            adapterPositionChild = adapterPositionChild - 1;
        }

        // Going back, the recursion stops at index 0: if child 0 is locked and not free, nothing
        // plays and the index stays at 0.
        if (adapterPositionChild < playerBean.getDirf().get(adapterPosition).getItems().size()) {
            // Playable rule: the whole group bought (is_act 1) or this item free (is_free 1).
            if (playerBean.getDirf().get(adapterPosition).getIs_act() == 1 || playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getIs_free() == 1) {
                ((PlayerFragment) (fragments.get(0))).refreshPlayListener(adapterPosition, adapterPositionChild);
                ijkVideoView.setUrl(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getUrl());
                controller.setTitle(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                if (name_tv != null) {
                    name_tv.setText(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                }

                //销毁播放器
                ijkVideoView.release();
                //开始播放
                ijkVideoView.start();
                upTime();
            } else if (adapterPositionChild > 0) {
                nextPlay(type);
            }
        }

    }

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Requests both storage permissions together if either one is missing, with request code 1002.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps pageState in step with the pager; moving to the records page pushes the loaded
        // dirs list into DownFragment.
        pageState = i;
        if (i == 1) {
            //课程记录页面
            if (playerBean != null) {
                ((DownFragment) (fragments.get(1))).setNews(playerBean.getDirs());
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void initView() {
        // The controller is kept in a field so selections can update its title.
        ijkVideoView = (IjkVideoView) this.findViewById(R.id.player);

        StandardVideoController controller = new StandardVideoController(this);
        this.controller = controller;
        ijkVideoView.setVideoController(controller);

        // Clears the "is_play" index so onResume does not act on one left over from an earlier
        // screen.
        BaseApplication.getSharedPreferences().putString("is_play", "");
        // Player config: caching, rotation with the device, SurfaceView rendering and saved
        // progress.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .autoRotate()
                .usingSurfaceView()
                .savingProgress()
                .build();
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoListener(new VideoListener() {
            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoPaused() {

            }

            @Override
            public void onInfo(int what, int extra) {

            }

            @Override
            public void onComplete() {
                Log.v("this", "onComplete==" + isItemsBean);
                // Acts once per opened gate: reports the video as finished (is_end) and
                // auto-advances only for catalogue items, not record items.
                if (isItemsBean) {
                    isItemsBean = false;
                    pushTime(1, adapterPosition, adapterPositionChild);
                    if (adapterPosition != -1) {
                        nextPlay(1);
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onPrepared() {
                // Each time a video is prepared, jumps to the saved second of the current item,
                // taken from the catalogue or from itemsBean in record mode.
                if (adapterPosition != -1) {
                    if (playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() > 0) {
                        ijkVideoView.seekTo(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() * 1000L);
                    }
                } else {
                    if (itemsBean.getSec() > 0) {
                        ijkVideoView.seekTo(itemsBean.getSec() * 1000L);
                    }
                }
            }

            @Override
            public void up() {
                // Previous-button handler; ignored in record mode, and at the first item of the
                // group it only shows a toast.
                if (adapterPosition != -1) {
                    if (adapterPositionChild == 0) {
                        Toast.makeText(mContext, "没有更多视频了", Toast.LENGTH_SHORT).show();
                    } else {
                        nextPlay(0);
                    }
                }
            }

            @Override
            public void next() {
                // Next-button handler; ignored in record mode, otherwise the same forward step
                // used on completion.
                if (adapterPosition != -1) {
                    nextPlay(1);
                }
            }
        });
        // An empty preference still yields a one-element array, which is short of the two pages.
        tabs = BaseApplication.getSharedPreferences().getString("video_info", "").split(",");
        initTabLayout();

        //Broadcast manager
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.Down.page");
        intentFilter.addAction("com.player.page");
        intentFilter.addAction("com.DownOther.page");
        intentFilter.addAction("com.ItemsBean.page");
        // Registers for all four actions; onDestroy unregisters.
        localBroadcastManager.registerReceiver(mMessageReceiver,
                intentFilter);


        // The buy button opens the payment popup.
        js_all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        //请求状态
        ijkVideoView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the catalogue request until after initView has returned and the
                // view's queue runs it.
                refresh();
            }
        });

        //申请权限
        requestPermission();

    }

    /**
     * Every 5 seconds, while the activity is alive and the player is playing, reports the position
     * and schedules itself again; a pause or stop ends the chain until the next selection calls
     * this.
     */
    private void upTime() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果没有销毁
                if (!isDestroyed()) {
                    if (ijkVideoView.isPlaying()) {
                        pushTime(0, adapterPosition, adapterPositionChild);
                        upTime();
                    }
                }
            }
        }, 5000);
    }

    /**
     * Sends the stored token and mobile number as the request parameters for the video catalogue.
     */
    private void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        ((PlayerContract.Presenter) getPresenter()).getVideoCate(params, false, false);
    }

    /**
     * The early return stops a second popup opening over one already showing.
     */
    private void pay() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This copy is inflated only to measure its height for the popup; the builder inflates its
        // own from the same layout and, with this as the listener, getChildView wires it up.
        View upView = LayoutInflater.from(this).inflate(R.layout.poup_activate_codekey, null);
        //测量View的宽高
        CommonUtil.measureWidthAndHeight(upView);

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.poup_activate_codekey)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    /**
     * type 1 sends is_end 1; any other type sends sec, the current position in seconds. The
     * millisecond position is divided as an integer before ceil, so 12345 ms gives 12.0. id -1
     * reports itemsBean; otherwise the catalogue item at id/idChild.
     */
    private void pushTime(int type, int id, int idChild) {
        if (id == -1) {
            if (itemsBean != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", itemsBean.getId());
                if (type == 1) {
                    map.put("is_end", 1);
                } else {
                    map.put("sec", Math.ceil(ijkVideoView.getCurrentPosition() / 1000));
                }
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                ((PlayerContract.Presenter) getPresenter()).setVideoTime(map, false, false);

            }
        } else {
            // Skips the report when the catalogue is not loaded or the indices are past the end of
            // their lists.
            if (playerBean != null && id < playerBean.getDirf().size() && idChild < playerBean.getDirf().get(id).getItems().size()
                    && playerBean.getDirf().get(id).getItems().get(idChild) != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", playerBean.getDirf().get(id).getItems().get(idChild).getId());
                if (type == 1) {
                    map.put("is_end", 1);
                } else {
                    map.put("sec", Math.ceil(ijkVideoView.getCurrentPosition() / 1000));
                }
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                ((PlayerContract.Presenter) getPresenter()).setVideoTime(map, false, false);

            }
        }
    }

    /**
     * Builds the two fixed pages; fragment instances come from the list rather than being created
     * in getItem.
     */
    private void initTabLayout() {
        fragments.add(PlayerFragment.newInstance());
        fragments.add(DownFragment.newInstance());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // After a restore the pager may return a different instance, so the list is
                // updated to the one actually shown.
                fragments.set(position, fragment);
                return fragment;
            }


            // Leaving this empty means a page's fragment is never removed when it leaves the
            // offscreen window.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        // With two pages, a limit of 1 keeps both fragments alive whichever is selected.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(mTabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the tab views exist before their layout is changed.
                setIndicator(mTabLayout, 10, 10);
            }
        });

    }


    /**
     * Reaches TabLayout's private "slidingTabIndicator" container by reflection and gives each tab
     * width 0, weight 1 and the given side margins, converted from dip to pixels with the system
     * display metrics; 10 dip at density 3 becomes 30 px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        assert tabStrip != null;
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        assert llTab != null;
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> result) {
        // Only code 1 with data present starts a WeChat payment.
        if (result.getCode() == 1) {
            final WxPayResult wxPayResult = result.getData();

            if (wxPayResult != null) {
                // Builds the payment request from the server's partner id, prepay id, nonce,
                // timestamp (converted to a string) and sign, then sends it on a new thread
                // through BaseApplication.iwxapi.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WX_APP_ID";
                        request.partnerId = wxPayResult.getPartnerid();
                        request.prepayId = wxPayResult.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayResult.getNoncestr();
                        request.timeStamp = wxPayResult.getTimestamp() + "";
                        request.sign = wxPayResult.getSign();
                        Log.d("TAG", "run: " + request.toString());
                        BaseApplication.iwxapi.sendReq(request);
                    }
                };
                new Thread(runnable).start();


            }
        } else {
            showShortToast("调起支付失败");
        }


    }

    @Override
    public void wxPayFailed(String err) {
    }

    @Override
    public void alipayPaySuccess(AlipayResult result) {

        // On code 1 the response data is kept as the order string that newRunnableTask passes to
        // PayTask; any other code shows the server message.
        if (result.getCode() == 1) {
            RSA_PRIVATE = result.getData();
            if (RSA_PRIVATE != null) {
                newRunnableTask();
            }
        } else {
            showShortToast("" + result.getMsg());
        }
    }

    private void alipay() {
        // Both payment requests send token, mobile number, the payment type and sign_type
        // "videoDir".
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("type", "alipay");
        params.put("sign_type", "videoDir");

        // Set before the request so the return from the payment app triggers a refresh in
        // onResume.
        canResume = true;
        ((PlayerContract.Presenter) getPresenter()).alipay(params, true, true);
    }

    private void wxPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("type", "wxpay");
        params.put("sign_type", "videoDir");

        canResume = true;
        ((PlayerContract.Presenter) getPresenter()).wxPay(params, true, true);
    }

    @Override
    public void alipayPayFailed(String err) {
    }

    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Receives the Alipay result map from the pay thread and shows the outcome on the main thread;
     * a success also opens PaymentSucessActivity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay", "Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PlayerActivityChange.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, PaymentSucessActivity.class);
                        startActivity(intent);
                    } else {
                        // 8000表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PlayerActivityChange.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(PlayerActivityChange.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    };

    private String RSA_PRIVATE;

    /**
     * payV2 is called on a new thread and its result map is handed to mHandler as message
     * SDK_PAY_FLAG.
     */
    private void newRunnableTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PlayerActivityChange.this);
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getChildView(View view, int layoutRes) {
        // Only the payment popup layout is wired; other layouts are ignored.
        if (layoutRes == R.layout.poup_activate_codekey) {
            TextView tv_pay_title = (TextView) view.findViewById(R.id.tv_pay_title);
            ImageView iv_pay_cancel = (ImageView) view.findViewById(R.id.iv_pay_cancel);
            TextView tv_pay_goods_name = (TextView) view.findViewById(R.id.tv_pay_goods_name);
            TextView tv_pay_goods_price = (TextView) view.findViewById(R.id.tv_pay_goods_price);
            LinearLayout ll_popup_wx_pay = (LinearLayout) view.findViewById(R.id.ll_popup_wx_pay);
            LinearLayout ll_popup_alipay = (LinearLayout) view.findViewById(R.id.ll_popup_alipay);
            CheckBox ck_wxpay = (CheckBox) view.findViewById(R.id.ck_wxpay);
            CheckBox ck_alipay = (CheckBox) view.findViewById(R.id.ck_alipay);
            Button btn_pay = (Button) view.findViewById(R.id.btn_pay);


            // On the catalogue page the price is the sum of all unbought entries (is_act not 1) in
            // both lists; e.g. dirf prices "10" and "20" with the second bought plus an unbought
            // dirs entry "5" shows "¥15.0". The records page sums every dirs price.
            if (pageState == 0) {
                tv_pay_goods_name.setText("课程目录");
                double num = 0;

                for (DirfBean d : playerBean.getDirf()) {
                    if (d.getIs_act() != 1) {
                        num = num + Double.parseDouble(d.getPrice());
                    }
                }

                for (DirfBean d : playerBean.getDirs()) {
                    if (d.getIs_act() != 1) {
                        num = num + Double.parseDouble(d.getPrice());
                    }
                }

                tv_pay_goods_price.setText("¥" + num);
            } else {
                tv_pay_goods_name.setText("考前押题");
                double num = 0;

                for (DirfBean d : playerBean.getDirs()) {
                    num = num + Double.parseDouble(d.getPrice());
                }

                tv_pay_goods_price.setText("¥" + num);
            }

            // The two checkboxes act as a pair: choosing one row checks it and unchecks the other.
            ll_popup_wx_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ck_wxpay.isChecked()) {
                        ck_wxpay.setChecked(true);
                        ck_alipay.setChecked(false);
                    }
                }
            });
            ll_popup_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ck_alipay.isChecked()) {
                        ck_alipay.setChecked(true);
                        ck_wxpay.setChecked(false);
                    }
                }
            });
            //点击取消
            iv_pay_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            //点击弹出支付
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WeChat takes priority if both are checked; with neither checked the popup
                    // just closes without paying.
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
        }
    }
}
