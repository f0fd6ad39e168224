/*
 * Connects the fifteen child views of one collect-list row to the matching fields of a
 * CollectAdapater.VideoViewHolder, and clears those fields again. bind looks up each view by its
 * resource id in the given source, casts it to the field's declared widget type and stores it on
 * the holder. unbind sets the same fifteen fields back to null, so bind has to run before the
 * holder's views are used. The label strings passed with each lookup only serve to name the field
 * in the error raised when a view is missing or has the wrong type.
 */
package com.fb.bx.wukong.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Bound to a type parameter so the same binder works for any subclass of VideoViewHolder.
 */
public class CollectAdapater$VideoViewHolder$$ViewBinder<T extends CollectAdapater.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the field-naming label if the id is
   * not in source's tree, and castView fails with the same label if the found view is not the
   * field's widget type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup; only the cast result is kept, on the target.
    view = (View) finder.findRequiredView(source, R.id.icon_item, "field 'iconItem'");
    target.iconItem = (CircleImageView) finder.castView(view, R.id.icon_item, "field 'iconItem'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_collect_item, "field 'tvNameCollectItem'");
    target.tvNameCollectItem = (TextView) finder.castView(view, R.id.tv_name_collect_item, "field 'tvNameCollectItem'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_collect_item, "field 'tvTimeCollectItem'");
    target.tvTimeCollectItem = (TextView) finder.castView(view, R.id.tv_time_collect_item, "field 'tvTimeCollectItem'");
    view = (View) finder.findRequiredView(source, R.id.tv_collect_collect_item, "field 'tvCollectCollectItem'");
    target.tvCollectCollectItem = (TextView) finder.castView(view, R.id.tv_collect_collect_item, "field 'tvCollectCollectItem'");
    view = (View) finder.findRequiredView(source, R.id.tv_look_collect_item, "field 'tvLookCollectItem'");
    target.tvLookCollectItem = (TextView) finder.castView(view, R.id.tv_look_collect_item, "field 'tvLookCollectItem'");
    view = (View) finder.findRequiredView(source, R.id.img_more_item, "field 'imgMoreItem'");
    target.imgMoreItem = (ImageView) finder.castView(view, R.id.img_more_item, "field 'imgMoreItem'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_item, "field 'rlUserItem'");
    target.rlUserItem = (RelativeLayout) finder.castView(view, R.id.rl_user_item, "field 'rlUserItem'");
    // adapterSuperVideo holds a FrameLayout while its sibling fields hold RelativeLayouts, so
    // changing the widget type in the row layout means changing the cast here and the field type
    // in the holder together.
    view = (View) finder.findRequiredView(source, R.id.adapter_super_video, "field 'adapterSuperVideo'");
    target.adapterSuperVideo = (FrameLayout) finder.castView(view, R.id.adapter_super_video, "field 'adapterSuperVideo'");
    view = (View) finder.findRequiredView(source, R.id.adapter_super_video_iv_cover, "field 'adapterSuperVideoIvCover'");
    target.adapterSuperVideoIvCover = (ImageView) finder.castView(view, R.id.adapter_super_video_iv_cover, "field 'adapterSuperVideoIvCover'");
    view = (View) finder.findRequiredView(source, R.id.tv_videoTitle_item, "field 'tvVideoTitleItem'");
    target.tvVideoTitleItem = (TextView) finder.castView(view, R.id.tv_videoTitle_item, "field 'tvVideoTitleItem'");
    view = (View) finder.findRequiredView(source, R.id.adapter_player_control, "field 'adapterPlayerControl'");
    target.adapterPlayerControl = (RelativeLayout) finder.castView(view, R.id.adapter_player_control, "field 'adapterPlayerControl'");
    view = (View) finder.findRequiredView(source, R.id.adapter_super_video_layout, "field 'adapterSuperVideoLayout'");
    target.adapterSuperVideoLayout = (RelativeLayout) finder.castView(view, R.id.adapter_super_video_layout, "field 'adapterSuperVideoLayout'");
    // The id is plain imageView, so the field name follows it.
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete_collect_item, "field 'tvDeleteCollectItem'");
    target.tvDeleteCollectItem = (TextView) finder.castView(view, R.id.tv_delete_collect_item, "field 'tvDeleteCollectItem'");
    view = (View) finder.findRequiredView(source, R.id.rl_play_item, "field 'rlPlayItem'");
    target.rlPlayItem = (RelativeLayout) finder.castView(view, R.id.rl_play_item, "field 'rlPlayItem'");
  }

  /**
   * Sets every field assigned in bind back to null and leaves the views themselves untouched.
   */
  @Override
  public void unbind(T target) {
    target.iconItem = null;
    target.tvNameCollectItem = null;
    target.tvTimeCollectItem = null;
    target.tvCollectCollectItem = null;
    target.tvLookCollectItem = null;
    target.imgMoreItem = null;
    target.rlUserItem = null;
    target.adapterSuperVideo = null;
    target.adapterSuperVideoIvCover = null;
    target.tvVideoTitleItem = null;
    target.adapterPlayerControl = null;
    target.adapterSuperVideoLayout = null;
    target.imageView = null;
    target.tvDeleteCollectItem = null;
    target.rlPlayItem = null;
  }
}
