// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity). Must be declared in the manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images and/or videos (as SelectionSpec asks) from MediaStore in a grid. Taps
 * select items within the limits and filters; "确定" returns them as content URIs and file paths.
 * With capture on, "拍照" takes a photo and returns it. Back returns nothing.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private static final int REQUEST_CODE_CAPTURE = 24;

    private SelectionSpec mSpec;
    private final List<Item> mItems = new ArrayList<>();
    private final List<String> mPaths = new ArrayList<>();
    private final List<Integer> mSelected = new ArrayList<>();
    private TextView mApply;
    private CheckBox mOriginal;
    private BaseAdapter mAdapter;
    private MediaStoreCompat mMediaStoreCompat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.getInstance();
        if (mSpec.orientation != -1) setRequestedOrientation(mSpec.orientation);
        float density = getResources().getDisplayMetrics().density;
        loadItems();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final int cell = mSpec.gridExpectedSize > 0 ? mSpec.gridExpectedSize : (int) (120 * density);
        GridView grid = new GridView(this);
        grid.setColumnWidth(cell);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        int gap = (int) (2 * density);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mItems.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame;
                ImageView image;
                TextView mark;
                if (convertView == null) {
                    frame = new FrameLayout(MatisseActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cell));
                    image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mark = new TextView(MatisseActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0x99000000);
                    mark.setPadding(gap * 3, gap, gap * 3, gap);
                    frame.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                } else {
                    frame = (FrameLayout) convertView;
                }
                image = (ImageView) frame.getChildAt(0);
                mark = (TextView) frame.getChildAt(1);
                Item item = mItems.get(position);
                if (mSpec.imageEngine != null) {
                    int size = (int) (cell * mSpec.thumbnailScale);
                    if (item.isGif()) mSpec.imageEngine.loadGifThumbnail(MatisseActivity.this, size, null, image, item.getContentUri());
                    else mSpec.imageEngine.loadThumbnail(MatisseActivity.this, size, null, image, item.getContentUri());
                }
                int index = mSelected.indexOf(position);
                if (index >= 0) {
                    mark.setText(mSpec.countable ? String.valueOf(index + 1) : "✓");
                    mark.setVisibility(View.VISIBLE);
                } else if (item.isVideo()) {
                    mark.setText((item.duration / 1000) + "s");
                    mark.setVisibility(View.VISIBLE);
                } else {
                    mark.setVisibility(View.GONE);
                }
                return frame;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        if (mItems.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有可选的文件");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        bar.setPadding(pad, pad, pad, pad);
        if (mSpec.capture && mSpec.captureStrategy != null) {
            TextView capture = new TextView(this);
            capture.setText("拍照");
            capture.setPadding(0, 0, pad, 0);
            capture.setOnClickListener(v -> capture());
            bar.addView(capture);
        }
        if (mSpec.originalable) {
            mOriginal = new CheckBox(this);
            mOriginal.setText("原图");
            bar.addView(mOriginal);
        }
        View spacer = new View(this);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        mApply = new TextView(this);
        mApply.setOnClickListener(v -> apply());
        bar.addView(mApply);
        root.addView(bar);
        updateApply();
        setContentView(root);
    }

    private void loadItems() {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (mSpec.mimeTypeSet != null) {
            for (MimeType type : mSpec.mimeTypeSet) {
                selection.append(selection.length() == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
                args.add(type.toString());
            }
        }
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, "duration", MediaStore.MediaColumns.DATA};
        // This stub puts every matching file on external storage into one list. Matisse itself
        // groups the files into albums and shows an album switcher above the grid.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection.length() == 0 ? null : selection.toString(), args.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) return;
            int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            while (cursor.moveToNext()) {
                Item item = Item.valueOf(cursor);
                // With showSingleMediaType, this stub keeps only the items of the same kind, image
                // or video, as the newest item loaded. Matisse instead decides by the MIME set: it
                // shows only images or only videos when the set holds just that kind.
                if (mSpec.showSingleMediaType && mSpec.mimeTypeSet != null && !mItems.isEmpty()
                        && mItems.get(0).isVideo() != item.isVideo()) {
                    continue;
                }
                mItems.add(item);
                mPaths.add(dataIndex >= 0 ? cursor.getString(dataIndex) : null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private int maxFor(Item item) {
        if (mSpec.maxSelectable > 0) return mSpec.maxSelectable;
        return item.isVideo() ? mSpec.maxVideoSelectable : mSpec.maxImageSelectable;
    }

    private void toggle(int position) {
        Integer key = position;
        if (mSelected.contains(key)) {
            mSelected.remove(key);
        } else {
            Item item = mItems.get(position);
            for (Filter filter : mSpec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    IncapableCause.handleCause(this, cause);
                    return;
                }
            }
            if (mSpec.mediaTypeExclusive && !mSelected.isEmpty()
                    && mItems.get(mSelected.get(0)).isVideo() != item.isVideo()) {
                Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                return;
            }
            int sameKind = 0;
            for (Integer i : mSelected) if (mItems.get(i).isVideo() == item.isVideo() || mSpec.maxSelectable > 0) sameKind++;
            if (sameKind >= maxFor(item)) {
                Toast.makeText(this, "最多只能选择" + maxFor(item) + "个文件", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelected.add(key);
        }
        mAdapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        mApply.setText(mSelected.isEmpty() ? "确定" : "确定(" + mSelected.size() + ")");
        mApply.setEnabled(!mSelected.isEmpty());
    }

    private void apply() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Integer i : mSelected) {
            uris.add(mItems.get(i).getContentUri());
            paths.add(mPaths.get(i));
        }
        finishWith(uris, paths);
    }

    private void finishWith(ArrayList<Uri> uris, ArrayList<String> paths) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginal != null && mOriginal.isChecked());
        setResult(RESULT_OK, result);
        finish();
    }

    private void capture() {
        mMediaStoreCompat = new MediaStoreCompat(this, null);
        mMediaStoreCompat.setCaptureStrategy(mSpec.captureStrategy);
        try {
            mMediaStoreCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && mMediaStoreCompat != null
                && mMediaStoreCompat.getCurrentPhotoPath() != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            uris.add(mMediaStoreCompat.getCurrentPhotoUri());
            paths.add(mMediaStoreCompat.getCurrentPhotoPath());
            finishWith(uris, paths);
        }
    }
}
