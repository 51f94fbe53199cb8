/*
 * Builds TextView text in which chosen substrings become clickable links. Callers add link texts
 * and set color, underline and listener through the chained setters, then call apply. apply marks
 * the first occurrence of each link text and reports clicks through listener.onFirst with that
 * text. Color, underline and listener are read from the fields when a span is drawn or clicked, so
 * later setter calls still take effect. Link texts added after apply only count from the next
 * apply.
 */
package com.veltatec.jxfuser.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltatec.jxfuser.callback.DataListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级链接的SpannableString
 */
public class SpannableLinkBuilder {

    private List<String> texts = new ArrayList();
    String text;
    TextView textView;
    DataListener listener;
    int textColor;
    boolean underlined = false;
    public SpannableLinkBuilder(TextView textView, String text) {
        this.text = text;
        this.textView = textView;
    }

    public SpannableLinkBuilder addLinkText(String text) {
        texts.add(text);
        return this;
    }

    public void apply() {
        // With no links or empty text, the plain text is set and no movement method is installed.
        if (texts.size() == 0 || text.isEmpty())
            textView.setText(text);
        else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            // A transparent highlight stops a pressed link from drawing a background highlight.
            textView.setHighlightColor(com.brilerio.myutils.AppUtils.getColor(android.R.color.transparent));
            for (String linkText : texts) {
                // indexOf finds only the first occurrence; for the text "Agree to Terms" and the
                // link "Terms", start is 9 and end is 14.
                int start = text.indexOf(linkText);
                int end = start + linkText.length();
                Logger.d("  --------TextviewClickUtil      " + start + "," + end + "   " + linkText);
                // 文本中找不到的链接文字不设置点击
                if (start < 0)
                    continue;
                stringBuilder.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Logger.d("  --------TextviewClickUtil  " + "    " + start + "," + end + "   " + linkText);
                                if (listener != null)
                                    listener.onFirst(linkText);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // A textColor of 0, the default, falls back to the TextView's
                                // current text color.
                                ds.setColor(textColor == 0 ? textView.getCurrentTextColor() : textColor);
                                ds.setUnderlineText(underlined);
                                ds.setAntiAlias(underlined);
                                ds.clearShadowLayer(); // 清除阴影
                            }
                        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // the clicks would be lost.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(stringBuilder);
        }
    }


    public SpannableLinkBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SpannableLinkBuilder setListener(DataListener listener) {
        this.listener = listener;
        return this;
    }

    public SpannableLinkBuilder setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }
}
