/*
 * Runs the order screen, where the back control closes the activity and the details label opens a
 * popup just above the cl2 layout. initListeners wires both clicks through bindClick. showPopup
 * inflates and measures its own copy of the details layout only to get its size for the offset. It
 * then asks PopupDialog to show its own inflation of the same layout at that spot.
 */
package com.veltatec.jxfuser.ui.errand;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.view.PopupDialog;

@CreatePresenter(ErrandPresenter.class)
public class ErrandPlayOrderActivity extends BaseMvpActivity<MvpView, ErrandPresenter> implements MvpView {


    @BindView(R.id.back_rl)
    RelativeLayout back_rl;

    @BindView(R.id.details_tv)
    TextView details_tv;

    @BindView(R.id.arrows_top)
    ImageView arrows_top;

    @BindView(R.id.cl2)
    ConstraintLayout cl2;

    // Shows the details popup horizontally centered above cl2
    private void showPopup() {
        View view = View.inflate(this, R.layout.details_pop, null);
        // Zero specs mean unspecified, so the detached view reports its natural content size.
        view.measure(0,0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int[] locations = new int[2];
        cl2.getLocationOnScreen(locations);
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        builder.setContentView(R.layout.details_pop);
        builder.setFocusable(false);
        builder.setOutsideTouchable(true);
        builder.setSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        builder.setBackgroundAlpha(0.5f);
        builder.setAnimationStyle(R.style.DetailsAnimStyle);
        PopupDialog dialog = builder.build();
        // x is cl2's screen left plus half its width minus half the popup width, and y is cl2's
        // top minus the popup height. For example, cl2 at x=100 with width 600 and a 400-wide
        // popup gives x = 100 + 300 - 200 = 200.
        dialog.showAt(cl2, Gravity.NO_GRAVITY, locations[0] + cl2.getWidth() / 2 - width / 2, locations[1] - height);
        // A tap on the popup's content closes it through the builder.
        dialog.setOnContentClickListener(view1 -> {
            builder.dismiss();
        });
    }


    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    public void onDataLoaded(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_errand_play_order;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        bindClick(back_rl, this::onBackClick);
        bindClick(details_tv, this::onDetailsClick);
    }

    /**
     * Back only finishes the activity, returning to the screen that launched it.
     */
    private void onBackClick(Object o){
        finish();
    }

    private void onDetailsClick(Object o){
        showPopup();
    }
}
