/*
 * Binds UpdateNicknameActivity's nickname field and save label, and routes save taps to
 * onViewClicked. The save view is also kept privately so unbind can remove its listener. unbind
 * throws if the bindings were already cleared.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.veltatec.jxfuser.R;

public class UpdateNicknameActivity_ViewBinding implements Unbinder {
    private UpdateNicknameActivity target;
    private View saveView;

    public UpdateNicknameActivity_ViewBinding(final UpdateNicknameActivity target, View source) {
        this.target = target;
        target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEditNickname'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_nickname_save, "field 'mTextNicknameSave' and method 'onViewClicked'");
        target.mTextNicknameSave = Utils.castView(view, R.id.tv_nickname_save, "field 'mTextNicknameSave'", TextView.class);
        this.saveView = view;
        // The tapped view is not passed on, because onViewClicked takes no arguments; the
        // debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateNicknameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEditNickname = null;
        target.mTextNicknameSave = null;
        // Removing the listener releases its hold on the activity captured from the constructor.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
