/*
 * Binds the eight views that CollectFragment declares to the views with matching ids inside an
 * inflated layout, and clears them again. bind looks up each id under source with
 * findRequiredView, which in ButterKnife throws an exception naming the field when the id is
 * absent. It then casts the view with castView to the field's type, while the two plain View
 * fields take the result uncast. unbind sets each of the same fields back to null, so the fragment
 * drops its references to the old view tree.
 */
package com.fb.bx.wukong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

public class CollectFragment$$ViewBinder<T extends CollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.plv_collect, "field 'plvCollect'");
        target.plvCollect = (PullToRefreshListView) finder.castView(view, R.id.plv_collect, "field 'plvCollect'");
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view = (View) finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
        target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
        view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
    }

    @Override
    public void unbind(T target) {
        // Must list the same fields as bind; any field left out would keep pointing into a
        // destroyed layout.
        target.plvCollect = null;
        target.view = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvOk = null;
        target.imgSearch = null;
        target.rlTop = null;
        target.viewLine = null;
    }
}
