/*
 * Holds the configuration of a composite form that pairs a table-style header group with a
 * submittable list group, plus two submit switches. Both child groups start as fresh instances, so
 * their getters return an object until a setter replaces it, possibly with null. getType returns
 * CellType.ListSubmitMultiFragment, which is how callers tell this cell apart from other
 * AbstractGroupCell subclasses. The ConfigLabel annotation lists the inherited title property
 * under uselessProp.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.multi;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewSubmitGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;

/**
 * 用于绑定listsubmiti类型多fragment组件
 *
 */
@ConfigLabel(label = "ListSubmitMultiGroupCell控件", uselessProp = "title")
public class ListSubmitMultiGroupCell
    extends AbstractGroupCell
{
    private static final long serialVersionUID = 8087473816035014420L;
    
    /**
     * Header group marked by its Remark as a required object-typed setting; the setter may swap in
     * another instance or null.
     */
    @Remark(remark = "表单group控件", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_OBJECT)
    private TableViewGroupCell tableHeader = new TableViewGroupCell();
    
    @Remark(remark = "listview group控件", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_OBJECT)
    private ListViewSubmitGroupCell listViewCell = new ListViewSubmitGroupCell();
    
    /**
     * Defaults to false and is typed as a checkbox in its Remark. Its Remark text describes it as
     * turning the submit action into adding to drafts; nothing in this class reads it.
     */
    @Remark(remark = "提交操作是否改为添加到草稿箱操作", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isSaveDraftsInfo = false;

    /**
     * Defaults to false, and per its Remark text false means master-detail submission rather than
     * single-table. The accessors drop the "is" prefix, following the isX/setX bean form.
     */
    @Remark(remark = "是否为单表提交，反之则为主子表提交", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isSingleTableSubmit = false;
    
    public ListViewSubmitGroupCell getListViewCell()
    {
        return listViewCell;
    }

    public TableViewGroupCell getTableHeader()
    {
        return tableHeader;
    }

    /**
     * Fixed per class, so every instance reports the same cell type whatever its field values.
     */
    @Override
    public CellType getType()
    {
        return CellType.ListSubmitMultiFragment;
    }

    public boolean isSaveDraftsInfo() {
        return isSaveDraftsInfo;
    }

    public boolean isSingleTableSubmit() {
        return isSingleTableSubmit;
    }

    public void setListViewCell(ListViewSubmitGroupCell listViewCell)
    {
        this.listViewCell = listViewCell;
    }

    public void setSaveDraftsInfo(boolean isSaveDraftsInfo) {
        this.isSaveDraftsInfo = isSaveDraftsInfo;
    }

    public void setSingleTableSubmit(boolean isSingleTableSubmit) {
        this.isSingleTableSubmit = isSingleTableSubmit;
    }

    public void setTableHeader(TableViewGroupCell tableHeader)
    {
        this.tableHeader = tableHeader;
    }
}
