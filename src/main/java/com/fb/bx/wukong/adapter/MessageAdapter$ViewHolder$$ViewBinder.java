/*
 * Wires the eight view fields of a MessageAdapter row holder to the views in an inflated row, and
 * clears them again. bind looks up each id in the given source through the finder, casts the view
 * to the field's type and stores it on the target. unbind nulls the same fields so the holder
 * stops referencing the row's views.
 */
package com.fb.bx.wukong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing instead of returning null. The quoted field
    // name is the label shown in that error, and castView reuses it when the view's type does not
    // match the field.
    view = finder.findRequiredView(source, R.id.img_bianji, "field 'imgBianji'");
    target.imgBianji = finder.castView(view, R.id.img_bianji, "field 'imgBianji'");
    view = finder.findRequiredView(source, R.id.tv_dian_messagemore, "field 'tvDianMessagemore'");
    target.tvDianMessagemore = finder.castView(view, R.id.tv_dian_messagemore, "field 'tvDianMessagemore'");
    view = finder.findRequiredView(source, R.id.tv_title_item_message, "field 'tvTitleItemMessage'");
    target.tvTitleItemMessage = finder.castView(view, R.id.tv_title_item_message, "field 'tvTitleItemMessage'");
    view = finder.findRequiredView(source, R.id.tv_time_item_message, "field 'tvTimeItemMessage'");
    target.tvTimeItemMessage = finder.castView(view, R.id.tv_time_item_message, "field 'tvTimeItemMessage'");
    view = finder.findRequiredView(source, R.id.llt, "field 'llt'");
    target.llt = finder.castView(view, R.id.llt, "field 'llt'");
    view = finder.findRequiredView(source, R.id.tv_content_item_message, "field 'tvContentItemMessage'");
    target.tvContentItemMessage = finder.castView(view, R.id.tv_content_item_message, "field 'tvContentItemMessage'");
    view = finder.findRequiredView(source, R.id.llt1, "field 'llt1'");
    target.llt1 = finder.castView(view, R.id.llt1, "field 'llt1'");
    view = finder.findRequiredView(source, R.id.rl_zong, "field 'rlZong'");
    target.rlZong = finder.castView(view, R.id.rl_zong, "field 'rlZong'");
  }

  /**
   * Clears the same eight fields that bind sets, in the same order, so a field added to bind needs
   * a matching line here.
   */
  @Override public void unbind(T target) {
    target.imgBianji = null;
    target.tvDianMessagemore = null;
    target.tvTitleItemMessage = null;
    target.tvTimeItemMessage = null;
    target.llt = null;
    target.tvContentItemMessage = null;
    target.llt1 = null;
    target.rlZong = null;
  }
}
