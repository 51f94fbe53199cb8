package com.veltatec.jxfuser.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.BottomBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the plain (presenter-less) screens. onCreate sets the layout from getLayoutId(), binds
 * the ButterKnife views and calls initImmersionBar, initWidgets and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Tag for the logger: the simple class name. */
    protected String tag = getClass().getSimpleName();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initWidgets();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initWidgets() {
    }

    protected void initData() {
    }

    /** Status bar style: dark text on a light bar. Subclasses call super and adjust. */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /** The screen's title bar (view.BottomBar) with the given title; its left button goes back. */
    protected BottomBar createTipDialog(String title) {
        BottomBar bar = BottomBar.create(this).setTitle(title);
        View back = findViewById(R.id.leftButton);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        return bar;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
