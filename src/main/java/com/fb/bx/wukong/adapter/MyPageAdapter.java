/*
 * Serves a fixed list of fragments to a lazily loading pager: the page count is the list size and
 * each position returns the fragment at that index, so list order is page order.
 */
package com.fb.bx.wukong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.fb.bx.wukong.weight.lianghanzhen.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 惰性加载ViewPager
 */

public class MyPageAdapter extends LazyFragmentPagerAdapter {

    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference rather
     * than copied.
     */
    private List<Fragment> frList = new ArrayList<>();

    public MyPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.frList = list;
    }

    @Override
    public int getCount() {
        return frList.size();
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return frList.get(position);
    }
}
