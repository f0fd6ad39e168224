/*
 * Copies views from StarFragment's inflated layout into its bound fields, and clears them again.
 * bind looks up each id through the Finder, which fails with the given field description if that
 * view is absent. It then casts the view to the field's type and assigns it. unbind nulls the same
 * seven fields. StarFragment binds in onCreateView and unbinds in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.fb.bx.wukong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

public class StarFragment$$ViewBinder<T extends StarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.plv_attention, "field 'plvAttention'");
    target.plvAttention = finder.castView(view, R.id.plv_attention, "field 'plvAttention'");
    // The field is a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.imgSearch = null;
    target.rlTop = null;
    target.plvAttention = null;
    target.view = null;
  }
}
