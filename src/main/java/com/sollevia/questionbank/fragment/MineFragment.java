/*
 * Renders the user's "mine" screen. It loads the profile and a share link through the user-info
 * presenter, routes each menu tap to an activity or action, and handles sharing to QQ, QZone and
 * WeChat, plus logout. initView reads the token and phone from shared preferences and fires both
 * requests. The presenter answers through the UserInfoContract.View callbacks, which fill the
 * header, store shareUrl, or start the logout path on response code -1. An RxBus subscription,
 * held until the fragment is destroyed, reloads the profile whenever an UPDATE_USERINFO event
 * arrives.
 */
package com.sollevia.questionbank.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.AppManager;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Customer;
import com.sollevia.questionbank.bean.UserInfo;
import com.sollevia.questionbank.modules.home.service.ServiceActivity;
import com.sollevia.questionbank.modules.mine.AboutUsActivity;
import com.sollevia.questionbank.modules.mine.ActiveCodeListActivity;
import com.sollevia.questionbank.modules.mine.CollectionArticlesActivity;
import com.sollevia.questionbank.modules.mine.FeedbackActivity;
import com.sollevia.questionbank.modules.mine.MyActivateActivity;
import com.sollevia.questionbank.modules.mine.RecentlyActivity;
import com.sollevia.questionbank.modules.mine.StudyProgressActivity;
import com.sollevia.questionbank.modules.mine.SyncActivity;
import com.sollevia.questionbank.modules.mine.UserInfoActivity;
import com.sollevia.questionbank.mvp.contract.UserInfoContract;
import com.sollevia.questionbank.mvp.presenter.UserInfoPresenter;
import com.sollevia.questionbank.popwindoiws.Main_Estimate_Popwindows;
import com.sollevia.questionbank.qq.ThreadManager;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.utils.DataCacheManager;
import com.sollevia.questionbank.utils.ScreenUtils;
import com.sollevia.questionbank.utils.ToastUitl;
import com.sollevia.questionbank.widget.CircleImageView;
import com.sollevia.questionbank.widget.CommonDialog;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WeChatShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own MVP view (createView returns this) and as CommonPopupWindow.ViewInterface, so
 * the share popup built in showSharePopup calls back into getChildView to bind its buttons.
 */
public class MineFragment extends BaseMVPFragment<UserInfoContract.View, UserInfoContract.Presenter> implements CommonPopupWindow.ViewInterface, UserInfoContract.View {
    public static final String TAG = "MineFragment";
    @BindView(R.id.tv_user_name)
    TextView tvUsername;
    @BindView(R.id.tv_infos_collection)
    ImageView tvInfosCollection;
    @BindView(R.id.tv_clear_cache)
    ImageView tvClearCache;
    @BindView(R.id.tv_my_question_list_)
    ImageView tvMyQuestionList;
    @BindView(R.id.tv_Transaction)
    ImageView tvTransaction;
    @BindView(R.id.tv_question_list_)
    ImageView tvQuestionList;
    @BindView(R.id.tv_about_us)
    ImageView tvAboutUs;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.iv_user_header)
    CircleImageView civUserHeader;
    @BindView(R.id.rl_articles_collection)
    RelativeLayout rlArticlesCollection;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_feed_back)
    ImageView tvFeedBack;
    @BindView(R.id.tv_share)
    ImageView tvShare;
    /**
     * Replaced with a new popup each time ShowEstimate runs.
     */
    Main_Estimate_Popwindows estimate_popwindows;
    /**
     * Set in initView and used only by the two WeChat share buttons.
     */
    private WeChatShareUtil weChatShareUtil;
    /**
     * Decoded again on each share tap; it must be non-null for the popup to open, and it is passed
     * to the WeChat shares as the image.
     */
    private Bitmap bitmap;
    /**
     * Sent as req_type in QQ shares and checked in onCancel; nothing in this class assigns it
     * again, so it stays 1.
     */
    private int shareType = 1;
    private int qZoneShareType = 1;
    /**
     * This is the value that ends up under "cflag" in QQ shares.
     */
    private int mExtarFlag = 0;
    /**
     * Read once in initView; later requests reuse this value.
     */
    private String token;
    private CommonPopupWindow popupWindow;
    private String phone;
    @BindView(R.id.rl_recently_study)
    RelativeLayout rlRecentlyStudy;
    @BindView(R.id.rl_learning_progress)
    RelativeLayout rlLearningProgress;
    @BindView(R.id.rl_my_activate)
    RelativeLayout rlMyActivate;
    private UserInfo mUserInfo;
    /**
     * Stays null until refreshShareSuccess stores a link, and the share row does nothing while it
     * is empty.
     */
    private String shareUrl;
    /**
     * Only the rl_recently_h5 branch uses this field.
     */
    Intent intent;

    @Override
    public UserInfoContract.View createView() {
        return this;
    }

    @Override
    public UserInfoContract.Presenter createPresenter() {
        return new UserInfoPresenter(mContext);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        weChatShareUtil = WeChatShareUtil.getInstance(mContext);
        // Both values are read once here. Every later request reuses them, except the estimate
        // submission, which rereads the phone from preferences.
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        // These are two independent requests. Their results arrive in refreshSuccess and
        // refreshShareSuccess, in whichever order they complete.
        refreshUserInfo();
        getShareUrl();
        //监听修改个人信息事件
        RxBus.getDefault().toObserverable(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Other event types and other ActionEvent values are ignored.
                if (o instanceof ActionEvent) {
                    if (((ActionEvent) o).getValue().equals("UPDATE_USERINFO")) {
                        refreshUserInfo();
                    }
                }
            }
        });
    }

    /**
     * The reply lands in refreshShareSuccess, which sets shareUrl. Until then the share row has no
     * effect.
     */
    private void getShareUrl() {
        HashMap<String, Object> map=new HashMap<>();
        map.put("token",token);
        map.put("phone",phone);
        getPresenter().shareURL(map,false,false);
    }

    /**
     * Called once at startup and again on each UPDATE_USERINFO event. The reply goes to
     * refreshSuccess, which redraws the avatar and the name.
     */
    private void refreshUserInfo() {
        HashMap<String, Object> map=new HashMap<>();
        map.put("token",token);
        map.put("phone",phone);
        getPresenter().getUserInfo(map,false,false);
    }

    /**
     * Every id listed here has a matching case below. Most cases just open an activity, while
     * share, clear cache, logout and the web entry take their own steps.
     */
    @OnClick({R.id.rl_articles_collection, R.id.rl_clear_cache, R.id.tv_headerEdit_Edit, R.id.rl_feed_back, R.id.rl_about_us, R.id.rl_share, R.id.tv_login_out, R.id.rl_recently_study, R.id.rl_learning_progress, R.id.rl_synchronization, R.id.rl_kefu_us, R.id.rl_my_activate, R.id.rl_recently_h5,R.id.rl_my_activate_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_articles_collection:
                startActivity(CollectionArticlesActivity.class);
                break;
            case R.id.rl_clear_cache:
                showClearCache();
                break;
            case R.id.tv_headerEdit_Edit:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.rl_feed_back:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_share:
                // The popup opens only if decoding produced a bitmap and a non-empty link is
                // already stored. Otherwise the tap has no visible effect.
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_questions);
                if(bitmap !=null && !TextUtils.isEmpty(shareUrl))
                    showSharePopup();
                break;
            case R.id.tv_login_out:
                // The login screen is started last, after the activity stack is cleared, so it is
                // not among the activities just finished. The token is removed and isLogin set to
                // false before the switch. The backend is told first, while the token is known.
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("phone", phone);
                // The reply arrives later in loginOutResp, after the local logout steps below have
                // already run.
                getPresenter().loginOut(map, false, false);
                DaoManager.close();//关闭本地数据库
                BaseApplication.getTencent().logout(mContext);  //关闭qq登录
                AppManager.getAppManager().finishAllActivity(); //关闭所有activity
                BaseApplication.getSharedPreferences().removeValues("token");
                BaseApplication.getSharedPreferences().putBoolean("isLogin", false);
                getActivity().finish();
                startActivity(new Intent(mContext, LoginActivity.class)); //窗口开启登录
                break;
            case R.id.rl_recently_study:
                startActivity(RecentlyActivity.class);
                break;
            case R.id.rl_learning_progress:
                startActivity(StudyProgressActivity.class);
                break;
            case R.id.rl_synchronization:
                startActivity(SyncActivity.class);
                break;
            case R.id.rl_kefu_us:
                startActivity(ServiceActivity.class);
                break;
            case R.id.rl_my_activate:
                startActivity(MyActivateActivity.class);
                break;
            case R.id.rl_my_activate_code:
                startActivity(ActiveCodeListActivity.class);
                break;
            case R.id.rl_recently_h5:
                // ACTION_VIEW with an http Uri lets the system pick an app, usually a browser, to
                // open the fixed web address.
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://api.studyapp.example/web");
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for confirmation first. On confirm, if the reported cache size string is exactly "0",
     * the dialog closes with no toast. Otherwise the cache is cleared and the success toast is
     * shown even if clearing threw, because the catch only prints the trace. On cancel the dialog
     * is just dismissed.
     */
    private void showClearCache() {
        new CommonDialog(mContext, R.style.dialog, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    try {
                        if (DataCacheManager.getTotalCacheSize(BaseApplication.getAppContext()).equals("0")) {
                            dialog.dismiss();
                            return;
                        }
                        DataCacheManager.clearAllCache(BaseApplication.getAppContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showShortToast("清除缓存成功");
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        }).setTitle("确定清除缓存吗？").show();
    }

    private void showSharePopup() {
        // Returns early while a popup is already showing, so repeated taps do not stack windows.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This inflated copy is used only for measuring. Its measured height sizes the window,
        // while the builder inflates the layout itself and hands that copy to getChildView.
        View upView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_share_up, null);
        //测量View的宽高
        CommonUtil.measureWidthAndHeight(upView);
        // Builds a full-width window with the background dimmed to level 0.8, the AnimUp
        // animation, and this fragment as the ViewInterface.
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_share_up)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.8f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        // Anchored at the bottom of the activity's content root with no offset.
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_share_up:
                RadioButton rbQQ = (RadioButton) view.findViewById(R.id.rb_share_QQ);
                RadioButton rbQQSpace = (RadioButton) view.findViewById(R.id.rb_share_QQSpace);
                RadioButton rbWx = (RadioButton) view.findViewById(R.id.rb_share_weixin);
                RadioButton rbWxFriend = (RadioButton) view.findViewById(R.id.rb_share_friends);
                rbQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cflag is put twice. The later put replaces 2 with mExtarFlag, so 0 is
                        // sent, and req_type comes from shareType, which is 1.
                        Bundle params = new Bundle();
                        params.putString("title", "题库专家");//分享的标题
                        params.putString("targetUrl", shareUrl);//跳转的链接
                        params.putString("summary", "题库专家");
                        params.putInt("cflag", 2);
                        params.putString("appName", getResources().getString(R.string.app_name));
                        params.putInt("req_type", shareType);
                        params.putInt("cflag", mExtarFlag);//标记位
                        //网络图片的URL
                        ArrayList<String> imageUrl = new ArrayList<>();
                        // A single fixed remote image is passed as the share picture.
                        imageUrl.add("https://gju3.alicdn.com/tps/i4/2396691562/TB2rH4RcXGWBuNjy0FbXXb4sXXa_!!0-juitemmedia.jpg_460x460Q90.jpg");
                        // 要分享的图片URL
                        params.putStringArrayList("imageUrl", imageUrl);

                        doShareToQQ(params);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rbQQSpace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same fields as the QQ share but without cflag. req_type comes
                        // from qZoneShareType, and appName is a literal rather than the string
                        // resource.
                        Bundle params = new Bundle();
                        params.putInt("req_type", qZoneShareType);
                        params.putString("title", "题库专家");//分享的标题
                        params.putString("summary", "题库专家");//分享的摘要
                        params.putString("targetUrl", shareUrl);//分享的内容跳转URL
                        params.putString("appName", "题库专家");
                        //网络图片的URL
                        ArrayList<String> imageUrl = new ArrayList<>();
                        imageUrl.add("https://gju3.alicdn.com/tps/i4/2396691562/TB2rH4RcXGWBuNjy0FbXXb4sXXa_!!0-juitemmedia.jpg_460x460Q90.jpg");
                        // 要分享的图片URL
                        params.putStringArrayList("imageUrl", imageUrl);

                        doShareToQzone(params);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rbWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last argument is 0 here and 1 for the friends button; that is the
                        // only difference between the two WeChat shares.
                        weChatShareUtil.shareUrl(shareUrl, "题库专家", bitmap, "题库专家",0);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rbWxFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weChatShareUtil.shareUrl(shareUrl, "题库专家", bitmap, "题库专家",1);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }

    }

    /**
     * One listener is shared by the QQ and QZone shares and by onActivityResult, so both targets
     * show the same toasts.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {

            // Because shareType stays 1 in this class, this check always passes and the cancel
            // toast is shown.
            if (shareType != 5){
                Toast.makeText(mContext, "用户取消分享", Toast.LENGTH_SHORT).show();//分享取消提示
            }
        }

        @Override
        public void onComplete(Object o) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();//分享完成提示
        }

        @Override
        public void onError(UiError uiError) {
            Log.i("TAG", "shareErr:"+ uiError.errorMessage);
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();//分享失败提示
        }

    };

    /**
     * The call is posted to the main handler so the SDK call runs on the UI thread no matter which
     * thread calls this. It is skipped with no message when the application has no Tencent
     * instance.
     */
    private void doShareToQQ(final Bundle params) {
        // 在主线程中执行QQ分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != BaseApplication.getTencent()) {
                    BaseApplication.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                }
            }
        });
    }

    /**
     * Follows the same pattern as doShareToQQ but targets QZone, and reports through the same
     * listener.
     */
    private void doShareToQzone(final Bundle params) {
        // 在主线程中执行QZone分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != BaseApplication.getTencent()) {
                    BaseApplication.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                }
            }
        });
    }

    @Override
    public void refreshSuccess(BaseResponse<UserInfo> response) {
        // Code 1 is success, -1 shows a toast and logs out, and any other code shows the server
        // message. Appending "" turns a null message into the text "null" instead of throwing.
        if (response.getCode() == 1){
            mUserInfo = response.getData();
            if (mUserInfo != null){
                // The base comes from the questionbank.api system property or the default shown,
                // and the header path is joined to it with no separator, so the path needs its own
                // leading slash.
                String userHeader = System.getProperty("questionbank.api", "http://api.studyapp.example") + mUserInfo.getHeader_img();
                Glide.with(mContext).load(userHeader).apply(new RequestOptions()).into(civUserHeader);
                tvUsername.setText(mUserInfo.getNike_name());

                // Deferred with post onto the view's queue so the popup is built after the current
                // UI work. It appears only when is_xdc equals 1.
                tvUsername.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mUserInfo.getIs_xdc() == 1){
                            ShowEstimate();
                        }


                    }
                });


            }
        } else if (response.getCode() == -1){
            ToastUitl.showShort("登录信息已过期，请重新登录");
            loginOut();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    /**
     * Builds a new feedback popup over the fragment's root view on each call. Empty text only
     * shows a toast. Otherwise it sends the phone (reread from preferences), the content, the
     * token, and a version tag of channel name + "V" + version name filtered by getValidUA through
     * getSource, whose reply goes to sourceResp.
     */
    public void ShowEstimate(){
        estimate_popwindows = new Main_Estimate_Popwindows(MineFragment.this.getActivity(), MineFragment.this.getView());
        estimate_popwindows.setEstimateListener(new Main_Estimate_Popwindows.BB_EstimateListener() {
            @Override
            public void EstimateClick(String conent) {
                if (TextUtils.isEmpty(conent)){
                    Toast.makeText(MineFragment.this.getActivity(),"请填写反馈内容",Toast.LENGTH_SHORT).show();
                }else{
                    //提交评价结果
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("phone",BaseApplication.getSharedPreferences().getString("mobile",""));
                    map.put("content",conent);
                    map.put("token",token);
                    map.put("version", ScreenUtils.getValidUA(ScreenUtils.getChannelName(BaseApplication.getAppContext())+"V"+ ScreenUtils.getAppVersionName(BaseApplication.getAppContext())));
                    getPresenter().getSource(map,false,false);
                }
            }

            @Override
            public void mainDis() {

            }
        });
        // Both this callback and mainDis are empty, so closing the popup has no side effect here.
        estimate_popwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void loginOutResp(BaseResponse response) {
        if (response.getCode() == 1){

        }else {
            showShortToast(response.getMsg()+"");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public void sourceResp(BaseResponse response) {

    }

    @Override
    public void refreshShareSuccess(BaseResponse<Customer> response) {
        if (response.getCode() == 1){
            Customer share = response.getData();
            if (share != null){
                shareUrl = share.getAndroid();
            }
        }
    }

    @Override
    public void refreshShareFailed(String err) {
    }
}
