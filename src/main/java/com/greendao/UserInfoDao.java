/*
 * Maps UserInfo objects to rows of a sixteen-column SQLite table keyed by uid, for the greenDAO
 * AbstractDao base class with a Long key. createTable and dropTable manage the schema, the two
 * bindValues overloads copy an entity into statement parameters 1 to 16, and the readEntity pair
 * rebuild or refill an entity from a cursor row. The Properties ordinals, the CREATE TABLE column
 * order, the bind indices (ordinal plus one) and the cursor offsets (offset plus ordinal) must
 * stay aligned, so adding or reordering a column means editing all of them together. Booleans are
 * stored as INTEGER 1 or 0, and the string fields are the only nullable ones.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.xsb.module.mine.bean.UserInfo;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends org.greenrobot.greendao.AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo, used for referencing column names.
     */
    public static class Properties {
        /**
         * uid is the only property flagged as primary key, and it maps to the column _id rather
         * than to an upper-case name like the others.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Unread = new Property(4, int.class, "unread", false, "UNREAD");
        /**
         * isLogin and thirdlogin are the two boolean properties; SQLite has no boolean type, so
         * they live in INTEGER columns.
         */
        public final static Property IsLogin = new Property(5, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property IsThird = new Property(7, int.class, "isThird", false, "IS_THIRD");
        public final static Property Thirdlogin = new Property(8, boolean.class, "thirdlogin", false, "THIRDLOGIN");
        public final static Property IsBeinvited = new Property(9, int.class, "isBeinvited", false, "IS_BEINVITED");
        public final static Property IsBind = new Property(10, int.class, "isBind", false, "IS_BIND");
        /**
         * totalPoint is a long, not an int, and it is read back with getLong, so values beyond the
         * int range survive a round trip.
         */
        public final static Property TotalPoint = new Property(11, long.class, "totalPoint", false, "TOTAL_POINT");
        public final static Property UserClass = new Property(12, int.class, "userClass", false, "USER_CLASS");
        public final static Property GradeName = new Property(13, String.class, "gradeName", false, "GRADE_NAME");
        public final static Property Signed = new Property(14, int.class, "signed", false, "SIGNED");
        public final static Property InvitationCode = new Property(15, String.class, "invitationCode", false, "INVITATION_CODE");
    }


    public UserInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UserInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid;
        // this is what lets updateKeyAfterInsert copy the insert's row id into uid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"PHONE\" TEXT," + // 1: phone
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"ICON_URL\" TEXT," + // 3: iconUrl
                "\"UNREAD\" INTEGER NOT NULL ," + // 4: unread
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 5: isLogin
                "\"TOKEN\" TEXT," + // 6: token
                "\"IS_THIRD\" INTEGER NOT NULL ," + // 7: isThird
                "\"THIRDLOGIN\" INTEGER NOT NULL ," + // 8: thirdlogin
                "\"IS_BEINVITED\" INTEGER NOT NULL ," + // 9: isBeinvited
                "\"IS_BIND\" INTEGER NOT NULL ," + // 10: isBind
                "\"TOTAL_POINT\" INTEGER NOT NULL ," + // 11: totalPoint
                "\"USER_CLASS\" INTEGER NOT NULL ," + // 12: userClass
                "\"GRADE_NAME\" TEXT," + // 13: gradeName
                "\"SIGNED\" INTEGER NOT NULL ," + // 14: signed
                "\"INVITATION_CODE\" TEXT);"); // 15: invitationCode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UserInfo entity) {
        // Clearing first ensures that a null string field leaves its parameter as SQL NULL, rather
        // than the value bound for a previous entity, when the statement is reused.
        stmt.clearBindings();
        // uid is a primitive long, so parameter 1 is always bound, even while it still holds its
        // default of 0.
        stmt.bindLong(1, entity.getUid());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
        stmt.bindLong(5, entity.getUnread());
        // Booleans are written as numbers: isLogin true binds 1L and false binds 0L, and
        // thirdlogin below follows the same rule.
        stmt.bindLong(6, entity.getIsLogin() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        stmt.bindLong(8, entity.getIsThird());
        stmt.bindLong(9, entity.getThirdlogin() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsBeinvited());
        stmt.bindLong(11, entity.getIsBind());
        // totalPoint is bound unchanged as a long, while the int fields around it are widened to
        // long by bindLong.
        stmt.bindLong(12, entity.getTotalPoint());
        stmt.bindLong(13, entity.getUserClass());

        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(14, gradeName);
        }
        stmt.bindLong(15, entity.getSigned());

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(16, invitationCode);
        }
    }

    /**
     * Makes the same bindings as the overload above, but for an Android SQLiteStatement, so the
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
        stmt.bindLong(5, entity.getUnread());
        stmt.bindLong(6, entity.getIsLogin() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        stmt.bindLong(8, entity.getIsThird());
        stmt.bindLong(9, entity.getThirdlogin() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsBeinvited());
        stmt.bindLong(11, entity.getIsBind());
        stmt.bindLong(12, entity.getTotalPoint());
        stmt.bindLong(13, entity.getUserClass());

        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(14, gradeName);
        }
        stmt.bindLong(15, entity.getSigned());

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(16, invitationCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of this entity's columns, so with offset 3 it is
        // read from cursor column 3.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns go through isNull so that SQL NULL yields a Java null, while NOT
        // NULL columns are read directly. Booleans are rebuilt with getShort != 0, so a stored 1
        // gives true and 0 gives false. With offset 0, invitationCode comes from column 15.
        UserInfo entity = new UserInfo( //
                cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconUrl
                cursor.getInt(offset + 4), // unread
                cursor.getShort(offset + 5) != 0, // isLogin
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
                cursor.getInt(offset + 7), // isThird
                cursor.getShort(offset + 8) != 0, // thirdlogin
                cursor.getInt(offset + 9), // isBeinvited
                cursor.getInt(offset + 10), // isBind
                cursor.getLong(offset + 11), // totalPoint
                cursor.getInt(offset + 12), // userClass
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // gradeName
                cursor.getInt(offset + 14), // signed
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // invitationCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills every field of an existing entity, uid included, so after the call the object
        // mirrors the row at the given offset.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnread(cursor.getInt(offset + 4));
        entity.setIsLogin(cursor.getShort(offset + 5) != 0);
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsThird(cursor.getInt(offset + 7));
        entity.setThirdlogin(cursor.getShort(offset + 8) != 0);
        entity.setIsBeinvited(cursor.getInt(offset + 9));
        entity.setIsBind(cursor.getInt(offset + 10));
        entity.setTotalPoint(cursor.getLong(offset + 11));
        entity.setUserClass(cursor.getInt(offset + 12));
        entity.setGradeName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSigned(cursor.getInt(offset + 14));
        entity.setInvitationCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * After an insert, the row id SQLite returns is written into uid and returned as the key;
     * because _id aliases the rowid, the two are the same number, so rowId 42 sets uid to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // uid is a primitive long, so every entity carries some key value (0 until it is set); any
        // call to this method throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
