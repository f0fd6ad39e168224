/*
 * Binds the five row views of VideoAdapter.ViewHolder to their layout ids. bind looks up each id
 * under source through the ButterKnife finder, which requires the view to be present, casts it to
 * the field's type and stores it on target. unbind sets the same five fields back to null so the
 * holder stops referencing the row's views.
 */
package com.fb.bx.wukong.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class VideoAdapter$ViewHolder$$ViewBinder<T extends VideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is the description passed with each lookup and cast, naming which
    // holder field a missing or wrongly typed view belongs to.
    view = (View) finder.findRequiredView(source, R.id.img_video, "field 'imgVideo'");
    target.imgVideo = (ImageView) finder.castView(view, R.id.img_video, "field 'imgVideo'");
    view = (View) finder.findRequiredView(source, R.id.etv_title_video, "field 'etvTitleVideo'");
    target.etvTitleVideo = (EditText) finder.castView(view, R.id.etv_title_video, "field 'etvTitleVideo'");
    view = (View) finder.findRequiredView(source, R.id.tv_videotype_video, "field 'tvVideotypeVideo'");
    target.tvVideotypeVideo = (TextView) finder.castView(view, R.id.tv_videotype_video, "field 'tvVideotypeVideo'");
    view = (View) finder.findRequiredView(source, R.id.tv_ok_video, "field 'tvOkVideo'");
    target.tvOkVideo = (TextView) finder.castView(view, R.id.tv_ok_video, "field 'tvOkVideo'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    target.imgVideo = null;
    target.etvTitleVideo = null;
    target.tvVideotypeVideo = null;
    target.tvOkVideo = null;
    target.tvDelete = null;
  }
}
