/*
 * Acts as a static gate for the logged-in user: get() rebuilds the stored user record from
 * preferences on every call, and the isLogin methods treat a null result as logged out, opening
 * the login screen when needed.
 */
package com.veltatec.jxfuser.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;

import com.orhanobut.logger.Logger;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public static JXFUserInfo get() {
        // Any failure while reading or unparcelling is logged and falls through to null, so a
        // corrupt record reads as logged out.
        try {

            Parcel parcel = SpUtils.getParcel(AppUtils.getAppContext(), "jxf_user_info");
            if (parcel != null) {
                return JXFUserInfo.CREATOR.createFromParcel(parcel);
            }

        } catch (Exception e) {
            Logger.e(e,"");
        }
        return null;
    }

    public static boolean isLogin() {
        return get() != null;
    }

    public static boolean isLoginSkip(Context context) {
        JXFUserInfo userInfo = get();
        if (userInfo == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because context may not be an Activity; the return value tells
            // the caller whether to go on.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
            return false;
        }
        return true;
    }


    public static boolean isLoginSkip1(Activity activity) {
        JXFUserInfo userInfo = get();
        if (userInfo == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // The request code (1 here, 3 in isLoginSkip2) and the matching extra let the calling
            // activity's onActivityResult tell which flow asked for login.
            intent.putExtra("blind_box_login_request",1);
            activity.startActivityForResult(intent,1);
            return false;
        }
        return true;
    }

    public static boolean isLoginSkip2(Activity activity) {
        JXFUserInfo userInfo = get();
        if (userInfo == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("blind_box_login_request",3);
            activity.startActivityForResult(intent,3);
            return false;
        }
        return true;
    }

}
