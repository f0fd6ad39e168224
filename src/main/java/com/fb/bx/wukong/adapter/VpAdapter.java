/*
 * Serves a fixed list of fragments to a LazyFragmentPagerAdapter pager, with each page position
 * mapping straight to the same list index.
 */
package com.fb.bx.wukong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.fb.bx.wukong.weight.lianghanzhen.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VpAdapter extends LazyFragmentPagerAdapter{
    private List<Fragment> frList=new ArrayList<>();

    public VpAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
        // The caller's list replaces the empty initial one and is used as given, so getCount
        // follows later changes to it.
        frList=list;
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
