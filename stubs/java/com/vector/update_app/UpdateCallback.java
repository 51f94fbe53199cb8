// Stand-in for update-app 3.5.2 (com.vector.update_app.UpdateCallback).
package com.vector.update_app;

import org.json.JSONObject;

/** Steps of UpdateAppManager.checkNewApp; parseJson turns the server's reply into the bean. */
public class UpdateCallback {

    /** Reads the library's own JSON fields; apps with another reply format override it. */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject o = new JSONObject(json);
            bean.setUpdate(o.optString("update"))
                    .setNewVersion(o.optString("new_version"))
                    .setApkFileUrl(o.optString("apk_file_url"))
                    .setUpdateLog(o.optString("update_log"))
                    .setTargetSize(o.optString("target_size"))
                    .setConstraint(o.optBoolean("constraint"))
                    .setNewMd5(o.optString("new_md5"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** A newer version exists. The stand-in has no built-in dialog: the default does nothing. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }
}
