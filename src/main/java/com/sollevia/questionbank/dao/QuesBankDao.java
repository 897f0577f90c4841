package com.sollevia.questionbank.dao;

import com.sollevia.questionbank.QuestionBankDao;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.QuestionBank;

import java.util.List;

/**
 * Static access to the downloaded question banks (root QuestionBankDao).
 */
public class QuesBankDao {

    private static QuestionBankDao dao() {
        return BaseApplication.getDaoInstance().getQuestionBankDao();
    }

    /** Every stored bank; empty when there are none. */
    public static List<QuestionBank> queryAll() {
        return dao().loadAll();
    }

    public static void insertQuestionBank(QuestionBank questionBank) {
        dao().insertOrReplace(questionBank);
    }

    public static void insertOrReplaceInTx(List<QuestionBank> questionBanks) {
        dao().insertOrReplaceInTx(questionBanks);
    }
}
