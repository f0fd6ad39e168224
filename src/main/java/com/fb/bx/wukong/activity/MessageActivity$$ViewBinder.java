/*
 * Binds six views of the message list screen into the activity's fields after the base binder has
 * bound its own, and clears the same fields on unbind. bind looks up each view by resource id with
 * findRequiredView, which fails with the quoted field description when the layout lacks that id.
 * It then casts the view to the field's declared type. unbind sets those six fields back to null
 * so the activity no longer holds the views.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

public class MessageActivity$$ViewBinder<T extends com.fb.bx.wukong.activity.MessageActivity> extends com.fb.bx.wukong.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in BaseActivity are assigned before this
    // class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.plv_message, "field 'plvMessage'");
    target.plvMessage = finder.castView(view, R.id.plv_message, "field 'plvMessage'");
    view = finder.findRequiredView(source, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    target.cbCheckAllMessage = finder.castView(view, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    target.llCheckAllMessage = finder.castView(view, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.tv_delete_message, "field 'tvDeleteMessage'");
    target.tvDeleteMessage = finder.castView(view, R.id.tv_delete_message, "field 'tvDeleteMessage'");
    view = finder.findRequiredView(source, R.id.tv_cancel_message, "field 'tvCancelMessage'");
    target.tvCancelMessage = finder.castView(view, R.id.tv_cancel_message, "field 'tvCancelMessage'");
    view = finder.findRequiredView(source, R.id.ll_bianji_message, "field 'llBianjiMessage'");
    target.llBianjiMessage = finder.castView(view, R.id.ll_bianji_message, "field 'llBianjiMessage'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then the six declared by MessageActivity.
    super.unbind(target);

    target.plvMessage = null;
    target.cbCheckAllMessage = null;
    target.llCheckAllMessage = null;
    target.tvDeleteMessage = null;
    target.tvCancelMessage = null;
    target.llBianjiMessage = null;
  }
}
