/*
 * Configuration for a table cell that takes, selects or shows a set of photos. It holds display
 * settings such as the description, download path and whether photos can be picked or changed. It
 * also holds capture settings such as watermarks, gallery saving and a photo limit, submission
 * settings such as attachment mode and naming mode, and a list of ids of images already saved. The
 * constructor marks the cell submittable, and getType reports TakePictureView rather than a name
 * matching the class.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.ArrayList;
import java.util.List;

@ConfigLabel(uselessProp = "queryImmediate,sqlKey,value,validateList,suffixValue,canSendLinkMsg,canReceiveLinkMsg,linkKey,isAutoUpdateByLinkMsg,operateList,isUseLinkId")
public class TakeImgsViewCell extends AbstractTableCell {

	private static final long serialVersionUID = 5430827052864189011L;

	/**
	 * Ends with a slash, whereas downloadPath is described as written without its final one.
	 * locate_path does not start from this constant but from an empty string.
	 */
	@Remark(remark = "图片存储路径默认路径config_img_path/")
	public static final String LOCAL_PATH = "config_img_path/";
	
	@Remark(remark = "图片控件的描述信息，显示在控件上方")
	private String describe;
	
	@Remark(categoryName = "展示图片配置" , categoryType = Remark.CategoryType.CFGTYPE_CUS2,remark = "图片下载地址(不加最后一个/),默认为通用下载地址")
	private String downloadPath;
	
	/**
	 * isAutoTakeimg, isCanSelectPhoto and isSaveToGallery have no initializer, so they start
	 * false.
	 */
	@Remark(categoryName = "展示图片配置" , categoryType = Remark.CategoryType.CFGTYPE_CUS2,remark = "首次进入是否自动拍照")
	private boolean isAutoTakeimg;
	
	@Remark(categoryName = "展示图片配置" , categoryType = Remark.CategoryType.CFGTYPE_CUS2,remark = "是否支持选择图片")
	private boolean isCanSelectPhoto;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "图片是否保存到系统图库")
	private boolean isSaveToGallery;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "本地存储路径(不删除需用户自己手动删除)")
	private String locate_path="";
	
	/**
	 * Both watermark flags default to true here, while the matching flags in TakePicButtonCell
	 * start false.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "设置图片是否存在时间水印",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isNeedTimeInfo=true;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "设置图片是否存在地址水印",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isNeedLocateInfo=true;
	
	/**
	 * The default -1 is the value described as unlimited. Any other count is stored as given, with
	 * no range check in this class.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "设置可拍照的最大照片数量 ，默认为不限制数量")
	private int maxImgCount=-1;
	
	@Remark(categoryName = "提交图片配置" ,categoryType = Remark.CategoryType.CFGTYPE_CUS1,remark = "是否以附件模式上传")
	private boolean isAttachMode=false;
	
	/**
	 * Defaults to 3, the third of the four numbered modes listed. setSubmitMode accepts any int
	 * without checking that it lies between 1 and 4.
	 */
	@Remark(categoryName = "提交图片配置" ,categoryType = Remark.CategoryType.CFGTYPE_CUS1,remark = "提交模式（1、无名称模式 2、唯一名称模式 3、普通名称模式 4、服务器时间模式）")
	private int submitMode=3;
	
	@Remark(categoryName = "展示图片配置" ,categoryType = Remark.CategoryType.CFGTYPE_CUS2,remark = "是否可以修改图片")
	private boolean isModify=true;
	
	@Remark(categoryName = "展示图片配置" ,categoryType = Remark.CategoryType.CFGTYPE_CUS2,remark = "是否为网络获取模式")
	private boolean isNetGetMode=false;
	
	/**
	 * Ids of images already stored. addSavedId appends to the current list, and setSavedIdList
	 * swaps in the caller's list by reference.
	 */
	private List<String> savedIdList=new ArrayList<String>();//存储已保存图片列表
	
	/**
	 * super() runs first, so whatever AbstractTableCell set for canSubmit is then overwritten with
	 * true.
	 */
	public TakeImgsViewCell() {
		super();
		this.canSubmit=true;
	}
	
	public void addSavedId(String savedId){
		this.savedIdList.add(savedId);
	}

	public String getDescribe() {
		return describe;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public String getLocate_path() {
		return locate_path;
	}

	/**
	 * 返回可拍照的最大照片数量 ，默认为不限制数量
	 * @return
	 */
	public int getMaxImgCount() {
		return maxImgCount;
	}
	
	public List<String> getSavedIdList() {
		return savedIdList;
	}

	public int getSubmitMode() {
		return submitMode;
	}

	/**
	 * The tag differs from the class name, so code that switches on CellType finds this cell under
	 * TakePictureView.
	 */
	@Override
	public CellType getType() {
		return CellType.TakePictureView;
	}

	public boolean isAttachMode() {
		return isAttachMode;
	}

	public boolean isAutoTakeimg() {
		return isAutoTakeimg;
	}

	public boolean isCanSelectPhoto() {
		return isCanSelectPhoto;
	}

	public boolean isModify() {
		return isModify;
	}

	/**
	 * 是否需要地址水印
	 * @return
	 */
	public boolean isNeedLocateInfo() {
		return isNeedLocateInfo;
	}
	/**
	 * 是否需要时间水印
	 * @return
	 */
	public boolean isNeedTimeInfo() {
		return isNeedTimeInfo;
	}

	public boolean isNetGetMode() {
		return isNetGetMode;
	}

	public boolean isSaveToGallery() {
		return isSaveToGallery;
	}
	
	public void setAttachMode(boolean attachMode) {
		this.isAttachMode = attachMode;
	}
	public void setAutoTakeimg(boolean isAutoTakeimg) {
		this.isAutoTakeimg = isAutoTakeimg;
	}
	public void setCanSelectPhoto(boolean isCanSelectPhoto) {
		this.isCanSelectPhoto = isCanSelectPhoto;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public void setLocate_path(String locate_path) {
		this.locate_path = locate_path;
	}
	
	/**
	 * 设置可拍照的最大照片数量 ，默认为不限制数量
	 * @param maxImgCount
	 */
	public void setMaxImgCount(int maxImgCount) {
		this.maxImgCount = maxImgCount;
	}
	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	/**
	 * 设置图片是否需要地址水印
	 * @param isNeedLocateInfo
	 */
	public void setNeedLocateInfo(boolean isNeedLocateInfo) {
		this.isNeedLocateInfo = isNeedLocateInfo;
	}

	/**
	 * 设置图片是否需要时间水印
	 * @param isNeedTimeInfo
	 */
	public void setNeedTimeInfo(boolean isNeedTimeInfo) {
		this.isNeedTimeInfo = isNeedTimeInfo;
	}

	
	public void setNetGetMode(boolean isNetGetMode) {
		this.isNetGetMode = isNetGetMode;
	}
	public void setSaveToGallery(boolean isSaveToGallery) {
		this.isSaveToGallery = isSaveToGallery;
	}
	
	public void setSavedIdList(List<String> savedIdList) {
		this.savedIdList = savedIdList;
	}
	public void setSubmitMode(int submitMode) {
		this.submitMode = submitMode;
	}

}
