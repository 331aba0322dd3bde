/*
 * Database callback that creates the dbeditor_datainfo table, with id as its primary key, when the
 * database is first created. onUpgrade leaves existing tables as they are.
 */
package com.lorsavio.database.dbcreator;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseCallback;

import app.util.DebugLog;

public class DbCreator implements DatabaseCallback
{
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		DebugLog.log("DbCreator", "onCreate");
		//DbEditor存储数据表-----------begin
		db.execSQL("CREATE TABLE dbeditor_datainfo (id text primary key,name text,type text,defaultname text);");
		//DbEditor存储数据表-----------end
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}
}
