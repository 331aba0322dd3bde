/*
 * Maps a subclass's fields to a database table by reflection: fields marked with Column supply
 * column names and values, and the class's Table annotation supplies the table name.
 * getTableFieldNames and getPropFieldNames fill two index-aligned name lists in one pass.
 * getInsertSQL joins the column names into a parameterised insert statement and caches it.
 * getInsertValueArray reads the field values in the same class-then-superclass order, so each
 * value binds to its placeholder. setValue goes the other way, parsing a string into a field of
 * the concrete class.
 */
package com.lorsavio.lib.base.database.domain;

import android.text.TextUtils;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class BaseObject implements Serializable {

    private static final long serialVersionUID = -7072803841398790434L;
    /**
     * Column names from Column.name(), index-aligned with propFieldNames; both lists are filled on
     * the first call to either getter and reused afterwards.
     */
    private List<String> tableFieldNames = new ArrayList<String>();
    private List<String> propFieldNames = new ArrayList<String>();

    /**
     * Appends each Column-marked field's value as a string: the declared fields of classType
     * first, then it recurses to the superclass until getSuperclass() returns null. This is the
     * same order the name lists use, so value i belongs to column i.
     */
    private void getClassField(List<String> valueList, Class<?> classType) {
        Field[] fs = classType.getDeclaredFields();//得到这个class的所有属性
        for (Field f : fs) {
            Column column = f.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            // String concatenation turns any value into text, so a null field, or a failed read,
            // becomes the text null.
            String value = getValue(f) + "";
            valueList.add(value);
        }

        Class<?> superClass = classType.getSuperclass();
        if (superClass == null) {
            return;
        }
        getClassField(valueList, superClass);
    }

    /**
     * Opens private access, then reads the field from this instance; on a reflective failure it
     * prints the stack trace and returns null.
     */
    private Object getValue(Field field) {
        try {
            field.setAccessible(true);
            return field.get(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins either the values themselves or one ? per value with commas and drops the trailing
     * comma. For [uname, password] it gives uname,password or ?,? and for an empty list an empty
     * string.
     */
    private String join(List<String> valueList, boolean isPlaceholder) {
        StringBuilder sb = new StringBuilder();
        for (String value : valueList) {
            if (isPlaceholder) {
                sb.append("?,");
            } else {
                sb.append(value).append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * Cached after a successful build; later calls return it when they pass the same
     * conflictAlgorithm.
     */
    private String insertSQL;
    /**
     * Conflict code that insertSQL was built for; a call with a different code rebuilds the
     * statement and overwrites the cached one.
     */
    private int insertSQLConflict;

    public String getInsertSQL(int conflictAlgorithm) {
        if (insertSQL != null && insertSQLConflict == conflictAlgorithm) {
            return insertSQL;
        }

        //insert into user (uname,password) values (?,?)
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            // Only 3 and 2 change the verb, and any other code yields a plain insert. With code 3
            // and columns uname,password on table user the result is insert or replace into user
            // (uname,password) values (?,?);
            if (conflictAlgorithm == 3) {
                sqlBuilder.append("insert or replace into ");
            } else if (conflictAlgorithm == 2) {
                sqlBuilder.append("insert or ignore into ");
            } else {
                sqlBuilder.append("insert into ");
            }
            sqlBuilder.append(getTableName())
                    .append(" (")
                    .append(join(getTableFieldNames(), false))
                    .append(") values (")
                    .append(join(getTableFieldNames(), true))
                    .append(");");
            // The statement and its code are cached together, and only after the build succeeded.
            insertSQL = sqlBuilder.toString();
            insertSQLConflict = conflictAlgorithm;
        } catch (Exception e) {
            // A missing Table annotation makes getTableName throw, which lands here and returns
            // null without caching anything.
            e.printStackTrace();
            return null;
        }
        return insertSQL;
    }

    /**
     * Values come out as strings in column order, ready to bind to the placeholders from
     * getInsertSQL; unlike the names and the SQL, they are read afresh on each call.
     */
    public Object[] getInsertValueArray() {
        List<String> valueList = new ArrayList<String>();
        getClassField(valueList, this.getClass());
        return valueList.toArray();
    }

    /**
     * 获取属性名称
     */
    public synchronized List<String> getPropFieldNames() {
        // Both name lists fill together and only once; synchronized so two threads cannot both
        // fill them. The class's declared fields are read first, then each superclass in turn.
        if (propFieldNames.isEmpty()) {
            for (Class<?> c = this.getClass(); c != null; c = c.getSuperclass()) {
            Field[] fs = c.getDeclaredFields();
            for (Field f : fs) {
                Column column = f.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                tableFieldNames.add(column.name());
                propFieldNames.add(f.getName());
            }
            }
        }
        return propFieldNames;
    }

    /**
     * 获取表的字段名称
     */
    public synchronized List<String> getTableFieldNames() {
        // Runs the same single fill as getPropFieldNames: whichever getter runs first fills both
        // lists, and both methods lock this instance so the fill is not repeated.
        if (tableFieldNames.isEmpty()) {
            for (Class<?> c = this.getClass(); c != null; c = c.getSuperclass()) {
            Field[] fs = c.getDeclaredFields();
            for (Field f : fs) {
                Column column = f.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                tableFieldNames.add(column.name());
                propFieldNames.add(f.getName());
            }
            }
        }
        return tableFieldNames;
    }

    /**
     * 获取表名称
     */
    public String getTableName() {
        // Only the concrete class's annotation is read; without one, table is null and the next
        // line throws NullPointerException.
        Table table = this.getClass().getAnnotation(Table.class);
        return table.name();
    }

    /**
     * Parses value into the field named fieldName, and an empty or null value leaves the field
     * unchanged. The field must be declared on the concrete class itself, because getDeclaredField
     * does not search superclasses. Any failure, such as a missing field, an unparseable number or
     * an unknown enum name, is printed and leaves the field as it was.
     */
    public void setValue(String fieldName, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                Field f = this.getClass().getDeclaredField(fieldName);
                f.setAccessible(true);
                Class<?> clazz = f.getType();
                if (clazz.isEnum()) {
                    Object tyvalue;
                    if (!StringUtils.isEmpty(value)) {
                        // Enum constants are looked up by exact name, so value must match a
                        // constant's name.
                        tyvalue = Enum.valueOf(f.getType().asSubclass(Enum.class), value);
                        f.set(this, tyvalue);
                    }
                } else {
                    // Class.toString gives int for the primitive and class java.lang.Integer for
                    // the wrapper, so each branch checks both forms.
                    String generictype = clazz.toString();
                    if ("int".equals(generictype) || "class java.lang.Integer".equals(generictype)) {
                        f.set(this, Integer.parseInt(value));
                    } else if ("boolean".equals(generictype) || "class java.lang.Boolean".equals(generictype)) {
                        // True for 1 or for true in any letter case; 0 or yes, for example, gives
                        // false.
                        f.set(this, "1".equals(value) || Boolean.parseBoolean(value));
                    } else if ("double".equals(generictype) || "class java.lang.Double".equals(generictype)) {
                        f.set(this, Double.parseDouble(value));
                    } else if ("float".equals(generictype) || "class java.lang.Float".equals(generictype)) {
                        f.set(this, Float.parseFloat(value));
                    } else if ("long".equals(generictype) || "class java.lang.Long".equals(generictype)) {
                        f.set(this, Long.parseLong(value));
                    } else {
                        // Any other type, String included, receives the raw text; a field type
                        // that cannot hold a String throws, and the catch below handles it.
                        f.set(this, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
