/*
 * Gives the adapter library's load-more footer its layout and the ids of its loading, load-failed
 * and load-end child views.
 */
package com.veltatec.jxfuser.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.veltatec.jxfuser.R;

/** Load-more row of the shop comment list. */
public class CommentLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_comment_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
