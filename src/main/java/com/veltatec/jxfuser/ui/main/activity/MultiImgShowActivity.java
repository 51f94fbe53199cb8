/*
 * Shows a swipeable, zoomable gallery of the image paths passed in the launching intent, starting
 * at a chosen page. onCreate reads the "photos", "titles", "title" and "position" extras, then
 * installs a PagerAdapter that builds one ZoomImageView per page, loading http/https paths through
 * Glide and other paths from the file system. Each loaded drawable is kept in drawableCache by
 * path, and livePages tracks pages that currently exist so a late Glide result is not attached to
 * a destroyed page. A single tap on an image calls onExitRequested, which closes the screen with a
 * custom exit animation, and page changes refresh the counter and per-page title.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brilerio.myutils.view.ZoomImageView;
import com.veltatec.jxfuser.R;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used to view multi-page ImageView.
 */
public class MultiImgShowActivity extends Activity implements ZoomImageView.OnIsSingleListener {
    private ViewPager         viewPager;
    private ProgressBar       progressBar;
    /**
     * Sized to the number of photos; its length is the adapter's page count, and a slot is filled
     * only once that page's image has been attached.
     */
    private ZoomImageView[]   imageViews;
    private TextView          pageCounter;//Show progress indicator
    private TextView          titleView;  //Show title

    private List<String>     photos;
    private List<String>     titles;     //image title
    private String title;
    /**
     * Starts from the "position" extra and follows the selected page in onPageSelected.
     */
    private int   currentPosition = 0;

    /**
     * Shared by instantiateItem and the Glide callback and kept for the activity's lifetime, so
     * returning to a page reuses the drawable instead of loading it again.
     */
    private Map<String, Drawable> drawableCache = new HashMap<>();
    /** Pages created by the adapter and not yet destroyed. */
    private final Set<View> livePages = new HashSet<>();
    public String separator = "  ----- ";


    /**
     * Listen for click events on the image, and click end
     */
    @Override
    public void onExitRequested() {
        // Goes through the overridden finish below, so a tap exit also plays the custom exit
        // animation.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(separator);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_show_multi_img);


        progressBar = (ProgressBar) findViewById(R.id.progress_bar_in_multi);
        viewPager   = (ViewPager)   findViewById(R.id.vf_img_list);
        pageCounter = (TextView)    findViewById(R.id.tv_count);
        titleView   = (TextView)    findViewById(R.id.tv_name);

        // photos must not be null: the array allocation below dereferences it without a check.
        photos = getIntent().getStringArrayListExtra("photos");
        titles = getIntent().getStringArrayListExtra("titles");
        title = getIntent().getStringExtra("title");
        currentPosition = getIntent().getIntExtra("position", 0);//Show a few pictures

        if (titles != null && titles.size() > 0) {
            titleView.setVisibility(View.VISIBLE);
        }

        // Hides the counter only for a non-null empty list.
        if (photos != null && photos.size() == 0) {
            pageCounter.setVisibility(View.GONE);
        }

        // The whole-gallery title is shown first, but the per-page title set at the end of
        // onCreate replaces it; with title "Album", titles ["a","b"] and position 1, the view ends
        // up showing "b".
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        progressBar.setVisibility(View.GONE);

        imageViews = new ZoomImageView[photos.size()];
        // Keeps two pages on each side of the current one, so up to five pages can exist at a
        // time.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.length;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so identity comparison is enough.
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // Removed from livePages first, so a Glide callback that arrives after this sees
                // the page as gone and skips attaching it.
                livePages.remove(object);
                container.removeView(imageViews[position]);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager recreate every page whenever the adapter reports a
                // data change.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ZoomImageView image = new ZoomImageView(MultiImgShowActivity.this);
                livePages.add(image);

                final String path = photos.get(position);
                Drawable drawable = drawableCache.get(path);
                // A path counts as remote if it contains "http:" or "https:" anywhere; a remote
                // path that is already cached skips Glide and is attached synchronously below.
                if ((path.contains("http:") || path.contains("https:")) && drawable == null) {
                    progressBar.setVisibility(View.VISIBLE);

                    RequestOptions options = new RequestOptions();
                    RequestOptions requestOptions = options.placeholder(R.drawable.img_loading_placeholder).centerCrop();
                    Glide.with(MultiImgShowActivity.this)
                            .load(photos.get(position))
                            .apply(requestOptions)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable d, Transition<? super Drawable> transition) {
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    // Cached before the liveness check so a page that was scrolled
                                    // away still gets the drawable when it is recreated.
                                    drawableCache.put(path, d);
                                    if (!livePages.contains(image)) {
                                        return;
                                    }

                                    image.setImageDrawable(d);
                                    container.addView(image);

                                    /*Set the monitoring Listener that image view is clicked once,
                                    and receive the caller implements the exit page.*/
                                    bindSingleListener(image);

                                    /*hold the View object of the ImageView*/
                                    imageViews[position] = image;
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // On failure only the spinner is hidden; the page is never
                                    // added to the container and stays blank.
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                } else {
                    //否则, 显示本地图片.
                    if (drawable == null) {
                        try {
                            // createFromPath returns null for an unreadable file; the null is
                            // stored, and because get then yields null, the next instantiation of
                            // that page tries again.
                            drawableCache.put(path, Drawable.createFromPath(path));
                        } catch (Exception e) {
                            Log.e("imagespickers", "", e);
                            // Retries once; a second exception is not caught here and propagates
                            // out of instantiateItem.
                            drawableCache.put(path, Drawable.createFromPath(path));
                        }
                        drawable = drawableCache.get(path);
                    }
                }
                // Non-null here only for cached drawables and decoded local files; a first remote
                // load reaches this point with null and is attached later in onResourceReady.
                if (drawable != null) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                    image.setImageDrawable(drawable);
                    container.addView(image);

                    bindSingleListener(image);
                    imageViews[position] = image;
                }
                return image;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int arg0) {
                currentPosition = arg0;
                // The counter is 1-based: index 0 of 5 photos shows "1/5".
                pageCounter.setText((arg0 + 1) + "/" + photos.size());
                // titles may be shorter than photos; pages past its end keep the previous title.
                if (titles != null && arg0 < titles.size()) {
                    titleView.setText("" + titles.get(arg0));
                }
            }
        });
        viewPager.setCurrentItem(currentPosition, true);
        // Set directly as well, because onPageSelected may not fire for the initial page, for
        // example when starting on page 0.
        pageCounter.setText((currentPosition + 1) + "/" + photos.size());
        if (titles != null && currentPosition < titles.size()) {
            titleView.setText("" + titles.get(currentPosition));
        }
    }

    /**
     * 绑定事件 图片单击退出.
     */
    public void bindSingleListener(ZoomImageView imageView) {
        imageView.setOnIsSingleListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen underneath; only the exit animation plays.
        overridePendingTransition(0, R.anim.multi_img_exit);
    }
}
