/*
 * Binds MediaPlayActivity's video container and progress bar by resource id and clears them on
 * unbind; unlike MainActivity's binder it has no parent binder to call.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class MediaPlayActivity$$ViewBinder<T extends com.fb.bx.wukong.activity.MediaPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or wrong view type makes binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = (RelativeLayout) finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view = finder.findRequiredView(source, R.id.pb_activity, "field 'pbActivity'");
    target.pbActivity = (ProgressBar) finder.castView(view, R.id.pb_activity, "field 'pbActivity'");
  }

  @Override public void unbind(T target) {
    target.llVideo = null;
    target.pbActivity = null;
  }
}
