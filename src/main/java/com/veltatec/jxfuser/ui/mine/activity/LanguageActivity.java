/*
 * Lets the user pick between Chinese and Uyghur. The first check marks come from the stored
 * languageStr flag, which counts a missing value as Chinese. Tapping either row moves the check
 * mark, posts the string 打开首页 on the default event bus and schedules the language switch. The
 * right title button is hidden here, though it gets a save label and a toast handler.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.MinePresenter;
import com.veltatec.jxfuser.utils.LanguageUtils;
import com.brilerio.myutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;

@CreatePresenter(MinePresenter.class)
public class LanguageActivity extends BaseMvpActivity<MvpView, MinePresenter> implements MvpView {

    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.chinese_view)
    ImageView chineseView;
    @BindView(R.id.uyghur_view)
    ImageView uyghurView;
    @BindView(R.id.ll_chinese_view)
    View llChineseView;
    @BindView(R.id.ll_uyghur_view)
    View llUyghurView;

    /**
     * The selected icon (ic_language_checked) moves to Chinese, and ic_language_unchecked marks the other option. The
     * bus call comes before the language switch, which runs after 500 ms.
     */
    private void switchToChinese(View visibility) {
        chineseView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_language_checked ,null));
        uyghurView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_language_unchecked ,null));
        EventBus.getDefault().post("打开首页");
        LanguageUtils.switchLanguageDelayed(getContext(), true, 500);
    }

    /**
     * Works like switchToChinese, with the two icons swapped and false passed to the delayed
     * switch.
     */
    private void switchToUyghur(View visibility) {
        chineseView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_language_unchecked ,null));
        uyghurView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_language_checked ,null));
        EventBus.getDefault().post("打开首页");
        LanguageUtils.switchLanguageDelayed(getContext(), false, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        createBackTipDialog(getString(R.string.title_language));
        // Hidden before its text and listener are set, so the save handler is attached but not
        // shown.
        title_tv_right.setVisibility(View.GONE);
        title_tv_right.setText(getString(R.string.title_right_save));
        title_tv_right.setOnClickListener(v -> { ToastUtils.showShortToast("save"); });

        llChineseView.setOnClickListener(v -> {
            switchToChinese(v);
        });

        llUyghurView.setOnClickListener(v -> {
            switchToUyghur(v);
        });

        // true stands for Chinese and decides which icon is drawn as checked; with no stored
        // value, Chinese is shown as selected.
        boolean isChinese = SpUtils.getBoolean(this, "languageStr", true);

        chineseView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), isChinese ? R.drawable.ic_language_checked : R.drawable.ic_language_unchecked ,null));
        uyghurView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),isChinese ? R.drawable.ic_language_unchecked : R.drawable.ic_language_checked ,null));
    }

    @Override
    public void onDataLoaded(int errorCode, String message) {

    }
}
