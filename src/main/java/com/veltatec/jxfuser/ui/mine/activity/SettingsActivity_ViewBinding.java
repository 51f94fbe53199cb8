/*
 * Binds SettingsActivity's rows and exit label into its fields and forwards taps on four of them
 * to onViewClicked. For the about, cache, language and exit-logon views, the constructor finds the
 * required view, casts it into the field, keeps it in a private field and sets a debouncing click
 * listener. The other four rows are only assigned. unbind clears every assigned field, then
 * detaches and drops the four views that have listeners, and throws if called a second time.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.TitleLayout;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * These four fields hold the views that get listeners, so unbind can detach those listeners
     * after the target's fields are nulled.
     */
    private View aboutView;
    private View cacheView;
    private View languageClickView;
    private SettingsActivity target;
    private View exitLogonView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, and castView throws if the view is not the
        // requested type. The quoted text names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tl_settings_about, "field 'mTlAbout' and method 'onViewClicked'");
        target.mTlAbout = Utils.castView(view, R.id.tl_settings_about, "field 'mTlAbout'", TitleLayout.class);
        this.aboutView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. doClick passes the tapped view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tl_settings_cache, "field 'mTlCache' and method 'onViewClicked'");
        target.mTlCache = Utils.castView(view2, R.id.tl_settings_cache, "field 'mTlCache'", TitleLayout.class);
        this.cacheView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.languageView, "field 'languageView' and method 'onViewClicked'");
        target.languageView = Utils.castView(view3, R.id.languageView, "field 'languageView'", TitleLayout.class);
        this.languageClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_account_exit_logon, "field 'mTextExitLogon' and method 'onViewClicked'");
        target.mTextExitLogon = Utils.castView(view4, R.id.tv_account_exit_logon, "field 'mTextExitLogon'", TextView.class);
        this.exitLogonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four rows get no listener here; SettingsActivity wires their taps in
        // initListeners.
        target.account_cancel = Utils.findRequiredViewAsType(source, R.id.account_cancel, "field 'account_cancel'", TitleLayout.class);
        target.user_service_agreement = Utils.findRequiredViewAsType(source, R.id.tl_settings_user_service_agreement, "field 'user_service_agreement'", TitleLayout.class);
        target.privacy_policy = Utils.findRequiredViewAsType(source, R.id.tl_settings_privacy_policy, "field 'privacy_policy'", TitleLayout.class);
        target.certification = Utils.findRequiredViewAsType(source, R.id.tl_settings_certification, "field 'certification'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeat unbind trips the check above.
        this.target = null;
        target.mTlAbout = null;
        target.mTlCache = null;
        target.languageView = null;
        target.mTextExitLogon = null;
        target.account_cancel = null;
        target.user_service_agreement = null;
        target.privacy_policy = null;
        target.certification = null;
        // Detaching the listeners drops their references to the activity captured from the
        // constructor parameter.
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.cacheView.setOnClickListener(null);
        this.cacheView = null;
        this.languageClickView.setOnClickListener(null);
        this.languageClickView = null;
        this.exitLogonView.setOnClickListener(null);
        this.exitLogonView = null;
    }
}
