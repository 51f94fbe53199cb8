package com.veltatec.jxfuser.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilerio.myutils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.veltatec.jxfuser.base.mvp.BaseView;
import com.veltatec.jxfuser.base.mvp.PresenterDelegate;
import com.veltatec.jxfuser.base.mvp.presenter.ReflectPresenterFactory;
import com.veltatec.jxfuser.view.dialog.WaitDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the app's MVP fragments. onCreateView inflates getLayoutId() into rootView and binds the
 * ButterKnife views; onViewCreated attaches the presenter named by @CreatePresenter and calls
 * initView, initListeners and initData. loadData runs right after them, or, when isLazyLoad() is
 * true, on the first onResume. Every onResume ends with onFragmentResume.
 */
public abstract class BaseMvpFragment<V extends BaseView, P> extends Fragment implements BaseView {

    private static final String PRESENTER_STATE_KEY = "presenter_delegate_state";

    /** The host activity, set in onAttach. */
    protected FragmentActivity activity;
    /** The inflated layout. */
    protected View rootView;
    /** Tag for the logger: the simple class name. */
    protected String tag = getClass().getSimpleName();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private PresenterDelegate presenterDelegate;
    private Bundle presenterState;
    private Unbinder unbinder;
    private WaitDialog loadingDialog;
    private boolean lazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterState = savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_STATE_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) rootView = view;
        presenterDelegate = new PresenterDelegate(ReflectPresenterFactory.fromAnnotation(getClass()), getContext());
        presenterDelegate.setSavedState(presenterState);
        presenterDelegate.attachView(this);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lazyLoaded = false;
        initView();
        initListeners();
        initData();
        if (!isLazyLoad()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad() && !lazyLoaded && rootView != null) {
            lazyLoaded = true;
            loadData();
        }
        onFragmentResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenterDelegate != null) {
            outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.saveState());
        } else if (presenterState != null) {
            outState.putBundle(PRESENTER_STATE_KEY, presenterState);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
        dismissLoadingDialog();
        if (presenterDelegate != null) {
            presenterState = presenterDelegate.saveState();
            presenterDelegate.onDestroy();
            presenterDelegate = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    // ---- hooks ----

    /** The fragment's layout; 0 inflates nothing. */
    public int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /** true: loadData waits for the first onResume. */
    protected boolean isLazyLoad() {
        return false;
    }

    protected void loadData() {
    }

    /** Called at the end of every onResume. */
    protected void onFragmentResume() {
    }

    /** true: the fragment is registered with the default EventBus while its view exists. */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /** true: the fragment's layout carries its own state view (the base keeps none). */
    protected boolean isStateViewEnabled() {
        return false;
    }

    // ---- members the subclasses call ----

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return presenterDelegate == null ? null : (P) presenterDelegate.getPresenter();
    }

    protected View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Clicks on view reach action at most once a second, while the fragment's view exists. */
    protected void bindClick(View view, Consumer<Object> action) {
        addDisposable(RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(action));
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    // ---- BaseView / MvpView ----

    @Override
    public void showLoading(boolean status) {
        if (status) {
            if (activity == null || activity.isFinishing() || !isAdded()) return;
            if (loadingDialog == null) {
                loadingDialog = new WaitDialog(activity);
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
}
