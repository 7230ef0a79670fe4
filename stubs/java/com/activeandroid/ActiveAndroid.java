/*
 * Stand-in for the ActiveAndroid ORM (no registry here serves it): a small working replacement
 * on Android's SQLite, with only the members this app calls.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
	static final String DATABASE_NAME = "Application.db";

	private static Context sContext;
	private static SQLiteDatabase sDatabase;
	private static final Set<Class<?>> sCreatedTables = new HashSet<Class<?>>();

	private ActiveAndroid() {
	}

	/** Opens (or creates) the app's database; a second call for the same app keeps it open. */
	public static synchronized void initialize(Context context) {
		Context app = context.getApplicationContext();
		if (sDatabase != null && sDatabase.isOpen() && sContext == app) {
			return;
		}
		if (sDatabase != null) {
			sDatabase.close();
		}
		sContext = app;
		sDatabase = app.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		sCreatedTables.clear();
	}

	public static void beginTransaction() {
		getDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		getDatabase().setTransactionSuccessful();
	}

	public static void endTransaction() {
		getDatabase().endTransaction();
	}

	static synchronized SQLiteDatabase getDatabase() {
		if (sDatabase == null) {
			throw new IllegalStateException("ActiveAndroid.initialize was not called");
		}
		return sDatabase;
	}

	/** The database with the model's table made from its annotations, on first use. */
	static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
		SQLiteDatabase db = getDatabase();
		if (sCreatedTables.add(type)) {
			db.execSQL(TableInfo.createTableSql(type));
		}
		return db;
	}
}
