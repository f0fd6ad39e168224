/*
 * Binds the seven views of the single-message screen into the activity's fields after the base
 * binder has bound its own, and clears them on unbind. Each view is found by resource id with
 * findRequiredView, which fails with the quoted field description if the layout lacks it. The view
 * is then cast to the type of its field. unbind nulls the same seven fields in the same order.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class MessageMoreActivity$$ViewBinder<T extends com.fb.bx.wukong.activity.MessageMoreActivity> extends com.fb.bx.wukong.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in BaseActivity are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_type_messagemore, "field 'tvTypeMessagemore'");
    target.tvTypeMessagemore = finder.castView(view, R.id.tv_type_messagemore, "field 'tvTypeMessagemore'");
    view = finder.findRequiredView(source, R.id.tv_title_messagemore, "field 'tvTitleMessagemore'");
    target.tvTitleMessagemore = finder.castView(view, R.id.tv_title_messagemore, "field 'tvTitleMessagemore'");
    view = finder.findRequiredView(source, R.id.tv_time_messagemore, "field 'tvTimeMessagemore'");
    target.tvTimeMessagemore = finder.castView(view, R.id.tv_time_messagemore, "field 'tvTimeMessagemore'");
    view = finder.findRequiredView(source, R.id.llt, "field 'llt'");
    target.llt = finder.castView(view, R.id.llt, "field 'llt'");
    view = finder.findRequiredView(source, R.id.tv_content_messagemore, "field 'tvContentMessagemore'");
    target.tvContentMessagemore = finder.castView(view, R.id.tv_content_messagemore, "field 'tvContentMessagemore'");
    view = finder.findRequiredView(source, R.id.llt1, "field 'llt1'");
    target.llt1 = finder.castView(view, R.id.llt1, "field 'llt1'");
    view = finder.findRequiredView(source, R.id.rl_zong, "field 'rlZong'");
    target.rlZong = finder.castView(view, R.id.rl_zong, "field 'rlZong'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then the seven declared by MessageMoreActivity.
    super.unbind(target);

    target.tvTypeMessagemore = null;
    target.tvTitleMessagemore = null;
    target.tvTimeMessagemore = null;
    target.llt = null;
    target.tvContentMessagemore = null;
    target.llt1 = null;
    target.rlZong = null;
  }
}
