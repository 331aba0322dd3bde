/*
 * Static helpers run SQL against one app database, obtained from DatabaseHelper through
 * MyApplication.instance; the Context parameters are accepted but not used for that lookup. Reads
 * turn each cursor row into a String map, a JSONObject or, through DbUtils and the Table/Column
 * annotations, a model object. Writes through execSql return success as a boolean and print
 * exceptions instead of throwing them. Batch writers wrap their statements in one non-exclusive
 * transaction that commits only if every statement runs. createTable, clearTable and isTableExist
 * manage tables whose columns are all declared as text.
 */
package com.lorsavio.lib.base.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.DbModelData;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.NumberUtils;

public class Database {

    private static final String TAG = "Database";

    // 插入类型：普通插入
    public static final int insertType_normal = 1;

    // 插入类型：重复主键时丢弃
    public static final int insertType_ignoreEqualData = 2;

    // 插入类型：主键重复时覆盖
    public static final int insertType_replaceEqualData = 3;


    /**
     * 清空表格
     */
    public static boolean clearTable(Context context, String tableName) {
        // Deletes every row but keeps the table and its columns; returns false only if execSql
        // caught an exception.
        StringBuffer sql = new StringBuffer();
        sql.append("delete from ").append(tableName);
        return execSql(context, sql.toString(), null);
    }

    /**
     * 创建表
     *
     * @param colNameList      列名，为空时使用默认列 id、name、remark
     * @param dropOldTableFlag true-先删除后创建表，false-如果表已经存在则清空表
     */
    public static boolean createTable(Context context, String tabName, Collection<String> colNameList, boolean dropOldTableFlag) {
        // If the table exists and dropOldTableFlag is false, its rows are cleared and true is
        // returned at once, so its columns stay as they were even if colNameList differs.
        if (tabName == null)
            return false;
        log("createTable tabname = " + tabName);
        try {
            if (isTableExist(context, tabName)) {
                if (!dropOldTableFlag) {
                    clearTable(context, tabName);
                    return true;
                } else {
                    execSql(context, "drop table " + tabName, null);
                }
            }

            // An empty collection is treated like null, so the default id, name and remark columns
            // are used instead of building "create table t ();".
            if (colNameList == null || colNameList.isEmpty()) {
                colNameList = null;
            }
            StringBuilder sqlBuff = new StringBuilder();
            sqlBuff.append("create table ").append(tabName).append(" (");
            if (colNameList == null) {
                sqlBuff.append("id text,");
                sqlBuff.append("name text,");
                sqlBuff.append("remark text,");
            } else {
                Iterator<String> iter = colNameList.iterator();
                while (iter.hasNext()) {
                    sqlBuff.append(iter.next() + " text,");
                }
            }
            // Drops the comma after the last column; for columns [a, b] the statement becomes
            // "create table t (a text,b text);".
            sqlBuff.deleteCharAt(sqlBuff.length() - 1);
            sqlBuff.append(");");

            final String sql = sqlBuff.toString();
            final boolean result = execSql(context, sql, null);
            if (result) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 创建表，列名取自map的key
     */
    public static boolean createTableWithMap(Context context, String tabName, Map<String, String> colNameList, boolean autoFlag) {
        // The map's values are ignored; only its keys become column names, in the key set's
        // iteration order.
        if (colNameList == null)
            return false;
        else
            return createTable(context, tabName, colNameList.keySet(), autoFlag);
    }

    // 执行查询等SQL
    public static List<Map<String, String>> execQuery(Context context, String sql, String[] queryValues) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "execQuery sql：" + sql);
        }
        // Errors from opening the database are not caught here; only errors from the query and the
        // cursor are.
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getReadableDatabase();
        final List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, queryValues);
            // Column names are read once and reused for every row, so each map has the same keys,
            // in result-set order.
            final String[] names = cursor.getColumnNames();
            final int size = names.length;
            while (cursor.moveToNext()) {
                final Map<String, String> keyValMap = new HashMap<String, String>();
                for (int i = 0; i < size; i++) {
                    final String key = names[i];
                    // Every column is read as a String whatever its stored type; on a duplicate
                    // column name the later column overwrites the earlier one in the map.
                    final String value = cursor.getString(i);
                    keyValMap.put(key, value);
                }
                result.add(keyValMap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // On a query error the rows read so far are returned, so an empty list means either no
        // rows or a failure.
        return result;
    }

    // 执行查询等SQL，结果为JSONObject列表
    public static List<JSONObject> execQuery2(String sql, String[] queryValues) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "execQuery sql：" + sql);
        }
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getReadableDatabase();
        final List<JSONObject> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, queryValues);
            final String[] names = cursor.getColumnNames();
            final int size = names.length;
            while (cursor.moveToNext()) {
                final JSONObject keyValMap = new JSONObject();
                for (int i = 0; i < size; i++) {
                    final String key = names[i];
                    final String value = cursor.getString(i);
                    keyValMap.put(key, value);
                }
                result.add(keyValMap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }


    // 查询单个对象
    public static Map<String, String> getUniqueResult(Context context, String sql, String[] queryValues) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "getUniqueResult sql：" + sql);
        }
        // Reads the whole result and keeps only the first row; null covers both no rows and a
        // swallowed query error.
        final List<Map<String, String>> list = execQuery(context, sql, queryValues);
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // 查询单个对象
    public static JSONObject getUniqueResult2(String sql, String[] queryValues) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "getUniqueResult sql：" + sql);
        }
        final List<JSONObject> list = execQuery2(sql, queryValues);
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // 执行executeSQL
    public static boolean execSql(Context context, String sql, Object[] execValues) {
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getWritableDatabase();
        // Always uses the writable database, even for statements such as "drop table".
        return execSql(db, sql, execValues);
    }

    // 判断表是否存在
    public static boolean isTableExist(Context context, String tabName) {
        // Counts matching rows in sqlite_master, the SQLite catalog, with the table name bound as
        // a parameter; a null result from a failed query counts as not existing.
        final Map<String, String> result = getUniqueResult(context,
                "select count(1) countNum from sqlite_master where type = 'table' and name = ?", new String[]{tabName});
        return result != null && NumberUtils.parseInt(result.get("countNum")) > 0;
    }

    // 查询第一条记录，无记录或出错时返回null
    public static <T> T query(Context context, Class<T> clazz, String sql, String[] queryValues) {
        // Returns null when there are no rows, when the model has no query metadata or when any
        // exception occurs, including a class without an accessible no-argument constructor.
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getReadableDatabase();
            cursor = db.rawQuery(sql, queryValues);
            // This one instance serves both to read the mapping metadata and as the returned
            // object for the first row.
            T model = clazz.newInstance();
            // The table-column and property name lists are read in parallel: the column at
            // position ii is written into the property at the same position.
            DbModelData dbindex = DbUtils.initQueryDbModel(model);
            if (dbindex == null) {
                return null;
            }
            final List<String> tabFields = dbindex.getTableFieldNames();
            final List<String> modelFields = dbindex.getPropFieldNames();
            if (!cursor.moveToNext()) {
                return null;
            }
            int ii = 0;
            // Columns missing from the result set are skipped, leaving that property at its
            // default; ii still advances so later pairs stay aligned.
            for (String f : tabFields) {
                final int idx = cursor.getColumnIndex(f);
                if (idx != -1) {
                    final String val = cursor.getString(idx);
                    final String fname = modelFields.get(ii);
                    DbUtils.setValue(model, fname, val);
                }
                ++ii;
            }
            return model;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }


    /**
     * The cursor is handed to the caller, who must close it; null is returned if the query throws.
     */
    public static Cursor queryCursor(Context context, String sql, String[] selectionArgs) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "queryCursor sql：" + sql);
        }
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getReadableDatabase();
            cursor = db.rawQuery(sql, selectionArgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cursor;
    }

    /**
     * 查询
     */
    public static <T> List<T> queryList(Context context, Class<T> clazz, String sql, String[] queryValues) {
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getReadableDatabase();
        return queryList(db, clazz, sql, queryValues);
    }

    /**
     * 追加数据
     *
     * @param insertTypeNo 插入类型 1-普通插入，2-忽略（丢弃）重复的，3-替换（覆盖）重复的
     */
    public static <T> boolean insert(Context context, T dbObj, int insertTypeNo) {
        // A null model from DbUtils means the object could not be mapped, and false is returned
        // without running any SQL.
        DbModelData model = DbUtils.initInsertDbModel(dbObj, insertTypeNo);
        if (model == null) {
            return false;
        }
        if (execSql(context, model.getInsertSql(), model.getValueArray())) {
            return true;
        } else {
            return false;
        }
    }

    public static <T> boolean singleInsert(Context context, T dbObj, int insertTypeNo) {
        return insert(context, dbObj, insertTypeNo);
    }


    /**
     * 执行一条SQL
     */
    public static boolean execSql(SQLiteDatabase db, String sql, Object[] execValues) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "execSql：" + sql);
        }
        // Stays true; false is returned only from the catch block.
        final boolean result = true;
        try {
            if (execValues == null || execValues.length == 0) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, execValues);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return result;
    }


    /**
     * 查询
     *
     * @param db
     *            数据库
     */
    public static <T> List<T> queryList(SQLiteDatabase db, Class<T> clazz, String sql, String[] queryValues) {
        // Returns an empty list when mapping metadata is missing, and the rows read so far if an
        // exception interrupts the loop.
        final List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, queryValues);
            // This instance is only used to obtain the column mapping; each row gets its own fresh
            // instance below.
            T model = clazz.newInstance();
            DbModelData dbindex = DbUtils.initQueryDbModel(model);
            if (dbindex == null) {
                return list;
            }
            final List<String> tabFields = dbindex.getTableFieldNames();
            final List<String> modelFields = dbindex.getPropFieldNames();
            while (cursor.moveToNext()) {
                // A new object per row keeps rows from sharing field values.
                model = clazz.newInstance();
                int ii = 0;
                for (String f : tabFields) {
                    final int idx = cursor.getColumnIndex(f);
                    if (idx != -1) {
                        final String val = cursor.getString(idx);
                        final String fname = modelFields.get(ii);
                        DbUtils.setValue(model, fname, val);
                    }
                    ++ii;
                }
                list.add(model);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 插入一条，用于追加数据
     *
     * @param insertTypeNo 插入类型 1-普通插入，2-忽略（丢弃）重复的，3-替换（覆盖）重复的
     */
    public static <T> boolean insert(SQLiteDatabase db, T dbObj, int insertTypeNo) {
        DbModelData model = DbUtils.initInsertDbModel(dbObj, insertTypeNo);
        if (model == null) {
            return false;
        }
        if (execSql(db, model.getInsertSql(), model.getValueArray())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 多插入，用于大量数据插入或者是以前的clazz清空之后插入
     *
     * @param insertTypeNo 插入类型 1-普通插入，2-忽略（丢弃）重复的，3-替换（覆盖）重复的
     */
    public static <T> boolean multiInsert(Context context, List<T> dbObjList, int insertTypeNo) {
        if (dbObjList == null || dbObjList.isEmpty())
            return true;
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getWritableDatabase();
        return multiInsert(db, dbObjList, insertTypeNo);
    }

    /**
     * 多插入，用于大量数据插入或者是以前的clazz清空之后插入
     *
     * @param insertTypeNo 插入类型 1-普通插入，2-忽略（丢弃）重复的，3-替换（覆盖）重复的
     */
    public static <T> boolean multiInsert(SQLiteDatabase db, List<T> dbObjList, int insertTypeNo) {
        if (dbObjList == null || dbObjList.isEmpty())
            return true;

        // 取出Class和字段
        final Class<?> clazz = dbObjList.get(0).getClass();
        Table table = clazz.getAnnotation(Table.class);
        if (table == null) {
            return false;
        }
        String tableName = table.name(); // 表名
        // getDeclaredFields covers only fields declared on this class itself, not inherited ones.
        Field[] fields = clazz.getDeclaredFields();
        List<Field> fieldList = new ArrayList<Field>();
        StringBuilder valuesStr = new StringBuilder();
        StringBuilder columnsStr = new StringBuilder();
        StringBuilder sqlStr = new StringBuilder();

        // 构建SQL
        if (insertTypeNo == insertType_replaceEqualData) {
            // Chooses SQLite's conflict clause from insertTypeNo; any value other than 2 or 3
            // falls back to a plain insert.
            sqlStr.append("insert or replace");
        } else if (insertTypeNo == insertType_ignoreEqualData) {
            sqlStr.append("insert or ignore");
        } else {
            sqlStr.append("insert");
        }
        sqlStr.append(" into ").append(tableName).append(" (");
        // Fields without @Column, or marked readOnly, are left out; fieldList keeps the included
        // ones in the same order as the columns and placeholders.
        for (Field f : fields) {
            Column column = f.getAnnotation(Column.class);
            if (column == null || column.readOnly()) {
                continue;
            } else {
                String colName = column.name();
                String fname = f.getName();
                // An empty column name falls back to the Java field name; for fields id (name "")
                // and nm (name "n") the column list is "id,n".
                if (TextUtils.isEmpty(colName)) {
                    colName = fname;
                }
                columnsStr.append(colName).append(",");
                valuesStr.append("?,");
                {
                    fieldList.add(f);
                }
            }
        }
        {
            // Strips the trailing commas, so two columns give "insert or ignore into t (id,n)
            // values (?,?);".
            if (columnsStr.length() > 0) {
                columnsStr.deleteCharAt(columnsStr.length() - 1);
            }
            if (valuesStr.length() > 0) {
                valuesStr.deleteCharAt(valuesStr.length() - 1);
            }
        }
        sqlStr.append(columnsStr.toString()).append(") values (").append(valuesStr.toString()).append(");");

        // 如果为普通插入，则先清空表
        if (insertTypeNo == insertType_normal) {
            // This delete runs before and outside the transaction, so it stays done even if the
            // inserts below roll back.
            execSql(db, "delete from " + tableName, null);
        }

        // 批量执行插入操作
        String sql = sqlStr.toString();
        try {
            // The transaction makes the batch all or nothing: an exception skips
            // setTransactionSuccessful, so endTransaction rolls back every row.
            db.beginTransactionNonExclusive();
            for (Object obj : dbObjList) {
                Object[] execValues = null;
                if (fieldList.isEmpty()) {
                    execValues = null;
                } else {
                    execValues = new Object[fieldList.size()];
                    for (int i = 0; i < execValues.length; i++) {
                        // Each value is bound as a String through concatenation, so a null field
                        // value is stored as the text "null" and a number as its decimal text.
                        execValues[i] = "" + DbUtils.getValue(obj, fieldList.get(i));
                    }
                }

                if (execValues == null) {
                    db.execSQL(sql);
                } else {
                    db.execSQL(sql, execValues);
                }
            }
            // Only reached when every row was inserted; endTransaction in finally then commits.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    // endTransaction runs on success and failure alike and its own errors are only
                    // printed, so the method's return value is never overridden.
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 表存在则清空，否则建表
     */
    public static void clearTable(Context context, String tabName, boolean dropOldTableFlag) {
        // dropOldTableFlag has no effect here: createTable runs only when the table is missing,
        // and it is then created with the default id, name and remark columns.
        if (isTableExist(context, tabName)) {
            clearTable(context, tabName);
        } else {
            createTable(context, tabName, null, dropOldTableFlag);
        }
    }


    /**
     * 批量执行SQL，无参数
     */
    public static boolean execMultiSqls(Context context, List<String> sqlList) {
        // The writable database is opened before the empty check; an empty or null list returns
        // true without starting a transaction.
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getWritableDatabase();
        if (sqlList == null || sqlList.isEmpty())
            return true;
        try {
            db.beginTransactionNonExclusive();
            for (String sql : sqlList) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 批量执行SQL，参数化
     */
    public static boolean execMultiSqls(Context context, List<String> sqlList, List<Object[]> execListValues) {
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getWritableDatabase();
        if (execListValues == null || execListValues.isEmpty())
            return true;
        try {
            db.beginTransactionNonExclusive();
            // Statements are paired with values by index and sqlList sets the count; a shorter
            // values list throws inside the try, returns false and rolls back.
            for (int ii = 0; ii < sqlList.size(); ii++) {
                final String sql = sqlList.get(ii);
                final Object[] execValues = execListValues.get(ii);
                if (execValues == null) {
                    db.execSQL(sql);
                } else {
                    db.execSQL(sql, execValues);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 批量执行相同SQL，参数化
     */
    public static boolean execSimpleMultiSqls(Context context, String sql, List<Object[]> execListValues) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "execMultiSqls sql：" + sql);
        }
        if (execListValues == null || execListValues.isEmpty())
            return true;

        // One statement is reused for every parameter array; a null array runs the statement
        // without bindings.
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getWritableDatabase();
        try {
            db.beginTransactionNonExclusive();
            for (Object[] execValues : execListValues) {
                if (execValues == null) {
                    db.execSQL(sql);
                } else {
                    db.execSQL(sql, execValues);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按照条件删除
     */
    public static boolean execClear(Context context, String table, String whereClause, String[] whereArgs) {
        final SQLiteDatabase db = DatabaseHelper.getHelper(MyApplication.instance).getReadableDatabase();
        // Returns true only when at least one row was deleted, so zero matches and an empty table
        // both give false; exceptions from delete propagate to the caller.
        return db.delete(table, whereClause, whereArgs) > 0;
    }

    /**
     * 查询表结构，返回列名集合
     */
    @NonNull
    public static Set<String> getTableStructure(Context context, String tableName) {
        final Set<String> col_list = new HashSet<>();

        String tableStructureSql = "pragma table_info ('" + tableName + "')";
        {
            List<Map<String, String>> list = execQuery(MyApplication.instance, tableStructureSql, null);
            for (Map<String, String> m : list) {
                String col = m.get("name");
                col_list.add(col);
            }
        }
        return col_list;
    }

    private static void log(String str) {
        DebugLog.log(TAG, str);
    }

    public static void setModuleTabname(Context context, ResponseInfo resp) {
        String nowDate = DateUtils.getSysTime();
        List<String> sqlList = new ArrayList<String>();
        List<Object[]> execValuesList = new ArrayList<Object[]>();
        final Context act = MyApplication.instance;
        try {
            List<?> list = resp.getList();
            // Each list entry is cast to String; a non-String entry throws ClassCastException,
            // which sets state 3 before the table is touched.
            for (int ii = 0, len = list.size(); ii < len; ii++) {
                String tabName = (String) list.get(ii);
                sqlList.add("insert into moduletabname (name,optime) values(?,?);");
                execValuesList.add(new Object[]{tabName, nowDate});
            }
            {
                // The table is cleared before, and outside, the insert transaction, so a failed
                // insert leaves it empty; an empty response list gives state 1 with an empty
                // table.
                Database.clearTable(act, "moduletabname");
                if (Database.execMultiSqls(act, sqlList, execValuesList)) {
                    log("动态配置新增数据库表信息 -- 入库成功!");
                    // State codes written to the response: 1 stored, 2 the batch insert failed, 3
                    // an exception was thrown while building or running it.
                    resp.setState(1);
                } else {
                    log("动态配置新增数据库表信息 -- 入库失败!");
                    resp.setState(2);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            log("动态配置新增数据库表信息 -- 入库异常!");
            resp.setState(3);
        }

    }




    /**
     * Mutable holder that keeps one statement with its parameters, or a list of statements with
     * matching parameter arrays, and runs them through the outer static methods.
     */
    public static class DatabaseInfo {
        private String sql = null;
        private String[] queryValues = null;
        private Object[] execValues = null;
        private List<Map<String, String>> resultList = null;
        private List<String> sqlList = null;
        private List<Object[]> execListValues = null;

        public boolean execAction(Context context) {
            return execSql(MyApplication.instance, sql, execValues);
        }

        public List<Map<String, String>> queryAction(Context context) {
            // The rows are also kept in resultList so getResultList returns them later.
            resultList = execQuery(MyApplication.instance, sql, queryValues);
            return resultList;
        }

        public boolean execListAction(Context context) {
            // Runs only when both lists are non-empty and of equal size, so every statement has
            // its own parameter array.
            if (sqlList == null || execListValues == null || sqlList.isEmpty() || execListValues.isEmpty()
                    || sqlList.size() != execListValues.size()) {
                DebugLog.log(TAG, "无数据执行！");
                return false;
            } else {
                return Database.execMultiSqls(MyApplication.instance, sqlList, execListValues);
            }
        }

        public List<Object[]> getExecListValues() {
            return execListValues;
        }

        public Object[] getExecValues() {
            return execValues;
        }

        public String[] getQueryValues() {
            return queryValues;
        }

        public List<Map<String, String>> getResultList() {
            return resultList;
        }

        public String getSql() {
            return sql;
        }

        public List<String> getSqlList() {
            return sqlList;
        }

        public void setExecListValues(List<Object[]> execListValues) {
            this.execListValues = execListValues;
        }

        public void setExecValues(Object[] execValues) {
            this.execValues = execValues;
        }

        public void setQueryValues(String[] queryValues) {
            this.queryValues = queryValues;
        }

        public void setResultList(List<Map<String, String>> resultList) {
            this.resultList = resultList;
        }

        public void setSql(String sql) {
            this.sql = sql;
        }

        public void setSqlList(List<String> sqlList) {
            this.sqlList = sqlList;
        }
    }

    public static <T> List<T> queryList2(Context context, Class<T> clazz, String sql, List<String> queryValueList) {
        log("queryList sql = " + sql);
        // Converts the list to an array for binding; a null or empty list runs the query with no
        // parameters.
        if (queryValueList != null && !queryValueList.isEmpty()) {
            return Database.queryList(context, clazz, sql, queryValueList.toArray(new String[queryValueList.size()]));
        } else {
            return Database.queryList(context, clazz, sql, null);
        }
    }

    public static <T, ID> T queryForId(Class<T> clazz, ID id){

        return null;
    }

    public static <T> List<T> queryAll(Class<T> clazz){
        return null;
    }
}
