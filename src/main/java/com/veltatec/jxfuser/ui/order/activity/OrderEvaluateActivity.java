/*
 * Lets a user rate a finished order's seller and rider, with text and optional photos, and post
 * the evaluation. initPresenter asks the presenter for the order; the reply comes back through
 * onDataLoaded as page 0, which stores orderDetails and fills the header through initViews. The
 * submit button runs submitEvaluate, which checks the input and uploads any picked photos through
 * ImageUploader. It then hands off to postEvaluate, which builds the request for createEvaluation.
 * onDataLoaded treats page 1 as the evaluation result and, on "ok", opens the success screen and
 * closes every other screen except MainActivity.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.brilerio.myutils.view.MultiStateView;
import com.brilerio.myutils.view.NiceImageView;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.bean.OrderDetails;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ImageUploader;
import com.veltatec.jxfuser.utils.PhotoPickerHelper;
import com.veltatec.jxfuser.view.RatingStarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderApi.class)
@Route(path = "/ui/order/activity/OrderEvaluateActivity")
public class OrderEvaluateActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    /**
     * Filled by ARouter from the "order_id" extra; when empty, no order is requested and
     * postEvaluate sends nothing.
     */
    @Autowired(name = "order_id")
    String orderId;
    @BindView(R.id.iv_evaluate_seller_logo)
    NiceImageView mIvSellerLogo;
    @BindView(R.id.text_evaluate_seller_name)
    TextView mTextSellerName;
    @BindView(R.id.rsv_evaluate_seller_score)
    RatingStarView mRsvSellerScore;
    @BindView(R.id.edit_evaluate_seller_content)
    EditText mEditSellerContent;
    @BindView(R.id.iv_evaluate_rider_avatar)
    NiceImageView mIvRiderAvatar;
    @BindView(R.id.text_evaluate_rider_name)
    TextView mTextRiderName;
    @BindView(R.id.text_evaluate_rider_time)
    TextView mTextRiderTime;
    @BindView(R.id.rsv_evaluate_rider_score)
    RatingStarView mRsvRiderScore;
    @BindView(R.id.edit_evaluate_rider_content)
    EditText mEditRiderContent;
    @BindView(R.id.text_evaluate_submit)
    TextView mTextSubmit;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.deliver_type)
    ImageView deliverTypeView;
    @BindView(R.id.ll_rider)
    View llRider;
    /**
     * Holds the picked photos; the size of its adapter's data list decides whether submitEvaluate
     * uploads before posting.
     */
    private PhotoPickerHelper imageAdapter;
    private ImageUploader imageUploader;
    /**
     * Set only by the page 0 response in onDataLoaded and null until then; submitEvaluate and
     * initViews both read it.
     */
    private OrderDetails orderDetails;

    /**
     * Checks run in a fixed order and stop at the first failure: seller score, seller text, then
     * rider score. Ratings are cut to int, so 3.5 stars sends 3 and 0.5 becomes 0, which fails the
     * score check.
     */
    private void submitEvaluate(View v) {
        int sellerScore = (int) mRsvSellerScore.getRating();
        int riderScore = (int) mRsvRiderScore.getRating();
        String sellerEvaluateContent = mEditSellerContent.getText().toString();

        if (sellerScore <= 0) {
            showToast(getString(R.string.order_evaluate_seller_st));
            return;
        }
        if (StringUtils.isEmpty(sellerEvaluateContent)) {
            showToast(getString(R.string.order_evaluate_empty_hint));
            return;
        }
        // A rider score is demanded only for deliver type 0; for type 1 initViews hides the rider
        // block, so a 0 rider score passes and is sent as "0".
        if (riderScore <= 0 && orderDetails.getDeliver_type() == 0) {
            showToast(getString(R.string.order_evaluate_rider_st));
            return;
        }

        if (imageAdapter.getAdapter().getData().size() == 0) {//如果没有照片
            postEvaluate(null, false, sellerScore, sellerEvaluateContent, riderScore);
        } else {
            imageUploader.setSelectedPaths(imageAdapter.getAdapter().getData());
            imageUploader.showUploadDialog();
            // Upload starts at index 0 of the selected paths; only onLast continues to
            // postEvaluate, with the returned URL list and the success flag set to true.
            imageUploader.uploadImage(0, new DataListener<List<String>>() {
                @Override
                public void onStarted() {
                    super.onStarted();
                    Log.e("onError", "1131313113");
                }

                @Override
                public void onLast(List<String> urlList) {
                    super.onLast(urlList);
                    postEvaluate(urlList, true, sellerScore, sellerEvaluateContent, riderScore);
                }
            });
        }
    }

    /**
     * Does nothing at all when orderId is empty. The rider comment is added only when typed, while
     * both scores are always sent as decimal strings.
     */
    private void postEvaluate(List<String> imageList, boolean isUploadSuccess, int sellerScore, String sellerEvaluateContent, int riderScore) {
        if (!StringUtils.isEmpty(orderId)) {
            String riderEvaluateContent = mEditRiderContent.getText().toString();

            Map<String, String> params = new HashMap<>();
            params.put("orderid", orderId);
            params.put("score", sellerScore + "");
            params.put("score_deliver", riderScore + "");
            params.put("comment", sellerEvaluateContent);
            if (!StringUtils.isEmpty(riderEvaluateContent))
                params.put("comment_rider", riderEvaluateContent);
            // Images are sent only for a successful upload with at least one URL. Example: URLs
            // "a", "" and "b" build ",a,b"; empty entries are skipped, and replaceFirst drops the
            // leading comma to give "a,b".
            if (isUploadSuccess && imageList != null && imageList.size() > 0) {//只有当图片存在并且上传成功的时候才做提交处理
                StringBuilder builder = new StringBuilder();
                for (String url : imageList) {
                    Logger.d("  ---------------  " + url);
                    if (!com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(url).isEmpty()) {
                        builder.append(",");
                        builder.append(url);
                    }
                }
                params.put("image", builder.toString().replaceFirst(",", ""));
            }
            getPresenter().createEvaluation(params);
        }
    }

    /**
     * page tells the two replies apart: 0 is the order detail, 1 is the evaluation result, and any
     * other value is ignored.
     */
    @Override
    public void onDataLoaded(int page, String result) {
        if (page == 0) {
            orderDetails = GsonUtils.fromJson(result, OrderDetails.class);

            // The content view shows only for a parsed reply whose result is "ok". initViews is a
            // no-op while orderDetails is null, so it fills the views only after this assignment.
            if (orderDetails != null && "ok".equals(orderDetails.result)) {
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                initViews();
            } else {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else if (page == 1) {
            Map<String, String> map = GsonUtils.fromJsonPlain(result, new TypeToken<Map<String, String>>() {
            }.getType());
            // An empty or unparseable reply shows nothing and leaves the screen as it is.
            if (map != null && map.size() > 0) {
                String response = map.get("result");
                String tips = map.get("tips");

                // On any result other than "ok", the server's "tips" text is shown instead.
                if ("ok".equals(response)) {
                    ToastUtils.showCenterToast(getString(R.string.order_evaluate_result_st));
                    // The success screen is requested with the same order id before this screen
                    // and the rest of the stack, except MainActivity, are closed.
                    ARouter.getInstance().build("/ui/order/activity/EvaluateSuccessActivity")
                            .withString("order_id", orderId)
                            .navigation();
                    finish();
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);//关闭除MainActivity外的所有页面
                } else
                    ToastUtils.showCenterToast(tips);
            }
        }
    }

    @Override
    public void initListeners() {

    }


    /**
     * Order matters here. The photo helper must exist before setupRecyclerView and before
     * submitEvaluate reads it. The view is put in loading state before the request, and it stays
     * loading if orderId is empty because no request is sent.
     */
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);

        String msg = getString(R.string.order_evaluate_back_tip);
        createBackTipDialog(msg);

        imageAdapter = new PhotoPickerHelper(this, recyclerview);

        stateView.setViewState(MultiStateView.ViewState.LOADING);

        if (!StringUtils.isEmpty(orderId)) {
            getPresenter().viewOrder(orderId, true);
        }
        imageUploader = new ImageUploader(getContext());
        imageAdapter.setupRecyclerView();

        mTextSubmit.setOnClickListener(view -> submitEvaluate(view));
    }

    @Override
    public void initViews() {
        if (orderDetails != null) {
            String sellerUrl = UserApp.getImageBase() + orderDetails.sellerimage;
            GlideUtils.loadImageWithDefault(getContext(), sellerUrl, mIvSellerLogo);
            mTextSellerName.setText(AppUtils.nullToEmpty(orderDetails.getSellername()));

            String riderUrl = UserApp.getImageBase() + orderDetails.riderimage;
            GlideUtils.loadImageWithDefault(getContext(), riderUrl, mIvRiderAvatar);
            mTextRiderName.setText(orderDetails.ridername);

            // dt60_u is read as seconds and scaled to milliseconds. For example, "90" becomes
            // 90000 ms, which is then formatted as HH:mm.
            long time = NumberUtils.stringToLong(orderDetails.dt60_u) * 1000L;
            mTextRiderTime.setText(getString(R.string.evaluate_deliver_time) + "  " + DateUtils.formatWithPattern(time, "HH:mm"));
            // Deliver type 1 shows the order_wm icon and hides the rider block; every other value
            // shows order_dz and the rider block.
            deliverTypeView.setImageResource(orderDetails.getDeliver_type() == 1 ? R.drawable.order_wm : R.drawable.order_dz);
            llRider.setVisibility(orderDetails.getDeliver_type() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the preview receiver held by the photo helper created in initPresenter.
        imageAdapter.unregisterPreviewReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, the result is also passed to PermissionHelper2 with
        // this activity.
        PermissionHelper2.onRequestPermissionsResult(OrderEvaluateActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }
}
