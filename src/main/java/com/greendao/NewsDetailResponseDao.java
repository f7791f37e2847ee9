/*
 * Reads and writes NewsDetailResponse objects as 30-column rows of one SQLite table through
 * greenDAO's AbstractDao. Properties fixes each field's column name and ordinal. createTable lays
 * the columns out in that order, both bindValues overloads bind them at ordinal + 1, and
 * readEntity reads them back at offset + ordinal, so all four must change together. String fields
 * map to nullable TEXT and primitive fields to INTEGER NOT NULL. The long id is the primary key
 * and the SQLite rowid, and getKey and updateKeyAfterInsert let the base DAO track each entity by
 * it.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.news.response.NewsDetailResponse;

import org.greenrobot.greendao.Property;

/**
 * Maps NewsDetailResponse objects to rows of NEWS_DETAIL_RESPONSE, keyed by the article id in
 * _id. Only the simple fields are stored: authorList, recommendedReading and attachInfo have no
 * column, so a cached detail comes back with those lists null.
 */
public class NewsDetailResponseDao extends org.greenrobot.greendao.AbstractDao<NewsDetailResponse, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; changing one
     * alone makes them address different tables.
     */
    public static final String TABLENAME = "NEWS_DETAIL_RESPONSE";

    /**
     * Properties of entity NewsDetailResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position and cursor offset, and the bind index is the ordinal
         * + 1. For example, Id has ordinal 9, is read at offset + 9 and is bound at index 10.
         */
        public final static Property TitleBackgroundImage = new Property(0, String.class, "titleBackgroundImage", false, "TITLE_BACKGROUND_IMAGE");
        public final static Property ColumnName = new Property(1, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property ShareUrl = new Property(2, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property FigureUrl = new Property(3, String.class, "figureUrl", false, "FIGURE_URL");
        public final static Property LinkUrl = new Property(4, String.class, "linkUrl", false, "LINK_URL");
        /**
         * The column is HTMLCONTENT, with no underscore, unlike the other multi-word fields.
         */
        public final static Property HTMLContent = new Property(5, String.class, "HTMLContent", false, "HTMLCONTENT");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        /**
         * long and int fields become INTEGER NOT NULL columns; String fields become nullable TEXT.
         */
        public final static Property ColumnId = new Property(7, long.class, "columnId", false, "COLUMN_ID");
        public final static Property Subscribed = new Property(8, int.class, "subscribed", false, "SUBSCRIBED");
        /**
         * The true flag marks this property as the primary key, which QueryBuilder and the key
         * methods below rely on; its column is _id.
         */
        public final static Property Id = new Property(9, long.class, "id", true, "_id");
        public final static Property Tag = new Property(10, String.class, "tag", false, "TAG");
        public final static Property PublishTime = new Property(11, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property Praised = new Property(12, int.class, "praised", false, "PRAISED");
        public final static Property DocType = new Property(13, int.class, "docType", false, "DOC_TYPE");
        public final static Property CommentNum = new Property(14, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property NewsSources = new Property(15, String.class, "newsSources", false, "NEWS_SOURCES");
        public final static Property Thumb = new Property(16, int.class, "thumb", false, "THUMB");
        public final static Property SynColumnId = new Property(17, long.class, "synColumnId", false, "SYN_COLUMN_ID");
        public final static Property SynMetadataid = new Property(18, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property IsOriginal = new Property(19, int.class, "isOriginal", false, "IS_ORIGINAL");
        public final static Property Finished = new Property(20, int.class, "finished", false, "FINISHED");
        public final static Property Readed = new Property(21, int.class, "readed", false, "READED");
        public final static Property VideoSize = new Property(22, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property VideoDuration = new Property(23, int.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property CommentSet = new Property(24, int.class, "commentSet", false, "COMMENT_SET");
        public final static Property IsKeeped = new Property(25, int.class, "isKeeped", false, "IS_KEEPED");
        public final static Property Summary = new Property(26, String.class, "summary", false, "SUMMARY");
        public final static Property ListTitle = new Property(27, String.class, "listTitle", false, "LIST_TITLE");
        public final static Property ReadTotalNum = new Property(28, long.class, "readTotalNum", false, "READ_TOTAL_NUM");
        public final static Property MetaDataId = new Property(29, long.class, "metaDataId", false, "META_DATA_ID");
    }


    public NewsDetailResponseDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NewsDetailResponseDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        // The constructor DaoSession uses, passing its cloned config and itself.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Empty gives a plain CREATE TABLE, which fails if the table already exists; "IF NOT
        // EXISTS " makes a repeat call a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id holds the article id. It is INTEGER PRIMARY KEY, so one article has at most one row:
        // a plain insert of an id already cached fails, while insertOrReplace overwrites the row.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_DETAIL_RESPONSE\" (" + //
                "\"TITLE_BACKGROUND_IMAGE\" TEXT," + // 0: titleBackgroundImage
                "\"COLUMN_NAME\" TEXT," + // 1: columnName
                "\"SHARE_URL\" TEXT," + // 2: shareUrl
                "\"FIGURE_URL\" TEXT," + // 3: figureUrl
                "\"LINK_URL\" TEXT," + // 4: linkUrl
                "\"HTMLCONTENT\" TEXT," + // 5: HTMLContent
                "\"TITLE\" TEXT," + // 6: title
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 7: columnId
                "\"SUBSCRIBED\" INTEGER NOT NULL ," + // 8: subscribed
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 9: id
                "\"TAG\" TEXT," + // 10: tag
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 11: publishTime
                "\"PRAISED\" INTEGER NOT NULL ," + // 12: praised
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 13: docType
                "\"COMMENT_NUM\" INTEGER NOT NULL ," + // 14: commentNum
                "\"NEWS_SOURCES\" TEXT," + // 15: newsSources
                "\"THUMB\" INTEGER NOT NULL ," + // 16: thumb
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL ," + // 17: synColumnId
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 18: synMetadataid
                "\"IS_ORIGINAL\" INTEGER NOT NULL ," + // 19: isOriginal
                "\"FINISHED\" INTEGER NOT NULL ," + // 20: finished
                "\"READED\" INTEGER NOT NULL ," + // 21: readed
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 22: videoSize
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 23: videoDuration
                "\"COMMENT_SET\" INTEGER NOT NULL ," + // 24: commentSet
                "\"IS_KEEPED\" INTEGER NOT NULL ," + // 25: isKeeped
                "\"SUMMARY\" TEXT," + // 26: summary
                "\"LIST_TITLE\" TEXT," + // 27: listTitle
                "\"READ_TOTAL_NUM\" INTEGER NOT NULL ," + // 28: readTotalNum
                "\"META_DATA_ID\" INTEGER NOT NULL );"); // 29: metaDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_DETAIL_RESPONSE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NewsDetailResponse entity) {
        // Null strings are left unbound. Clearing first makes them NULL instead of keeping values
        // bound for an earlier entity.
        stmt.clearBindings();
 
        // Each String is read once into a local and bound only if non-null; a null leaves its
        // cleared index unbound, so the column is stored as NULL.
        String titleBackgroundImage = entity.titleBackgroundImage;
        if (titleBackgroundImage != null) {
            stmt.bindString(1, titleBackgroundImage);
        }
 
        String columnName = entity.columnName;
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
 
        String shareUrl = entity.shareUrl;
        if (shareUrl != null) {
            stmt.bindString(3, shareUrl);
        }
 
        String figureUrl = entity.figureUrl;
        if (figureUrl != null) {
            stmt.bindString(4, figureUrl);
        }
 
        String linkUrl = entity.linkUrl;
        if (linkUrl != null) {
            stmt.bindString(5, linkUrl);
        }
 
        String HTMLContent = entity.HTMLContent;
        if (HTMLContent != null) {
            stmt.bindString(6, HTMLContent);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }
        // Primitive fields are bound every time with no null check; ints such as subscribed are
        // widened by bindLong, so subscribed 1 is bound as 1L.
        stmt.bindLong(8, entity.columnId);
        stmt.bindLong(9, entity.subscribed);
        // The id is bound even on insert; because _id is INTEGER PRIMARY KEY it becomes the rowid,
        // so an entity with id 12345 is stored as rowid 12345.
        stmt.bindLong(10, entity.id);
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(11, tag);
        }
        stmt.bindLong(12, entity.publishTime);
        stmt.bindLong(13, entity.praised);
        stmt.bindLong(14, entity.docType);
        stmt.bindLong(15, entity.commentNum);
 
        String newsSources = entity.newsSources;
        if (newsSources != null) {
            stmt.bindString(16, newsSources);
        }
        stmt.bindLong(17, entity.thumb);
        stmt.bindLong(18, entity.synColumnId);
        stmt.bindLong(19, entity.synMetadataid);
        stmt.bindLong(20, entity.isOriginal);
        stmt.bindLong(21, entity.finished);
        stmt.bindLong(22, entity.readed);
        stmt.bindLong(23, entity.videoSize);
        stmt.bindLong(24, entity.videoDuration);
        stmt.bindLong(25, entity.commentSet);
        stmt.bindLong(26, entity.isKeeped);
 
        String summary = entity.summary;
        if (summary != null) {
            stmt.bindString(27, summary);
        }
 
        String listTitle = entity.listTitle;
        if (listTitle != null) {
            stmt.bindString(28, listTitle);
        }
        stmt.bindLong(29, entity.readTotalNum);
        // Index 30 is the last placeholder, ordinal 29 + 1, matching the 30 columns made by
        // createTable.
        stmt.bindLong(30, entity.metaDataId);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsDetailResponse entity) {
        // Binds exactly as the DatabaseStatement overload does.
        stmt.clearBindings();
 
        // Any bind index changed here has to change in the DatabaseStatement overload too, and in
        // readEntity's offsets and createTable's column order.
        String titleBackgroundImage = entity.titleBackgroundImage;
        if (titleBackgroundImage != null) {
            stmt.bindString(1, titleBackgroundImage);
        }
 
        String columnName = entity.columnName;
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
 
        String shareUrl = entity.shareUrl;
        if (shareUrl != null) {
            stmt.bindString(3, shareUrl);
        }
 
        String figureUrl = entity.figureUrl;
        if (figureUrl != null) {
            stmt.bindString(4, figureUrl);
        }
 
        String linkUrl = entity.linkUrl;
        if (linkUrl != null) {
            stmt.bindString(5, linkUrl);
        }
 
        String HTMLContent = entity.HTMLContent;
        if (HTMLContent != null) {
            stmt.bindString(6, HTMLContent);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.columnId);
        stmt.bindLong(9, entity.subscribed);
        stmt.bindLong(10, entity.id);
 
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(11, tag);
        }
        stmt.bindLong(12, entity.publishTime);
        stmt.bindLong(13, entity.praised);
        stmt.bindLong(14, entity.docType);
        stmt.bindLong(15, entity.commentNum);
 
        String newsSources = entity.newsSources;
        if (newsSources != null) {
            stmt.bindString(16, newsSources);
        }
        stmt.bindLong(17, entity.thumb);
        stmt.bindLong(18, entity.synColumnId);
        stmt.bindLong(19, entity.synMetadataid);
        stmt.bindLong(20, entity.isOriginal);
        stmt.bindLong(21, entity.finished);
        stmt.bindLong(22, entity.readed);
        stmt.bindLong(23, entity.videoSize);
        stmt.bindLong(24, entity.videoDuration);
        stmt.bindLong(25, entity.commentSet);
        stmt.bindLong(26, entity.isKeeped);
 
        String summary = entity.summary;
        if (summary != null) {
            stmt.bindString(27, summary);
        }
 
        String listTitle = entity.listTitle;
        if (listTitle != null) {
            stmt.bindString(28, listTitle);
        }
        stmt.bindLong(29, entity.readTotalNum);
        stmt.bindLong(30, entity.metaDataId);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the tenth column, so the key sits nine past the offset.
        return cursor.getLong(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public NewsDetailResponse readEntity(Cursor cursor, int offset) {
        // The entity has no constructor taking every stored field, so a blank one is filled.
        NewsDetailResponse entity = new NewsDetailResponse();
        // The two-argument overload does the reading, so both entry points fill the fields the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsDetailResponse entity, int offset) {
        // String columns are tested with isNull first, so a NULL column sets the field to null.
        entity.titleBackgroundImage = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.columnName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.shareUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.figureUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.linkUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.HTMLContent = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.title = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Numeric columns are read without a null check; the NOT NULL schema keeps a value in
        // each.
        entity.columnId = cursor.getLong(offset + 7);
        entity.subscribed = cursor.getInt(offset + 8);
        // The key is read here as well as in readKey, so an entity filled by this method alone
        // carries its id.
        entity.id = cursor.getLong(offset + 9);
        entity.tag = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.publishTime = cursor.getLong(offset + 11);
        entity.praised = cursor.getInt(offset + 12);
        entity.docType = cursor.getInt(offset + 13);
        entity.commentNum = cursor.getInt(offset + 14);
        entity.newsSources = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.thumb = cursor.getInt(offset + 16);
        entity.synColumnId = cursor.getLong(offset + 17);
        entity.synMetadataid = cursor.getLong(offset + 18);
        entity.isOriginal = cursor.getInt(offset + 19);
        entity.finished = cursor.getInt(offset + 20);
        entity.readed = cursor.getInt(offset + 21);
        // videoSize is a long field read with getLong and videoDuration an int read with getInt;
        // each getter must match the field's Java type.
        entity.videoSize = cursor.getLong(offset + 22);
        entity.videoDuration = cursor.getInt(offset + 23);
        entity.commentSet = cursor.getInt(offset + 24);
        entity.isKeeped = cursor.getInt(offset + 25);
        entity.summary = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.listTitle = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.readTotalNum = cursor.getLong(offset + 28);
        // offset lets this read a row whose columns start past position 0; with offset 3,
        // metaDataId comes from column 32.
        entity.metaDataId = cursor.getLong(offset + 29);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsDetailResponse entity, long rowId) {
        // _id is the rowid, so the returned rowId is the article id that was bound.
        entity.id = rowId;
        // The returned key is what the base DAO uses to track the entity, so it must equal the id
        // just set on it.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsDetailResponse entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewsDetailResponse entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
