package com.sollevia.questionbank.dao;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.Question;

import java.util.List;

/**
 * Static access to the downloaded questions (root QuestionDao, named in full here because this
 * class has the same simple name).
 */
public class QuestionDao {

    private static com.sollevia.questionbank.QuestionDao dao() {
        return BaseApplication.getDaoInstance().getQuestionDao();
    }

    public static void insertOrReplace(Question question) {
        dao().insertOrReplace(question);
    }

    /** The questions downloaded for one course, in the order they were stored. */
    public static List<Question> queryByBuilder(long courseId) {
        return dao().queryBuilder()
                .where(com.sollevia.questionbank.QuestionDao.Properties.CourseId.eq(courseId))
                .list();
    }

    public static void deleteInTx(List<Question> questions) {
        dao().deleteInTx(questions);
    }

    /** The question with this key, or null. */
    public static Question querySingleByKey(String key) {
        return dao().queryBuilder().where(com.sollevia.questionbank.QuestionDao.Properties.Key.eq(key)).unique();
    }
}
