/*
 * Keeps at most one ProgressDialog for the whole app in a static field, tied to the activity that
 * owns it. showDialogWith reuses it for the same activity and replaces it for a different one, and
 * the dismiss methods cancel it and clear the field only while it is showing.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class LoadingDialogs {

    private static ProgressDialog progressDialog;

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dialog.cancel also runs the OnCancelListener passed to showDialogWith.
            progressDialog.cancel();
            progressDialog = null;
        }
    }


    public static void dismissFor(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Only the owner's dialog is cancelled, so one activity closing does not hide another
            // activity's spinner.
            if (progressDialog.getOwnerActivity() == activity) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }


    public static void showDialog(Activity activity, String message) {
        showDialogWith(activity, message, false, null);
    }


    public static void showDialogWith(Activity activity, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // A null or finishing activity gets no dialog, and the shared one is left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setOwnerActivity(activity);
            progressDialog.setOnCancelListener(listener);
            progressDialog.setCancelable(cancelable);
        } else {
            if (activity.equals(progressDialog.getOwnerActivity())) {
                progressDialog.setMessage(message);
                progressDialog.setCancelable(cancelable);
                progressDialog.setOnCancelListener(listener);
            } else {
                // The old dialog is cancelled only if it is showing; either way the field is then
                // replaced with one owned by the new activity.
                dismissDialog();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(cancelable);
                progressDialog.setOwnerActivity(activity);
                progressDialog.setOnCancelListener(listener);
            }
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
