/*
 * Describes the settings of a read-only text cell in a table configuration. Each @Remark field
 * carries the editor category, label and input kind that a configuration tool can use to show it,
 * and the ConfigLabel lists inherited properties that do not apply here. Plain getters and setters
 * move the values in and out, checkError adds one rule on top of the parent's checks, and toString
 * names the cell by its value or, failing that, its key.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.style.StatusColorParams;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description:只读信息<br>
 *
 */
@ConfigLabel(
        uselessProp = "isInsertSQL,queryImmediate,sqlKey,validateList"
)
public class TextViewCell extends AbstractTableCell {
    private static final long serialVersionUID = -467141100347563055L;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE,
            remark = "控件内容的布局属相 暂时只支持属右")
    protected String gravity;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE,
            remark = "用于拼接各字符串的连接符(默认为空格)")
    private String joinConnector;

    /**
     * Starts at 0, so no minimum line count is set until a value is configured.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE,
            remark = "最小行数")
    protected int minLine=0;

    /**
     * Starts as "style_type_none"; the allowed choices come from the "styleType" selection source,
     * not from this class.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE,
            remark = "文本控件风格",
            type = Remark.FieldType.TYPE_SEL_STRING,
            selSource = "styleType")
    protected String styleType = "style_type_none";

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,
            remark = "控件接收值类型",
            type = Remark.FieldType.TYPE_SEL_STRING,
            selSource = "textType")
    protected String textType="text";

    /**
     * Starts as an empty list, so callers can read it without a null check until setStatusList
     * replaces it.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE,
            remark = "当文本风格为status，穷举所有的状态，每个状态显示一种颜色",
            addSourceClass = "com.lorsavio.legwork.configuration.domain.style.StatusColorParams",
            type = Remark.FieldType.TYPE_ADD_OBJ)
    protected List<StatusColorParams> statusList=new ArrayList<>();

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE,
            remark = "是否单行显示",
            type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean isSingleLine = false;

    /**
     * Starts empty and collects field keys chosen in a multi-select; together with joinConnector
     * it describes which strings are joined.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE,
            remark = "用于获取待拼接的字符串key值集合",
            type = Remark.FieldType.TYPE_MUL_SEL_FIELD)
    private List<String> joinKeyList = new ArrayList<>();

    /**
     * Appends to whatever list is current, keeping duplicates and order; after
     * setJoinKeyList(null) this call would throw NullPointerException.
     */
    public void addJoinKey(String key) {
        joinKeyList.add(key);
    }

    @Override
    public String checkError() {
        // Builds on the parent's error text and only appends, so errors from both levels come back
        // in one string.
        String errorStr = super.checkError();
        // The rule applies only when the cell cannot submit: for example, canSubmit false, value
        // "" and key null appends the message, while a non-empty key or value, or canSubmit true,
        // adds nothing.
        if(!isCanSubmit() && StringUtil.isEmpty(getValue()) && StringUtil.isEmpty(getKey())){
            errorStr += "与后台交互key值和控件默认值value不可都为空\n";
        }
        return errorStr;
    }

    public String getGravity() {
        return gravity;
    }

    public String getJoinConnector() {
        return joinConnector;
    }

    public List<String> getJoinKeyList() {
        return joinKeyList;
    }

    public int getMinLine() {
        return minLine;
    }

    public List<StatusColorParams> getStatusList() {
        return statusList;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getTextType() {
        return textType;
    }

    @Override
    public CellType getType() {
        return CellType.TextView;
    }

    public boolean isSingleLine() {
        return isSingleLine;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public void setJoinConnector(String joinConnector) {
        this.joinConnector = joinConnector;
    }

    public void setJoinKeyList(List<String> joinKeyList) {
        this.joinKeyList = joinKeyList;
    }

    public void setMinLine(int minLine) {
        this.minLine = minLine;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
    }

    public void setStatusList(List<StatusColorParams> statusList) {
        this.statusList = statusList;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    @Override
    public String toString() {
        // A value of only spaces trims to length 0 and counts as empty, so the key is shown
        // instead; a null key then prints as "null" inside the brackets.
        if(value!=null && value.trim().length()>0)
            return getType()+"["+ this.value+"]";
        else
            return getType()+"["+ this.key+"]";
    }
}
