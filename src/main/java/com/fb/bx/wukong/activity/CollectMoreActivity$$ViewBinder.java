/*
 * Binds CollectMoreActivity's view fields to views found by id in its layout, and clears them
 * again on unbind. bind first lets the parent binder handle the base class's fields. It then looks
 * up each id with findRequiredView, so a missing id stops binding with an exception whose message
 * names the field. unbind follows the same order, running the parent step first and then setting
 * every field bound here to null. bind must therefore come before unbind for the fields to hold
 * views.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectMoreActivity$$ViewBinder<T extends CollectMoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // viewLine is declared as a plain View, so the found view is stored without the castView step
    // that the other fields go through.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.ll_topbar, "field 'llTopbar'");
    // castView checks the view against the field's type. If the layout gives this id a different
    // widget class, binding fails with a message naming the field, rather than with a bare
    // ClassCastException later on.
    target.llTopbar = (LinearLayout) finder.castView(view, R.id.ll_topbar, "field 'llTopbar'");
    view = finder.findRequiredView(source, R.id.img_videoAbb_more, "field 'imgVideoAbbMore'");
    target.imgVideoAbbMore = (ImageView) finder.castView(view, R.id.img_videoAbb_more, "field 'imgVideoAbbMore'");
    view = finder.findRequiredView(source, R.id.tv_videoName_more, "field 'tvVideoNameMore'");
    target.tvVideoNameMore = (TextView) finder.castView(view, R.id.tv_videoName_more, "field 'tvVideoNameMore'");
    view = finder.findRequiredView(source, R.id.tv_videoType_more, "field 'tvVideoTypeMore'");
    target.tvVideoTypeMore = (TextView) finder.castView(view, R.id.tv_videoType_more, "field 'tvVideoTypeMore'");
    view = finder.findRequiredView(source, R.id.tv_videoContent_more, "field 'tvVideoContentMore'");
    target.tvVideoContentMore = (TextView) finder.castView(view, R.id.tv_videoContent_more, "field 'tvVideoContentMore'");
    view = finder.findRequiredView(source, R.id.tv_collect_collect_more, "field 'tvCollectCollectMore'");
    target.tvCollectCollectMore = (TextView) finder.castView(view, R.id.tv_collect_collect_more, "field 'tvCollectCollectMore'");
    view = finder.findRequiredView(source, R.id.tv_look_collect_more, "field 'tvLookCollectMore'");
    target.tvLookCollectMore = (TextView) finder.castView(view, R.id.tv_look_collect_more, "field 'tvLookCollectMore'");
    view = finder.findRequiredView(source, R.id.icon_item, "field 'iconItem'");
    target.iconItem = (CircleImageView) finder.castView(view, R.id.icon_item, "field 'iconItem'");
    view = finder.findRequiredView(source, R.id.tv_namet_more, "field 'tvNametMore'");
    target.tvNametMore = (TextView) finder.castView(view, R.id.tv_namet_more, "field 'tvNametMore'");
    view = finder.findRequiredView(source, R.id.tv_content_more, "field 'tvContentMore'");
    target.tvContentMore = (TextView) finder.castView(view, R.id.tv_content_more, "field 'tvContentMore'");
    view = finder.findRequiredView(source, R.id.tv_collect_more, "field 'tvCollectMore'");
    target.tvCollectMore = (TextView) finder.castView(view, R.id.tv_collect_more, "field 'tvCollectMore'");
    view = finder.findRequiredView(source, R.id.rl_user_more, "field 'rlUserMore'");
    target.rlUserMore = (RelativeLayout) finder.castView(view, R.id.rl_user_more, "field 'rlUserMore'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references lets the views be collected once the activity is gone; any use of
    // these fields after unbind finds null.
    target.viewLine = null;
    target.llTopbar = null;
    target.imgVideoAbbMore = null;
    target.tvVideoNameMore = null;
    target.tvVideoTypeMore = null;
    target.tvVideoContentMore = null;
    target.tvCollectCollectMore = null;
    target.tvLookCollectMore = null;
    target.iconItem = null;
    target.tvNametMore = null;
    target.tvContentMore = null;
    target.tvCollectMore = null;
    target.rlUserMore = null;
  }
}
