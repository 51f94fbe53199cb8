/*
 * Copies the "order_id" extra from the launching intent into OrderEvaluateActivity.orderId when
 * ARouter injects that activity, and fetches ARouter's SerializationService first.
 */
package com.veltatec.jxfuser.ui.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderEvaluateActivity substitute = (OrderEvaluateActivity)target;
    // With no extras bundle, or no "order_id" string in it, the field keeps whatever value it
    // already had, which is null when nothing else set it.
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
  }
}
