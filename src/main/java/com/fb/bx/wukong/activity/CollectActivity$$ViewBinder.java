/*
 * Generated ButterKnife binder: after the BaseActivity binder has bound its own views, it looks up
 * five CollectActivity views by resource id and assigns them to the activity's fields, then clears
 * them again on unbind.
 */
package com.fb.bx.wukong.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * The superclass bind runs first so base views are set before these. findRequiredView fails,
     * naming the given field, if an id is absent from the layout, and castView converts each view
     * to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.in, "field 'in'");
        target.in = finder.castView(view, R.id.in, "field 'in'");
        view = finder.findRequiredView(source, R.id.videoRecyclerView, "field 'videoRecyclerView'");
        target.videoRecyclerView = finder.castView(view, R.id.videoRecyclerView, "field 'videoRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.full_screen, "field 'fullScreen'");
        target.fullScreen = finder.castView(view, R.id.full_screen, "field 'fullScreen'");
        view = finder.findRequiredView(source, R.id.wb, "field 'wb'");
        target.wb = finder.castView(view, R.id.wb, "field 'wb'");
    }

    /**
     * Nulls each field bound above so the activity no longer holds these views after unbinding.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.in = null;
        target.videoRecyclerView = null;
        target.refreshLayout = null;
        target.fullScreen = null;
        target.wb = null;
    }
}
