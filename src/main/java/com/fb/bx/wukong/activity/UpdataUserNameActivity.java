/*
 * Screen that lets the user edit a name and hands it back to the caller. The starting text arrives
 * in the "OldName" intent extra and goes into the edit field with the cursor at its end. OK
 * returns the non-empty text under USERNAME_KEY with result code 1, while Cancel closes the screen
 * without setting a result.
 */
package com.fb.bx.wukong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.utils.EditTextHeightUtil;

public class UpdataUserNameActivity extends BaseActivity {
    /**
     * Key under which the edited name travels in the result intent; callers read the result back
     * with this constant.
     */
    public static final String USERNAME_KEY = "userName";

    @Bind(R.id.tv_title_updata_user)
    TextView tvTitleUpdataUser;
    @Bind(R.id.etv_plname_updata_user)
    EditText etvPlnameUpdataUser;
    @Bind(R.id.tv_cancel_updata_user)
    TextView tvCancelUpdataUser;
    @Bind(R.id.tv_ok_updata_user)
    TextView tvOkUpdataUser;
    @Bind(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @Bind(R.id.tolbar)
    LinearLayout tolbar;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_updata_name);
        EditTextHeightUtil.assistActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        String oldName = getIntent().getStringExtra("OldName");
        etvPlnameUpdataUser.setText(oldName);
        // Moving the selection to the text length puts the cursor after the old name, so typing
        // appends to it. With no extra the field is empty and the cursor sits at 0.
        etvPlnameUpdataUser.setSelection(etvPlnameUpdataUser.getText().length());
        tolbar.setVisibility(View.GONE);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvCancelUpdataUser.setOnClickListener(this);
        tvOkUpdataUser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel_updata_user:
                // No result is set here, so the caller receives the default cancelled result
                // rather than code 1.
                finish();
                break;
            case R.id.tv_ok_updata_user:
                // Only an exactly empty field is refused, and then the tap does nothing; text made
                // only of spaces still passes and is returned as typed.
                if (!"".equals(etvPlnameUpdataUser.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra(USERNAME_KEY, etvPlnameUpdataUser.getText().toString());
                    // The caller tells a confirmed edit apart from a cancel by this result code 1.
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
