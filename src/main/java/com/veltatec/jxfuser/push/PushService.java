package com.veltatec.jxfuser.push;

import cn.jpush.android.service.JCommonService;

/**
 * <p>
 * Describe: Push启动Service
 */

public class PushService extends JCommonService {
}
