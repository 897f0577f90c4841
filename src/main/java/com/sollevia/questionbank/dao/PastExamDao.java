/*
 * Both methods fetch the DAO from the shared session in BaseApplication on every call rather than
 * keeping one, so this class holds no state.
 */
package com.sollevia.questionbank.dao;

import com.sollevia.questionbank.PastExamPapersDao;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.PastExamPapers;

import java.util.List;

/**
 * Static access to the stored past-paper banks (root PastExamPapersDao).
 */
public class PastExamDao {

    private static PastExamPapersDao dao() {
        return BaseApplication.getDaoInstance().getPastExamPapersDao();
    }

    public static List<PastExamPapers> queryAll() {
        return dao().loadAll();
    }

    /**
     * greenDAO's insertOrReplace overwrites a stored row with the same key instead of failing on a
     * duplicate.
     */
    public static void insertOrReplace(PastExamPapers pastExamPapers) {
        dao().insertOrReplace(pastExamPapers);
    }
}
