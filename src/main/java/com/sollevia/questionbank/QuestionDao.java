/*
 * Stores and loads Question objects as rows of the QUESTION table through greenDAO's AbstractDao
 * base class, keyed by a text KEY column. createTable and dropTable manage the table. On write,
 * the base class hands an entity to bindValues, which fills the statement's 34 parameters in
 * column order. On read, readEntity builds a new entity, or refills an existing one, from a cursor
 * starting at a given column offset. List-valued fields pass through per-field converter instances
 * that turn them into one TEXT value and back, and the column order must stay the same in
 * Properties, the CREATE statement, the bind indices and the cursor indices.
 */
package com.sollevia.questionbank;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.dao.convert.ArrayStringConverter;
import com.sollevia.questionbank.dao.convert.StringConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION".
*/
public class QuestionDao extends AbstractDao<Question, String> {

    /**
     * Table name for the base DAO; it must match the name in createTable and dropTable, which
     * spell it out as literal text instead of reading this constant.
     */
    public static final String TABLENAME = "QUESTION";

    /**
     * Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. The cursor column read is offset plus
         * that ordinal, and the statement parameter bound is the ordinal plus one, so Key is
         * cursor column offset+0 and parameter 1. The true argument marks Key as the only
         * primary-key property.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Qid = new Property(1, int.class, "qid", false, "QID");
        public final static Property Title_img = new Property(2, String.class, "title_img", false, "TITLE_IMG");
        /**
         * The SQL column name here is lowercase title, unlike every other column, and it matches
         * the text in createTable; queries built through this Property use that name.
         */
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        /**
         * Ordinals 4 to 8 are plain nullable TEXT columns, stored and read as given, without a
         * converter.
         */
        public final static Property A = new Property(4, String.class, "A", false, "A");
        public final static Property B = new Property(5, String.class, "B", false, "B");
        public final static Property C = new Property(6, String.class, "C", false, "C");
        public final static Property D = new Property(7, String.class, "D", false, "D");
        public final static Property E = new Property(8, String.class, "E", false, "E");
        /**
         * The image properties are declared with String.class, the TEXT form that bindValues
         * writes once their ArrayList<String> value has gone through its converter.
         */
        public final static Property A_img = new Property(9, String.class, "A_img", false, "A_IMG");
        public final static Property B_img = new Property(10, String.class, "B_img", false, "B_IMG");
        public final static Property C_img = new Property(11, String.class, "C_img", false, "C_IMG");
        public final static Property D_img = new Property(12, String.class, "D_img", false, "D_IMG");
        public final static Property E_img = new Property(13, String.class, "E_img", false, "E_IMG");
        public final static Property All_img = new Property(14, String.class, "all_img", false, "ALL_IMG");
        public final static Property Sites = new Property(15, String.class, "sites", false, "SITES");
        public final static Property Analysis = new Property(16, String.class, "analysis", false, "ANALYSIS");
        public final static Property Analysis_img = new Property(17, String.class, "analysis_img", false, "ANALYSIS_IMG");
        public final static Property Answer_img = new Property(18, String.class, "answer_img", false, "ANSWER_IMG");
        public final static Property Answer = new Property(19, String.class, "answer", false, "ANSWER");
        public final static Property Type = new Property(20, String.class, "type", false, "TYPE");
        /**
         * _title is a separate column from title: title holds a plain string, while _title holds a
         * List<String> encoded by a StringConverter.
         */
        public final static Property _title = new Property(21, String.class, "_title", false, "_TITLE");
        /**
         * Declared long to match the INTEGER NOT NULL column and the getLong read in readEntity;
         * the other int properties are read with getInt.
         */
        public final static Property Update_time = new Property(22, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Is_free = new Property(23, int.class, "is_free", false, "IS_FREE");
        public final static Property Cid = new Property(24, int.class, "cid", false, "CID");
        public final static Property Pid = new Property(25, int.class, "pid", false, "PID");
        public final static Property Status = new Property(26, int.class, "status", false, "STATUS");
        public final static Property Num = new Property(27, int.class, "num", false, "NUM");
        public final static Property Mark = new Property(28, int.class, "mark", false, "MARK");
        public final static Property Id = new Property(29, int.class, "id", false, "ID");
        public final static Property Wid = new Property(30, int.class, "wid", false, "WID");
        /**
         * The camel-case field name maps to the underscored column COURSE_ID; like update_time, it
         * is a long.
         */
        public final static Property CourseId = new Property(31, long.class, "courseId", false, "COURSE_ID");
        /**
         * The column is named FROM, an SQL keyword; createTable puts every identifier in double
         * quotes, which lets that name stand as a column there.
         */
        public final static Property From = new Property(32, String.class, "from", false, "FROM");
        /**
         * Last property: ordinal 33 is cursor column offset+33 and statement parameter 34.
         */
        public final static Property MType = new Property(33, int.class, "mType", false, "M_TYPE");
    }

    /**
     * Each list field has its own converter instance: ArrayStringConverter for the
     * ArrayList<String> fields and StringConverter for the List<String> fields analysis, answer
     * and _title. bindValues and both readEntity methods use the same instance for a given column,
     * so each column is encoded and decoded by one converter class.
     */
    private final ArrayStringConverter title_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter A_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter B_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter C_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter D_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter E_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter all_imgConverter = new ArrayStringConverter();
    /**
     * A StringConverter rather than an ArrayStringConverter, matching the List<String> type that
     * getAnalysis returns.
     */
    private final StringConverter analysisConverter = new StringConverter();
    private final ArrayStringConverter analysis_imgConverter = new ArrayStringConverter();
    private final ArrayStringConverter answer_imgConverter = new ArrayStringConverter();
    private final StringConverter answerConverter = new StringConverter();
    private final StringConverter _titleConverter = new StringConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public QuestionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a DaoConfig and hands the DaoSession to the base class along with it.
     */
    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor indices that readEntity uses, and each trailing
        // comment gives the ordinal. Primitive fields become INTEGER NOT NULL, object fields
        // become nullable TEXT, and KEY is a TEXT primary key declared NOT NULL, so a row without
        // a key is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"QID\" INTEGER NOT NULL ," + // 1: qid
                "\"TITLE_IMG\" TEXT," + // 2: title_img
                "\"title\" TEXT," + // 3: title
                "\"A\" TEXT," + // 4: A
                "\"B\" TEXT," + // 5: B
                "\"C\" TEXT," + // 6: C
                "\"D\" TEXT," + // 7: D
                "\"E\" TEXT," + // 8: E
                "\"A_IMG\" TEXT," + // 9: A_img
                "\"B_IMG\" TEXT," + // 10: B_img
                "\"C_IMG\" TEXT," + // 11: C_img
                "\"D_IMG\" TEXT," + // 12: D_img
                "\"E_IMG\" TEXT," + // 13: E_img
                "\"ALL_IMG\" TEXT," + // 14: all_img
                "\"SITES\" TEXT," + // 15: sites
                "\"ANALYSIS\" TEXT," + // 16: analysis
                "\"ANALYSIS_IMG\" TEXT," + // 17: analysis_img
                "\"ANSWER_IMG\" TEXT," + // 18: answer_img
                "\"ANSWER\" TEXT," + // 19: answer
                "\"TYPE\" TEXT," + // 20: type
                "\"_TITLE\" TEXT," + // 21: _title
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 22: update_time
                "\"IS_FREE\" INTEGER NOT NULL ," + // 23: is_free
                "\"CID\" INTEGER NOT NULL ," + // 24: cid
                "\"PID\" INTEGER NOT NULL ," + // 25: pid
                "\"STATUS\" INTEGER NOT NULL ," + // 26: status
                "\"NUM\" INTEGER NOT NULL ," + // 27: num
                "\"MARK\" INTEGER NOT NULL ," + // 28: mark
                "\"ID\" INTEGER NOT NULL ," + // 29: id
                "\"WID\" INTEGER NOT NULL ," + // 30: wid
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 31: courseId
                "\"FROM\" TEXT," + // 32: from
                "\"M_TYPE\" INTEGER NOT NULL );"); // 33: mType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error; without
        // it, SQLite raises one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement from the entity, where parameter n holds ordinal n-1. For example, qid
     * (ordinal 1) goes to parameter 2 and mType (ordinal 33) to parameter 34.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Question entity) {
        // Clearing first resets every parameter to NULL. The null branches below only skip
        // binding, so on a reused statement a null field would otherwise keep the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key rejects, so a key
        // must be set before the entity is inserted.
        if (key != null) {
            stmt.bindString(1, key);
        }
        // Primitive fields are bound without a check, their int values widened to long for
        // bindLong, matching the NOT NULL columns.
        stmt.bindLong(2, entity.getQid());
 
        ArrayList<String> title_img = entity.getTitle_img();
        if (title_img != null) {
            // The list goes through its converter to one TEXT value; a null list never reaches the
            // converter and stays NULL.
            stmt.bindString(3, title_imgConverter.convertToDatabaseValue(title_img));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        // A to E are bound as plain strings at parameters 5 to 9, each left NULL when its getter
        // returns null.
        String A = entity.getA();
        if (A != null) {
            stmt.bindString(5, A);
        }
 
        String B = entity.getB();
        if (B != null) {
            stmt.bindString(6, B);
        }
 
        String C = entity.getC();
        if (C != null) {
            stmt.bindString(7, C);
        }
 
        String D = entity.getD();
        if (D != null) {
            stmt.bindString(8, D);
        }
 
        String E = entity.getE();
        if (E != null) {
            stmt.bindString(9, E);
        }
 
        ArrayList<String> A_img = entity.getA_img();
        if (A_img != null) {
            stmt.bindString(10, A_imgConverter.convertToDatabaseValue(A_img));
        }
 
        ArrayList<String> B_img = entity.getB_img();
        if (B_img != null) {
            stmt.bindString(11, B_imgConverter.convertToDatabaseValue(B_img));
        }
 
        ArrayList<String> C_img = entity.getC_img();
        if (C_img != null) {
            stmt.bindString(12, C_imgConverter.convertToDatabaseValue(C_img));
        }
 
        ArrayList<String> D_img = entity.getD_img();
        if (D_img != null) {
            stmt.bindString(13, D_imgConverter.convertToDatabaseValue(D_img));
        }
 
        ArrayList<String> E_img = entity.getE_img();
        if (E_img != null) {
            stmt.bindString(14, E_imgConverter.convertToDatabaseValue(E_img));
        }
 
        ArrayList<String> all_img = entity.getAll_img();
        if (all_img != null) {
            stmt.bindString(15, all_imgConverter.convertToDatabaseValue(all_img));
        }
 
        String sites = entity.getSites();
        if (sites != null) {
            stmt.bindString(16, sites);
        }
 
        List<String> analysis = entity.getAnalysis();
        if (analysis != null) {
            // analysis is typed List<String> rather than ArrayList<String>, so it uses a
            // StringConverter; readEntity decodes it with the same instance.
            stmt.bindString(17, analysisConverter.convertToDatabaseValue(analysis));
        }
 
        ArrayList<String> analysis_img = entity.getAnalysis_img();
        if (analysis_img != null) {
            stmt.bindString(18, analysis_imgConverter.convertToDatabaseValue(analysis_img));
        }
 
        ArrayList<String> answer_img = entity.getAnswer_img();
        if (answer_img != null) {
            stmt.bindString(19, answer_imgConverter.convertToDatabaseValue(answer_img));
        }
 
        List<String> answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(20, answerConverter.convertToDatabaseValue(answer));
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(21, type);
        }
 
        List<String> _title = entity.get_title();
        if (_title != null) {
            // _title, unlike title, is a list and is stored in encoded form at parameter 22.
            stmt.bindString(22, _titleConverter.convertToDatabaseValue(_title));
        }
        // Parameters 23 to 32 are the numeric block, bound for every entity in the same order as
        // ordinals 22 to 31.
        stmt.bindLong(23, entity.getUpdate_time());
        stmt.bindLong(24, entity.getIs_free());
        stmt.bindLong(25, entity.getCid());
        stmt.bindLong(26, entity.getPid());
        stmt.bindLong(27, entity.getStatus());
        stmt.bindLong(28, entity.getNum());
        stmt.bindLong(29, entity.getMark());
        stmt.bindLong(30, entity.getId());
        stmt.bindLong(31, entity.getWid());
        stmt.bindLong(32, entity.getCourseId());
 
        String from = entity.getFrom();
        if (from != null) {
            // from is nullable like the other object fields and sits between two numeric
            // parameters, at 33.
            stmt.bindString(33, from);
        }
        // The last parameter, 34, holds mType, the last column.
        stmt.bindLong(34, entity.getMType());
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement; the
     * two bodies must change together, or the two write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Question entity) {
        // Resets every parameter to NULL, for the same reason as in the other overload.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getQid());
 
        ArrayList<String> title_img = entity.getTitle_img();
        if (title_img != null) {
            stmt.bindString(3, title_imgConverter.convertToDatabaseValue(title_img));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String A = entity.getA();
        if (A != null) {
            stmt.bindString(5, A);
        }
 
        String B = entity.getB();
        if (B != null) {
            stmt.bindString(6, B);
        }
 
        String C = entity.getC();
        if (C != null) {
            stmt.bindString(7, C);
        }
 
        String D = entity.getD();
        if (D != null) {
            stmt.bindString(8, D);
        }
 
        String E = entity.getE();
        if (E != null) {
            stmt.bindString(9, E);
        }
 
        ArrayList<String> A_img = entity.getA_img();
        if (A_img != null) {
            stmt.bindString(10, A_imgConverter.convertToDatabaseValue(A_img));
        }
 
        ArrayList<String> B_img = entity.getB_img();
        if (B_img != null) {
            stmt.bindString(11, B_imgConverter.convertToDatabaseValue(B_img));
        }
 
        ArrayList<String> C_img = entity.getC_img();
        if (C_img != null) {
            stmt.bindString(12, C_imgConverter.convertToDatabaseValue(C_img));
        }
 
        ArrayList<String> D_img = entity.getD_img();
        if (D_img != null) {
            stmt.bindString(13, D_imgConverter.convertToDatabaseValue(D_img));
        }
 
        ArrayList<String> E_img = entity.getE_img();
        if (E_img != null) {
            stmt.bindString(14, E_imgConverter.convertToDatabaseValue(E_img));
        }
 
        ArrayList<String> all_img = entity.getAll_img();
        if (all_img != null) {
            stmt.bindString(15, all_imgConverter.convertToDatabaseValue(all_img));
        }
 
        String sites = entity.getSites();
        if (sites != null) {
            stmt.bindString(16, sites);
        }
 
        List<String> analysis = entity.getAnalysis();
        if (analysis != null) {
            stmt.bindString(17, analysisConverter.convertToDatabaseValue(analysis));
        }
 
        ArrayList<String> analysis_img = entity.getAnalysis_img();
        if (analysis_img != null) {
            stmt.bindString(18, analysis_imgConverter.convertToDatabaseValue(analysis_img));
        }
 
        ArrayList<String> answer_img = entity.getAnswer_img();
        if (answer_img != null) {
            stmt.bindString(19, answer_imgConverter.convertToDatabaseValue(answer_img));
        }
 
        List<String> answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(20, answerConverter.convertToDatabaseValue(answer));
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(21, type);
        }
 
        List<String> _title = entity.get_title();
        if (_title != null) {
            stmt.bindString(22, _titleConverter.convertToDatabaseValue(_title));
        }
        stmt.bindLong(23, entity.getUpdate_time());
        stmt.bindLong(24, entity.getIs_free());
        stmt.bindLong(25, entity.getCid());
        stmt.bindLong(26, entity.getPid());
        stmt.bindLong(27, entity.getStatus());
        stmt.bindLong(28, entity.getNum());
        stmt.bindLong(29, entity.getMark());
        stmt.bindLong(30, entity.getId());
        stmt.bindLong(31, entity.getWid());
        stmt.bindLong(32, entity.getCourseId());
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(33, from);
        }
        // mType ends the binding here as well, at parameter 34.
        stmt.bindLong(34, entity.getMType());
    }

    /**
     * Reads only the primary key, from the first of this entity's columns; offset is where those
     * columns start in the cursor, and it is nonzero when other columns come before them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Question readEntity(Cursor cursor, int offset) {
        // Builds a new entity through a constructor whose argument order must follow the column
        // order. With offset 0, key comes from cursor column 0 and mType from column 33; with
        // offset 5 they come from columns 5 and 38. Nullable columns are checked with isNull, so
        // NULL becomes a Java null instead of reaching a converter, while NOT NULL numeric columns
        // are read directly.
        Question entity = new Question( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1), // qid
            cursor.isNull(offset + 2) ? null : title_imgConverter.convertToEntityProperty(cursor.getString(offset + 2)), // title_img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // A
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // B
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // C
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // D
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // E
            cursor.isNull(offset + 9) ? null : A_imgConverter.convertToEntityProperty(cursor.getString(offset + 9)), // A_img
            cursor.isNull(offset + 10) ? null : B_imgConverter.convertToEntityProperty(cursor.getString(offset + 10)), // B_img
            cursor.isNull(offset + 11) ? null : C_imgConverter.convertToEntityProperty(cursor.getString(offset + 11)), // C_img
            cursor.isNull(offset + 12) ? null : D_imgConverter.convertToEntityProperty(cursor.getString(offset + 12)), // D_img
            cursor.isNull(offset + 13) ? null : E_imgConverter.convertToEntityProperty(cursor.getString(offset + 13)), // E_img
            cursor.isNull(offset + 14) ? null : all_imgConverter.convertToEntityProperty(cursor.getString(offset + 14)), // all_img
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sites
            cursor.isNull(offset + 16) ? null : analysisConverter.convertToEntityProperty(cursor.getString(offset + 16)), // analysis
            cursor.isNull(offset + 17) ? null : analysis_imgConverter.convertToEntityProperty(cursor.getString(offset + 17)), // analysis_img
            cursor.isNull(offset + 18) ? null : answer_imgConverter.convertToEntityProperty(cursor.getString(offset + 18)), // answer_img
            cursor.isNull(offset + 19) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 19)), // answer
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // type
            cursor.isNull(offset + 21) ? null : _titleConverter.convertToEntityProperty(cursor.getString(offset + 21)), // _title
            cursor.getLong(offset + 22), // update_time
            cursor.getInt(offset + 23), // is_free
            cursor.getInt(offset + 24), // cid
            cursor.getInt(offset + 25), // pid
            cursor.getInt(offset + 26), // status
            cursor.getInt(offset + 27), // num
            cursor.getInt(offset + 28), // mark
            cursor.getInt(offset + 29), // id
            cursor.getInt(offset + 30), // wid
            cursor.getLong(offset + 31), // courseId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // from
            cursor.getInt(offset + 33) // mType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Question entity, int offset) {
        // Refills an existing entity in place. All 34 setters are called, so every field is
        // overwritten, nulls included, and nothing from the entity's earlier state remains.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQid(cursor.getInt(offset + 1));
        // A NULL column sets the list field to null, not to an empty list; the converter only sees
        // non-null text.
        entity.setTitle_img(cursor.isNull(offset + 2) ? null : title_imgConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setA(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setB(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setC(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setD(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setA_img(cursor.isNull(offset + 9) ? null : A_imgConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setB_img(cursor.isNull(offset + 10) ? null : B_imgConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setC_img(cursor.isNull(offset + 11) ? null : C_imgConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setD_img(cursor.isNull(offset + 12) ? null : D_imgConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setE_img(cursor.isNull(offset + 13) ? null : E_imgConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setAll_img(cursor.isNull(offset + 14) ? null : all_imgConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setSites(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAnalysis(cursor.isNull(offset + 16) ? null : analysisConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setAnalysis_img(cursor.isNull(offset + 17) ? null : analysis_imgConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setAnswer_img(cursor.isNull(offset + 18) ? null : answer_imgConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setAnswer(cursor.isNull(offset + 19) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.set_title(cursor.isNull(offset + 21) ? null : _titleConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        // update_time and courseId use getLong to match their long fields, and the other numeric
        // columns use getInt.
        entity.setUpdate_time(cursor.getLong(offset + 22));
        entity.setIs_free(cursor.getInt(offset + 23));
        entity.setCid(cursor.getInt(offset + 24));
        entity.setPid(cursor.getInt(offset + 25));
        entity.setStatus(cursor.getInt(offset + 26));
        entity.setNum(cursor.getInt(offset + 27));
        entity.setMark(cursor.getInt(offset + 28));
        entity.setId(cursor.getInt(offset + 29));
        entity.setWid(cursor.getInt(offset + 30));
        entity.setCourseId(cursor.getLong(offset + 31));
        entity.setFrom(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // mType is the final column; leaving out a setter here would let that field keep its old
        // value when a cached entity is refreshed.
        entity.setMType(cursor.getInt(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Question entity, long rowId) {
        // The key is the TEXT KEY column, not the SQLite rowid, so the rowId returned by the
        // insert is ignored and the entity's own key is returned unchanged.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Question entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Question entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException;
        // an entity whose key is unset reports false.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports a constant true to the base DAO for this entity type.
        return true;
    }
    
}
