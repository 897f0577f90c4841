package com.sollevia.questionbank.dao;

import com.sollevia.questionbank.AnswerSheetDao;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.AnswerSheet;

import java.util.List;

/**
 * Static access to the user's answer sheets (root AnswerSheetDao) for the answering screens.
 */
public class ASheetDao {

    private static AnswerSheetDao dao() {
        return BaseApplication.getDaoInstance().getAnswerSheetDao();
    }

    /** The course's rows in position order; empty when there are none. */
    public static List<AnswerSheet> queryAnswerSheetByCourseId(long courseId) {
        return dao().queryBuilder()
                .where(AnswerSheetDao.Properties.CourseId.eq(courseId))
                .orderAsc(AnswerSheetDao.Properties.Position)
                .list();
    }

    /** The row of one question key, or null. */
    public static AnswerSheet queryAnswerSheetByQKey(String qkey) {
        return dao().queryBuilder().where(AnswerSheetDao.Properties.Qkey.eq(qkey)).unique();
    }

    public static void updateUser(AnswerSheet answerSheet) {
        dao().update(answerSheet);
    }

    public static void insertOrReplaceInTx(List<AnswerSheet> answerSheets) {
        dao().insertOrReplaceInTx(answerSheets);
    }

    public static List<AnswerSheet> queryAll() {
        return dao().loadAll();
    }
}
