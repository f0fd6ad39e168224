/*
 * Copies view references from the login layout into LoginActivity's annotated fields, and clears
 * them again. bind first lets the BaseActivity binder fill its own fields, then for each of twelve
 * ids looks up the required view in source and casts it to the field's declared type. unbind runs
 * the parent step and then sets the same twelve fields to null. ButterKnife.bind(this) in
 * LoginActivity.onCreate is what reaches bind, so the layout must already be set by then.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
  extends BaseActivity$$ViewBinder<T>
{
  /**
   * findRequiredView throws, naming the quoted field, if the id is absent from the layout, and
   * castView does the same when the view is not of the cast type. A layout edit that drops or
   * retypes one of these ids therefore fails at bind time rather than later with a null field.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The base binder handles BaseActivity's fields, so this method only covers the twelve fields
    // declared in LoginActivity.
    super.bind(finder, target, source);
    View view = (View) finder.findRequiredView(source, R.id.img_back_login, "field 'imgBackLogin'");
    target.imgBackLogin = ((ImageView)finder.castView(view, R.id.img_back_login, "field 'imgBackLogin'"));
    view = (View) finder.findRequiredView(source, R.id.rl_top_login, "field 'rlTopLogin'");
    target.rlTopLogin = ((RelativeLayout)finder.castView(view, R.id.rl_top_login, "field 'rlTopLogin'"));
    view = (View) finder.findRequiredView(source, R.id.etv_phone_login, "field 'etvPhoneLogin'");
    target.etvPhoneLogin = ((EditText)finder.castView(view, R.id.etv_phone_login, "field 'etvPhoneLogin'"));
    view = (View) finder.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin'");
    target.rlPhoneLogin = ((RelativeLayout)finder.castView(view, R.id.rl_phone_login, "field 'rlPhoneLogin'"));
    view = (View) finder.findRequiredView(source, R.id.etv_pass_login, "field 'etvPassLogin'");
    target.etvPassLogin = ((EditText)finder.castView(view, R.id.etv_pass_login, "field 'etvPassLogin'"));
    view = (View) finder.findRequiredView(source, R.id.rl_pass_login, "field 'rlPassLogin'");
    target.rlPassLogin = ((RelativeLayout)finder.castView(view, R.id.rl_pass_login, "field 'rlPassLogin'"));
    view = (View) finder.findRequiredView(source, R.id.ll_login_login, "field 'llLoginLogin'");
    target.llLoginLogin = ((LinearLayout)finder.castView(view, R.id.ll_login_login, "field 'llLoginLogin'"));
    view = (View) finder.findRequiredView(source, R.id.img_qq_login, "field 'imgQqLogin'");
    target.imgQqLogin = ((ImageView)finder.castView(view, R.id.img_qq_login, "field 'imgQqLogin'"));
    view = (View) finder.findRequiredView(source, R.id.img_weixin_login, "field 'imgWeixinLogin'");
    target.imgWeixinLogin = ((ImageView)finder.castView(view, R.id.img_weixin_login, "field 'imgWeixinLogin'"));
    view = (View) finder.findRequiredView(source, R.id.tv_getcode_login, "field 'tvGetcodeLogin'");
    target.tvGetcodeLogin = ((TextView)finder.castView(view, R.id.tv_getcode_login, "field 'tvGetcodeLogin'"));
    view = (View) finder.findRequiredView(source, R.id.tv_passsno_login, "field 'tvPasssnoLogin'");
    target.tvPasssnoLogin = ((TextView)finder.castView(view, R.id.tv_passsno_login, "field 'tvPasssnoLogin'"));
    view = (View) finder.findRequiredView(source, R.id.tv_agreement_login, "field 'tvAgreementLogin'");
    target.tvAgreementLogin = ((TextView)finder.castView(view, R.id.tv_agreement_login, "field 'tvAgreementLogin'"));
  }
  
  /**
   * Clears every reference set in bind, so the activity keeps no views after unbinding; code that
   * touches these fields afterwards gets a NullPointerException.
   */
  public void unbind(T target)
  {
    super.unbind(target);
    target.imgBackLogin = null;
    target.rlTopLogin = null;
    target.etvPhoneLogin = null;
    target.rlPhoneLogin = null;
    target.etvPassLogin = null;
    target.rlPassLogin = null;
    target.llLoginLogin = null;
    target.imgQqLogin = null;
    target.imgWeixinLogin = null;
    target.tvGetcodeLogin = null;
    target.tvPasssnoLogin = null;
    target.tvAgreementLogin = null;
  }
}
