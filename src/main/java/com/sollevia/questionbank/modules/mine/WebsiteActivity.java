/*
 * Shows one web page in the app. initView reads the address from the Intent's "URL" extra, picks a
 * header title from parts of that address, loads the page and sets up the WebView. After that the
 * three listener fields take over: the WebViewClient saves cookies after each page and sends links
 * whose scheme is not http or ftp to other apps. The download listener hands download links to an
 * outside viewer, and the chrome client ignores title and progress events.
 */
package com.sollevia.questionbank.modules.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.constants.Constants;

public class WebsiteActivity extends BaseActivity {
    @BindView(R.id.site_webView)
    WebView mWebView;
    private String url;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_website;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("官网");
        // The launching Intent must carry a non-null "URL" extra, because contains is called on
        // the value directly below.
        url = getIntent().getStringExtra("URL");
        // The checks run in order and the first matching substring wins; if none match, the title
        // set just above stays. For example, an address containing "user_protocol" gets the second
        // title.
        if (url.contains("隐私政策")){
            setHeaderTitle("隐私政策");
        }else if (url.contains("user_protocol")){
            setHeaderTitle("用户协议");
        }else if (url.contains("sdk技术说明文档")){
            setHeaderTitle("sdk技术说明文档");
        }
        mWebView.loadUrl(url);
        mWebView.setScrollBarStyle(0);
        WebSettings webSettings = mWebView.getSettings();
        // These three listeners are instance fields, so their initializers have already run when
        // initView is called.
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setDownloadListener(downloadListener);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //文字大小
        webSettings.setTextZoom(100);
        //是否允许js自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Caching is off, so each load fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.getCookie(url);
            // CookieManager.flush exists only from API 21, so older devices sync through
            // CookieSyncManager instead.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(view, url);
        }

        //非http/ftp协议的链接交给外部应用打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("TAG", "reUrl====url: "+url);
            // Any address that starts with neither http nor ftp, such as "mailto:someone", is sent
            // to another app as a browsable ACTION_VIEW Intent.
            if (!url.startsWith("http")&& !url.startsWith("https")&& !url.startsWith("ftp")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                // True is returned even when no app could take the link, so the WebView never
                // tries to load that scheme itself.
                return true;
            }
            // Returning false lets the WebView load http, https and ftp addresses in place.
            return false;

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
            // String concatenation turns a null current address into the text "null" instead of
            // throwing.
            String reUrl =  ""+view.getUrl();
            Log.i("TAG", "reUrl====: "+reUrl);
        }
    };


    /**
     * Both callbacks are empty, so the page's own title and load progress never reach the screen.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * Downloads are not handled in the WebView. The link is opened with ACTION_VIEW by whichever
     * app takes it; if none does, the exception is swallowed and nothing happens.
     */
    DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    };


}
