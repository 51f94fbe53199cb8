/*
 * Keeps at most one loading WaitDialog for the whole app in a static field, tagged with the
 * activity that owns it. showLoadingDialog reuses that dialog for the same activity, updating only
 * its cancel options, and replaces it when a different activity asks. The close methods clear the
 * field only while the dialog is showing. The cancel variants run the dialog's cancel listener,
 * and dismissLoading does not.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

public class LoadingDialogHelper {

    private static WaitDialog dialog;

    /**
     * 关闭对话框
     */
    public static void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    public static void cancelLoadingForActivity(Activity ownerActivity) {
        // A null or finishing activity leaves the dialog untouched, and a dialog owned by another
        // activity is not closed.
        if (ownerActivity == null || ownerActivity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            if (dialog.getOwnerActivity() == ownerActivity) {
                dialog.cancel();
                dialog = null;
            }
        }
    }


    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    public static void showLoading(Activity activity) {
        // Uses the default loading text, is not cancelable and sets no cancel listener.
        showLoadingDialog(activity, ResourceUtils.getString(R.string.text_loading), false, null);
    }

    public static void showLoadingDialog(Activity activity, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // A dead activity gets no dialog, and the shared one is left as it is.
        if (!AppUtils.isActivityAlive(activity)) {
            return;
        }
        if (dialog == null) {
            dialog = new WaitDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setOnCancelListener(cancelListener);
            dialog.setCancelable(cancelable);
        } else {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (activity.equals(ownerActivity)) {
                dialog.setCancelable(cancelable);
                dialog.setOnCancelListener(cancelListener);
            } else {
                // The old dialog is cancelled if it is showing, then replaced by one owned by the
                // new activity.
                cancelLoading();
                dialog = new WaitDialog(activity);
                dialog.setCancelable(cancelable);
                dialog.setOwnerActivity(activity);
                dialog.setOnCancelListener(cancelListener);
            }
        }
        // Showing only when hidden keeps repeated calls from re-showing the same dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


}
