/*
 * Runs the errand entry screen: a two-tab header with an animated underline, a title bar, and a
 * place-order button that opens ErrandPlayOrderActivity. No ViewPager sits behind the tabs, so
 * each title's click handler moves the MagicIndicator itself. The @BindView fields are filled by
 * the generated binding, and buildNavigator and initListeners read them, so binding must happen
 * before either runs.
 */
package com.veltatec.jxfuser.ui.errand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.view.BottomBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@CreatePresenter(ErrandPresenter.class)
public class ErrandActivity extends BaseMvpActivity<MvpView, ErrandPresenter> implements MvpView {


    @BindView(R.id.magic)
    MagicIndicator magic;

    @BindView(R.id.title)
    View view;

    @BindView(R.id.place_order_tv)
    TextView place_order_tv;


    private void dummy(Object o) {
    }

    /**
     * Click target for place_order_tv; it opens the order screen on top of this one and passes no
     * extras.
     */
    private void startPlayOrder(Object o) {
        startActivity(new Intent(this, ErrandPlayOrderActivity.class));
    }

    private void buildNavigator() {
        final String[] mTitles = new String[]{"帮我送", "帮我取"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of sizing
        // each to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is 2dp high and 37dp wide, converted to pixels for the screen's
                // density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 37));
                indicator.setColors(context.getResources().getColor(R.color.color_333));
                indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_xian));
                // Normal and selected colours are the same resource, so the title text does not
                // change when a tab is chosen and only the underline shows which one is current.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_xian));
                simplePagerTitleView.setOnClickListener((v) -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                // With no pager attached, a tap drives the indicator directly: it selects the
                // page, then reports a scroll at that position with offset 0, which settles the
                // underline fully under the tapped title. For example, tapping index 1 moves the
                // line under the second title.
                magic.onPageSelected(index);
                magic.onPageScrolled(index, 0, 0);
            }
        });
        magic.setNavigator(commonNavigator);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        BottomBar bar = createTipDialogOnView(view, "小蚁快送");
        bar.setCenterIcon(R.drawable.back);
        bar.setCenterAndRightClickListener(this::dummy);
    }

    @Override
    public void onDataLoaded(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_errand;
    }

    @Override
    public void initViews() {
        buildNavigator();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The base listeners are wired first, then the place-order text is routed to
        // startPlayOrder.
        bindClick(place_order_tv, this::startPlayOrder);
    }
}
