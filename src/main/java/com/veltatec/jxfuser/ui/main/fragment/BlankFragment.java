/*
 * Supplies a fragment with no behaviour of its own: it inflates the blank layout through the base
 * class and loads no data.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;

public class BlankFragment extends BaseMvpFragment {

    public static BlankFragment newInstance(int position) {
        BlankFragment fragment = new BlankFragment();

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initData() {}
}
