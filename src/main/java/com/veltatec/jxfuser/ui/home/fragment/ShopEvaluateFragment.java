/*
 * Shows a seller's customer comments in a paged list, with a header for the score, stars,
 * good-rate percentage and comment count, and a multi-state view for the loading, empty and error
 * states. loadEvaluates fetches pages by posting the seller id, the paging flag pageState and the
 * dt0 of the last shown comment. The first page replaces the adapter data, and later pages go
 * through appendEvaluates, which merges them, drops repeats and sorts. pageState and
 * lastEvaluateTime form the shared paging cursor: both start at "0", and each non-empty page sets
 * pageState to "1" and lastEvaluateTime to the last item's dt0. initView must run before any load,
 * because it creates the adapter and header views that the callbacks and bindSellerDetails use.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.callback.JsonCallback;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.order.api.SellerRequest;
import com.veltatec.jxfuser.ui.home.adapter.CommentAdapter;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.ui.home.bean.SellerEvaluate;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.view.CommentLoadMoreView;
import com.veltatec.jxfuser.view.RatingStarView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The CreatePresenter annotation names SellerRequest as the presenter type, and the fragment also
 * serves as the adapter's load-more listener.
 */
@CreatePresenter(SellerRequest.class)
public class ShopEvaluateFragment extends BaseMvpFragment<MvpView, SellerRequest> implements BaseQuickAdapter.RequestLoadMoreListener, MvpView {
    @BindView(R.id.recycler)
    RecyclerView recycler;//评论
    @BindView(R.id.stateView)
    MultiStateView stateView;
    private String sellerId = "";//供应链id
    /**
     * Paging flag sent as updown. "0" requests the first page and makes the result replace the
     * list. "1" marks that a page is shown, so results are appended and errors fail only the
     * load-more row.
     */
    private String pageState = "0";
    //最后一次评论时间
    private String lastEvaluateTime = "0";
    private CommentAdapter commentAdapter;
    private View headerView;//头部多余布局
    //头部信息
    private TextView scoreText;//店铺评分
    private RatingStarView ratingStar;//星星数
    private TextView percentText;//店评率
    private TextView countText;//评论数
    private SellerDetailsBean sellerDetails;//供应链实体类

    public static ShopEvaluateFragment newInstance(String sellerId) {
        ShopEvaluateFragment shopEvaluateFragment = new ShopEvaluateFragment();
        // sellerId may be empty here; bindSellerDetails fills it in later and then starts the
        // first load itself.
        shopEvaluateFragment.sellerId = sellerId;
        return shopEvaluateFragment;
    }

    @Override
    protected boolean isStateViewEnabled() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_eavluate;
    }

    /**
     * 初始化头部View
     */
    private void initHeaderView() {
        try {
            if (headerView == null) {
                // Inflated with no parent so it can be added as the adapter's header; initView
                // clears headerView first, so each view creation gets a fresh one.
                headerView = LayoutInflater.from(activity).inflate(R.layout.header_shopdetail_evaluate, null);
            }
            scoreText = (TextView) headerView.findViewById(R.id.ratescore);
            ratingStar = (RatingStarView) headerView.findViewById(R.id.ratingstart);
            percentText = (TextView) headerView.findViewById(R.id.percent);
            countText = (TextView) headerView.findViewById(R.id.commentcount);
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

    /**
     * 评论新添加的
     *
     * @param evaluateDatas
     */
    private void appendEvaluates(List<SellerEvaluate.EvaluateData> evaluateDatas) {
        Logger.d(evaluateDatas.size() + " removeDuplicate");
        // A null or empty page only closes the load-more row and marks paging as finished.
        if (evaluateDatas != null && evaluateDatas.size() != 0) {
            List<SellerEvaluate.EvaluateData> listAll = new ArrayList<>();
            List<SellerEvaluate.EvaluateData> listOld = commentAdapter.getData();
            listAll.addAll(listOld);
            listAll.addAll(evaluateDatas);

            Logger.d(evaluateDatas.size() + " listAll:" + listAll.size());
            // Repeats are dropped through EvaluateData's equals and hashCode, which also loses the
            // order, so the merged list is sorted again by getDt0_u in descending order.
            Set<SellerEvaluate.EvaluateData> set = new HashSet<>();
            set.addAll(listAll);
            //去掉重复的数据
            listAll = new ArrayList<>(set);
            Collections.sort(listAll, new Comparator<SellerEvaluate.EvaluateData>() {
                @Override
                public int compare(SellerEvaluate.EvaluateData o1, SellerEvaluate.EvaluateData o2) {
                    return o2.getDt0_u().compareTo(o1.getDt0_u());
                }
            });
            // getItemCount also counts the header row and the load-more row, so subtracting 2
            // gives the number of comments already shown; e.g. 20 comments plus both rows give 22,
            // so pageCount is 20.
            int pageCount = commentAdapter.getItemCount() - 2;
            Logger.d(pageCount + " listAll1:" + listAll.size());
            // Only a merged list that grew means the page brought something new; a page made only
            // of repeats ends paging, so load-more stops being offered.
            if (listAll.size() > pageCount) {
                commentAdapter.replaceData(listAll);
                commentAdapter.loadMoreComplete();
                commentAdapter.setEnableLoadMore(true);
            } else {
                commentAdapter.loadMoreComplete();
                commentAdapter.loadMoreEnd();
            }

        } else {
            commentAdapter.loadMoreComplete();
            commentAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String message, boolean show) {
        // An error on the first page ends in the empty state rather than ERROR; on a later page
        // the load-more row is marked as failed.
        super.showError(message, show);
        if ("1".equals(pageState)) {
            commentAdapter.loadMoreFail();
        } else {
            if (stateView == null) {
                stateView = (MultiStateView) findView(R.id.stateView);
            }
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    /**
     * 获取请求后的参数
     * @param pageState
     * @param data
     */
    @Override
    public void onDataLoaded(int pageState, String data) {
        // Follows the same steps as the success callback in loadEvaluates. The pageState argument
        // is not read; the field decides between replace and append, and result must equal "ok" or
        // the error state is shown.
        try {
            SellerEvaluate sellerEvaluate = GsonUtils.fromJson(data, SellerEvaluate.class);
            if (sellerEvaluate != null && "ok".equals(sellerEvaluate.result)) {
                //有分页数据
                if (sellerEvaluate.getSellerEvaluates() != null && sellerEvaluate.getSellerEvaluates().size() > 0) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if ("0".equals(this.pageState)) {
                        commentAdapter.replaceData(sellerEvaluate.getSellerEvaluates());
                        commentAdapter.loadMoreComplete();
                        commentAdapter.setEnableLoadMore(true);
                    } else {
                        appendEvaluates(sellerEvaluate.getSellerEvaluates());
                    }
                    // After any non-empty page, later requests count as next-page requests and
                    // later errors fail only the load-more row.
                    this.pageState = "1";
                    //最后一个时间
                    int index = commentAdapter.getItemCount() - 3;
                    Logger.d("index:" + index);
                    lastEvaluateTime = commentAdapter.getItem(index).getDt0();
                } else {
                    commentAdapter.loadMoreComplete();
                    //无新分页数据
                    if ("0".equals(this.pageState)) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                        stateView.setTextEmptyContent
                                (sellerEvaluate.getSellerEvaluates() != null && sellerEvaluate.getSellerEvaluates().size() > 1 ? getString(R.string.home_seller_evaluate_over) : "还没有用户评论过，赶紧抢沙发吧");
                        stateView.setImgEmptyIcon(R.drawable.iv_no_evaluate);
                    } else {
                        commentAdapter.loadMoreEnd();
                    }
                }
            } else {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } catch (Exception e) {
            Logger.e(e, "e");
            // Any parse or binding failure closes load-more so the list does not keep waiting on
            // the spinner.
            commentAdapter.loadMoreComplete();
            commentAdapter.loadMoreEnd();
        }
    }

    /**
     * 获取评论的列表
     * @param sellerid
     * @param pageState
     * @param lastDt0
     */
    public void loadEvaluates(String sellerid, String pageState, String lastDt0) {
        MyHttpParams params = new MyHttpParams();
        // No request is made while the seller id is empty, so the view stays in the loading state
        // until bindSellerDetails supplies an id.
        if (StringUtils.isEmpty(sellerid)) return;
        params.addUserKey();
        params.addParams("updown", pageState);
        params.addParams("sid", lastDt0);
        params.addParams("sellerid", sellerid);
        // Tagged with this fragment so that OkGo can cancel the request by tag.
        OkGo.<SellerEvaluate>post(HostConfig.actionUrl + "info_seller_evaluate_list")
                .tag(this)
                .params(params.getParams())
                .execute(new JsonCallback<SellerEvaluate>() {
                    @Override
                    public void onError(Response<SellerEvaluate> response) {
                        super.onError(response);
                        // Goes through showError, which fails the load-more row once a page is
                        // shown and otherwise shows the empty state.
                        showError("", false);
                    }

                    @Override
                    public void onSuccess(Response<SellerEvaluate> response) {
                        // A null body is ignored, leaving the adapter and the state view as they
                        // were.
                        if (response.body() == null)
                            return;
                        SellerEvaluate sellerEvaluate = response.body();
                        // Looked up again by id when the bound field is null, for example after
                        // the view binding has been cleared.
                        if (stateView == null) {
                            stateView = (MultiStateView) findView(R.id.stateView);
                        }
                        if (sellerEvaluate.isSuccess()) {
                            if (!ListUtils.isEmpty(sellerEvaluate.getSellerEvaluates())) {
                                if (stateView == null) {
                                    stateView = (MultiStateView) findView(R.id.stateView);
                                }
                                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                                if ("0".equals(ShopEvaluateFragment.this.pageState)) {
                                    commentAdapter.replaceData(sellerEvaluate.getSellerEvaluates());
                                    commentAdapter.loadMoreComplete();
                                    commentAdapter.setEnableLoadMore(true);
                                } else {
                                    appendEvaluates(sellerEvaluate.getSellerEvaluates());
                                }
                                ShopEvaluateFragment.this.pageState = "1";
                                //最后一个时间
                                int index = commentAdapter.getItemCount() - 3;
                                Logger.d("index:" + index);
                                lastEvaluateTime = commentAdapter.getItem(index).getDt0();
                            } else {
                                commentAdapter.loadMoreComplete();
                                //无新分页数据
                                if ("0".equals(ShopEvaluateFragment.this.pageState)) {
                                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                                    stateView.setTextEmptyContent
                                            (!ListUtils.isEmpty(sellerEvaluate.getSellerEvaluates()) ? getString(R.string.home_seller_evaluate_over) : "还没有用户评论过，赶紧抢沙发吧");
                                    stateView.setImgEmptyIcon(R.drawable.iv_no_evaluate);
                                } else {
                                    commentAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // isSuccess false shows the error state, whose reload listener set in
                            // initView restarts from the first page.
                            stateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }
                });
    }

    /**
     * 绑定供应链的详情数据
     * @param sellerDetailsBean
     */
    public void bindSellerDetails(SellerDetailsBean sellerDetailsBean) {
        // Fills the header from the seller details and adopts their seller id. initView must
        // already have run, because the header views and stateView are used directly; any failure
        // is only printed.
        this.sellerDetails = sellerDetailsBean;
        if (sellerDetails != null) {
            try {
                // Read before sellerId is replaced, so the first load starts here only when the
                // fragment was created without an id; otherwise loadData makes the request.
                boolean noSellerIdYet = StringUtils.isEmpty(this.sellerId);
                this.sellerId = sellerDetails.sellerid;
                int commentCount = NumberUtils.stringToInt(sellerDetails.evaluate_count);
                //更新店铺信息参数
                float ratingCount = sellerDetails.getEvaluateScore();
                scoreText.setText(NumberUtils.trimTrailingZeros(String.valueOf(ratingCount)));
                ratingStar.setRating(ratingCount);
                percentText.setText(getString(R.string.down_rate) + sellerDetails.evaluate_percent + "% " + getString(R.string.good_rate));
                countText.setText(sellerDetails.evaluate_count + " " + getString(R.string.comment));
                //评论条数过少时显示空状态
                if (commentCount < 10) {
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    stateView.setTextEmptyContent(getString(R.string.home_seller_evaluate_over));
                    stateView.setImgEmptyIcon(R.drawable.iv_no_evaluate);
                }
                if (noSellerIdYet && !StringUtils.isEmpty(this.sellerId)) {
                    loadEvaluates(sellerId, pageState, lastEvaluateTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求下一页
     */
    @Override
    public void onLoadMoreRequested() {
        try {
            // Nothing is scheduled while recycler is unbound.
            if (recycler == null) return;
            // Posted 500 ms later on the RecyclerView; sellerId, pageState and lastEvaluateTime
            // are read only when the runnable runs, so the cursor is current at that time.
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadEvaluates(sellerId, pageState, lastEvaluateTime);
                }
            }, 500);
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        if (stateView == null) {
            stateView = (MultiStateView) findView(R.id.stateView);
        }
        // Stays in the loading state until the first response or bindSellerDetails switches it.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // Dropping the old header forces a fresh inflate, so header views from an earlier view
        // creation are not reused.
        headerView = null;
        this.initHeaderView();
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(new ArrayList<SellerEvaluate.EvaluateData>());
        // A view can have only one parent, so the header is detached before it joins the new
        // adapter. The adapter's headers are then cleared so exactly one header row exists, which
        // the -2 and -3 position arithmetic relies on.
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        commentAdapter.removeHeaderView(headerView);
        commentAdapter.removeAllHeaderView();
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setLoadMoreView(new CommentLoadMoreView());
        // Hooks the adapter's load-more row to onLoadMoreRequested on this fragment.
        commentAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(commentAdapter);
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Reload from the error state resets both cursor fields, so the next result
                // replaces the list.
                pageState = "0";
                lastEvaluateTime = "0";
                if (!StringUtils.isEmpty(sellerId)) {
                    loadEvaluates(sellerId, pageState, lastEvaluateTime);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Uses the current cursor and does nothing until a seller id is known.
        if (!StringUtils.isEmpty(sellerId)) {
            loadEvaluates(sellerId, pageState, lastEvaluateTime);
        }
    }
}
