/*
 * Holds the configuration shared by every form or query component. It covers the submission key
 * and role, link-message and page-to-page value passing, local SQL and sync keys, filter, operate
 * and validation lists, layout and styling. Each field carries a Remark annotation giving its
 * category, description and input kind, and is exposed through plain getters and setters. The
 * constructor gives each instance a sequential string id from a static counter. checkError and
 * checkWarning extend the superclass reports by appending newline-terminated messages chosen by
 * canSubmit, fieldType, key, sqlKey and remark, and toString builds a display label.
 */
package com.lorsavio.legwork.configuration.domain.cell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractComponentCell extends AbstractCell implements Serializable {

    /**
     * Fixed so that serialized configurations stay readable across compatible class changes;
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -252343246382059797L;
    /**
     * Static, so it is shared by all instances of every subclass and is never serialized. The
     * constructor reads and then increments it, so ids run "0", "1", "2" in construction order and
     * start again from "0" whenever the class is loaded anew.
     */
    private static int rawId = 0;
    public static final String VALUESUFFIX = "_VALUE";
    //接口提交数据时的key值，这里所有的配置元素类型都用这个属性表示要传的值
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_TABLE, remark = "与后台交互时接口对应key值",
        type = Remark.FieldType.TYPE_SEL_FIELD)
    protected String key;

    /**
     * Defaults to type_business (1); the allowed values are the type_business, type_workflow and
     * type_autocode constants declared at the end of the class.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_TABLE, remark = "控件的提交类型,用于配置提交数据时，放到哪个数据块中 ",
        selSource = "submitType", type = Remark.FieldType.TYPE_SEL_STRING)
    protected int submitType = type_business;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_QUERY, remark = "是否改变值后立即查询，仅支持本地查询",
        type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean queryImmediate;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RELATE, remark = "赋值联动效果对应控件的KEY值")
    protected String linkKey;

    @Remark(categoryName = "页面间传值配置",
            categoryType = Remark.CategoryType.CFGTYPE_CUS5,
            remark = "传值时，将传值到本控件的上一个页面控件的key值，传值时使用")
    protected String previousKey;

    @Remark(addSourceClass = "com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition",
            categoryType = Remark.CategoryType.CFGTYPE_RELATE, remark = "通过其他控件自动更新本控件的值",
            type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
    protected List<OperateCondition> operateList = new ArrayList<>();

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_QUERY,
        remark = "当使用本地sql查询语句查询时，sql语句中的key")
    protected String sqlKey;

    @Remark(addSourceClass = "com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition",
        categoryType = Remark.CategoryType.CFGTYPE_QUERY, remark = "查询控件时的搜索条件信息",
        type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
    protected List<FilterCondition> conditionList = new ArrayList<FilterCondition>();

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_ASSITANCE, remark = "只有快捷配置时使用，用于配置两列式表单左边的label文本")
    protected String assitanceLabel;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "提交后更新到本地数据库是否包含此字段",
        type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean isInsertSQL = true;
    /*********************************** 以下为配置信息 *********************************************/

    @Remark(categoryName = "本地数据库同步配置",
            categoryType = Remark.CategoryType.CFGTYPE_CUS2,
            remark = "本地数据库同步时对应列名")
    protected String syncKey;

    /**
     * Unlike the link-message flags below, which start as false, receiving a previous page's value
     * is enabled by default.
     */
    @Remark(categoryName = "页面间传值配置",
            categoryType = Remark.CategoryType.CFGTYPE_CUS5,
            remark = "是否允许允许接收上个页面的传值",
            type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean canReceivePreValue = true;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RELATE, remark = "是否允许发起联动消息", type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean canSendLinkMsg = false;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RELATE, remark = "是否允许接收联动消息", type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean canReceiveLinkMsg = false;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RELATE, remark = "是否使用联动传值ID(反之使用联动传值name)",
        type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean isUseLinkId = true; //默认使用ID关联

    /**
     * Private, unlike most fields here, so subclasses must go through isAutoUpdateByLinkMsg and
     * setAutoUpdateByLinkMsg.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RELATE, remark = "联动后是否自动更新显示第一个值",
        type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isAutoUpdateByLinkMsg = true;

    @Remark(addSourceClass = "com.lorsavio.legwork.configuration.domain.cell.Validate",
        categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "验证条件集合",
        type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
    protected List<Validate> validateList = new ArrayList<Validate>();

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "控件的默认值")
    protected String value;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "表单单元格所在列数")
    protected int col;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "表单单元格所占列数")
    protected int colSpan;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "字体颜色")
    protected int fontColor = -1;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "单位 sp")
    protected int fontSize = -1;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "控件布局信息", type = Remark.FieldType.TYPE_OBJECT)
    protected LayParams layoutParams = new LayParams();

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "值处理器名称")
    protected String valueParserName;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "控件后缀内容")
    protected String suffixValue;

    /**
     * Starts as type_none_field (0), which makes checkWarning report the component until it is set
     * to type_table_field (10) or type_query_field (11); checkError only applies its rules for
     * those two values.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,
        remark = "选择当前字段为table提交数据还是为查询提交数据",
        selSource = "fieldType", type = Remark.FieldType.TYPE_SEL_STRING)
    protected int fieldType = type_none_field;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "控件属性名称（当无法提交时，提示用户的哪个属性没有填写或者下拉选择属性是没有数据）")
    protected String remark;

    /**
     * When true, checkWarning also expects remark to be non-empty.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "勾选后，必须填写值，不能为空", type = Remark.FieldType.TYPE_CHECKBOX)
    protected boolean isMustSubmit;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "组件高度（IOS专用）")
    protected String iosHeight;

    /**
     * Private with a default of "normal"; the accepted strings are listed in the annotation text,
     * and nothing in this class validates them.
     */
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_ASSITANCE,
            remark = "只有快捷配置时使用，用于配置行控件边缘类型, normal: 下面细分割线， bottom：下面粗分割线，" +
                    "top:上下都有细分割线，none_wrap_content:无分割线，且采用wrap_content布局, use_old_config 使用旧配置, none：等同于use_old_config（已废弃）",
            selSource = "rowStyleType", type = Remark.FieldType.TYPE_SEL_STRING)
    private String assitanceRowStyleType = "normal";

    /**
     * Appends to whatever list conditionList currently refers to, keeping duplicates; after
     * setConditionList the additions go into the caller's list.
     */
    public void addConditionList(FilterCondition conditionList) {
        this.conditionList.add(conditionList);
    }

    public void addOperate(OperateCondition operate) {
        operateList.add(operate);
    }

    public void addValidate(Validate validate) {
        this.validateList.add(validate);
    }

    /**
     * The superclass constructor runs first, then id is overwritten with the next counter value
     * converted to a string.
     */
    public AbstractComponentCell() {
        super();
        this.id = String.valueOf(rawId++);
    }

    public String getAssitanceLabel() {
        return assitanceLabel;
    }

    public String getAssitanceRowStyleType() {
        return assitanceRowStyleType;
    }

    public int getCol() {
        return col;
    }

    public int getColSpan() {
        return colSpan;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers are seen by checkError
     * and toString.
     */
    public List<FilterCondition> getConditionList() {
        return conditionList;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getIosHeight() {
        return iosHeight;
    }

    public String getKey() {
        return key;
    }

    public LayParams getLayoutParams() {
        return layoutParams;
    }

    public String getLinkKey() {
        return linkKey;
    }

    /**
     * @return the operateList
     */
    public List<OperateCondition> getOperateList() {
        return operateList;
    }

    public String getPreviousKey() {
        return previousKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getSqlKey() {
        return sqlKey;
    }

    public int getSubmitType() {
        return submitType;
    }

    public String getSuffixValue() {
        return suffixValue;
    }

    public String getSyncKey() {
        return syncKey;
    }

    public List<Validate> getValidateList() {
        return validateList;
    }

    public String getValue() {
        return value;
    }

    public String getValueParserName() {
        return valueParserName;
    }

    public boolean isAutoUpdateByLinkMsg() {
        return isAutoUpdateByLinkMsg;
    }

    public boolean isCanReceiveLinkMsg() {
        return canReceiveLinkMsg;
    }

    public boolean isCanReceivePreValue() {
        return canReceivePreValue;
    }

    public boolean isCanSendLinkMsg() {
        return canSendLinkMsg;
    }

    public boolean isInsertSQL() {
        return isInsertSQL;
    }

    public boolean isMustSubmit() {
        return isMustSubmit;
    }

    public boolean isQueryImmediate() {
        return queryImmediate;
    }

    public boolean isUseLinkId() {
        return isUseLinkId;
    }

    public void setAssitanceLabel(String assitanceLabel) {
        this.assitanceLabel = assitanceLabel;
    }

    public void setAssitanceRowStyleType(String assitanceRowStyleType) {
        this.assitanceRowStyleType = assitanceRowStyleType;
    }

    public void setAutoUpdateByLinkMsg(boolean isAutoUpdateByLinkMsg) {
        this.isAutoUpdateByLinkMsg = isAutoUpdateByLinkMsg;
    }

    public void setCanReceiveLinkMsg(boolean canReceiveLinkMsg) {
        this.canReceiveLinkMsg = canReceiveLinkMsg;
    }

    public void setCanReceivePreValue(boolean canReceivePreValue) {
        this.canReceivePreValue = canReceivePreValue;
    }

    public void setCanSendLinkMsg(boolean canSendLinkMsg) {
        this.canSendLinkMsg = canSendLinkMsg;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    /**
     * Replaces the list reference outright; checkError and toString then read the size and first
     * element of the list passed in.
     */
    public void setConditionList(List<FilterCondition> conditionList) {
        this.conditionList = conditionList;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setInsertSQL(boolean isInsertSQL) {
        this.isInsertSQL = isInsertSQL;
    }

    public void setIosHeight(String iosHeight) {
        this.iosHeight = iosHeight;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLayoutParams(LayParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setLinkKey(String linkKey) {
        this.linkKey = linkKey;
    }

    public void setMustSubmit(boolean isMustSubmit) {
        this.isMustSubmit = isMustSubmit;
    }

    /**
     * @param operateList the operateList to set
     */
    public void setOperateList(List<OperateCondition> operateList) {
        this.operateList = operateList;
    }

    public void setPreviousKey(String previousKey) {
        this.previousKey = previousKey;
    }

    public void setQueryImmediate(boolean queryImmediate) {
        this.queryImmediate = queryImmediate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSqlKey(String sqlKey) {
        this.sqlKey = sqlKey;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setSuffixValue(String suffixValue) {
        this.suffixValue = suffixValue;
    }

    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }

    public void setUseLinkId(boolean isUseLinkId) {
        this.isUseLinkId = isUseLinkId;
    }

    public void setValidateList(List<Validate> validateList) {
        this.validateList = validateList;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueParserName(String valueParserName) {
        this.valueParserName = valueParserName;
    }

    @Override
    public String checkError() {
        // Starts from the superclass report and appends one line per failed rule, so the result
        // holds every problem found, not just the first.
        String msg = super.checkError();
        // 只有提交控件才进行key值的检查
        if (this.canSubmit && type_table_field == this.fieldType) {
            if (key == null || key.isEmpty()) {
                msg += "提交控件key为必填项" + "\n";
            }
        }
        // 只有查询控件才进行sql_key或filterCondition的检查
        if (this.canSubmit && type_query_field == this.fieldType) {
            // Either source of query input is enough. With fieldType 11, sqlKey null and an empty
            // conditionList the line is appended, while adding one FilterCondition or setting
            // sqlKey to "a" clears it.
            if ((sqlKey == null || sqlKey.isEmpty())
                    && this.conditionList.size() == 0) {
                msg += "查询控件sqlkey 或 conditionList 不可都为空" + "\n";
            }
        }
        return msg;
    }

    @Override
    public String checkWarning() {
        String msg = super.checkWarning();
        // Runs regardless of canSubmit, unlike the checks in checkError.
        if (type_none_field == this.fieldType) {
            msg += "控件没有指定是提交控件还是查询控件" + "\n";
        }
        // A required field with no remark would leave the user without a name for the missing
        // property, so this is reported as a warning.
        if (isMustSubmit() && StringUtil.isEmpty(getRemark())) {
            msg += "必填项提示信息为空\n";
        }
        return msg;
    }

    /**
     * 控件显示名称
     */
    @Override
    public String toString() {
        // Prefers the first filter condition's name, then the key, then the type alone. For
        // example, with no conditions and key "amount" the label is the type followed by
        // "[amount]".
        if (!conditionList.isEmpty()) {
            FilterCondition condition = conditionList.get(0);
            String name = condition.getName();
            return type + "[" + name + "]";
        } else if (key != null) {
            return getType() + "[" + key + "]";
        } else {
            return "" + getType();
        }
    }

    /**
     * Values for fieldType, compared by checkError and checkWarning.
     */
    public static final int type_none_field = 0;//没有指定是提交还是查询字段
    public static final int type_table_field = 10;
    public static final int type_query_field = 11;

    /**
     * Values for submitType; type_business (1) is the field's default, not type_business_main (0).
     */
    public static final int type_business = 1; //图引用表 业务性数据提交控件
    public static final int type_business_main = 0; //图引用表 业务性数据提交控件
    public static final int type_business_items = 5; //图引用表 业务性数据提交控件

    public static final int type_workflow_member = 2; //图引用表 流程数据中 会审人、抄送人控件
    public static final int type_workflow_param = 3; //图引用表 流程数据中 流程数据提交控件(savedraft等接口，除去会审和抄送人以外的数据（也包含会审和抄送人配置）
    public static final int type_autocode_param = 4; //图引用表 自动编码配置属性
}
