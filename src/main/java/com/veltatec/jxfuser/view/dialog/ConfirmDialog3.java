/*
 * Shows a centred dialog with a title, a message and cancel and confirm buttons, as a
 * DialogFragment whose text, colours and backgrounds are set before it is shown, usually through
 * Builder.build. The settings live in plain fields. onCreate restores them from the Bundle that
 * onSaveInstanceState writes. onCreateView inflates the layout and binds the four TextViews,
 * onViewCreated pushes the settings into them through applyViews, and onStart sizes the window.
 * Each button calls the matching OnButtonClickListener method and then dismisses, and onDismiss
 * notifies OnDismissListener and drops both listeners. When cancelable is false, the back key and
 * outside touches are ignored.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltatec.jxfuser.R;

import java.util.HashMap;
import java.util.Map;

public class ConfirmDialog3 extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {


    /**
     * Called from onDismiss and cleared right after, so it fires at most once per instance.
     */
    private OnDismissListener dismissListener;
    /**
     * title
     */
    private int defaultTitle;
    /**
     * When null or empty, applyViews falls back to the string resource in defaultTitle; if that
     * text is also empty, the title view is hidden.
     */
    private String titleText;
    /**
     * content
     */
    private int defaultMessage;
    /**
     * Parsed as HTML by applyViews, so tags in it are rendered rather than shown; when it is
     * empty, the defaultMessage resource is shown instead.
     */
    private String messageText;
    /**
     * 是否可以取消(如果不能取消，则回退键和触摸外部无效)
     */
    private boolean cancelable;
    /**
     * confirm button
     */
    private int defaultConfirmText;
    /**
     * Plain text, not HTML; an empty string counts as unset and falls back to defaultConfirmText.
     */
    private String confirmText;
    /**
     * cancel button
     */
    private int defaultCancelText;
    private String cancelText;
    /**
     * btn listener
     */
    private OnButtonClickListener buttonListener;
    //button back
    private int confirmBackground;
    private int cancelBackground;
    //cancel btn font color
    private int cancelTextColor;
    /**
     * Both text colours are colour resource ids resolved with getResources().getColor in
     * applyViews, not ARGB values.
     */
    private int confirmTextColor;
    //content background
    private int buttonDivider;
    //content align
    private int gravity;
    /**
     * Maps each span to a SparseIntArray whose first key is the start offset and whose value for
     * that key is the end offset. It is not written to the saved Bundle.
     */
    private Map<ClickableSpan, SparseIntArray> clickSpans;

    //title
    private TextView titleView;
    //content
    private TextView messageView;
    //cancel btn
    private TextView cancelButton;
    //confirm btn
    private TextView confirmButton;


    /**
     * Only records the flag; the Dialog itself is made non-cancelable later in applyViews, once
     * getDialog exists.
     */
    private void setCancelable3(boolean cancelable) {
        this.cancelable = cancelable;
    }


    /**
     * Writes confirmBackground, so the resource passed here becomes the confirm button's
     * background in applyViews.
     */
    private void setButtonDividerRes(@DrawableRes int buttonDivider) {
        this.confirmBackground = buttonDivider;
    }

    /**
     * Gravity flags for the message text only; onStart always centres the window itself.
     */
    private void setGravityValue(int gravity) {
        this.gravity = gravity;
    }

    /**
     * UI data
     */
    private void applyViews() {
        // Runs only when cancelable is false; a cancelable dialog keeps the platform defaults for
        // back presses and outside taps.
        if (!cancelable) {
            //can not cancel
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        //click listener
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //button background
        cancelButton.setBackgroundResource(cancelBackground);
        confirmButton.setBackgroundResource(confirmBackground);

        // The message background comes from buttonDivider, which the builder fills from
        // buttonDividerRes2 through setButtonDividerRes2.
        messageView.setBackgroundResource(buttonDivider);
        // Each default resource id used below must exist, because TextView.setText(int) looks the
        // id up and throws Resources.NotFoundException for an unknown id such as 0, which is the
        // value of an unset field.
        if (TextUtils.isEmpty(messageText)) {
            messageView.setText(defaultMessage);
        } else {
            messageView.setText(Html.fromHtml(messageText));
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(defaultConfirmText);
        } else {
            confirmButton.setText(confirmText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(defaultCancelText);
        } else {
            cancelButton.setText(cancelText);
        }
        if (TextUtils.isEmpty(titleText)) {
            titleView.setText(defaultTitle);
        } else {
            titleView.setText(titleText);
        }
        // Reads back the text just set, so a default title resource whose text is empty also hides
        // the title.
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        //content align
        messageView.setGravity(gravity);
        //cancel btn
        cancelButton.setTextColor(getResources().getColor(cancelTextColor));
        //confirm btn
        confirmButton.setTextColor(getResources().getColor(confirmTextColor));
        // A dialog made by build gets a non-null map, even when it is empty, so the message is
        // rewrapped here. A dialog recreated from a Bundle has a null map and skips this block.
        if (clickSpans != null) {
            //ClickableSpan
            SpannableString ss = new SpannableString(messageView.getText());
            for (ClickableSpan span : clickSpans.keySet()) {
                SparseIntArray position = clickSpans.get(span);
                // Example: an entry with key 4 and value 9 makes characters 4 to 8 clickable,
                // because the end is exclusive. Only the first entry of each array is read, so the
                // array needs at least one, and offsets past the text length make setSpan throw.
                int start = position.keyAt(0);
                int end = position.get(start);
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageView.setText(ss);
            //use this method for click event
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            //high light color       transparent
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * UI to View instance
     */
    private void bindViews(View view) {
        // All four ids must exist in tip_fragment_dialog3, because applyViews uses each view
        // without a null check.
        titleView = view.findViewById(R.id.dt_tv_title);
        messageView = view.findViewById(R.id.dt_tv_message);
        cancelButton = view.findViewById(R.id.dt_tv_cancel);
        confirmButton = view.findViewById(R.id.dt_tv_confirm);
    }

    private void setCancelBackgroundRes(@DrawableRes int cancelBackground) {
        this.cancelBackground = cancelBackground;
    }


    /**
     * Stores into cancelTextColor, so the value passed here is resolved as the cancel button's
     * text colour; build passes the builder's confirmBackground colour.
     */
    private void setConfirmBackgroundRes(@ColorRes int confirmBackground) {
        this.cancelTextColor = confirmBackground;
    }


    /**
     * These public setters only assign fields. applyViews reads them once, when the view is
     * created, so a change made after that is not shown.
     */
    public void setDefaultCancelText(int defaultCancelText) {
        this.defaultCancelText = defaultCancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmTextColorRes(@ColorRes int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
    }

    public void setConfirmDefaultTextRes(int defaultConfirmText) {
        this.defaultConfirmText = defaultConfirmText;
    }

    public void setMessage(String message) {
        this.messageText = message;
    }

    public void setButtonDividerRes2(@DrawableRes int buttonDivider) {
        this.buttonDivider = buttonDivider;
    }

    public void setDefaultMessageRes(int defaultMessageRes) {
        this.defaultMessage = defaultMessageRes;
    }

    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setDefaultTitleRes(int defaultTitleRes) {
        this.defaultTitle = defaultTitleRes;
    }

    public void setClickSpans(Map<ClickableSpan, SparseIntArray> clickSpans) {
        this.clickSpans = clickSpans;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * The fragment manager recreates the fragment through this no-argument constructor; the
     * settings then come back from the Bundle in onCreate.
     */
    public ConfirmDialog3() {
    }


    @Override
    public void onClick(View v) {
        // Both buttons end by dismissing; the listener, if any, is called first.
        switch (v.getId()) {
            case R.id.dt_tv_confirm:
                //confirm
                if (buttonListener != null) {
                    buttonListener.onConfirm();
                }
                break;
            case R.id.dt_tv_cancel:
                //cancel
                if (buttonListener != null) {
                    buttonListener.onCancel();
                }
                break;
        }
        //dismiss dialog
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run before the Dialog is created, and that happens after onCreate.
        super.onCreate(savedInstanceState);
        //dialog style
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog_style);
        // Restores what onSaveInstanceState wrote, under the same keys; renaming a key on only one
        // side loses that setting. The listeners and click spans are not in the Bundle and stay
        // null.
        if (savedInstanceState != null) {
            defaultTitle = savedInstanceState.getInt("defaultTitle");
            titleText = savedInstanceState.getString("titleText");
            defaultMessage = savedInstanceState.getInt("defaultMessage");
            messageText = savedInstanceState.getString("messageText");
            cancelable = savedInstanceState.getBoolean("cancelable");
            defaultConfirmText = savedInstanceState.getInt("defaultConfirmText");
            confirmText = savedInstanceState.getString("confirmText");
            defaultCancelText = savedInstanceState.getInt("defaultCancelText");
            cancelText = savedInstanceState.getString("cancelText");
            confirmBackground = savedInstanceState.getInt("confirmBackground");
            cancelBackground = savedInstanceState.getInt("cancelBackground");
            cancelTextColor = savedInstanceState.getInt("cancelTextColor");
            confirmTextColor = savedInstanceState.getInt("confirmTextColor");
            buttonDivider = savedInstanceState.getInt("buttonDivider");
            gravity = savedInstanceState.getInt("gravity");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("defaultTitle", defaultTitle);
        outState.putString("titleText", titleText);
        outState.putInt("defaultMessage", defaultMessage);
        outState.putString("messageText", messageText);
        outState.putBoolean("cancelable", cancelable);
        outState.putInt("defaultConfirmText", defaultConfirmText);
        outState.putString("confirmText", confirmText);
        outState.putInt("defaultCancelText", defaultCancelText);
        outState.putString("cancelText", cancelText);
        outState.putInt("confirmBackground", confirmBackground);
        outState.putInt("cancelBackground", cancelBackground);
        outState.putInt("cancelTextColor", cancelTextColor);
        outState.putInt("confirmTextColor", confirmTextColor);
        outState.putInt("buttonDivider", buttonDivider);
        outState.putInt("gravity", gravity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to a parent; the Dialog window hosts the returned view.
        View view = inflater.inflate(R.layout.tip_fragment_dialog3, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
        dismissListener = null;
        buttonListener = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true, which consumes the event, only for a back-key press on a non-cancelable
        // dialog; other keys and key releases go on to default handling.
        return !cancelable && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Dialog window exists by onStart. A transparent background lets only the inflated
        // layout's own drawables show, and the attributes below make the window full width, as
        // tall as its content, and centred.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //wrap content
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //change window attributes
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now and the Dialog already exists, and applyViews depends on
        // both.
        applyViews();
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        // Uses commitAllowingStateLoss instead of the base show, so showing after the host has
        // saved its state does not throw; the added fragment may then be dropped if that state is
        // restored.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fires on every dismissal: either button, a cancel, or a dismiss from code.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Each method is called just before the dialog dismisses itself; neither is called when the
     * dialog is cancelled by the back key or an outside tap.
     */
    public interface OnButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Holds defaults and produces a configured ConfirmDialog3. Only the four texts and the button
     * listener have setters, so every other field keeps the value given here.
     */
    public static class Builder {
        //title
        private int defaultTitle = com.brilerio.myutils.R.string.dialog_common_no_title_tip;
        private String titleText;
        //content
        private int defaultMessage = com.brilerio.myutils.R.string.dialog_common_no_message_tip;
        private String messageText;
        private boolean cancelable = true;
        private int defaultConfirmText = com.brilerio.myutils.R.string.dialog_common_no_message_tip;
        private String confirmText;
        private int defaultCancelText = com.brilerio.myutils.R.string.dialog_common_no_cancel_tip;
        private String cancelText;
        private OnButtonClickListener buttonListener;
        //cancel btn font color
        private int confirmBackground = R.color.dialog_confirm_blue;
        //cancel
        private int cancelBackground = R.drawable.bg_tip_bottom_dialog_cancel;
        //confirm btn font color
        private int confirmTextColor = R.color.color_CFCFCF;
        private int buttonDividerRes = R.drawable.btn_circle_bg_orange_selector;
        private int buttonDividerRes2 = R.color.color_CFCFCF;
        //text align
        private int gravity = Gravity.CENTER;
        private OnDismissListener dismissListener;

        /**
         * Handed by reference to each dialog built and never filled here, so every built dialog
         * gets the same empty, non-null map.
         */
        private final Map<ClickableSpan, SparseIntArray> clickSpans = new HashMap<>();

        /**
         * build ConfirmDialog3
         */
        public ConfirmDialog3 build() {
            // Each dialog setter writes its own field, so the order does not matter. Through those
            // setters, buttonDividerRes becomes the confirm button background, confirmBackground
            // becomes the cancel text colour, cancelBackground becomes the cancel button
            // background, and buttonDividerRes2 becomes the message background.
            ConfirmDialog3 dialog = new ConfirmDialog3();
            dialog.setDefaultCancelText(defaultCancelText);
            dialog.setDefaultMessageRes(defaultMessage);
            dialog.setConfirmDefaultTextRes(defaultConfirmText);
            dialog.setDefaultTitleRes(defaultTitle);

            dialog.setMessage(messageText);
            dialog.setGravityValue(gravity);

            dialog.setConfirmText(confirmText);
            dialog.setCancelText(cancelText);
            dialog.setTitle(titleText);

            dialog.setConfirmBackgroundRes(confirmBackground);
            dialog.setConfirmTextColorRes(confirmTextColor);

            dialog.setOnButtonClickListener(buttonListener);
            dialog.setOnDismissListener(dismissListener);
            dialog.setClickSpans(clickSpans);
            dialog.setCancelable3(cancelable);

            dialog.setButtonDividerRes(buttonDividerRes);
            dialog.setCancelBackgroundRes(cancelBackground);
            dialog.setButtonDividerRes2(buttonDividerRes2);
            return dialog;
        }


        /**
         * Each setter returns the builder for chaining; null or empty text falls back to the
         * default resource in applyViews.
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setMessage(String message) {
            this.messageText = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            this.buttonListener = listener;
            return this;
        }
    }
}
