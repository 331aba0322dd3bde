/*
 * Reflection helpers that map model objects annotated with Table and Column onto table rows. They
 * build the column list, the values and the insert statement for writing a model, and set fields
 * from string column values when reading one back. Values leave as strings and come back as
 * strings, which setValue parses by each field's declared type.
 */
package com.lorsavio.lib.base.database;

import android.text.TextUtils;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.DbModelData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class DbUtils {

    /**
     * Reads a field even if it is private; on an access error it prints the trace and returns
     * null, which callers cannot tell apart from a null field.
     */
    public static Object getValue(Object obj,Field field) {
        Object value = null;
        try {
            field.setAccessible(true);
            value = field.get(obj);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }  catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A null insertMode means query mode: every Column field contributes its column and property
     * names and no values. Otherwise only fields whose column is not readOnly contribute a column
     * name and value, and propFieldNames stays empty. Returns null when the class lacks a Table
     * annotation.
     */
    private static DbModelData initDbModel(Object obj, Integer insertMode) {
        DbModelData dbModelData = new DbModelData();
        Class clazz = obj.getClass();
        Table table = (Table) clazz.getAnnotation(Table.class);
        if(table==null){
            return null;
        }
        dbModelData.setTabName(table.name());
        List<String> tableFieldNames = new ArrayList<>();
        List<String> propFieldNames = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        // getDeclaredFields skips inherited fields, so Column fields of a superclass are ignored;
        // names and values are added in the same loop, which keeps their positions matched.
        Field[] fields = clazz.getDeclaredFields();
        for(Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if(column == null) {
                continue;
            }
            String name = column.name();
            String propName = field.getName();
            // An empty Column name falls back to the Java field name.
            name = TextUtils.isEmpty(name) ? propName : name;
            if(insertMode == null) {
                tableFieldNames.add(name);
                propFieldNames.add(propName);
            }else{
                if(!column.readOnly()) {
                    tableFieldNames.add(name);
                    Object value = getValue(obj, field);
                    // Non-null values become strings by concatenation, for example Integer 5
                    // becomes "5" and true becomes "true"; null stays null.
                    values.add(value == null ? null : value + "");
                }
            }
        }
        dbModelData.setTableFieldNames(tableFieldNames);
        dbModelData.setPropFieldNames(propFieldNames);
        dbModelData.setValueArray(values.toArray());
        if(insertMode != null) {
            String sql = initInsertSql(dbModelData.getTabName(),insertMode,tableFieldNames);
            dbModelData.setInsertSql(sql);
        }
        return dbModelData;
    }

    public static DbModelData initInsertDbModel(Object model,int insertMode) {
        return initDbModel(model, insertMode);
    }

    /**
     * For table t, columns id and name, and mode 3, this builds "insert or replace into t
     * (id,name) values (?,?);".
     */
    private static String initInsertSql(String tabName, int insertMode, List<String> tableFieldNames) {
        StringBuilder sb = new StringBuilder();
        // 3: 冲突时替换，2: 冲突时忽略，其他: 普通插入
        if (insertMode == 3){
            sb.append("insert or replace into ");
        } else if(insertMode == 2) {
            sb.append("insert or ignore into ");
        }else{
            sb.append("insert into ");
        }
        sb.append(tabName);
        sb.append(" (").append(join(tableFieldNames,false)).append(") values (").append(join(tableFieldNames,true)).append(");");
        return sb.toString();
    }

    public static DbModelData initQueryDbModel(Object model) {
        return initDbModel(model, null);
    }

    /**
     * Joins the names with commas, or emits one ? per name when placeHolder is set, then drops the
     * trailing comma; an empty list gives an empty string.
     */
    private static String join(List<String> list,boolean placeHolder) {
        StringBuilder sb = new StringBuilder();
        for(String str : list) {
            if(placeHolder) {
                sb.append("?,");
            }else{
                sb.append(str).append(",");
            }

        }
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

    public static void setValue(Object obj,String propFieldName, String value) throws IllegalAccessException, NoSuchFieldException {
        // Values that StringUtils.isEmpty accepts leave the field at its current value.
        if(StringUtils.isEmpty(value)) {
            return;
        }
        Field field = obj.getClass().getDeclaredField(propFieldName);
        field.setAccessible(true);
        Class clazz = field.getType();
        if (clazz.isEnum()) {
            // Enum fields take the constant whose name equals value; Enum.valueOf throws when none
            // matches.
            Object param = Enum.valueOf(field.getType().asSubclass(Enum.class), value);
            field.set(obj, param);
            return;
        }
        // Class.toString gives "int" for a primitive and "class java.lang.Integer" for its
        // wrapper, so each branch checks both forms.
        String type = clazz.toString();
        if("int".equals(type) || "class java.lang.Integer".equals(type)) {
            // Bad numeric text throws NumberFormatException, which is unchecked and not caught
            // here.
            int param = Integer.parseInt(value);
            field.set(obj, param);
        }else if("boolean".equals(type) || "class java.lang.Boolean".equals(type)) {
            // Accepts 1 and 0 as well as the true/false text written at insert time; any other
            // text goes to Boolean.parseBoolean, which returns true only for "true" in any case.
            if("1".equals(value)) {
                field.set(obj, true);
            }else if("0".equals(value)) {
                field.set(obj, false);
            }else{
                boolean param = Boolean.parseBoolean(value);
                field.set(obj, param);
            }
        }else if("double".equals(type) || "class java.lang.Double".equals(type)) {
            double param = Double.parseDouble(value);
            field.set(obj, param);
        }else if("float".equals(type) || "class java.lang.Float".equals(type)) {
            float param = Float.parseFloat(value);
            field.set(obj, param);
        }else if("long".equals(type) || "class java.lang.Long".equals(type)) {
            long param = Long.parseLong(value);
            field.set(obj, param);
        }else {
            // Any other field type receives the raw string, which suits String fields.
            field.set(obj, value);
        }
    }
}
