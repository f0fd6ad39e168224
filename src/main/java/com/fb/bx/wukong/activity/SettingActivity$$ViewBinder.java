/*
 * Connects SettingActivity's annotated fields to the settings layout: the agreement, cache and
 * contact rows, the logout text and the version text. bind looks up each id through the finder,
 * casts it and assigns it to the matching field. unbind sets those fields back to null. Both call
 * the parent binder first, so the BaseActivity fields are also handled.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fb.bx.wukong.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * All lookups are required; a missing id or a view of another type makes the finder fail with
     * the quoted field description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rl_agreement_setting, "field 'rlAgreementSetting'");
        target.rlAgreementSetting = (RelativeLayout) finder.castView(view, R.id.rl_agreement_setting, "field 'rlAgreementSetting'");
        view = finder.findRequiredView(source, R.id.rl_delete_setting, "field 'rlDeleteSetting'");
        target.rlDeleteSetting = (RelativeLayout) finder.castView(view, R.id.rl_delete_setting, "field 'rlDeleteSetting'");
        view = finder.findRequiredView(source, R.id.tv_logout_setting, "field 'tvLogoutSetting'");
        target.tvLogoutSetting = (TextView) finder.castView(view, R.id.tv_logout_setting, "field 'tvLogoutSetting'");
        view = finder.findRequiredView(source, R.id.rl_callPhone_setting, "field 'rlCallPhoneSetting'");
        target.rlCallPhoneSetting = (RelativeLayout) finder.castView(view, R.id.rl_callPhone_setting, "field 'rlCallPhoneSetting'");
        // The id tv_set_version is bound to the field tvVersionSetting; the field name and the id
        // differ.
        view = finder.findRequiredView(source, R.id.tv_set_version, "field 'tvVersionSetting'");
        target.tvVersionSetting = (TextView) finder.castView(view, R.id.tv_set_version, "field 'tvVersionSetting'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.rlAgreementSetting = null;
        target.rlDeleteSetting = null;
        target.tvLogoutSetting = null;
        target.rlCallPhoneSetting = null;
        target.tvVersionSetting = null;
    }
}
