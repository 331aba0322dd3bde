/*
 * Configuration model for a reminder cell with four data items. Each item is looked up in keyMap
 * by one of the class constants to find the key it is submitted under. The constructor makes the
 * cell submittable and fills keyMap. setKeyMap replaces the whole map, so a new map needs an entry
 * for each constant that is looked up.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.HashMap;
import java.util.Map;

/**
 * 提醒类控件
 */
@ConfigLabel(uselessProp = "sqlKey,queryImmediate,isInsertSQL,validateList")
public class RemindCell extends AbstractTableCell {
    private static final long serialVersionUID = -7691144332584743130L;

    public final static String isremind = "isremind";
    public final static String remindDate = "remindDate";
    public final static String remindRemark = "remindRemark";
    public final static String action = "action";

    // 提醒数据项与提交key的映射
    private Map<String, String> keyMap;

    // 提示用户为何种类型的提醒
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "提示用户为何种类型的提醒")
    protected String caption;

    public RemindCell() {
        this.canSubmit = true;
        // With these defaults each item maps to its own name; for example,
        // getKeyMap().get(remindDate) returns "remindDate".
        keyMap = new HashMap<String, String>();
        keyMap.put(isremind, "isremind");
        keyMap.put(remindDate, "remindDate");
        keyMap.put(remindRemark, "remindRemark");
        keyMap.put(action, "action");
    }

    public String getCaption() {
        return caption;
    }

    public Map<String, String> getKeyMap() {
        return keyMap;
    }

    @Override
    public CellType getType() {
        return CellType.RemindView;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setKeyMap(Map<String, String> keyMap) {
        this.keyMap = keyMap;
    }

}
