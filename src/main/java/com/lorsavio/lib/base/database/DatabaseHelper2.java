/*
 * Describes one database as a TableSpec with the fixed name "innerData.db", tag "Database" and
 * version 1, and passes closing and export-view setup on to DatabaseHelper3 together with that
 * name.
 */
package com.lorsavio.lib.base.database;

import android.app.Activity;
import android.view.View;

import app.database.TableSpec;

import app.db.DatabaseHelper3;

public class DatabaseHelper2 implements TableSpec {

	public static final String TAG = "Database";
	private static final String TABLE_NAME = "innerData.db";
	private static final int DB_VERSION = 1;

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public int getVersion() {
		return DB_VERSION;
	}

	public static void close(){
		DatabaseHelper3.closeCurrDb();
	}

	public static void initExportDbFuntion(Activity activity, View exportView) {
		DatabaseHelper3.initExportDbFuntion(activity, TABLE_NAME, exportView);
	}

	public static String fetchTableName() {
		return TABLE_NAME;
	}
}
