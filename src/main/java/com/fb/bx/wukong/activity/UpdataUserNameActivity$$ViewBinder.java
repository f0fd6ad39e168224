/*
 * Binds the views of the user-name editing screen to its fields and releases them again. bind
 * first lets the base binder fill the inherited fields, then looks up each view id under source
 * and casts it to the declared type of the matching field. unbind mirrors this order, clearing the
 * parent's fields before nulling these six.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class UpdataUserNameActivity$$ViewBinder<T extends UpdataUserNameActivity>
        extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // every one of these views must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.tv_title_updata_user, "field 'tvTitleUpdataUser'");
    // castView fails if the found view is not of the field's type, for example if this id is not a
    // TextView in the layout.
    target.tvTitleUpdataUser = finder.castView(view, R.id.tv_title_updata_user, "field 'tvTitleUpdataUser'");
    view = finder.findRequiredView(source, R.id.etv_plname_updata_user, "field 'etvPlnameUpdataUser'");
    target.etvPlnameUpdataUser = finder.castView(view, R.id.etv_plname_updata_user, "field 'etvPlnameUpdataUser'");
    view = finder.findRequiredView(source, R.id.tv_cancel_updata_user, "field 'tvCancelUpdataUser'");
    target.tvCancelUpdataUser = finder.castView(view, R.id.tv_cancel_updata_user, "field 'tvCancelUpdataUser'");
    view = finder.findRequiredView(source, R.id.tv_ok_updata_user, "field 'tvOkUpdataUser'");
    target.tvOkUpdataUser = finder.castView(view, R.id.tv_ok_updata_user, "field 'tvOkUpdataUser'");
    view = finder.findRequiredView(source, R.id.rl_dialog, "field 'rlDialog'");
    target.rlDialog = finder.castView(view, R.id.rl_dialog, "field 'rlDialog'");
    view = finder.findRequiredView(source, R.id.tolbar, "field 'tolbar'");
    target.tolbar = finder.castView(view, R.id.tolbar, "field 'tolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references lets the views be released once the target no longer needs them.
    target.tvTitleUpdataUser = null;
    target.etvPlnameUpdataUser = null;
    target.tvCancelUpdataUser = null;
    target.tvOkUpdataUser = null;
    target.rlDialog = null;
    target.tolbar = null;
  }
}
