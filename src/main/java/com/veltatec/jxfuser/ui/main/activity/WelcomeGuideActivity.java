/*
 * Runs a three-page onboarding pager with a row of indicator dots and a cursor that slides under
 * them. onCreate binds views, builds the pages and the dot click listener, sets the adapter, adds
 * one dot per page and then registers the layout and page listeners, in that order, because each
 * step uses fields set by the previous one. On the last page the dots and cursor are hidden and a
 * start button appears; tapping it opens MainActivity, stores a true boolean preference and
 * finishes this activity.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

public class WelcomeGuideActivity extends AppCompatActivity {

    private String logTag = "  -------  ";
    private ViewPager viewPager;
    private ImageView startButton, cursor;
    private LinearLayout indicatorLayout;
    private List<View> pages;
    private IndicatorClickListener dotClickListener;
    private int cursorOffset;

    /**
     * Each dot's id is its page index, which IndicatorClickListener uses as the page to show.
     * Outer dots get default params; inner dots get 15 px margins, or 30 on a side next to an
     * outer dot. With three pages, dot 1 is both index 1 and pageSize-2, so it gets 30 on both
     * sides.
     */
    private void addIndicatorDots() {
        final int pageSize = pages.size();
        for (int i = 0; i < pageSize; i++) {
            ImageView dot = new ImageView(this);
            dot.setId(i);
            dot.setImageResource(R.drawable.welcome_guide_indicator);
            dot.setOnClickListener(dotClickListener);
            //给每个小圆点添加的layoutparam
            if (i == 0 || i == (pageSize - 1)) {
                indicatorLayout.addView(dot);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(i == 1 ? 30 : 15, 0, i == (pageSize - 2) ? 30 : 15, 0);
                indicatorLayout.addView(dot, params);
            }
        }
    }

    private void initPages() {
        // Created before addIndicatorDots runs, since every dot is given this listener.
        dotClickListener = new IndicatorClickListener();
        pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.item_welcome_guide_1, null);
        View view2 = inflater.inflate(R.layout.item_welcome_guide_2, null);
        View view3 = inflater.inflate(R.layout.item_welcome_guide_3, null);
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome_guide);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        cursor = (ImageView) findViewById(R.id.iv_cursor);
        startButton = (ImageView) findViewById(R.id.iv_guide_enter);
        startButton.setOnClickListener(this::onStartClick);
    }

    private void onStartClick(View clickView) {
        startActivity(new Intent(this, MainActivity.class));
        // The preference is written under this exact key string, and finish() removes the guide
        // from the back stack.
        SpUtils.putBoolean(WelcomeGuideActivity.this, "first_open_v2.1.6", true);
        finish();
    }

    private void setupListeners() {

        cursor.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Child positions are only valid after layout, so the spacing between the
                        // first two dots is measured in the first global layout pass, and the
                        // listener then removes itself so this runs once. cursorOffset stays 0
                        // until then.
                        cursorOffset = indicatorLayout.getChildAt(1)
                                .getLeft()
                                - indicatorLayout.getChildAt(0).getLeft();
                        cursor.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cursor follows the swipe proportionally: with cursorOffset 60, position 0
                // and positionOffset 0.5, leftMargin becomes 30.
                float rightMargin = cursorOffset * (position + positionOffset);
                RelativeLayout.LayoutParams cursorPosParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
                cursorPosParams.leftMargin = (int) rightMargin;
                cursor.setLayoutParams(cursorPosParams);
                // Reaching the last index shows the start button and hides the dots and cursor;
                // the opposite change happens only when the button is visible, so ordinary
                // scrolling between earlier pages does not keep resetting visibility.
                if (position == pages.size() - 1) {
                    startButton.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.INVISIBLE);
                    cursor.setVisibility(View.INVISIBLE);
                }
                if ((position != pages.size() - 1) && startButton.getVisibility() == View.VISIBLE) {
                    startButton.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    cursor.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the cursor to whole page steps: with cursorOffset 60, position 2 gives
                // leftMargin 120.
                float rightMargin = cursorOffset * position;
                RelativeLayout.LayoutParams cursorPosParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
                cursorPosParams.leftMargin = (int) rightMargin;
                cursor.setLayoutParams(cursorPosParams);
                if (position == pages.size() - 1) {
                    startButton.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.INVISIBLE);
                    cursor.setVisibility(View.INVISIBLE);
                }
                if ((position != pages.size() - 1) && startButton.getVisibility() == View.VISIBLE) {
                    startButton.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    cursor.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(logTag);
        // requestWindowFeature has to come before setContentView, which is called below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the layout extend under the system bars, while ImmersionBar makes the status bar
        // text dark.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        setContentView(R.layout.activity_welcome_guide);
        //初始化页面
        initViews();
        initPages();
        viewPager.setAdapter(new GuidePagerAdapter(pages));
        //加小圆点，指示器
        addIndicatorDots();
        //设置Listeners
        setupListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes permission results to PermissionHelper2 instead of the default handling.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private class IndicatorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = v.getId();
            viewPager.setCurrentItem(position);
        }
    }
}
