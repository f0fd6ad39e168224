/*
 * Lets the user type feedback and send it to the server together with the user's uid and pncode.
 * initData relabels the base class's title and action views, and initWidget routes taps on tvOk to
 * onClick, which sends the text. The reply's message is always shown, and the screen closes only
 * when that message equals the fixed success text.
 */
package com.fb.bx.wukong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.UserReplyClientEntity;
import com.fb.bx.wukong.entry.UserReplyServiceEntity;
import com.fb.bx.wukong.utils.FeiBaUrl;

public class FeedBackActivity extends BaseActivity{

    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.etv_feedback_feedback)
    EditText       etvFeedbackFeedback;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initData() {
        super.initData();

        tvTitle.setText(getResources().getString(R.string.activity_feedback_title));
        tvOk.setText(getResources().getString(R.string.activity_feedback_send));
    }

    @Override
    public void initWidget() {
        super.initWidget();

        tvOk.setOnClickListener(this);
    }

    /**
     * super.onClick runs first so the base class still handles its own views; only the tv_ok id is
     * acted on here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_ok:
                sendFeedBack();
                break;
        }
    }

    private void sendFeedBack() {
        // Empty text sends nothing and shows nothing. Text made only of spaces is not empty, so it
        // is sent as is.
        if (!"".equals(etvFeedbackFeedback.getText().toString())) {
            UserReplyClientEntity urce = new UserReplyClientEntity();
            urce.setUid(app.getUid());
            urce.setPncode(app.getPncode());
            urce.setContent(etvFeedbackFeedback.getText().toString());
            MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, urce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    UserReplyServiceEntity urse = Parser.getSingleton().getParserServiceEntity(UserReplyServiceEntity.class, t);
                    BxUtil.showMessage(FeedBackActivity.this, urse.getMessage());
                    // The field is cleared before finish. Any other reply message leaves the typed
                    // text in place for another try.
                    if ("反馈成功".equals(urse.getMessage())) {
                        etvFeedbackFeedback.setText("");
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
