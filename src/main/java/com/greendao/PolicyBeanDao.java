/*
 * Maps PolicyBean objects to rows of the POLICY_BEAN table and back. The id is a nullable Long in
 * an INTEGER PRIMARY KEY column. An entity with a null id is inserted with NULL in _id, SQLite
 * assigns the row id, and updateKeyAfterInsert writes it back, after which hasKey returns true.
 * The Properties ordinals, the createTable order, the bindValues indexes and the readEntity
 * offsets describe the same six columns, with the key first, and must change together.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.service.bean.PolicyBean;

import org.greenrobot.greendao.Property;

public class PolicyBeanDao extends org.greenrobot.greendao.AbstractDao<PolicyBean, Long> {

    public static final String TABLENAME = "POLICY_BEAN";

    /**
     * Properties of entity PolicyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Typed Long rather than long so the key can be null, the state hasKey reports as having
         * no key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property announcementName = new Property(1, String.class, "announcementName", false, "ANNOUNCEMENT_NAME");
        public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property linkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property noticeConent = new Property(4, String.class, "noticeConent", false, "NOTICE_CONENT");
        public final static Property isMontage = new Property(5, int.class, "isMontage", false, "IS_MONTAGE");
    }


    public PolicyBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PolicyBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it is
        // harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL makes SQLite pick a new
        // rowid, normally one above the largest: 8 when the largest _id is 7. IS_MONTAGE is the
        // only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ANNOUNCEMENT_NAME\" TEXT," + // 1: announcementName
                "\"CONTENT\" TEXT," + // 2: content
                "\"LINK_URL\" TEXT," + // 3: linkUrl
                "\"NOTICE_CONENT\" TEXT," + // 4: noticeConent
                "\"IS_MONTAGE\" INTEGER NOT NULL );"); // 5: isMontage
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PolicyBean entity) {
        // The statement is reused, and clearing resets every parameter to NULL, so each skipped
        // null below is stored as NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the key on insert; a set
        // id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String announcementName = entity.getAnnouncementName();
        if (announcementName != null) {
            stmt.bindString(2, announcementName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String noticeConent = entity.getNoticeConent();
        if (noticeConent != null) {
            stmt.bindString(5, noticeConent);
        }
        // isMontage is a primitive int, so it is always bound and satisfies the NOT NULL column.
        stmt.bindLong(6, entity.getIsMontage());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyBean entity) {
        // Binds exactly as the overload above, but for a plain Android SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String announcementName = entity.getAnnouncementName();
        if (announcementName != null) {
            stmt.bindString(2, announcementName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String noticeConent = entity.getNoticeConent();
        if (noticeConent != null) {
            stmt.bindString(5, noticeConent);
        }
        stmt.bindLong(6, entity.getIsMontage());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, and the isNull check
        // returns null rather than 0 for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyBean readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order; every column except
        // IS_MONTAGE is nullable and goes through an isNull check.
        PolicyBean entity = new PolicyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // announcementName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noticeConent
            cursor.getInt(offset + 5) // isMontage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnnouncementName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoticeConent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsMontage(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PolicyBean entity, long rowId) {
        // Stores the rowid SQLite used back into the entity. For example, an entity inserted with
        // a null id that SQLite places at 8 leaves getId() returning 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PolicyBean entity) {
        // A null entity yields null; otherwise the id is returned as held, which may itself be
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PolicyBean entity) {
        // True only once an id is set. The entity must not be null, since getId is called on it
        // directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because this DAO writes into existing entities through setters, as
        // updateKeyAfterInsert and the refreshing readEntity do.
        return true;
    }
    
}
