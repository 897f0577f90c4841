/*
 * Runs Mine-tab and account screens under Robolectric against the HTTP server from TestSupport,
 * signing up a random number with subject 101 before each test. Screens are built with open(),
 * which records each controller so closeScreens can pause, stop and destroy it afterwards. Views
 * are driven with click(), which moves the clock by 1000 after every tap. Results are checked on
 * screen and on the server through call(), which puts the user's token and phone before any other
 * fields. started() takes one started intent and empties the rest of the queue, so each check sees
 * only starts made after the previous one.
 */
package com.sollevia.questionbank;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ActiveCode;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.modules.home.AnswerActivity;
import com.sollevia.questionbank.modules.infos.NewsDetailsctivity;
import com.sollevia.questionbank.modules.mine.AboutUsActivity;
import com.sollevia.questionbank.modules.mine.ActiveCodeListActivity;
import com.sollevia.questionbank.modules.mine.CollectionArticlesActivity;
import com.sollevia.questionbank.modules.mine.FeedbackActivity;
import com.sollevia.questionbank.modules.mine.MyActivateActivity;
import com.sollevia.questionbank.modules.mine.RecentlyActivity;
import com.sollevia.questionbank.modules.mine.StudyProgressActivity;
import com.sollevia.questionbank.modules.mine.SyncActivity;
import com.sollevia.questionbank.modules.mine.UpdateNickActivity;
import com.sollevia.questionbank.modules.mine.UpdatePasswordActivity;
import com.sollevia.questionbank.modules.mine.UserInfoActivity;
import com.sollevia.questionbank.modules.mine.WebsiteActivity;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.ui.MainActivity;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab jobs through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * One Gson instance builds the server-shaped replies in codePage.
     */
    private static final Gson GSON = new Gson();
    private String phone;
    private String token;
    /**
     * Every controller made by open, kept so that each one can be destroyed after the test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** A new account signed in as the login screen leaves it, with a subject chosen. */
    @Before
    public void signIn() {
        // Eight random digits follow 137. The phone kept is the value register returns.
        phone = TestSupport.register("137" + String.format("%08d", new Random().nextInt(100000000)), "123456");
        token = TestSupport.signIn(phone, "123456");
        // Subject 101 is chosen on the server; the progress test expects its title.
        call("/index/select", "id", "101");
        // Made by the splash screen once the agreement is accepted; log out calls it.
        BaseApplication.mTencent = Tencent.createInstance("QQ_APP_ID", BaseApplication.getAppContext());
        // Both storage permissions are granted on the application context, which every screen in
        // the test shares.
        shadowOf(BaseApplication.getAppContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void logOutReturnsToLogin() {
        MainActivity main = mineTab();
        // Logging out starts LoginActivity, finishes Main and clears the stored token.
        click(main, R.id.tv_login_out);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", BaseApplication.getSharedPreferences().getString("token", ""));
        // The backend ends the session too: the old token is no longer accepted.
        TestSupport.waitFor(() -> TestSupport.post("/user/getUser", "token", token, "phone", phone).get("code").getAsInt() == -1);
    }

    @Test
    public void profileShowsAndChangesNicknameAndAvatar() throws Exception {
        // The source questionnaire is answered first; the feedback test shows that, left
        // unanswered, it pops up when the Mine tab opens.
        call("/user/source", "content", "-");
        MainActivity main = mineTab();
        // The default nickname is 学员 plus the last four digits of the 11-digit phone, so
        // 13712345678 shows as 学员5678.
        TestSupport.waitFor(() -> text(main, R.id.tv_user_name).equals("学员" + phone.substring(7)));

        UserInfoActivity info = open(UserInfoActivity.class, null);
        TestSupport.waitFor(() -> text(info, R.id.tv_user_mobile).equals(phone));
        click(info, R.id.relative_usernick_);
        // The nickname screen is started for a result, and that intent is used to build it
        // directly.
        Intent nick = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateNickActivity update = open(UpdateNickActivity.class, nick);
        ((EditText) update.findViewById(R.id.et_Username)).setText("新昵称");
        click(update, R.id.tv_headerEdit_Edit);
        TestSupport.waitFor(update::isFinishing);
        assertEquals("新昵称", user().get("nike_name").getAsString());
        // Main is still open and shows the new name without being rebuilt.
        TestSupport.waitFor(() -> text(main, R.id.tv_user_name).equals("新昵称"));

        click(info, R.id.relative_photo_setings);
        // Choosing photos from the popup asks for content with ACTION_GET_CONTENT.
        latestPopup().getContentView().findViewById(R.id.layout_from_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A blank 1200×900 JPEG is registered as the content behind the URI and returned as the
        // pick result. The wait ends once the server stores an /uploads/ path as header_img.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1200, 900, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(info.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        TestSupport.waitFor(() -> user().get("header_img").getAsString().startsWith("/uploads/"));

        click(info, R.id.relative_update_password);
        // The password row only starts UpdatePasswordActivity.
        assertEquals(UpdatePasswordActivity.class.getName(), started(info).getComponent().getClassName());
    }

    @Test
    public void cancellingTheAccountDeletesItAndReturnsToLogin() {
        UserInfoActivity info = open(UserInfoActivity.class, null);
        click(info, R.id.login_out_tv);
        View confirm = latestPopup().getContentView();
        assertEquals("确定要注销账号吗？注销后账号将被删除", ((TextView) confirm.findViewById(R.id.create_chat_tv)).getText().toString());
        assertEquals("注销", ((TextView) confirm.findViewById(R.id.add_friend_tv)).getText().toString());
        // Confirming the cancel popup finishes the screen and opens login. The server then answers
        // a login for this phone with the not-registered message.
        confirm.findViewById(R.id.add_friend_tv).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(info).getComponent().getClassName());
        assertEquals("该手机号未注册", call("/login/login", "phone", phone, "password", "123456").get("msg").getAsString());
    }

    @Test
    public void collectedArticleOpensAndIsDeleted() {
        // Article 2 is collected on the server with status 1 before the list opens, so the list
        // shows exactly one item.
        call("/Record/newsEdit", "id", "2", "status", "1");
        CollectionArticlesActivity articles = open(CollectionArticlesActivity.class, null);
        RecyclerView list = articles.findViewById(R.id.articles_recycler);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is laid out so its rows exist as children before getChildAt is called.
        layout(list);
        list.getChildAt(0).performClick();
        Intent open = started(articles);
        assertEquals(NewsDetailsctivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("NewsID", 0));

        // Edit shows the delete bar. Checking the first row and deleting it empties both the list
        // and the server's page 1.
        click(articles, R.id.tv_headerEdit_Edit);
        assertEquals(View.VISIBLE, articles.findViewById(R.id.ll_layout_delete).getVisibility());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_collection_checked)).setChecked(true);
        click(articles, R.id.btn_collection_delete);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, call("/user/newsList", "page", "1").getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @Test
    public void feedbackAndSourceQuestionnaireReachTheServer() {
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // Committing with empty content only shows a toast and does not finish the screen.
        click(feedback, R.id.btn_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("题目很好");
        click(feedback, R.id.btn_commit);
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        MainActivity main = mineTab();
        // With no questionnaire answered, opening Mine shows its popup. Committing an answer makes
        // the server's is_xdc 0, and Main stays open.
        TestSupport.waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        View popup = latestPopup().getContentView();
        ((EditText) popup.findViewById(R.id.estmate_edt)).setText("朋友推荐");
        popup.findViewById(R.id.commit_tv).performClick();
        TestSupport.waitFor(() -> user().get("is_xdc").getAsInt() == 0);
        assertTrue(!main.isFinishing());
    }

    @Test
    public void aboutUsShareAndClearCache() throws Exception {
        // The questionnaire is answered first so its popup does not appear on Mine later in this
        // test.
        call("/user/source", "content", "-");
        AboutUsActivity about = open(AboutUsActivity.class, null);
        TestSupport.waitFor(() -> text(about, R.id.tv_customer_mobile).equals("400-800-0000"));
        assertTrue(!text(about, R.id.versionTV).isEmpty());
        click(about, R.id.yh_site);
        Intent agreement = started(about);
        // The agreement row starts WebsiteActivity with a bundled asset page, which shows the 用户协议
        // title.
        assertEquals("file:///android_asset/user_protocol.html", agreement.getStringExtra("URL"));
        WebsiteActivity site = open(WebsiteActivity.class, agreement);
        assertEquals("用户协议", text(site, R.id.tv_header_title));

        MainActivity main = mineTab();
        TestSupport.waitFor(() -> {
            // The share tap is repeated on every poll until a showing popup has the weixin button.
            click(main, R.id.rl_share);
            PopupWindow popup = latestPopup();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.rb_share_weixin) != null;
        });
        latestPopup().getContentView().findViewById(R.id.rb_share_weixin).performClick();
        // Tapping the weixin button closes the share popup.
        assertTrue(!latestPopup().isShowing());

        // A 64-byte file in the cache directory must be gone after confirming clear cache, which
        // also shows the success toast and closes the dialog.
        java.io.File cached = new java.io.File(main.getCacheDir(), "page.tmp");
        java.nio.file.Files.write(cached.toPath(), new byte[64]);
        click(main, R.id.rl_clear_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
        assertTrue(!cached.exists());
        // Clearing an already empty cache still closes its dialog.
        click(main, R.id.rl_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void activatedSubjectsAndCodesAreEmptyAndCopyTakesTheListedCode() {
        MyActivateActivity activated = open(MyActivateActivity.class, null);
        RecyclerView banks = activated.findViewById(R.id.my_activate_recycler);
        TestSupport.waitFor(() -> banks.getAdapter() != null);
        // A new account has no activated banks and no codes.
        assertEquals(0, banks.getAdapter().getItemCount());

        ActiveCodeListActivity codes = open(ActiveCodeListActivity.class, null);
        RecyclerView list = codes.findViewById(R.id.rv_active_code_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // The licence stand-in lists no code; two pages are handed in as the server would send them.
        codes.refreshActiveCodeListSuccess(codePage("[{\"code\":\"AAAA\"}]"));
        // With page set to 2, the second reply is added after the first, so the two codes sit at
        // positions 0 and 1.
        setPage(codes, 2);
        codes.refreshActiveCodeListSuccess(codePage("[{\"code\":\"BBBB\"}]"));
        layout(list);
        list.getChildAt(0).findViewById(R.id.tv_active_code_copy).performClick();
        // Each copy button puts its own row's code on the clipboard.
        assertEquals("AAAA", clip());
        list.getChildAt(1).findViewById(R.id.tv_active_code_copy).performClick();
        assertEquals("BBBB", clip());
    }

    @Test
    public void recentStudyProgressAndSync() {
        // One marked answer in course 110101 gives the recent list a single week item. Tapping it
        // opens AnswerActivity with that course as a long.
        call("/record/mark", "cid", "110101", "sign", "1", "answer", "[{\"qid\":1,\"select\":\"B\"}]");
        RecentlyActivity recently = open(RecentlyActivity.class, null);
        RecyclerView week = recently.findViewById(R.id.one_week_recycler);
        TestSupport.waitFor(() -> week.getAdapter() != null && week.getAdapter().getItemCount() == 1);
        layout(week);
        week.getChildAt(0).performClick();
        Intent answer = started(recently);
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(110101L, answer.getLongExtra("CourseId", 0));
        // The header action, once confirmed, clears the recent list.
        click(recently, R.id.iv_header_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick();
        TestSupport.waitFor(() -> week.getAdapter().getItemCount() == 0);

        StudyProgressActivity progress = open(StudyProgressActivity.class, null);
        TestSupport.waitFor(() -> text(progress, R.id.tv_study_title).equals("药学专业知识（一）"));
        // The progress count is "1", and the label matches the bar's value plus "%".
        assertEquals("1", text(progress, R.id.tv_already_study));
        int percent = ((ProgressBar) progress.findViewById(R.id.pb_progressBar)).getProgress();
        assertEquals(text(progress, R.id.tv_study_progress), percent + "%");

        // A wrong answer stored locally under 110101_3 must appear in the server's wrong list
        // after upload. The download then reports success and leaves at least one local question
        // bank row.
        AnswerSheet wrong = new AnswerSheet();
        wrong.setQkey("110101_3");
        wrong.setAnswer("B");
        wrong.setIsRight(false);
        BaseApplication.getDaoInstance().getAnswerSheetDao().insertOrReplace(wrong);
        SyncActivity sync = open(SyncActivity.class, null);
        click(sync, R.id.btn_sync_upload);
        TestSupport.waitFor(() -> call("/api/wrongList").getAsJsonArray("data").toString().contains("110101_3"));
        click(sync, R.id.btn_sync_download);
        TestSupport.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BaseApplication.getDaoInstance().getQuestionBankDao().count() > 0);
    }

    /** Destroys this test's screens, so they stop listening on the app-wide RxBus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            // Each controller goes through pause, stop and destroy in lifecycle order.
            screen.pause().stop().destroy();
        }
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // The controller is recorded before the activity is returned, so closeScreens reaches
        // every screen opened.
        screens.add(screen);
        return screen.get();
    }

    private MainActivity mineTab() {
        Intent intent = new Intent(BaseApplication.getAppContext(), MainActivity.class).putExtra("from", "Login");
        MainActivity main = open(MainActivity.class, intent);
        click(main, R.id.rb_main_friends);
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_login_out) != null);
        return main;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Moves the clock by 1000 through TestSupport after every tap, so work posted by the click
        // runs before the test goes on.
        TestSupport.advance(1000);
    }

    /** The activity most recently started; earlier starts are dropped. */
    private static Intent started(Activity activity) {
        Intent latest = shadowOf(activity).getNextStartedActivity();
        // Empties the rest of the queue, so the next call returns only starts made after this one.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        return latest;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        // An exact 1080×1920 size forces a full layout, which makes a RecyclerView create its row
        // views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static PopupWindow latestPopup() {
        // Popups are read from the application shadow, so one shown by any screen in the test is
        // found.
        return shadowOf(BaseApplication.getAppContext()).getLatestPopupWindow();
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the clip's first item.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static BaseResponse<BasePage<ActiveCode>> codePage(String codes) {
        // Wraps the codes array in a code-1 reply of the shape {code, data:{data:[...]}}. The
        // TypeToken keeps the nested generic types for Gson.
        return GSON.fromJson("{\"code\":1,\"data\":{\"data\":" + codes + "}}", new TypeToken<BaseResponse<BasePage<ActiveCode>>>() {
        }.getType());
    }

    private static void setPage(ActiveCodeListActivity codes, int page) {
        try {
            // The page field is not visible here, so reflection sets it. Any reflective failure
            // fails the test as an AssertionError.
            java.lang.reflect.Field field = ActiveCodeListActivity.class.getDeclaredField("page");
            field.setAccessible(true);
            field.setInt(codes, page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject user() {
        // The data object of this user's profile reply.
        return call("/user/getUser").getAsJsonObject("data");
    }

    /** Posts a form to the stand-in as the signed-in user and returns its reply. */
    private JsonObject call(String path, String... pairs) {
        // Token and phone go first, then the caller's pairs. For example, call("/user/source",
        // "content", "-") posts token, phone and content=-.
        String[] form = new String[pairs.length + 4];
        form[0] = "token";
        form[1] = token;
        form[2] = "phone";
        form[3] = phone;
        System.arraycopy(pairs, 0, form, 4, pairs.length);
        return TestSupport.post(path, form);
    }
}
