/*
 * Configuration for a table button that starts photo capture. It holds the button caption, an
 * image key, and flags for location and time watermarks and for requiring a photo before submit.
 * It reports CellType.RadioTakePicButton and prints itself as the type followed by the caption in
 * brackets.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

public class TakePicButtonCell extends AbstractTableCell{
	
	private static final long serialVersionUID = 5608501847470065152L;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "显示在按钮上的文字")
	private String caption;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "图片交互key")
	private String imageKey;
	
	/**
	 * Unlike in TakeImgsViewCell, the watermark flags and needTakePic here have no initializer and
	 * start false.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "是否显示位置水印",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean needLocateInfo;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "提交前是否需要拍照",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean needTakePic;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "是否显示时间水印",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean needTimeInfo;
	
	/**
	 * Sets shouldSubmit to false, which is a different inherited flag from the canSubmit that the
	 * sibling cells set true. It also overrides fontColor with -1 after the superclass defaults
	 * are applied.
	 */
	public TakePicButtonCell(){
		super();
		this.fontColor=-1;
		this.shouldSubmit=false;
	}
	
	public String getCaption() {
		return caption;
	}
	public String getImageKey() {
		return imageKey;
	}
	
	@Override
	public CellType getType() {
		return CellType.RadioTakePicButton;
	}
	
	public boolean isNeedLocateInfo() {
		return needLocateInfo;
	}

	public boolean isNeedTakePic() {
		return needTakePic;
	}
	

	public boolean isNeedTimeInfo() {
		return needTimeInfo;
	}
	/**
	 * @param caption
	 *            the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @param imageKey
	 *            the imageKey to set
	 */
	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}
	public void setNeedLocateInfo(boolean needLocateInfo) {
		this.needLocateInfo = needLocateInfo;
	}
	public void setNeedTakePic(boolean needTakePic) {
		this.needTakePic = needTakePic;
	}
	public void setNeedTimeInfo(boolean needTimeInfo) {
		this.needTimeInfo = needTimeInfo;
	}
	
	@Override
	public String toString() {
    	return type+"["+caption+"]";
    }
}
