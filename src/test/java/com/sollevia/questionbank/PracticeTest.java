/*
 * Runs the practice screens under Robolectric: a chapter answered online through to its graded
 * report, a chapter downloaded and then answered with no network, a mock exam that hands itself in
 * when its timer ends and stops timing once it is left, and the grading of each question type as
 * stored in the local answer sheet. Before each test the seed user signs in with raw HTTP posts
 * and picks subject 101, and the session and a per-user database are set up the way the login
 * screen leaves them. The helpers open whatever screen the last tap started, switch question pages
 * and read answer-sheet rows by question key.
 */
package com.sollevia.questionbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.dao.ASheetDao;
import com.sollevia.questionbank.modules.home.AnswerActivity;
import com.sollevia.questionbank.modules.home.answer.AnswerSheetActivity;
import com.sollevia.questionbank.modules.home.fragment.AnswerFragment;
import com.sollevia.questionbank.modules.home.questions.ErrorReportActivity;
import com.sollevia.questionbank.modules.home.questions.ExerciseNextActivity;
import com.sollevia.questionbank.modules.home.questions.QuestionsExerciseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice of a chapter (online and downloaded), mock exam with its timed hand-in, and the grading of each question type. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Seed user's number; it also names the local database file opened in signIn.
     */
    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** Signs the seed user in through the stand-in, keeps the session as the login screen does and picks subject 101. */
    @Before
    public void signIn() throws Exception {
        // The login reply's data.token authorizes the subject choice and is then stored under the
        // key the app reads.
        String token = post("/login/login", "phone=" + PHONE + "&password=123456").getAsJsonObject("data").get("token").getAsString();
        // Demanding code 1 here makes a refused subject choice fail the setup instead of some
        // later screen.
        assertEquals(1, post("/index/select", "token=" + token + "&phone=" + PHONE + "&id=101").get("code").getAsInt());
        BaseApplication.getSharedPreferences().putString("mobile", PHONE);
        BaseApplication.getSharedPreferences().putString("token", token);
        // The database manager is given the application before init, and init opens a file named
        // after the phone, so answer-sheet rows land in this user's database.
        DaoManager.setApplication(RuntimeEnvironment.getApplication());
        DaoManager.init(PHONE + ".db");
    }

    @After
    public void closeDatabase() {
        DaoManager.close();
    }

    @Test
    public void practiseChapterAnswerSheetAndScore() {
        // ClassifyID repeats the subject 101 picked in signIn.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionsExerciseActivity.class)
                .putExtra("ClassifyID", 101).putExtra("from", "exercise").putExtra("TYPE", 1);
        // Each tapRow acts on the screen started by the tap before it, so the course list, the
        // chapter list and the questions are reached in that order.
        tapRow(Robolectric.buildActivity(QuestionsExerciseActivity.class, start).setup().get(), R.id.rv_exercise_recycler);
        tapRow(open(ExerciseNextActivity.class), R.id.exercise_next_recycler);
        // Waits until the chapter's six questions are loaded before any page is touched.
        AnswerActivity answer = openQuestions(6);

        AnswerFragment single = page(answer, 0);
        tap(single, R.id.ll_option_a);
        // A single-choice pick shows the analysis at once, here with the right answer letter A.
        assertEquals("A", text(single.getView(), R.id.tv_analysis_right_answers));
        assertEquals(View.VISIBLE, single.getView().findViewById(R.id.ll_answer_analysis).getVisibility());
        AnswerFragment multiple = page(answer, 1);
        tap(multiple, R.id.ll_option_a);
        // Picking A then C leaves this question wrong: the sheet below counts the single choice as
        // right and this one as the only error.
        tap(multiple, R.id.ll_option_c);

        tap(answer, R.id.ll_answer_keys);
        AnswerSheetActivity sheet = open(AnswerSheetActivity.class);
        // 1 + 1 + 4 covers all six questions, so the first figure counts only the right answer,
        // and the two answered questions are split between it and the error count.
        assertEquals("1", text(sheet, R.id.tv_already_answer));
        assertEquals("1", text(sheet, R.id.tv_error_answer));
        assertEquals("4", text(sheet, R.id.tv_donenot_answer));

        // Committing opens the report, whose score shows up later and is therefore polled.
        tap(sheet, R.id.btn_answer_commit);
        ErrorReportActivity report = open(ErrorReportActivity.class);
        TestSupport.waitFor(() -> text(report, R.id.tv_mark_grade).equals("总得分：17.0"));
        // Both answered questions count as completed, the wrong one among them.
        assertEquals("已完成：2", text(report, R.id.tv_already_size));
        assertEquals("1", text(report, R.id.tv_error_answer));
    }

    @Test
    public void downloadedChapterIsAnsweredOffline() {
        // Bank 1101 in exercise mode lists two chapters; the first is downloaded before the device
        // goes offline.
        ExerciseNextActivity chapters = openBank(1101L, "exercise", 1);
        RecyclerView rows = chapters.findViewById(R.id.exercise_next_recycler);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.tv_course_download).performClick();
        // The download icon opens a confirmation dialog whose tv_download starts the download; the
        // toast marks its end.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
        TestSupport.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the six questions below have to
        // come from the downloaded copy.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows.getChildAt(0).performClick();
        AnswerActivity answer = open(AnswerActivity.class);
        assertEquals("6", text(answer, R.id.tv_questions_total));
        AnswerFragment judge = page(answer, 3);
        tap(judge, R.id.ll_option_b);
        // The true/false page at index 3 is graded and stored offline as it is online: B, right
        // and answered.
        assertSheet(judge, true, true, "B");
    }

    @Test
    public void mockExamHandsItselfInWhenTimeRunsOut() {
        // Bank 1103 with practice_test and TYPE 3; tapping its first row brings up a dialog, and
        // tv_kaoShi chooses the timed exam.
        tapRow(openBank(1103L, "practice_test", 3), R.id.exercise_next_recycler);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_kaoShi).performClick();
        AnswerActivity exam = openQuestions(2);
        // Only the timed exam shows the submit timer bar.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_submit_timer).getVisibility());

        // A single-choice pick in a test moves on by itself, here to the last question.
        tap(page(exam, 0), R.id.ll_option_a);
        // The pick was made on page 0 of two, so the automatic move lands on index 1.
        assertEquals(1, ((ViewPager) exam.findViewById(R.id.answer_ViewPager)).getCurrentItem());

        // 31 s of clock run the countdown out; the exam then shows 00:00 and starts the answer
        // sheet by itself, titled as a mock exam.
        TestSupport.advance(31000);
        assertEquals("00:00", text(exam, R.id.tv_count_down));
        AnswerSheetActivity sheet = open(AnswerSheetActivity.class);
        assertEquals("模拟考试", text(sheet, R.id.tv_mode_title));
        tap(sheet, R.id.btn_answer_commit);
        ErrorReportActivity report = open(ErrorReportActivity.class);
        // Score of the hand-in made by the timer, with only the first of the two questions picked.
        TestSupport.waitFor(() -> text(report, R.id.tv_mark_grade).equals("总得分：50.0"));
    }

    @Test
    public void leavingAMockExamEndsItsCountdown() {
        tapRow(openBank(1103L, "practice_test", 3), R.id.exercise_next_recycler);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_kaoShi).performClick();
        // A controller is kept instead of the activity, so the test can take the exam through
        // pause, stop and destroy after leaving.
        ActivityController<AnswerActivity> exam = Robolectric.buildActivity(AnswerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestSupport.waitFor(() -> "2".equals(text(exam.get(), R.id.tv_questions_total)));
        // The back arrow asks for confirmation while answering is under way; confirming finishes
        // the screen.
        tap(exam.get(), R.id.iv_header_left);
        assertEquals("答题中，确认退出吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.common_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick();
        assertTrue(exam.get().isFinishing());
        // Finishing only marks the activity; the lifecycle is run by hand so that its teardown
        // runs as it would on a device.
        exam.pause().stop().destroy();

        // The same 31 s that hand in a running exam now start no screen, which shows the countdown
        // ended along with the screen.
        TestSupport.advance(31000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void gradingRulesOfEachQuestionType() {
        // Course 110101, opened directly in exercise mode, holds six questions in the page order
        // the checks below use: single, multiple, indefinite, true/false, short answer and
        // fill-in.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("CourseId", 110101L).putExtra("TITLE", "第一章").putExtra("mode", "mode_exercise").putExtra("TYPE", 1);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, start).setup().get();
        TestSupport.waitFor(() -> "6".equals(text(answer, R.id.tv_questions_total)));

        // Single choice (A): one pick at a time; tapping the pick again takes it back.
        AnswerFragment single = page(answer, 0);
        tap(single, R.id.ll_option_b);
        assertSheet(single, false, true, "B");
        tap(single, R.id.ll_option_a);
        assertSheet(single, true, true, "A");
        tap(single, R.id.ll_option_a);
        // The row remains after the pick is taken back, but it is marked neither right nor
        // answered and its answer is empty.
        assertSheet(single, false, false, "");

        // Multiple choice (A,C,E): right only with exactly the right letters.
        AnswerFragment multiple = page(answer, 1);
        tap(multiple, R.id.ll_option_a);
        tap(multiple, R.id.ll_option_c);
        assertSheet(multiple, false, true, "A,C");
        tap(multiple, R.id.ll_option_e);
        assertSheet(multiple, true, true, "A,C,E");
        tap(multiple, R.id.ll_option_b);
        // Picks are stored in tap order; a fourth letter beyond A, C and E makes the question
        // wrong, though it stays answered.
        assertSheet(multiple, false, true, "A,C,E,B");

        // Indefinite (A,B,D): any order of picking.
        AnswerFragment indefinite = page(answer, 2);
        tap(indefinite, R.id.ll_option_d);
        tap(indefinite, R.id.ll_option_b);
        tap(indefinite, R.id.ll_option_a);
        // Stored as D,B,A in tap order yet graded right, so the letters are compared regardless of
        // order.
        assertSheet(indefinite, true, true, "D,B,A");

        // True/false (B): a new pick replaces the old one.
        AnswerFragment judge = page(answer, 3);
        tap(judge, R.id.ll_option_a);
        assertSheet(judge, false, true, "A");
        tap(judge, R.id.ll_option_b);
        assertSheet(judge, true, true, "B");

        // Short answer and fill-in count as answered and right once seen.
        assertSheet(page(answer, 4), true, true, "A");
        // These pages are only shown through page(), never tapped, yet each row holds answer A.
        assertSheet(page(answer, 5), true, true, "A");
    }

    /**
     * Builds a bank's chapter list directly; bankId, from and TYPE choose the bank and the mode.
     */
    private static ExerciseNextActivity openBank(long bankId, String from, int type) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExerciseNextActivity.class)
                .putExtra("BANK_ID", bankId).putExtra("title", "题库").putExtra("from", from).putExtra("TYPE", type);
        return Robolectric.buildActivity(ExerciseNextActivity.class, start).setup().get();
    }

    /**
     * Takes the latest start request of the application, checks that it targets the expected
     * screen and builds that screen from it; the request is consumed, so each call sees the next
     * one.
     */
    private static <A extends Activity> A open(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static AnswerActivity openQuestions(int count) {
        AnswerActivity answer = open(AnswerActivity.class);
        // count is compared as text with the total shown in the header.
        TestSupport.waitFor(() -> String.valueOf(count).equals(text(answer, R.id.tv_questions_total)));
        return answer;
    }

    /** Taps the first row of the list once the server's rows are shown. */
    private static void tapRow(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
    }

    /** Shows page index and returns its fragment, the one visible to the user. */
    private static AnswerFragment page(AnswerActivity answer, int index) {
        ((ViewPager) answer.findViewById(R.id.answer_ViewPager)).setCurrentItem(index, false);
        // A 10 ms step lets the pager attach the page and update the visibility hints before they
        // are read.
        TestSupport.advance(10);
        for (Fragment fragment : answer.getSupportFragmentManager().getFragments()) {
            // ViewPager keeps neighbouring pages created as well, so the visible hint picks out
            // the shown page; the view check skips pages whose view is not created.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return (AnswerFragment) fragment;
            }
        }
        throw new AssertionError("no visible page " + index);
    }

    private static void tap(Activity screen, int id) {
        // performClick returns false when the view has no click listener, so a tap on an inert
        // view fails the test.
        assertTrue(screen.findViewById(id).performClick());
        TestSupport.advance(10);
    }

    private static void tap(Fragment page, int id) {
        assertTrue(page.getView().findViewById(id).performClick());
        TestSupport.advance(10);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertSheet(AnswerFragment page, boolean right, boolean answered, String answer) {
        // The row is looked up by the shown question's key in the local database opened in signIn.
        AnswerSheet sheet = ASheetDao.queryAnswerSheetByQKey(page.getQuestion().getKey());
        assertEquals(right, sheet.isRight());
        assertEquals(answered, sheet.isAnswer());
        assertEquals(answer, sheet.getAnswer());
    }

    private static JsonObject post(String path, String form) throws Exception {
        // Posts to TestSupport.server().baseUrl() through a plain HttpURLConnection, outside the
        // app's own networking.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.server().baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        // The form string is written as given, so callers must pass values already in form-encoded
        // shape.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For an HTTP error status getInputStream throws and fails the caller; otherwise the body
        // is parsed as one JSON object.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
