/*
 * Builds styled text one segment at a time into a SpannableStringBuilder. Style setters only
 * record pending values on the builder. applySpans runs from text() and build(). It appends the
 * current segment, attaches one span per pending style over exactly that segment, and resets each
 * style so it does not carry into the next segment. A style set after from() or text() therefore
 * applies to that call's text. For example, from("Hi
 * ").bold().text("there").foregroundColor(red).build() gives a bold "Hi " followed by a red
 * "there".
 */
package com.brilerio.myutils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpanText {

    /**
     * The given text becomes the first pending segment; nothing is appended until text() or
     * build() runs.
     */
    public static SpanBuilder from(CharSequence text){
        return new SpanBuilder(text);
    }

    public static class SpanBuilder{
        private CharSequence text;
        /**
         * Flags used by most spans of a segment; applySpans resets this to
         * SPAN_EXCLUSIVE_EXCLUSIVE after each segment.
         */
        private int spanFlags=Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        // 表示未设置颜色的标记值
        private int unsetColor= 0x12000000;
        private int foregroundColor= unsetColor;
        private int backgroundColor=unsetColor;
        private boolean indent;
        private int firstIndent,restIndent;
        private int quoteColor=unsetColor;
        private boolean bullet;
        private int bulletGap, bulletColor;
        private float relativeSize;
        private float scaleX;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String fontFamily;
        private Layout.Alignment alignment;
        private boolean hasBitmap,hasDrawable,hasUri,hasResId;
        private Bitmap bitmap;
        private Drawable drawable;
        private Uri uri;
        private int resId;
        private ClickableSpan clickSpan;
        private String url;
        private boolean blur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;
        private SpannableStringBuilder builder;
        private SpanBuilder(CharSequence text){
            this.text=text;
            spanFlags=Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor=unsetColor;
            backgroundColor=unsetColor;
            quoteColor=unsetColor;
            // -1 marks size and scale as unset; applySpans compares against -1.0F before adding a
            // span.
            relativeSize=-1;
            scaleX=-1;
            // Collects every appended segment; build() returns this same instance.
            builder=new SpannableStringBuilder();
        }

        public SpanBuilder text(CharSequence text){
            // Flushes the previous segment with its pending styles before the new text replaces
            // it. Styles set after this call then belong to the new text.
            applySpans();
            this.text=text;
            return this;
        }
        public SpannableStringBuilder build(){
            // Appends the last pending segment with its styles, then hands back the accumulated
            // builder.
            applySpans();
            return builder;
        }
        public SpanBuilder alignment(Layout.Alignment alignment){
            this.alignment=alignment;
            return this;
        }
        public SpanBuilder bold(){
            bold=true;
            return this;
        }
        public SpanBuilder foregroundColor(int color){
            foregroundColor=color;
            return this;
        }
        public SpanBuilder relativeSize(float proportion){
            relativeSize=proportion;
            return this;
        }
        public SpanBuilder strikethrough(){
            strikethrough=true;
            return this;
        }

        private void applySpans(){
            if (text == null) {
                System.out.println();
            } else if (builder == null) {
                System.out.println();
            } else {
                // start and end bracket only the text appended now. If the builder holds "Hi "
                // (length 3), appending "there" gives start 3 and end 8, so earlier segments keep
                // their own spans.
                int start = builder.length();
                builder.append(text);
                int end = builder.length();
                if (foregroundColor != unsetColor) {
                    builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                    // Each style is cleared right after use, so a later segment gets only the
                    // styles set after its own text() call.
                    foregroundColor = unsetColor;
                }

                if (backgroundColor != unsetColor) {
                    builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                    backgroundColor = unsetColor;
                }

                if (indent) {
                    builder.setSpan(new LeadingMarginSpan.Standard(firstIndent, restIndent), start, end, spanFlags);
                    indent = false;
                }

                if (quoteColor != unsetColor) {
                    // QuoteSpan and BulletSpan are attached with flags 0 rather than spanFlags.
                    builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                    quoteColor = unsetColor;
                }

                if (bullet) {
                    builder.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);
                    bullet = false;
                }

                // A proportion of 1.5 would draw this segment at one and a half times the
                // surrounding text size.
                if (relativeSize != -1.0F) {
                    builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                    relativeSize = -1.0F;
                }

                if (scaleX != -1.0F) {
                    builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                    scaleX = -1.0F;
                }

                if (strikethrough) {
                    builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                    strikethrough = false;
                }

                if (underline) {
                    builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                    underline = false;
                }

                if (superscript) {
                    builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                    superscript = false;
                }

                if (subscript) {
                    builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                    subscript = false;
                }

                if (bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                    bold = false;
                }

                if (italic) {
                    builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                    italic = false;
                }

                if (boldItalic) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                    boldItalic = false;
                }

                if (fontFamily != null) {
                    builder.setSpan(new TypefaceSpan(fontFamily), start, end, spanFlags);
                    fontFamily = null;
                }

                if (alignment != null) {
                    builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                    alignment = null;
                }

                // At most one image span is added per segment, chosen in the order bitmap,
                // drawable, uri, then resource id. The image is drawn in place of the segment's
                // characters.
                if (hasBitmap || hasDrawable || hasUri || hasResId) {
                    if (hasBitmap) {
                        // Bitmap, Uri and resource images are built with the application context
                        // from AppUtils.
                        builder.setSpan(new ImageSpan(AppUtils.getAppContext(), bitmap), start, end, spanFlags);
                        bitmap = null;
                        hasBitmap = false;
                    } else if (hasDrawable) {
                        builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                        drawable = null;
                        hasDrawable = false;
                    } else if (hasUri) {
                        builder.setSpan(new ImageSpan(AppUtils.getAppContext(), uri), start, end, spanFlags);
                        uri = null;
                        hasUri = false;
                    } else {
                        builder.setSpan(new ImageSpan(AppUtils.getAppContext(), resId), start, end, spanFlags);
                        resId = 0;
                        hasResId = false;
                    }
                }

                if (clickSpan != null) {
                    // The caller's ClickableSpan instance is attached directly. Clicks need a
                    // TextView whose movement method handles links.
                    builder.setSpan(clickSpan, start, end, spanFlags);
                    clickSpan = null;
                }

                if (url != null) {
                    builder.setSpan(new URLSpan(url), start, end, spanFlags);
                    url = null;
                }

                if (blur) {
                    builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                    blur = false;
                }

                // Flags reset here too, so a segment that changes them affects only itself.
                spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            }
        }
    }
}
