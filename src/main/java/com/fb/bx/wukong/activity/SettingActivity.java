/*
 * Settings screen with rows that open the user agreement, show a cache message, open a contact
 * dialog and log out. initData adjusts the views to the user type and shows the app version.
 * initWidget routes all row clicks to onClick. onClick chooses the action by view id.
 */
package com.fb.bx.wukong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.dialog.LianxiDialog;
import com.fb.bx.wukong.utils.APKVersionCodeUtils;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.rl_agreement_setting)
    RelativeLayout rlAgreementSetting;
    @Bind(R.id.rl_delete_setting)
    RelativeLayout rlDeleteSetting;
    @Bind(R.id.tv_logout_setting)
    TextView tvLogoutSetting;
    @Bind(R.id.rl_callPhone_setting)
    RelativeLayout rlCallPhoneSetting;
    @Bind(R.id.tv_set_version)
    TextView tvVersionSetting;
    private LianxiDialog dialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvLogoutSetting.setOnClickListener(this);
        rlDeleteSetting.setOnClickListener(this);
        rlAgreementSetting.setOnClickListener(this);
        rlCallPhoneSetting.setOnClickListener(this);
        // The dialog is built once here and shown again on each tap of the contact row.
        dialog = new LianxiDialog(this,"4000000000");
    }

    @Override
    public void initData() {
        super.initData();
        // The logout entry is hidden when app.getUserType() equals LoginActivity.USERTYPE_YOUKE.
        if (app.getUserType() == LoginActivity.USERTYPE_YOUKE) {
            tvLogoutSetting.setVisibility(View.GONE);
        }
        tvTitle.setText(getResources().getString(R.string.view_mine_setting));
        tvOk.setVisibility(View.GONE);
        tvVersionSetting.setText(APKVersionCodeUtils.getVerName(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_agreement_setting:
                // UserAgreementActivity gets its title and the URL to show as the extras "title"
                // and "url".
                Intent intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_user_agreement));
                intent.putExtra("url", app.getAgreeUrl());
                startActivity(intent);
                break;
            case R.id.rl_delete_setting:
                showMessage("缓存清除成功");
                break;
            case R.id.tv_logout_setting:
                // app.setReset() runs before finish(), so the app state is reset before this
                // screen closes.
                app.setReset();
                finish();
                break;
            case R.id.rl_callPhone_setting:
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
