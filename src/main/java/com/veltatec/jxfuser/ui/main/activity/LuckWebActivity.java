package com.veltatec.jxfuser.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.utils.AnalyticsManager;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.view.BottomBar;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class LuckWebActivity extends BaseMvpActivity {

    private BottomBar titleBar;
    private String pageTitle;
    private ShareInfo shareInfo;

    ProgressBar progressBar;

    WebView webView;

    MultiStateView stateView;

    ImageView sellerButton;

    /**
     * True while the seller button rests in place, and false from the moment a scroll slides it
     * out until HideButtonTask brings it back. It is read and written only on the UI thread.
     */
    private boolean sellerButtonVisible = true;
    /**
     * Distance in pixels the button moves right when slid out; showSource computes it after
     * layout.
     */
    private int buttonOffset;
    private String sellerId;
    /**
     * Pending restore of the button. A new Timer replaces it on every lift while the button is
     * out, and it is cancelled by a quick new touch or in onDestroy.
     */
    private Timer hideTimer;
    /**
     * Time of the last lift that scheduled a restore, used to tell whether that restore may still
     * be pending.
     */
    private long lastTouchTime;
    private float lastTouchY;

    /**
     * goodsId may be empty, as it is when the floating button opens the page.
     */
    private void openSellerPage(String sellerId, String goodsId) {
        Intent intent = new Intent(this, SellerActivity.class);
        intent.putExtra("seller_id_key", sellerId);
        intent.putExtra("sellre_goods_id_key", goodsId);
        intent.putExtra("sellre_goods_type_page", "1");
        startActivity(intent);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        stateView = (MultiStateView) findViewById(R.id.stateView);
        sellerButton = (ImageView) findViewById(R.id.but_seller);
        sellerButton.setVisibility(View.GONE);

        Intent intent = getIntent();
        int type = intent.getIntExtra("key_share_type", 0);
        // The intent must carry a ShareInfo here, because its url is read below, in initViews and
        // by both reload listeners.
        shareInfo = (ShareInfo) intent.getSerializableExtra("key_share_info");
        setShareTarget(intent.getIntExtra("key_num", 0));
        // The bar returned by createShareDialog is kept as titleBar, and every title update in
        // this class goes through it.
        titleBar = createShareDialog(shareInfo, "", type);

        // Type 1 reports through AnalyticsManager.onSignWebView instead of onWebView.
        if (type == 1) {
            AnalyticsManager.getInstance().onSignWebView(this, shareInfo.url);
        } else {
            AnalyticsManager.getInstance().onWebView(this, shareInfo.url);
        }
    }

    @Override
    public void initViews() {
        // pageTitle is still empty on first display, so this shows the loading text followed by
        // three dots until onReceivedTitle fills it in.
        titleBar.setTitle(StringUtils.isEmpty(this.pageTitle) ? getString(R.string.loading_title) + "..." : "" + this.pageTitle);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on. Compatibility mode lets an HTTPS
            // page load some HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Registered as "android", which is the name the script injected in onPageFinished calls
        // as window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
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
                Logger.d("newProgress：" + newProgress);
                try {
                    if (progressBar == null) {
                        return;
                    }
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden; onPageStarted shows it again for the next load.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.e(e, "E");
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d(title + " title:" + pageTitle);
                // A blank page or the fixed error title clears both the bar and pageTitle, so the
                // next real title can be taken.
                if ("about:blank".equals(title) || "网页无法打开".equals(title)) {
                    titleBar.setTitle("");
                    pageTitle = "";
                } else {
                    // Only the first title after pageTitle was cleared is used, so later pages
                    // keep it. For example, loading page "A" and then following a link to page "B"
                    // leaves the bar showing "A".
                    if (TextUtils.isEmpty(pageTitle)) {
                        pageTitle = title;
                        titleBar.setTitle(StringTranslator.translate(pageTitle));
                    }
                }
            }

        });

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (progressBar == null)
                    return;
                progressBar.setVisibility(View.GONE);
                // Reads the innerText of the element with id 'sellerid' and passes it to
                // JsBridge.showSource. On a page without that element, getElementById returns null
                // and the script throws, so showSource is not called and the button keeps whatever
                // state the previous page gave it.
                webView.loadUrl("javascript:window.android.showSource(document.getElementById('sellerid').innerText);");
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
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
                // Only host lookup, connection and timeout failures switch to the empty state;
                // other errors leave the view as it is. The empty state's button reloads through
                // onEmptyClick.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    view.loadUrl("");
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    stateView.setImgEmptyIcon(R.drawable.placeholder_empty);
                    stateView.setTextEmptyContent(getString(R.string.loading_err) + "!");
                    stateView.setTextEmptyBtn(getString(R.string.loading_reload));
                    titleBar.setTitle("");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The error is only logged; what happens to the load is left to the default
                // WebViewClient handling.
                super.onReceivedSslError(view, handler, error);
                Logger.d("onReceivedSslError");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("huang", "url:" + url);
                // Every path returns true, so the WebView never loads a request by itself. Plain
                // links are loaded explicitly in the last branch, and an empty url is dropped.
                if (StringUtils.isEmpty(url)) {
                    return true;
                }
                final String TEL_PREFIX = "tel:";
                if (url.startsWith(TEL_PREFIX)) {
                    AppUtils.dialUri(url);
                } else if (url.startsWith("mailto:")) {
                    AppUtils.sendEmail(activity, url);
                } else {
                    if (url.indexOf("jxfuser://openseller") >= 0) {
                        int sellerIdIndex = url.indexOf("sellerid=");
                        int goodsIdIndex = url.indexOf("productid=");
                        int paramsIndex = url.indexOf("&", sellerIdIndex);
                        String goodsId = "";
                        if (goodsIdIndex >= 0) {
                            int goodsIdStart = goodsIdIndex + "productid=".length();
                            int goodsIdEnd = url.indexOf("&", goodsIdStart);
                            goodsId = url.substring(goodsIdStart, goodsIdEnd >= 0 ? goodsIdEnd : url.length());
                        }
                        if (sellerIdIndex >= 0) {
                            // without a following "&" the seller id runs to the end of the url
                            int sellerIdEnd = paramsIndex > sellerIdIndex ? paramsIndex : url.length();
                            String sellerId = url.substring(sellerIdIndex + "sellerid=".length(), sellerIdEnd);
                            openSellerPage(sellerId, goodsId);
                        }
                    } else {
                        // 在当前的webview中跳转到新的url
                        webView.loadUrl(url);
                    }
                }
                return true;
            }
        });
        webView.loadUrl(this.shareInfo.url);
    }


    @Override
    public void initListeners() {
        // Both the error reload and the empty-state button reset the progress bar, show the
        // content again and reload the original shareInfo url, not the page the user had navigated
        // to.
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(0);
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                webView.loadUrl(shareInfo.url);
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
                webView.loadUrl(shareInfo.url);
            }
        });

        sellerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sellerId is set only by showSource, when the page has reported an id above zero.
                if (!StringUtils.isEmpty(sellerId)) {
                    openSellerPage(sellerId, "");
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the button is hidden there is nothing to animate, so events go straight through.
        if (sellerButton.getVisibility() == View.GONE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch within a second of the last lift cancels the pending restore, so the
                // button stays out while the user keeps scrolling.
                if ((System.currentTimeMillis() - lastTouchTime) < 1000) {
                    hideTimer.cancel();
                }
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move of more than 10 pixels since the previous event counts as scrolling. It
                // slides the button right by buttonOffset and fades it to half opacity, and the
                // flag keeps this to once per slide-out.
                if (Math.abs(lastTouchY - ev.getY()) > 10) {
                    if (sellerButtonVisible) {
                        sellerButtonVisible = false;
                        AnimationBuilder animator = ViewAnimator.animate(sellerButton);
                        animator.translationX(0, buttonOffset);
                        animator.alpha(1, 0.5f);
                        animator.duration(300);
                        animator.start();
                    }
                }
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Each lift while the button is out schedules a restore one second later on a new
                // Timer.
                if (!sellerButtonVisible) {
                    lastTouchTime = System.currentTimeMillis();
                    hideTimer = new Timer();
                    hideTimer.schedule(new HideButtonTask(), 1000);
                }
                break;
        }

        // Every event still reaches super, so the WebView scrolls and receives taps as normal.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is emptied, cleared of history and detached from its parent before it is
            // destroyed, then the field is nulled. The timer is cancelled so no restore runs after
            // the activity is gone.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the activity only when there is no earlier
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luck_web;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Page JavaScript calls these methods on a thread other than the UI thread, so anything that
     * touches views has to be posted to it, as showSource does.
     */
    public class JsBridge {
        @JavascriptInterface
        public void setChinese(int chinese) {
            // Forwards the page's value to setShareTarget, the same call initPresenter makes with
            // the key_num extra.
            setShareTarget(chinese);
        }

        @JavascriptInterface
        public void setMessage() {
            // Lets the page close this activity.
            finish();
        }


        @JavascriptInterface
        public void showSource(final String sellerid) {
            System.out.println((Looper.getMainLooper() == Looper.myLooper()) + "====>sellerid=" + sellerid);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The text is accepted only when NumberUtils turns it into a number above
                    // zero; otherwise the button is hidden.
                    int id = NumberUtils.stringToInt(sellerid);
                    if (id > 0) {
                        sellerId = sellerid;
                        sellerButton.setVisibility(View.VISIBLE);
                        // getRight and getWidth mean something only after the now visible button
                        // has been laid out, so the offset is computed in a listener that removes
                        // itself after one call. For example, screen 1080, right edge 1040 and
                        // width 120 give 1080 - 1040 + 60 = 100, which pushes half the button past
                        // the screen edge.
                        sellerButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                buttonOffset = ScreenUtils.getScreenWidth(activity) - sellerButton.getRight() + sellerButton.getWidth() / 2;
                                sellerButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    } else {
                        sellerButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Runs on the Timer's thread and posts to the UI thread. There it reverses the slide-out,
     * returning to translation 0 and full opacity over 300 ms, and marks the button as resting
     * again.
     */
    private class HideButtonTask extends TimerTask {
        @Override
        public void run() {
            LuckWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sellerButtonVisible = true;
                    AnimationBuilder animator = ViewAnimator.animate(sellerButton);
                    animator.translationX(buttonOffset, 0);
                    animator.alpha(0.5f, 1);
                    animator.duration(300);
                    animator.start();
                }
            });
        }
    }
}
