/*
 * Shows a three-by-three grid of draw slots and lets the user spin it to pick a prize for an order
 * that already exists. The goods and order id come in through the intent, the grid and adapter are
 * built in initViews, and the two buttons drive the adapter's pickState and spin through throttled
 * click streams set up in initListeners. When the adapter reports a pick, the result dialog opens
 * with the goods and order id from the intent. initListeners uses adapter, so initViews must have
 * run before it.
 */
package com.veltatec.jxfuser.ui.main.blind_box;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.main.blind_box.adapter.BlindBoxSpinAdapter;
import com.veltatec.jxfuser.ui.main.blind_box.bean.DrawGoodsBean;
import com.veltatec.jxfuser.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
@CreatePresenter(InfoDataPresenter.class)
public class BlindBoxActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {


    @BindView(R.id.activity_rules_tv)
    TextView activity_rules_tv;
    @BindView(R.id.my_prize_tv)
    TextView my_prize_tv;
    @BindView(R.id.blind_box_rv)
    RecyclerView blind_box_rv;
    @BindView(R.id.blind_box_exchange)
    ImageView blind_box_exchange;//重置
    @BindView(R.id.blind_box_random_selection)
    ImageView blind_box_random_selection;//随机挑选
    @BindView(R.id.view1)
    View view1;
    /**
     * Goods and order id read from the launching intent; both stay null if the intent lacks them,
     * and both are passed as they are to the result dialog.
     */
    private DrawGoodsBean drawGoods;
    private BlindBoxSpinAdapter adapter;
    private String orderId;

    /**
     * One entry per grid cell; initViews fills it with nine identical values.
     */
    private final List<Integer> slots = new ArrayList<>();

    @Override
    protected void initPresenter(Bundle bundle) {
        // Only prepares the loading tip dialog with the loading text.
        createTipDialog(getString(R.string.loading));
    }

    /**
     * pickState is set to 1 before startSpin so the adapter already holds the new state when the
     * spin begins; the click argument is ignored.
     */
    private void startRandomSelection(Object o) throws Exception {
        adapter.pickState = 1;
        adapter.startSpin();//开始转动
    }

    /**
     * Puts pickState back to 0 and redraws every cell, so each cell is bound again with that
     * state.
     */
    private void resetRandomSelection(Object o) throws Exception {
        adapter.pickState = 0;
        adapter.notifyDataSetChanged();
    }

    private void onPrizeSelected(int position, String prizeName) {

        // The dialog shows the goods and order id received in the intent.
        DialogUtils.showDrawResultDialog(activity, drawGoods, orderId);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            drawGoods = (DrawGoodsBean) intent.getSerializableExtra("draw_goods");
            orderId = intent.getStringExtra("order_id_key");
        }

        // Nine slots in a three-column grid give three full rows; changing this count changes the
        // number of rows.
        for (int i = 0; i < 9; i++) {
            slots.add(1);
        }
        blind_box_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        blind_box_rv.addItemDecoration(createDecoration(7, 21, 6, 0));
        adapter = new BlindBoxSpinAdapter(getContext(), blind_box_random_selection, blind_box_exchange);
        blind_box_rv.setAdapter(adapter);
        // requireNonNull fails early if the RecyclerView has no item animator, because the cast
        // below needs one; turning off change animations makes item updates redraw in place
        // instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = blind_box_rv.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // Data is set last, after the layout manager, decoration, adapter and animator are in
        // place.
        adapter.setDataList(slots);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.top_bar_arl);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initListeners() {

        // throttleFirst passes the first tap and drops further taps for five seconds, so repeated
        // taps cannot start overlapping spins within that window.
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(blind_box_random_selection)
                        .throttleFirst(5, TimeUnit.SECONDS)
                        .subscribe(this::startRandomSelection)
        );
        // Reset taps are limited to one per second in the same way.
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(blind_box_exchange)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(this::resetRandomSelection)
        );
        // Picks reported by the adapter go to onPrizeSelected; adapter is created in initViews,
        // which must have run first.
        adapter.setPickListener(this::onPrizeSelected);

    }

    @Override
    public void onDataLoaded(int actionId, String response) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blind_box;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back, so the default back handling does not run and back does not
        // close this screen. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
