/*
 * Key/value store over the dbeditor_datainfo table, where each value is kept as text in the name
 * column with a type tag beside it. Reads query the table directly through DbMgr and convert the
 * text, falling back to the caller's default when the row or its value is missing or empty. Writes
 * either run at once through the Promptly methods or are queued in memory by put and remove until
 * commit flushes them as batched statements. Queued changes are not visible to reads before
 * commit. Every method is synchronized on the single enum instance, so the queues share one lock.
 */
package com.lorsavio.database.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.NumberUtils;

public enum DbEditor
{
	INSTANCE;
	
	private final String tableName = "dbeditor_datainfo";
	private final String defaultType = "NORMAL";
	/**
	 * Queued upserts by id; a later put for the same id replaces the earlier queued value.
	 */
	private Map pendingPuts = new HashMap();
	/**
	 * Queued deletions in call order; the same id may appear more than once.
	 */
	private List pendingRemoves = new ArrayList();
	
	//查询名称
	private synchronized String queryName(String id)
	{
		if(id==null)
		{
			return null;
		}
		Map result = DbMgr.INSTANCE.getUniqueResult("select * from "+tableName+" where id = ?", new String[]{id});
		if(result==null)
		{
			return null;
		}
		// Empty text is treated like a missing row, so callers get their default.
		String name = (String) result.get("name");
		if(TextUtils.isEmpty(name))
		{
			return null;
		}
		return name;
	}
	
	//查询类型
	private synchronized String queryType(String id)
	{
		if(id==null)
		{
			return null;
		}
		Map result = DbMgr.INSTANCE.getUniqueResult("select * from "+tableName+" where id = ?", new String[]{id});
		if(result==null)
		{
			return null;
		}
		String type = (String) result.get("type");
		if(TextUtils.isEmpty(type))
		{
			return null;
		}
		return type;
	}
	
	//清空
	public synchronized void clear()
	{
		DbMgr.INSTANCE.execSql("delete from "+tableName, null);
	}
	
	//提交修改
	public synchronized void commit()
	{
		//put或修改
		if(!pendingPuts.isEmpty())
		{
			List boundArgsArray = new ArrayList();
			Iterator it = pendingPuts.keySet().iterator();
			while(it.hasNext())
			{
				String id = (String) it.next();
				Object name = pendingPuts.get(id);
				// Queued puts always get the NORMAL type, replacing any type stored earlier for
				// that id.
				boundArgsArray.add(new Object[]{id,name,defaultType});
			}
			DbMgr.INSTANCE.execSimpleMultiSqls("insert or replace into "+tableName+" (id,name,type) values (?,?,?)", boundArgsArray);
			pendingPuts.clear();
		}
		//删除
		if(!pendingRemoves.isEmpty())
		{
			// Deletes run after upserts, so an id that was both put and removed before commit ends
			// up absent.
			List boundArgsArray = new ArrayList();
			Iterator it = pendingRemoves.iterator();
			while(it.hasNext())
			{
				String id = (String) it.next();
				boundArgsArray.add(new Object[]{id});
			}
			DbMgr.INSTANCE.execSimpleMultiSqls("delete from "+tableName+" where id = ?", boundArgsArray);
			pendingRemoves.clear();
		}
	}
	
	public synchronized boolean getBoolean(String id, boolean defaultValue)
	{
		String value = queryName(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			// Accepts 0/1 and true/false in any case; any other text, e.g. "yes", yields
			// defaultValue.
			if("0".equals(value))
			{
				return false;
			}
			else if("1".equals(value))
			{
				return true;
			}
			else if("true".equalsIgnoreCase(value))
			{
				return true;
			}
			else if("false".equalsIgnoreCase(value))
			{
				return false;
			}
			else
			{
				return defaultValue;
			}
		}
	}
	
	public synchronized double getDouble(String id, double defaultValue)
	{
		String value = queryName(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			// The default applies only when no value is stored; stored text goes straight to
			// NumberUtils.
			return NumberUtils.parseDouble(value);
		}
	}
	
	public synchronized float getFloat(String id, float defaultValue)
	{
		String value = queryName(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			return NumberUtils.parseFloat(value);
		}
	}
	
	public synchronized int getInt(String id, int defaultValue)
	{
		String value = queryName(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			return NumberUtils.parseInt(value);
		}
	}
	
	public synchronized JSONObject getJson(String id)
	{
		String value = queryName(id);
		if(value==null)
		{
			return null;
		}
		else
		{
			try
			{
				// Malformed JSON yields null instead of throwing.
				return JSON.parseObject(value);
			}
			catch(Exception e)
			{
				return null;
			}
		}
	}
	
	public synchronized long getLong(String id, long defaultValue)
	{
		String value = queryName(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			return NumberUtils.parseLong(value);
		}
	}
	
	public synchronized String getString(String id, String defaultValue)
	{
		String value = queryName(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			return value;
		}
	}
	
	public synchronized String getTypeString(String id, String defaultValue)
	{
		String value = queryType(id);
		if(value==null)
		{
			return defaultValue;
		}
		else
		{
			return value;
		}
	}
	
	//延迟保存
	public synchronized void put(String id, Object value)
	{
		if(id==null)
		{
			return;
		}
		pendingPuts.put(id, value);
	}
	
	//立即保存
	public synchronized void putPromptly(String id, Object value)
	{
		if(id==null)
		{
			return;
		}
		// Writes at once and bypasses the queue; a pending put for the same id will still
		// overwrite this row at commit.
		DbMgr.INSTANCE.execSql("insert or replace into "+tableName+" (id,name,type) values (?,?,?)", new Object[]{id,value,defaultType});
	}
	
	//延迟删除
	public synchronized void remove(String id)
	{
		if(id==null)
		{
			return;
		}
		pendingRemoves.add(id);
	}
	
	//立即删除
	public synchronized void removePromptly(String id)
	{
		if(id==null)
		{
			return;
		}
		DbMgr.INSTANCE.execSql("delete from "+tableName+" where id = ?", new Object[]{id});
	}

	//立即保存
	public synchronized void putPromptly(String id, String type, Object value)
	{
		if(id==null)
		{
			return;
		}
		// Same as putPromptly, but stores the caller's type, which getTypeString later returns.
		DbMgr.INSTANCE.execSql("insert or replace into "+tableName+" (id,name,type) values (?,?,?)", new Object[]{id,value,type});
	}

}
