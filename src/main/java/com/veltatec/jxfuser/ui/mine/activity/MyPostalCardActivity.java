/*
 * Lists the user's postal cards from the order presenter. When opened in selection mode, it lets
 * the user pick one card or none, hands the choice to the caller through EventBus and closes. Each
 * refresh calls listCardDeliver(), and the reply arrives in onDataLoaded, which parses it,
 * rebuilds postalList through addPostalCards and sets the state view to content, empty or error.
 * Intent extras set the mode (Postal_page_key), the agent the cards are checked against
 * (Postal_agentid) and a preselected position (Postal_card_select). The adapter shares postalList,
 * so every change to it is followed by notifyDataSetChanged.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.mine.adapter.PostalCardAdapter;
import com.veltatec.jxfuser.ui.mine.bean.PostalCard;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.BottomBar;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderApi.class)
public class MyPostalCardActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {
    @BindView(R.id.multi_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_stateView)
    MultiStateView stateView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.textView37)
    TextView mTextPostalNot;

    private PostalCardAdapter postalAdapter;

    /**
     * 0 only lists the cards; 1 is selection mode, the only mode in which card clicks and the
     * no-card text do anything.
     */
    private int pageKey = 0;
    /**
     * Position in the rebuilt postalList to mark as selected; -1 means none.
     */
    private int selectedIndex = -1;
    private String agentId = "";

    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<PostalCard.Postal> postalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);

        // Title bar with a blue Add action on the right that opens the bind-card screen.
        BottomBar tipsBar = createBackTipDialog(getString(R.string.postal_card));
        tipsBar.setRightTextStyle(getString(R.string.text_add), ContextCompat.getColor(activity, R.color.btn_color_blue), 14);
        tipsBar.setCenterAndRightClickListener(this::onAddCardClick);

        agentId = getIntent().getStringExtra("Postal_agentid");
        stateView.setViewState(MultiStateView.ViewState.CONTENT);

        pageKey = getIntent().getIntExtra("Postal_page_key", 0);
        selectedIndex = getIntent().getIntExtra("Postal_card_select", -1);
        // The text for choosing no card is shown for any key other than 0.
        mTextPostalNot.setVisibility(pageKey == 0 ? View.GONE : View.VISIBLE);

        postalAdapter = new PostalCardAdapter(activity, postalList);
        postalAdapter.refreshData(agentId);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(postalAdapter);

        postalAdapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int postion) {
                if (pageKey == 1) {
                    // deliver_dt9_u is in seconds, and multiplying by 1000 gives milliseconds to
                    // compare with the clock; for example "100" becomes 100000.
                    long deliverTime = NumberUtils.stringToLong(postalList.get(postion).deliver_dt9_u) * 1000;
                    long currentTime = System.currentTimeMillis();
                    boolean agentFlag = postalList.get(postion).isAgentid(agentId);
                    int totalFree = postalList.get(postion).total_count - postalList.get(postion).total_used;
                    // A card can be picked only if it is still valid, has uses left and belongs to
                    // the agent. The picked card carries its list position and is posted as the
                    // result, and the highlight then moves to it alone.
                    if (deliverTime > currentTime && totalFree > 0 && agentFlag) {
                        postalList.get(postion).postion = postion;
                        EventBus.getDefault().post(postalList.get(postion));

                        for (int i = 0; i < postalList.size(); i++) {
                            postalList.get(i).isSel = false;
                        }

                        postalList.get(postion).isSel = true;
                        postalAdapter.notifyDataSetChanged();

                        // Closing waits 300 ms so the moved highlight can show first.
                        mRecyclerView.postDelayed(() -> finishPage(), 300);
                    }

                    // The refusal reason is checked in this order: no uses left, then expired,
                    // then wrong agent. A pickable card matches none of these and shows no toast.
                    if (totalFree == 0) {
                        showToast(getString(R.string.postal_card_total_used_tips));
                    } else if (deliverTime < currentTime) {
                        showToast(getString(R.string.postal_card_total_expired_card_tips));
                    } else if (!agentFlag) {
                        showToast(postalList.get(postion).getTitle1());
                    }
                }
            }

            private void finishPage() {
                finish();
            }
        });

    }

    private void onAddCardClick(View view) {
        startActivity(new Intent(activity, BindPostalCardActivity.class));
    }

    @OnClick({R.id.textView37})
    public void onViewClicked() {
        // Outside selection mode the tap is ignored; in selection mode an empty Postal is posted
        // in place of a card and the screen closes.
        if (pageKey == 1) {
            PostalCard.Postal postal = new PostalCard.Postal();
            EventBus.getDefault().post(postal); // 未有使用卡券
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from binding a card.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(this::reloadData);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // listCardDeliver takes no page argument, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Error-view retry and pull-to-refresh both fetch the full list again.
     */
    private void reloadData() {
        getPresenter().listCardDeliver();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().listCardDeliver();
    }

    /**
     * Puts the reply in order. Cards usable for this agent (type 0) come first in reply order,
     * then all others in reply order: type 1 if valid but for another agent, type 2 if used up or
     * expired. For example, total_count 5 and total_used 5 leave totalFree 0, so that card gets
     * type 2 even if it has not expired. This method only appends, so callers clear
     * this.postalList first.
     */
    private void addPostalCards(List<PostalCard.Postal> postalList) {
        List<PostalCard.Postal> disableCardList = new ArrayList<>();

        for (int i = 0; i < postalList.size(); i++) {
            PostalCard.Postal postalEntry = postalList.get(i);

            long deliverTime = NumberUtils.stringToLong(postalEntry.deliver_dt9_u) * 1000;
            long currentTime = System.currentTimeMillis();

            int totalFree = postalEntry.total_count - postalEntry.total_used;
            boolean agentFlag = postalEntry.isAgentid(agentId);

            if (totalFree > 0 && deliverTime >= currentTime) {
                if (!agentFlag) {
                    postalEntry.setType(1);

                    disableCardList.add(postalEntry);
                } else {
                    postalEntry.setType(0);

                    this.postalList.add(postalList.get(i));
                }
            } else {
                postalEntry.setType(2);

                disableCardList.add(postalEntry);
            }
        }

        this.postalList.addAll(disableCardList);
        // The preselected index applies to the rebuilt order, not the reply order, and is ignored
        // when it falls past the end of the list.
        if (this.selectedIndex != -1&&this.postalList.size()>this.selectedIndex) {
            this.postalList.get(this.selectedIndex).isSel = true;
        }

        postalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message, boolean isFinalFinish) {
        super.showMessage(message, isFinalFinish);
        // Any message from the presenter also switches to the error view, whose reload runs
        // reloadData.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onDataLoaded(int msgId, String data) {
        try {
            // Stops the refresh spinner before parsing so it ends on every path, including a parse
            // failure.
            refreshLayout.finishRefresh();

            PostalCard postalCard = GsonUtils.fromJson(data, PostalCard.class);
            // A null parse result shows the error view and leaves the current list untouched.
            if (postalCard == null) {
                this.stateView.setViewState(MultiStateView.ViewState.ERROR);
                return;
            }

            // Only result "ok" with at least one card ends in the content view. A non-ok result or
            // an empty list falls through to the toast and the empty view below, and a non-ok
            // result keeps the old entries in postalList.
            if ("ok".equals(postalCard.result)) { //操作成功
                postalList.clear();
                if (postalCard.postalList != null && postalCard.postalList.size() > 0) {
                    addPostalCards(postalCard.postalList);
                    postalAdapter.notifyDataSetChanged();

                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    return;
                } else {
                    postalAdapter.notifyDataSetChanged();
                }
            }

            showToast(postalCard.tips);
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
            stateView.setImgEmptyIcon(R.mipmap.empty_img_postalcard);
            stateView.setTextEmptyContent(getString(R.string.address_content_empty));
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

}
