// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshKernel).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    /** Fills the area the header uncovers with backgroundColor. */
    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);
}
