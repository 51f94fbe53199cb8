// Stand-in for Matisse (com.zhihu.matisse.internal.entity.SelectionSpec): the settings the picker reads.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean originalable;
    public int originalMaxSize;
    public boolean autoHideToobar;
    public boolean enablePreview;
    public int orientation;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        // Replaces the shared object, so references taken earlier keep their old settings; the
        // library resets a single instance in place instead.
        instance = new SelectionSpec();
        instance.maxSelectable = 1;
        instance.maxImageSelectable = -1;
        instance.maxVideoSelectable = -1;
        instance.filters = new ArrayList<>();
        instance.thumbnailScale = 0.5f;
        instance.originalMaxSize = Integer.MAX_VALUE;
        instance.enablePreview = true;
        instance.orientation = -1;
        return instance;
    }
}
