/*
 * Fills a caller-supplied route table with ten activity destinations in the "ui" group, each keyed
 * by its mixed-case path. The router passes its own map into loadInto; this class holds no state,
 * so a second call just writes the same ten entries again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyDetailActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyOrderConfirmActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyOrderDetailActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyOrderPayActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyingActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.activity.AccountActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyEvaluateActivity;
import com.veltatec.jxfuser.ui.order.activity.EvaluateSuccessActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderEvaluateActivity;

import java.util.Map;

/**
 * Registers the activity routes of the "ui" group. */
public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Each put replaces any earlier entry with the same key, so the later route would win if two
   * paths collided. None of the ten keys here repeat.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its original casing, while the path stored inside RouteMeta is lowercase, and
    // map lookups by the key are case-sensitive. The anonymous HashMap pairs each parameter name
    // with an integer type code; here "product_id" carries code 8.
    atlas.put("/ui/group/activity/GroupBuyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyDetailActivity.class, "/ui/group/activity/groupbuydetailactivity", "ui", new java.util.HashMap<String, Integer>(){{put("product_id", 8); }}, -1, -2147483648));
    // "bean" carries code 9, unlike the id parameters coded 8, so the router records a different
    // type code for it.
    atlas.put("/ui/group/activity/GroupBuyOrderConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyOrderConfirmActivity.class, "/ui/group/activity/groupbuyorderconfirmactivity", "ui", new java.util.HashMap<String, Integer>(){{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/ui/group/activity/GroupBuyOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyOrderDetailActivity.class, "/ui/group/activity/groupbuyorderdetailactivity", "ui", new java.util.HashMap<String, Integer>(){{put("order_id", 8); }}, -1, -2147483648));
    atlas.put("/ui/group/activity/GroupBuyOrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyOrderPayActivity.class, "/ui/group/activity/groupbuyorderpayactivity", "ui", new java.util.HashMap<String, Integer>(){{put("bean", 9); }}, -1, -2147483648));
    // A null parameter map marks routes that declare no parameters, as with the four entries from
    // here through MyEvaluateActivity.
    atlas.put("/ui/group/activity/GroupBuyingActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyingActivity.class, "/ui/group/activity/groupbuyingactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/home/activity/SellerActivity", RouteMeta.build(RouteType.ACTIVITY, SellerActivity.class, "/ui/home/activity/selleractivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/mine/activity/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/ui/mine/activity/accountactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/mine/activity/MyEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, MyEvaluateActivity.class, "/ui/mine/activity/myevaluateactivity", "ui", null, -1, -2147483648));
    // The last two arguments, -1 and -2147483648, are the same for every route in this group.
    atlas.put("/ui/order/activity/EvaluateSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluateSuccessActivity.class, "/ui/order/activity/evaluatesuccessactivity", "ui", new java.util.HashMap<String, Integer>(){{put("order_id", 8); }}, -1, -2147483648));
    atlas.put("/ui/order/activity/OrderEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, OrderEvaluateActivity.class, "/ui/order/activity/orderevaluateactivity", "ui", new java.util.HashMap<String, Integer>(){{put("order_id", 8); }}, -1, -2147483648));
  }
}
