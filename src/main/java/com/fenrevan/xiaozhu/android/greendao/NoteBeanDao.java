/*
 * Maps NoteBean objects to rows of the NOTE_BEAN SQLite table for greenDAO, whose AbstractDao
 * calls the overrides here. Four places follow one column order: the Properties ordinals, the
 * column order in createTable, the bind indexes and the cursor offsets. That order is id, title,
 * cont, time, key, value, source, so adding or moving a column means changing all four together.
 * Writes go through bindValues and reads go through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.fenrevan.xiaozhu.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenrevan.xiaozhu.android.bean.gd.NoteBean;

import app.data.local.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoteBeanDao extends AbstractDao<NoteBean, Long> {
    /**
     * Must match the quoted table name written out in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "NOTE_BEAN";
    /**
     * Properties of entity NoteBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps to column _id rather
         * than to an upper-cased name like the other properties.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property cont = new Property(2, String.class, "cont", false, "CONT");
        public final static Property time = new Property(3, String.class, "time", false, "TIME");
        public final static Property key = new Property(4, String.class, "key", false, "KEY");
        public final static Property value = new Property(5, String.class, "value", false, "VALUE");
        public final static Property source = new Property(6, String.class, "source", false, "SOURCE");

    }

    public NoteBeanDao(DaoConfig config) {
        super(config);
    }

    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound; every other column is nullable
        // TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONT\" TEXT," + // 2: cont
                "\"TIME\" TEXT," + // 3: time
                "\"KEY\" TEXT," + // 4: key
                "\"VALUE\" TEXT," + // 5: value
                "\"SOURCE\" TEXT);"); // 6: source

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // The statement is reused and null fields are skipped below, so clearing first resets
        // their parameters to NULL instead of keeping the previous entity's values.
        stmt.clearBindings();

        // Bind indexes are 1-based, one above the Property ordinal, so id (ordinal 0) binds at 1.
        // A null id is left unbound, so the row gets NULL and SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String cont = entity.getCont();
        if (cont != null) {
            stmt.bindString(3, cont);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NoteBean entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep
        // the two in step when columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String cont = entity.getCont();
        if (cont != null) {
            stmt.bindString(3, cont);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0 the key is
        // column 0. The isNull check makes a NULL _id come back as null instead of the 0 that
        // getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL values come back as null fields; this
        // matters most for id, where getLong alone would give 0.
        NoteBean entity = new NoteBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cont
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // value
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // source
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoteBean entity, int offset) {
        // Refills an existing entity in place, using the same column offsets as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCont(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so later updates or deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NoteBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NoteBean entity) {
        // Unlike getKey, this dereferences the entity directly. An entity whose id is still null
        // counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


}
