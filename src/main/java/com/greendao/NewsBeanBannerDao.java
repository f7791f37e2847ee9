/*
 * Maps NewsBeanBanner objects to rows of the NEWS_BEAN_BANNER table and back, for the greenDAO
 * base class to call. The Properties ordinals, the column order in createTable, the parameter
 * indexes in both bindValues overloads and the cursor offsets in readKey and both readEntity
 * methods all describe the same thirteen columns in the same order. A column that is added or
 * moved must therefore change in all of them together. The key is the primitive id stored in _id,
 * the third column. It is always bound on write and is set from the row id after insert.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.news.bean.NewsBeanBanner;

import org.greenrobot.greendao.Property;

public class NewsBeanBannerDao extends org.greenrobot.greendao.AbstractDao<NewsBeanBanner, Long> {

    /**
     * The same name is spelled out inside the SQL of createTable and dropTable, so all three must
     * match.
     */
    public static final String TABLENAME = "NEWS_BEAN_BANNER";

    /**
     * Properties of entity NewsBeanBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's position (also its cursor offset), Java type, field
         * name, primary-key flag and column name; only id, at position 2, is flagged as the key.
         */
        public final static Property columnId = new Property(0, long.class, "columnId", false, "COLUMN_ID");
        public final static Property createTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property id = new Property(2, long.class, "id", true, "_id");
        public final static Property imageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property url = new Property(5, String.class, "url", false, "URL");
        public final static Property type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property articleId = new Property(7, long.class, "articleId", false, "ARTICLE_ID");
        public final static Property docType = new Property(8, int.class, "docType", false, "DOC_TYPE");
        public final static Property videoSize = new Property(9, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property videoDuration = new Property(10, long.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property synMetadataid = new Property(11, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property synColumnId = new Property(12, long.class, "synColumnId", false, "SYN_COLUMN_ID");
    }


    public NewsBeanBannerDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NewsBeanBannerDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only IMAGE_URL, TITLE and URL may hold NULL, and every other column is NOT NULL to match
        // a primitive field; _id, being INTEGER PRIMARY KEY, is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_BEAN_BANNER\" (" + //
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 0: columnId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"TITLE\" TEXT," + // 4: title
                "\"URL\" TEXT," + // 5: url
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 7: articleId
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 8: docType
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 9: videoSize
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 10: videoDuration
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 11: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL );"); // 12: synColumnId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_BEAN_BANNER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NewsBeanBanner entity) {
        // The statement is reused across entities, and clearing first resets every parameter to
        // NULL. A null string that is skipped below is then stored as NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getColumnId());
        stmt.bindLong(2, entity.getCreateTime());
        // The primitive id is always bound, so an insert stores the entity's own id, 0 if it was
        // never set, rather than letting SQLite choose one.
        stmt.bindLong(3, entity.getId());
 
        // The parameter index is the Property ordinal plus one: imageUrl is ordinal 3, so it binds
        // to parameter 4.
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getArticleId());
        stmt.bindLong(9, entity.getDocType());
        stmt.bindLong(10, entity.getVideoSize());
        stmt.bindLong(11, entity.getVideoDuration());
        stmt.bindLong(12, entity.getSynMetadataid());
        stmt.bindLong(13, entity.getSynColumnId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsBeanBanner entity) {
        // Binds exactly as the overload above, but for a plain Android SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getColumnId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getId());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getArticleId());
        stmt.bindLong(9, entity.getDocType());
        stmt.bindLong(10, entity.getVideoSize());
        stmt.bindLong(11, entity.getVideoDuration());
        stmt.bindLong(12, entity.getSynMetadataid());
        stmt.bindLong(13, entity.getSynColumnId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the third column of this entity's slice of the row. With offset 0 it is
        // column 2; with offset 13, after another entity's 13 columns, it is column 15.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public NewsBeanBanner readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the column order. Text columns are checked with isNull so that SQL NULL becomes Java
        // null, while NOT NULL numeric columns are read directly.
        NewsBeanBanner entity = new NewsBeanBanner( //
            cursor.getLong(offset + 0), // columnId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getInt(offset + 6), // type
            cursor.getLong(offset + 7), // articleId
            cursor.getInt(offset + 8), // docType
            cursor.getLong(offset + 9), // videoSize
            cursor.getLong(offset + 10), // videoDuration
            cursor.getLong(offset + 11), // synMetadataid
            cursor.getLong(offset + 12) // synColumnId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsBeanBanner entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setColumnId(cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setArticleId(cursor.getLong(offset + 7));
        entity.setDocType(cursor.getInt(offset + 8));
        entity.setVideoSize(cursor.getLong(offset + 9));
        entity.setVideoDuration(cursor.getLong(offset + 10));
        entity.setSynMetadataid(cursor.getLong(offset + 11));
        entity.setSynColumnId(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsBeanBanner entity, long rowId) {
        // Because _id aliases the rowid, rowId is the key SQLite stored; writing it into the
        // entity keeps the object and its row in step.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsBeanBanner entity) {
        // A null entity yields a null key instead of an exception; otherwise the primitive id is
        // boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewsBeanBanner entity) {
        // Throws instead of answering, because the id is a primitive and the entity has no state
        // in which the key is missing.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because this DAO writes into existing entities through setters, as the
        // refreshing readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
