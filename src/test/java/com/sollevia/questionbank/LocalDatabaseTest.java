/*
 * Checks the per-user local database that DaoManager opens under a phone-number file name, on
 * Robolectric's in-memory application. Each test writes rows through the static DAO helpers or the
 * session and calls clear() on the session. It then reads them back through the queries under
 * test, so the values checked come from stored columns and not from the objects just written.
 * Setup opens the database and teardown closes it around each test.
 */
package com.sollevia.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.bean.SearchHistory;
import com.sollevia.questionbank.dao.ASheetDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's local database, opened as login does: downloaded questions, answer sheets, search history. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Before
    public void openUserDatabase() {
        // The application is handed over before init, which opens the file named after the user's
        // phone number.
        DaoManager.setApplication(RuntimeEnvironment.getApplication());
        DaoManager.init("13800000000.db");
    }

    @After
    public void closeUserDatabase() {
        // Closing after every test keeps one test's open database from being reused by the next.
        DaoManager.close();
    }

    /**
     * Builds a Question as a chapter download would: Gson fills the bean from the JSON, then the
     * course id and the "exercise" source, which the JSON lacks, are set by hand. For example,
     * downloaded("{\"key\":\"7-1\",...}", 7) gives key 7-1 in course 7.
     */
    private static Question downloaded(String json, long courseId) {
        Question question = new Gson().fromJson(json, Question.class);
        question.setCourseId(courseId);
        question.setFrom("exercise");
        return question;
    }

    @Test
    public void downloadedChapterReadsBackByCourseId() {
        // Three questions over two courses, written as 7-1, 8-1, 7-2, so the course-7 query has to
        // skip the course-8 row between them.
        com.sollevia.questionbank.dao.QuestionDao.insertOrReplace(downloaded("{\"key\":\"7-1\",\"qid\":1,\"type\":\"one\","
                + "\"title\":\"Q1\",\"A\":\"a\",\"answer\":[\"B\"],\"analysis\":[\"first, then\",\"second\"],"
                + "\"title_img\":[],\"A_img\":[\"/a.png\",\"/b.png\"]}", 7));
        com.sollevia.questionbank.dao.QuestionDao.insertOrReplace(downloaded("{\"key\":\"8-1\",\"qid\":3,\"type\":\"one\"}", 8));
        com.sollevia.questionbank.dao.QuestionDao.insertOrReplace(downloaded("{\"key\":\"7-2\",\"qid\":2,\"type\":\"question\","
                + "\"answer\":[\"A\",\"C\"]}", 7));
        // Dropping cached entities makes the list fields below survive conversion to and from
        // their stored columns.
        BaseApplication.getDaoInstance().clear();

        List<Question> questions = com.sollevia.questionbank.dao.QuestionDao.queryByBuilder(7);
        assertEquals(2, questions.size());
        Question first = questions.get(0);
        assertEquals("7-1", first.getKey());
        assertEquals(Arrays.asList("B"), first.getAnswer());
        // "first, then" holds a comma, so this also checks that a comma inside one item does not
        // split it in two.
        assertEquals(Arrays.asList("first, then", "second"), first.getAnalysis());
        // Image lists go through ArrayStringConverter: an empty and a two-item list round-trip.
        assertEquals(0, first.getTitle_img().size());
        assertEquals(Arrays.asList("/a.png", "/b.png"), first.getA_img());
        // all_img is absent from the JSON and still reads back as an empty list.
        assertEquals(0, first.getAll_img().size());
        assertEquals(Arrays.asList("A", "C"), questions.get(1).getAnswer());
        // The course-8 row is found by its key alone and carries qid 3.
        assertEquals(3, com.sollevia.questionbank.dao.QuestionDao.querySingleByKey("8-1").getQid());

        com.sollevia.questionbank.dao.QuestionDao.deleteInTx(questions);
        // After the two fetched rows are deleted, course 7 has nothing left.
        assertTrue(com.sollevia.questionbank.dao.QuestionDao.queryByBuilder(7).isEmpty());
    }

    @Test
    public void answerSheetWrittenAndReadBackByCourse() {
        List<AnswerSheet> rows = new ArrayList<>();
        // 7-2 is inserted before 7-1, yet the course query must return 7-1 first, so the result
        // order does not follow insertion. The fifth argument is the position that is read back as
        // 2.
        rows.add(new AnswerSheet("7-2", 2, "question", 7, 2, false, false, null, 1, 0, 0, 0, 0, 0, 0));
        rows.add(new AnswerSheet("7-1", 1, "one", 7, 1, false, false, null, 1, 0, 0, 0, 0, 0, 0));
        rows.add(new AnswerSheet("8-1", 3, "one", 8, 1, false, false, null, 1, 0, 0, 0, 0, 0, 0));
        ASheetDao.insertOrReplaceInTx(rows);

        // The row is read back by key, marked answered and right with "A,C", and then written back
        // with updateUser. The clear that follows makes the next read come from the database.
        AnswerSheet picked = ASheetDao.queryAnswerSheetByQKey("7-2");
        picked.setAStatus(1);
        picked.setCStatus(1);
        picked.setAnswer("A,C");
        picked.setIsAnswer(true);
        picked.setIsRight(true);
        ASheetDao.updateUser(picked);
        BaseApplication.getDaoInstance().clear();

        List<AnswerSheet> sheets = ASheetDao.queryAnswerSheetByCourseId(7);
        assertEquals(2, sheets.size());
        assertEquals("7-1", sheets.get(0).getQkey());
        AnswerSheet second = sheets.get(1);
        assertEquals(2, second.getPosition());
        assertEquals("A,C", second.getAnswer());
        assertTrue(second.getIsAnswer() && second.getIsRight() && second.getCStatus() == 1);
        // queryAll has no course filter, so the course-8 row brings the count to three.
        assertEquals(3, ASheetDao.queryAll().size());
    }

    @Test
    public void searchHistoryInsertListClear() {
        DaoSession session = BaseApplication.getDaoInstance();
        // The same name is inserted twice and both rows stay, so the table keeps duplicates.
        for (String name : new String[]{"药理", "药理"}) {
            SearchHistory history = new SearchHistory();
            history.setSearchName(name);
            session.insert(history);
        }
        List<SearchHistory> histories = session.loadAll(SearchHistory.class);
        assertEquals(2, histories.size());
        assertEquals("药理", histories.get(1).getSearchName());

        // deleteAll empties the table, and loadAll then returns an empty list.
        session.deleteAll(SearchHistory.class);
        assertTrue(session.loadAll(SearchHistory.class).isEmpty());
    }
}
