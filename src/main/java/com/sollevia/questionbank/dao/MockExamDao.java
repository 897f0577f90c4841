package com.sollevia.questionbank.dao;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.MockExam;

import java.util.List;

/**
 * Static access to the stored mock-exam banks (root MockExamDao, named in full here because this
 * class has the same simple name).
 */
public class MockExamDao {

    private static com.sollevia.questionbank.MockExamDao dao() {
        return BaseApplication.getDaoInstance().getMockExamDao();
    }

    public static List<MockExam> queryAll() {
        return dao().loadAll();
    }

    public static void insertOrReplace(MockExam mockExam) {
        dao().insertOrReplace(mockExam);
    }
}
