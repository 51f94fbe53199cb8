// Stand-in for BigImageViewPager's preview screen (cc.shinichi.library.view.ImagePreviewActivity).
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

/**
 * Full-screen pager over ImagePreview's images, starting at its index, with a "n/total" line. A
 * tap closes it when click-close is on; the download button copies the current image to the
 * app's Pictures folder.
 */
public class ImagePreviewActivity extends Activity {

    private List<ImageInfo> images;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ImagePreview preview = ImagePreview.getInstance();
        images = preview.getImageInfoList();
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        final ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        final boolean clickClose = preview.isEnableClickClose();
        final int errorRes = preview.getErrorPlaceHolder();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePreviewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions options = new RequestOptions();
                if (errorRes != 0) options = options.error(errorRes);
                // This stub only ever loads each image's origin URL and never uses its thumbnail
                // URL, unlike the library's preview, which, depending on its load strategy, can
                // show the thumbnail first and load the original later.
                Glide.with(ImagePreviewActivity.this).load(images.get(position).getOriginUrl()).apply(options).into(iv);
                if (clickClose) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ip.topMargin = (int) (24 * density);
        root.addView(indexText, ip);
        indexText.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);

        if (preview.isShowDownButton()) {
            TextView download = new TextView(this);
            download.setText("保存");
            download.setTextColor(Color.WHITE);
            download.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            dp.setMargins(0, 0, (int) (16 * density), (int) (24 * density));
            root.addView(download, dp);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(images.get(pager.getCurrentItem()).getOriginUrl());
                }
            });
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int start = Math.max(0, Math.min(preview.getIndex(), images.size() - 1));
        pager.setCurrentItem(start, false);
        showIndex(start);
        setContentView(root);
    }

    private void showIndex(int position) {
        indexText.setText((position + 1) + "/" + images.size());
    }

    private void save(final String url) {
        final File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File source = Glide.with(ImagePreviewActivity.this).asFile().load(url).submit().get();
                    File target = new File(dir, System.currentTimeMillis() + ".jpg");
                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    in.close();
                    out.close();
                    message = "已保存到 " + target.getAbsolutePath();
                } catch (Exception e) {
                    message = "保存失败";
                }
                final String text = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImagePreviewActivity.this, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) ImagePreview.getInstance().reset();
    }
}
