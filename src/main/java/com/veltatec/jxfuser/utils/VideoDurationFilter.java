/*
 * Matisse picker filter that turns down MP4 items longer than a set number of seconds by returning
 * an IncapableCause with a formatted message. Items it accepts get null.
 */
package com.veltatec.jxfuser.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.veltatec.jxfuser.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class VideoDurationFilter extends Filter {

    private int maxDurationSeconds;
    public VideoDurationFilter(int maxDurationSeconds) {
        this.maxDurationSeconds = maxDurationSeconds;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.MP4);
        }};
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering comes first, so items outside constraintTypes are accepted without
        // checking their duration.
        if (!needFiltering(context, item)) {
            return null;
        }

        long videoDuration = item.duration;
        //最大时间
        long maxDuration = maxDurationSeconds * 1000L + 999L;
        if (videoDuration > maxDuration) {
            return new IncapableCause(1, context.getString(R.string.picker_video_max_length, String.valueOf(maxDurationSeconds)));
        }
        return null;
    }
}
