/*
 * Shared base for the filter controls: it stores the caption, condition, filter type, required
 * flag and id, and leaves getType, handleSql, isStopQuery and updateAction to subclasses.
 * checkQueryInfos checks one control's condition. When the condition holds a non-empty value, it
 * appends the name, operation and value to a JSON array. replaceSqlValue fills a key-plus-suffix
 * placeholder in SQL text; EditViewFilterForm and DoubleDateFilterForm use it in handleSql.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import app.info.CommonTools;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractBaseFilter implements IFilterControls {
    private static final long serialVersionUID = -3675070244927248484L;
    /**
     * Defaults to true, so a filter counts as required until setMust(false) is called.
     */
    protected boolean isMust = true;
    protected String filterType = IFilterControls.TYPE_NETQUERY;
    /**
     * Each new instance takes the current value of the shared static counter and then increments
     * it, so ids run "0", "1", "2" in creation order within a process; setId can replace an id.
     */
    protected String id = "" + rawcount++;
    protected String caption;
    /**
     * Appended to a key to form its SQL placeholder; for example, key "dept" matches "dept_VALUE".
     */
    public final static String VALUESUFFIX = "_VALUE";
    protected FilterCondition condition;
    private static int rawcount = 0;

    public AbstractBaseFilter() {
    }

    public AbstractBaseFilter(String caption, FilterCondition condition, String filterType) {
        this.caption = caption;
        this.condition = condition;
        this.filterType = filterType;
    }


    /**
     * 功能描述: 检验查询条件的合法性
     */
    public static boolean checkQueryInfos(Context context, IFilterControls form,
                                          JSONArray array) {
        try {
            FilterCondition condition = form.getCondition();
            // When there is no condition, a required filter alerts and fails, and an optional one
            // passes without adding anything.
            if (condition == null) {
                if (form.isMust()) {
                    CommonTools.alert(context, "请输入查询条件！",
                            2);
                    return false;
                } else {
                    return true;
                }
            }

            String value = condition.getValue();
            if (value == null) {
                if (form.isMust()) {
                    CommonTools.alert(context, "请输入查询条件！",
                            2);
                    return false;
                } else {
                    return true;
                }
            }

            // A condition that has a value but no name cannot be sent, so it fails even for an
            // optional filter.
            String name = condition.getName();
            if (name == null || name.equals("")) {
                CommonTools.alert(context, "执行查询操作出现异常，请联系管理员!", 2);
                return false;
            }

            String valueStr = condition.getValue();
            FilterOperation operation = condition.getOperation();
            // An empty value passes but adds nothing. For example, name "dept", operation EQUAL
            // and value "5" append one object with those three entries.
            if (!StringUtils.isEmpty(valueStr)) {
                JSONObject object = new JSONObject();
                object.put("name", name);
                object.put("operation", operation);
                object.put("value", valueStr);
                array.put(object);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CommonTools.alert(context,
                    "执行查询操作出现异常，请联系管理员!", 2);
            return false;
        }
    }
    
    /**
     * Replaces every occurrence of name + "_VALUE"; for example, ("a = dept_VALUE", "dept", "5")
     * gives "a = 5". String.replace throws NullPointerException if sql or value is null.
     */
    public static String replaceSqlValue(String sql, String name, String value) {
		return sql.replace(name + VALUESUFFIX, value);
	}

    @Override
    public String getCaption() {
        return caption;
    }
    @Override
    public FilterCondition getCondition() {
        return condition;
    }

    @Override
    public String getFilterType() {
        return filterType;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isMust() {
        return isMust;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public void setCondition(FilterCondition condition) {
        this.condition = condition;
    }

    @Override
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setMust(boolean isMust) {
        this.isMust = isMust;
    }

}
