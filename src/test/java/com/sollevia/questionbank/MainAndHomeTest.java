/*
 * Drives the real subject picker, main tabs, Home header, trial notice and comment word filter
 * under Robolectric, against the HTTP server that TestSupport provides. Each test signs up a new
 * phone number through the server's SMS, register and login calls. It stores the token and phone
 * in shared preferences as login does, opens that user's database, then builds activities and
 * polls until their views show the server's data. The subject kept by the server, 101 or 201, is
 * read back through /record/getCate to prove that a choice made on screen reached it. The database
 * opened by signIn is closed after each test.
 */
package com.sollevia.questionbank;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.modules.home.ClassifyActivity;
import com.sollevia.questionbank.modules.home.questions.ActivateActivity;
import com.sollevia.questionbank.modules.home.questions.QuestionsExerciseActivity;
import com.sollevia.questionbank.ui.MainActivity;
import com.sollevia.questionbank.utils.BB_AbWordFilter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subject choice, main tabs and the sensitive-word list, Home, the trial notice. */
@RunWith(RobolectricTestRunner.class)
public class MainAndHomeTest {
    /**
     * Header titles expected on Home: PHARMACY for subject 101, set by openMain, and ECONOMICS
     * below for 201, reached by picking left category 1.
     */
    private static final String PHARMACY = "药学专业知识（一）";
    private static final String ECONOMICS = "建设工程经济";
    /**
     * A static counter across the class's tests, added to the seconds value so two sign-ins in the
     * same second get different numbers.
     */
    private static int numbers;
    private String phone;
    private String token;

    @BeforeClass
    public static void startServer() {
        // Calls TestSupport.server() once before any test. post and signIn call it again for the
        // base URL and the SMS code.
        TestSupport.server();
    }

    @After
    public void closeDatabase() {
        // signIn opens the user's database in every test, so it is closed after each one.
        DaoManager.close();
    }

    /** Posts a form to the backend stand-in and returns its JSON reply. */
    private static JsonObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // Arguments run key, value, key, value. Only values are URL-encoded, and '&' goes only
        // between pairs. For example, "phone", "137", "id", "1 0" gives phone=137&id=1+0.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.server().baseUrl() + path).openConnection();
        // Enabling output makes the connection send the form as the request body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole reply as one token, which must
            // parse as a JSON object.
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Registers a new user, logs in and keeps the session as the login screen does. */
    private void signIn() throws Exception {
        // 137 plus eight digits from seconds × 100 + counter, mod 10^8. For example, 123,456,789
        // seconds with counter 0 gives 12,345,678,900 % 100,000,000 = 45,678,900, so the number is
        // 13745678900.
        phone = String.format("137%08d", (System.currentTimeMillis() / 1000 * 100 + numbers++) % 100000000);
        post("/index/sms", "phone", phone);
        // Registration needs the code from the SMS sent just before, which is read back from the
        // server for this phone.
        post("/login/register", "phone", phone, "password", "123456", "code", TestSupport.server().lastSmsCode(phone));
        token = post("/login/login", "phone", phone, "password", "123456").getAsJsonObject("data").get("token").getAsString();
        // Mobile and token are stored before the database is opened for this phone, as the login
        // screen leaves them, so screens built next act for this user.
        BaseApplication.getSharedPreferences().putString("mobile", phone);
        BaseApplication.getSharedPreferences().putString("token", token);
        DaoManager.setApplication(RuntimeEnvironment.getApplication());
        DaoManager.init(phone + ".db");
    }

    private int serverSubject() throws Exception {
        JsonObject reply = post("/record/getCate", "token", token, "phone", phone);
        // Only code 1 carries data.gid; any other reply yields 0, which no assertion expects.
        return reply.get("code").getAsInt() == 1 ? reply.getAsJsonObject("data").get("gid").getAsInt() : 0;
    }

    /** Main as Splash and the login screens open it, for a user whose subject is 101. */
    private MainActivity openMain() throws Exception {
        // Subject 101 is set on the server before MainActivity is built, so Home loads it. The
        // wait on the header title confirms the load.
        post("/index/select", "token", token, "phone", phone, "id", "101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "Login")).setup().get();
        TestSupport.waitFor(() -> PHARMACY.equals(text(main, R.id.tv_headerEdit_title)));
        return main;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View child(RecyclerView list, int position) {
        // Each poll moves the clock by 20 through TestSupport until the list has more than
        // position children. The child returned is the one at that layout index.
        TestSupport.waitFor(() -> {
            TestSupport.advance(20);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position);
    }

    /** In the subject picker: the left category at leftPosition, its first section, its first subject. */
    private static void pick(ClassifyActivity classify, int leftPosition) {
        child(classify.findViewById(R.id.classify_left_recyclerView), leftPosition).findViewById(R.id.tv_item_category).performClick();
        View section = child(classify.findViewById(R.id.classify_right_recyclerView), 0);
        RecyclerView subjects = section.findViewById(R.id.item_classify_recyclerView);
        // The subject list is opened only while hidden, so a section that is already open is not
        // clicked again.
        if (subjects.getVisibility() != View.VISIBLE) {
            section.findViewById(R.id.rl_classify_second).performClick();
        }
        child(subjects, 0).performClick();
    }

    @Test
    public void firstLoginPicksASubjectAndLandsOnHomeShowingIt() throws Exception {
        signIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent().putExtra("from", "isClassify")).setup().get();
        // Left category 1 leads to subject 201, as the header and server checks below confirm.
        pick(classify, 1);
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With from=isClassify the picker starts MainActivity and finishes itself.
        assertTrue(classify.isFinishing());

        // MainActivity is built from the exact intent the picker sent, as the system would start
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.waitFor(() -> ECONOMICS.equals(text(main, R.id.tv_headerEdit_title)));
        assertEquals(201, serverSubject());
        // Home then loads its notice text and a two-page banner, and hides the video tab for 201.
        TestSupport.waitFor(() -> text(main, R.id.tv1).contains("模拟考试已更新"));
        ViewPager banner = main.findViewById(R.id.home_bgaBanner);
        TestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        TestSupport.waitFor(() -> main.findViewById(R.id.rb_menu_service).getVisibility() == View.INVISIBLE); // 201: no videos
    }

    @Test
    public void aSectionOpenedInOneCategoryDoesNotOpenTheNextCategorysSection() throws Exception {
        signIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent().putExtra("from", "isClassify")).setup().get();
        RecyclerView right = classify.findViewById(R.id.classify_right_recyclerView);
        // Opens the first section under category 0 and then switches to category 1. The view now
        // at position 0 must show its subject list GONE, so the open state is not carried over to
        // the new category's section.
        child(classify.findViewById(R.id.classify_left_recyclerView), 0).findViewById(R.id.tv_item_category).performClick();
        View section = child(right, 0);
        section.findViewById(R.id.rl_classify_second).performClick();
        assertEquals(View.VISIBLE, section.findViewById(R.id.item_classify_recyclerView).getVisibility());
        child(classify.findViewById(R.id.classify_left_recyclerView), 1).findViewById(R.id.tv_item_category).performClick();
        TestSupport.advance(20);
        assertEquals(View.GONE, child(right, 0).findViewById(R.id.item_classify_recyclerView).getVisibility());
    }

    @Test
    public void homeChangesTheSubject() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.tv_headerEdit_Edit).performClick();
        // The Edit header starts the picker for a result, tagged with from=chooseClassify.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("chooseClassify", request.intent.getStringExtra("from"));

        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, request.intent).setup().get();
        pick(classify, 1);
        assertTrue(classify.isFinishing());
        // The picker's result code and intent are handed back to MainActivity as the system would
        // deliver them, after which Home must show subject 201.
        shadowOf(main).receiveResult(request.intent, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        TestSupport.waitFor(() -> ECONOMICS.equals(text(main, R.id.tv_headerEdit_title)));
        assertEquals(201, serverSubject());
    }

    @Test
    public void theTabsSwitch() throws Exception {
        signIn();
        MainActivity main = openMain();
        FragmentManager fragments = main.getSupportFragmentManager();

        // Tabs hide fragments rather than remove them: every tag is still found and the tab left
        // behind reports isHidden. The info tab's pager has three pages.
        main.findViewById(R.id.rb_main_bbs).performClick();
        TestSupport.advance(20);
        assertTrue(fragments.findFragmentByTag("InfosFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("HomeFragment").isHidden());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.info_viewPager)).getAdapter().getCount());

        main.findViewById(R.id.rb_main_friends).performClick();
        TestSupport.advance(20);
        assertTrue(fragments.findFragmentByTag("MineFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("InfosFragment").isHidden());

        main.findViewById(R.id.rb_main_home).performClick();
        TestSupport.advance(20);
        assertTrue(fragments.findFragmentByTag("HomeFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("MineFragment").isHidden());
    }

    @Test
    public void aSubjectNotActivatedShowsTheTrialNotice() throws Exception {
        signIn();
        MainActivity main = openMain();
        // Waiting for the video tab means Home has loaded subject 101 before the bank is tapped.
        TestSupport.waitFor(() -> main.findViewById(R.id.rb_menu_service).getVisibility() == View.VISIBLE); // 101 has videos
        main.findViewById(R.id.rb_menu_tiku).performClick();
        // For a subject not yet activated, tapping the bank shows the notice. Continue then starts
        // the exercise screen for subject 101.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("您还未激活题库", ((TextView) notice.findViewById(R.id.tv_user_notice)).getText().toString());
        notice.findViewById(R.id.tv_continue).performClick();
        Intent trial = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionsExerciseActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals(101, trial.getIntExtra("ClassifyID", 0));

        TestSupport.advance(20);
        main.findViewById(R.id.rb_menu_tiku).performClick();
        // A second tap shows a fresh dialog. The buy-code button closes it and starts
        // ActivateActivity.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_buy_codekey).performClick();
        assertFalse(again.isShowing());
        assertEquals(ActivateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentsSensitiveWordsAreMaskedWithTheDownloadedList() throws Exception {
        // Storage permissions are granted before Main opens, and the filter is polled until the
        // word list is in effect. The listed word 傻瓜笨蛋 becomes one asterisk per character, four in
        // all, and text without listed words stays unchanged.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn();
        openMain();
        BB_AbWordFilter filter = new BB_AbWordFilter();
        TestSupport.waitFor(() -> "你是****吗".equals(filter.filter_jk_info2("你是傻瓜笨蛋吗")));
        assertEquals("好好学习", filter.filter_jk_info2("好好学习"));
    }
}
