/*
 * Presents a tip or confirmation as a DialogFragment with a title, an HTML message, and cancel and
 * confirm buttons, configured through Builder.build before showing. The configuration sits in
 * fields that onSaveInstanceState writes to a Bundle and onCreate reads back, so it survives the
 * fragment being recreated. onCreateView inflates fragment_tip_dialog and looks up the four views,
 * onViewCreated copies the fields into them, and onStart makes the window full width and centred.
 * A button press calls OnButtonClickListener and dismisses; onDismiss calls OnDismissListener and
 * then forgets both listeners.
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

public class TipDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {


    /**
     * Invoked from onDismiss and then set to null, so later dismissals of this instance are
     * silent.
     */
    private OnDismissListener dismissListener;
    /**
     * 标题
     */
    private int defaultTitle;
    /**
     * Takes priority over defaultTitle whenever it is non-empty; unlike the message, it is shown
     * as plain text.
     */
    private String titleText;
    /**
     * 内容
     */
    private int defaultMessage;
    /**
     * Rendered through Html.fromHtml, so markup is interpreted and a literal < has to be escaped
     * to show.
     */
    private String messageText;
    /**
     * 是否可以取消(如果不能取消，则回退键和触摸外部无效)
     */
    private boolean cancelable;
    /**
     * 确定按钮文本
     */
    private int defaultConfirmText;
    /**
     * An empty string counts as unset, so the button falls back to defaultConfirmText rather than
     * showing blank.
     */
    private String confirmText;
    /**
     * 取消按钮文本
     */
    private int defaultCancelText;
    private String cancelText;
    /**
     * 按钮监听器
     */
    private OnButtonClickListener buttonListener;
    //按钮背景
    private int confirmBackground;
    private int cancelBackground;
    //取消按钮的字体颜色
    private int cancelTextColor;
    /**
     * Both text colours hold colour resource ids that applyViews looks up, not ARGB values.
     */
    private int confirmTextColor;
    //内容文本背景
    private int buttonDivider;
    //内容文本对齐方式
    private int gravity;
    /**
     * Clickable spans to lay over the message; each value holds the start offset as its first key
     * and the end offset as that key's value. The map is not saved in the Bundle, so a recreated
     * dialog has none.
     */
    private Map<ClickableSpan, SparseIntArray> clickSpans;

    //标题文本控件
    private TextView titleView;
    //内容文本控件
    private TextView messageView;
    //取消按钮
    private TextView cancelButton;
    //确认按钮
    private TextView confirmButton;


    /**
     * Stores the flag for applyViews; nothing is applied to the Dialog here, since the Dialog does
     * not exist yet when build calls this.
     */
    private void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Assigns confirmBackground, so this resource ends up behind the confirm button.
     */
    private void setButtonDividerRes(@DrawableRes int buttonDivider) {
        this.confirmBackground = buttonDivider;
    }

    /**
     * Applied to the message TextView only.
     */
    private void setGravityValue(int gravity) {
        this.gravity = gravity;
    }


    /**
     * 为UI元素绑定数据
     */
    private void applyViews() {
        // A non-cancelable dialog turns off cancelling and outside-tap cancelling, and routes keys
        // to onKey, which swallows back presses.
        if (!cancelable) {
            //设置不可取消
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        //按钮点击事件
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //设置按钮背景
        cancelButton.setBackgroundResource(cancelBackground);
        confirmButton.setBackgroundResource(confirmBackground);

        // buttonDivider is used as the message background and is filled by setButtonDividerRes2.
        messageView.setBackgroundResource(buttonDivider);
        // When a text field is empty, the matching default resource id is used instead. That id
        // must exist, since TextView.setText(int) throws Resources.NotFoundException for an
        // unknown id.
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
        //设置标题
        if (TextUtils.isEmpty(titleText)) {
            titleView.setText(defaultTitle);
        } else {
            titleView.setText(titleText);
        }
        // Checks the resulting text, not titleText, so the title also disappears when the fallback
        // resource is an empty string.
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        //设置内容文本对齐方式
        messageView.setGravity(gravity);
        //设置按钮的字体颜色
        cancelButton.setTextColor(getResources().getColor(cancelTextColor));
        confirmButton.setTextColor(getResources().getColor(confirmTextColor));
        // Non-null for any dialog made by build, even with an empty map, so in that case the
        // message is rewrapped in a SpannableString.
        if (clickSpans != null) {
            //有ClickableSpan
            SpannableString ss = new SpannableString(messageView.getText());
            for (ClickableSpan span : clickSpans.keySet()) {
                SparseIntArray position = clickSpans.get(span);
                // Only the first pair of each array is read, so each array needs at least one
                // pair. Example: {2: 6} marks characters 2 to 5 of the displayed message, counted
                // after HTML parsing; offsets beyond the text make setSpan throw.
                int start = position.keyAt(0);
                int end = position.get(start);
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //将新的Span加到textview中
            messageView.setText(ss);
            //使用此方法后，点击事件才会生效
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            //使高亮文本背景色为透明.避免点击后产生背景色
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * 将View转换成view的实例
     */
    private void bindViews(View view) {
        // Called from onCreateView, before applyViews needs these fields.
        titleView = view.findViewById(R.id.dt_tv_title);
        messageView = view.findViewById(R.id.dt_tv_message);
        cancelButton = view.findViewById(R.id.dt_tv_cancel);
        confirmButton = view.findViewById(R.id.dt_tv_confirm);
    }

    private void setCancelBackgroundRes(@DrawableRes int cancelBackground) {
        this.cancelBackground = cancelBackground;
    }


    /**
     * Fills cancelTextColor, so the colour given here colours the cancel button's text.
     */
    private void setConfirmBackgroundRes(@ColorRes int confirmBackground) {
        this.cancelTextColor = confirmBackground;
    }


    /**
     * The public setters only assign fields. applyViews reads them once, when the view is created,
     * so changes after that point are not shown.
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
     * The fragment manager rebuilds the dialog through this constructor, which is why the settings
     * are restored from the Bundle rather than passed in.
     */
    public TipDialog() {
    }


    @Override
    public void onClick(View v) {
        // Either button ends in dismiss(); the listener call comes first and is skipped when no
        // listener is set.
        switch (v.getId()) {
            case R.id.dt_tv_confirm:
                //触发“确定”按钮点击事件
                if (buttonListener != null) {
                    buttonListener.onConfirm();
                }
                break;
            case R.id.dt_tv_cancel:
                //触发“取消”按钮点击事件
                if (buttonListener != null) {
                    buttonListener.onCancel();
                }
                break;
        }
        //关闭弹框
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog_style);
        // The Bundle is only present when the fragment is recreated, and its keys must stay
        // identical to those in onSaveInstanceState. Both listeners start as null after
        // recreation, because they are not saved.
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
        //填充布局
        View view = inflater.inflate(R.layout.fragment_tip_dialog, container, false);
        // The views are looked up here, but they are not filled until onViewCreated.
        bindViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told before the base class finishes the dismissal; nulling both
        // listeners afterwards stops a second notification from this instance.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
        dismissListener = null;
        buttonListener = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes only the key-down of back on a non-cancelable dialog; returning false lets all
        // other keys reach default handling.
        return !cancelable && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and its window exist by onStart. The window background is made transparent so
        // only the inflated layout is drawn, and the window attributes set the width, the height
        // and the centring.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    /**
     * 在这里实现fragment视图的绑定
     *
     * @param view               the view
     * @param savedInstanceState the bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point the views are looked up and the Dialog exists, and applyViews depends on
        // both.
        applyViews();
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        // Replaces the base show with a commit that tolerates a host state that is already saved;
        // the added fragment may then be dropped if that state is restored.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 弹框消除监听器
     */

    public interface OnDismissListener {
        /**
         * When DialogFragment Dismiss,Automatically Callback.
         */
        void onDismiss();
    }

    /**
     * 按钮点击监听器
     */

    public interface OnButtonClickListener {

        /**
         * 点击确认按钮
         */
        void onConfirm();

        /**
         * 点击取消按钮
         */
        void onCancel();
    }


    /**
     * TipDialog构造器
     */

    public static class Builder {
        //标题
        private int defaultTitle = R.string.dialog_common_no_title_tip;
        /**
         * Builder fields start at the values shown. Only the texts and the button listener have
         * setters, so the rest are the same for every dialog this builder makes.
         */
        private String titleText;
        //内容
        private int defaultMessage = R.string.dialog_common_no_message_tip;
        private String messageText;
        //是否可以取消
        private boolean cancelable = true;
        //确定文本
        private int defaultConfirmText = R.string.dialog_common_no_message_tip;
        private String confirmText;
        //取消文本
        private int defaultCancelText = R.string.dialog_common_no_cancel_tip;
        private String cancelText;
        //按钮监听器
        private OnButtonClickListener buttonListener;
        //取消按钮文字颜色
        private int confirmBackground = R.color.dialog_confirm_blue;
        private int cancelBackground = R.drawable.bg_tip_bottom_dialog_cancel;
        //确定按钮文字颜色
        private int confirmTextColor = R.color.color_CFCFCF;
        private int buttonDividerRes = R.drawable.btn_circle_bg_orange_selector;
        private int buttonDividerRes2 = R.color.color_CFCFCF;
        //文本对齐方式
        private int gravity = Gravity.CENTER;
        //弹框隐藏监听器
        private OnDismissListener dismissListener;

        /**
         * Shared by reference with every dialog this builder makes, and it stays empty because
         * nothing here adds to it.
         */
        private final Map<ClickableSpan, SparseIntArray> clickSpans = new HashMap<>();

        /**
         * 创建TipDialog实例
         */
        public TipDialog build() {
            // Through the dialog setters, buttonDividerRes becomes the confirm button background,
            // confirmBackground becomes the cancel text colour, cancelBackground becomes the
            // cancel button background, buttonDividerRes2 becomes the message background, and
            // confirmTextColor becomes the confirm text colour.
            TipDialog dialog = new TipDialog();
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
            dialog.setCancelable2(cancelable);

            dialog.setButtonDividerRes(buttonDividerRes);
            dialog.setCancelBackgroundRes(cancelBackground);
            dialog.setButtonDividerRes2(buttonDividerRes2);
            return dialog;
        }


        /**
         * Setters return the builder for chaining; a null or empty value leaves the dialog on its
         * default resource.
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
