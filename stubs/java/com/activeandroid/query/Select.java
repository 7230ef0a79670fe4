/*
 * Part of the ActiveAndroid stand-in: SELECT * FROM a model's table, with an optional where-SQL
 * whose arguments are bound as parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class Select {

	public <T extends Model> From<T> from(Class<T> type) {
		return new From<T>(type);
	}

	public static final class From<T extends Model> {
		private final Class<T> mType;
		private String mWhere;
		private Object[] mArguments = new Object[0];

		From(Class<T> type) {
			mType = type;
		}

		public From<T> where(String where, Object... args) {
			mWhere = where;
			mArguments = args;
			return this;
		}

		public List<T> execute() {
			return query("");
		}

		/** The first matching row, or null when none matches. */
		public T executeSingle() {
			List<T> rows = query(" LIMIT 1");
			return rows.isEmpty() ? null : rows.get(0);
		}

		private List<T> query(String limit) {
			String sql = "SELECT * FROM \"" + TableInfo.tableName(mType) + "\""
					+ (mWhere == null ? "" : " WHERE " + mWhere) + limit;
			SQLiteDatabase db = TableInfo.database(mType);
			Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
				@Override
				public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
						String editTable, SQLiteQuery query) {
					for (int i = 0; i < mArguments.length; i++) {
						if (mArguments[i] == null) {
							query.bindNull(i + 1);
						} else {
							query.bindString(i + 1, mArguments[i].toString());
						}
					}
					return new SQLiteCursor(driver, editTable, query);
				}
			}, sql, null, null);
			List<T> rows = new ArrayList<T>();
			try {
				while (cursor.moveToNext()) {
					// Each row becomes a new model here, unlike ActiveAndroid, which gives back
					// the instance its entity cache already holds for that row's id.
					rows.add(TableInfo.fromCursor(mType, cursor));
				}
			} finally {
				cursor.close();
			}
			return rows;
		}
	}
}
