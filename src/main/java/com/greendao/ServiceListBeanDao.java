package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.service.bean.ServiceListBean;

import org.greenrobot.greendao.h;

/**
 * DAO for table "SERVICE_LIST_BEAN".
 */
public class ServiceListBeanDao extends org.greenrobot.greendao.a_2 {

    /**
     * Table name; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SERVICE_LIST_BEAN";

    /**
     * Properties of entity ServiceListBean, used for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is its column position. Reading uses cursor offset + ordinal and
         * binding uses index ordinal + 1. No property is flagged as the primary key, so this
         * entity has no key.
         */
        public final static h Id = new h(0, Long.class, "id", false, "ID");
        public final static h Title = new h(1, String.class, "title", false, "TITLE");
        public final static h IconUrl = new h(2, String.class, "iconUrl", false, "ICON_URL");
        public final static h LinkUrl = new h(3, String.class, "linkUrl", false, "LINK_URL");
        public final static h Summary = new h(4, String.class, "summary", false, "SUMMARY");
        public final static h IsMontage = new h(5, int.class, "isMontage", false, "IS_MONTAGE");
    }


    public ServiceListBeanDao(org.greenrobot.greendao.d.a_2 config) {
        super(config);
    }

    public ServiceListBeanDao(org.greenrobot.greendao.d.a_2 config, b identityScope) {
        super(config, identityScope);
    }

    // Untyped entry points called by the base DAO; each delegates to the typed method.

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((ServiceListBean) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ServiceListBean) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindEntity(stmt, (ServiceListBean) entity);
    }

    @Override
    protected void a(org.greenrobot.greendao.c.c stmt, Object entity) {
        bindEntity(stmt, (ServiceListBean) entity);
    }

    @Override
    public boolean a(Object entity) {
        return hasKey((ServiceListBean) entity);
    }

    @Override
    public Object b(Object entity) {
        return getKey((ServiceListBean) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.c.a_2 db, boolean ifNotExists) {
        // With ifNotExists, running this on every start leaves an existing table and its rows in
        // place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Properties ordinals, because binding and reading go by
        // position, not by name. Only IS_MONTAGE is NOT NULL, matching its primitive int field.
        db.a("CREATE TABLE " + constraint + "\"SERVICE_LIST_BEAN\" (" +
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
    public static void dropTable(org.greenrobot.greendao.c.a_2 db, boolean ifExists) {
        // Without ifExists, SQLite fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_LIST_BEAN\"";
        db.a(sql);
    }

    protected final void bindEntity(org.greenrobot.greendao.c.c stmt, ServiceListBean entity) {
        stmt.d();

        // A null field is left unbound, so its column is written as NULL. Each bind index is the
        // property ordinal plus one; for example, SUMMARY (ordinal 4) binds at index 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.a(3, iconUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.a(4, linkUrl);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.a(5, summary);
        }
        stmt.a(6, entity.getIsMontage());
    }

    protected final void bindEntity(SQLiteStatement stmt, ServiceListBean entity) {
        // The statement is reused across rows. Clearing first stops a previous row's value from
        // filling a column whose field is now null.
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

    /**
     * With no primary key column, there is no key to read, return or set after insert, and hasKey
     * is always false.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset is the cursor column holding ID, and the other columns follow in Properties order, so
     * SUMMARY is at offset + 4. Nullable columns are checked with isNull so that a NULL comes back
     * as null.
     */
    public ServiceListBean readEntity(Cursor cursor, int offset) {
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
     * Same column mapping as the constructing form, but fills an existing instance.
     */
    public void readEntity(Cursor cursor, ServiceListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsMontage(cursor.getInt(offset + 5));
    }

    protected final Void updateKeyAfterInsert(ServiceListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    public Void getKey(ServiceListBean entity) {
        return null;
    }

    public boolean hasKey(ServiceListBean entity) {
        return false;
    }

    @Override
    protected final boolean a() {
        return true;
    }

}
