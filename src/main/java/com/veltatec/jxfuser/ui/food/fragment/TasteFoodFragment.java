/*
 * Shows a two-column staggered feed of food articles and lets a signed-in user start a new post
 * from a camera photo, a recorded video or a gallery pick. Lists load through
 * FoodArticlePresenter.loadArticles(pageFlag, lastDt), and onDataLoaded parses the reply, appends
 * it to foodList and moves the cursor. Pull-to-refresh, error reload, load-more and type-0
 * FoodEvents all drive that same call. The release button opens an action sheet whose choice asks
 * for permissions, then launches a capture or picker with request code 23, 25 or 110, and
 * onActivityResult turns each result into an Intent for FoodReleaseActivity.
 */
package com.veltatec.jxfuser.ui.food.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.adapter.item.FoodArticleAdapter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;
import com.veltatec.jxfuser.ui.food.activity.FoodDetailsActivity;
import com.veltatec.jxfuser.ui.food.activity.FoodReleaseActivity;
import com.veltatec.jxfuser.ui.food.bean.FoodArticleInfo;
import com.veltatec.jxfuser.ui.food.bean.FoodEvent;
import com.veltatec.jxfuser.ui.food.bean.TasteFoodBean;
import com.veltatec.jxfuser.utils.GlideImageEngine;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.VideoDurationFilter;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.dialog.ActionSheetDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.VideoTapeActivity;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(FoodArticlePresenter.class)
public class TasteFoodFragment extends BaseMvpFragment<MvpView, FoodArticlePresenter> implements MvpView {


    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mIbFoodRelease)
    ImageButton mIbFoodRelease;
    private FoodArticleAdapter adapter;
    /**
     * Passed to the adapter in initView; onDataLoaded later clears and appends it in place,
     * calling notifyDataSetChanged once new items are added.
     */
    private List<FoodArticleInfo> foodList = new ArrayList<>();
    private ActionSheetDialog chooseDialog;
    /**
     * Paging mode: "0" means the next reply starts the list afresh, and "1" means it is appended.
     * onDataLoaded sets "1" after adding items, and refresh or a type-0 FoodEvent resets it to
     * "0".
     */
    private String pageFlag = "0";
    /**
     * Paging cursor sent with every request: the dt0 of the last item in foodList, or "0" before
     * the first page.
     */
    private String lastDt = "0";
    /**
     * Set only when the camera option is chosen; read on result 23 and when state is saved.
     */
    private MediaStoreCompat captureHelper = null;
    /** Photo path restored from saved state when the fragment is recreated. */
    private String capturePath = null;

    @Override
    protected void initView() {
        // Two columns stacked vertically, so cards of different heights pack into a staggered
        // grid.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FoodArticleAdapter(activity, foodList);
        mRecyclerView.setAdapter(adapter);
        // initListeners dereferences adapter and chooseDialog, so it relies on initView having run
        // first.
        chooseDialog = new ActionSheetDialog(activity);
    }
    @Override
    protected void loadData() {
        // Only this first load shows the loading view; refresh and load-more rely on the refresh
        // layout's own indicators.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        getPresenter().loadArticles(pageFlag,lastDt);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                Intent intent = new Intent(activity, FoodDetailsActivity.class);
                // The cast picks the Serializable overload of putExtra; position indexes foodList
                // directly.
                intent.putExtra("food_info_key", (Serializable) foodList.get(position));
                startActivity(intent);
            }
        });
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retries with the current cursor, so a failed load-more asks for the same page
                // again rather than restarting.
                getPresenter().loadArticles(pageFlag,lastDt);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Logger.d(tag);
                // Re-enables load-more in case an earlier page ended it; foodList itself is
                // cleared only once the reply arrives, in onDataLoaded.
                refreshlayout.setNoMoreData(false);
                pageFlag = "0";
                lastDt = "0";
                getPresenter().loadArticles(pageFlag,lastDt);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Logger.d(tag);
                // Uses the cursor left by the last successful page.
                getPresenter().loadArticles(pageFlag,lastDt);
            }
        });
        chooseDialog.setListener(new BaseDialog.OnIndexSelectedListener() {
            // Kept across selections on this listener; the permission callbacks set it and
            // startAction checks it.
            boolean granted = false;
            @Override
            public void onIndexSelected(final int index) {
                // Permissions are requested on every selection; the result comes back through
                // onRequestPermissionsResult, which forwards it to PermissionHelper2.
                PermissionHelper2 helper = PermissionHelper2.with(TasteFoodFragment.this);
                helper.setRequestCode(12);//指定请求码
                helper.permissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                helper.request(new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        granted=true;
                        startAction(index);
                    }
                    @Override
                    public void onDenied(int requestCode) {
                        ToastUtils.showPlainToast(getString(R.string.permission_refuse)+"！");
                        granted = false;
                    }
                });
            }
            private void startAction(int index) {
                if(!granted){ //权限未获取时直接返回
                    return;
                }
                // Index 0 launches the camera through MediaStoreCompat (result 23), 1 starts
                // VideoTapeActivity (result 25) and 2 opens the Matisse picker (result 110); any
                // other index does nothing.
                switch (index){
                    case 0:
                        captureHelper = new MediaStoreCompat(activity,TasteFoodFragment.this);
                        // The FileProvider authority is the package name plus .fileProvider; case
                        // 2 sets the same strategy on the picker.
                        captureHelper.setCaptureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileProvider",""));
                        // captureHelper keeps the photo path, which onActivityResult reads for
                        // request 23.
                        captureHelper.dispatchCaptureIntent(activity, 23);
                        break;
                    case 1:
                        startActivityForResult(new Intent(activity, VideoTapeActivity.class),25);
                        break;
                    case 2:
                        SelectionCreator creator = Matisse.from(TasteFoodFragment.this)
                                .choose(MimeType.ofAll(), true);     //选择类型
                        creator.countable(false);                       //不显示gif
                        creator.showSingleMediaType(true);                    //是否可选原图
                        creator.originalEnable(true);              // 选中图片时是否显示数字
                        creator.enablePreview(false);      //是否只显示正方形图片
                        creator.capture(false);   //是否使用内置相机
                        creator.captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileProvider", ""));
                        // Combined with the exclusive mode above, this allows up to 9 images or 1
                        // video.
                        creator.maxSelectablePerMediaType(9, 1);  //设置选择的数量最多
                        creator.addFilter(new VideoDurationFilter(Integer.MAX_VALUE));
                        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
                        creator.restrictOrientation(1);                       //设置屏幕方向
                        creator.thumbnailScale(0.85f);      //缩略图缩放比例
                        creator.imageEngine(new GlideImageEngine());  //图片加载
                        // Matisse counts this limit in megabytes; it applies to originals chosen
                        // while originalEnable is on.
                        creator.maxOriginalSize(40);                     //拍照开启的camera类型(调用系统相机或自定义camera)
                        creator.autoHideToolbarOnSingleTap(true);                    //是否开启剪切
                        // Request code 110 is matched in onActivityResult, which forwards the
                        // picked paths.
                        creator.forResult(110);       //拍照or图片选择请求标识码
                        break;
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(data+"OnActivityResult：=============================");

        // Cancelled or failed results fall through and start nothing.
        if(resultCode==Activity.RESULT_OK){

            switch (requestCode){
                case 23:   //相机拍照
                  // data is not checked here: the photo path comes from captureHelper or the saved
                  // capturePath, not from the result Intent.
                  Intent intent = new Intent(activity, FoodReleaseActivity.class);
                    // captureHelper was assigned in chooser case 0; after recreation the saved path is used.
                    String path = captureHelper!=null ? captureHelper.getCurrentPhotoPath() : capturePath; //获取单张图片（原图）
                    Logger.d("path:"+path);
                    ArrayList<String> listPath = new ArrayList<>();
                    // Wrapped in a one-element list so FoodReleaseActivity gets the same
                    // select_result extra as a gallery pick.
                    listPath.add(path);
                    intent.putExtra("extra_result_original_enable", true); //默认使用原图
                    intent.putStringArrayListExtra("select_result", listPath);
                    startActivity(intent);
                    break;
                case 25:  //视频录制
                    // The recorded file path arrives only as the videoPath extra, so a null Intent
                    // leaves nothing to publish.
                    if(data==null) return;
                    Intent intent2=new Intent(activity, FoodReleaseActivity.class);
                    String videoPath = data.getStringExtra("videoPath");
                    Logger.d("videoPath:"+videoPath);
                    intent2.putExtra("videoPath",videoPath);
                    startActivity(intent2);
                    break;
                case 110:    //图片、视频、音频(单文件或多文件)
                    if(data==null) return;
                    // Reuses the picker's result Intent, so its existing extras travel along; the
                    // path list and original flag are added under the same keys as case 23.
                    data.setClass(activity, FoodReleaseActivity.class);
                    data.putStringArrayListExtra("select_result",(ArrayList<String>)Matisse.obtainPathResult(data));
                    data.putExtra("extra_result_original_enable", Matisse.obtainOriginalState(data));
                    startActivity(data);

            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired across
        // the fragment's lifetime.
        EventBus.getDefault().register(this);
        if(savedInstanceState!=null){
            // After recreation captureHelper is null, so this value is the only source of the
            // photo path.
            capturePath = savedInstanceState.getString("capture_path");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live helper's path when one exists and otherwise passes on the restored one,
        // so the path survives repeated recreation.
        outState.putString("capture_path", captureHelper!=null ? captureHelper.getCurrentPhotoPath() : capturePath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_food_taste_food_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(FoodEvent foodEvent){
        Logger.d("foodEvent:"+foodEvent);
        if(foodEvent.type==0){  //收到类型为0的事件时重新加载列表
            // Same reset as onRefresh: re-enable load-more and restart from the first page.
            refreshLayout.setNoMoreData(false);
            pageFlag = "0";
            lastDt = "0";
            getPresenter().loadArticles(pageFlag,lastDt);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);//在fragment中需要此处理
    }

    @OnClick(R.id.mIbFoodRelease)
    public void onViewClicked() {
        // When isLoginSkip returns false, the sheet stays closed.
        if(!UserInfo.isLoginSkip(activity)) return;
        chooseDialog.show();
    }

    @Override
    public void onDataLoaded(int requestCode, String result) {
        // Both indicators stop first, so they end whatever the reply turns out to be.
        refreshLayout.finishRefresh();          //关闭下拉刷新
        refreshLayout.finishLoadMore();          //关闭上拉加载
        // Only request code 0 is handled; any other code just stops the indicators.
        if(requestCode==0){
            TasteFoodBean foodInfo = GsonUtils.fromJson(result, TasteFoodBean.class);
            // A null parse or a result other than "ok" shows the error view, on load-more as well
            // as on the first page.
            if(foodInfo!=null && "ok".equals(foodInfo.result)){
                //这里判断是否有数据
                if (foodInfo.foodList!=null && foodInfo.foodList.size()>0){
                    // On the first page the old items are dropped only now that new ones have
                    // arrived.
                    if("0".equals(pageFlag)){
                        foodList.clear();   //下拉刷新时清空所有数据
                    }
                    //这里求出一个最小集合，解决最后一条数据重复的问题
                    List<FoodArticleInfo> tempList = new ArrayList<>();
                    // Every item whose dt0 equals the cursor is dropped. Example: foodList ends
                    // with dt0 "100", so lastDt is "100"; the next reply has "100", "90" and "80",
                    // the first is skipped, two items are appended and lastDt becomes "80".
                    for (int i = 0; i < foodInfo.foodList.size(); i++) {
                        //过滤美食发表时间一样的数据
                        if(!lastDt.equals(foodInfo.foodList.get(i).dt0)){
                            tempList.add(foodInfo.foodList.get(i));
                        }
                    }

                    // If every item matched the cursor, the reply held nothing beyond it, so
                    // load-more is closed as having no more data.
                    if(tempList.size()==0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    pageFlag = "1"; //置标识，方便上拉加载使用
                    //更新列表数据，更新分页时间戳
                    foodList.addAll(tempList);
                    // The new cursor is the dt0 of the last appended item, read from foodList
                    // after the append.
                    lastDt = foodList.get(foodList.size()-1).dt0;
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                }else{
                    // An empty list on the first page shows the empty view; on later pages it ends
                    // load-more.
                    if("0".equals(pageFlag)){
                        //下拉刷新数据为空
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }else {
                        //上拉加载数据已经加载完了
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }else {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }
    }
}
