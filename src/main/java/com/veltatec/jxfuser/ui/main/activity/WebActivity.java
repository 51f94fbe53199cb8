/*
 * Shows a web page in a WebView inside a title-bar activity and links that page to native screens.
 * initPresenter reads the intent, which carries either a ShareInfo or separate title, URL and
 * share-URL extras, and initViews then configures the WebView and loads pageUrl. initViews uses
 * titleBar, webView and pageUrl, so it must run after initPresenter. When each page finishes,
 * injected script passes the page's seller id to JsBridge.showSource, which may show a floating
 * seller button; dispatchTouchEvent slides that button aside while the user scrolls, and a Timer
 * slides it back. Page script can also call JsBridge.setMessage with a JSON map whose "name" value
 * picks an action.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCouponActivity;
import com.veltatec.jxfuser.utils.AnalyticsManager;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.view.BottomBar;
import com.veltatec.jxfuser.view.dialog.WebShareDialog;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

public class WebActivity extends BaseMvpActivity {

    /**
     * The view fields below are looked up in initPresenter, so they stay null until it runs.
     */
    ProgressBar progressBar;

    WebView webView;

    MultiStateView multiStateView;

    ImageView sellerButton;

    /**
     * Comes from the "key_title" extra at first, then from each title the page reports; it is
     * reset to "" for blank or error-page titles.
     */
    private String pageTitle;

    private String pageUrl;
    private String shareUrl;
    private String shareImageUrl;

    /**
     * Read from "key_sina_pay" with a default of 0; onKeyDown lets the back key step through
     * WebView history only when this is -1.
     */
    private int sinaPay;

    private BottomBar titleBar;
    private String sellerId;
    /**
     * Updated on every move event, so the 10px slide threshold compares consecutive events rather
     * than the distance from the first touch.
     */
    private float downY;
    /**
     * Set once layout is done, to screen width minus the button's right edge plus half its width.
     * For example, width 1080, right 1040 and button width 80 give 80, which moves the button's
     * left edge from 960 to 1040, leaving half of it past the screen edge.
     */
    private int buttonSlideX;
    /**
     * True while the button is in place; it turns false when the slide-out starts, so later move
     * events don't restart it, and ShowButtonTask sets it true again.
     */
    private boolean canAnimate = true;
    /**
     * A new Timer is made on each qualifying ACTION_UP; it is cancelled by a fresh touch within a
     * second, or in onDestroy.
     */
    private Timer touchTimer;
    private long lastTouchTime;

    /**
     * Non-null only when the intent carried one; it then supplies the URLs and share data, and its
     * contentEnabled flag controls link handling in shouldOverrideUrlLoading.
     */
    private ShareInfo shareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webview);
        multiStateView = findViewById(R.id.multiStateView);
        sellerButton = (ImageView) findViewById(R.id.seller_button);
        sellerButton.setVisibility(View.GONE);
        // The BottomBar returned here serves as the title bar; its left and right clicks go back
        // in history or close the screen.
        BottomBar bottomBar = createBackTipDialog("");
        bottomBar.setLeftAndRightClickListener(view -> goBackOrFinish(view));
        titleBar = bottomBar;

        Intent intent = getIntent();
        sinaPay = intent.getIntExtra("key_sina_pay", 0);
        shareInfo = (ShareInfo) intent.getSerializableExtra("key_share_info");
        if (shareInfo != null) {
            // Type 1 pages load the URL from getArticleUrlUserKey, and every other type loads the
            // plain url field.
            if (shareInfo.type == 1) {
                pageUrl = shareInfo.getArticleUrlUserKey();
            } else {
                pageUrl = shareInfo.url;
            }
            shareUrl = shareInfo.shareUrl;
            String content = shareInfo.shareContent   ;
            shareImageUrl = shareInfo.shareImageUrl;
            // Fills shareInfo.shareImageBit, possibly on a background thread, so it may still be
            // empty when the share dialog first opens.
            loadShareImage();

            BottomBar titleBar = this.titleBar;

            titleBar.setCenterIcon(R.drawable.ic_share_normal);
            // The share icon shows a dialog built from the intent's ShareInfo, not the fixed one
            // in showShareDialog.
            titleBar.setCenterAndRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebShareDialog dialog = new WebShareDialog(activity);
                    dialog.setShareInfo(shareInfo);
                    dialog.show();
                }
            });
        } else {
            // Without a ShareInfo these extras may be absent, and a null pageTitle makes initViews
            // show the loading text.
            pageTitle = intent.getStringExtra("key_title");
            pageUrl = intent.getStringExtra("key_url");
            shareUrl = intent.getStringExtra("key_share_url");
        }
        Logger.d("url:" + pageUrl + " shareUrl:" + shareUrl);
        AnalyticsManager.getInstance().onWebView(this, pageUrl);
    }

    /**
     * Uses the launcher icon when shareImageUrl is empty. Otherwise it downloads a 50dp square
     * bitmap on a new thread, because FutureTarget.get blocks. Either failure path falls back to
     * the icon, while a null result leaves shareImageBit unchanged.
     */
    private void loadShareImage() {
        final Bitmap defLogo = BitmapFactory.decodeResource(AppUtils.getResources(), R.mipmap.launcher_icon);
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareInfo.shareImageBit = defLogo;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap b = null;
                    FutureTarget<Bitmap> target = Glide.with(WebActivity.this)
                            .asBitmap()
                            .load(shareImageUrl)
                            .submit(DensityUtils.dp2px(50.0F), DensityUtils.dp2px(50.0F));
                    try {
                        b = target.get();
                        if (b != null) {
                            shareInfo.shareImageBit = b;
                        }
                    } catch (InterruptedException e) {
                        Logger.d("InterruptedException", e);
                        shareInfo.shareImageBit = defLogo;
                    } catch (ExecutionException e1) {
                        Logger.d("ExecutionException", e1);
                        shareInfo.shareImageBit = defLogo;
                    }
                    // Runs on success and on failure, so the Glide request is released either way.
                    Glide.with(WebActivity.this).clear(target);//释放资源
                }
            }).start();
        }
    }

    private void goBackOrFinish(View view) {
        // The null check covers calls after onDestroy has released the WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initViews() {
        // Shows the loading text until the page reports its own title through onReceivedTitle.
        this.titleBar.setTitle(StringUtils.isEmpty(pageTitle) ? getString(R.string.loading) + "..." : "" + pageTitle);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //SINGLE_COLUMN类型自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置WebView的显示模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // Connectivity is checked only once, here, so the cache mode stays fixed for the life of
        // this screen.
        if (AppUtils.isNetworkConnected(this)) {
            //有网络时使用默认缓存策略，无网络时只使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page script reaches JsBridge as window.android; the onPageFinished script relies on this
        // name.
        webView.addJavascriptInterface(new JsBridge(), "android");

        webSettings.setDomStorageEnabled(true); //DOM Storage Api功能
        webSettings.setDatabaseEnabled(true); //Database Storage Api功能
        webSettings.setDefaultTextEncodingName("utf-8"); //编码
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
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
                    // Progress 100 hides the bar here; onPageFinished hides it too.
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
                Log.d("title", "" + title + " title:" + pageTitle);
                // The title "about:blank" and the error-page title both blank the bar; any other
                // title is passed through StringTranslator first.
                if (!"about:blank".equals(title) && !"网页无法打开".equals(title)) {
                    pageTitle = title;
                    titleBar.setTitle(StringTranslator.translate(pageTitle));
                } else {
                    titleBar.setTitle("");
                    pageTitle = "";
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                //把页面中的商家id回传给showSource
                view.loadUrl("javascript:window.android.showSource(document.getElementById('sellerid').innerText);");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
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

                // Only host-lookup, connect and timeout errors switch to the no-network empty
                // state; its button reloads pageUrl through onEmptyClick.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                        || errorCode == WebViewClient.ERROR_CONNECT
                        || errorCode == WebViewClient.ERROR_TIMEOUT
                        ) {
                    view.loadUrl("");
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    multiStateView.setImgEmptyIcon(R.mipmap.no_network_icon);
                    multiStateView.setTextEmptyContent(getString(R.string.user_net_tips) + "!");
                    multiStateView.setTextEmptyBtn(getString(R.string.check_network));
                    titleBar.setTitle("");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error, and no error state is shown.
                handler.cancel();
                Logger.d("onReceivedSslError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("dev", "url:" + url);
                if (StringUtils.isEmpty(url)) {
                    return true;
                }
                if (url.startsWith("tel:")) {
                    AppUtils.dialUri(url);
                } else if (url.startsWith("mailto:")) {
                    AppUtils.sendEmail(activity, url);
                } else if (shareInfo == null || !shareInfo.contentEnabled) {
                    if (url.indexOf("jxfuser://openseller") >= 0) {
                        int sellerIdIndex = url.indexOf("sellerid=");
                        int goodsIdIndex = url.indexOf("productid=");
                        int end = url.indexOf("&", sellerIdIndex + "sellerid=".length());
                        String goodsId = "";
                        if(goodsIdIndex >=0) {
                            int goodsEnd = url.indexOf("&", goodsIdIndex);
                            goodsId = url.substring(goodsIdIndex + "productid=".length(), goodsEnd >= 0 ? goodsEnd : url.length());
                        }
                        if(sellerIdIndex >=0) {
                            String sellerId = url.substring(sellerIdIndex + "sellerid=".length(), end >= 0 ? end : url.length());

                            openSellerPage(sellerId,goodsId);
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                }
                return true;
            }

        });
        webView.loadUrl(pageUrl);
    }

    @Override
    public void initListeners() {
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                if (progressBar == null) {
                    return;
                }
                // Resets the bar before reloading; onPageStarted makes it visible again.
                progressBar.setProgress(0);

                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                webView.loadUrl(pageUrl);
            }

        });
        // Same reload as the error listener; this one serves the no-network empty state set in
        // onReceivedError.
        multiStateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(0);

                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                webView.loadUrl(pageUrl);
            }
        });
        sellerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sellerId is set only by showSource for positive ids, so the button does nothing
                // before a page reports one.
                if (!StringUtils.isEmpty(sellerId)) {
                    openSellerPage(sellerId, "");
                }
            }
        });
    }

    //商家按钮滑回原位
    private class ShowButtonTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    canAnimate = true;
                    AnimationBuilder viewAnimator = ViewAnimator.animate(sellerButton);
                    viewAnimator.translationX(buttonSlideX, 0);
                    viewAnimator.alpha(0.5f, 1);
                    viewAnimator.duration(300);
                    viewAnimator.start();
                }
            });
        }
    }

    //滑动时把商家按钮移到屏幕边缘，松手1秒后再移回
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the button is hidden, touches pass straight through and no timers are created.
        if (sellerButton.getVisibility() == View.GONE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch within a second of the last release cancels the pending slide-back,
                // so the button stays aside while scrolling continues.
                if ((System.currentTimeMillis() - lastTouchTime) < 1000) {
                    touchTimer.cancel();
                }
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a vertical change of more than 10px between consecutive events counts as
                // scrolling.
                if (Math.abs(downY - ev.getY()) > 10) {
                    if (canAnimate) {
                        canAnimate = false;
                        AnimationBuilder viewAnimator = ViewAnimator.animate(sellerButton);
                        viewAnimator.translationX(0, buttonSlideX);
                        viewAnimator.alpha(1, 0.5f);
                        viewAnimator.duration(300);
                        viewAnimator.start();
                    }
                }
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A slide-back is scheduled only if the button actually slid out during this
                // gesture.
                if (!canAnimate) {
                    lastTouchTime = System.currentTimeMillis();
                    touchTimer = new Timer();
                    touchTimer.schedule(new ShowButtonTask(), 1000);
                }
                break;
        }
        // The event always reaches the normal dispatch, so the page still scrolls.
        return super.dispatchTouchEvent(ev);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    }

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Loads an empty page and clears history before detaching and destroying the WebView;
			// setting it to null afterwards lets later null checks skip it.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();

			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		// Cancelling here keeps a pending slide-back from touching the button after the screen is
		// gone.
		if (touchTimer != null) {
			touchTimer.cancel();
			touchTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && (sinaPay == -1)) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Passes a type-page value of "1" with the ids; productId is "" when the button or a link
     * carried none.
     */
    private void openSellerPage(String sellerId,String productId) {
        Intent intent = new Intent(WebActivity.this, SellerActivity.class);
        intent.putExtra("seller_id_key", sellerId);
        intent.putExtra("sellre_goods_id_key", productId);
        intent.putExtra("sellre_goods_type_page","1");
        startActivity(intent);
    }
    /**
     * The dialog is built once with fixed text and the launcher icon, and is reused afterwards;
     * shareUrl falls back to the default address when it is empty.
     */
    private void showShareDialog() {
        if (shareDialog == null) {

            ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = "【示例平台】海量现金红包等您来拿，最高可领30元现金红包";
            shareInfo.shareContent = "你点单我买单，新用户红包大转盘等你来玩";
            shareInfo.shareUrl = AppUtils.defaultIfEmpty(shareUrl, "http://www.shop.example/html/index.html");
            shareInfo.shareImageBit = BitmapFactory.decodeResource(AppUtils.getResources(), R.mipmap.launcher_icon);
            shareDialog = new WebShareDialog(activity);
            shareDialog.setShareInfo(shareInfo);
        }
        shareDialog.show();
    }

    private WebShareDialog shareDialog;

    public class JsBridge {
        /**
         * Holds the "name" value of the latest message; handleAction reads it right after it is
         * set.
         */
        private String action;

        @JavascriptInterface
        public void setMessage(String msg) {
            try {
                Logger.d("setMessage：" + msg);
                Logger.json(msg);
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                // Expects a flat JSON object of strings; a null or empty result is ignored, and
                // parse errors are caught and logged below.
                Map<String, String> map = GsonUtils.fromJsonPlain(msg, type);
                if (map == null || map.size() <= 0) {
                    return;
                }
                action = map.get("name");
                handleAction();
            } catch (Exception e) {
                Logger.e(e, "e");
            }
        }

        private void handleAction() {
            try {
                // "share" opens the fixed share dialog, "openbonus" opens the coupon list and
                // "gohome" closes this screen; any other name does nothing.
                if ("share".equals(action)) {
                    runOnUiThread(() -> showShareDialog());
                } else if ("openbonus".equals(action)) {
                    Intent intent = new Intent(activity, MyCouponActivity.class);
                    activity.startActivity(intent);
                } else if ("gohome".equals(action)) {
                    finish();
                }
            } catch (Exception e) {
                Logger.e(e, "e");
            }
        }



        @JavascriptInterface()
        public void showSource(final String sellerId) {

            System.out.println((Looper.getMainLooper() == Looper.myLooper())+"====>sellerid=" + sellerId);
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // Only an id that converts to a positive int shows the button; any other
                       // value hides it, so each new page updates it.
                       if (NumberUtils.stringToInt(sellerId) > 0) {
                           WebActivity.this.sellerId = sellerId;
                           sellerButton.setVisibility(View.VISIBLE);
                           // The button's position and width are known only after layout, so the
                           // slide distance is computed in a one-time global-layout listener that
                           // removes itself.
                           sellerButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                               @Override
                               public void onGlobalLayout() {
                                   buttonSlideX = ScreenUtils.getScreenWidth(activity) - sellerButton.getRight() + sellerButton.getWidth()/2 ;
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
}
