/*
 * Drives the login screen, registration, both password screens, logout and the main tab shell
 * through Robolectric. It checks toasts, the screens started next and SalonServer's store. Each
 * test logs in through AppTest.login, which clears the stored user first, so one test can switch
 * accounts. Input checks are read straight after a click, since click idles the main looper.
 * Outcomes that depend on the server are awaited with waitForToast or waitFor.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.WebViewActivity;
import com.raltavan.newclient.activity.company.ChooseCompanyActivity;
import com.raltavan.newclient.activity.login.LoginActivity;
import com.raltavan.newclient.activity.personal.PersonalSettingActivity;
import com.raltavan.newclient.activity.personal.setting.ForgetPasswordActivity;
import com.raltavan.newclient.activity.personal.setting.ResetPasswordActivity;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.SalonServer;

/** Issue 4, jobs B1-B7 and C1-C2: login, registration, passwords, logout, the tab shell. */
public class AccountJobsTest extends AppTest {

    /**
     * A fresh login screen with no controller in AppTest.screens, so back() cannot hand results to
     * it. If a user is already stored, it logs in by itself.
     */
    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void loginRoutesByTheAccountsSalons() throws Exception {
        // The mobile numbers pick seeded accounts. 13800000001 has a salon and lands on the
        // project tab, 13800000002 has none and lands on the Me tab, and 13800000003 is sent to
        // choose a company.
        MainActivity bound = login("13800000001", "123456", MainActivity.class);
        assertTrue(checked(bound, R.id.project));
        assertEquals("13800000001", UserSession.getLoginUser().getMobile());
        MainActivity unbound = login("13800000002", "123456", MainActivity.class);
        assertTrue(checked(unbound, R.id.personal));
        assertNotNull(login("13800000003", "123456", ChooseCompanyActivity.class));
        // a default company without its customer profile is no binding either
        SalonServer.store().accountByMobile("13800000003").defaultCompanyCode = "CO0001";
        // Setting only defaultCompanyCode still routes to the chooser, so routing does not rest on
        // that field alone.
        assertNotNull(login("13800000003", "123456", ChooseCompanyActivity.class));
    }

    @Test
    public void loginRefusesWrongPasswordAndBadInput() throws Exception {
        LoginActivity login = loginScreen();
        // The checks run in order and stop at the first failure: empty mobile, then a malformed
        // one, then an empty password. Their toasts are read right after each click.
        click(login, R.id.login_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 are refused as malformed.
        type(login, R.id.login_et_mobile, "2380000000");
        click(login, R.id.login_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_mobile, "13800000001");
        click(login, R.id.login_tv);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_tv);
        // The wrong-password answer comes back from the server, so its toast is awaited; the
        // screen stays open.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // With the server stopped, the same click yields the network failure toast. startServer
        // starts the server again before the next test.
        SalonServer.stop();
        click(login, R.id.login_tv);
        waitForToast("网络连接失败");
        assertFalse(login.isFinishing());
    }

    @Test
    public void storedUserLogsInAgainByItself() throws Exception {
        login("13800000001", "123456", MainActivity.class);
        // The earlier login left the user stored, so this new screen fills in the mobile, finishes
        // by itself and starts the main screen.
        LoginActivity again = loginScreen();
        assertEquals("13800000001", text(again, R.id.login_et_mobile));
        waitFor(again::isFinishing);
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((RadioButton) login.findViewById(R.id.register)).setChecked(true);
        assertTrue(login.findViewById(R.id.register_container).isShown());
        // Seven digits are refused by the send-code button.
        type(login, R.id.register_et_mobile, "1390000");
        click(login, R.id.get_sms_tv);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.register_et_mobile, "13900000009");
        click(login, R.id.get_sms_tv);
        waitForToast("请求成功，请注意查收短信！");
        // Once a code is sent, the button stops taking clicks while it counts down, and its text
        // still starts with the label.
        assertFalse(login.findViewById(R.id.get_sms_tv).isClickable());
        assertTrue(text(login, R.id.get_sms_tv).startsWith("获取验证码"));
        // The code SalonServer sent to this number.
        String code = SalonServer.lastSmsCode("13900000009");
        type(login, R.id.register_et_password, "abc123");
        // Types whichever of 000000 and 000001 differs from the real code, so this attempt always
        // fails. If the real code is 000000, it types 000001.
        type(login, R.id.register_et_sms, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.register_tv);
        waitForToast("注册失败");
        type(login, R.id.register_et_sms, code);
        click(login, R.id.register_tv);
        waitForToast("注册成功");
        waitFor(login::isFinishing);
        // A new account has no salon, so it lands on the Me tab.
        assertTrue(checked(started(MainActivity.class), R.id.personal));
        assertNotNull(SalonServer.store().accountByMobile("13900000009"));
        // Gone, the screen's code countdown stops.
        screen.destroy();
        // idleFor moves the main looper's clock on 61 seconds, so any countdown ticks still posted
        // would run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(text(login, R.id.get_sms_tv).startsWith("获取验证码"));
    }

    @Test
    public void agreementOpensInWebView() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.login_agreement_linear_layout);
        // The raw intent is read instead of calling started(), so WebViewActivity is never created
        // and only its extras are checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConfig.agreementUrl, intent.getStringExtra("url"));
        assertEquals("示例用户协议", intent.getStringExtra("title"));
    }

    /** Fills the password screens (forgotten or change) the same way: code, new password, done. */
    static void changePassword(BaseAc screen, int mobileId, int sendId, int codeId, int passwordId)
            throws Exception {
        // Ten digits are refused both by the send button and by the title bar's right icon.
        type(screen, mobileId, "1380000000");
        click(screen, sendId);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        screen.onRightIconClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are accepted: the next complaint is about the password, so the mobile
        // passed its check.
        type(screen, mobileId, " 13800000002 ");
        screen.onRightIconClick();
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        type(screen, passwordId, "newpass");
        screen.onRightIconClick();
        // Even with mobile and password set, confirming without a code is refused.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(screen, sendId);
        waitForToast("发送验证码成功");
        // The server's last code for this number is typed in, so the change goes through.
        type(screen, codeId, SalonServer.lastSmsCode("13800000002"));
        screen.onRightIconClick();
        waitForToast("修改密码成功！");
        waitFor(screen::isFinishing);
        // Gone, the screen's code countdown stops.
        screens.get(screen).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(text(screen, sendId).startsWith("获取验证码"));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        click(loginScreen(), R.id.forget_password);
        ForgetPasswordActivity forget = started(ForgetPasswordActivity.class);
        // Passes the forgotten-password screen's own view ids; the steps in changePassword are the
        // same for both screens.
        changePassword(forget, R.id.forget_password_mobile_et, R.id.activity_forget_password_send_verify_tv,
                R.id.forget_password_SMSCode_et, R.id.forget_password_newPassword_et);
        // A fresh login with the new password succeeds, so the server stored it.
        assertNotNull(login("13800000002", "newpass", MainActivity.class));
    }

    @Test
    public void passwordIsChangedWhileLoggedIn() throws Exception {
        // The change screen is reached from settings, opened through the Me tab's avatar by a
        // logged-in user.
        click(settings(meTab("13800000002")), R.id.activity_person_setting_resetPassword_ll);
        ResetPasswordActivity reset = started(ResetPasswordActivity.class);
        changePassword(reset, R.id.reset_password_mobile_et, R.id.activity_reset_password_send_verify_tv,
                R.id.reset_password_SMSCode_et, R.id.reset_password_newPassword_et);
        assertNotNull(login("13800000002", "newpass", MainActivity.class));
    }

    @Test
    public void logoutClosesEveryScreen() throws Exception {
        PersonalSettingActivity settings = settings(meTab("13800000001"));
        String token = UserSession.getLoginUser().getCurrentToken();
        // The login token is on the server before logout, so its absence afterwards shows that
        // logout reached the server.
        assertTrue(SalonServer.store().tokens.containsKey(token));
        click(settings, R.id.login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the settings screen open.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing() || settings.isFinishing());
        click(settings, R.id.login_out);
        // OK logs out: the stored user is cleared, the server drops the token and the login screen
        // is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(settings::isFinishing);
        assertNull(UserSession.getLoginUser());
        assertFalse(SalonServer.store().tokens.containsKey(token));
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void unboundAccountStaysOnTheMeTab() throws Exception {
        MainActivity main = login("13800000002", "123456", MainActivity.class);
        // An account without a salon is refused the project and order tabs: the toast shows and
        // the Me tab stays checked.
        click(main, R.id.project);
        assertEquals("请先绑定美容院", ShadowToast.getTextOfLatestToast());
        assertTrue(checked(main, R.id.personal));
        click(main, R.id.order);
        assertTrue(checked(main, R.id.personal));
        MainActivity bound = login("13800000001", "123456", MainActivity.class);
        click(bound, R.id.order);
        assertTrue(checked(bound, R.id.order));
        // Tab fragments are found by the string form of their radio button's id.
        assertTrue(bound.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.order)).isVisible());
        click(bound, R.id.personal);
        assertTrue(bound.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.personal)).isVisible());
    }

    /**
     * SuppressWarnings covers the SecurityManager calls, which the JDK marks for removal.
     */
    @Test
    @SuppressWarnings("removal")
    public void backOnceWarnsTwiceLeaves() throws Exception {
        MainActivity main = login("13800000001", "123456", MainActivity.class);
        // other keys, such as volume, are left to the system
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast and keeps the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press ends the process with System.exit: refuse only that, to see the rest.
        SecurityManager keep = System.getSecurityManager();
        // checkPermission allows everything, including restoring the old manager in finally. Only
        // checkExit refuses, turning System.exit into a SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press never called System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            // The message carries exit status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring in finally keeps the refusing manager from outliving this test, even when
            // an assertion fails.
            System.setSecurityManager(keep);
        }
        // The refused exit interrupted onKeyDown, so the finish and the process kill recorded here
        // happened before the exit call.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
