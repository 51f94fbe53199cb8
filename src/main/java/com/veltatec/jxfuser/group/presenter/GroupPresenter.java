/*
 * Sends the group-buy requests for products and orders. Each public method builds MyHttpParams
 * with the user key, posts to one named endpoint, and subscribes a callback that reports back to
 * the shared view field. Methods that show the loading spinner first are paired with callbacks
 * that hide it again on success; the two list loads show none, and their callbacks hide none.
 * Results reach the view through onDataLoaded: code 0 for loads and order creation, and 1, 2 and 3
 * for cancel, delete and refund. A view issuing several code-0 requests cannot tell them apart by
 * code alone.
 */
package com.veltatec.jxfuser.group.presenter;

import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.xBean.AgentInfoBean;

/**
 * BasePresenter is used raw, so view must be cast to MvpView at each call.
 */
public class GroupPresenter extends BasePresenter implements Presenter{
    //团购商品列表
    public void loadProductList(String upDown,String sid){
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("updown",upDown);
        params.addParams("sid",sid);
        // areaid is read from the AgentInfoBean singleton, so the list follows whichever area it
        // holds when this is called.
        params.addParams("areaid", AgentInfoBean.getInstance().getAreaid());
        postRequest("info2_group_product_list",params).subscribe(new ProductListCallback(this));
    }

    //团购商品详情
    public void loadProductDetail(String productId){
        ((MvpView) view).showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("gproductid",productId);
        postRequest("info2_group_product_view",params).subscribe(new ProductDetailCallback(this));
    }

    //创建团购订单
    public void createOrder(MyHttpParams params){
        ((MvpView) view).showLoading(true);
        // The params are sent as given, with no user key added here, so the caller must build the
        // full set.
        postRequest("user2_group_order_create",params).subscribe(new CreateOrderCallback(this));
    }

    //团购订单详情
    public void loadOrderDetail(String orderId){
        ((MvpView) view).showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("gorderid",orderId);
        postRequest("user2_group_order_view",params).subscribe(new OrderDetailCallback(this));
    }

    //团购订单列表
    public void loadOrderList(int orderType,String upDown,String sid){
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("order_type",orderType);
        params.addParams("updown",upDown);
        params.addParams("sid",sid);
        postRequest("user2_group_order_list",params).subscribe(new OrderListCallback(this));
    }

    //申请退款
    public void refundOrder(String orderId){
        ((MvpView) view).showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("gorderid",orderId);
        postRequest("user2_group_order_refund",params).subscribe(new RefundCallback(this));
    }

    //删除订单
    public void deleteOrder(String orderId){
        ((MvpView) view).showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        // Delete and cancel send the id as orderid, while detail and refund send it as gorderid.
        params.addParams("orderid",orderId);
        postRequest("user_order_delete",params).subscribe(new DeleteOrderCallback(this));
    }

    //取消订单
    public void cancelOrder(String orderId){
        ((MvpView) view).showLoading(true);
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("orderid",orderId);
        postRequest("user_order_cancel",params).subscribe(new CancelOrderCallback(this));
    }
}
