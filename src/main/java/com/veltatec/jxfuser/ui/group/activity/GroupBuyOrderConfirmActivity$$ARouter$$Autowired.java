/*
 * Copies the Serializable "bean" extra from the launching intent into
 * GroupBuyOrderConfirmActivity.productViewBean when inject is called with that activity.
 */
package com.veltatec.jxfuser.ui.group.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltatec.jxfuser.ui.group.bean.GroupProductViewBean;

public class GroupBuyOrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupBuyOrderConfirmActivity substitute = (GroupBuyOrderConfirmActivity)target;
    // This yields null when the extra is absent. A different serialized type fails the cast with
    // ClassCastException.
    substitute.productViewBean = (GroupProductViewBean) substitute.getIntent().getSerializableExtra("bean");
  }
}
