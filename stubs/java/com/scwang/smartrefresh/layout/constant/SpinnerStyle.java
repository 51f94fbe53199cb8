// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.constant.SpinnerStyle).
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while pulled; the stand-in layout translates every header with the pull. */
public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
