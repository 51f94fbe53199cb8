// Stand-in for Matisse (com.zhihu.matisse.internal.entity.IncapableCause).
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

/** Why a filter refuses an item; the picker shows the message. */
public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    private final int mForm;
    private final String mMessage;

    public IncapableCause(int form, String message) {
        mForm = form;
        mMessage = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || cause.mForm == NONE || cause.mMessage == null) return;
        Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
