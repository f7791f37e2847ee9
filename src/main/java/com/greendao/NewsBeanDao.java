/*
 * Maps NewsBean objects to rows of the NEWS_BEAN table and back. The table has no primary key: ID
 * is an ordinary NOT NULL column, and readKey, getKey, updateKeyAfterInsert and hasKey all report
 * no key. Entities are therefore only written and read as whole rows, and nothing ties an object
 * to a single row. The Properties ordinals, the createTable column order, the bindValues parameter
 * indexes (ordinal plus one) and the readEntity offsets describe the same eighteen columns and
 * must change together. listMultiPics is the one field not stored as it is: a StringListConverter
 * turns the list into a single TEXT value on write and back into a list on read.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.news.bean.NewsBean;

import java.util.List;

import org.greenrobot.greendao.Property;

public class NewsBeanDao extends org.greenrobot.greendao.AbstractDao<NewsBean, Void> {

    /**
     * The same name appears inside the SQL of createTable and dropTable, so all three must match.
     */
    public static final String TABLENAME = "NEWS_BEAN";

    /**
     * Properties of entity NewsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property columnId = new Property(0, long.class, "columnId", false, "COLUMN_ID");
        public final static Property columnName = new Property(1, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property docType = new Property(2, int.class, "docType", false, "DOC_TYPE");
        /**
         * The key flag is false here as on every property, which is why the DAO's key type is Void
         * and id is stored only as data.
         */
        public final static Property id = new Property(3, long.class, "id", false, "ID");
        public final static Property isKeeped = new Property(4, int.class, "isKeeped", false, "IS_KEEPED");
        public final static Property linkUrl = new Property(5, String.class, "linkUrl", false, "LINK_URL");
        public final static Property listTitle = new Property(6, String.class, "listTitle", false, "LIST_TITLE");
        public final static Property synMetadataid = new Property(7, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property synColumnId = new Property(8, long.class, "synColumnId", false, "SYN_COLUMN_ID");
        public final static Property praised = new Property(9, int.class, "praised", false, "PRAISED");
        public final static Property publishTime = new Property(10, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property readTotalNum = new Property(11, long.class, "readTotalNum", false, "READ_TOTAL_NUM");
        public final static Property tag = new Property(12, String.class, "tag", false, "TAG");
        public final static Property sortNum = new Property(13, long.class, "sortNum", false, "SORT_NUM");
        public final static Property shareUrl = new Property(14, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property videoSize = new Property(15, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property videoDuration = new Property(16, long.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property listMultiPics = new Property(17, String.class, "listMultiPics", false, "LIST_MULTI_PICS");
    }

    /**
     * One converter per DAO serves both bindValues overloads and both readEntity methods, so the
     * list is encoded and decoded the same way on every path.
     */
    private final StringListConverter listConverter = new StringListConverter();

    public NewsBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NewsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it is
        // harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY or UNIQUE on ID, several rows may hold the same ID value. The only
        // nullable columns are the five TEXT ones, LIST_MULTI_PICS among them.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_BEAN\" (" + //
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 0: columnId
                "\"COLUMN_NAME\" TEXT," + // 1: columnName
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 2: docType
                "\"ID\" INTEGER NOT NULL ," + // 3: id
                "\"IS_KEEPED\" INTEGER NOT NULL ," + // 4: isKeeped
                "\"LINK_URL\" TEXT," + // 5: linkUrl
                "\"LIST_TITLE\" TEXT," + // 6: listTitle
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 7: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL ," + // 8: synColumnId
                "\"PRAISED\" INTEGER NOT NULL ," + // 9: praised
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 10: publishTime
                "\"READ_TOTAL_NUM\" INTEGER NOT NULL ," + // 11: readTotalNum
                "\"TAG\" TEXT," + // 12: tag
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 13: sortNum
                "\"SHARE_URL\" TEXT," + // 14: shareUrl
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 15: videoSize
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 16: videoDuration
                "\"LIST_MULTI_PICS\" TEXT);"); // 17: listMultiPics
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NewsBean entity) {
        // The statement is reused, and clearing resets every parameter to NULL. A skipped null
        // string or list below is then stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
        stmt.bindLong(3, entity.getDocType());
        // id is bound like any other long, at parameter 4 (ordinal 3 plus one); it does not become
        // the SQLite row id.
        stmt.bindLong(4, entity.getId());
        stmt.bindLong(5, entity.getIsKeeped());
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        String listTitle = entity.getListTitle();
        if (listTitle != null) {
            stmt.bindString(7, listTitle);
        }
        stmt.bindLong(8, entity.getSynMetadataid());
        stmt.bindLong(9, entity.getSynColumnId());
        stmt.bindLong(10, entity.getPraised());
        stmt.bindLong(11, entity.getPublishTime());
        stmt.bindLong(12, entity.getReadTotalNum());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
        // sortNum is ordinal 13, so it binds to parameter 14; the gaps at 13 and 15 belong to the
        // nullable tag and shareUrl.
        stmt.bindLong(14, entity.getSortNum());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }
        stmt.bindLong(16, entity.getVideoSize());
        stmt.bindLong(17, entity.getVideoDuration());
 
        // A null list is not bound, so LIST_MULTI_PICS stays NULL; a non-null list is handed to
        // the converter and stored as the single string it returns.
        List<String> listMultiPics = entity.getListMultiPics();
        if (listMultiPics != null) {
            stmt.bindString(18, listConverter.convertToDatabaseValue(listMultiPics));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsBean entity) {
        // Binds exactly as the overload above, but for a plain Android SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
        stmt.bindLong(3, entity.getDocType());
        stmt.bindLong(4, entity.getId());
        stmt.bindLong(5, entity.getIsKeeped());
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        String listTitle = entity.getListTitle();
        if (listTitle != null) {
            stmt.bindString(7, listTitle);
        }
        stmt.bindLong(8, entity.getSynMetadataid());
        stmt.bindLong(9, entity.getSynColumnId());
        stmt.bindLong(10, entity.getPraised());
        stmt.bindLong(11, entity.getPublishTime());
        stmt.bindLong(12, entity.getReadTotalNum());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
        stmt.bindLong(14, entity.getSortNum());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }
        stmt.bindLong(16, entity.getVideoSize());
        stmt.bindLong(17, entity.getVideoDuration());
 
        List<String> listMultiPics = entity.getListMultiPics();
        if (listMultiPics != null) {
            stmt.bindString(18, listConverter.convertToDatabaseValue(listMultiPics));
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null whatever the row holds, because no column is the key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public NewsBean readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order. Text columns are checked
        // with isNull so SQL NULL becomes Java null, and numeric NOT NULL columns are read
        // directly.
        NewsBean entity = new NewsBean( //
            cursor.getLong(offset + 0), // columnId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // columnName
            cursor.getInt(offset + 2), // docType
            cursor.getLong(offset + 3), // id
            cursor.getInt(offset + 4), // isKeeped
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // linkUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // listTitle
            cursor.getLong(offset + 7), // synMetadataid
            cursor.getLong(offset + 8), // synColumnId
            cursor.getInt(offset + 9), // praised
            cursor.getLong(offset + 10), // publishTime
            cursor.getLong(offset + 11), // readTotalNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tag
            cursor.getLong(offset + 13), // sortNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shareUrl
            cursor.getLong(offset + 15), // videoSize
            cursor.getLong(offset + 16), // videoDuration
            cursor.isNull(offset + 17) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 17)) // listMultiPics
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setColumnId(cursor.getLong(offset + 0));
        entity.setColumnName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocType(cursor.getInt(offset + 2));
        entity.setId(cursor.getLong(offset + 3));
        entity.setIsKeeped(cursor.getInt(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setListTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSynMetadataid(cursor.getLong(offset + 7));
        entity.setSynColumnId(cursor.getLong(offset + 8));
        entity.setPraised(cursor.getInt(offset + 9));
        entity.setPublishTime(cursor.getLong(offset + 10));
        entity.setReadTotalNum(cursor.getLong(offset + 11));
        entity.setTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSortNum(cursor.getLong(offset + 13));
        entity.setShareUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoSize(cursor.getLong(offset + 15));
        entity.setVideoDuration(cursor.getLong(offset + 16));
        // The isNull check maps a NULL column straight to a null list, so the converter is only
        // ever given a stored string.
        entity.setListMultiPics(cursor.isNull(offset + 17) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 17)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(NewsBean entity, long rowId) {
        // The new row id is discarded and nothing is written into the entity, so the id field
        // keeps whatever value was bound.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NewsBean entity) {
        // Returns null even for a non-null entity, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewsBean entity) {
        // Always false, so the base class treats every NewsBean as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because this DAO writes into existing entities through setters, as the
        // refreshing readEntity does.
        return true;
    }
    
}
