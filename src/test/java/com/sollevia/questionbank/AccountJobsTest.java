/*
 * Drives the account screens end to end under Robolectric against the TestSupport server, which
 * starts once for the class: it types into fields, taps buttons and follows each activity intent
 * the app starts. Helpers chain the screens: openLogin passes through Splash, open checks and
 * builds the next activity, and SMS codes are read back from the server so no phone is needed.
 * Each test uses a fresh phone number, so accounts made by other tests do not collide, and the
 * database is closed after every test.
 */
package com.sollevia.questionbank;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.modules.home.ClassifyActivity;
import com.sollevia.questionbank.ui.AccountLoginActivity;
import com.sollevia.questionbank.ui.BindPhoneActivity;
import com.sollevia.questionbank.ui.ForgetPasswordActivity;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.ui.RegisterActivity;
import com.sollevia.questionbank.ui.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password login, SMS code login, password reset, QQ login and bind, expired login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Counter mixed into freshPhone, so numbers made within the same second still differ.
     */
    private static int numbers;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @After
    public void closeDatabase() {
        // Closes the DAO database after each test, so its state does not carry into the next one.
        DaoManager.close();
    }

    private static String freshPhone() {
        // Seconds × 100 plus the counter, reduced to eight digits and zero-padded: at second
        // 1700000000 with a counter of 3, 170000000003 % 100000000 = 3, giving 13600000003.
        return String.format("136%08d", (System.currentTimeMillis() / 1000 * 100 + numbers++) % 100000000);
    }

    private static Intent nextStarted() {
        // Each call consumes one queued intent and returns null when none is left, so two calls in
        // a row skip an intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <A extends Activity> A open(Class<A> screen) {
        Intent intent = nextStarted();
        // Fails here if the flow went to another screen; otherwise builds the screen from the very
        // intent that was started, extras included.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        // performClick returns false when the view has no click listener, so a missing handler
        // fails at once; the clock advance then lets posted work run.
        assertTrue(screen.findViewById(id).performClick());
        TestSupport.advance(10);
    }

    private static void waitForToast(String text) {
        // Checks only the latest toast, so a matching toast left over from an earlier step also
        // satisfies the wait.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An agreed, not logged-in start: Splash routes to the login screen. */
    private static LoginActivity openLogin() {
        BaseApplication.getSharedPreferences().putBoolean("TongYi", true);
        BaseApplication.getSharedPreferences().setFirstRun(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the clock far enough for Splash to route onward before open() looks for the
        // started screen.
        TestSupport.advance(1500);
        return open(LoginActivity.class);
    }

    private static void sendCode(Activity screen, int mobileId, String phone, int buttonId) {
        type(screen, mobileId, phone);
        tap(screen, buttonId);
        // Waiting for this toast makes sure the server has issued the code before lastSmsCode
        // reads it.
        waitForToast("验证码已发送");
    }

    private static RegisterActivity fillRegistration(String phone, String password) {
        tap(openLogin(), R.id.tv_regist_now);
        RegisterActivity register = open(RegisterActivity.class);
        sendCode(register, R.id.et_rg_phone, phone, R.id.cdt_registter_countDown);
        type(register, R.id.et_rg_password, password);
        type(register, R.id.et_rg_repassword, password);
        ((CheckBox) register.findViewById(R.id.xy_box)).setChecked(true);
        return register;
    }

    private static void passwordLogin(String phone, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.xy_box)).setChecked(true);
        tap(login, R.id.btn_login_in);
        // The login screen finishes once it has started the next screen, which assertLoggedIn then
        // reads.
        TestSupport.waitFor(login::isFinishing);
    }

    /** A new account has no subject yet, so a login leads on to the subject choice with the session stored. */
    private static void assertLoggedIn(String phone) {
        // The session is kept in shared preferences, and each phone gets its own database file
        // named after it, for example 13600000003.db.
        Intent next = nextStarted();
        assertEquals(ClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("isClassify", next.getStringExtra("from"));
        assertEquals(phone, BaseApplication.getSharedPreferences().getString("mobile", ""));
        assertFalse(BaseApplication.getSharedPreferences().getString("token", "").isEmpty());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(phone + ".db").exists());
    }

    @Test
    public void registerWithTheCodeTheServerSent() {
        String phone = freshPhone();
        RegisterActivity register = fillRegistration(phone, "secret1");
        type(register, R.id.et_rg_code, TestSupport.server().lastSmsCode(phone));
        tap(register, R.id.btn_regist);
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logs in straight against the server to prove the password stored at registration works;
        // a code of 1 is success.
        assertEquals(1, TestSupport.post("/login/login", "phone", phone, "password", "secret1").get("code").getAsInt());
    }

    @Test
    public void logInWithPassword() {
        String phone = freshPhone();
        TestSupport.register(phone, "secret1");
        passwordLogin(phone, "secret1");
        assertLoggedIn(phone);
        // After a password login no password is stored: the preference reads as empty.
        assertEquals("", BaseApplication.getSharedPreferences().getString("password", ""));
    }

    @Test
    public void logInWithSmsCode() {
        String phone = freshPhone();
        TestSupport.register(phone, "secret1");
        // tv_account_login opens the SMS-code login screen.
        tap(openLogin(), R.id.tv_account_login);
        AccountLoginActivity codeLogin = open(AccountLoginActivity.class);
        sendCode(codeLogin, R.id.et_mobile, phone, R.id.btn_get_code);
        type(codeLogin, R.id.et_code, TestSupport.server().lastSmsCode(phone));
        ((CheckBox) codeLogin.findViewById(R.id.xy_box)).setChecked(true);
        tap(codeLogin, R.id.btn_login_in);
        TestSupport.waitFor(codeLogin::isFinishing);
        assertLoggedIn(phone);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = freshPhone();
        TestSupport.register(phone, "secret1");
        tap(openLogin(), R.id.tv_forget_password);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        sendCode(forget, R.id.et_mobile, phone, R.id.cdt_registter_countDown);
        type(forget, R.id.et_code, TestSupport.server().lastSmsCode(phone));
        // Both password fields get secret2; the form takes the new value twice.
        type(forget, R.id.et_old_password, "secret2");
        type(forget, R.id.et_new_password, "secret2");
        tap(forget, R.id.btn_commit);
        TestSupport.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        passwordLogin(phone, "secret2");
        assertLoggedIn(phone);
    }

    @Test
    public void qqLoginOfANewOpenIdBindsAPhoneThenLogsIn() {
        String phone = freshPhone();
        // The openid property is derived from the fresh phone, so each run uses a new value;
        // clearing mTencent keeps an instance from an earlier test from being reused.
        System.setProperty("questionbank.qq.openid", "qq-" + phone);
        BaseApplication.mTencent = null;
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.xy_box)).setChecked(true);
        tap(login, R.id.iv_qq_login);
        waitForToast("该账号尚未绑定手机号，请先绑定");
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        sendCode(bind, R.id.et_input_mobile, phone, R.id.cdt_registter_countDown);
        type(bind, R.id.et_input_code, TestSupport.server().lastSmsCode(phone));
        tap(bind, R.id.btn_bind_phone);
        TestSupport.waitFor(bind::isFinishing);
        assertLoggedIn(phone);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServerMessage() {
        String phone = freshPhone();
        RegisterActivity register = fillRegistration(phone, "secret1");
        // Prefixing 1 makes a string longer than the sent code, so it can never match.
        type(register, R.id.et_rg_code, "1" + TestSupport.server().lastSmsCode(phone));
        tap(register, R.id.btn_regist);
        waitForToast("验证码错误");
        // A refused code must leave the screen open with its submit button still enabled for
        // another try.
        assertFalse(register.isFinishing());
        assertTrue(register.findViewById(R.id.btn_regist).isEnabled());
    }

    @Test
    public void expiredTokenReturnsToLogin() {
        // register returns the phone it registered, so the call can be chained.
        String phone = TestSupport.register(freshPhone(), "secret1");
        String token = TestSupport.signIn(phone, "secret1");
        // Ends the session on the server only, so any request that carries this token now gets the
        // expired-login reply.
        TestSupport.post("/user/loginOut", "token", token, "phone", phone);
        Robolectric.buildActivity(ClassifyActivity.class, new Intent().putExtra("from", "isClassify")).setup();
        // Each poll consumes an intent, so screens started earlier are skipped until the login
        // screen appears.
        TestSupport.waitFor(() -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(BaseApplication.getSharedPreferences().getString("token", "").isEmpty());
    }
}
