/*
 * Part of the ActiveAndroid stand-in: a row of the table named by the subclass's @Table, with
 * one column for each @Column field.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
	private Long mId = null;

	public Model() {
	}

	/** Inserts a new row, or updates the row this model was read from or saved as. */
	public final void save() {
		SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : TableInfo.columnFields(getClass())) {
				String name = TableInfo.columnName(field);
				Object value = field.get(this);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				} else if (value instanceof byte[]) {
					values.put(name, (byte[]) value);
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		String table = TableInfo.tableName(getClass());
		if (mId == null) {
			mId = db.insertOrThrow(table, null, values);
		} else {
			db.update(table, values, TableInfo.ID_NAME + "=?", new String[]{mId.toString()});
		}
	}

	public final void delete() {
		ActiveAndroid.getDatabase(getClass()).delete(TableInfo.tableName(getClass()),
				TableInfo.ID_NAME + "=?", new String[]{String.valueOf(mId)});
	}

	/** Fills this model's id and fields from the cursor's current row. */
	final void loadFromCursor(Cursor cursor) {
		mId = cursor.getLong(cursor.getColumnIndexOrThrow(TableInfo.ID_NAME));
		try {
			for (Field field : TableInfo.columnFields(getClass())) {
				int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
				if (index < 0) {
					continue;
				}
				Class<?> type = field.getType();
				if (cursor.isNull(index)) {
					field.set(this, null);
				} else if (type == Double.class) {
					field.set(this, cursor.getDouble(index));
				} else if (type == byte[].class) {
					field.set(this, cursor.getBlob(index));
				} else {
					field.set(this, cursor.getString(index));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
