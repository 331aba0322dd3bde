/*
 * Callbacks run on a WCDB database at creation and version upgrade.
 */
package com.lorsavio.lib.base.database;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface IDbCreator {
    void onCreate(SQLiteDatabase db);
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
