/*
 * Holds the settings for a bar-style chart cell: the keys and titles, the initial visible axis
 * window, the axis limits, the interaction flags, the bar spacing and width, and a running Y
 * total. The fields start with defaults and change only through the plain getters and setters, so
 * nothing is checked or derived. The subclasses reuse this state. BarChartGroupCell adds
 * single-key data lookup, and BarChartGroupCell2 adds a list of KeyName sources. Each chart kind
 * is told apart only by which CellType its getType returns.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * Concrete and instantiable, although subclasses add the data keys. An instance used directly
 * reports CellType.BarChartFragment.
 */
public class AbstractBarChartGroupCell extends AbstractChartGroupCell{

    /**
     * Fixed stream version for Java serialization. Changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 5037032482129086848L;
    
    /**
     * Every field marked with Remark carries a category (CFGTYPE_MUST or CFGTYPE_STYLE) and a
     * label text. Checkbox-typed remarks appear only on boolean fields.
     */
    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = " 图表组标识key")
    protected String groupIdKey;
    
    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "统计图x轴标题")
    protected String xaxisTitle;
    
    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "统计图y轴标题")
    protected String yaxisTitle;
    
    /**
     * The initial window defaults to 0.5 through 5.5 on X, a span of 5.0, and 0 through 10 on Y.
     * Nothing here checks that min is below max.
     */
    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "初次载入时图标的X轴的最小可见坐标")
    protected double xaxisMin = 0.5;

    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "初次载入时图标的X轴的最大可见坐标")
    protected double xaxisMax = 5.5;

    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "初次载入时图标的Y轴的最小可见坐标")
    protected double yaxisMin = 0;

    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "初次载入时图标的Y轴的最大可见坐标")
    protected double yaxisMax = 10;

    /**
     * All four limit fields default to 0. No code in this class compares them with the initial
     * window values.
     */
    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "图标在X轴上的可见范围下限")
    protected double xaxisMinLimits = 0;

    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "图标在X轴上的可见范围上限")
    protected double xaxisMaxLimits = 0;

    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "图标在Y轴上的可见范围下限")
    protected double yaxisMinLimits = 0;

    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "图标在Y轴上的可见范围上限")
    protected double yaxisMaxLimits = 0;

    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否显示坐标轴", type = FieldType.TYPE_CHECKBOX)
    protected boolean isShowGrid = false;

    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否显示缩放按钮", type = FieldType.TYPE_CHECKBOX)
    protected boolean isZoomBtnVisible = false;

    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否显示数据对应Y轴刻度值", type = FieldType.TYPE_CHECKBOX)
    protected boolean isDisplayChartValues = true;
    
    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否允许X轴方向滑动", type = FieldType.TYPE_CHECKBOX)
    protected boolean isPanabledX = true;
    
    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否允许Y轴方向滑动", type = FieldType.TYPE_CHECKBOX)
    protected boolean isPanabledY = false;
    
    @Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否根据Y value 值大小进行排序显示", type = FieldType.TYPE_CHECKBOX)
    protected boolean isSortYValue = true; 
    
    /**
     * The spacing is a double, but the width is a float, so setBarWidth takes a float argument.
     */
    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "数据group展示图间隔")
    protected double barSpacing = 1.0;//数据group展示图间隔
    
    @Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "数据group展示图宽度")
    protected float barWidth = 30;
    
    /**
     * This is the only state field without a Remark annotation. It starts at 0 and changes only
     * through setSumYValue.
     */
    protected double sumYValue = 0;
	
	/**
	 * get方法
	 */

	public double getBarSpacing() {
		return barSpacing;
	}

	public float getBarWidth() {
		return barWidth;
	}
	
	public String getGroupIdKey() {
		return groupIdKey;
	}
	
	public double getSumYValue() {
		return sumYValue;
	}

	/**
	 * BarChartGroupCell does not override this method, so it also returns BarChartFragment.
	 * BarChartGroupCell2 and the line-chart subclasses override it with their own CellType.
	 */
	@Override
	public CellType getType() {
		return CellType.BarChartFragment;
	}

	public double getXaxisMax() {
		return xaxisMax;
	}

	public double getXaxisMaxLimits() {
		return xaxisMaxLimits;
	}

	public double getXaxisMin() {
		return xaxisMin;
	}

	public double getXaxisMinLimits() {
		return xaxisMinLimits;
	}

	public String getXaxisTitle() {
		return xaxisTitle;
	}

	public double getYaxisMax() {
		return yaxisMax;
	}

	public double getYaxisMaxLimits() {
		return yaxisMaxLimits;
	}

	public double getYaxisMin() {
		return yaxisMin;
	}

	public double getYaxisMinLimits() {
		return yaxisMinLimits;
	}

	public String getYaxisTitle() {
		return yaxisTitle;
	}

	public boolean isDisplayChartValues() {
		return isDisplayChartValues;
	}

	public boolean isPanabledX() {
		return isPanabledX;
	}

	public boolean isPanabledY() {
		return isPanabledY;
	}

	public boolean isShowGrid() {
		return isShowGrid;
	}

	public boolean isSortYValue() {
		return isSortYValue;
	}

	public boolean isZoomBtnVisible() {
		return isZoomBtnVisible;
	}

	/**
	 * set方法
	 */
	public void setBarSpacing(double barSpacing) {
		this.barSpacing = barSpacing;
	}
	
	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}

	public void setDisplayChartValues(boolean isDisplayChartValues) {
		this.isDisplayChartValues = isDisplayChartValues;
	}
	public void setGroupIdKey(String groupIdKey) {
		this.groupIdKey = groupIdKey;
	}
	
	/**
	 * Sets both pan flags in one call. This matches calling setPanabledX and then setPanabledY
	 * with the same arguments.
	 */
	public void setPanabled(boolean isPanabledX, boolean isPanabledY){
		this.isPanabledX = isPanabledX;
		this.isPanabledY = isPanabledY;
	}
	
	public void setPanabledX(boolean isPanabledX) {
		this.isPanabledX = isPanabledX;
	}

	public void setPanabledY(boolean isPanabledY) {
		this.isPanabledY = isPanabledY;
	}

	/**
	 * The setter names drop the field's "is" prefix, so the property is showGrid while the field
	 * is isShowGrid. The same pattern holds for the other boolean flags here.
	 */
	public void setShowGrid(boolean isShowGrid) {
		this.isShowGrid = isShowGrid;
	}

	public void setSortYValue(boolean isSortYValue) {
		this.isSortYValue = isSortYValue;
	}
	
	/**
	 * Stores the value as given. No code in this class adds it up from chart data.
	 */
	public void setSumYValue(double sumYValue) {
		this.sumYValue = sumYValue;
	}

	public void setXaxisMax(double xaxisMax) {
		this.xaxisMax = xaxisMax;
	}

	public void setXaxisMaxLimits(double xaxisMaxLimits) {
		this.xaxisMaxLimits = xaxisMaxLimits;
	}

	public void setXaxisMin(double xaxisMin) {
		this.xaxisMin = xaxisMin;
	}

	public void setXaxisMinLimits(double xaxisMinLimits) {
		this.xaxisMinLimits = xaxisMinLimits;
	}

	public void setXaxisTitle(String xaxisTitle) {
		this.xaxisTitle = xaxisTitle;
	}

	public void setYaxisMax(double yaxisMax) {
		this.yaxisMax = yaxisMax;
	}

	public void setYaxisMaxLimits(double yaxisMaxLimits) {
		this.yaxisMaxLimits = yaxisMaxLimits;
	}

	public void setYaxisMin(double yaxisMin) {
		this.yaxisMin = yaxisMin;
	}

	public void setYaxisMinLimits(double yaxisMinLimits) {
		this.yaxisMinLimits = yaxisMinLimits;
	}
	
	public void setYaxisTitle(String yaxisTitle) {
		this.yaxisTitle = yaxisTitle;
	}
	
	public void setZoomBtnVisible(boolean isZoomBtnVisible) {
		this.isZoomBtnVisible = isZoomBtnVisible;
	}

}
