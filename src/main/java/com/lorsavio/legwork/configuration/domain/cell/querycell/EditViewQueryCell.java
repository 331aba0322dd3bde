/*
 * Text-input query field whose caption serves as the hint shown in the edit box. It enables
 * submission on construction and reports CellType.EditQueryView. BarcodeQueryCell extends it and
 * inherits the caption.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * textview组件
 * 
 *
 */
@ConfigLabel(uselessProp = "sqlKey,isInsertSQL,validateList")
public class EditViewQueryCell
    extends AbstractQueryCell
{
    private static final long serialVersionUID = -981427970933979531L;
    
    /**
     * Protected so subclasses read it directly; starts null until setCaption is called.
     */
    @Remark(remark = "显示在编辑框上的hint文字", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    protected String caption;
    
    public EditViewQueryCell()
    {
        // Enables canSubmit for this class and for each subclass, since this runs before a
        // subclass constructor body.
        this.canSubmit = true;
    }
    
    public String getCaption()
    {
        return caption;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.EditQueryView;
    }
    
    public void setCaption(String caption)
    {
        this.caption = caption;
    }
    
}
