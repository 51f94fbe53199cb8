/*
 * Fills the group-buy pay page's product from the intent that opened it. inject casts the target
 * to GroupBuyOrderPayActivity and reads the serializable extra stored under the key "bean" into
 * productBean.
 */
package com.veltatec.jxfuser.ui.group.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltatec.jxfuser.ui.group.bean.GroupProductViewBean;

public class GroupBuyOrderPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupBuyOrderPayActivity substitute = (GroupBuyOrderPayActivity)target;
    // The extra must be a GroupProductViewBean, or the cast throws. initViews and submitOrder read
    // productBean without a null check, so the caller has to pass it.
    substitute.productBean = (GroupProductViewBean) substitute.getIntent().getSerializableExtra("bean");
  }
}
