/*
 * Lets the user write a text post with up to nine images or one video, optionally tied to a
 * seller, then uploads the media and creates the post. Launch extras or a picker result set the
 * mode in mediaType and fill either the selectedFiles grid or videoPath and its thumbnail. On
 * submit, images are first rotated to their stored orientation on a worker thread; then uploads
 * run one at a time, each started from onDataLoaded when the previous URL comes back. For a video,
 * the thumbnail goes first and then the video file. releaseParams collects the returned URLs and
 * is sent with createArticle, and the success reply deletes temporary files and closes the screen.
 */
package com.veltatec.jxfuser.ui.food.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.FileUtils;
import com.brilerio.myutils.KeyboardUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.ui.adapter.item.UpFileAdapter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;
import com.veltatec.jxfuser.ui.food.bean.UpFileInfo;
import com.veltatec.jxfuser.utils.GlideImageEngine;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.VideoDurationFilter;
import com.veltatec.jxfuser.view.NonScrollGridView;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.LoadingDialogs;
import com.vector.update_app.utils.DrawableUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.extra.util.BitmapRotateUtils;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.VideoFullPreviewActivity;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@CreatePresenter(FoodArticlePresenter.class)
public class FoodReleaseActivity extends BaseMvpActivity<MvpView, FoodArticlePresenter> implements MvpView {

    @BindView(R.id.pb_up_video)
    ProgressBar mPbUpVideo;
    @BindView(R.id.ib_food_back)
    ImageButton mIbFoodBack;
    @BindView(R.id.text_food_release)
    TextView mTextFoodRelease;
    @BindView(R.id.edit_food_content)
    EditText mEditFoodContent;
    @BindView(R.id.iv_video_thumb)
    ImageView mIvVideoThumb;
    @BindView(R.id.ib_video_play)
    ImageButton mIbVideoPlay;
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R.id.ib_video_close)
    ImageButton mIbVideoClose;
    @BindView(R.id.gv_food_add)
    NonScrollGridView mGvFoodAdd;
    @BindView(R.id.text_food_warn)
    TextView mTextFoodWarn;
    @BindView(R.id.text_relation_seller_name)
    TextView mTextRelationSellerName;
    @BindView(R.id.ll_food_relation_bg)
    LinearLayout mLlFoodRelationBg;
    @BindView(R.id.text_relation_un_selected)
    TextView mTextRelationUnSelected;
    @BindView(R.id.ib_relation_close)
    ImageButton mIbRelationClose;
    /**
     * Items shown in the grid. While there are fewer than nine real files, a final placeholder
     * entry with an empty path acts as the add button.
     */
    private List<UpFileInfo> selectedFiles = new ArrayList<>();
    /**
     * URLs returned by image uploads, in upload order; their positions become the attach_image
     * index suffixes.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private UpFileAdapter mediaAdapter;
    private List<String> pendingUploads = new ArrayList<>();
    private int uploadIndex = 0;//记录上传的索引
    private String videoPath;
    /**
     * Passed to uploadFile for images; the thumbnail and video uploads always pass true instead.
     */
    private boolean originalEnabled;
    private int mediaType = 0;//0-为图片，1-为视频
    private int selectedCount = 0;//已选照片数量
    /**
     * Request body for createArticle: content, sellerid and nine
     * attach_type/attach_image/attach_video slots, suffixed 0 to 8.
     */
    private Map<String,String> releaseParams=new HashMap<>();
    /**
     * Video frame saved as an image; it is uploaded before the video and deleted once that upload
     * returns or the screen is left.
     */
    private File thumbFile;
    private String sellerId,sellerName;
    /**
     * Runs the worker threads' follow-ups on the main thread. Holding the activity only weakly
     * keeps a queued message from keeping a closed screen alive, and messages that arrive after it
     * is gone or finishing are dropped.
     */
    private static class ReleaseHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ReleaseHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodReleaseActivity activity = (FoodReleaseActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Logger.i("handleMessage："+msg.what);
            switch (msg.what) {
                // Sent by compressImages once rotation is done; it starts the chain with the entry
                // at uploadIndex, which submitRelease has set to 0.
                case 1:
                    activity.getPresenter().uploadFile(activity.selectedFiles.get(activity.uploadIndex).path,activity.originalEnabled);
                    break;
                // Sent by cleanupAndFinish after temporary files are deleted.
                case 2:
                    activity.finish();
                    break;

            }
        }
    }

    /**
     * Paths of rotated copies written by compressImages, kept so cleanupAndFinish can delete them.
     */
    private List<String> compressedPaths=new ArrayList<>();

    /**
     * Despite the name, this rewrites only images whose orientation tag gives a nonzero degree:
     * each is rotated, saved as a new file, and the item's path is switched to that file. Files
     * run on a background thread because decoding and saving bitmaps is slow, and the first upload
     * is started through the handler afterwards. The placeholder entry is skipped by its empty
     * path.
     */
    private void compressImages(){
        // A list of one or fewer holds no real image, and returning here sends no message, so no
        // upload starts; submitRelease rejects that case before calling.
        if(selectedFiles.size()<=1) {
            return;
        }
        compressedPaths.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    if(StringUtils.isEmpty(selectedFiles.get(i).path)){
                        continue;
                    }
                    int dg=BitmapRotateUtils.readPictureDegree(selectedFiles.get(i).path);
                    if(dg==0){
                        continue;
                    }
                    Bitmap bitmap=BitmapRotateUtils.rotateBitmap(selectedFiles.get(i).path, dg);
                    File file=BitmapRotateUtils.saveBitmap(bitmap);
                    selectedFiles.get(i).path=file.getAbsolutePath();
                    compressedPaths.add(file.getAbsolutePath());
                }
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
    /**
     * Only files of at least 20 MiB (20 * 1024 * 1024 = 20971520 bytes) are handed to
     * CompressVideoTask, with the video path and an output folder under the external cache
     * directory.
     */
    private void compressVideo(String videoPath){
        long size = FileUtils.getFileSize(new File(videoPath));
        Logger.i("compressVideo-size:" + size);
        if (size < 20 * 1024 * 1024) {
            return;
        }

        //超出20M，压缩
        File moviesDir = new File(activity.getExternalCacheDir() + "/videos");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case
        // too; the task is skipped only if the folder cannot be made.
        if (moviesDir.mkdirs() || moviesDir.isDirectory()) {

            new CompressVideoTask().execute(new String[]{videoPath, moviesDir.getPath()});
        }
    }
    /**
     * Deletes the thumbnail and any rotated copies, then finishes. With no copies it finishes at
     * once; otherwise the deletes run on a worker thread and message 2 finishes the activity back
     * on the main thread.
     */
    private void cleanupAndFinish(){
        if(compressedPaths.size()==0){
            FileUtils.deleteFile(thumbFile);
            finish();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<compressedPaths.size();i++){
                    if(FileUtils.isFileExists(compressedPaths.get(i))){
                        FileUtils.deleteFile(new File(compressedPaths.get(i)));
                    }
                }
                FileUtils.deleteFile(thumbFile);
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Leaves without asking when nothing has been entered: no selected images, empty text and no
     * video path. Otherwise a dialog asks first, and only its negative button finishes.
     */
    private void confirmExit() {
        String food_content = mEditFoodContent.getText().toString();
        if (selectedCount <= 0 && StringUtils.isEmpty(food_content) && StringUtils.isEmpty(videoPath)) {

            finish();
            return;
        }

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.build();
        dialog.setContent("真的要放弃发表？");
        // The keep-going button gets no listener of its own here, so choosing it leaves the user
        // on this screen.
        dialog.setPositiveButton(ResourceUtils.getString(R.string.go_on), null);
        dialog.setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.show();
    }

    private ReleaseHandler handler;

    /**
     * Handles presenter callbacks by code. Code 100 carries upload progress, code 10 carries the
     * URL of a finished upload, and code 5 answers createArticle. Except for 100, data is read as
     * JSON, and any result other than "ok" shows its tips and stops the chain. Parse and other
     * errors are only logged.
     */
    @Override
    public void onDataLoaded(int code, String data) {
        try {
            if(code==100){
                if(mediaType==0){
                    // For images the progress string is stored on the item being uploaded so the
                    // adapter can draw it.
                    selectedFiles.get(uploadIndex).fraction=data;

                    mediaAdapter.notifyDataSetChanged();
                }else {
                    //缩略图还未上传完成
                    if (StringUtils.isEmpty(releaseParams.get("attach_image0"))){
                        return;
                    }
                    // The progress is a fraction: "0.42" becomes 42.0 and sets the bar to 42.
                    Double progress= NumberUtils.stringToFloat(data)*100.00;
                    mPbUpVideo.setProgress(progress.intValue());
                }
                return;
            }
            JSONObject obj=new JSONObject(data);
            String result=obj.optString("result");
            String tips=obj.optString("tips");
            if(!"ok".equals(result)){
                showToast(tips);
                return;
            }

            if(code==5){
                showLoading(false);
                showToast("已提交审核，请耐心等待");
                cleanupAndFinish();
                return;
            }

            if(code==10) {
                String url = obj.optString("url");
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                if (mediaType == 0) {
                    uploadedUrls.add(url);
                    // The next entry is uploaded only if it exists and has a path. The trailing
                    // placeholder has an empty path, so it ends the chain. Example: three images
                    // plus placeholder give indexes 0, 1 and 2, then index 3 stops.
                    uploadIndex++;
                    if (uploadIndex <= selectedFiles.size() - 1 && !StringUtils.isEmpty(selectedFiles.get(uploadIndex).path)) {
                        getPresenter().uploadFile(selectedFiles.get(uploadIndex).path,originalEnabled);
                        return;
                    }
                    //发布
                    for (int i = 0; i < uploadedUrls.size(); i++) {
                        releaseParams.put("attach_image" + i, uploadedUrls.get(i));
                        releaseParams.put("attach_type" + i,"0");
                    }
                    getPresenter().createArticle(releaseParams);
                    return;
                }
                //视频类型：先上传缩略图，再上传视频
                if (StringUtils.isEmpty(releaseParams.get("attach_image0"))) {
                    releaseParams.put("attach_image0",url);
                    FileUtils.deleteFile(thumbFile);
                    getPresenter().uploadFile(videoPath,true);
                    return;
                }
                releaseParams.put("attach_video0",url);
                releaseParams.put("attach_type0","1");
                getPresenter().createArticle(releaseParams);
            }
        }catch (Exception e){
            Logger.e(e,"E");
        }
    }

    /**
     * Checks the input, resets releaseParams and the upload state, then starts uploading. Text is
     * required. Image mode needs at least one real file, and video mode needs a thumbnail and an
     * existing video file.
     */
    private void submitRelease() {
        String foodContent = mEditFoodContent.getText().toString();
        if (StringUtils.isEmpty(foodContent)) {
            showToast("请输入内容");
            return;
        }
        //图片
        if(mediaType==0&&selectedFiles.size()<=1){
            showToast("请选择上传图片");
            return;
        }
        //视频
        if(mediaType==1&&(thumbFile==null||!FileUtils.isFileExists(videoPath))){
            showToast("请选择上传视频");
            return;
        }

        showLoading(true);
        releaseParams.put("content",foodContent);
        releaseParams.put("sellerid", AppUtils.defaultIfEmpty(sellerId,"0"));
        // Every one of the nine slots is reset, so values from an earlier failed attempt don't
        // leak in. This also empties attach_image0, which onDataLoaded relies on to treat the next
        // URL as the thumbnail.
        for (int i=0;i<9;i++){
            releaseParams.put("attach_type"+i,"-1");
            releaseParams.put("attach_image"+i,"");
            releaseParams.put("attach_video"+i,"");
        }
        uploadedUrls.clear();
        pendingUploads.clear();
        uploadIndex = 0;
        KeyboardUtils.hideSoftInput(this);
        Logger.i("releaseFood videoPath："+videoPath);
        if(!StringUtils.isEmpty(videoPath)&&mediaType==1){
            getPresenter().uploadFile(thumbFile.getAbsolutePath(),true);
            return;
        }
        compressImages();
    }

    /**
     * Chooses the mode from the launch intent. A missing or empty "select_result" list, or a first
     * path containing ".mp4", means video mode. Otherwise the list fills the grid. It also creates
     * mediaAdapter, which initListeners uses, so it has to run before that.
     */
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        List<String> pathList=getIntent().getStringArrayListExtra("select_result");
        originalEnabled=getIntent().getBooleanExtra("extra_result_original_enable",false);
        selectedFiles.clear();
        if (pathList==null||pathList.size()<=0||pathList.get(0).contains(".mp4")) {
            mediaType=1;
            mGvFoodAdd.setVisibility(View.GONE);
            mFlVideo.setVisibility(View.VISIBLE);
            videoPath = getIntent().getStringExtra("videoPath");
            // The "videoPath" extra wins; the first listed path is only a fallback.
            if(StringUtils.isEmpty(videoPath)&&pathList!=null&&pathList.size()>0){
                videoPath=pathList.get(0);
            }
            Logger.i("videoPath1111："+videoPath);
            //校验是否存在
            boolean isExist = !StringUtils.isEmpty(videoPath) && checkVideoExists(videoPath);
            if (isExist) {
                Bitmap bitmap = extractVideoFrame(videoPath);
                mIbVideoClose.setVisibility(View.VISIBLE);
                mIvVideoThumb.setImageBitmap(bitmap);

                thumbFile=BitmapRotateUtils.saveBitmap(bitmap);
                mIbVideoPlay.setVisibility(View.VISIBLE);
                compressVideo(videoPath);
            }
        }else{
            List<String> newList=filterNewPaths(pathList);
            for(int i=0;i<newList.size();i++){
                UpFileInfo info = new UpFileInfo(0,newList.get(i),"0");
                selectedFiles.add(info);
            }
            selectedCount=selectedFiles.size();
            // Adds the add-button placeholder while under nine files; selectedCount always counts
            // only real files. Example: three paths give four entries and selectedCount 3, while
            // nine paths give no placeholder and selectedCount 9.
            if(selectedFiles.size()<9) {
                selectedFiles.add(new UpFileInfo());
                selectedCount=selectedFiles.size()-1;
            }
            mGvFoodAdd.setVisibility(View.VISIBLE);
            mFlVideo.setVisibility(View.GONE);
            mediaType=0;
        }
        mediaAdapter = new UpFileAdapter(activity, selectedFiles);
        mGvFoodAdd.setAdapter(mediaAdapter);

        mTextFoodRelease.setClickable(false);
        DrawableUtil.setTextStrokeTheme(mTextFoodRelease, DensityUtils.dp2px(1.0F), DensityUtils.dp2px(15.0F), ContextCompat.getColor(activity, R.color.divider_color));
        mTextFoodRelease.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        DrawableUtil.setTextStrokeTheme(mTextRelationUnSelected, 2, DensityUtils.dp2px(13.0F), 0xFFA2A2A2);
        mTextRelationUnSelected.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        // setBackground exists only from API 16, so older devices take the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mLlFoodRelationBg.setBackground(DrawableUtil.getStrokeSolidDrawable(DensityUtils.dp2px(13.0F), 2, 0xFF7074FF, 0xFFFFFFFF));
        } else {
            mLlFoodRelationBg.setBackgroundDrawable(DrawableUtil.getStrokeSolidDrawable(DensityUtils.dp2px(13.0F), 2, 0xFF7074FF, 0xFFFFFFFF));
        }
    }

    /**
     * Returns a copy of pathList without files that no longer exist on disk, and deletes their
     * image records from the media store. The input list itself is changed by removeAll. Any path
     * with ".gif" after its first character, such as "a.gif" (index 1), turns originalEnabled on.
     */
    private List<String> filterNewPaths(List<String> pathList) {
        List<String> newList=new ArrayList<>();
        if(pathList==null||pathList.size()==0){
            return newList;
        }
        List<String> deletePaths=new ArrayList<>();
        for(int i=0;i<pathList.size();i++){
            if(!FileUtils.isFileExists(pathList.get(i))){
                deletePaths.add(pathList.get(i));
            }
            Logger.i("lastIndexOf："+pathList.get(i).lastIndexOf(".gif"));
            if(!originalEnabled&&pathList.get(i).lastIndexOf(".gif")>0) {
                originalEnabled=true;
            }
        }
        if(deletePaths.size()>0){
            pathList.removeAll(deletePaths);
            // 从媒体库中删除已不存在的文件记录
            String[] paths=new String[deletePaths.size()];
            for(int i=0;i<deletePaths.size();i++){
                paths[i]=deletePaths.get(i);
            }
            try {
                int stat = 0;
                for (String p : paths) {
                    // Each stale path is matched with LIKE but with no wildcard, so it matches a
                    // record's data path exactly apart from LIKE's case rules. Failures are only
                    // logged, and filtering still returns.
                    stat += getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + " LIKE ?", new String[]{p});
                }
                Logger.i("isImagesExist：stat："+stat);
            }catch (Exception e){
                Logger.e(e,"e");
            }
        }
        newList.addAll(pathList);
        return newList;
    }

    /**
     * 评估视频是否存在
     *
     * @param path 本地视频地址
     */
    private boolean checkVideoExists(String path) {
        // When the file is gone, its video record is deleted from the media store, and the video
        // box is reset to its empty add state before returning false.
        boolean isExist = FileUtils.isFileExists(path);
        if (!isExist) {
            int stat = getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{path});
            Logger.i("getVideoThumbnail: delete："+stat);
            showToast("该视频不存在，请重新选择！");
            mIvVideoThumb.setImageResource(R.drawable.ic_add_image);
            videoPath = "";
            FileUtils.deleteFile(thumbFile);
            mIbVideoPlay.setVisibility(View.GONE);
            mIbVideoClose.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Returns a frame picked by MediaMetadataRetriever, or null when the source can't be read. The
     * retriever is released in every case.
     */
    public Bitmap extractVideoFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.d("IllegalArgumentException", illegalArgumentException);
        } catch (RuntimeException runtimeException) {
            Logger.d("RuntimeException", runtimeException);
        } finally {
            try {
                media.release();
            } catch (Exception runtimeException) {
                Logger.d("RuntimeException", runtimeException);
            }
        }
        return bitmap;

    }

    @Override
    public void initViews() {
        // Must exist before submit or exit, because the worker threads post their results to it.
        handler = new ReleaseHandler(this);
    }

    @Override
    public void initListeners() {
        mGvFoodAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell, when it is the empty placeholder, opens the picker;
                // taps on real images do nothing here.
                if (position == selectedFiles.size()-1&&StringUtils.isEmpty(selectedFiles.get(position).path)) {
                    pickMedia();
                }
            }
        });
        mediaAdapter.setItemClickListener(new UpFileAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter's remove callback. If the list held nine files with no placeholder,
                // removal leaves selectedCount at 8, so a placeholder is appended again: nine
                // entries, selectedCount 8.
                selectedFiles.remove(position);
                selectedCount--;
                if(selectedCount==8){
                    selectedFiles.add(new UpFileInfo());
                    selectedCount=selectedFiles.size()-1;
                }
                Logger.i("mCurSelectNum："+selectedCount);
                mediaAdapter.notifyDataSetChanged();
            }
        });
        mEditFoodContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The release button's style changes only when its clickable state flips, so
                // typing doesn't rebuild the background on each key.
                if (StringUtils.isEmpty(content)) {
                    if (mTextFoodRelease.isClickable()) {
                        mTextFoodRelease.setClickable(false);
                        DrawableUtil.setTextStrokeTheme(mTextFoodRelease, DensityUtils.dp2px(1.0F), DensityUtils.dp2px(15.0F), ContextCompat.getColor(activity, R.color.divider_color));
                        mTextFoodRelease.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        mTextFoodRelease.setTextColor(ContextCompat.getColor(activity, R.color.default_text_30));
                    }
                } else {
                    if (!mTextFoodRelease.isClickable()) {
                        mTextFoodRelease.setClickable(true);
                        mTextFoodRelease.setBackgroundDrawable(DrawableUtil.getDrawable(DensityUtils.dp2px(15.0F), ContextCompat.getColor(AppUtils.getAppContext(),R.color.theme_deep)));
                        mTextFoodRelease.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_release;
    }

    /**
     * Opens the picker for the current mode. For images the limit is the room left: with three
     * chosen, up to six more. A full set of nine shows a toast instead. For video, one file is
     * picked through a VideoDurationFilter built with 15. Results come back to onActivityResult
     * under 110 and 111.
     */
    private void pickMedia() {

        if (mediaType == 0) {
            if(9==selectedCount){
                showToast("最多只能选9个文件");
                return;
            }
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofImage(),false);
            creator.countable(false);
            creator.showSingleMediaType(true);
            creator.capture(true);
            creator.enablePreview(false);
            creator.captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileProvider", ""));
            creator.maxSelectable(9 - selectedCount);
            creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
            creator.restrictOrientation(1);
            creator.thumbnailScale(0.85f);
            creator.imageEngine(new GlideImageEngine());
            creator.maxOriginalSize(40);
            creator.originalEnable(true);
            creator.autoHideToolbarOnSingleTap(true);
            creator.forResult(110);
        } else {
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofVideo(),false);
            creator.showSingleMediaType(true);
            creator.countable(false);
            creator.enablePreview(false);
            creator.captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileProvider", ""));
            creator.addFilter(new VideoDurationFilter(15));
            creator.originalEnable(false);
            creator.capture(true);
            creator.maxSelectable(1);
            creator.thumbnailScale(0.85f);
            creator.imageEngine(new GlideImageEngine());
            creator.autoHideToolbarOnSingleTap(false);
            creator.forResult(111);
        }
    }

    /**
     * Shows a loading dialog while running and dismisses it when done. A non-null result replaces
     * videoPath and its size is logged, e.g. 3072 KB is shown as 3.0 MB.
     */
    class CompressVideoTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialogs.showDialog(activity,"视频处理中...");
        }

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                LoadingDialogs.dismissFor(activity);
                return;
            }
            videoPath=s;
            float length = new File(s).length() / 1024f; // Size in KB
            String value;
            if (length >= 1024)
                value = length / 1024f + " MB";
            else
                value = length + " KB";

            Logger.d(s +"  onPostExecute:"+value);
            LoadingDialogs.dismissFor(activity);
        }
    }
    /**
     * Results are ignored unless they are OK and carry an intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 110:
                    List<String> mSelected=Matisse.obtainPathResult(data);
                    originalEnabled=Matisse.obtainOriginalState(data);
                    //过滤掉已不存在的文件
                    mSelected=filterNewPaths(mSelected);
                    Logger.i("pathList:" + mSelected);
                    if(mSelected!=null&&mSelected.size()>0) {
                        // Drops the placeholder before adding the new files, then adds it again if
                        // there is room. Example: three files plus placeholder and six new picks
                        // give nine files, no placeholder and selectedCount 9.
                        selectedFiles.remove(selectedFiles.size() - 1);
                        List<File> mFiles = new ArrayList<>();
                        for(int i=0;i<mSelected.size();i++){
                            mFiles.add(new File(mSelected.get(i)));
                            selectedFiles.add(new UpFileInfo(0,mSelected.get(i),"0.0"));
                        }
                        selectedCount=selectedFiles.size();
                        if(selectedFiles.size()<9){
                            selectedFiles.add(new UpFileInfo());
                            selectedCount=selectedFiles.size()-1;
                        }
                        mediaAdapter.notifyDataSetChanged();
                    }
                    break;
                case 111:
                    originalEnabled=Matisse.obtainOriginalState(data);
                    // The picker's first path is used; if it is empty, the intent's "videoPath"
                    // extra is the fallback.
                    String videoPath1 = Matisse.obtainPathResult(data).get(0);
                    if (StringUtils.isEmpty(videoPath1)&&data!=null) {
                        videoPath1 = data.getStringExtra("videoPath");
                    }
                    if (StringUtils.isEmpty(videoPath1)) {
                        return;
                    }
                    videoPath=videoPath1;
                    //校验是否存在
                    boolean isExist = checkVideoExists(videoPath);
                    if (isExist) {
                        Bitmap bitmap = extractVideoFrame(videoPath);
                        mIbVideoClose.setVisibility(View.VISIBLE);
                        mIvVideoThumb.setImageBitmap(bitmap);
                        thumbFile=BitmapRotateUtils.saveBitmap(bitmap);
                        mIbVideoPlay.setVisibility(View.VISIBLE);
                        compressVideo(videoPath);
                    }
                    break;
                // The seller chosen in SearchSellerActivity replaces the "not selected" text with
                // a chip showing its name; sellerId is sent with submitRelease.
                case 130:
                    sellerId=data.getStringExtra("seller_id");
                    sellerName=data.getStringExtra("seller_name");

                    mTextRelationSellerName.setText(sellerName);
                    mTextRelationUnSelected.setVisibility(View.GONE);
                    mLlFoodRelationBg.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        // Any pending handler messages are removed as well, so no upload or finish step runs after
        // teardown.
        FileUtils.deleteFile(thumbFile);
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    @OnClick({R.id.ib_food_back, R.id.text_food_release, R.id.text_relation_un_selected, R.id.ll_food_relation_bg, R.id.ib_relation_close, R.id.ib_video_play, R.id.ib_video_close, R.id.iv_video_thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_food_back:
                confirmExit();
                break;
            case R.id.text_food_release:
                submitRelease();
                break;
            case R.id.text_relation_un_selected:
                //选择商家
                Intent intent=new Intent(activity, SearchSellerActivity.class);
                startActivityForResult(intent,130);
                break;
            case R.id.ll_food_relation_bg:
                break;
            case R.id.ib_relation_close:
                // With sellerId empty, submitRelease passes it through defaultIfEmpty with "0".
                sellerId="";
                sellerName="";
                mTextRelationUnSelected.setVisibility(View.VISIBLE);
                mLlFoodRelationBg.setVisibility(View.GONE);
                break;
            case R.id.ib_video_play:
            case R.id.iv_video_thumb:
                //播放视频，无视频时跳转选择界面
                if(StringUtils.isEmpty(videoPath)){
                    pickMedia();
                    return;
                }
                if (StringUtils.isEmpty(videoPath)) {
                    return;
                }
                Intent intent1 = new Intent(activity, VideoFullPreviewActivity.class);
                intent1.putExtra("video_path_", videoPath);
                startActivity(intent1);
                break;
            case R.id.ib_video_close:
                // Resets the video box to its empty state; submitRelease will then ask for a video
                // again, because the empty path is not an existing file.
                mIvVideoThumb.setImageResource(R.drawable.ic_add_image);
                videoPath = "";
                FileUtils.deleteFile(thumbFile);
                mIbVideoPlay.setVisibility(View.GONE);
                mIbVideoClose.setVisibility(View.GONE);
                //需要重新选择
                break;

        }
    }
}
