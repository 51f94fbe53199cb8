/*
 * Message dialog hosted in a DialogFragment and set up through its nested Builder. Builder.build()
 * copies its defaults and choices into a new instance through private and public setters.
 * onCreateView inflates the layout and finds the views, and then setupViews, called from
 * onViewCreated, applies the stored values. It falls back to string resources for empty texts and
 * lays clickable spans over the message. Plain fields survive recreation through
 * onSaveInstanceState and onCreate, but the listeners and spans are kept only in memory. The
 * positive, negative and close views report to ButtonClickListener and then dismiss the dialog.
 */
package com.veltatec.jxfuser.view.dialog;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltatec.jxfuser.R;

import java.util.HashMap;
import java.util.Map;

public class MessageDialog2 extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * This resource id is used when negativeText is empty, and the same pairing of text and
     * default id holds for the positive button, the message and the title.
     */
    private int negativeDefaultText;
    private String negativeText;
    private int negativeTextColor;
    private int negativeBackground;

    private int positiveDefaultText;
    private String positiveText;
    private int positiveTextColor;
    private int positiveBackground;

    private int messageDefaultText;
    private String message;
    private int messageBackground;


    private int titleDefaultText;
    private String title;
    private int gravity;

    /**
     * When this is false the dialog cannot be cancelled by touch or back key; Builder.build()
     * fills it from its cancelable flag.
     */
    private boolean fixed;
    private ButtonClickListener listener;
    private OnDismissListener dismissListener;
    private TextView negativeView;
    private TextView positiveView;
    private TextView messageView;
    private ImageView closeView;
    private TextView titleView;


    /**
     * Each span maps to a SparseIntArray whose first key is the start offset and whose value at
     * that key is the end offset in the message text.
     */
    private Map<ClickableSpan, SparseIntArray> spanMap;

    private void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    private void setPositiveBackground(int positiveBackground) {
        this.positiveBackground = positiveBackground;
    }

    private void setGravity(int gravity) {
        this.gravity = gravity;
    }

    private void setupViews() {
        // When fixed is false, cancelling and outside touches are turned off, and onKey also takes
        // over the back press.
        if (!fixed) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        positiveView.setOnClickListener(this);
        negativeView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        negativeView.setBackgroundResource(negativeBackground);
        positiveView.setBackgroundResource(positiveBackground);
        messageView.setBackgroundResource(messageBackground);
        //内容字符串
        if(TextUtils.isEmpty(message)){
            messageView.setText(messageDefaultText);
        }else {
            // A message that is not empty is parsed as HTML, so markup such as bold tags is
            // rendered instead of being shown as text.
            messageView.setText(Html.fromHtml(message));
        }

        if(TextUtils.isEmpty(positiveText)){
            positiveView.setText(positiveDefaultText);
        }else {
            positiveView.setText(positiveText);
        }
        if(TextUtils.isEmpty(negativeText)){
            negativeView.setText(negativeDefaultText);
        }else {
            negativeView.setText(negativeText);
        }

        if(TextUtils.isEmpty(title)){
            titleView.setText(titleDefaultText);
        }else {
            titleView.setText(title);
        }
        // Visibility is judged from the text actually set, so a default title resource that
        // resolves to an empty string also hides the title.
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText())?View.GONE:View.VISIBLE);
        messageView.setGravity(gravity);//设置内容的显示的对齐方式

        // getColor reads these fields as color resource ids, not as ARGB values.
        negativeView.setTextColor(getResources().getColor(negativeTextColor));//设置取消按钮的字体颜色
        positiveView.setTextColor(getResources().getColor(positiveTextColor));//设置确定按钮的字体颜色


        if(spanMap != null) {
            // The spans are laid over the text already set, so the offsets count characters of the
            // rendered HTML, not of the raw message string.
            SpannableString style = new SpannableString(messageView.getText());
            for (ClickableSpan span : spanMap.keySet()) {
                SparseIntArray array = spanMap.get(span);
                // Only the first entry of each array is read. For example, an entry 5 -> 12 covers
                // characters 5 up to but not including 12.
                int key = array.keyAt(0);
                style.setSpan(span, key, array.get(key), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageView.setText(style);
            // LinkMovementMethod is what passes taps to the ClickableSpans; without it they never
            // fire.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());//设置事件
            messageView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        }
    }

    private void findViews(View view) {

        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        negativeView = view.findViewById(R.id.tv_negative);
        positiveView = view.findViewById(R.id.tv_positive);
        closeView = view.findViewById(R.id.iv_close);
    }

    private void setNegativeBackground(int negativeBackground) {
        this.negativeBackground = negativeBackground;
    }

    private void setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
    }

    public void setNegativeDefaultText(int negativeDefaultText) {
        this.negativeDefaultText = negativeDefaultText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
    }

    public void setPositiveDefaultText(int positiveDefaultText) {
        this.positiveDefaultText = positiveDefaultText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageBackground(int messageBackground) {
        this.messageBackground = messageBackground;
    }

    public void setMessageDefaultText(int messageDefaultText) {
        this.messageDefaultText = messageDefaultText;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDefaultText(int titleDefaultText) {
        this.titleDefaultText = titleDefaultText;
    }




    public void setSpanMap(Map<ClickableSpan, SparseIntArray> spanMap) {
        this.spanMap = spanMap;
    }


    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * The close icon counts as a negative answer, and every registered view dismisses the dialog
     * after its callback.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_positive:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
            case R.id.iv_close:
            case R.id.tv_negative:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_CommonDialog_CornerEnabled);
        // Only ints, strings and the flag are restored. The listeners and spanMap are not in the
        // bundle, so after recreation they are null, and setupViews then skips span handling.
        if (savedInstanceState != null) {
            negativeDefaultText = savedInstanceState.getInt("negativeDefaultText");
            negativeText = savedInstanceState.getString("negativeText");
            negativeTextColor = savedInstanceState.getInt("negativeTextColor");
            negativeBackground = savedInstanceState.getInt("negativeBackground");
            positiveDefaultText = savedInstanceState.getInt("positiveDefaultText");
            positiveText = savedInstanceState.getString("positiveText");
            positiveTextColor = savedInstanceState.getInt("positiveTextColor");
            positiveBackground = savedInstanceState.getInt("positiveBackground");
            messageDefaultText = savedInstanceState.getInt("messageDefaultText");
            message = savedInstanceState.getString("message");
            messageBackground = savedInstanceState.getInt("messageBackground");
            titleDefaultText = savedInstanceState.getInt("titleDefaultText");
            title = savedInstanceState.getString("title");
            gravity = savedInstanceState.getInt("gravity");
            fixed = savedInstanceState.getBoolean("fixed");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onCreate exactly, or the restored fields fall back to
        // 0, null or false.
        outState.putInt("negativeDefaultText", negativeDefaultText);
        outState.putString("negativeText", negativeText);
        outState.putInt("negativeTextColor", negativeTextColor);
        outState.putInt("negativeBackground", negativeBackground);
        outState.putInt("positiveDefaultText", positiveDefaultText);
        outState.putString("positiveText", positiveText);
        outState.putInt("positiveTextColor", positiveTextColor);
        outState.putInt("positiveBackground", positiveBackground);
        outState.putInt("messageDefaultText", messageDefaultText);
        outState.putString("message", message);
        outState.putInt("messageBackground", messageBackground);
        outState.putInt("titleDefaultText", titleDefaultText);
        outState.putString("title", title);
        outState.putInt("gravity", gravity);
        outState.putBoolean("fixed", fixed);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_2, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss callback runs before the superclass handling. Both listeners are then set to
        // null, so a later dismiss notifies no one.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
        this.dismissListener = null;
        this.listener = null;
    }

    @Override
    public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
        // Returning true takes the event. Only a back key-down is taken, and only when fixed is
        // false; other keys and key-ups pass through.
        return !fixed && (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The transparent window background lets the layout's own drawables show; the window is
        // then centred, fills the width and wraps its height.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);//Display 接口可以获取关于屏幕尺寸及像素格式的属性

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public interface ButtonClickListener {
        /**
         * 点击确定按钮回调
         */
        void onPositiveClick();

        /**
         * 点击取消按钮回调
         */
        void onNegativeClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss means showing after the host's state was saved does not throw,
        // but the transaction may then be lost when the host is recreated.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    /**
     * 构建器
     */
    public static class Builder {
        /**
         * 取消按钮默认字符串id
         */
        private int negativeDefaultText = R.string.cancel;
        private String negativeText;
        private int negativeTextColor = R.color.white;
        private int negativeBackground = R.drawable.bg_message_dialog_cancel;

        private String positiveText;
        private int positiveDefaultText = R.string.ok;
        private int positiveTextColor = R.color.white;
        private int positiveBackground = R.drawable.bg_message_dialog_ok;

        private int messageDefaultText = R.string.ok;
        private String message;
        private int messageBackground = R.color.bg_message_dialog_message;


        private int titleDefaultText = R.string.prompt;
        private String title;

        private int gravity = Gravity.CENTER;//方位

        /**
         * This is passed to setFixed in build(), so the default true leaves the dialog cancelable.
         */
        private boolean cancelable = true;

        /**
         * The map starts empty, so dialogs from the Builder always have a non-null spanMap.
         * setupViews then still takes the span branch, sets the same text again and installs link
         * movement.
         */
        private Map<ClickableSpan, SparseIntArray> spanMap = new HashMap<>();


        private ButtonClickListener listener;

        private OnDismissListener dismissListener;


        public Builder() {
        }

        /**
         * Only the message, title and listener can be changed through the Builder. Every other
         * value passed here is the default declared above, and each call returns a new dialog.
         */
        public MessageDialog2 build() {
            MessageDialog2 dialog = new MessageDialog2();
            dialog.setNegativeDefaultText(negativeDefaultText);
            dialog.setMessageDefaultText(messageDefaultText);
            dialog.setPositiveDefaultText(positiveDefaultText);
            dialog.setTitleDefaultText(titleDefaultText);
            dialog.setMessage(message);
            dialog.setGravity(gravity);
            dialog.setPositiveText(positiveText);
            dialog.setNegativeText(negativeText);
            dialog.setTitle(title);
            dialog.setNegativeTextColor(negativeTextColor);
            dialog.setPositiveTextColor(positiveTextColor);

            dialog.setListener(listener);
            dialog.setDismissListener(dismissListener);

            dialog.setSpanMap(spanMap);
            dialog.setFixed(cancelable);
            dialog.setPositiveBackground(positiveBackground);
            dialog.setNegativeBackground(negativeBackground);
            dialog.setMessageBackground(messageBackground);
            return dialog;
        }

        /**
         * 设置message
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置监听器
         */
        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

    }
}
