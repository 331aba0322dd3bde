/*
 * Key-value store kept in one SQLite table, with rows holding an id, a value in the name column
 * and a fixed type. Writes either go straight to the database through putPromptly and
 * removePromptly, or are staged in memory by put and remove and written in one batch by commit.
 * Reads always query the table, so staged writes stay invisible to the getters until commit runs.
 * Every public method is synchronized on the single enum instance, which guards the two staging
 * collections.
 */
package com.lorsavio.lib.base.database;

import android.text.TextUtils;

import com.lorsavio.lib.base.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NumberUtils;

public enum DbEditor {
    INSTANCE;

    private final String TABNAME = "dbeditor_datainfo";
    /**
     * Every row written here gets this type value, and reads ignore the type column.
     */
    private final String TYPE_NORMAL = "NORMAL";

    /**
     * Staged puts keyed by id; a later put of the same key replaces the earlier value before
     * commit.
     */
    private Map<String,Object> map;
    /**
     * Staged deletions; the same key may appear more than once, which only repeats the delete.
     */
    private List<String> list;

    DbEditor() {
        map = new HashMap<>();
        list = new ArrayList<>();
    }

    /**
     * Returns the name column of the row whose id is key, or null when key is null, no row matches
     * or the stored value is empty, so an empty string never reaches the typed getters and they
     * fall back to their default.
     */
    private synchronized String get(String key) {
        String ret = null;
        if(key == null) {
            return null;
        }
        Map<String,String> map = Database.getUniqueResult(MyApplication.instance,"select * from "+TABNAME+" where id = ?",new String[]{key});
        if(map == null) {
            return null;
        }
        String name = map.get("name");
        if(TextUtils.isEmpty(name)) {
            return null;
        }
        ret = name;
        return ret;
    }

    /**
     * Deletes every row of the table at once but leaves staged puts and removals in place, so a
     * commit after clear still writes them.
     */
    public synchronized void clear() {
        Database.execClear(MyApplication.instance,TABNAME, null,null);
    }

    /**
     * 一次性批量提交所有的更改。
     */
    public synchronized void commit() {
        // Staged inserts run before staged deletes, so a key given to put and then remove is
        // inserted and deleted in the same commit and ends absent.
        if(!map.isEmpty()) {
            List<Object[]> list = new ArrayList<>();
            for(String id : map.keySet()) {
                list.add(new Object[]{id,map.get(id),TYPE_NORMAL});
            }
            Database.execSimpleMultiSqls(MyApplication.instance,"insert or replace into "+TABNAME+" (id,name,type) values (?,?,?)",list);
            // Each collection is emptied only after its batch call returns; if the call throws,
            // the entries stay staged.
            map.clear();
        }
        if(!this.list.isEmpty()) {
            List<Object[]> list = new ArrayList<>();
            for(String id : this.list) {
                list.add(new Object[]{id});
            }
            Database.execSimpleMultiSqls(MyApplication.instance,"delete from "+TABNAME+" where id = ?",list);
            this.list.clear();
        }
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        String aReturn = get(key);
        if (aReturn == null) {
            return defValue;
        } else if ("0".equals(aReturn)) {
            return false;
        } else if ("1".equals(aReturn)) {
            return true;
        } else if ("true".equalsIgnoreCase(aReturn)) {
            return true;
        } else if ("false".equalsIgnoreCase(aReturn)) {
            return false;
        } else {
            return defValue;
        }
    }

    public synchronized int getInt(String key, int defValue) {
        String aReturn = get(key);
        if (null == aReturn) {
            return defValue;
        } else {
            return NumberUtils.parseInt(aReturn);
        }
    }

    public synchronized long getLong(String key, long defValue) {
        String aReturn = get(key);
        if (null == aReturn) {
            return defValue;
        } else {
            return NumberUtils.parseLong(aReturn);
        }
    }

    public synchronized String getString(String key, String defValue) {
        String aReturn = get(key);
        if (null == aReturn) {
            return defValue;
        } else {
            return aReturn;
        }
    }

    /**
     * 存储数据条目的key:id,value:name。当调用commit()时进行真正的保存操作。
     */
    public synchronized void put(String key, Object value) {
        if(key != null) {
            // Drops every staged removal of this key so the new value is not deleted at commit;
            // remove does not do the reverse for staged puts.
            list.removeAll(Collections.singleton(key));
            map.put(key,value);
        }
    }

    /**
     * 直接进行数据条目保存的操作，即直接进行数据库的插入。
     */
    public synchronized void putPromptly(String key, Object value) {
        if(key != null) {
            // Writes immediately and does not touch the staged map, so a staged put for the same
            // key still overwrites this value at the next commit.
            Database.execSql(MyApplication.instance,"insert or replace into "+TABNAME+" (id,name,type) values (?,?,?)",
                    new Object[]{key,value,TYPE_NORMAL});
        }
    }

    /**
     * 删除存储数据条目的key:id。当调用commit()时进行真正的删除操作。
     */
    public synchronized void remove(String key) {
        if(key != null) {
            list.add(key);
        }
    }

    /**
     * 直接进行数据条目删除的操作，即直接进行数据库的删除。
     */
    public synchronized void removePromptly(String key) {
        if(key != null) {
            Database.execSql(MyApplication.instance,"delete from "+TABNAME+" where id = ?",new Object[]{key});
        }
    }
}
