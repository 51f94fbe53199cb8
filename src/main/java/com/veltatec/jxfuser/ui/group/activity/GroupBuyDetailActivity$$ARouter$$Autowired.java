/*
 * Copies the "product_id" string extra from the launching intent into
 * GroupBuyDetailActivity.productId when inject is called with that activity.
 */
package com.veltatec.jxfuser.ui.group.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupBuyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupBuyDetailActivity substitute = (GroupBuyDetailActivity)target;
    // If the intent has no extras bundle, or the bundle lacks "product_id", productId keeps the
    // value it already had.
    substitute.productId = substitute.getIntent().getExtras() == null ? substitute.productId : substitute.getIntent().getExtras().getString("product_id", substitute.productId);
  }
}
