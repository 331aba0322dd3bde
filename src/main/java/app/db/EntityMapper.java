/*
 * Turns a @DatabaseTable-annotated object into SqlTableInfo by reflection, and writes string
 * values back into fields. buildModel walks the class's own fields that carry @DatabaseField,
 * taking each column name from the annotation or, when that is blank, from the field name. The
 * insert entry point collects writable columns, their current values and a parameterized insert
 * statement in one shared order. The query entry point collects column and property names only.
 * setValue goes the other way, converting a string to the field's type.
 */
package app.db;

import android.text.TextUtils;

import com.lorsavio.database.annotation.DatabaseField;
import com.lorsavio.database.annotation.DatabaseTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.sql.SqlTableInfo;
import app.util.StringUtils;

public class EntityMapper {

    private static SqlTableInfo buildModel(Object pojo, Integer mode) {
        SqlTableInfo result = new SqlTableInfo();
        Class<?> clazz = pojo.getClass();

        // 解析表名
        DatabaseTable tableAnno = clazz.getAnnotation(DatabaseTable.class);
        if (tableAnno == null) {
            return null;
        }
        result.setTabName(tableAnno.tableName());

        // 解析字段
        Field[] fields = clazz.getDeclaredFields();
        List<String> fieldList = new ArrayList<String>();
        List<String> propList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        for (Field field : fields) {
            DatabaseField fieldAnno = field.getAnnotation(DatabaseField.class);
            if (fieldAnno == null) {
                continue;
            }
            String fieldName = fieldAnno.columnName();
            String propName = field.getName();
            if (TextUtils.isEmpty(fieldName)) {
                fieldName = propName;
            }

            if (mode != null) {
                boolean readonly = fieldAnno.readOnly();
                if (!readonly) {
                    fieldList.add(fieldName);
                    Object fieldValue = getValue(pojo, field);
                    valueList.add(fieldValue);
                }
            } else {
                fieldList.add(fieldName);
                propList.add(propName);
            }
        }
        result.setTableFieldNames(fieldList);
        result.setPropFieldNames(propList);
        result.setValueArray(valueList.toArray());

        if (mode != null) {
            String insertSql = buildInsertSql(result.getTabName(), mode, fieldList);
            result.setInsertSql(insertSql);
        }
        return result;
    }

    // mode: 3 = insert or replace, 2 = insert or ignore, other = plain insert
    private static String buildInsertSql(String tabName, int mode, List<String> fieldList) {
        // For table user with columns name and age and mode 3, the result is insert or replace
        // into user (name,age) values (?,?); an empty column list gives empty parentheses.
        StringBuilder sb = new StringBuilder();
        if (mode == 3) {
            sb.append("insert or replace into ");
        } else if (mode == 2) {
            sb.append("insert or ignore into ");
        } else {
            sb.append("insert into ");
        }

        sb.append(tabName);
        sb.append(" (");
        String strFields = joinColumns(fieldList, false);
        sb.append(strFields);
        sb.append(") values (");
        String strVals = joinColumns(fieldList, true);
        sb.append(strVals);
        sb.append(");");
        return sb.toString();
    }

    /**
     * blnPlace chooses between the names and one ? per name, so both joined lists have the same
     * length; the trailing comma is dropped.
     */
    private static String joinColumns(List<String> fieldNames, boolean blnPlace) {
        StringBuilder sb = new StringBuilder();
        for (String fieldName : fieldNames) {
            if (blnPlace) {
                sb.append("?,");
            } else {
                sb.append(fieldName);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns null both for a field holding null and when reflection fails, so callers cannot tell
     * the two apart.
     */
    public static Object getValue(Object pojo, Field field) {
        try {
            field.setAccessible(true);
            return field.get(pojo);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SqlTableInfo initInsertDbModel(Object pojo, int mode) {
        return buildModel(pojo, mode);
    }

    public static SqlTableInfo initQueryDbModel(Object pojo) {
        return buildModel(pojo, null);
    }


    /**
     * Empty values leave the field untouched. Only fields declared on obj's own class are found;
     * others throw NoSuchFieldException. Enums are matched by constant name.
     */
    public static void setValue(Object obj, String fieldName, String value) throws IllegalAccessException, NoSuchFieldException {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        Field field = obj.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        Class<?> fieldType = field.getType();
        if (fieldType.isEnum()) {
            Enum e = Enum.valueOf(field.getType().asSubclass(Enum.class), value);
            field.set(obj, e);
            return;
        }
        // Class.toString gives int for a primitive and class java.lang.Integer for the boxed type,
        // so both spellings are checked. Malformed numbers throw NumberFormatException.
        String fieldClass = fieldType.toString();
        if ("int".equals(fieldClass) || "class java.lang.Integer".equals(fieldClass)) {
            field.set(obj, Integer.parseInt(value));
        } else if ("boolean".equals(fieldClass) || "class java.lang.Boolean".equals(fieldClass)) {
            // 1 and 0 map to true and false; any other text goes through Boolean.parseBoolean, so
            // yes becomes false.
            if ("1".equals(value)) {
                field.set(obj, true);
            } else if ("0".equals(value)) {
                field.set(obj, false);
            } else {
                field.set(obj, Boolean.parseBoolean(value));
            }
        } else if ("double".equals(fieldClass) || "class java.lang.Double".equals(fieldClass)) {
            field.set(obj, Double.parseDouble(value));
        } else if ("float".equals(fieldClass) || "class java.lang.Float".equals(fieldClass)) {
            field.set(obj, Float.parseFloat(value));
        } else if ("long".equals(fieldClass) || "class java.lang.Long".equals(fieldClass)) {
            field.set(obj, Long.parseLong(value));
        } else {
            // Any other type receives the raw string; field.set throws IllegalArgumentException if
            // the field cannot hold a String.
            field.set(obj, value);
        }
    }

}
