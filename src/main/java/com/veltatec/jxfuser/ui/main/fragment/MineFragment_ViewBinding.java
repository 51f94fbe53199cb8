/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the fragment. It also wires
 * the avatar, invite-awards and online views to the fragment's shared onViewClicked handler.
 * unbind reverses this by clearing the fragment's fields and detaching those listeners, and it may
 * run only once per binding. Both methods are marked to run on the UI thread.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and a null value is how a second unbind
     * call is detected.
     */
    private MineFragment target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * fragment's own fields have been nulled.
     */
    private View viewAvatar;
    private View viewInviteAwards;
    private View viewOnline;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted text names the field in that error message.
        target.mTextUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'mTextUsername'", TextView.class);
        target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
        target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
        target.mTextRedPackets = Utils.findRequiredViewAsType(source, R.id.text_red_packets, "field 'mTextRedPackets'", TextView.class);
        target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
        target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mTextBalance'", TextView.class);
        // For clickable views the lookup and the cast are split. The untyped View is then also
        // kept for registering the listener and for removing it later.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        viewAvatar = view;
        // DebouncingOnClickListener suppresses a click that arrives before the previous one has
        // finished on the main thread, so a fast double tap reaches onViewClicked once. All three
        // clickable views share that handler and are passed in as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_awards, "field 'mIvInviteAwards' and method 'onViewClicked'");
        target.mIvInviteAwards = Utils.castView(view, R.id.iv_invite_awards, "field 'mIvInviteAwards'", ImageView.class);
        viewInviteAwards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecycleMenu1 = Utils.findRequiredViewAsType(source, R.id.recycle_menu1, "field 'mRecycleMenu1'", RecyclerView.class);
        target.mRecycleMenu2 = Utils.findRequiredViewAsType(source, R.id.recycle_menu2, "field 'mRecycleMenu2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_online, "field 'mLlOnline' and method 'onViewClicked'");
        target.mLlOnline = Utils.castView(view, R.id.ll_online, "field 'mLlOnline'", LinearLayout.class);
        viewOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'llRedPacket'", LinearLayout.class);
        target.llCardPacket = Utils.findRequiredViewAsType(source, R.id.ll_card_packet, "field 'llCardPacket'", LinearLayout.class);
        target.llMyBalance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
        target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.iv_read_message = Utils.findRequiredViewAsType(source, R.id.iv_read_message, "field 'iv_read_message'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind fails here instead of writing nulls into a fragment that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from holding the old view hierarchy after
        // its views are gone. Any field read after this returns null.
        target.mTextUsername = null;
        target.ivVipTag = null;
        target.mTextPhone = null;
        target.mTextRedPackets = null;
        target.mTextScore = null;
        target.mTextBalance = null;
        target.mIvAvatar = null;
        target.mIvInviteAwards = null;
        target.mRecycleMenu1 = null;
        target.mRecycleMenu2 = null;
        target.mLlOnline = null;
        target.llRedPacket = null;
        target.llCardPacket = null;
        target.llMyBalance = null;
        target.ivSet = null;
        target.ivMessage = null;
        target.iv_read_message = null;

        // The listeners are removed through the stored views, not the fragment's fields, because
        // those fields were nulled just above.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewInviteAwards.setOnClickListener(null);
        viewInviteAwards = null;
        viewOnline.setOnClickListener(null);
        viewOnline = null;
    }
}
