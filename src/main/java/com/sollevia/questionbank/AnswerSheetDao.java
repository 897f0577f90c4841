/*
 * Maps AnswerSheet objects to rows of the ANSWER_SHEET table and back, keyed by the text column
 * QKEY. createTable and dropTable manage the schema. The two bindValues overloads copy an entity
 * into statement parameters, and readKey and both readEntity methods rebuild keys and objects from
 * a cursor. One column sequence ties them together: a field at Properties ordinal n is column n in
 * createTable, bind index n+1, and cursor offset+n. A column added or moved must therefore change
 * all four places together.
 */
package com.sollevia.questionbank;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollevia.questionbank.bean.AnswerSheet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String because the primary key is the QKEY text column, not the SQLite row id.
 */
public class AnswerSheetDao extends AbstractDao<AnswerSheet, String> {
    public static final String TABLENAME = "ANSWER_SHEET";

    public AnswerSheetDao(DaoConfig config) {
        super(config);
    }

    public AnswerSheetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and can run on a
     * database that already has the table; with false, a second call fails with an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the key, only QTYPE and ANSWER accept NULL, matching the two nullable strings in
        // bindValues; every other column is NOT NULL, matching the primitive getters bound
        // unconditionally. An entity with a null qkey leaves parameter 1 unbound, so the insert
        // breaks the NOT NULL primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER_SHEET\" (" +
                "\"QKEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: qkey
                "\"QID\" INTEGER NOT NULL ," + // 1: qid
                "\"QTYPE\" TEXT," + // 2: qtype
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 3: courseId
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"IS_RIGHT\" INTEGER NOT NULL ," + // 5: isRight
                "\"IS_ANSWER\" INTEGER NOT NULL ," + // 6: isAnswer
                "\"ANSWER\" TEXT," + // 7: answer
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"ASTATUS\" INTEGER NOT NULL ," + // 9: AStatus
                "\"BSTATUS\" INTEGER NOT NULL ," + // 10: BStatus
                "\"CSTATUS\" INTEGER NOT NULL ," + // 11: CStatus
                "\"DSTATUS\" INTEGER NOT NULL ," + // 12: DStatus
                "\"ESTATUS\" INTEGER NOT NULL ," + // 13: EStatus
                "\"TEST\" INTEGER NOT NULL );"); // 14: Test
    }

    /**
     * ifExists true adds IF EXISTS, so dropping a table that is absent is not an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER_SHEET\"";
        db.execSQL(sql);
    }

    /**
     * Statements are reused across entities, so clearBindings first resets every parameter to
     * NULL; a null qtype or answer is then written as NULL rather than the value left by the
     * previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerSheet entity) {
        stmt.clearBindings();

        String qkey = entity.getQkey();
        if (qkey != null) {
            stmt.bindString(1, qkey);
        }
        stmt.bindLong(2, entity.getQid());

        String qtype = entity.getQtype();
        if (qtype != null) {
            stmt.bindString(3, qtype);
        }
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getPosition());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(6, entity.getIsRight() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsAnswer() ? 1L: 0L);

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(8, answer);
        }
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getAStatus());
        stmt.bindLong(11, entity.getBStatus());
        stmt.bindLong(12, entity.getCStatus());
        stmt.bindLong(13, entity.getDStatus());
        stmt.bindLong(14, entity.getEStatus());
        stmt.bindLong(15, entity.getTest());
    }

    /**
     * Same bindings for a raw Android SQLiteStatement; its indexes and order must stay identical
     * to the DatabaseStatement overload, or the two paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerSheet entity) {
        stmt.clearBindings();

        String qkey = entity.getQkey();
        if (qkey != null) {
            stmt.bindString(1, qkey);
        }
        stmt.bindLong(2, entity.getQid());

        String qtype = entity.getQtype();
        if (qtype != null) {
            stmt.bindString(3, qtype);
        }
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getIsRight() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsAnswer() ? 1L: 0L);

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(8, answer);
        }
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getAStatus());
        stmt.bindLong(11, entity.getBStatus());
        stmt.bindLong(12, entity.getCStatus());
        stmt.bindLong(13, entity.getDStatus());
        stmt.bindLong(14, entity.getEStatus());
        stmt.bindLong(15, entity.getTest());
    }

    /**
     * Returns null when the key column is NULL, otherwise the qkey text at offset, the entity's
     * first column within the cursor row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new AnswerSheet through the 15-argument constructor, whose parameter order must
     * match the column order. With offset 3, for example, qkey is read from cursor column 3 and
     * Test from column 17, so the entity can be read from a row that begins with other columns.
     */
    @Override
    public AnswerSheet readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull first so SQL NULL becomes Java null, and
        // the two flag columns are read as shorts and compared with zero.
        AnswerSheet entity = new AnswerSheet( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // qkey
                cursor.getInt(offset + 1), // qid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // qtype
                cursor.getLong(offset + 3), // courseId
                cursor.getInt(offset + 4), // position
                cursor.getShort(offset + 5) != 0, // isRight
                cursor.getShort(offset + 6) != 0, // isAnswer
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // answer
                cursor.getInt(offset + 8), // type
                cursor.getInt(offset + 9), // AStatus
                cursor.getInt(offset + 10), // BStatus
                cursor.getInt(offset + 11), // CStatus
                cursor.getInt(offset + 12), // DStatus
                cursor.getInt(offset + 13), // EStatus
                cursor.getInt(offset + 14) // Test
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing AnswerSheet from the same column layout, so a held
     * instance is reloaded in place instead of being replaced.
     */
    @Override
    public void readEntity(Cursor cursor, AnswerSheet entity, int offset) {
        entity.setQkey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQid(cursor.getInt(offset + 1));
        entity.setQtype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.getLong(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setIsRight(cursor.getShort(offset + 5) != 0);
        entity.setIsAnswer(cursor.getShort(offset + 6) != 0);
        entity.setAnswer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setAStatus(cursor.getInt(offset + 9));
        entity.setBStatus(cursor.getInt(offset + 10));
        entity.setCStatus(cursor.getInt(offset + 11));
        entity.setDStatus(cursor.getInt(offset + 12));
        entity.setEStatus(cursor.getInt(offset + 13));
        entity.setTest(cursor.getInt(offset + 14));
     }
    
    /**
     * The key is the qkey text already on the entity, so the rowId SQLite assigned is ignored and
     * the entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(AnswerSheet entity, long rowId) {
        return entity.getQkey();
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(AnswerSheet entity) {
        if(entity != null) {
            return entity.getQkey();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity directly, so it needs a non-null entity; it reports
     * false when qkey has not been set.
     */
    @Override
    public boolean hasKey(AnswerSheet entity) {
        return entity.getQkey() != null;
    }

    /**
     * Returning true tells the base class that AnswerSheet has setters, which the three-argument
     * readEntity relies on to update an instance in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name.
     * The ordinals are the offsets readEntity adds and one less than the bind indexes: CourseId is
     * ordinal 3, bound at 4 and read at offset+3. Query code can use these constants to build
     * conditions on columns.
     */
    public static class Properties {
        /**
         * Qkey is the only property flagged as the primary key.
         */
        public static final Property Qkey = new Property(0, String.class, "qkey", true, "QKEY");
        public static final Property Qid = new Property(1, int.class, "qid", false, "QID");
        public static final Property Qtype = new Property(2, String.class, "qtype", false, "QTYPE");
        public static final Property CourseId = new Property(3, long.class, "courseId", false, "COURSE_ID");
        public static final Property Position = new Property(4, int.class, "position", false, "POSITION");
        public static final Property IsRight = new Property(5, boolean.class, "isRight", false, "IS_RIGHT");
        public static final Property IsAnswer = new Property(6, boolean.class, "isAnswer", false, "IS_ANSWER");
        public static final Property Answer = new Property(7, String.class, "answer", false, "ANSWER");
        public static final Property Type = new Property(8, int.class, "type", false, "TYPE");
        public static final Property AStatus = new Property(9, int.class, "AStatus", false, "ASTATUS");
        public static final Property BStatus = new Property(10, int.class, "BStatus", false, "BSTATUS");
        public static final Property CStatus = new Property(11, int.class, "CStatus", false, "CSTATUS");
        public static final Property DStatus = new Property(12, int.class, "DStatus", false, "DSTATUS");
        public static final Property EStatus = new Property(13, int.class, "EStatus", false, "ESTATUS");
        public static final Property Test = new Property(14, int.class, "Test", false, "TEST");
    }
    
}
