/*
 * Copies the "order_id" extra of a GroupBuyOrderDetailActivity's launch intent into its orderId
 * field. The field keeps its current value when the intent has no extras or no such key.
 */
package com.veltatec.jxfuser.ui.group.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupBuyOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a GroupBuyOrderDetailActivity, or this cast throws.
    GroupBuyOrderDetailActivity substitute = (GroupBuyOrderDetailActivity)target;
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
  }
}
