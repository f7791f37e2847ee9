/*
 * Names the like_list table and its like id column, gives a query by like id, and builds insert
 * rows with a chained Builder.
 */
package net.lh168.linhaizaixian.db;

import android.content.ContentValues;

public class LikeList {
	public static final String TABLE = "like_list";

	// Columns
	public static final String ID = "_id";
	public static final String LIKEID = "likeid";

	public static final String QUERY = "SELECT * FROM " + LikeList.TABLE
			+ " WHERE " + LikeList.LIKEID + "=?";

	/**
	 * Builds the {@link ContentValues} for a row of {@link LikeList#TABLE}.
	 */
	public static final class Builder {
		private final ContentValues values = new ContentValues();

		public Builder id(long id) {
			values.put(ID, id);
			return this;
		}

		public Builder likeid(int likeid) {
			values.put(LIKEID, likeid);
			return this;
		}

		/**
		 * Returns the builder's own ContentValues rather than a copy, so setters called after
		 * build still change the returned values.
		 */
		public ContentValues build() {
			return values;
		}
	}
}
