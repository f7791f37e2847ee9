/*
 * Names the comment_list table and its columns, supplies a lookup query by comment id, and builds
 * ContentValues rows for inserts through a chained Builder.
 */
package net.lh168.linhaizaixian.db;

import android.content.ContentValues;

public class CommentList {
	public static final String TABLE = "comment_list";

	// Columns
	public static final String ID = "_id";
	public static final String COMMENTID = "commentid";

	/**
	 * The single ? is bound to the comment id passed as the only selection argument.
	 */
	public static final String QUERY = "SELECT * FROM " + CommentList.TABLE
			+ " WHERE " + CommentList.COMMENTID + "=?";

	/**
	 * Builds the {@link ContentValues} for a row of {@link CommentList#TABLE}.
	 */
	public static final class Builder {
		private final ContentValues values = new ContentValues();

		public Builder id(long id) {
			values.put(ID, id);
			return this;
		}

		public Builder commentid(int commentid) {
			values.put(COMMENTID, commentid);
			return this;
		}

		public ContentValues build() {
			return values;
		}
	}
}
