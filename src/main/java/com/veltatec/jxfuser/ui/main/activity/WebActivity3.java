/*
 * Shows the web page whose address comes in the intent's "url" extra, with a title bar that takes
 * the page title, a progress bar that follows loading, and a state view that switches to a
 * network-error screen and reloads on tap. initPresenter binds the views and creates titleBar, and
 * initViews and initListeners use those fields, so initPresenter has to run first. Page scripts
 * reach the activity through JsBridge, registered as "android": it can open a seller screen or
 * close this activity. A share button appears only for certain share URLs and opens
 * WebShareDialog.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.bean.SellerVoteBean;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.view.BottomBar;
import com.veltatec.jxfuser.view.dialog.WebShareDialog;

import com.orhanobut.logger.Logger;

public class WebActivity3 extends BaseMvpActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private MultiStateView stateView;
    private BottomBar titleBar;
    private ImageButton shareButton;

    /**
     * Read from the launching intent on every call, so the first load and both reload listeners
     * always request the same original address, never the page the user navigated to.
     */
    private String getUrl() {
        return NumberUtils.nullToEmpty(getIntent().getStringExtra("url"));
    }
    private String getShareUrl() {
        return NumberUtils.nullToEmpty(getIntent().getStringExtra("urlShare"));
    }

    private void onShareClick(View clickView) {
        share();
    }

    /**
     * Returns without doing anything when there is no share URL; otherwise it fills ShareInfo with
     * fixed title and text, the share URL and a launcher-icon bitmap decoded on each call, then
     * shows WebShareDialog with 3 as its second argument.
     */
    private void share() {
        if (NumberUtils.nullToEmpty(getShareUrl()).isEmpty()) {
            return;
        }

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = "\u758f\u52d2\u7f8e\u98df\u6587\u5316\u8282";
        shareInfo.shareContent = "\u7279\u8272\u7f8e\u98df\u8bc4\u9009\u5927\u8d5b\uff0c\u53d1\u6398\u672c\u5730\u7f8e\u98df\u5b9d\u85cf\uff0c\u60a8\u8bc4\u9009\uff0c\u6211\u534a\u4ef7\uff0c\u9f50\u8d3a\u4e94\u4e00\u3002";
        shareInfo.shareUrl = getShareUrl();
        shareInfo.shareImageBit = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        WebShareDialog webShareDialog = new WebShareDialog(this, 3);
        webShareDialog.setShareInfo(shareInfo);
        webShareDialog.show();
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);
        stateView = (MultiStateView) findViewById(R.id.multi_state_view);
        shareButton = (ImageButton) findViewById(R.id.ib_right_button);
        // titleBar must exist before initViews, which sets the loading title, and before the page
        // callbacks that rename it.
        titleBar = createBackTipDialog("");
        shareButton.setImageResource(R.drawable.bg_share);
        // Example: a share URL containing "webapp/online_activitie" makes the button VISIBLE; an
        // empty one gives GONE, which matches share() returning early when the URL is empty.
        shareButton.setVisibility(getShareUrl().contains("webapp/online_activitie") ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(this::onShareClick);
    }

    @Override
    public void initViews() {
        // This loading text stays until onReceivedTitle replaces it with the page title.
        titleBar.setTitle(getString(R.string.tip_loading) + "...");
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true); // 是否自动加载图片
        // 设置默认为缓存模式，优先加载缓存内容，若缓存过期则重新请求加载
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
            // subresources instead of blocking them all.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page JavaScript can call only the @JavascriptInterface methods of JsBridge, through the
        // global name "android".
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");


        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            @Deprecated
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.d("newProgress："+newProgress);
                try {
                    if (progressBar == null) {
                        return;
                    }
                    progressBar.setProgress(newProgress);
                    // Hides the bar once loading reaches 100; onPageFinished hides it as well, so
                    // either callback is enough.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    Logger.e(ex,"E");
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title becomes an empty title rather than being passed on to the title
                // bar.
                titleBar.setTitle(NumberUtils.nullToEmpty(title));
            }
        });

        // setWebViewClient对象
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // When progressBar is null this returns before super.onPageStarted is called.
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.d("onReceivedError");
                // Only host lookup, connect and timeout errors switch to the empty state with a
                // reload button and clear the title; other error codes leave whatever the WebView
                // rendered. Tapping that button triggers onEmptyClick in initListeners.
                if(errorCode==WebViewClient.ERROR_HOST_LOOKUP|| errorCode==WebViewClient.ERROR_CONNECT||errorCode==WebViewClient.ERROR_TIMEOUT){
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    stateView.setImgEmptyIcon(R.drawable.bg_empty_network);
                    stateView.setTextEmptyContent(getString(R.string.tip_network_empty)+"!");
                    stateView.setTextEmptyBtn(getString(R.string.reload));
                    titleBar.setTitle("");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                // The load is cancelled and only logged, so a page with a failing certificate
                // stays unloaded and no error state is shown.
                Logger.d("onReceivedSslError");
            }


            @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps followed links inside this WebView
            // instead of handing them to another app.
            webView.loadUrl(url);
            return true;
        }

        });
        Logger.d("     ---11---  "+getUrl());
        webView.loadUrl(getUrl());
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Both reload listeners do the same thing: reset progress to 0, go back to the
                // CONTENT state, and reload the intent URL. If progressBar is null they do nothing
                // at all.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(0);
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                webView.loadUrl(getUrl());
            }
        });

        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(0);
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                webView.loadUrl(getUrl());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content is loaded and history is cleared before the view is detached from its
            // parent and destroyed; the field is then set to null.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first, and only when no history is left does it
        // fall through to normal activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide progress_bar, web_view, multi_state_view and ib_right_button,
        // which initPresenter looks up.
        return R.layout.activity_web2;
    }

    /**
     * Its methods are called by page scripts on a WebView thread rather than the UI thread.
     */
    public class JsBridge{

        @JavascriptInterface
        public void call(String clz){
            // Expects a JSON string that Gson maps onto SellerVoteBean. Only the name "goseller"
            // starts SellerActivity, with the seller id under "seller_id_key", and other names are
            // ignored. Malformed JSON makes Gson throw.
            if (NumberUtils.nullToEmpty(clz).isEmpty()) {
                return;
            }
            Gson gson=new Gson();
            SellerVoteBean contentBean=gson.fromJson(clz, SellerVoteBean.class);
            if (contentBean!=null&&contentBean.getName().equals("goseller")) {
                Intent intent = new Intent(activity, SellerActivity.class);
                intent.putExtra("seller_id_key",contentBean.getSellerid());
                startActivity(intent);
            }

        }
        @JavascriptInterface
        public void setMessage(){
            // Closes the activity whenever the page calls it.
            finish();
        }
    }

}
