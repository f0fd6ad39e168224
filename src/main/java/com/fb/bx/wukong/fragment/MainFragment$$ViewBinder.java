/*
 * Binds the ten view fields of MainFragment to views found by id in its inflated layout, and
 * clears them on unbind. Each required lookup through ButterKnife's finder throws when the id is
 * missing from the layout, and castView throws when the view is not of the field's type, so layout
 * and fields must agree. The string passed names the field in that error. view is stored as a
 * plain View without a cast. unbind nulls the same ten fields that bind set.
 */
package com.fb.bx.wukong.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tl_mainAty, "field 'tlMainAty'");
        target.tlMainAty = (TabLayout) finder.castView(view, R.id.tl_mainAty, "field 'tlMainAty'");
        view = (View) finder.findRequiredView(source, R.id.img_search_mainAty, "field 'imgSearchMainAty'");
        target.imgSearchMainAty = (ImageView) finder.castView(view, R.id.img_search_mainAty, "field 'imgSearchMainAty'");
        view = (View) finder.findRequiredView(source, R.id.rl_mainAty, "field 'rlMainAty'");
        target.rlMainAty = (RelativeLayout) finder.castView(view, R.id.rl_mainAty, "field 'rlMainAty'");
        view = (View) finder.findRequiredView(source, R.id.vp_mainAty, "field 'vpMainAty'");
        target.vpMainAty = (ViewPager) finder.castView(view, R.id.vp_mainAty, "field 'vpMainAty'");
        // R.id.view also appears in CollectFragment's binder, but each binder searches only under
        // its own source view, so the two never collide.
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
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field; a field added to bind but not here would outlive the view
        // tree it came from.
        target.tlMainAty = null;
        target.imgSearchMainAty = null;
        target.rlMainAty = null;
        target.vpMainAty = null;
        target.view = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvOk = null;
        target.imgSearch = null;
        target.rlTop = null;
    }
}
