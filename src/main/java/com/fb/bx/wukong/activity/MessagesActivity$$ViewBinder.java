/*
 * Connects MessagesActivity's annotated view fields to the inflated layout and later releases
 * them. bind looks up each id through the finder, casts it to the field's declared type and
 * assigns it. unbind sets the same five fields back to null. Both call the parent binder first, so
 * the fields declared in BaseActivity are handled as well.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

public class MessagesActivity$$ViewBinder<T extends MessagesActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each lookup is required: a missing id, or a view of the wrong type, makes the finder fail
     * with the quoted field description, so the layout must contain all five ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // viewLineMessage is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_line_message, "field 'viewLineMessage'");
        target.viewLineMessage = view;
        view = finder.findRequiredView(source, R.id.plv_message, "field 'plvMessage'");
        target.plvMessage = (PullToRefreshListView) finder.castView(view, R.id.plv_message, "field 'plvMessage'");
        view = finder.findRequiredView(source, R.id.cb_all_message, "field 'cbAllMessage'");
        target.cbAllMessage = (CheckBox) finder.castView(view, R.id.cb_all_message, "field 'cbAllMessage'");
        view = finder.findRequiredView(source, R.id.tv_delete_message, "field 'tvDeleteMessage'");
        target.tvDeleteMessage = (TextView) finder.castView(view, R.id.tv_delete_message, "field 'tvDeleteMessage'");
        view = finder.findRequiredView(source, R.id.rl_setting_message, "field 'rlSettingMessage'");
        target.rlSettingMessage = (RelativeLayout) finder.castView(view, R.id.rl_setting_message, "field 'rlSettingMessage'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.viewLineMessage = null;
        target.plvMessage = null;
        target.cbAllMessage = null;
        target.tvDeleteMessage = null;
        target.rlSettingMessage = null;
    }
}
