/*
 * Supplies the fragments for a ViewPager from a list passed in once, with one page for each
 * fragment. Because titles is never assigned in this class, every page title is empty. Since
 * needsRefresh stays false, every page is reported as changed when the data set changes, so the
 * pager rebuilds its pages.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

//fragment的adapter适配器
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private List<String> titles;
    /**
     * While this stays false, getItemPosition returns POSITION_NONE, which makes the pager drop
     * and recreate its pages on notifyDataSetChanged.
     */
    private boolean needsRefresh = false;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Id taken from the fragment instance, so a replaced fragment gets a new id
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return needsRefresh ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles.get(position);
    }
}
