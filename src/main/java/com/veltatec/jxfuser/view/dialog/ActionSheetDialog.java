/*
 * Shows a sheet pinned to the bottom and as wide as the screen, whose rows report a choice index
 * to the listener from BaseDialog and then close it. setupWindow wires every row after the base
 * class has set up contentView.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;

/**
 * A full-width sheet pinned to the bottom. Choices are reported by row: 0 = take a photo, 1 =
 * record a video, 2 = pick from the album.
 */
public class ActionSheetDialog extends BaseDialog implements View.OnClickListener {

    public ActionSheetDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth(AppUtils.getAppContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_sheet;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // By the handler below, camera reports 0, album 1 and file 2, while cancel has no case and
        // only dismisses.
        contentView.findViewById(R.id.camera).setOnClickListener(this);
        contentView.findViewById(R.id.album).setOnClickListener(this);
        contentView.findViewById(R.id.file).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // When no listener is set this return comes before dismiss, so no row, cancel included,
        // closes the sheet.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.camera:
                listener.onIndexSelected(0);
                break;
            case R.id.album:
                listener.onIndexSelected(1);
                break;
            case R.id.file:
                listener.onIndexSelected(2);
                break;
        }
        dismiss();
    }
}
