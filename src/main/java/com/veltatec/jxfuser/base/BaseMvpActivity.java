package com.veltatec.jxfuser.base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.mvp.BaseView;
import com.veltatec.jxfuser.base.mvp.PresenterDelegate;
import com.veltatec.jxfuser.base.mvp.presenter.ReflectPresenterFactory;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.view.BottomBar;
import com.veltatec.jxfuser.view.dialog.WaitDialog;
import com.veltatec.jxfuser.view.dialog.WxShareDialog;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the app's MVP screens. onCreate sets the layout from getLayoutId(), binds the
 * ButterKnife views, creates the presenter named by the class's @CreatePresenter and attaches this
 * view to it, then calls initPresenter, initImmersionBar, initViews, initListeners and initData in
 * that order. onDestroy disposes what bindClick/addDisposable collected, detaches and drops the
 * presenter and unbinds the views.
 */
public abstract class BaseMvpActivity<V extends BaseView, P> extends AppCompatActivity implements BaseView {

    private static final String PRESENTER_STATE_KEY = "presenter_delegate_state";

    /** This screen, as the Context/Activity its code passes around. */
    protected AppCompatActivity activity;
    /** Tag for the logger: the simple class name. */
    protected String tag = getClass().getSimpleName();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private PresenterDelegate presenterDelegate;
    private Unbinder unbinder;
    private WaitDialog loadingDialog;
    private int shareTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenterDelegate = new PresenterDelegate(ReflectPresenterFactory.fromAnnotation(getClass()), this);
        presenterDelegate.setSavedState(savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        presenterDelegate.attachView(this);
        initPresenter(savedInstanceState);
        initImmersionBar();
        initViews();
        initListeners();
        initData();
    }

    /** The layout of this screen. */
    protected abstract int getLayoutId();

    /** First hook, right after the views are bound and the presenter is attached. */
    protected void initPresenter(Bundle savedInstanceState) {
    }

    /** Status bar style: dark text on a light bar. Subclasses call super and adjust. */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    /** The presenter created from @CreatePresenter, or null without the annotation. */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return presenterDelegate == null ? null : (P) presenterDelegate.getPresenter();
    }

    public Activity getContext() {
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenterDelegate != null) {
            outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.saveState());
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        dismissLoadingDialog();
        if (presenterDelegate != null) {
            presenterDelegate.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    // ---- BaseView / MvpView ----

    @Override
    public void showLoading(boolean status) {
        if (status) {
            if (isFinishing()) return;
            if (loadingDialog == null) {
                loadingDialog = new WaitDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            dismissLoadingDialog();
        }
    }

    /** Hides the loading dialog and toasts msg unless it is empty. */
    @Override
    public void showMessage(String msg, boolean showLoading) {
        showLoading(false);
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onComplete() {
        showLoading(false);
    }

    /** The MvpView error callback: handled as a message. */
    public void showError(String message, boolean flag) {
        showMessage(message, flag);
    }

    /** The MvpView completion callback: the loading dialog goes. */
    public void hideLoading() {
        showLoading(false);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ---- helpers ----

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public void showToastCenter(String msg) {
        ToastUtils.showCenterToast(msg);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Clicks on view reach action at most once a second; the subscription ends in onDestroy. */
    protected void bindClick(View view, Consumer<Object> action) {
        addDisposable(RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(action));
    }

    /** The screen's title bar (view.BottomBar) with the given title; its left button goes back. */
    protected BottomBar createBackTipDialog(String title) {
        BottomBar bar = BottomBar.create(this).setTitle(title);
        View back = findViewById(R.id.leftButton);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        return bar;
    }

    protected BottomBar createTipDialog(String title) {
        return createBackTipDialog(title);
    }

    protected BottomBar createAlertDialog(String title) {
        return createBackTipDialog(title);
    }

    protected BottomBar createConfirmDialog(String title) {
        return createBackTipDialog(title);
    }

    protected void setTitleText(String title) {
        createBackTipDialog(title);
    }

    /** A title bar found inside view rather than in the activity. */
    protected BottomBar createTipDialogOnView(View view, String title) {
        return BottomBar.create(view).setTitle(title);
    }

    /** The language (0 Chinese, 1 the second) handed to the share dialog of createShareDialog. */
    protected void setShareTarget(int shareTarget) {
        this.shareTarget = shareTarget;
    }

    /**
     * The title bar with a back button and, on its right button, a share dialog for shareInfo: the
     * callers' promotion share (url, shared_activity_title and the two image urls), which
     * WxShareDialog sends, in the language set by setShareTarget.
     */
    protected BottomBar createShareDialog(ShareInfo shareInfo, String title, int type) {
        BottomBar bar = createBackTipDialog(title);
        View share = findViewById(R.id.rightButton);
        if (share != null) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(v -> new WxShareDialog(this, type, shareInfo, shareTarget, 0).show());
        }
        return bar;
    }

    /** A tag label: text size in sp, text colour resource, padding in dp, background drawable. */
    protected TextView createTextView(String text, int textSizeSp, int colorRes, int paddingDp, int backgroundRes) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(ContextCompat.getColor(this, colorRes));
        int padding = dpToPx(paddingDp);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(backgroundRes);
        return textView;
    }

    /** Item spacing in dp around every item: left, top, right, bottom. */
    protected RecyclerView.ItemDecoration createDecoration(int leftDp, int topDp, int rightDp, int bottomDp) {
        final int left = dpToPx(leftDp);
        final int top = dpToPx(topDp);
        final int right = dpToPx(rightDp);
        final int bottom = dpToPx(bottomDp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(left, top, right, bottom);
            }
        };
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
