/*
 * Creates the local SQLite file that holds the info, comment and like tables. The schema strings
 * are assembled from the InfoList, CommentList and LikeList constants, so renaming a column there
 * also changes the table created here.
 */
package net.lh168.linhaizaixian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLOpenHelper extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "info.db";

	private static final int DATABASE_VERSION = 1;

	/**
	 * An INTEGER PRIMARY KEY _id aliases SQLite's rowid, so a row inserted without an id gets one
	 * assigned. The other columns fall back to 0 when a builder leaves them out.
	 */
	private static final String CREATE_INFO = "CREATE TABLE "
			+ InfoList.TABLE + "(" 
			+ InfoList.ID
			+ " INTEGER NOT NULL PRIMARY KEY,"
			+ InfoList.INFOID
			+ " INTEGER NOT NULL DEFAULT 0,"
			+ InfoList.TYPE
			+ " INTEGER NOT NULL DEFAULT 0" + ")";

	private static final String CREATE_COMMENT = "CREATE TABLE "
			+ CommentList.TABLE + "(" 
			+ CommentList.ID
			+ " INTEGER NOT NULL PRIMARY KEY,"
			+ CommentList.COMMENTID
			+ " INTEGER NOT NULL DEFAULT 0" + ")";
	
	private static final String CREATE_LIKE = "CREATE TABLE "
			+ LikeList.TABLE + "(" 
			+ LikeList.ID
			+ " INTEGER NOT NULL PRIMARY KEY,"
			+ LikeList.LIKEID
			+ " INTEGER NOT NULL DEFAULT 0" + ")";

	public SQLOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		db.execSQL(CREATE_INFO);
		db.execSQL(CREATE_COMMENT);
		db.execSQL(CREATE_LIKE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
