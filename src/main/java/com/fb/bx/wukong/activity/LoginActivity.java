/*
 * Login screen that signs a user in either with a phone number and SMS code or through QQ or
 * WeChat via Umeng. Tapping the code label posts the phone number, and the reply supplies the code
 * and its lifetime in seconds. A background MyThread then counts that lifetime down, sending
 * messages to handler, which rewrites the label on the main thread. Once six characters typed into
 * the code field match the stored code, login posts phone and code, records the user on app and
 * closes the screen. authCode and effectiveTime are shared between the network callback, the
 * counting thread and the UI, and nothing in the text watcher acts until a code request has
 * succeeded.
 */
package com.fb.bx.wukong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.AuthCodeClientEntity;
import com.fb.bx.wukong.entry.AuthCodeServiceEntity;
import com.fb.bx.wukong.entry.UserAuthCodeEntity;
import com.fb.bx.wukong.entry.UserInfo;
import com.fb.bx.wukong.entry.UserLoginClientEntity;
import com.fb.bx.wukong.entry.UserLoginServiceEntity;
import com.fb.bx.wukong.utils.FeiBaUrl;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.img_back_login)
    ImageView             imgBackLogin;
    @Bind(R.id.rl_top_login)
    RelativeLayout        rlTopLogin;
    @Bind(R.id.etv_phone_login)
    EditText              etvPhoneLogin;
    @Bind(R.id.rl_phone_login)
    RelativeLayout        rlPhoneLogin;
    @Bind(R.id.etv_pass_login)
    EditText              etvPassLogin;
    @Bind(R.id.rl_pass_login)
    RelativeLayout        rlPassLogin;
    @Bind(R.id.ll_login_login)
    LinearLayout          llLoginLogin;
    @Bind(R.id.img_qq_login)
    ImageView             imgQqLogin;
    @Bind(R.id.img_weixin_login)
    ImageView             imgWeixinLogin;
    private UMShareAPI    mShareAPI;
    /**
     * Stays empty until getCode succeeds; the text watcher treats the empty value as "no code
     * requested yet" and ignores input.
     */
    private String        authCode        = "";
    /**
     * Written by the getCode callback, decremented on the MyThread thread and read on the main
     * thread by handler; volatile makes each write visible to the other threads.
     */
    private volatile int  effectiveTime;
    @Bind(R.id.tv_getcode_login)
    TextView              tvGetcodeLogin;
    @Bind(R.id.tv_passsno_login)
    TextView              tvPasssnoLogin;
    @Bind(R.id.tv_agreement_login)
    TextView              tvAgreementLogin;
    /**
     * User type codes passed to app.setUserType: umAuthListener sets 3 after a platform sign-in
     * and login sets 2 after a phone sign-in.
     */
    public static final int USERTYPE_YOUKE     = 1;
    public static final int USERTYPE_THIRD     = 3;
    public static final int USERTYPE_PHONE     = 2;
    /**
     * Built when the activity is constructed on the main thread, so messages from MyThread are
     * handled on that thread, where views may be changed.
     */
    Handler                 handler         = new Handler(new Handler.Callback() {
                                              @Override
                                              public boolean handleMessage(
                                                      Message msg) {
                                                  switch (msg.what) {
                                                  case 1:
                                                      // Shows the remaining seconds, for example "42s".
                                                      // The field is read when the message is handled, not
                                                      // when it was sent, so the shown number can already
                                                      // reflect a later decrement.
                                                      tvGetcodeLogin.setText(effectiveTime + "s");
                                                      break;
                                                  case 2:
                                                      // Restores the label text that onClick checks before
                                                      // allowing another code request.
                                                      tvGetcodeLogin.setText(
                                                              getResources().getString(
                                                                      R.string .activity_login_passin));
                                                      break;
                                                  default:
                                                      break;
                                                  }
                                                  return false;
                                              }
                                          });
    /**
     * Receives the profile from QQ or WeChat after getPlatformInfo; onError and onCancel do
     * nothing, so the screen stays open after a failed or cancelled sign-in.
     */
    private UMAuthListener  umAuthListener  = new UMAuthListener() {
                                                @Override
                                                public void onComplete(
                                                        SHARE_MEDIA platform,
                                                        int action,
                                                        Map<String, String> data) {
                                                    app.setUserType(USERTYPE_THIRD);
                                                    // Both branches read the same three keys from data,
                                                    // so both platforms store their profile fields on
                                                    // app identically.
                                                    if (platform == SHARE_MEDIA.QQ) {
                                                        app
                                                                .setUserName(data
                                                                        .get("screen_name"));
                                                        app.setIconUrl(data
                                                                .get("profile_image_url"));
                                                        app.setOpenKey(data
                                                                .get("openid"));
                                                    } else {
                                                        app
                                                                .setUserName(data
                                                                        .get("screen_name"));
                                                        app.setIconUrl(data
                                                                .get("profile_image_url"));
                                                        app.setOpenKey(data
                                                                .get("openid"));
                                                    }

                                                    Intent intent = new Intent();
                                                    // Gives the caller result code 2 for a platform
                                                    // sign-in; the phone path in login calls finish
                                                    // without setResult, so the caller sees
                                                    // RESULT_CANCELED there.
                                                    setResult(2, intent);
                                                    app.setLoginFLag(true);
                                                    finish();

                                                }

                                                @Override
                                                public void onError(
                                                        SHARE_MEDIA platform,
                                                        int action,
                                                        Throwable t) {

                                                }

                                                @Override
                                                public void onCancel(
                                                        SHARE_MEDIA platform,
                                                        int action) {

                                                }
                                            };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        super.initData();
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The activity itself is the click listener, so these five views are routed to onClick by
        // id.
        imgBackLogin.setOnClickListener(this);
        imgQqLogin.setOnClickListener(this);
        imgWeixinLogin.setOnClickListener(this);
        tvGetcodeLogin.setOnClickListener(this);
        tvAgreementLogin.setOnClickListener(this);
        // This method relies on the fields bound by ButterKnife.bind being set before it runs.
        etvPassLogin.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Only when the field holds exactly six characters and a code
                // has been received is the input checked: "12345" does nothing, and a sixth
                // character triggers the comparison.
                if (s.length() == 6 && !"".equals(authCode)) {
                        if (authCode.equals(etvPassLogin.getText().toString())) {
                            login();
                        } else {
                           // A mismatch shows the error text, and login is not attempted.
                           tvPasssnoLogin.setVisibility(View.VISIBLE);

                        }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }

    /**
     * Posts the typed phone number together with the stored code to the same USER_URL that getCode
     * uses, with parameters built by UserLoginClientEntity.
     */
    private void login() {
        UserLoginClientEntity ulce = new UserLoginClientEntity();
        ulce.setPhone(etvPhoneLogin.getText().toString());
        ulce.setAuthCode(authCode);
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, ulce.getHttpParams(), new HttpCallBack() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String t) {
                UserLoginServiceEntity ulse = Parser.getSingleton().getParserServiceEntity(
                        UserLoginServiceEntity.class, t);
                // The parsed results carry uid and pncode, which are stored on the shared app
                // object for other screens to use.
                UserInfo user = ulse.getResults();
                // Sets the icon URL to empty, replacing any value left from an earlier platform
                // sign-in.
                app.setIconUrl("");
                app.setUid(user.getUid());
                app.setPncode(user.getPncode());
                app.setLoginFLag(true);
                app.setUserType(USERTYPE_PHONE);
                finish();

                super.onSuccess(t);
            }
        });

    }

    /**
     * The base onClick runs first; the switch then handles only the ids registered in initWidget.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.img_back_login:
            finish();
            break;
        case R.id.tv_getcode_login:
            // Requires at least 11 characters in the phone field, so a 10-digit entry is ignored.
            if (!"".equals(etvPhoneLogin) && etvPhoneLogin.getText().length() >= 11) {
            // A new code is requested only while the label shows the activity_login_passin text.
            // During a countdown it reads, for example, "42s", so repeated taps do not start extra
            // requests or threads.
            if (getResources().getString(R.string .activity_login_passin) .equals(tvGetcodeLogin.getText().toString())) {
                getCode();

            }
            }
            break;
        case R.id.tv_agreement_login:
            // Opens the agreement page, passing a title and the URL held on app as extras.
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("title", getResources().getString(R.string .activity_user_agreement));
            intent.putExtra("url", app.getAgreeUrl());
            startActivity(intent);
            break;
        case R.id.img_qq_login:
            // Starts the platform's authorization; its result comes back through onActivityResult
            // and then to umAuthListener.
            mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
            break;
        case R.id.img_weixin_login:
            mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            break;
        default:
            break;
        }
    }

    /**
     * Each successful reply stores the code and its lifetime and starts a new MyThread, which is
     * why onClick gates calls on the label text.
     */
    private void getCode() {
        AuthCodeClientEntity acce = new AuthCodeClientEntity();
        String s = etvPhoneLogin.getText().toString();
        acce.setPhone(s);
        MyBxHttp.getBXhttp().post(FeiBaUrl.USER_URL, acce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                AuthCodeServiceEntity ucse = Parser
                        .getSingleton().getParserServiceEntity(AuthCodeServiceEntity.class, t);
                UserAuthCodeEntity uace = ucse.getResults();
                authCode = uace.getAuthCode();
                effectiveTime = uace.getEffectiveTime();
                new Thread(new MyThread()).start();

                super.onSuccess(t);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Counts effectiveTime down about once per second. With a value of 3, it sends messages
     * showing 3, 2, 1 and 0 over about four seconds, then sends what 2 once the value reaches -1.
     */
    public class MyThread implements Runnable {
        public void run() {
            while (effectiveTime >= 0) {
                try {
                    // If sleep is interrupted, the exception is printed and the loop repeats
                    // without decrementing, so that second is retried.
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    effectiveTime--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After the loop the value is below zero, so message 2 is sent and the label returns
            // to the text that re-enables getCode.
            if (effectiveTime < 0) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the current content view, so setContentView in setRootView
        // must already have run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng; without this, the QQ or WeChat authorization never reaches
        // umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
