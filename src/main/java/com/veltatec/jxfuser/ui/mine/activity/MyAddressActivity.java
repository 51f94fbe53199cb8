/*
 * Lists the user's saved delivery addresses and lets them add, edit, delete or pick one.
 * UserApi.loadAddresses fills the adapter, and a MultiStateView switches between content, empty
 * and error. Each onResume triggers refreshLayout.autoRefresh, so returning from the editor
 * reloads the list. A delete goes through the presenter with what code 2, and onDataLoaded answers
 * that code with another refresh. Picking a row either posts that address on EventBus and
 * finishes, or first asks the server whether it can be delivered to. In the second case the tap
 * handler stores selectedIndex and the async callback reads it.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.adapter.AddressAdapter;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;
import com.veltatec.jxfuser.ui.mine.bean.AddressData;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.dialog.ConfirmDialog;
import com.veltatec.jxfuser.view.dialog.MessageDialog2;
import com.veltatec.jxfuser.view.BottomBar;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(UserApi.class)
public class MyAddressActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {

    @BindView(R.id.add_address)
    LinearLayout add_address;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty and is handed to the adapter at construction; loaded data reaches the adapter
     * through setData, not through this list.
     */
    private final List<AddressBean> addressList = new ArrayList<>();
    private AddressAdapter adapter;
    private String agentId;
    private String sellerId;
    /**
     * Read from the "box_flag" extra, defaulting to 0; a value of 1 makes a row tap return the
     * address without the deliverability check.
     */
    private int boxFlag = 0;
    /**
     * -1 means no row has been picked; it is set just before requestDeliverInfo so the response
     * callback knows which adapter item to post.
     */
    private int selectedIndex = -1;

    /**
     * Reads the "areaid" extra on every call and yields 0 when the extra is absent.
     */
    private int getAreaId() {
        return this.getIntent().getIntExtra("areaid", 0);
    }

    /**
     * onStopped ends the refresh indicator, onSecond shows the server's tips with the error state,
     * and onLast picks between content and empty.
     */
    private void loadAddressList() {
        UserApi.loadAddresses(new DataListener<AddressData>() {
            @Override
            public void onStopped() {
                super.onStopped();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSecond(AddressData addressData) {
                super.onSecond(addressData);
                MyAddressActivity.this.showToast(addressData.getTips());
                MyAddressActivity.this.stateView.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onLast(AddressData addressData) {
                // A null result, a null list and a zero-size list all show the empty state, and in
                // those cases the adapter's data is left unchanged.
                if (addressData == null) {
                    MyAddressActivity.this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else if (addressData.getAddressList() != null && addressData.getAddressList().size() != 0) {
                    MyAddressActivity.this.stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    MyAddressActivity.this.adapter.setData(addressData.getAddressList());
                } else {
                    MyAddressActivity.this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
            }
        });
    }

    private void onBackClick(View v) {
            finish();
    }

    /**
     * Sends only the seller extras, the same ones openNewAddress sends; unlike the row edit action
     * it passes no address_info_key.
     */
    private void openAddressEditor(View view) {
        Intent intent = new Intent(activity, AddressNewModifyActivity.class);
        intent.putExtra("seller_agentid_key", agentId);
        intent.putExtra("seller_id_key", sellerId);
        startActivity(intent);
    }

    private void openNewAddress(View view) {
        Intent intent = new Intent(activity, AddressNewModifyActivity.class);
        intent.putExtra("seller_agentid_key", agentId);
        intent.putExtra("seller_id_key", sellerId);
        startActivity(intent);
    }

    /**
     * Pull-to-refresh simply reloads the whole list, because this screen has no paging.
     */
    private void onRefreshAddress(RefreshLayout refreshLayout) {
        Logger.d(tag);
        loadAddressList();
    }

    /**
     * The dialog gets only a cancel button with an empty handler, so the user stays on this list
     * to choose another address.
     */
    private void showNotDeliverDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.build();
        dialog.setMessage(getString(R.string.address_deliver_error));
        dialog.setMessageTextSize(13);
        dialog.setCancelColor(getResources().getColor(R.color.gray89));
        dialog.setCancelButton(ResourceUtils.getString(R.string.got_it), view -> {

        });
        dialog.show();
    }

    @Override
    public void onDataLoaded(int whatCode, String result) {
        // Code 2 is the one the delete confirmation passes to saveAddress, so a completed delete
        // reloads the list; other codes are ignored.
        if (whatCode == 2) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Posts the chosen address with the user key, the agent and seller ids and the area id, then
     * interprets the JSON reply in onSuccess.
     */
    public void requestDeliverInfo(String agentid, String addressid, String sellerid) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("agentid", agentid);
        params.addParams("addressid", addressid);
        params.addParams("sellerid", sellerid);
        // Concatenating with "" turns the int into text, so a missing extra is sent as "0".
        params.addParams("areaid", getAreaId() + "");

        // The request is tagged with this activity. onDestroy cancels the requests carrying
        // this tag.
        PostRequest<String> request = OkGo.<String>post(HostConfig.actionUrl + "user_order_deliver_info_view")
                .tag(this).params(params.getParams());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optString returns an empty string for missing keys, so a reply without
                    // "result" falls through to the toast branch.
                    String result = jsonObject.optString("result");
                    String isOutOfDeliver = jsonObject.optString("is_out_of_deliver");
                    String tips = jsonObject.optString("tips");

                    // For example, result "ok" with is_out_of_deliver "1" shows the out-of-range
                    // dialog; "ok" with "0" and selectedIndex 2 posts adapter item 2 and finishes.
                    if ("ok".equals(result)) {
                        if ("1".equals(isOutOfDeliver)) {
                            showNotDeliverDialog();
                        } else if (selectedIndex != -1) {
                            //发送eventbus事件
                            EventBus.getDefault().post(adapter.getItem(selectedIndex));
                            finish();
                        }
                    } else {
                        showToast(tips);
                    }
                } catch (JSONException e) {
                    Logger.e(e, "e");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failures get only the base callback handling; selectedIndex keeps its
                // value.
                super.onError(response);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        // Sets up the title bar; its right-hand "edit" text opens the editor without a preselected
        // address.
        BottomBar bottomBar = createBackTipDialog(getString(R.string.my_address));
        bottomBar.setRightTextStyle(getString(R.string.edit), getResources().getColor(R.color.grayB8), 16.0F);
        bottomBar.setLeftAndRightClickListener(v -> onBackClick(v));
        bottomBar.setCenterAndRightClickListener(v -> openAddressEditor(v));
        // Falls back to a direct lookup in case the ButterKnife binding left the field null.
        if (stateView == null)
            stateView = findViewById(R.id.stateView);
        stateView.setImgEmptyIcon(R.drawable.icon_dizhi_kong);
        stateView.setTextEmptyContent(getString(R.string.address_is_empty));
        // setData replaces the adapter's list, so the tap handlers read the rows through the adapter.
        adapter = new AddressAdapter(this, addressList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // Either seller extra may be null; an empty agentId disables the deliverability check path
        // in the row tap handler.
        agentId = getIntent().getStringExtra("seller_agentid_key");
        sellerId = getIntent().getStringExtra("seller_id_key");
        boxFlag = getIntent().getIntExtra("box_flag", 0);

    }

    @Override
    public void initListeners() {
        add_address.setOnClickListener(v-> openNewAddress(v));
        // The error-state retry calls loadAddressList directly rather than going through the
        // refresh layout.
        stateView.setOnErrorReloadListener(() -> loadAddressList());
        refreshLayout.setEnableLoadMore(false);//禁用加载更多
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshAddress(refreshLayout));

        adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // The edit and delete buttons are checked first, so the pick logic runs only for
                // other views reported by the adapter.
                if (view.getId() == R.id.tv_edit) { // 编辑收货地址
                    Intent intent = new Intent(activity, AddressNewModifyActivity.class);
                    intent.putExtra("address_info_key", (Serializable) adapter.getItem(position));
                    intent.putExtra("seller_agentid_key", agentId);
                    intent.putExtra("seller_id_key", sellerId);
                    startActivity(intent);
                }else if (view.getId() == R.id.tv_delete){ // 删除收货地址
                    MessageDialog2.Builder builder = new MessageDialog2.Builder();
                    builder.setTitle(getString(R.string.tip));
                    builder.setMessage(getString(R.string.delete_have_addresss));
                    builder.setListener(new MessageDialog2.ButtonClickListener() {
                        @Override
                        public void onPositiveClick() {
                            Map<String, String> params = new HashMap<>();
                            // Only the address id is sent; the refresh comes later from
                            // onDataLoaded when the presenter reports code 2.
                            params.put("addressid", adapter.getItem(position).getAddressid());
                            getPresenter().saveAddress(2,params);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                    builder.build().show(getSupportFragmentManager(), "delete_address");

                }else if (boxFlag == 1) {
                    //发送eventbus事件
                    EventBus.getDefault().post(adapter.getItem(position));
                    finish();
                }else if (!StringUtils.isEmpty(agentId)) {
                    selectedIndex = position;
                    requestDeliverInfo(agentId,
                            adapter.getItem(selectedIndex).getAddressid(),
                            sellerId);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels this activity's pending OkGo requests before the activity goes away.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from AddressNewModifyActivity, so added or
        // edited addresses appear.
        refreshLayout.autoRefresh();
    }
}
