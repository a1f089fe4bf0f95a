/*
 * Maps FestivalEntity to the festival table for greenDAO. Properties fixes the column order,
 * createTable builds the matching columns, the bindValues methods write an entity into an insert
 * or update statement, and the readEntity methods rebuild it from a cursor. The ordinal, the SQL
 * column order, the bind position and the cursor offset must stay aligned.
 */
package com.elvedex.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "festival", in the form greenDAO generates.
 */
public class FestivalEntityDao extends AbstractDao<FestivalEntity, Long> {

    public static final String TABLENAME = "festival";

    /**
     * Properties of entity FestivalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position; statement bindings are one-based, so ordinal 2
         * (MONTH) binds at position 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Date = new Property(3, int.class, "date", false, "DATE");
        public final static Property Lunar = new Property(4, int.class, "lunar", false, "LUNAR");
    }

    public FestivalEntityDao(DaoConfig config) {
        super(config);
    }

    public FestivalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign the key when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"festival\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DATE\" INTEGER NOT NULL ," + // 3: date
                "\"LUNAR\" INTEGER NOT NULL );"); // 4: lunar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"festival\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FestivalEntity entity) {
        // Statements are reused, so clearing stops the previous entity's id or name from carrying
        // over when the current entity leaves them null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, that is NULL, so SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDate());
        stmt.bindLong(5, entity.getLunar());
    }

    /**
     * Makes the same bindings as above for the raw SQLite statement type; the two methods must be
     * changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FestivalEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDate());
        stmt.bindLong(5, entity.getLunar());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so rows that contain
        // other columns first can also be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FestivalEntity readEntity(Cursor cursor, int offset) {
        FestivalEntity entity = new FestivalEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // date
                cursor.getInt(offset + 4) // lunar
        );
        return entity;
    }

    /**
     * Refills an existing entity in place instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, FestivalEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDate(cursor.getInt(offset + 3));
        entity.setLunar(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FestivalEntity entity, long rowId) {
        // Example: an insert that gets row id 7 sets the entity's id to 7, so later updates and
        // deletes can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FestivalEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FestivalEntity entity) {
        // entity must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() rewrite existing rows by key.
        return true;
    }
}
