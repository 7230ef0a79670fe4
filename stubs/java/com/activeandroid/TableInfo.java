/*
 * Part of the ActiveAndroid stand-in: maps a model class to its table, columns and rows.
 */
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TableInfo {
	static final String ID_NAME = "Id";

	private TableInfo() {
	}

	public static String tableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	static List<Field> columnFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/** The column's name in SQL, where a blank around it, as in "Campaign ", falls away; a row is read back by the name as declared. */
	static String columnName(Field field) {
		return field.getAnnotation(Column.class).name().trim();
	}

	static String createTableSql(Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
				.append(tableName(type)).append("\" (\"").append(ID_NAME)
				.append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columnFields(type)) {
			Column column = field.getAnnotation(Column.class);
			sql.append(", \"").append(columnName(field)).append("\" ").append(sqlType(field.getType()));
			if (column.notNull()) {
				sql.append(" NOT NULL");
			}
			if (column.unique()) {
				sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
			}
		}
		return sql.append(")").toString();
	}

	public static SQLiteDatabase database(Class<? extends Model> type) {
		return ActiveAndroid.getDatabase(type);
	}

	/** A new model of the given type holding the cursor's current row. */
	public static <T extends Model> T fromCursor(Class<T> type, Cursor cursor) {
		try {
			T model = type.getDeclaredConstructor().newInstance();
			model.loadFromCursor(cursor);
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String sqlType(Class<?> type) {
		if (type == Double.class) {
			return "REAL";
		}
		if (type == byte[].class) {
			return "BLOB";
		}
		return "TEXT";
	}
}
