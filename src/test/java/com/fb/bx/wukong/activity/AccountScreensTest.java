/*
 * Drives the login, agreement, settings, feedback and name-editor screens one at a time against
 * the shared backend replacement, and checks both what each screen shows and what reached the
 * server. setUp resets the backend and signs the application in as user 1 with user type 2. Tests
 * that need a visitor or a new user overwrite those fields first. Where one screen opens another,
 * the intent Robolectric recorded is taken and the next activity is built from it, so each step
 * can be checked on its own.
 */
package com.fb.bx.wukong.activity;

import static com.fb.bx.wukong.Backend.SERVER;
import static com.fb.bx.wukong.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.utils.FeiBaApplication;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, the agreement page, settings, feedback and the name editor, as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private FeiBaApplication app;

    @Before
    public void setUp() {
        // The reset comes first, so the user, code and feedback collections the tests read all
        // start from the seed.
        Backend.reset();
        app = (FeiBaApplication) RuntimeEnvironment.getApplication();
        app.setUid(1);
        app.setPncode("seed0001");
        app.setUserType(2);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void loginByCodeCountsDownRejectsAWrongCodeAndKeepsTheUser() {
        // effectiveTime is set on the server before a code is requested. The test later waits for
        // the countdown label to return to its starting text, so the countdown has to end.
        SERVER.effectiveTime = 1;
        app.setReset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_getcode_login);
        String label = text(getCode);

        ((EditText) login.findViewById(R.id.etv_phone_login)).setText("13800000001");
        getCode.performClick();
        // The label both differs from its start and ends in s only once the countdown is showing,
        // which happens after the code request was sent.
        await(() -> text(getCode).endsWith("s") && !label.equals(text(getCode)));
        // The expected code is read straight from the server's map for that phone number.
        String code = SERVER.codes.get("13800000001");

        EditText pass = login.findViewById(R.id.etv_pass_login);
        // The wrong code is chosen so it always differs from the real one: if the server picked
        // 000000, 111111 is typed; otherwise 000000.
        pass.setText(code.equals("000000") ? "111111" : "000000");
        // Typing a wrong code shows the error hint at once, with no button pressed, and the screen
        // stays open.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_passsno_login).getVisibility());
        assertFalse(login.isFinishing());

        // Typing the right code alone signs in and finishes the screen; the uid, pncode and user
        // type are then taken from server user 1.
        pass.setText(code);
        await(login::isFinishing);
        assertEquals(1, app.getUid());
        assertEquals(SERVER.users.get(1).pncode, app.getPncode());
        assertEquals(LoginActivity.USERTYPE_PHONE, app.getUserType());
        // The countdown keeps running after the screen finished and still restores the original
        // label.
        await(() -> label.equals(text(getCode)));
    }

    @Test
    public void qqSignInFromTheMainScreenSignsInOnTheServerOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The device id set here ends up in the server-side openkey and nickname asserted below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-5678");
        app.setFirstOpen(false);
        app.setUserType(LoginActivity.USERTYPE_YOUKE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // For a visitor, the back image of fragment 0 opens login; the intent is captured, and
        // main is paused and stopped as if login were on top of it.
        main.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.img_back).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        login.findViewById(R.id.img_qq_login).performClick();

        // The QQ button finishes login at once with result code 2 and switches the user type; the
        // server-side sign-in comes later.
        assertTrue(login.isFinishing());
        assertEquals(2, shadowOf(login).getResultCode());
        assertEquals(LoginActivity.USERTYPE_THIRD, app.getUserType());
        // The user count is taken only after login finished, so the wait below sees exactly one
        // new server user once main is restarted and resumed.
        int users = SERVER.users.size();
        main.restart().resume();
        await(() -> SERVER.users.size() == users + 1 && app.getUid() != 1);
        BackendServer.User user = SERVER.users.get(app.getUid());
        assertEquals("qq-imei-5678", user.openkey);
        assertEquals("QQ用户5678", user.nikename);
        String pncode = user.pncode;
        assertEquals(pncode, app.getPncode());

        // A second trip to the background and back must not sign in again; the pncode stored on
        // the server stays the same.
        main.pause().stop().restart().resume();
        // The sleep gives any request sent on resume time to reach the server, and the await with
        // a met condition runs once more before the compare.
        Thread.sleep(500);
        await(() -> true);
        assertEquals(pncode, user.pncode);
    }

    @Test
    public void agreementLinkOpensThePageWithItsTitle() {
        // The agreement URL points at the backend's files; the test checks only the title and the
        // URL the web view was asked to load.
        app.setAgreeUrl("http://localhost:" + SERVER.port() + "/files/agreement.html");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();

        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals("用户协议", text(page.tvTitle));
        assertEquals(app.getAgreeUrl(), shadowOf((WebView) page.findViewById(R.id.wb_agreement)).getLastLoadedUrl());
    }

    @Test
    public void settingsShowVersionCacheContactAndLogOut() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", text(settings.findViewById(R.id.tv_set_version)));

        // Clearing the cache is reported only through a toast, read here from Robolectric's latest
        // toast.
        settings.findViewById(R.id.rl_delete_setting).performClick();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_callPhone_setting).performClick();
        // The contact row opens a dialog, and its entry starts a dial intent, not a call.
        Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.text_lianxi).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(settings).getNextStartedActivity().getAction());

        // Logging out finishes settings and leaves uid -1 and user type 1.
        settings.findViewById(R.id.tv_logout_setting).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(-1, app.getUid());
        assertEquals(1, app.getUserType());
    }

    @Test
    public void visitorSeesNoLogout() {
        // With user type 1 the logout row is gone, while setUp's type 2 shows it.
        app.setUserType(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout_setting).getVisibility());
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With an empty text field the send button does nothing visible, and the screen stays
        // open.
        feedback.tvOk.performClick();
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.etv_feedback_feedback)).setText("很好用");
        feedback.tvOk.performClick();
        await(feedback::isFinishing);
        // The server's list prints each entry as uid: text, so user 1's one message reads [1:
        // 很好用].
        assertEquals("[1: 很好用]", SERVER.feedback.toString());
    }

    @Test
    public void nameEditorReturnsTheNewNameUnlessEmpty() {
        // The old name is passed in the OldName extra and must prefill the field.
        Intent intent = new Intent(app, UpdataUserNameActivity.class).putExtra("OldName", "小明");
        UpdataUserNameActivity editor = Robolectric.buildActivity(UpdataUserNameActivity.class, intent).setup().get();
        EditText name = editor.findViewById(R.id.etv_plname_updata_user);
        assertEquals("小明", text(name));

        // An empty name keeps the editor open, and no result is checked.
        name.setText("");
        editor.findViewById(R.id.tv_ok_updata_user).performClick();
        assertFalse(editor.isFinishing());

        name.setText("大明");
        editor.findViewById(R.id.tv_ok_updata_user).performClick();
        assertTrue(editor.isFinishing());
        // Saving finishes with result code 1 and puts the new name under USERNAME_KEY.
        assertEquals(1, shadowOf(editor).getResultCode());
        assertEquals("大明", shadowOf(editor).getResultIntent().getStringExtra(UpdataUserNameActivity.USERNAME_KEY));

        // A second editor built from the same intent checks that cancel also finishes; no result
        // is asserted for it.
        UpdataUserNameActivity cancelled = Robolectric.buildActivity(UpdataUserNameActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.tv_cancel_updata_user).performClick();
        assertTrue(cancelled.isFinishing());
    }
}
