/*
 * Holds the server base URL and the action URL built from it; both are static and can be switched
 * at runtime by setHost.
 */
package com.veltatec.jxfuser.config;

import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.myEnum.EnumHostUrl;

/**
 * 项目接口地址设置
 */
public class HostConfig {
    private static String banner = "  - -------------  --------- ";
    public static String baseUrl = "https://app.bee-quick.cn";
    public static String actionUrl = baseUrl + "/webapp/webapi?action=";

    static {
        String baseUrlEnd = baseUrl + "/webapp/webapi?";
    }

    /**
     * Picks the host by hostType: 1 is Dev, 2 is Beta, anything else is App. It then rebuilds
     * actionUrl so later reads use the new host, while strings copied earlier keep the old one.
     * Any type whose hostType differs from App's also gets a toast.
     */
    public static void setHost(EnumHostUrl type){
        switch (type.getHostType()){
            case 1:
                baseUrl =  EnumHostUrl.Dev.getValue();
                System.out.println(banner+baseUrl );
                break;
            case 2:
                baseUrl =  EnumHostUrl.Beta.getValue();
                System.out.println( banner+baseUrl);
                break;
            default:
                baseUrl =  EnumHostUrl.App.getValue();
                break;
        }
        String baseUrlEnd = baseUrl +"/webapp/webapi?";
        actionUrl = baseUrl +"/webapp/webapi?action=";
        if(type.getHostType()!= EnumHostUrl.App.getHostType()){
            ToastUtils.showPlainToast("user 当前为测试版本\n" + baseUrl);
        }
        if(type.getHostType()== EnumHostUrl.App.getHostType()){
            System.out.println(banner + "  正式 ");
        }

    }
}
