/*
 * Maps ServiceListBean objects to rows of a six-column SQLite table that has no primary key, for
 * the greenDAO AbstractDao base class. createTable and dropTable manage the schema, the two
 * bindValues overloads write an entity's fields into statement parameters, and the readEntity pair
 * turn a cursor row back into an entity. All of them share one column order: the Properties
 * ordinals, the CREATE TABLE column list, the 1-based bind indices and the 0-based cursor offsets
 * must stay aligned. Because the key type is Void, every key method returns null or false.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.service.bean.ServiceListBean;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "SERVICE_LIST_BEAN".
 */
public class ServiceListBeanDao extends org.greenrobot.greendao.AbstractDao<ServiceListBean, Void> {

    public static final String TABLENAME = "SERVICE_LIST_BEAN";

    /**
     * Properties of entity ServiceListBean, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the position of ID in the table, and the false flag marks it as an ordinary
         * column, so this table has no key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        /**
         * isMontage is a primitive int, which is why its column below is NOT NULL and why it is
         * bound and read without a null check.
         */
        public final static Property IsMontage = new Property(5, int.class, "isMontage", false, "IS_MONTAGE");
    }


    public ServiceListBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ServiceListBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_LIST_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"LINK_URL\" TEXT," + // 3: linkUrl
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"IS_MONTAGE\" INTEGER NOT NULL );"); // 5: isMontage
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ServiceListBean entity) {
        // Clearing first matters when the statement is reused: a null field below is simply not
        // bound, and only after clearing does that parameter become SQL NULL rather than keeping
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
        // Parameter 6 is always bound, which matches the NOT NULL IS_MONTAGE column.
        stmt.bindLong(6, entity.getIsMontage());
    }

    /**
     * Makes the same bindings as the overload above, but for an Android SQLiteStatement, so the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
        stmt.bindLong(6, entity.getIsMontage());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ServiceListBean readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's first column sits in the cursor; with offset 2, id comes
        // from column 2 and isMontage from column 7. Nullable columns are checked with isNull so
        // that SQL NULL becomes a Java null instead of 0.
        ServiceListBean entity = new ServiceListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
                cursor.getInt(offset + 5) // isMontage
        );
        return entity;
    }

    /**
     * Overwrites all six fields of an existing entity from the row at the given offset, with the
     * same null handling as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, ServiceListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsMontage(cursor.getInt(offset + 5));
    }

    /**
     * The row id SQLite returns on insert is not stored, so the inserted entity's id field is left
     * as it was.
     */
    @Override
    protected final Void updateKeyAfterInsert(ServiceListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ServiceListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ServiceListBean entity) {
        // Always false, so no instance is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
