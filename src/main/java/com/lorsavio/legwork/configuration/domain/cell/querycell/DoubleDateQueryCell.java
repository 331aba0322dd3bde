/*
 * Configures a two-date range query field with a key and value for the start date and another pair
 * for the end date. The constructor enables submission, and checkError requires both keys to be
 * non-empty. getType returns CellType.DoubleDateQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * 
 * <p> 双日期选择器查询控件控件
 *
 */
@ConfigLabel(uselessProp = "sqlKey,isInsertSQL,validateList")
public class DoubleDateQueryCell
    extends AbstractQueryCell
{
    private static final long serialVersionUID = -5715524005029812214L;
    
    // 第一个日期key
    @Remark(remark = "双日期控件中开始key", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    private String firstKey;
    
    // 第一个日期值
    @Remark(remark = "双日期控件中开始value", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    private String firstValue;
    
    // 第二个日期key
    @Remark(remark = "双日期控件中结束key", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    private String lastKey;
    
    // 第二个日期值
    @Remark(remark = "双日期控件中结束value", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    private String lastValue;
    
    /**
     * Turns on canSubmit for each new instance; the four key and value fields start as null.
     */
    public DoubleDateQueryCell()
    {
        canSubmit = true;
    }
    
    /**
     * Builds an error text that is empty when valid. Only the keys are checked; the values may
     * stay null. For example, a firstKey of "begin" with a null lastKey yields the single message
     * line ending in a newline, and the same single line appears when both keys are empty.
     */
    @Override
    public String checkError()
    {
        StringBuilder sb = new StringBuilder("");
        // One combined condition, so a missing start key and a missing end key produce the message
        // only once.
        if (StringUtil.isEmpty(getFirstKey()) || StringUtil.isEmpty(getLastKey())) {
            sb.append("开始key或结束key不能为空\n");
        }
        return sb.toString();
    }
    
    public String getFirstKey()
    {
        return firstKey;
    }
    
    public String getFirstValue()
    {
        return firstValue;
    }
    
    public String getLastKey()
    {
        return lastKey;
    }
    
    public String getLastValue()
    {
        return lastValue;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.DoubleDateQueryView;
    }
    
    public void setFirstKey(String firstKey)
    {
        this.firstKey = firstKey;
    }
    
    public void setFirstValue(String firstValue)
    {
        this.firstValue = firstValue;
    }
    
    public void setLastKey(String lastKey)
    {
        this.lastKey = lastKey;
    }
    
    public void setLastValue(String lastValue)
    {
        this.lastValue = lastValue;
    }
    
}
