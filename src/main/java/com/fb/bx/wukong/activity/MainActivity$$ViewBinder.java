/*
 * Binds the nine @Bind view fields of MainActivity to views found by resource id, after letting
 * the BaseActivity binder handle the fields declared higher up the class tree; unbind clears the
 * same fields. ButterKnife.bind(this) in MainActivity reaches this class, so every field is filled
 * in one pass.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.weight.lianghanzhen.LazyViewPager;

public class MainActivity$$ViewBinder<T extends com.fb.bx.wukong.activity.MainActivity> extends com.fb.bx.wukong.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are set before this class's own, and
    // unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, and castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.vp_mainAty, "field 'vpMainAty'");
    target.vpMainAty = (LazyViewPager) finder.castView(view, R.id.vp_mainAty, "field 'vpMainAty'");
    view = finder.findRequiredView(source, R.id.rb1_main, "field 'rb1Main'");
    target.rb1Main = (RadioButton) finder.castView(view, R.id.rb1_main, "field 'rb1Main'");
    view = finder.findRequiredView(source, R.id.rb2_main, "field 'rb2Main'");
    target.rb2Main = (RadioButton) finder.castView(view, R.id.rb2_main, "field 'rb2Main'");
    view = finder.findRequiredView(source, R.id.rb3_main, "field 'rb3Main'");
    target.rb3Main = (RadioButton) finder.castView(view, R.id.rb3_main, "field 'rb3Main'");
    view = finder.findRequiredView(source, R.id.rb4_main, "field 'rb4Main'");
    target.rb4Main = (RadioButton) finder.castView(view, R.id.rb4_main, "field 'rb4Main'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = (RadioGroup) finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = (RelativeLayout) finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.ll_topbar, "field 'llTopbar'");
    target.llTopbar = (LinearLayout) finder.castView(view, R.id.ll_topbar, "field 'llTopbar'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = (RelativeLayout) finder.castView(view, R.id.rl_video, "field 'rlVideo'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references lets the views be released with the activity; this list must stay in
    // step with the fields bound above.
    target.vpMainAty = null;
    target.rb1Main = null;
    target.rb2Main = null;
    target.rb3Main = null;
    target.rb4Main = null;
    target.rgMain = null;
    target.activityMain = null;
    target.llTopbar = null;
    target.rlVideo = null;
  }
}
