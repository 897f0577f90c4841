/*
 * Groups the seven table DAOs that work on one Database. The constructor copies each table's
 * DaoConfig from the map, gives the copy an identity scope of the requested type, creates the DAO
 * on it and registers it under its entity class. clear empties all seven scopes. The getters hand
 * out the same DAO instances for the whole life of the session.
 */
package com.sollevia.questionbank;

import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.MockExam;
import com.sollevia.questionbank.bean.PastExamPapers;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.bean.QuestionBank;
import com.sollevia.questionbank.bean.SearchHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig answerSheetDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig mockExamDaoConfig;
    private final DaoConfig pastExamPapersDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig questionBankDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final AnswerSheetDao answerSheetDao;
    private final CourseDao courseDao;
    private final MockExamDao mockExamDao;
    private final PastExamPapersDao pastExamPapersDao;
    private final QuestionDao questionDao;
    private final QuestionBankDao questionBankDao;
    private final SearchHistoryDao searchHistoryDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes; a missing one makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope, and cached entities
        // are not shared with other sessions built from the same map.
        answerSheetDaoConfig = daoConfigMap.get(AnswerSheetDao.class).clone();
        answerSheetDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        mockExamDaoConfig = daoConfigMap.get(MockExamDao.class).clone();
        mockExamDaoConfig.initIdentityScope(type);

        pastExamPapersDaoConfig = daoConfigMap.get(PastExamPapersDao.class).clone();
        pastExamPapersDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        questionBankDaoConfig = daoConfigMap.get(QuestionBankDao.class).clone();
        questionBankDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // Each DAO is created only after its config has its identity scope set, because the DAO is
        // built on that config.
        answerSheetDao = new AnswerSheetDao(answerSheetDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        mockExamDao = new MockExamDao(mockExamDaoConfig, this);
        pastExamPapersDao = new PastExamPapersDao(pastExamPapersDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        questionBankDao = new QuestionBankDao(questionBankDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the generic entity methods of
        // AbstractDaoSession can find the right DAO from an object's class.
        registerDao(AnswerSheet.class, answerSheetDao);
        registerDao(Course.class, courseDao);
        registerDao(MockExam.class, mockExamDao);
        registerDao(PastExamPapers.class, pastExamPapersDao);
        registerDao(Question.class, questionDao);
        registerDao(QuestionBank.class, questionBankDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Empties the cached entities of every table, so objects loaded afterwards are read again from
     * the database rather than served from the cache; the rows themselves are not touched.
     */
    public void clear() {
        answerSheetDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        mockExamDaoConfig.clearIdentityScope();
        pastExamPapersDaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
        questionBankDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public AnswerSheetDao getAnswerSheetDao() {
        return answerSheetDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public MockExamDao getMockExamDao() {
        return mockExamDao;
    }

    public PastExamPapersDao getPastExamPapersDao() {
        return pastExamPapersDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public QuestionBankDao getQuestionBankDao() {
        return questionBankDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
