/*
 * Shows one blind-box promotion: initViews reads the promotion id from the launching Intent and
 * asks the presenter for its detail, and onDataLoaded parses each reply by its what code. A code-0
 * reply becomes a UserBlindBoxViewBean. Its promotion view is kept in promotionView and shareInfo,
 * and it feeds the adapter's stock, flag and tip, the count line, the scrolling barrage and the
 * type list; the rules button reads it later. A code-1 reply, asked for by the prize button, lists
 * the user's goods in a dialog. After every code-0 reply the handler opens a share dialog, and an
 * OK result for request code 1 reloads the detail.
 */
package com.veltatec.jxfuser.ui.main.blind_box;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.main.blind_box.adapter.BoxPromotionAdapter;
import com.veltatec.jxfuser.ui.main.blind_box.bean.BoxPromotionTypesBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.ChildrenBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.SummaryLampsBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBlindBoxViewBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxGoodsBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxPromotionView;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.DialogUtils;
import com.veltatec.jxfuser.utils.barrage.BarrageMessage;
import com.veltatec.jxfuser.utils.barrage.BarrageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
@CreatePresenter(InfoDataPresenter.class)
public class SurpriseBlindBoxActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {

    @BindView(R.id.activity_rules_tv)
    TextView activity_rules_tv;
    @BindView(R.id.my_prize_tv)
    TextView my_prize_tv;
    @BindView(R.id.surprise_blind_box_rv)
    RecyclerView surprise_blind_box_rv;
    @BindView(R.id.surprise_blind_box_num)
    TextView surprise_blind_box_num;
    @BindView(R.id.mBarrageView)
    BarrageView mBarrageView;

    /**
     * Read once in initViews from the "promotion_id" extra and reused for every detail and goods
     * request; stays null when there is no Intent or no such extra.
     */
    private String promotionId;

    private BoxPromotionAdapter adapter;

    /**
     * Promotion view from the last successful code-0 reply; null until then, and the rules button
     * does nothing while it is null.
     */
    private UserBoxPromotionView promotionView;
    /**
     * Built from promotionView by buildShareInfo; null until a successful code-0 reply carries a
     * promotion view.
     */
    private ShareInfo shareInfo;

    /**
     * Opens the share dialog on the main thread for any message. onDataLoaded posts one after each
     * code-0 reply, so the dialog follows the detail even when parsing failed; an empty ShareInfo
     * is used if none was built yet.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareInfo si = shareInfo == null ? new ShareInfo() : shareInfo;
            createShareDialog(si, getString(R.string.join_the_ranking_list), 0);
        }
    };

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            promotionId = intent.getStringExtra("promotion_id");
        }
        // Called even when promotionId is null, so the presenter receives whatever the extra held.
        getPresenter().loadPromotionDetail(promotionId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surprise_blind_box;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the view with id view_status_bar below the status bar and asks for dark status-bar
        // text.
        ImmersionBar.with(this).titleBar(R.id.view_status_bar)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initListeners() {
        // throttleFirst lets the first click through and drops the rest within one second, so a
        // double tap sends one request or opens one dialog.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(my_prize_tv) //我的奖品
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPrizeClick));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(activity_rules_tv)//活动玩法
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onRulesClick));
    }

    /**
     * Opens the rules dialog from the last loaded promotion view; taps before the first successful
     * detail load are ignored.
     */
    private void onRulesClick(Object obj) throws Exception {
        if (promotionView == null) {
            return;
        }

        DialogUtils.showPromotionDialog(activity, promotionView);
    }

    /**
     * Requests the goods list only when UserInfo.isLoginSkip1 returns true; the reply comes back
     * to onDataLoaded as code 1.
     */
    private void onPrizeClick(Object obj) throws Exception {
        if (UserInfo.isLoginSkip1(activity))
            getPresenter().loadPromotionGoods(promotionId);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The adapter is attached with no data and no layout manager; showPromotionTypes picks the
        // layout manager once the types arrive.
        adapter = new BoxPromotionAdapter(activity, activity);
        surprise_blind_box_rv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data for request code 1 reloads the detail, which refreshes the
        // count, flags, barrage and type list.
        if (data != null && (resultCode == RESULT_OK) && (requestCode == 1)) {
            getPresenter().loadPromotionDetail(promotionId);
        }

    }

    @Override
    public void onDataLoaded(int what, String data) {

        switch (what) {
            case 0:
                UserBlindBoxViewBean bean = GsonUtils.fromJson(data, UserBlindBoxViewBean.class);
                if (bean != null) {
                    if ("ok".equalsIgnoreCase(bean.getResult())) {
                        // Status "0" with a message shows that message in a dialog, but the view
                        // below is still filled; the same status string also goes to the adapter
                        // as its enabled flag.
                        if (bean.getStatus().equalsIgnoreCase("0")) {
                            if (!TextUtils.isEmpty(bean.getMsg()))
                                DialogUtils.showMessageDialog(this, bean.getMsg());
                        }
                        promotionView = bean.getUser_bbox_promotion_view();
                        if (promotionView != null) {
                            shareInfo = buildShareInfo(promotionView);

                            // user_voretime is turned into text once and used both as the
                            // adapter's stock and as the count in the header line.
                            String vc = String.valueOf(promotionView.getUser_voretime());
                            adapter.setStock(vc);
                            adapter.setEnabledFlag(bean.getStatus());
                            adapter.setTipMessage(bean.getMsg());
                            // The count line is only made visible and filled for a logged-in user.
                            if (UserInfo.isLogin())
                                showSurpriseCount(vc);
                            if (!promotionView.getSummary_lamps().isEmpty())
                                showBarrages(promotionView.getSummary_lamps());

                            if (!promotionView.getBboxPromotionTypes().isEmpty()) {
                                showPromotionTypes(promotionView.getBboxPromotionTypes());
                            }
                        }

                    } else {
                        if (!TextUtils.isEmpty(bean.getTips())) {
                            DialogUtils.showMessageDialog(this, bean.getTips());
                        }
                    }
                }
                // Posted whatever the reply held, including a null parse or a non-ok result.
                handler.sendEmptyMessage(0);
                break;
            case 1:
                UserBoxGoodsBean bbgbean = GsonUtils.fromJson(data, UserBoxGoodsBean.class);
                if (bbgbean != null) {
                    // An ok goods reply shows its list in a dialog; otherwise any non-empty tips
                    // are shown instead.
                    if (bbgbean.getResult().equalsIgnoreCase("ok")) {
                        DialogUtils.showBoxGoodsDialog(this, bbgbean.getUser_bbox_goods_list());
                    } else {
                        String tips = bbgbean.getTips();
                        if (!TextUtils.isEmpty(tips))
                            DialogUtils.showMessageDialog(this, tips);
                    }
                }
                break;
        }
    }

    /**
     * Copies the title and prefixes both image paths with UserApp.getImageBase(); the share page
     * address is fixed and does not depend on the promotion.
     */
    private ShareInfo buildShareInfo(UserBoxPromotionView promotionView) {
        ShareInfo si = new ShareInfo();
        si.shared_activity_title = promotionView.getShared_activity_title();
        si.mini_program_image_url = UserApp.getImageBase() + promotionView.getMini_program_image_url();
        si.moments_image_url = UserApp.getImageBase() + promotionView.getMoments_image_url();
        si.url = "https://share.example/html/index.html#/";
        return si;
    }

    /**
     * Makes one BarrageMessage per lamp text, in server order and with the same colours and flag
     * for all, and hands the list to mBarrageView.
     */
    private void showBarrages(List<SummaryLampsBean> barrageData) {
        List<BarrageMessage> bds = new ArrayList<>();
        int len = barrageData.size();
        for (int i = 0; i < len; ++i) {
            bds.add(new BarrageMessage(barrageData.get(i).getLamp(), R.color.colorHobbs, false, R.color.colorPrimaryDark));
        }
        mBarrageView.setBarrages(bds);
    }

    /**
     * Shows the formatted count and restyles one slice of it. The slice starts one character past
     * the first '有' and ends before the first '次', so the formatted string must contain both, in
     * that order. For example, if they sit at index 2 and 5, characters 3 and 4 are styled.
     */
    private void showSurpriseCount(String count) {
        surprise_blind_box_num.setVisibility(View.VISIBLE);
        surprise_blind_box_num.setText(getString(R.string.str_surprise_blind_box_num, count));

        SpannableString spannableString = new SpannableString(surprise_blind_box_num.getText());
        // The span is used only for its look: colorHobbs, no underline and 15sp converted to
        // pixels. Its onClick is empty.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(activity.getResources().getColor(R.color.colorHobbs)); //设置文件颜色
                paint.setUnderlineText(false);//去掉下划线
                paint.setTextSize(DensityUtils.sp2px(activity, 15));
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, surprise_blind_box_num.getText().toString().indexOf("有") + 1,
                surprise_blind_box_num.getText().toString().indexOf("次"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        surprise_blind_box_num.setText(spannableString);
    }

    /**
     * Preselects one child per type, picks a layout for the number of types, then hands the list
     * to the adapter.
     */
    private void showPromotionTypes(List<BoxPromotionTypesBean> data) {
        // For each type, the first child whose is_sell_short is 0 is checked and the loop stops,
        // so this sets at most one child per type.
        for (BoxPromotionTypesBean bean : data) {//默认选中
            for (ChildrenBean child : bean.getChildren()) {
                if (child.getIs_sell_short() == 0) {
                    child.setCheck(true);
                    break;
                }
            }
        }

        // One type gets a plain vertical list; two or more get a two-column grid.
        if (data.size() == 1) {
            surprise_blind_box_rv.setLayoutManager(new LinearLayoutManager(this));
        } else {
            GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
            // With three types, position 0 takes both columns, so the first type fills a row and
            // the other two share the next.
            if (data.size() == 3) {
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 2 : 1;
                    }
                });
            }
            surprise_blind_box_rv.setLayoutManager(glm);
            // The decoration is added only when none exists, because a reload runs this method
            // again and would otherwise stack the spacing.
            if (surprise_blind_box_rv.getItemDecorationCount() == 0)
                surprise_blind_box_rv.addItemDecoration(createDecoration(10, 9, 10, 8));
        }

        adapter.setData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the barrage view on teardown; the null check covers a view that was cleared or
        // never bound.
        if (mBarrageView != null) mBarrageView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
