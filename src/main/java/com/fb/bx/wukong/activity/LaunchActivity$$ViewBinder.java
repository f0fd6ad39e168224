/*
 * Fills LaunchActivity's skip label, top bar and ad container by id after the parent binder runs,
 * so the activity can hide the top bar and place ads into adsRl. A missing or wrongly typed view
 * stops binding with the field name in the error. unbind sets all three to null after the parent's
 * step.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_end_guanggao, "field 'tvEndGuanggao'");
    target.tvEndGuanggao = (TextView) finder.castView(view, R.id.tv_end_guanggao, "field 'tvEndGuanggao'");
    view = finder.findRequiredView(source, R.id.ll_topbar, "field 'llTopbar'");
    target.llTopbar = (LinearLayout) finder.castView(view, R.id.ll_topbar, "field 'llTopbar'");
    view = finder.findRequiredView(source, R.id.adsRl, "field 'adsRl'");
    target.adsRl = (RelativeLayout) finder.castView(view, R.id.adsRl, "field 'adsRl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvEndGuanggao = null;
    target.llTopbar = null;
    target.adsRl = null;
  }
}
