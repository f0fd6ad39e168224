/*
 * ButterKnife view binder for StarActivity. It looks up each annotated view id in the given source
 * and writes the view into the matching activity field. The BaseActivity binder runs first, so
 * inherited bindings are filled too. bind and unbind are paired: every field set in bind is set
 * back to null in unbind.
 */
package com.fb.bx.wukong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class StarActivity$$ViewBinder<T extends com.fb.bx.wukong.activity.StarActivity> extends com.fb.bx.wukong.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with a
   * message naming the field. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_topbar, "field 'llTopbar'");
    target.llTopbar = finder.castView(view, R.id.ll_topbar, "field 'llTopbar'");
    view = finder.findRequiredView(source, R.id.in, "field 'in'");
    target.in = finder.castView(view, R.id.in, "field 'in'");
    view = finder.findRequiredView(source, R.id.videoRecyclerView, "field 'videoRecyclerView'");
    target.videoRecyclerView = finder.castView(view, R.id.videoRecyclerView, "field 'videoRecyclerView'");
    view = finder.findRequiredView(source, R.id.full_screen, "field 'fullScreen'");
    target.fullScreen = finder.castView(view, R.id.full_screen, "field 'fullScreen'");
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
    // viewLine is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.wb, "field 'wb'");
    target.wb = finder.castView(view, R.id.wb, "field 'wb'");
  }

  /**
   * After the superclass unbind, nulling each field drops this binder's references to the old view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.llTopbar = null;
    target.in = null;
    target.videoRecyclerView = null;
    target.fullScreen = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.imgSearch = null;
    target.rlTop = null;
    target.viewLine = null;
    target.wb = null;
  }
}
