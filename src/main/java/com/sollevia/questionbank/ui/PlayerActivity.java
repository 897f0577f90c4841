/*
 * Plays a course's videos from a catalogue fetched from the server, reports watch progress back to
 * it, and sells access to locked chapters through a WeChat or Alipay payment popup. initView sets
 * up the player and two tabs, then posts refresh; the presenter answers in dirList, which stores
 * playerBean and loads the first item of the current list without starting it. Selections arrive
 * as EvenPlayBean events over EventBus, are passed to mHandler as message 11111, and start the
 * chosen item. From then on type, adapterPosition and adapterPositionChild name the playing item,
 * and an adapterPosition of -1 means the standalone itemsBean. Starting a payment sets the static
 * canResume, so the next onResume refetches the catalogue and dirList takes its post-payment
 * branch.
 */
package com.sollevia.questionbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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
import com.sollevia.questionbank.bean.EvenPlayBean;
import com.sollevia.questionbank.bean.ItemsBean;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.modules.home.questions.PaymentSucessActivity;
import com.sollevia.questionbank.modules.infos.PlayerFragmentChange;
import com.sollevia.questionbank.modules.infos.PlayerFragmentChangeTwo;
import com.sollevia.questionbank.mvp.contract.PlayerContract;
import com.sollevia.questionbank.mvp.presenter.PlayerPresenter;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for PlayerPresenter, whose callbacks are dirList, wxPaySuccess,
 * alipayPaySuccess and the failure methods. It fills the payment popup through getChildView
 * (CommonPopupWindow.ViewInterface) and follows tab changes through onPageSelected.
 */
public class PlayerActivity extends BaseMVPActivity<PlayerContract.View, PlayerContract.Presenter>
        implements CommonPopupWindow.ViewInterface, PlayerContract.View, ViewPager.OnPageChangeListener {
    /**
     * Index 0 must hold PlayerFragmentChange (the dirf list) and index 1 must hold
     * PlayerFragmentChangeTwo (the dirs list). Every cast on fragments.get(0) or get(1) relies on
     * this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles come from the "video_info" preference, split on commas. getPageTitle indexes
     * this array by page, so it needs at least two entries, one per page.
     */
    private String[] tabs;
    /**
     * Holds the catalogue from the last dirList that ran without canResume, and is set to null in
     * onDestroy. onPageSelected, nextPlay, pushTime and the payment popup all dereference it, so
     * they only work after dirList has stored a response.
     */
    public PlayerBean playerBean;

    @BindView(R.id.play_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.info_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.js_all_tv)
    TextView js_all_tv;
    @BindView(R.id.icon_play_iv)
    ImageView icon_play_iv;//开始播放

    StandardVideoController controller;
    @BindView(R.id.start_iv)
    ImageView start_iv;
    IjkVideoView ijkVideoView;
    /**
     * Holds the item from a "com.Down.page" event; pushTime and onPrepared use it while
     * adapterPosition is -1. A "com.ItemsBean.page" event sets it back to null.
     */
    ItemsBean itemsBean;
    /**
     * Holds the data string of a successful alipay response; newRunnableTask passes it to
     * PayTask.payV2.
     */
    private String RSA_PRIVATE;
    /**
     * Static, so it outlives the activity instance. alipay and wxPay set it before their requests,
     * onResume then calls refresh, and dirList clears it in its post-payment branch.
     */
    public static boolean canResume;
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static WeakReference<PlayerActivity> weakReference;

    @Override
    protected int getLayoutId() {
        return R.layout.playeractivity;

    }
    /**
     * Holds the latest event from onEventBus; handleMessage reads it when message 11111 is
     * handled, not at the moment the event arrives.
     */
    EvenPlayBean evenPlayBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy; onEventBus only receives
        // EvenPlayBean events between the two.
        weakReference = new WeakReference<>(this);
        EventBus.getDefault().register(PlayerActivity.this);
    }

    @Override
    protected void initView() {
        ijkVideoView = findViewById(R.id.player);
        controller = new StandardVideoController(this);
        // The controller is attached before the config and listener, so its skip buttons can reach
        // the up/next callbacks below.
        ijkVideoView.setVideoController(controller);
        // "is_play" is cleared on every open and again on every failed payment path; so is the
        // static canResume a payment of an earlier visit left set (this visit fetches anyway).
        BaseApplication.getSharedPreferences().putString("is_play", "");
        canResume = false;
        // Builds the player with caching, a SurfaceView and saved progress, and applies it to
        // every URL this activity later sets.
        PlayerConfig playerConfig = new PlayerConfig.Builder().enableCache().usingSurfaceView().savingProgress().build();
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoListener(new VideoListener() {
            // up() steps back within the chapter. A standalone item (adapterPosition -1) has no
            // chapter list, so nothing happens.
            @Override
            public void up() {
                if(adapterPosition==-1){

                }else {
                    // At the first item there is nothing earlier, so the toast is shown without
                    // calling nextPlay.
                    if (adapterPositionChild == 0) {
                        Toast.makeText(mContext, "没有更多视频了", Toast.LENGTH_SHORT).show();
                    } else {
                        nextPlay(0);
                    }
                }
            }

            @Override
            public void next() {
                // Steps forward within the chapter; this is ignored for a standalone item for the
                // same reason as in up().
                if(adapterPosition==-1){

                }else {
                    nextPlay(1);
                }
            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onPrepared() {
                // Resumes from the saved second unless the item is finished; for example, sec 75
                // seeks to 75000 ms, while sec 0 or is_end 1 plays from the start.
                if(adapterPosition==-1){
                    if (itemsBean.getIs_end() != 1) {
                        if (itemsBean.getSec() > 0) {
                            ijkVideoView.seekTo(itemsBean.getSec() * 1000L);
                        }
                    }
                }else{
                    // type 1 reads dirs and any other value (0, or -1 before any pick, when dirf[0][0]
                    // is loaded) reads dirf; the same split is used in nextPlay and pushTime.
                    if (type != 1) {
                        if (playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getIs_end() != 1) {
                            if (playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() > 0) {
                                ijkVideoView.seekTo(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() * 1000L);
                            }
                        }
                    } else {
                        if (playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getIs_end() != 1) {
                            if (playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getSec() > 0) {
                                ijkVideoView.seekTo(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getSec() * 1000L);
                            }
                        }
                    }
                }

            }

            @Override
            public void onComplete() {
                Log.v("this","onComplete=="+isItemsBean);
                // isItemsBean becomes true 1 s after a catalogue item starts from an event (see the
                // delayed runnable in handleMessage), or when the play icon starts one. It is cleared
                // before anything else, so one completion marks and advances only once.
                if(isItemsBean) {
                    isItemsBean=false;
                    if (type != 1) {
                        playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).setIs_end(1);
                    } else {
                        playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).setIs_end(1);
                    }
                    // pushTime receives the indices before nextPlay changes adapterPositionChild,
                    // so is_end is reported for the item that just finished and not for the next
                    // one.
                    pushTime(1, adapterPosition, adapterPositionChild);
                    if(adapterPosition==-1){

                    }else {
                        nextPlay(1);
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onInfo(int what, int extra) {

            }

            @Override
            public void onVideoPaused() {

            }
        });
        // Must be read before initTabLayout, because the tab titles are taken from this array when
        // setupWithViewPager builds the tabs.
        tabs = BaseApplication.getSharedPreferences().getString("video_info", "").split(",");
        initTabLayout();

        // The "all" button opens the payment popup; the price shown there depends on the tab
        // selected.
        js_all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        });
        // Posting delays the catalogue request until after initView returns, so the tabs and
        // fragments exist when dirList runs.
        ijkVideoView.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        // Starts whatever URL dirList or nextPlay last set. isItemsBean is set only for a
        // catalogue item (adapterPosition not -1), so onComplete marks catalogue items and not
        // standalone ones. upTime then begins the progress reports.
        icon_play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start_iv.setVisibility(View.GONE);
                icon_play_iv.setVisibility(View.GONE);
                // Releasing first makes start() open the URL again from the beginning instead of
                // continuing an earlier stream.
                ijkVideoView.release();
                ijkVideoView.start();
                isItemsBean = adapterPosition != -1;
                upTime();

            }
        });
    }
    @BindView(R.id.name_tv)
    TextView  name_tv;
    /**
     * Used only by upTime; it is separate from mHandler, so clearing it in upTime never drops a
     * pending payment result or play event.
     */
    Handler handler=new Handler();
    /**
     * Stays -1 until the first play event; the event then sets it to 0 for the dirf list or 1 for
     * the dirs list. Code that tests type != 1 treats -1 like 0.
     */
    int type=-1;
    /**
     * Chapter index and item index of the playing item. Both start at 0, so before any event the
     * play icon and pushTime refer to the first item of dirf chapter 0; a "com.Down.page" event
     * sets both to -1.
     */
    private int adapterPosition = 0, adapterPositionChild = 0;
    /** The item index last started; nextPlay returns to it when it finds nothing to play. */
    private int playingChild = 0;
    /**
     * Steps within the current chapter only; adapterPosition never changes here. is == 1 moves
     * forward, any other value moves back. Items whose type is not 1, or that are neither free nor
     * in a chapter with is_act == 1, are skipped by recursing in the same direction. Example:
     * child 0 moving forward over [video, non-video, locked video, free video] skips 1 and 2 and
     * plays 3. Moving forward stops with a toast at the last index, back on the item playing.
     * Moving back stops the same way at index 0.
     */
    public void nextPlay(int is) {
        if (is==1) {
            if (type!=1) {
                if (adapterPositionChild >= (playerBean.getDirf().get(adapterPosition).getItems().size() - 1) ) {//同一章节中
                    Toast.makeText(mContext, "没有更多视频了", Toast.LENGTH_SHORT).show();
                    adapterPositionChild = playingChild;
                    return;

                } else {
                    adapterPositionChild++;
                }
            } else {
                if (adapterPositionChild >= (playerBean.getDirs().get(adapterPosition).getItems().size() - 1)) {//同一章节中
                    Toast.makeText(mContext, "没有更多视频了", Toast.LENGTH_SHORT).show();
                    adapterPositionChild = playingChild;
                    return;

                } else {
                    adapterPositionChild++;
                }

            }
        }else{
            // up() checks index 0 first; skipping items that cannot play can still reach it.
            if (adapterPositionChild <= 0) {
                Toast.makeText(mContext, "没有更多视频了", Toast.LENGTH_SHORT).show();
                adapterPositionChild = playingChild;
                return;
            }
            adapterPositionChild--;
        }

        // nextPlay itself only sets the URL and title of the item it finds; it never calls start.
        if (type!=1) {
            // Guards the item lookup; when the index is out of range, nothing is loaded and the
            // method ends.
            if(adapterPositionChild<playerBean.getDirf().get(adapterPosition).getItems().size()){
                if (playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getType() == 1) {
                    if (playerBean.getDirf().get(adapterPosition).getIs_act() == 1 || playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getIs_free() == 1) {
                        // Fragment 0 shows the dirf list and is told which row is now playing; it
                        // posts the play event, and handleMessage starts the item.
                        PlayerFragmentChange mScoreFragment = (PlayerFragmentChange) fragments.get(0);
                        mScoreFragment.refreshPlayListener(adapterPosition, adapterPositionChild);
                        ijkVideoView.setUrl(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getUrl());
                        controller.setTitle(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                        if (name_tv != null) {
                            name_tv.setText(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                        }
                    } else {
                         // Each recursive call moves one more step in the same direction; the
                         // bounds checks above end the chain at either end of the chapter.
                         nextPlay(is);
                    }
                } else {
                    nextPlay(is);
                }
            }

        } else {
            if(adapterPositionChild<playerBean.getDirs().get(adapterPosition).getItems().size()){
                if (playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getType() == 1) {
                    if (playerBean.getDirs().get(adapterPosition).getIs_act() == 1 || playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getIs_free() == 1) {
                        // The dirs counterpart, which tells fragment 1 about the new row.
                        PlayerFragmentChangeTwo mScoreFragment = (PlayerFragmentChangeTwo) fragments.get(1);
                        mScoreFragment.refreshPlayListener(adapterPosition, adapterPositionChild);
                        ijkVideoView.setUrl(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getUrl());
                        controller.setTitle(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                        if (name_tv != null) {
                            name_tv.setText(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                        }
                    } else {
                        nextPlay(is);
                    }
                } else {
                    nextPlay(is);
                }
            }
        }
    }

    /**
     * While the activity is alive and the video is playing, reports the position every 5000 ms and
     * reschedules itself. The loop ends once playback is paused or stopped, so every start has to
     * call it again; a call replaces the loop already running.
     */
    private void upTime() {
        // Clears the pending tick of an earlier loop, so calling upTime several times still leaves
        // at most one report every 5000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check stops the loop touching the player once the activity is destroyed.
                if(!isDestroyed()){
                    if(ijkVideoView.isPlaying()){
                        pushTime(0,adapterPosition,adapterPositionChild);
                        upTime();
                    }
                }

            }
        }, 5000);
    }

    /**
     * Requests the catalogue with the stored token and mobile number; the two false flags are
     * passed through to the presenter unchanged. The reply arrives in dirList.
     */
    private void refresh() {
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        stringStringHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().getVideoCate(stringStringHashMap, false, false);
    }

    private CommonPopupWindow popupWindow;

    /**
     * A new popup is built only when none is showing, so a second tap while it is open does
     * nothing.
     */
    private void pay() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.poup_activate_codekey, null);
            // The inflated layout is measured only to get its height for the popup; the popup
            // inflates its own copy from the layout id.
            CommonUtil.measureWidthAndHeight(view);
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.poup_activate_codekey)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Read only by onComplete (and its log); see the comment there for when it is set.
     */
    private boolean isItemsBean =false;
    /**
     * With is 1, reports is_end 1 for the item; otherwise it reports the current second. The list
     * is chosen by the type field, not by an argument, so the indices must belong to the list type
     * names. An adapterPosition2 of -1 reports itemsBean instead, and nothing is sent when
     * itemsBean is null.
     */
    private void pushTime(int is,int adapterPosition2,int adapterPositionChild2) {
        if(adapterPosition2==-1){
            if(itemsBean!=null){
                HashMap<String, Object> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("id", itemsBean.getId());
                if (is == 1) {
                    stringStringHashMap.put("is_end", 1);
                } else {
                    // The integer division drops the fraction before Math.ceil runs, so 75900 ms
                    // is sent as 75.0.
                    stringStringHashMap.put("sec", Math.ceil(ijkVideoView.getCurrentPosition() / 1000));
                }

                stringStringHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                stringStringHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                getPresenter().setVideoTime(stringStringHashMap, false, false);
            }
        }else{
            if (type != 1) {
                if(playerBean.getDirf().get(adapterPosition2).getItems().get(adapterPositionChild2)!=null){
                    HashMap<String, Object> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("id", playerBean.getDirf().get(adapterPosition2).getItems().get(adapterPositionChild2).getId());
                    if (is == 1) {
                        stringStringHashMap.put("is_end", 1);
                    } else {
                        stringStringHashMap.put("sec", Math.ceil(ijkVideoView.getCurrentPosition() / 1000));
                    }

                    stringStringHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    stringStringHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                    getPresenter().setVideoTime(stringStringHashMap, false, false);
                }

            } else {
                // An empty dirs list or chapter returns before any request is sent; the dirf
                // branch has no such check.
                if(playerBean.getDirs().size()<=0){
                    return;
                }
                if(playerBean.getDirs().get(adapterPosition2).getItems().size()<=0){
                    return;
                }
                if(playerBean.getDirs().get(adapterPosition2).getItems().get(adapterPositionChild2)!=null){
                    HashMap<String, Object> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("id", playerBean.getDirs().get(adapterPosition2).getItems().get(adapterPositionChild2).getId());
                    if (is == 1) {
                        stringStringHashMap.put("is_end", 1);
                    } else {
                        stringStringHashMap.put("sec", Math.ceil(ijkVideoView.getCurrentPosition() / 1000));
                    }

                    stringStringHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    stringStringHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                    getPresenter().setVideoTime(stringStringHashMap, false, false);
                }

            }
        }

    }


    @Override
    public void finish() {
        // onDestroy also calls finish, so this loop runs again on destruction and calls onDestroy
        // directly on the held fragments.
        super.finish();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).onDestroy();
                fragments.get(i).onDestroy();
            }
        }
    }

    private void initTabLayout() {
        // The add order sets the index contract described at the fragments field.
        fragments.add(PlayerFragmentChange.newInstance());
        fragments.add(PlayerFragmentChangeTwo.newInstance());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Replaces the list entry with the fragment the manager actually returns, which can be
            // a restored instance. This keeps later casts on fragments.get(i) pointing at the
            // attached page.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }

            // Leaves super.destroyItem uncalled, so pages the pager drops are never removed from
            // the FragmentManager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

        });
        // With only two pages, a limit of 1 keeps both created, so both fragments stay available
        // to nextPlay and dirList.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted so the tab views exist before setIndicator reads and resizes them.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * Index of the visible tab, 0 or 1, matching the fragments order. It starts at 0 because the
     * pager opens on page 0; getChildView, dirList and handleMessage all read it.
     */
    private int pageState = 0;
    @Override
    public void onPageSelected(int position) {
        pageState = position;
        if (position == 0) {
            PlayerFragmentChange mScoreFragment = (PlayerFragmentChange) fragments.get(0);
            // An empty cover URL hides the cover; otherwise Glide loads it into start_iv without
            // changing its visibility.
            if (TextUtils.isEmpty(playerBean.getDir().getDirf_img())) {
                start_iv.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(playerBean.getDir().getDirf_img()).into(start_iv);

            }
            if (adapterPosition != -1 && (mScoreFragment.getNews().get(adapterPosition).getIs_act() == 1 || mScoreFragment.getNews().get(adapterPosition).getItems().get(adapterPositionChild).getIs_free() == 1)) {
                if (!TextUtils.isEmpty(playerBean.getDir().getDirf_img())) {
                    if(ijkVideoView.isPlaying()){

                    }else{
                        icon_play_iv.setVisibility(View.VISIBLE);

                    }
                }


            } else {
                icon_play_iv.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            if (TextUtils.isEmpty(playerBean.getDir().getDirs_img())) {
                start_iv.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(playerBean.getDir().getDirs_img()).into(start_iv);

            }
            PlayerFragmentChangeTwo mScoreFragment = (PlayerFragmentChangeTwo) fragments.get(1);
            if (adapterPosition != -1 && (mScoreFragment.getNews().get(adapterPosition).getIs_act() == 1 || mScoreFragment.getNews().get(adapterPosition).getItems().get(adapterPositionChild).getIs_free() == 1)) {
                if (TextUtils.isEmpty(playerBean.getDir().getDirs_img())) {
                    start_iv.setVisibility(View.GONE);
                } else {
                    if(ijkVideoView.isPlaying()){

                    }else{
                        icon_play_iv.setVisibility(View.VISIBLE);

                    }

                }
            } else {
                icon_play_iv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reaches the TabLayout's private "slidingTabIndicator" strip through reflection. It then
     * gives each tab an equal weight-1 share of the width, with left and right margins, so the
     * indicator under a tab is narrowed by those margins.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The cast truncates; 10 dip at a density of 2.75 gives 27.5, so 27 px. System display
        // metrics are used, not the activity's.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip evenly, whatever the tab text widths
            // are.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public PlayerContract.Presenter createPresenter() {
        return new PlayerPresenter(this);
    }

    @Override
    public PlayerContract.View createView() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops isPlaying, which ends the upTime loop at its next tick; the loop only
        // starts again at the next start.
        ijkVideoView.pause();
    }

    @Override
    protected void onStop() {
        // Saves the last position before the activity stops; with nothing played there is none,
        // and reporting 0 would wipe the saved position of the item loaded first.
        if (ijkVideoView.getCurrentPosition() > 0) {
            pushTime(0,adapterPosition,adapterPositionChild);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canResume being true means a payment was started before leaving; refreshing lets dirList
        // see any change in access.
        if (canResume) {
            refresh();
        }
        // Resumes whatever was paused in onPause; upTime is not restarted here.
        ijkVideoView.resume();
    }
    @Override
    public void initPresenter() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player; playerBean is then set to null so the delayed seek runnable posted
        // in handleMessage returns early if it fires after this.
        ijkVideoView.release();
        playerBean=null;
        EventBus.getDefault().unregister(this);
        if(weakReference!=null){
            weakReference.clear();
        }
        // Calling finish here runs the overridden finish and its fragment cleanup on every
        // destruction.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when the player reports that it did not handle the back
        // press itself.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.poup_activate_codekey:
                TextView ck_wxpay1 = view.findViewById(R.id.tv_pay_title);
                ImageView iv_pay_cancel = view.findViewById(R.id.iv_pay_cancel);
                TextView tv_pay_goods_name = view.findViewById(R.id.tv_pay_goods_name);
                TextView tv_pay_goods_price = view.findViewById(R.id.tv_pay_goods_price);
                LinearLayout ll_popup_wx_pay = view.findViewById(R.id.ll_popup_wx_pay);
                LinearLayout ll_popup_alipay = view.findViewById(R.id.ll_popup_alipay);
                CheckBox ck_wxpay = view.findViewById(R.id.ck_wxpay);
                CheckBox ck_alipay = view.findViewById(R.id.ck_alipay);
                // On tab 0 the total is every chapter in both lists whose is_act is not 1. On tab
                // 1 it is every dirs chapter, active or not. Example: dirf "30" inactive and "20"
                // active with dirs "50" inactive shows ¥80.0 on tab 0 and ¥50.0 on tab 1; a price
                // that is not a number throws in parseDouble.
                double price = 0;
                Button btn_pay = view.findViewById(R.id.btn_pay);
                if (pageState==0){
                    tv_pay_goods_name.setText("课程目录");
                    for (DirfBean bean:playerBean.getDirf()
                    ) {
                        if (bean.getIs_act()!=1){
                            price+=Double.parseDouble(bean.getPrice());
                        }
                    }
                    for (DirfBean bean:playerBean.getDirs()
                    ) {
                        if (bean.getIs_act()!=1) {
                            price += Double.parseDouble(bean.getPrice());
                        }
                    }
                    tv_pay_goods_price.setText("¥"+price);
                }else{
                    tv_pay_goods_name.setText("考前押题");
                    for (DirfBean bean:playerBean.getDirs()
                    ) {
                        price+=Double.parseDouble(bean.getPrice());
                    }
                    tv_pay_goods_price.setText("¥"+price);
                }
                // The two rows behave like radio buttons: tapping one checks it and unchecks the
                // other, and tapping the row already checked changes nothing.
                ll_popup_wx_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        if (popupWindow != null)
                            popupWindow.dismiss();
                    }
                });
                // With neither box checked, no request is sent, but the popup is still dismissed.
                btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ck_wxpay.isChecked()) {
                            //微信支付
                            wxPay();
                        } else if (ck_alipay.isChecked()) {
                            //支付宝支付
                            alipay();
                        }
                        if (popupWindow != null)
                            popupWindow.dismiss();

                    }
                });
                break;
        }
    }
    /**
     * Asks the server for an Alipay order. canResume is set before the request, so returning to
     * the activity refetches even if the payment is abandoned. The reply arrives in
     * alipayPaySuccess or alipayPayFailed.
     */
    private void alipay() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        stringObjectHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        stringObjectHashMap.put("type", "alipay");
        stringObjectHashMap.put("sign_type", "videoDir");
        canResume = true;
        getPresenter().alipay(stringObjectHashMap, true, true);
    }

    /**
     * Same as alipay, but for WeChat; the reply arrives in wxPaySuccess or wxPayFailed.
     */
    private void wxPay() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        stringObjectHashMap.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        stringObjectHashMap.put("type", "wxpay");
        stringObjectHashMap.put("sign_type", "videoDir");
        canResume = true;
        getPresenter().wxPay(stringObjectHashMap, true, true);
    }
    @Override
    public void wxPaySuccess(BaseResponse<WxPayResult> mBaseResponse) {
        // Code 1 with data opens the WeChat payment on a new thread with the server's partner,
        // prepay, nonce, timestamp and sign values. Code 1 without data does nothing, and any
        // other code clears "is_play" and shows a toast.
        if (mBaseResponse.getCode() == 1) {
            WxPayResult wxpayresult = mBaseResponse.getData();
            if (wxpayresult != null) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq();
                        request.appId = "WECHAT_APP_ID_PLACEHOLDER";
                        request.partnerId = wxpayresult.getPartnerid();
                        request.prepayId = wxpayresult.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxpayresult.getNoncestr();
                        // The timestamp is turned into a string because PayReq takes it as text.
                        request.timeStamp = wxpayresult.getTimestamp() + "";
                        request.sign = wxpayresult.getSign();
                        Log.d("TAG", "run: " + request.toString());
                        BaseApplication.iwxapi.sendReq(request);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            BaseApplication.getSharedPreferences().putString("is_play", "");
            showShortToast("调起支付失败");
        }
    }

    @Override
    public void wxPayFailed(String errorMsg) {
        BaseApplication.getSharedPreferences().putString("is_play", "");
    }

    @Override
    public void alipayPaySuccess(AlipayResult data) {
        // Only code 1 with a non-null data string starts the Alipay task; other codes clear
        // "is_play" and show the server's message.
        if (data.getCode() == 1) {
            RSA_PRIVATE = data.getData();
            if (RSA_PRIVATE != null) {
                newRunnableTask();
            }
        } else {
            BaseApplication.getSharedPreferences().putString("is_play", "");
            showShortToast("" + data.getMsg());
        }
    }

    @Override
    public void alipayPayFailed(String errorMsg) {

    }
    /**
     * Message code for the Alipay result; it is kept apart from the 11111 code that onEventBus
     * uses in the same handler.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * payV2 runs on a new thread, and its result map is handed to mHandler, which handles it on
     * the thread that created the activity.
     */
    private void newRunnableTask() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PlayerActivity.this);
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * Handles two message codes: SDK_PAY_FLAG carries the Alipay result and 11111 signals a new
     * evenPlayBean. Any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay", "Pay:" + payResult.getResult());

                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG", "resultStatus:" + resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PlayerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // canResume is still true here, so coming back from the success screen
                        // triggers refresh and the access check in dirList.
                        Intent intent = new Intent(mContext, PaymentSucessActivity.class);
                        PlayerActivity.this.startActivity(intent);
                    } else {
                        // "8000"代表支付结果确认中
                        BaseApplication.getSharedPreferences().putString("is_play", "");
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PlayerActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            BaseApplication.getSharedPreferences().putString("is_play", "");
                            Toast.makeText(PlayerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case 11111: {
                    // The event's item string selects the case: "com.ItemsBean.page" plays a
                    // catalogue item, "com.Down.page" plays a standalone item, and
                    // "com.DownOther.page" only shows a title. Any other string does nothing.
                    if(evenPlayBean.getItem().equals("com.ItemsBean.page")){

                        // When the visible tab differs from the list last played, that list's
                        // fragment gets child -2 for its chapter, an index no row has. Example:
                        // playing in dirs (type 1) and picking from tab 0 sends (adapterPosition,
                        // -2) to fragment 1.
                        if(pageState!=type){
                            if(type!=-1){
                                if(pageState==0){
                                    PlayerFragmentChangeTwo mScoreFragment = (PlayerFragmentChangeTwo) fragments.get(1);
                                    mScoreFragment.refreshPlayListener(adapterPosition, -2);
                                }else{
                                    PlayerFragmentChange mScoreFragment = (PlayerFragmentChange) fragments.get(0);
                                    mScoreFragment.refreshPlayListener(adapterPosition, -2);
                                }
                            }
                        }
                        // Clearing isItemsBean stops a completion of the old item from marking it
                        // or advancing while the new item loads; the delayed runnable sets it
                        // again.
                        isItemsBean=false;
                        itemsBean = null;
                        // Switching chapters also sends -2 for the old chapter to the fragment
                        // matching the old type; type -1 goes to fragment 1.
                        if(adapterPosition!=evenPlayBean.getPosition()){
                            if (type==0){
                                PlayerFragmentChange mScoreFragment = (PlayerFragmentChange) fragments.get(0);
                                mScoreFragment.refreshPlayListener(adapterPosition, -2);
                            }else{
                                PlayerFragmentChangeTwo mScoreFragment = (PlayerFragmentChangeTwo) fragments.get(1);
                                mScoreFragment.refreshPlayListener(adapterPosition, -2);
                            }
                        }
                        type = evenPlayBean.getType();
                        adapterPosition = evenPlayBean.getPosition();
                        adapterPositionChild = evenPlayBean.getPositionChild();
                        // playingChild is where nextPlay falls back to when it finds nothing
                        // further to play.
                        playingChild = adapterPositionChild;
                        // The previous stream is released before the new URL is set, so start()
                        // opens the new item.
                        ijkVideoView.release();

                        if(type==0){
                            ijkVideoView.setUrl(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getUrl());
                            controller.setTitle(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                            if(name_tv!=null){
                                name_tv.setText(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                            }
                        }else{
                            ijkVideoView.setUrl(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getUrl());
                            controller.setTitle(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                            if(name_tv!=null){
                                name_tv.setText(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getName());
                            }
                        }

                        start_iv.setVisibility(View.GONE);
                        ijkVideoView.start();

                        // After one second, marks the item for onComplete and seeks to its saved
                        // second unless it is finished (sec 42 seeks to 42000 ms). It returns
                        // early if the activity was destroyed or a standalone item took over.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (playerBean == null || adapterPosition == -1) {
                                    return;
                                }
                                isItemsBean=true;
                                Log.v("this","isItemsBean=="+isItemsBean);
                                if (type==0){
                                    if(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getIs_end()!=1){
                                        if(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec()>0){
                                            if(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getIs_end()!=1){
                                                ijkVideoView.seekTo(playerBean.getDirf().get(adapterPosition).getItems().get(adapterPositionChild).getSec() * 1000L);
                                            }


                                        }
                                    }

                                }else{
                                    if(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getIs_end()!=1){
                                        if(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getSec()>0){
                                            if(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getIs_end()!=1){
                                                ijkVideoView.seekTo(playerBean.getDirs().get(adapterPosition).getItems().get(adapterPositionChild).getSec() * 1000L);
                                            }

                                        }
                                    }

                                }
                            }
                        }, 1000);

                        // Restarts progress reporting; the first report is sent 5000 ms later.
                        upTime();
                    }else if(evenPlayBean.getItem().equals("com.Down.page")){
                        // Setting -1 routes pushTime, onPrepared, up, next and the play icon to
                        // the standalone branches, which use itemsBean.
                        adapterPosition=-1;
                        adapterPositionChild=-1;
                        isItemsBean=false;

                        String title = evenPlayBean.getTitle();
                        name_tv.setText(title);
                        itemsBean=evenPlayBean.getItemsBean();


                            ijkVideoView.setUrl(itemsBean.getUrl());
                            controller.setTitle(itemsBean.getName());
                        start_iv.setVisibility(View.GONE);
                        ijkVideoView.release();
                        ijkVideoView.start();
                        // Resumes the standalone item from its saved second; the null check covers
                        // a catalogue event that cleared itemsBean during the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if(itemsBean!=null&&itemsBean.getIs_end()!=1){
                                    if(itemsBean.getSec()>0){
                                        ijkVideoView.seekTo(itemsBean.getSec() * 1000L);
                                    }
                                }
                            }
                        }, 1000);
                        upTime();
                    }else if(evenPlayBean.getItem().equals("com.DownOther.page")){
                        start_iv.setVisibility(View.GONE);
                        String title = evenPlayBean.getTitle();
                        if(name_tv!=null){
                            name_tv.setText(title);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void videoHistory(BaseResponse videoHistoryModel) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EvenPlayBean even) {
        evenPlayBean=even;
        mHandler.obtainMessage(11111).sendToTarget();
    }

    @Override
    public void dirList(BaseResponse<PlayerBean> mBaseResponse) {
        if (mBaseResponse.getCode() == 1) {
            if(canResume){
                start_iv.setVisibility(View.GONE);
                canResume=false;
                if (pageState==0) {
                    PlayerFragmentChange mScoreFragment = (PlayerFragmentChange) fragments.get(0);
                    // adapterPosition >= 0 leaves out standalone playback, and the size check
                    // keeps the index inside the new list. For example, chapter 2 going from
                    // is_act 0 to 1 refreshes fragment 0.
                    if (adapterPosition >= 0 && mBaseResponse.getData().getDirf().size() > adapterPosition && mBaseResponse.getData().getDirf().get(adapterPosition).getIs_act() != mScoreFragment.getNews().get(adapterPosition).getIs_act()) {
                        mScoreFragment.refresh();
                    }
                } else if(pageState==1){
                    PlayerFragmentChangeTwo mScoreFragment = (PlayerFragmentChangeTwo) fragments.get(1);
                    if (adapterPosition >= 0 && mBaseResponse.getData().getDirs().size() > adapterPosition && mBaseResponse.getData().getDirs().get(adapterPosition).getIs_act() != mScoreFragment.getNews().get(adapterPosition).getIs_act()) {
                        mScoreFragment.refresh();
                    }
                }
            }else{
                if (pageState==0) {
                    if (TextUtils.isEmpty(mBaseResponse.getData().getDir().getDirf_img())) {
                        start_iv.setVisibility(View.GONE);
                    } else {
                        start_iv.setVisibility(View.VISIBLE);

                        Glide.with(this).load(mBaseResponse.getData().getDir().getDirf_img()).into(start_iv);
                    }
                } else {
                    if (TextUtils.isEmpty(mBaseResponse.getData().getDir().getDirs_img())) {
                        start_iv.setVisibility(View.GONE);
                    } else {
                        start_iv.setVisibility(View.VISIBLE);
                        Glide.with(this).load(mBaseResponse.getData().getDir().getDirs_img()).into(start_iv);
                    }
                }
                // Stored before the branches below, which read the new catalogue through this
                // field.
                playerBean = mBaseResponse.getData();
                if (ijkVideoView.isPlaying()) {
                    icon_play_iv.setVisibility(View.GONE);
                } else {
                    // Type -1 (nothing picked yet) loads dirf chapter 0, item 0, like type 0. The
                    // URL and title are set but playback waits for the play icon, which is shown
                    // only when the item is free or the chapter active and a cover exists.
                    if (type == 0 || type == -1) {
                        if (playerBean.getDirf().size()>0&&playerBean.getDirf().get(0).getItems().size()>0) {
                            if (playerBean.getDirf().get(0).getItems().get(0).getIs_free() == 1 || playerBean.getDirf().get(0).getIs_act() == 1) {

                                if (TextUtils.isEmpty(mBaseResponse.getData().getDir().getDirf_img())) {
                                    icon_play_iv.setVisibility(View.GONE);
                                } else {
                                    icon_play_iv.setVisibility(View.VISIBLE);
                                }
                            }
                            ijkVideoView.setUrl(playerBean.getDirf().get(0).getItems().get(0).getUrl());
                            controller.setTitle(playerBean.getDirf().get(0).getItems().get(0).getName());
                        }
                    } else {
                        if (playerBean.getDirs().size()>0&&playerBean.getDirs().get(0).getItems().size()>0) {
                            if (playerBean.getDirs().get(0).getItems().get(0).getIs_free() == 1 || playerBean.getDirs().get(0).getIs_act() == 1) {

                                if (TextUtils.isEmpty(mBaseResponse.getData().getDir().getDirs_img())) {
                                    icon_play_iv.setVisibility(View.GONE);
                                } else {
                                    icon_play_iv.setVisibility(View.VISIBLE);
                                }
                            }
                            // The dirs counterpart, used once the last pick came from the dirs
                            // list.
                            ijkVideoView.setUrl(playerBean.getDirs().get(0).getItems().get(0).getUrl());
                            controller.setTitle(playerBean.getDirs().get(0).getItems().get(0).getName());
                        }
                    }
                }
            }

        }
    }

}
