/*
 * Fills the five view fields of one attention row holder from its inflated row view and clears
 * them again. bind looks up each id under source and casts the view to the type of the holder
 * field, which for the avatar is the circular image view class. unbind simply nulls all five.
 */
package com.fb.bx.wukong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttentionAdapter$ViewHolder$$ViewBinder<T extends AttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail naming the quoted field, and a view of another type
    // makes castView fail, so the row layout must supply all five ids with matching types.
    view = finder.findRequiredView(source, R.id.icon_attention, "field 'iconAttention'");
    target.iconAttention = finder.castView(view, R.id.icon_attention, "field 'iconAttention'");
    view = finder.findRequiredView(source, R.id.tv_name_attention, "field 'tvNameAttention'");
    target.tvNameAttention = finder.castView(view, R.id.tv_name_attention, "field 'tvNameAttention'");
    view = finder.findRequiredView(source, R.id.img_vip_headView, "field 'imgVipHeadView'");
    target.imgVipHeadView = finder.castView(view, R.id.img_vip_headView, "field 'imgVipHeadView'");
    view = finder.findRequiredView(source, R.id.tv_content_attention, "field 'tvContentAttention'");
    target.tvContentAttention = finder.castView(view, R.id.tv_content_attention, "field 'tvContentAttention'");
    view = finder.findRequiredView(source, R.id.tv_agreement_attention, "field 'tvAgreementAttention'");
    target.tvAgreementAttention = finder.castView(view, R.id.tv_agreement_attention, "field 'tvAgreementAttention'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.iconAttention = null;
    target.tvNameAttention = null;
    target.imgVipHeadView = null;
    target.tvContentAttention = null;
    target.tvAgreementAttention = null;
  }
}
