/*
 * Describes a barcode-scan text cell that is submittable and adds one validation rule to the
 * parent's check. When the cell is marked as required, its remark must not be empty, because the
 * appended message treats it as the required-field prompt.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 *  条码扫码
 */
@ConfigLabel(uselessProp = "sqlKey,validateList")
public class BarcodeViewCell extends TextViewCell {

    private static final long serialVersionUID = -8122388518602975481L;

    public BarcodeViewCell() {
        canSubmit = true;
    }

    @Override
    public String checkError() {

    	String strError = super.checkError();
  	
        // Both conditions must hold: a required cell with a blank remark adds the message, while
        // an optional cell never does.
        if (isMustSubmit() && StringUtil.isEmpty(getRemark())) {
        	strError += "必填选项提示语为空\n";
        }
        
        return strError;
    }
	

    @Override
    public CellType getType() {
        return CellType.BarcodeView;
    }
}
