/*
 * Converts QuestionBank objects to and from rows of a five-column table for greenDAO. bindValues
 * writes statement slots 1 to 5, readEntity reads cursor offsets 0 to 4, and Properties declares
 * ordinals 0 to 4, all in one column order that must stay shared. The primary key is the
 * caller-supplied long gid kept in "_id", and inserts store it as given.
 */
package com.sollevia.questionbank;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollevia.questionbank.bean.QuestionBank;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the QUESTION_BANK table (the downloaded question banks), keyed by the long gid stored in the "_id" column.
 */
public class QuestionBankDao extends AbstractDao<QuestionBank, Long> {
    public static final String TABLENAME = "QUESTION_BANK";

    public QuestionBankDao(DaoConfig config) {
        super(config);
    }

    public QuestionBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id, an INTEGER PRIMARY KEY, doubles as the rowid. NUM and TYPE are NOT NULL because
        // they come from int fields, while GOODS_NAME and FROM may be NULL. FROM is quoted since
        // it is an SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_BANK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: gid
                "\"GOODS_NAME\" TEXT," + // 1: goods_name
                "\"NUM\" INTEGER NOT NULL ," + // 2: num
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"FROM\" TEXT);"); // 4: from
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_BANK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionBank entity) {
        // Reused statements keep old parameters, so clearing first lets a null goods_name or from
        // go out as NULL.
        stmt.clearBindings();
        // The gid is bound on every insert, so a bank with gid 7 is stored under _id 7 and SQLite
        // does not choose the key.
        stmt.bindLong(1, entity.getGid());

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
        stmt.bindLong(3, entity.getNum());
        stmt.bindLong(4, entity.getType());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionBank entity) {
        stmt.clearBindings();
        // Identical binding for the platform SQLiteStatement; its slot numbers must match the
        // version above.
        stmt.bindLong(1, entity.getGid());

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
        stmt.bindLong(3, entity.getNum());
        stmt.bindLong(4, entity.getType());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so the key can be read directly.
        return cursor.getLong(offset + 0);
    }

    @Override
    public QuestionBank readEntity(Cursor cursor, int offset) {
        // Offsets let these five columns start at any index in the cursor row; nullable text is
        // checked with isNull, and ints and the long are read as they are.
        QuestionBank entity = new QuestionBank( //
                cursor.getLong(offset + 0), // gid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_name
                cursor.getInt(offset + 2), // num
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // from
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionBank entity, int offset) {
        // Refreshes an existing object field by field, in the same column order.
        entity.setGid(cursor.getLong(offset + 0));
        entity.setGoods_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNum(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionBank entity, long rowId) {
        // Since _id is the rowid, the insert's rowId is the stored key and is written back to gid.
        entity.setGid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionBank entity) {
        if (entity != null) {
            return entity.getGid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionBank entity) {
        // A primitive long key can never be null, so there is no "has key" answer, and the method
        // always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Ordinal 0 to 4 is the column's index; gid is the primary-key property backed by the
         * "_id" column.
         */
        public static final Property Gid = new Property(0, long.class, "gid", true, "_id");
        public static final Property Goods_name = new Property(1, String.class, "goods_name", false, "GOODS_NAME");
        public static final Property Num = new Property(2, int.class, "num", false, "NUM");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
        public static final Property From = new Property(4, String.class, "from", false, "FROM");
    }

}
