/*
 * Keeps each page's fragment in a SparseArray keyed by position and gives the ViewPager that
 * position as the page object. instantiateItem and destroyItem only reattach or detach fragments
 * already made, while setPrimaryItem creates and adds the fragment for the page being shown. All
 * of these queue on one shared transaction, which finishUpdate commits at the end of the pager's
 * update pass.
 */
package com.fb.bx.wukong.weight.lianghanzhen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment pager adapter that makes a page's fragment only when the page is first shown
 * (through getItem(container, position)); pages out of range are detached and come back as they
 * were.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Null between update passes; transaction() opens it on first use, so one pass makes at most
     * one commit.
     */
    private FragmentTransaction transaction;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    protected abstract Fragment getItem(ViewGroup container, int position);

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            transaction().attach(fragment);
        }
        // The position itself is the page object; isViewFromObject maps it back to the fragment.
        return position;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (fragments.get(position) == null) {
            Fragment fragment = getItem(container, position);
            fragments.put(position, fragment);
            // The tag joins container id and position, for example lazy:<id>:2 for the third page.
            transaction().add(container.getId(), fragment, "lazy:" + container.getId() + ":" + position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            transaction().detach(fragment);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the queued operations immediately, even after state is saved, then clears the
            // field so the next pass opens a new transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = fragments.get((Integer) object);
        // Stays false until the fragment has been created and its view made, for example for a
        // page that has never been primary.
        return fragment != null && fragment.getView() == view;
    }
}
