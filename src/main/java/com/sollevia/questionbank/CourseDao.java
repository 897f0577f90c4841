/*
 * Maps Course objects to the COURSE table, whose primary key column _id holds the gid value. The
 * schema methods create or drop the table, and bindValues copies a Course into statement
 * parameters. readKey and readEntity rebuild the key and objects from a cursor. A field at
 * Properties ordinal n is bound at index n+1 and read at cursor offset+n, so column order, binds,
 * reads and Properties must change together.
 */
package com.sollevia.questionbank;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollevia.questionbank.bean.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key is Long because _id is an INTEGER PRIMARY KEY, which SQLite treats as the table's row
 * id.
 */
public class CourseDao extends AbstractDao<Course, Long> {
    public static final String TABLENAME = "COURSE";

    public CourseDao(DaoConfig config) {
        super(config);
    }

    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Every identifier is double-quoted, which matters for the FROM column: FROM is an SQL keyword
     * and would break the statement unquoted. Only GOODS_NAME and FROM accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: gid
                "\"GOODS_NAME\" TEXT," + // 1: goods_name
                "\"SIGN\" INTEGER NOT NULL ," + // 2: sign
                "\"NUM\" INTEGER NOT NULL ," + // 3: num
                "\"TEST_TIME\" INTEGER NOT NULL ," + // 4: testTime
                "\"BANK_ID\" INTEGER NOT NULL ," + // 5: bankId
                "\"FROM\" TEXT," + // 6: from
                "\"MYTYPE\" INTEGER NOT NULL ," + // 7: mytype
                "\"QID\" INTEGER NOT NULL ," + // 8: qid
                "\"TYPE\" INTEGER NOT NULL );"); // 9: type
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"";
        db.execSQL(sql);
    }

    /**
     * gid is a primitive long and is bound every time, so an insert writes the entity's own gid
     * into _id instead of letting SQLite choose one. Clearing bindings first makes a null
     * goods_name or from become NULL, not a value left from the previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGid());

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
        stmt.bindLong(3, entity.getSign());
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getTestTime());
        stmt.bindLong(6, entity.getBankId());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(7, from);
        }
        stmt.bindLong(8, entity.getMytype());
        stmt.bindLong(9, entity.getQid());
        stmt.bindLong(10, entity.getType());
    }

    /**
     * Same bindings for a raw SQLiteStatement; they must stay in step with the DatabaseStatement
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGid());

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
        stmt.bindLong(3, entity.getSign());
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getTestTime());
        stmt.bindLong(6, entity.getBankId());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(7, from);
        }
        stmt.bindLong(8, entity.getMytype());
        stmt.bindLong(9, entity.getQid());
        stmt.bindLong(10, entity.getType());
    }

    /**
     * Reads _id as a long without a null check; the column is declared NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Calls the ten-argument Course constructor in column order. Only the two text columns go
     * through isNull, so NULL stays null. testTime, bankId and qid are read as long, and the other
     * numbers as int.
     */
    @Override
    public Course readEntity(Cursor cursor, int offset) {
        Course entity = new Course( //
                cursor.getLong(offset + 0), // gid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_name
                cursor.getInt(offset + 2), // sign
                cursor.getInt(offset + 3), // num
                cursor.getLong(offset + 4), // testTime
                cursor.getLong(offset + 5), // bankId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // from
                cursor.getInt(offset + 7), // mytype
                cursor.getLong(offset + 8), // qid
                cursor.getInt(offset + 9) // type
        );
        return entity;
    }
     
    /**
     * Reassigns all ten fields of an existing Course from the row, keeping the same object.
     */
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        entity.setGid(cursor.getLong(offset + 0));
        entity.setGoods_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSign(cursor.getInt(offset + 2));
        entity.setNum(cursor.getInt(offset + 3));
        entity.setTestTime(cursor.getLong(offset + 4));
        entity.setBankId(cursor.getLong(offset + 5));
        entity.setFrom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMytype(cursor.getInt(offset + 7));
        entity.setQid(cursor.getLong(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
     }
    
    /**
     * Because _id is the row id, the rowId reported by the insert is the key itself: it is copied
     * into gid and returned. An insert reporting rowId 42 leaves gid at 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        entity.setGid(rowId);
        return rowId;
    }
    
    /**
     * Boxes gid into a Long; the result is null only when the entity itself is null.
     */
    @Override
    public Long getKey(Course entity) {
        if(entity != null) {
            return entity.getGid();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call: gid is a primitive long and always has a value, so there is no unset
     * key to detect, and any path that asks fails with this exception.
     */
    @Override
    public boolean hasKey(Course entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Gid is the primary key property and maps to the _id column, not a GID column; conditions
     * built from these constants use the column names given last.
     */
    public static class Properties {
        public static final Property Gid = new Property(0, long.class, "gid", true, "_id");
        public static final Property Goods_name = new Property(1, String.class, "goods_name", false, "GOODS_NAME");
        public static final Property Sign = new Property(2, int.class, "sign", false, "SIGN");
        public static final Property Num = new Property(3, int.class, "num", false, "NUM");
        public static final Property TestTime = new Property(4, long.class, "testTime", false, "TEST_TIME");
        public static final Property BankId = new Property(5, long.class, "bankId", false, "BANK_ID");
        public static final Property From = new Property(6, String.class, "from", false, "FROM");
        public static final Property Mytype = new Property(7, int.class, "mytype", false, "MYTYPE");
        public static final Property Qid = new Property(8, long.class, "qid", false, "QID");
        public static final Property Type = new Property(9, int.class, "type", false, "TYPE");
    }
    
}
