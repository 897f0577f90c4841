package com.sollevia.questionbank.dao;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.Course;

import java.util.List;

/**
 * Static access to the downloaded chapters (root CourseDao, named in full here because this class
 * has the same simple name).
 */
public class CourseDao {

    private static com.sollevia.questionbank.CourseDao dao() {
        return BaseApplication.getDaoInstance().getCourseDao();
    }

    /** The chapters stored under one bank; empty when there are none. */
    public static List<Course> queryByBuilder(long bankId) {
        return dao().queryBuilder()
                .where(com.sollevia.questionbank.CourseDao.Properties.BankId.eq(bankId))
                .list();
    }

    public static void insertOrReplace(Course course) {
        dao().insertOrReplace(course);
    }

    public static void insertOrReplaceInTx(List<Course> courses) {
        dao().insertOrReplaceInTx(courses);
    }
}
