/*
 * Exercises the review screens under Robolectric: the wrong-question drill, collected questions,
 * notes, comments, error reports and the figures of the consolidation screen. Each test first
 * creates its own user through signInAfterAWrongAnswer, which registers a fresh phone number,
 * signs in, picks subject 101 and posts a marking that leaves two wrong questions and one right
 * one, so tests share no server state. The helper post adds that user's token and phone to every
 * request, while open, page and tap move through the screens the taps start. Before each test
 * ButterKnife clicks are re-enabled, and after each test the database is closed.
 */
package com.sollevia.questionbank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.modules.home.consolidate.CollectionTopicsActivity;
import com.sollevia.questionbank.modules.home.consolidate.ConsolidateActivity;
import com.sollevia.questionbank.modules.home.consolidate.NotesActivity;
import com.sollevia.questionbank.modules.home.consolidate.NotesDetailsActivity;
import com.sollevia.questionbank.modules.home.fragment.ConsolidateFragment;
import com.sollevia.questionbank.modules.home.questions.AddNotesActivity;
import com.sollevia.questionbank.modules.home.questions.AnswerFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wrong-question drill and collected questions, statistics, notes, comments and error reports. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /**
     * Static counter mixed into the generated numbers, so two users made in the same second still
     * differ.
     */
    private static int numbers;
    /**
     * phone and token are set by signInAfterAWrongAnswer and added to every request made through
     * post.
     */
    private String phone;
    private String token;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** ButterKnife's click debouncer is static: a click left pending by an earlier test would swallow the next. */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so setBoolean takes a null target; getDeclaredField together with
        // setAccessible reaches it even though it is not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeDatabase() {
        DaoManager.close();
    }

    /** A new user with subject 101 who answered questions 1 and 3 of course 110101 wrongly and 5 rightly. */
    private void signInAfterAWrongAnswer() {
        // (seconds × 100 + counter) mod 100000000 keeps the last six digits of the seconds
        // followed by two counter digits: seconds ending 654321 with counter 3 give 65432103, so
        // the phone is 13765432103; %08d pads smaller values with zeros.
        phone = String.format("137%08d", (System.currentTimeMillis() / 1000 * 100 + numbers++) % 100000000);
        TestSupport.register(phone, "secret1");
        token = TestSupport.signIn(phone, "secret1");
        // Subject 101 for this user; openConsolidation later asks for the same subject id.
        post("/index/select", "id", "101");
        // The answer field is a JSON array of qid, type and select; questions 1 and 3 come back as
        // the drill's two entries.
        post("/record/mark", "cid", "110101", "sign", "0",
                "answer", "[{\"qid\":1,\"type\":\"one\",\"select\":\"B\"},{\"qid\":3,\"type\":\"question\",\"select\":\"A\"},"
                        + "{\"qid\":5,\"type\":\"judge\",\"select\":\"B\"}]");
    }

    private JsonObject post(String path, String... keysAndValues) {
        // Four extra slots hold token and phone ahead of the caller's pairs; keysAndValues must
        // alternate key and value, so its length should be even.
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "token";
        all[1] = token;
        all[2] = "phone";
        all[3] = phone;
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return TestSupport.post(path, all);
    }

    private static <A extends Activity> A open(Activity from, Class<A> screen) {
        // Reads the next start request recorded on the given activity, so from has to be the
        // screen that made the tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(View view) {
        // A view without a click listener returns false and fails the test here.
        assertTrue(view.performClick());
        TestSupport.advance(10);
    }

    /** The view of the first question page showing the given title, once it is there. */
    private static View page(FragmentActivity screen, String title) {
        // A one-element array lets the polling lambda hand back the view it found, since captured
        // locals must stay effectively final.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                View view = fragment.getView();
                // Every fragment with a view is assumed to have tv_question_title; contentEquals
                // compares its shown text with title.
                if (view != null && title.contentEquals(((TextView) view.findViewById(R.id.tv_question_title)).getText())) {
                    found[0] = view;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private CollectionTopicsActivity openDrill() {
        // from Error_Exercise with TYPE 4 opens the wrong-question drill; the component is set by
        // package and class name, as the intent is built without a context.
        Intent intent = new Intent().putExtra("from", "Error_Exercise").putExtra("title", "错题强化").putExtra("TYPE", 4);
        return Robolectric.buildActivity(CollectionTopicsActivity.class,
                intent.setClassName("com.sollevia.questionbank", CollectionTopicsActivity.class.getName())).setup().get();
    }

    private ConsolidateActivity openConsolidation() {
        ClassifyRight subject = new ClassifyRight();
        // gid 101 matches the subject picked at sign-in, so the screen shows this user's figures
        // for it.
        subject.setGid(101);
        return Robolectric.buildActivity(ConsolidateActivity.class, new Intent().putExtra("Classify", subject)
                .putExtra("TYPE", 5).setClassName("com.sollevia.questionbank", ConsolidateActivity.class.getName())).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rightlyAnsweredWrongQuestionIsRemovedFromTheDrill() {
        signInAfterAWrongAnswer();
        CollectionTopicsActivity drill = openDrill();
        // The page titled here is question 1, marked wrong with B at sign-in.
        View question = page(drill, "下列属于药物剂型的是");
        TestSupport.waitFor(() -> "2".equals(text(drill, R.id.tv_questions_total)));
        // Taking back a pick clears the own answer shown.
        TextView myAnswer = question.findViewById(R.id.tv_analysis_my_answer);
        tap(question.findViewById(R.id.ll_option_b));
        assertEquals("B", myAnswer.getText().toString());
        tap(question.findViewById(R.id.ll_option_b));
        assertEquals("", myAnswer.getText().toString());
        tap(question.findViewById(R.id.ll_option_a));
        // A second of clock passes before the dialog brought up by the right answer is read.
        TestSupport.advance(1000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("已做对，是否移除该题？", ((TextView) offer.findViewById(R.id.Tv_title)).getText().toString());
        // Confirming removes question 1: the drill total falls to 1 and the server's wrong list
        // keeps only question 3.
        tap(offer.findViewById(R.id.tv_buy_codekey));
        TestSupport.waitFor(() -> "1".equals(text(drill, R.id.tv_questions_total)));
        JsonArray wrong = post("/record/wrong").getAsJsonArray("data");
        assertEquals(1, wrong.size());
        assertEquals(3, wrong.get(0).getAsJsonObject().get("qid").getAsInt());
    }

    @Test
    public void deletingTheLastQuestionOfTheDrillShowsTheOneLeft() {
        signInAfterAWrongAnswer();
        CollectionTopicsActivity drill = openDrill();
        page(drill, "下列属于药物剂型的是");
        TestSupport.waitFor(() -> "2".equals(text(drill, R.id.tv_questions_total)));
        ((ViewPager) drill.findViewById(R.id.collection_ViewPager)).setCurrentItem(1, false);
        TestSupport.advance(10);
        assertEquals("2/", text(drill, R.id.tv_questions_currentPos));
        // ll_collection_delete removes the shown question from the drill.
        tap(drill.findViewById(R.id.ll_collection_delete));
        TestSupport.waitFor(() -> "1".equals(text(drill, R.id.tv_questions_total)));
        assertEquals("1/", text(drill, R.id.tv_questions_currentPos));
        // The pages of the old list are gone from the fragment manager.
        int pages = 0;
        for (Fragment fragment : drill.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConsolidateFragment) pages++;
        }
        assertEquals(1, pages);
    }

    @Test
    public void collectedQuestionIsListedUntilUncollected() {
        signInAfterAWrongAnswer();
        CollectionTopicsActivity drill = openDrill();
        page(drill, "下列属于药物剂型的是");
        // Collects question 1 from the drill; the filled icon icon_collect_p is then polled for.
        tap(drill.findViewById(R.id.ll_collection));
        ImageView icon = drill.findViewById(R.id.iv_collection);
        TestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_p);

        ConsolidateActivity consolidation = openConsolidation();
        // rl_collection_topics makes the consolidation screen start the collected list, another
        // CollectionTopicsActivity.
        tap(consolidation.findViewById(R.id.rl_collection_topics));
        CollectionTopicsActivity collection = open(consolidation, CollectionTopicsActivity.class);
        // The collect toggle is hidden in this list; ll_collection_delete removes a question from
        // it instead.
        assertEquals(View.GONE, collection.findViewById(R.id.ll_collection).getVisibility());
        page(collection, "下列属于药物剂型的是");
        TestSupport.waitFor(() -> "1".equals(text(collection, R.id.tv_questions_total)));
        tap(collection.findViewById(R.id.ll_collection_delete));
        TestSupport.waitFor(() -> "0".equals(text(collection, R.id.tv_questions_total)));
        // Deleting from the collected list uncollects on the server too, which leaves this user's
        // list empty.
        assertEquals(0, post("/record/collectList").getAsJsonArray("data").size());
    }

    private static AddNotesActivity writeNote(Activity from, String content) {
        // The tap made before this call must have started the note editor from the screen passed
        // in.
        AddNotesActivity editor = open(from, AddNotesActivity.class);
        ((EditText) editor.findViewById(R.id.et_notes)).setText(content);
        tap(editor.findViewById(R.id.tv_save_notes));
        TestSupport.waitFor(editor::isFinishing);
        // The editor finishes with AddNoteCode 1 and hands the saved text back in NoteContent.
        assertEquals(1, shadowOf(editor).getResultIntent().getIntExtra("AddNoteCode", 0));
        assertEquals(content, shadowOf(editor).getResultIntent().getStringExtra("NoteContent"));
        return editor;
    }

    private NotesActivity openNotesList() {
        ConsolidateActivity consolidation = openConsolidation();
        tap(consolidation.findViewById(R.id.rl_notes));
        NotesActivity notes = open(consolidation, NotesActivity.class);
        RecyclerView list = notes.findViewById(R.id.notes_recycler);
        // Waits for exactly one row, the only note this user has.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        return notes;
    }

    @Test
    public void noteAddedFromAQuestionIsListedAndEdited() {
        signInAfterAWrongAnswer();
        CollectionTopicsActivity drill = openDrill();
        tap(page(drill, "下列属于药物剂型的是").findViewById(R.id.tv_add_notes));
        // Started from a question page, the editor gets questionId, so a new note is made.
        assertTrue(writeNote(drill, "片剂是剂型").getIntent().hasExtra("questionId"));

        NotesActivity notes = openNotesList();
        View row = ((RecyclerView) notes.findViewById(R.id.notes_recycler)).getChildAt(0);
        assertEquals("1、下列属于药物剂型的是", ((TextView) row.findViewById(R.id.tv_notes_title)).getText().toString());
        assertEquals("片剂是剂型", ((TextView) row.findViewById(R.id.tv_note_note)).getText().toString());

        tap(row);
        NotesDetailsActivity details = open(notes, NotesDetailsActivity.class);
        tap(page(details, "下列属于药物剂型的是").findViewById(R.id.tv_add_notes));
        // Started from the note details, the editor carries noteId instead, and saving edits that
        // note: the list still has one row, now holding the new text.
        assertTrue(writeNote(details, "片剂、胶囊剂都是剂型").getIntent().hasExtra("noteId"));
        View edited = ((RecyclerView) openNotesList().findViewById(R.id.notes_recycler)).getChildAt(0);
        assertEquals("片剂、胶囊剂都是剂型", ((TextView) edited.findViewById(R.id.tv_note_note)).getText().toString());
    }

    @Test
    public void postedCommentIsListed() {
        signInAfterAWrongAnswer();
        CollectionTopicsActivity drill = openDrill();
        View question = page(drill, "下列属于药物剂型的是");
        tap(question.findViewById(R.id.tv_comment));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The phone makes the text unique to this run, so the last server entry can be matched to
        // it.
        String comment = "评论" + phone;
        ((EditText) popup.findViewById(R.id.et_comment)).setText(comment);
        tap(popup.findViewById(R.id.btn_publish));
        RecyclerView comments = question.findViewById(R.id.comment_recyclerView);
        // The question's comment list fills only after publishing, so it is polled.
        TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
        JsonArray listed = post("/record/getComment", "type", "one", "qid", "1").getAsJsonArray("data");
        // The screen lists as many comments as the server returns for question 1 of type one, and
        // the new comment is the last of them.
        assertEquals(listed.size(), comments.getAdapter().getItemCount());
        assertEquals(comment, listed.get(listed.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void errorReportIsAccepted() {
        signInAfterAWrongAnswer();
        CollectionTopicsActivity drill = openDrill();
        // ll_collection_feedback starts the error report screen from the drill.
        tap(drill.findViewById(R.id.ll_collection_feedback));
        AnswerFeedbackActivity report = open(drill, AnswerFeedbackActivity.class);
        ((EditText) report.findViewById(R.id.et_feedback_content)).setText("选项有误");
        tap(report.findViewById(R.id.tv_feedback_commit));
        // Submitting finishes the screen; the toast is read after that.
        TestSupport.waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statisticsShowTheServerFigures() {
        signInAfterAWrongAnswer();
        // The figures are fetched first, so the screen is compared with whatever the server counts
        // for this user.
        JsonObject figures = post("/record/practice").getAsJsonObject("data");
        ConsolidateActivity consolidation = openConsolidation();
        // The screen text is polled until the right count arrives; the other labels are then read
        // once.
        TestSupport.waitFor(() -> text(consolidation, R.id.tv_right).equals("答对" + figures.get("right").getAsInt() + "题"));
        assertEquals("答错" + figures.get("wrong").getAsInt() + "题", text(consolidation, R.id.tv_error));
        assertEquals("未做" + figures.get("done").getAsInt() + "题", text(consolidation, R.id.tv_undone));
        PieChart chart = consolidation.findViewById(R.id.consolid_piechart);
        // Entry index 1 of the chart's data set carries the wrong count, compared with zero
        // tolerance.
        assertEquals(figures.get("wrong").getAsFloat(), chart.getData().getDataSet().getEntries().get(1).getY(), 0f);
    }
}
