/*
 * Wraps the app's SQLite database, reached through DatabaseHelper3, as a single enum instance that
 * passes itself to the helper as the TableSpec. Until init supplies a config, the table name, tag
 * and version fall back to fixed defaults. Writes go through execSql or the multi-statement
 * methods, which run their statements in one non-exclusive transaction and report errors as false
 * instead of throwing. Reads run raw queries and copy each row into a map, a JSONObject, or a new
 * entity whose column-to-property mapping comes from EntityMapper. Entity helpers take the table
 * name from the DatabaseTable annotation and build the rest of the SQL by string concatenation.
 */
package com.lorsavio.database.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.BaseApplication;
import com.lorsavio.database.annotation.DatabaseField;
import com.lorsavio.database.annotation.DatabaseTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.TableSpec;

import app.util.NumberUtils;

import app.db.DatabaseHelper3;
import app.db.EntityMapper;
import app.db.Filter2;
import app.sql.SqlTableInfo;
import app.util.DebugLog;

public enum DbMgr implements TableSpec{
	
	/**
	 * The only instance, so the config field below is shared by every caller in the process.
	 */
	INSTANCE;
	
	/**
	 * Null until init is called; getTableName, getTag and getVersion check it on each call and
	 * return their defaults while it is null.
	 */
	private TableSpec config;

	private void logMessage(String msg){
		DebugLog.log(getTag(), msg);
	}
	
	/**
	 * 开启事务
	 */
	public SQLiteDatabase beginTransaction()
	{
		try
		{
			// Starts a transaction on the writable database and hands it to the caller, who must
			// later end it with endTransaction (after setTransactionSuccessful to commit); returns
			// null if opening fails, so callers must check.
			SQLiteDatabase db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getWritableDatabase();
			db.beginTransactionNonExclusive();
			return db;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 清除表数据
	 */
	public boolean clearTable(String tabname)
	{
		// The table name is pasted into the SQL unquoted, so it must be a plain identifier; the
		// result is whatever execSql reports, false on any exception.
		return execSql("delete from " + tabname, null);
	}
	
	/**
	 * 创建一个数据表
	 */
	public boolean createTable(String name, Collection<String> fields, boolean foreAdd)
	{
		// A null name returns false before any database access.
		if (name == null)
		{
			return false;
		}
		
		String tabname = name;
		logMessage("createTable tabname = " + tabname);
		
		try
		{
			// 如果已经存在
			if(this.isTableExist(name))
			{
				if (!foreAdd)
				{
					clearTable(tabname);
					return true;
				}
				String dropSql = "drop table " + tabname;
				this.execSql(dropSql, null);
			}
			
			// An empty collection is treated like null so the default id, name and remark columns
			// are used; otherwise the trailing-character removal below would strip the opening
			// parenthesis.
			if (fields == null || fields.isEmpty())
			{
				fields = null;
			}
			
			StringBuilder sb = new StringBuilder();
			sb.append("create table ").append(tabname).append(" (");
			if (fields == null)
			{
				sb.append("id text,");
				sb.append("name text,");
				sb.append("remark text,");
			}
			else
			{
				// Every column is typed text; for example fields [a, b] on table t produce "create
				// table t (a text,b text);" once the last comma is removed below.
				for (Iterator<String> it = fields.iterator(); it.hasNext();)
				{
					String attvalue = it.next();
					attvalue = attvalue + " text,";
					sb.append(attvalue);
				}
			}
			// Removes the comma left after the last column definition.
			sb.deleteCharAt(sb.length() - 1);
			sb.append(");");
			
			return this.execSql(sb.toString(), null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 执行多条sql语句
	 * @param sqls
	 */
	public boolean execMultiSqls(List<String> sqls)
	{
		// All statements share one transaction: any exception stops the loop, skips
		// setTransactionSuccessful so endTransaction rolls back the earlier ones, and the method
		// returns false; a null list fails the same way.
		boolean flag = true;
		  SQLiteDatabase db = null;
		try
		{
			db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getWritableDatabase();
			db.beginTransactionNonExclusive();
			for(String sql : sqls)
			{
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			flag = false;
			e.printStackTrace();
		}
		finally
		{
			// endTransaction has its own try so an error while ending is only printed and does not
			// change the returned flag.
			try
			{
				if(db != null)
				{
					db.endTransaction();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 * 执行多条相同的sql语句
	 * @param sql
	 * @param valuesList
	 */
	public boolean execSimpleMultiSqls(String sql, List<Object[]> valuesList)
	{
		// Runs one statement once per entry of valuesList, binding that entry, or without
		// arguments when the entry is null.
		if (DebugLog.debugEnabled)
		{
			DebugLog.log(getTag(), "execMultiSqls sql：" + sql);
		}
		boolean flag = true;
		// A null list returns false without opening the database, while an empty list commits an
		// empty transaction and returns true.
		if (valuesList == null)
		{
			return false;
		}
		SQLiteDatabase db = null;
		try
		{
			db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getWritableDatabase();
			db.beginTransactionNonExclusive();
			Iterator<Object[]> it = valuesList.iterator();
			while (it.hasNext())
			{
				Object[] values = it.next();
				if (values == null)
				{
					db.execSQL(sql);
				}
				else
				{
					db.execSQL(sql, values);
				}
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			flag = false;
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (db != null)
				{
					db.endTransaction();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 * 执行多条sql
	 * @param sqls
	 * @param valuesList
	 */
	public boolean execMultiSqls(List<String> sqls, List<Object[]> valuesList)
	{
		boolean flag = true;
		SQLiteDatabase db = null;
		try
		{
			db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getWritableDatabase();
			db.beginTransactionNonExclusive();
			for (int i = 0; i < sqls.size(); i++)
			{
				String sql = sqls.get(i);
				// Pairs the i-th statement with the i-th argument array; valuesList needs at least
				// as many entries as sqls, otherwise the index error rolls everything back and
				// false is returned, and extra entries are ignored.
				Object[] values = valuesList.get(i);
				if(values == null)
				{
					db.execSQL(sql);
				}
				else
				{
					db.execSQL(sql, values);
				}
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			flag = false;
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(db != null)
				{
					db.endTransaction();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 * 执行sql语句
	 * @param sql
	 * @param values 参数，为空时直接执行
	 */
	public boolean execSql(String sql, Object[] values)
	{
		if (DebugLog.debugEnabled)
		{
			DebugLog.log(getTag(), "execSql：" + sql);
		}
		boolean flag = true;
		try
		{
			SQLiteDatabase db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getWritableDatabase();
			// A null or zero-length array runs the statement without binding; there is no
			// transaction here, and the result is true unless execSQL throws.
			if(values == null || values.length== 0)
			{
				db.execSQL(sql);
			}
			else
			{
				db.execSQL(sql, values);
			}
		}
		catch (Exception e)
		{
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public String getTableName() {
		// Default value used while init has not been called.
		if(this.config == null){
			return "innerData.db";
		}
		return config.getTableName();
	}
	
	/**
	 * 获取表的所有字段名称
	 * @param tabname
	 */
	public @NonNull Set<String> getTableStructure(String tabname)
	{
		String sql = "pragma table_info ('" + tabname + "')";
		Set<String> set = new HashSet<String>();
		List<Map<String,String>> list = this.execQuery(sql, null);
		for(Map<String,String> map : list)
		{
			set.add(map.get("name"));
		}
		return set;
	}

	@Override
	public String getTag() {
		if(this.config == null){
			return "DatabaseHelper";
		}
		return config.getTag();
	}
	
	/**
	 * 查询数据库
	 */
	public @NonNull List<Map<String,String>> execQuery(String sql,String[] selectionArgs)
	{
		if (DebugLog.debugEnabled)
		{
			DebugLog.log(getTag(), "execQuery sql：" + sql);
		}
		Cursor cursor = null;
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		try
		{
			// Every column is read with getString, so numbers come back as text and SQL NULL as
			// null; a result with duplicate column names keeps only the last value per key.
			SQLiteDatabase db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			String[] columnNames = cursor.getColumnNames();
			int col = columnNames.length;
			while(cursor.moveToNext()){
				Map<String,String> map = new HashMap<String,String>();
				for(int i=0;i<col;i++){
					map.put(columnNames[i], cursor.getString(i));
				}
				list.add(map);
			}
		}
		catch (Exception e)
		{
			// Errors are only printed, so the caller gets the rows collected before the failure,
			// possibly none; the cursor is closed in finally either way.
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 查询数据库
	 */
	public @NonNull List<JSONObject> execQuery2(String sql, String[] selectionArgs)
	{
		if (DebugLog.debugEnabled)
		{
			DebugLog.log(getTag(), "execQuery sql：" + sql);
		}
		Cursor cursor = null;
		List<JSONObject> list = new ArrayList<JSONObject>();
		try
		{
			SQLiteDatabase db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getReadableDatabase();
			// Same row copying as execQuery, but each row becomes a JSONObject keyed by column
			// name.
			cursor = db.rawQuery(sql, selectionArgs);
			String[] columnNames = cursor.getColumnNames();
			int col = columnNames.length;
			while(cursor.moveToNext()){
				JSONObject jo = new JSONObject();
				for(int i=0;i<col;i++){
					jo.put(columnNames[i], cursor.getString(i));
				}
				list.add(jo);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 获取唯一结果
	 * @param sql
	 * @param selectionArgs
	 */
	public  @Nullable Map<String,String> getUniqueResult(String sql,String[] selectionArgs)
	{
		if (DebugLog.debugEnabled)
		{
			DebugLog.log(getTag(), "getUniqueResult sql：" + sql);
		}
		// Returns only the first row even when more match, and null both when nothing matches and
		// when the query failed, since execQuery returns an empty list then.
		List<Map<String,String>> list = this.execQuery(sql, selectionArgs);
		if(list.isEmpty())
		{
			return null;
		}
		return list.get(0);
	}
	
	/**
	 * 获取唯一结果
	 * @param sql
	 * @param selectionArgs
	 */
	public  @Nullable JSONObject getUniqueResult2(String sql, String[] selectionArgs)
	{
		if (DebugLog.debugEnabled)
		{
			DebugLog.log(getTag(), "getUniqueResult sql：" + sql);
		}
		// Same first-row rule as getUniqueResult, over execQuery2's JSONObject rows.
		List<JSONObject> list = this.execQuery2(sql, selectionArgs);
		if(list.isEmpty())
		{
			return null;
		}
		return list.get(0);
	}

	@Override
	public int getVersion() {
		// Version 0 is reported until init supplies a config.
		if(this.config == null){
			return 0;
		}
		return this.config.getVersion();
	}
	
	public void init(TableSpec config){
		// Replaces any earlier config; the getters read it on each call rather than caching it.
		this.config = config;
	}
	
	/**
	 * 插入数据
	 * @param bean
	 * @param insertType 插入方式
	 */
	public <T> boolean insert(T bean, int insertType){
		if(bean == null){
			return false;
		}
		// EntityMapper builds the insert SQL and its bind values from the bean for the given
		// insertType; a null result means the bean could not be mapped and false is returned.
		SqlTableInfo info = EntityMapper.initInsertDbModel(bean, insertType);
		if(info == null){
			return false;
		}
		if(this.execSql(info.getInsertSql(), info.getValueArray())){
			return true;
		}else{
			return false;
		}
	}
	
	public <T> boolean insert_replace(T bean){
		// Type 3 is the replace mode, matching the codes documented on multiInsert.
		return this.insert(bean, 3);
	}
	
	public boolean isTableExist(String tableName){
		// count(1) always yields one row, so the map is non-null whenever the query succeeds; for
		// example an existing table gives countNum "1", which parses to 1 and returns true.
		String sql = "select count(1) countNum from sqlite_master where type = 'table' and name = ?";
		Map<String,String> map = this.getUniqueResult(sql, new String[]{tableName});
		return map != null && NumberUtils.parseInt(map.get("countNum")) > 0;
	}
	
	/**
	 * 批量插入数据
	 * @param list
	 * @param insertType 1 先清空表，2 忽略冲突，3 替换
	 */
	public <T> boolean multiInsert(List<T> list, int insertType){
		// Nothing to insert counts as success; the statement is built from the first element's
		// class and reused for every element.
		if(list == null || list.isEmpty()){
			return true;
		}
		Class<?> clz = list.get(0).getClass();
		DatabaseTable dt = clz.getAnnotation(DatabaseTable.class);
		if(dt == null){
			return false;
		}
		String tableName = dt.tableName();
		
		// getDeclaredFields covers only this class's own fields, not inherited ones; unannotated
		// and readOnly fields are skipped, and a blank columnName falls back to the field name.
		Field[] fields = clz.getDeclaredFields();
		List<Field> fieldList = new ArrayList<Field>();
		StringBuilder sb = new StringBuilder();
		StringBuilder values = new StringBuilder();
		StringBuilder tableFieldNames = new StringBuilder();
		// 3 selects insert or replace, 2 insert or ignore, anything else a plain insert; type 1
		// also empties the table first, below.
		if(insertType == 3){
			sb.append("insert or replace into ");
		}else if(insertType == 2){
			sb.append("insert or ignore into ");
		}else{
			sb.append("insert into ");
		}
		sb.append(tableName).append(" (");
		for(Field field : fields){
			DatabaseField df = field.getAnnotation(DatabaseField.class);
			if(df == null || df.readOnly()){
				continue;
			}
			String columnName = df.columnName();
			String propertyName = field.getName();
			if(TextUtils.isEmpty(columnName)){
				columnName = propertyName;
			}
			tableFieldNames.append(columnName).append(",");
			values.append("?,");
			fieldList.add(field);
		}
		
		if(tableFieldNames.length() > 0){
			tableFieldNames.deleteCharAt(tableFieldNames.length() - 1);
		}
		if(values.length() > 0){
			values.deleteCharAt(values.length() - 1);
		}
		// For example annotated fields a (columnName col_a) and b on table t give "insert into t
		// (col_a,b) values (?,?);".
		sb.append(tableFieldNames.toString()).append(") values (").append(values.toString()).append(");");
		String insertSql = sb.toString();
		Object[] valueArray = null;
		boolean result = true;
		if(insertType == 1){
			// The delete runs through execSql before the transaction begins, so it stays in effect
			// even if the inserts below fail and are rolled back.
			this.clearTable(tableName);
		}
		SQLiteDatabase db = null;
		try
		{
			db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getWritableDatabase();
			db.beginTransactionNonExclusive();
			for(T obj : list){
				if(!fieldList.isEmpty()){
					valueArray = new Object[fieldList.size()];
					for(int i=0; i<fieldList.size(); i++){
						// Values are gathered in fieldList order, so the i-th placeholder gets the
						// i-th mapped field's value.
						Object fieldValue = EntityMapper.getValue(obj, fieldList.get(i));
						valueArray[i] = fieldValue;
					}
				}else{
					valueArray = null;
				}
				if(valueArray == null)
				{
					db.execSQL(insertSql);
				}
				else
				{
					db.execSQL(insertSql, valueArray);
				}
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			result = false;
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(db != null)
				{
					db.endTransaction();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 查询单条记录
	 * @param clazz
	 * @param sql
	 * @param selectArgs
	 */
	public @Nullable <T> T query(Class<T> clazz, String sql, String[] selectArgs){
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getReadableDatabase();
			// The class needs a no-argument constructor for newInstance; the mapping is built from
			// that new instance, and any exception, including a failed instantiation, returns
			// null.
			cursor = db.rawQuery(sql, selectArgs);
			
			T t = clazz.newInstance();
			SqlTableInfo tableInfo = EntityMapper.initQueryDbModel(t);
			if(tableInfo == null){
				return null;
			}
			List<String> tableFields = tableInfo.getTableFieldNames();
			List<String> propFields = tableInfo.getPropFieldNames();
			String value = "";
			// 没有记录时返回null
			if (!cursor.moveToNext())
			{
				return null;
			}
			int len = tableFields.size();
			int columnIndex;
			// Only the first row is used; each mapped column is looked up by name in the result,
			// so columns missing from the query leave the property untouched, and SQL NULL is
			// passed to setValue as null.
			for(int i=0;i<len;i++){
				columnIndex = cursor.getColumnIndex(tableFields.get(i));
				if(columnIndex != -1){
					if(cursor.isNull(columnIndex)){
						value = null;
					}else{
						value = cursor.getString(columnIndex);
					}
					EntityMapper.setValue(t, propFields.get(i), value);
				}
			}
			return t;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * 查询单条记录
	 * @param clazz
	 * @param filedName
	 * @param filedValue
	 */
	public <T> T query(Class<T> clazz, String filedName, String filedValue){
		// An empty filedName selects from the whole table and returns its first row; the column
		// name is concatenated into the SQL while the value is bound.
		DatabaseTable dt = clazz.getAnnotation(DatabaseTable.class);
		if (dt == null)
		{
			return null;
		}
		String tableName = dt.tableName();
		String sql = "select * from " + tableName;
		if(!TextUtils.isEmpty(filedName))
		{
			sql= sql + " where " + filedName + " = ?";
		}
		return query(clazz, sql, TextUtils.isEmpty(filedName) ? null : new String[]{filedValue});
	}
	
	/**
	 * 按主键查询单条记录
	 * @param clazz
	 * @param idName 主键字段，为空时使用idKey
	 * @param idValue 主键值
	 */
	public <T> T queryForId(Class<T> clazz, String idName, String idValue)
	{
		DatabaseTable dt = clazz.getAnnotation(DatabaseTable.class);
		if (dt == null)
		{
			return null;
		}
		// Falls back to a column named idKey when no key name is given.
		String keyName = TextUtils.isEmpty(idName) ? "idKey" : idName;
		return query(clazz, "select * from " + dt.tableName() + " where " + keyName + " = ?", new String[]{idValue});
	}
	
	/**
	 * 查询所有表数据
	 * @param clazz
	 */
	public <T> List<T> queryAll(Class<T> clazz)
	{
		DatabaseTable dt = clazz.getAnnotation(DatabaseTable.class);
		if (dt == null)
		{
			// A class without DatabaseTable yields an empty list rather than null.
			return new ArrayList<T>();
		}
		String tableName = dt.tableName();
		String sql = "select * from " + tableName;
		return queryList(clazz, sql, null);
	}
	
	/**
	 * 查询表数据
	 * @param clazz
	 * @param filedName 字段
	 * @param filedValue 字段值
	 */
	public <T> List<T> queryAll(Class<T> clazz,String filedName, String filedValue)
	{
		DatabaseTable dt = clazz.getAnnotation(DatabaseTable.class);
		if (dt == null)
		{
			return new ArrayList<T>();
		}
		String tableName = dt.tableName();
		String sql = "select * from " + tableName;
		if (!TextUtils.isEmpty(filedName))
		{
			sql = sql + " where " +filedName +" = ?";
		}
		return queryList(clazz, sql, TextUtils.isEmpty(filedName) ? null : new String[]{filedValue});
	}
	
	/**
	 * 查询列表数据
	 */
	public @NonNull <T> List<T> queryList(Class<T> clazz, String sql, String[] selectionArgs){
		return this.queryList(clazz, sql, selectionArgs, null);
	}
	
	/**
	 * 查询列表数据
	 * @param clazz
	 * @param sql
	 * @param selectionArgs
	 * @param filter
	 */
	public @NonNull <T> List<T> queryList(Class<T> clazz, String sql, String[] selectionArgs, Filter2 filter){
		Cursor cursor = null;
		List<T> list = new ArrayList<T>();
		try
		{
			SQLiteDatabase db = DatabaseHelper3.getHelper(BaseApplication.appInstance, this).getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			T t = null;
			// The mapping is built once from a throwaway instance; each row then gets its own new
			// instance, filled the same way as in the single-row query.
			SqlTableInfo tableInfo = EntityMapper.initQueryDbModel(clazz.newInstance());
			if(tableInfo == null){
				return list;
			}
			List<String> tableFields = tableInfo.getTableFieldNames();
			List<String> propFields = tableInfo.getPropFieldNames();
			String value = "";
			int columnIndex;
			while (cursor.moveToNext())
			{
				t = clazz.newInstance();
				int len = tableFields.size();
				for(int i=0;i<len;i++){
					columnIndex = cursor.getColumnIndex(tableFields.get(i));
					if(columnIndex != -1){
						if(cursor.isNull(columnIndex)){
							value = null;
						}else{
							value = cursor.getString(columnIndex);
						}
						EntityMapper.setValue(t, propFields.get(i), value);
					}
				}
				// The filter sees the fully populated entity, and rejected rows are dropped; an
				// exception part way through returns the rows accepted so far.
				if( filter==null || filter.accept(t))
				{
					list.add(t);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 清除表数据，表不存在时创建表
	 * @param tableName
	 * @param drop
	 */
	public void clearTable(String tableName, boolean drop)
	{
		// An existing table only loses its rows; a missing one is created with the default id,
		// name and remark columns, since no field list is passed.
		if(this.isTableExist(tableName))
		{
			this.clearTable(tableName);
		}
		else
		{
			this.createTable(tableName, null, drop);
		}
	}
	
	/**
	 * 批量插入或替换数据
	 * @param list
	 */
	public <T> void insert_replace(List<T> list)
	{
		if (list == null || list.isEmpty())
		{
			return;
		}
		// The boolean from multiInsert is discarded, so callers cannot see whether the batch was
		// rolled back.
		this.multiInsert(list, 3);
	}

}
