/*
 * Names the info_list table, whose rows pair an info id with a type, gives a query that matches on
 * both, and builds insert values with a chained Builder.
 */
package net.lh168.linhaizaixian.db;

import android.content.ContentValues;

public class InfoList {
	public static final String TABLE = "info_list";

	// Columns
	public static final String ID = "_id";
	public static final String TYPE = "type";
	public static final String INFOID = "infoid";

	/**
	 * Placeholders are bound in order: the first selection argument is the info id and the second
	 * is the type, so swapping them matches the wrong rows.
	 */
	public static final String QUERY = "SELECT * FROM " + InfoList.TABLE
			+ " WHERE " + InfoList.INFOID + "=? and " + InfoList.TYPE + "=?";

	/**
	 * Builds the {@link ContentValues} for a row of {@link InfoList#TABLE}.
	 */
	public static final class Builder {
		private final ContentValues values = new ContentValues();

		public Builder id(long id) {
			values.put(ID, id);
			return this;
		}

		public Builder type(int type) {
			values.put(TYPE, type);
			return this;
		}

		public Builder infoid(int infoid) {
			values.put(INFOID, infoid);
			return this;
		}

		public ContentValues build() {
			return values;
		}
	}
}
