/*
 * Saves and loads SearchHistory rows, made of a nullable Long id and a search text, for greenDAO.
 * bindValues leaves the id parameter unbound when it is null, so it goes out as NULL and SQLite
 * assigns the key. updateKeyAfterInsert then writes that key back to the entity. Reads turn NULL
 * columns back into null fields, and hasKey tells greenDAO whether an entity already has a row
 * key.
 */
package com.sollevia.questionbank;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollevia.questionbank.bean.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the SEARCH_HISTORY table. Every search inserts a new row, so the Long id is left null
 * and SQLite gives the next one.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {
    public static final String TABLENAME = "SEARCH_HISTORY";

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never hands out an id again after its row is deleted; each
        // new id is larger than any id used before.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_NAME\" TEXT);"); // 1: searchName
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing is needed so a null id or searchName is sent as NULL instead of a value still
        // bound from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A non-null id is bound and stored as given; a null id leaves slot 1 unbound, which lets
        // SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same logic for the platform statement type; keep both versions in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the gid tables, the key here is a boxed Long, so a NULL column maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Both columns are checked with isNull, so a missing searchName becomes a null field.
        SearchHistory entity = new SearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // searchName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Stores the generated rowId on the entity, so a later update or delete can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // An entity built with a null id reports false here until an insert fills in its id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Long.class rather than long.class is what allows the null id that triggers key
         * generation.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property SearchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");
    }

}
