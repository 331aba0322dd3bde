/*
 * Configuration model for a table dropdown whose options come from an SQL statement. It extends
 * SelectViewCell with the sql text, the keys shown for each item, the keys of other controls that
 * update this one, and a clickable flag. checkError adds a missing-sql message to the inherited
 * checks, and getType tags the cell as SelectWithSqlView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@ConfigLabel(uselessProp = "queryImmediate,sqlKey")
public class SelectWithSqlViewCell extends SelectViewCell{

	private static final long serialVersionUID = 4261576335480171947L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "查询用sql语句, 如果sql语句中用到了其他的输入的值，使用 key_VALUE 占位符进行占位")
	private String sql;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "下拉列表中，用于item显示的属性key集合",type = Remark.FieldType.TYPE_MUL_SEL_FIELD)
	private List<String> selectKeyList = new ArrayList<String>();
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RELATE,remark = "通过其他控件自动更新本控件的值",type = Remark.FieldType.TYPE_MUL_SEL_FIELD)
	private List<String> transferKeyList = new ArrayList<String>();
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "该控件是否可点击,用于展示数据时需要设为false",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean canClickable=true;
	
	/**
	 * Runs after the superclass constructor, so these two assignments replace whatever defaults
	 * SelectViewCell gave canSubmit and fontColor.
	 */
	public SelectWithSqlViewCell(){
		this.canSubmit=true;
		this.fontColor=-1;
	}

	/**
	 * Appends to whichever list is current. After setSelectKeyList, the caller's own list receives
	 * the key, because the setter stores the reference rather than a copy; addTransferKey and
	 * setTransferKeyList behave the same way.
	 */
	public void addSelectKey(String selectKey) {
		this.selectKeyList.add(selectKey);
	}
	
	public void addTransferKey(String transferKey) {
		this.transferKeyList.add(transferKey);
	}
	
	@Override
	public String checkError() {
		String ret=super.checkError();
		if(StringUtil.isEmpty(this.getSql())){
			ret+="必须填写sql语句\n";
		}
		return ret;
	}

	public List<String> getSelectKeyList() {
		return selectKeyList;
	}

	public String getSql() {
		return sql;
	}

	public List<String> getTransferKeyList() {
		return transferKeyList;
	}

	@Override
	public CellType getType() {
		return CellType.SelectWithSqlView;
	}

	public boolean isCanClickable() {
		return canClickable;
	}

	public void setCanClickable(boolean canClickable) {
		this.canClickable = canClickable;
	}

	public void setSelectKeyList(List<String> selectKeyList) {
		this.selectKeyList = selectKeyList;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public void setTransferKeyList(List<String> transferKeyList) {
		this.transferKeyList = transferKeyList;
	}

}
