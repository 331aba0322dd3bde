/*
 * A select cell backed by a SQL-driven list that also takes a scanned code. It reports
 * CellType.SelectBarcodeView and adds barcodeKey, which defaults to "barcode".
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSqlViewCell;

public class SelectBarcodeScanComponentCell extends SelectWithSqlViewCell {

	private static final long serialVersionUID = 7934606249896219656L;

	/**
	 * 扫描码对应的字段key
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "扫描码对应的字段key")
	private String barcodeKey = "barcode";
	
	
	@Override
	public CellType getType() {
		return CellType.SelectBarcodeView;
	}

	
	public String getBarcodeKey() {
		return barcodeKey;
	}

	
	/**
	 * Stores any value, including null, replacing the default key.
	 */
	public void setBarcodeKey(String barcodeKey) {
		this.barcodeKey = barcodeKey;
	}
	
	
}
