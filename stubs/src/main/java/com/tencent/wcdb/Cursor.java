// Stand-in for Tencent WCDB's cursor type (WCDB needs its own native SQLite, which no registry
// serves for this build): the cursors of the stand-in SQLiteDatabase, which hands on to Android's.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
