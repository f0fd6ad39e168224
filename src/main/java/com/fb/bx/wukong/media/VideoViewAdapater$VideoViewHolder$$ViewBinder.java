/*
 * Looks up every view of one video list row by resource id and stores it in the matching field of
 * the row holder, then clears those fields again on unbind. bind pairs a required lookup with a
 * typed cast for each of the thirteen fields. A row layout that lacks one of these ids, or gives
 * it a different view class, therefore fails when the row is bound rather than later. unbind nulls
 * the same thirteen fields.
 */
package com.fb.bx.wukong.media;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

/**
 * The type bound lets the binder assign the holder's package-private fields directly, which works
 * because both classes sit in the same package.
 */
public class VideoViewAdapater$VideoViewHolder$$ViewBinder<T extends VideoViewAdapater.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the item view that the holder passes to ButterKnife.bind, and finder resolves each
     * id inside it. The quoted description only appears in the exception message that
     * findRequiredView or castView throws when a view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for each lookup; each field's assignment depends only on
        // the lookup just before it.
        view = finder.findRequiredView(source, R.id.tv_time_collect_item, "field 'tvTimeCollectItem'");
        target.tvTimeCollectItem = finder.castView(view, R.id.tv_time_collect_item, "field 'tvTimeCollectItem'");
        view = finder.findRequiredView(source, R.id.tv_collect_collect_item, "field 'tvCollectCollectItem'");
        target.tvCollectCollectItem = finder.castView(view, R.id.tv_collect_collect_item, "field 'tvCollectCollectItem'");
        view = finder.findRequiredView(source, R.id.tv_look_collect_item, "field 'tvLookCollectItem'");
        target.tvLookCollectItem = finder.castView(view, R.id.tv_look_collect_item, "field 'tvLookCollectItem'");
        view = finder.findRequiredView(source, R.id.img_more_item, "field 'imgMoreItem'");
        target.imgMoreItem = finder.castView(view, R.id.img_more_item, "field 'imgMoreItem'");
        view = finder.findRequiredView(source, R.id.rl_user_item, "field 'rlUserItem'");
        target.rlUserItem = finder.castView(view, R.id.rl_user_item, "field 'rlUserItem'");
        view = finder.findRequiredView(source, R.id.adapter_super_video, "field 'adapterSuperVideo'");
        target.adapterSuperVideo = finder.castView(view, R.id.adapter_super_video, "field 'adapterSuperVideo'");
        view = finder.findRequiredView(source, R.id.adapter_super_video_iv_cover, "field 'adapterSuperVideoIvCover'");
        target.adapterSuperVideoIvCover = finder.castView(view, R.id.adapter_super_video_iv_cover, "field 'adapterSuperVideoIvCover'");
        view = finder.findRequiredView(source, R.id.tv_videoTitle_item, "field 'tvVideoTitleItem'");
        target.tvVideoTitleItem = finder.castView(view, R.id.tv_videoTitle_item, "field 'tvVideoTitleItem'");
        view = finder.findRequiredView(source, R.id.adapter_player_control, "field 'adapterPlayerControl'");
        target.adapterPlayerControl = finder.castView(view, R.id.adapter_player_control, "field 'adapterPlayerControl'");
        view = finder.findRequiredView(source, R.id.adapter_super_video_layout, "field 'adapterSuperVideoLayout'");
        target.adapterSuperVideoLayout = finder.castView(view, R.id.adapter_super_video_layout, "field 'adapterSuperVideoLayout'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_delete_collect_item, "field 'tvDeleteCollectItem'");
        target.tvDeleteCollectItem = finder.castView(view, R.id.tv_delete_collect_item, "field 'tvDeleteCollectItem'");
        view = finder.findRequiredView(source, R.id.rl_play_item, "field 'rlPlayItem'");
        target.rlPlayItem = finder.castView(view, R.id.rl_play_item, "field 'rlPlayItem'");
    }

    /**
     * Only the thirteen bound fields are cleared; the extra layout and image references that the
     * holder's constructor fetches with findViewById are left as they are.
     */
    @Override public void unbind(T target) {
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
