/*
 * Configures a list group with pull-down refresh, pull-up load-more and an attached query header.
 * It extends ListViewGroupCell and adds a refresh id stamped with the construction time. Setting a
 * query header also forces paging on that header and sets its update type to 0. getType returns
 * CellType.RefreshableListFragment.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.multi;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.QueryHeaderGroupCell;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 可刷新列表的group控件 用于绑定multi类型多fragment组件
 *
 */
@ConfigLabel(label = "RefreshableListGroupCell控件", uselessProp = "title")
public class RefreshableListGroupCell
    extends ListViewGroupCell
{
    private static final long serialVersionUID = -4770114918524170491L;
    
    /**
     * Starts as a fresh header, but that default does not get the paging and update-type settings
     * that setQueryHeaderCell applies.
     */
    @Remark(remark = "查询头group控件", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_OBJECT)
    private QueryHeaderGroupCell queryHeaderCell = new QueryHeaderGroupCell();
    
    /**
     * Both scroll features default to true, so a new cell has pull-down refresh and pull-up
     * loading enabled until a setter turns them off.
     */
    @Remark(remark = "是否支持下拉刷新", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isUseHeader = true;
    
    @Remark(remark = "是否支持上拉加载更多", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isUseBottomer = true;
    
    /**
     * Evaluated once for each new instance during field initialization, so each cell keeps the
     * time it was created until setRefreshTimeId overwrites it.
     */
    private String refreshTimeId = getRefreshId();
    
    /**
     * Formats the current local time as a 14-digit string: four year digits, then two digits each
     * for month, day, hour, minute and second. Two cells built within the same second get the same
     * id. A new SimpleDateFormat is created on each call.
     */
    private static String getRefreshId()
    {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(now);
    }
    
    public QueryHeaderGroupCell getQueryHeaderCell()
    {
        return queryHeaderCell;
    }
    
    public String getRefreshTimeId()
    {
        return refreshTimeId;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.RefreshableListFragment;
    }
    
    public boolean isUseBottomer()
    {
        return isUseBottomer;
    }
    
    public boolean isUseHeader()
    {
        return isUseHeader;
    }
    
    /**
     * The argument is stored first and then changed in place, so the caller's object and the
     * stored one are the same. A null argument is stored and then throws NullPointerException at
     * setUsePaging.
     */
    public void setQueryHeaderCell(QueryHeaderGroupCell queryHeaderCell)
    {
        this.queryHeaderCell = queryHeaderCell;
        queryHeaderCell.setUsePaging(true);
        queryHeaderCell.setUpdateType(0);
    }
    
    public void setRefreshTimeId(String refreshTimeId)
    {
        this.refreshTimeId = refreshTimeId;
    }
    
    public void setUseBottomer(boolean isUseBottomer)
    {
        this.isUseBottomer = isUseBottomer;
    }
    
    public void setUseHeader(boolean isUseHeader)
    {
        this.isUseHeader = isUseHeader;
    }
    
}
