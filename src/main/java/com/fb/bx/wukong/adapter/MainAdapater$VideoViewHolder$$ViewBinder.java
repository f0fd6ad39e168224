/*
 * Connects each view field of MainAdapater.VideoViewHolder to the view with the matching resource
 * id, and later clears those fields. bind and unbind cover the same seventeen fields, so a new
 * field needs a line in each. bind must run before any field is read. The holder's constructor
 * triggers it through ButterKnife.bind, and after unbind every field is null until bind runs
 * again.
 */
package com.fb.bx.wukong.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binder fill subclasses of VideoViewHolder, because it only
 * touches the fields declared on that class.
 */
public class MainAdapater$VideoViewHolder$$ViewBinder<T extends MainAdapater.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item root view passed to ButterKnife.bind, and finder searches inside it. The
   * description strings only name the field in the error raised when an id is not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it is reassigned before each cast, so each field gets
    // its own view.
    View view;
    // A required lookup, so an inflated layout without R.id.imgframe fails here instead of leaving
    // imgframe null.
    view = finder.findRequiredView(source, R.id.imgframe, "field 'imgframe'");
    // castView converts the found view to the field's declared type, here ImageView; a view of
    // another class for this id makes the cast fail.
    target.imgframe = finder.castView(view, R.id.imgframe, "field 'imgframe'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'");
    target.playBtn = finder.castView(view, R.id.play_btn, "field 'playBtn'");
    view = finder.findRequiredView(source, R.id.pb_item, "field 'pbItem'");
    target.pbItem = finder.castView(view, R.id.pb_item, "field 'pbItem'");
    view = finder.findRequiredView(source, R.id.tv_time_play_view, "field 'tvTimePlayView'");
    target.tvTimePlayView = finder.castView(view, R.id.tv_time_play_view, "field 'tvTimePlayView'");
    view = finder.findRequiredView(source, R.id.show_layout, "field 'showLayout'");
    target.showLayout = finder.castView(view, R.id.show_layout, "field 'showLayout'");
    view = finder.findRequiredView(source, R.id.fl_play_item, "field 'flPlayItem'");
    target.flPlayItem = finder.castView(view, R.id.fl_play_item, "field 'flPlayItem'");
    view = finder.findRequiredView(source, R.id.tv_title_play_item, "field 'tvTitlePlayItem'");
    target.tvTitlePlayItem = finder.castView(view, R.id.tv_title_play_item, "field 'tvTitlePlayItem'");
    view = finder.findRequiredView(source, R.id.icon_play_item, "field 'iconPlayItem'");
    target.iconPlayItem = finder.castView(view, R.id.icon_play_item, "field 'iconPlayItem'");
    view = finder.findRequiredView(source, R.id.tv_play_item, "field 'tvPlayItem'");
    target.tvPlayItem = finder.castView(view, R.id.tv_play_item, "field 'tvPlayItem'");
    view = finder.findRequiredView(source, R.id.img_looks_play_item, "field 'imgLooksPlayItem'");
    target.imgLooksPlayItem = finder.castView(view, R.id.img_looks_play_item, "field 'imgLooksPlayItem'");
    view = finder.findRequiredView(source, R.id.tv_looks_play_item, "field 'tvLooksPlayItem'");
    target.tvLooksPlayItem = finder.castView(view, R.id.tv_looks_play_item, "field 'tvLooksPlayItem'");
    view = finder.findRequiredView(source, R.id.img_collects_play_item, "field 'imgCollectsPlayItem'");
    target.imgCollectsPlayItem = finder.castView(view, R.id.img_collects_play_item, "field 'imgCollectsPlayItem'");
    view = finder.findRequiredView(source, R.id.tv_collects_play_item, "field 'tvCollectsPlayItem'");
    target.tvCollectsPlayItem = finder.castView(view, R.id.tv_collects_play_item, "field 'tvCollectsPlayItem'");
    view = finder.findRequiredView(source, R.id.img_share_play_item, "field 'imgSharePlayItem'");
    target.imgSharePlayItem = finder.castView(view, R.id.img_share_play_item, "field 'imgSharePlayItem'");
    view = finder.findRequiredView(source, R.id.rl_play_item, "field 'rlPlayItem'");
    target.rlPlayItem = finder.castView(view, R.id.rl_play_item, "field 'rlPlayItem'");
    // The WebView is bound like the other views; no settings or content are applied to it here.
    view = finder.findRequiredView(source, R.id.webview_play_item, "field 'webviewPlayItem'");
    target.webviewPlayItem = finder.castView(view, R.id.webview_play_item, "field 'webviewPlayItem'");
    view = finder.findRequiredView(source, R.id.rll_play_item, "field 'rllPlayItem'");
    target.rllPlayItem = finder.castView(view, R.id.rll_play_item, "field 'rllPlayItem'");
  }

  /**
   * Setting every field to null releases the holder's references to the item views; any read after
   * this and before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.imgframe = null;
    target.playBtn = null;
    target.pbItem = null;
    target.tvTimePlayView = null;
    target.showLayout = null;
    target.flPlayItem = null;
    target.tvTitlePlayItem = null;
    target.iconPlayItem = null;
    target.tvPlayItem = null;
    target.imgLooksPlayItem = null;
    target.tvLooksPlayItem = null;
    target.imgCollectsPlayItem = null;
    target.tvCollectsPlayItem = null;
    target.imgSharePlayItem = null;
    target.rlPlayItem = null;
    target.webviewPlayItem = null;
    target.rllPlayItem = null;
  }
}
