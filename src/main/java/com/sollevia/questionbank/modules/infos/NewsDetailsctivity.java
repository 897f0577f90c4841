/*
 * Shows one news article: it reads the News object and the NewsID from the launching Intent, loads
 * the article page from NEWS_HOST into a WebView, and lets the user comment, toggle the collected
 * state and share to QQ, Qzone or WeChat. initPresenter asks the presenter for the collection
 * state and loads the page. The presenter answers through isCollection, collectionResp and
 * commentResp, which update the icon, re-query the state or reload the page. The header share
 * button first downloads and scales the news image on a background thread, and only then opens the
 * share popup, whose buttons getChildView wires up. QQ results come back through qqShareListener,
 * which onActivityResult feeds.
 */
package com.sollevia.questionbank.modules.infos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.CommentAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.News;
import com.sollevia.questionbank.bean.NewsDetails;
import com.sollevia.questionbank.bean.NewsRecord;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.NewsDetailsContract;
import com.sollevia.questionbank.mvp.presenter.NewsDetailsPresenter;
import com.sollevia.questionbank.qq.ThreadManager;
import com.sollevia.questionbank.utils.BB_AbWordFilter;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;
import com.sollevia.questionbank.wxapi.WeChatShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 新闻详情页
 */
public class NewsDetailsctivity extends BaseMVPActivity<NewsDetailsContract.View, NewsDetailsContract.Presenter>
        implements CommonPopupWindow.ViewInterface, NewsDetailsContract.View {


    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.news_webView)
    WebView mWebView;
    @BindView(R.id.comment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_news_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_header_right1)
    ImageView iv_header_right1;

    /**
     * Read from the "NewsID" extra in initPresenter. It is 0 when the extra is absent, and then
     * every request and the page URL use id 0.
     */
    private int newsId;
    private String token;
    private String phone;
    /**
     * Built in initPresenter as NEWS_HOST + "/index/newsDetail/id/" + newsId, so id 42 gives
     * ".../index/newsDetail/id/42". It is both the page the WebView loads and the target link of
     * every share.
     */
    private String url;
    private CommonPopupWindow popupWindow;
    private WeChatShareUtil weChatShareUtil;
    private List<NewsDetails.NewsComment> comments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Collection state as last returned by the server: 1 means collected, and any other value is
     * treated as not collected. collection() reads it to choose the status it sends.
     */
    private int record;
    private int isCollection;
    /**
     * Scaled share thumbnail, written by the download thread in the share button handler and read
     * by the WeChat buttons. It stays null until a download succeeds.
     */
    private Bitmap bitmap;
    /**
     * Deserialized from the "News" extra; the title, brief and image path used for sharing come
     * from it.
     */
    private News news;
    private BB_AbWordFilter mKeywordFilter;
    private NewsRecord newsRecord;
    /**
     * Passed as req_type to QQ shares. qqShareListener also checks it and suppresses the cancel
     * toast when it is 5.
     */
    private int shareType = 1;
    private int qZoneShareType = 1;
    private int mExtarFlag = 0x00;
    /**
     * Host of the article pages and news images; the questionbank.api setting points it at another server.
     */
    private static final String NEWS_HOST = System.getProperty("questionbank.api", "http://api.exambank.example");

    @Override
    public NewsDetailsContract.Presenter createPresenter() {
        return new NewsDetailsPresenter(this);
    }

    @Override
    public NewsDetailsContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detailsctivity;
    }


    @Override
    protected void initView() {
        // The "News" extra must be present, because toString is called on the result right after.
        news = (News) getIntent().getSerializableExtra("News");
        Log.i("TAG", "news:" + news.toString());
        weChatShareUtil = WeChatShareUtil.getInstance(this);

        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        setHeaderTitle("新闻详情");

        setHeaderImage(Constants.Position.RIGHT, R.drawable.icon_share_news, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news == null) return;
                        // The image path from the news record is appended to the host to form the
                        // full image URL.
                        final String imgUrl = NEWS_HOST + news.getImg();
                        // Glide's get() blocks until the image is loaded, so the download runs on
                        // a new thread instead of the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is
                                    // fetched at its source size before it is scaled down.
                                    Bitmap b = Glide.with(mContext).asBitmap().load(imgUrl).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                    // The thumbnail is fixed at 120 by 150 pixels whatever the
                                    // source aspect ratio, and it is kept in the field for the
                                    // WeChat buttons.
                                    bitmap = Bitmap.createScaledBitmap(b, 120, 150, true);
                                    if (bitmap != null) {
                                        Log.i("TAG", "sBitmap:" + bitmap.toString());
                                        // The popup is shown on the UI thread, and only after the
                                        // thumbnail exists.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showSharePopup();
                                            }
                                        });
                                    }

                                } catch (InterruptedException e) {
                                    // An interruption only prints the stack trace; neither a popup
                                    // nor a toast appears.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                    // A Glide load failure surfaces as ExecutionException, so the
                                    // user sees a toast and no popup opens.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showShortToast("分享图片加载失败");
                                        }
                                    });
                                }
                            }

                        }).start();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These settings are reapplied on every resume, so a changed "TextSize" preference is
        // picked up each time the screen returns to the foreground.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // "TextSize" is stored as a float string scale factor and multiplied by 100 into a
        // percentage: "1.2" gives 120, and the default "1" gives 100. A non-numeric value makes
        // Float.valueOf throw NumberFormatException.
        webSettings.setTextZoom((int) (Float.valueOf(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 100));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // The list gets a fresh LinearLayoutManager and CommentAdapter on each resume, with nested
        // scrolling disabled.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        adapter = new CommentAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // newsId, token and phone must be set before refreshIsCollection runs and before url is
        // built, because both read them.
        newsId = getIntent().getIntExtra("NewsID", 0);
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");

        // The icon changes only later, when the presenter calls back into isCollection.
        refreshIsCollection();
        url=NEWS_HOST+"/index/newsDetail/id/"+newsId;
        Log.i("TAG", "Url:" + url);
        loadHtml();
    }
    @OnClick(R.id.tv_news_comment)
    public void Comment(){
        showComment();
    }
    @OnClick(R.id.iv_news_collection)
    public void collection() {
        // token and phone are read fresh from preferences here, not taken from the fields cached
        // in initPresenter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        map.put("id", newsId);
        // Status 2 is sent when the item is already collected and 1 otherwise, so each tap asks
        // the server to flip the current state. The icon changes only after collectionResp
        // triggers a refresh.
        if (record == 1) {//已经收藏
            map.put("status", 2);
        } else {//未收藏
            map.put("status", 1);
        }

        ((NewsDetailsContract.Presenter) getPresenter()).collection(map, false, false);
    }


    /**
     * Each call reloads url and installs a new WebViewClient. commentResp calls it again after a
     * successful comment.
     */
    private void loadHtml(){
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 通过 JavaScript 修改页面中链接的样式
                view.loadUrl("javascript:(function() { document.getElementsByTagName('a')[0].style.textDecoration='underline'; })();");
                // Runs after every page finish. The javascript: URL just above underlines the
                // first link, and this script then sets every link's colour to blue.
                // evaluateJavascript runs it in the loaded page without navigating.
                String script = "(function() { " +
                        "    var links = document.getElementsByTagName('a'); " +
                        "    for (var i = 0; i < links.length; i++) { " +
                        "        links[i].style.setProperty('color', 'blue'); " +
                        "    } " +
                        "})();";

                view.evaluateJavascript(script, null);

            }
            private void injectCopyScript(WebView view){
                String script = "(function() { "
                        + "document.addEventListener('copy', function(event) { "
                        + "var textToCopy = document.querySelector('selector').textContent; "
                        + "var data = ['text/plain', textToCopy]; "
                        + "event.clipboardData = new ClipboardData(data); "
                        + "event.preventDefault(); " // 阻止默认复制行为
                        + "});"
                        + "})();";
                // 使用 evaluateJavascript() 注入脚本
                view.evaluateJavascript(script, null);
            }

            // Returning true stops the WebView from loading any link the user follows. The URL is
            // handed to an ACTION_VIEW Intent instead, so it opens in whichever external app
            // handles it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 当点击链接时，跳转到浏览器处理
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
                return true;

            }
        });
    }
    /**
     * 刷新是否收藏状态.
     */
    private void refreshIsCollection() {
        // Uses the token and phone cached in initPresenter, whereas collection() and the comment
        // dialog reread preferences.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        map.put("id", newsId);
        ((NewsDetailsContract.Presenter) getPresenter()).isCollection(map, true, true);
    }

    @Override
    public void refreshSuccess(Object data) {

    }

    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its observables to this activity's lifecycle through
        // bindToLifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void isCollection(BaseResponse<Integer> response) {
        // Code 1 means success, and the data becomes record, where 1 selects the filled icon. On
        // any other code the message is toasted; appending "" turns a null message into the text
        // "null".
        if (response.getCode() == 1) {
            record = response.getData();
            if (record == 1) {
                ivCollection.setImageResource(R.drawable.icon_collect_p);
            } else {
                ivCollection.setImageResource(R.drawable.icon_collection);
            }

        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void commentResp(BaseResponse response) {
        if (response.getCode() == 1) {
            showShortToast(response.getMsg() + "");
            // After a successful comment the whole article page is reloaded through loadHtml.
            loadHtml();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void collectionResp(BaseResponse response) {
        if (response.getCode() == 1) {
            showShortToast(response.getMsg() + "");
            // On success the state is re-queried from the server instead of flipping record
            // locally, so the icon follows the server's answer.
            refreshIsCollection();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }


    /**
     * 评论
     */
    private void showComment() {
        // The comment dialog is built anew on each tap of the comment button.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.popup_comment);
        final EditText etComment = (EditText) dialog.findViewById(R.id.et_comment);
        TextView btnPublish = (TextView) dialog.findViewById(R.id.btn_publish);
        btnPublish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString();
                // Empty input is rejected with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(comment)) {
                    showShortToast("请输入评论");
                    return;
                }
                // The text is passed through BB_AbWordFilter.filter_jk_info2, and its return value
                // is what is sent as "content".
                mKeywordFilter = new BB_AbWordFilter();
                comment = mKeywordFilter.filter_jk_info2(comment);
                // The dialog closes before the request is sent, so a failed request shows only the
                // toast in commentResp, and the typed text is gone.
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                map.put("id", newsId);
                map.put("content", comment);

                ((NewsDetailsContract.Presenter) getPresenter()).comment(map, false, false);
            }
        });
        dialog.show();
    }

    /**
     * 分享弹窗
     */
    private void showSharePopup() {
        // If the popup is already showing, a later call returns without building another one.
        if (null != popupWindow && popupWindow.isShowing()) return;
        // This inflated copy is only measured, so the popup can span the full width at the
        // layout's measured height. The builder is handed the layout id separately.
        View upView = LayoutInflater.from(mContext).inflate(R.layout.popup_share_up, null);
        //测量View的宽高
        CommonUtil.measureWidthAndHeight(upView);
        // This activity is passed as the CommonPopupWindow.ViewInterface, and getChildView handles
        // popup_share_up.
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.popup_share_up)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                .setBackGroundLevel(0.9f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        //弹出的位置
        popupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only popup_share_up is handled; any other layout id is ignored.
        switch (layoutResId) {
            case R.layout.popup_share_up:
                RadioButton rbQQ = (RadioButton) view.findViewById(R.id.rb_share_QQ);
                RadioButton rbQZone = (RadioButton) view.findViewById(R.id.rb_share_QQSpace);
                RadioButton rbWeixin = (RadioButton) view.findViewById(R.id.rb_share_weixin);
                RadioButton rbFriends = (RadioButton) view.findViewById(R.id.rb_share_friends);
                rbQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // QQ shares send the title, the article url as the target link, the news
                        // title as the summary and the full image URL, all in a Bundle handed to
                        // doShareToQQ.
                        Bundle params = new Bundle();
                        params.putString("title", "题库专家");
                        params.putString("targetUrl", url);
                        params.putString("summary", news.getTitle() + "");
                        params.putInt("cflag", 2);
                        params.putString("appName", getResources().getString(R.string.app_name));
                        params.putInt("req_type", shareType);
                        params.putInt("cflag", mExtarFlag);
                        final String imgUrl = NEWS_HOST + news.getImg();
                        ArrayList<String> fileList = new ArrayList<>();
                        fileList.add(imgUrl);
                        params.putStringArrayList("imageUrl", fileList);
                        doShareToQQ(params);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });

                rbQZone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle params = new Bundle();
                        params.putInt("req_type", qZoneShareType);
                        params.putString("title", "题库专家");//必填
                        params.putString("summary", news.getTitle() + "");//选填
                        params.putString("targetUrl", url);//必填
                        params.putString("appName", "题库专家");//选填
                        final String imgUrl = NEWS_HOST + news.getImg();
                        ArrayList<String> fileList = new ArrayList<>();
                        fileList.add(imgUrl);
                        params.putStringArrayList("imageUrl", fileList);
                        doShareToQzone(params);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rbWeixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news == null) return;
                        // WeChat shares use the thumbnail downloaded before the popup opened. The
                        // last argument is 0 here and 1 for the friends button, which is the only
                        // difference between the two calls.
                        weChatShareUtil.shareUrl(url, news.getTitle() + "", bitmap, news.getBrief() + "", 0);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rbFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news == null) return;
                        weChatShareUtil.shareUrl(url, news.getTitle() + "", bitmap, news.getBrief() + "", 1);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Shared by QQ and Qzone shares; onActivityResult passes the SDK results into it.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != 5) {
                Toast.makeText(mContext, "用户取消分享", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Log.i("TAG", "shareErr:" + e.errorMessage);
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The share call is posted to the main handler, so it runs on the UI thread. If
     * BaseApplication.getTencent() returns null, nothing is shared and no message appears.
     */
    private void doShareToQQ(final Bundle params) {
        // 切到主线程执行QQ分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != BaseApplication.getTencent()) {
                    BaseApplication.getTencent().shareToQQ(NewsDetailsctivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Works like doShareToQQ but calls shareToQzone.
     */
    private void doShareToQzone(final Bundle params) {
        // 切到主线程执行QQ空间分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != BaseApplication.getTencent()) {
                    BaseApplication.getTencent().shareToQzone(NewsDetailsctivity.this, params, qqShareListener);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the activity result to the Tencent SDK together with qqShareListener, which is how
        // the listener learns the QQ outcome.
        Tencent.onActivityResultData(requestCode, resultCode, intent, qqShareListener);
    }

}
