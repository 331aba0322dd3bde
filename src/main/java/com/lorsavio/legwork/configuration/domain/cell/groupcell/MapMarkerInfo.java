/*
 * Serializable holder for one attribute of a map marker. It stores the key the value is read from,
 * a display name, an ordering position and a default value. Boolean flags say whether the
 * attribute is shown and which role it plays: latitude, longitude, title, content, colour type or
 * icon URL. The class has no logic beyond its accessors, and its fields carry Remark metadata for
 * the configuration editor.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;

import java.io.Serializable;

public class MapMarkerInfo implements Serializable{

	/**
	 * A fixed serialVersionUID lets standard Java serialization read earlier serialized markers as
	 * long as field changes stay compatible.
	 */
	private static final long serialVersionUID = -8309692973448232459L;
	//标记物key
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark=" 标记物属性对应KEY")
	private String key;
	//标记物属性名称
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark=" 标记物属性名称")
	private String name;
	//标记物属性显示位置
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="用于控制标记物属性显示顺序（值越小，显示越靠前）")
	private int position;
	//标记物属性默认value
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性默认value")
	private String value;
	//标记物属性是否展示
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否展示",type=FieldType.TYPE_CHECKBOX)
	private boolean isShow = true;
	//标记物属性是否是纬度属性
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否是纬度属性",type=FieldType.TYPE_CHECKBOX)
	private boolean isLat = false;
	//标记物属性是否是经度属性
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否是经度属性",type=FieldType.TYPE_CHECKBOX)
	private boolean isLng = false;
	//标记物属性是否是标题属性
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否是标题属性",type=FieldType.TYPE_CHECKBOX)
	private boolean isTitle = false;
	//标记物属性是否是内容属性
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否是内容属性",type=FieldType.TYPE_CHECKBOX)
	private boolean isContent = false;
	//标记物属性是否是颜色类型属性
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否是颜色类型属性",type=FieldType.TYPE_CHECKBOX)
	private boolean isColorType = false;
	//标记物属性是否是icon下载路径属性
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="标记物属性是否是icon下载路径属性",type=FieldType.TYPE_CHECKBOX)
	private boolean isIconUrl = false;
           
	public String getKey() {
		return key;
	}
	public String getName() {
		return name;
	}
	/**
	 * Position is an int that defaults to 0. Markers with lower values are shown earlier, so an
	 * attribute at 0 appears before one at 2.
	 */
	public int getPosition() {
		return position;
	}
	public String getValue() {
		return value;
	}
	public boolean isColorType() {
		return isColorType;
	}
	public boolean isContent() {
		return isContent;
	}
	public boolean isIconUrl() {
		return isIconUrl;
	}
	/**
	 * The role flags are independent booleans that all default to false, and this class sets no
	 * relation among them.
	 */
	public boolean isLat() {
		return isLat;
	}
	public boolean isLng() {
		return isLng;
	}
	/**
	 * Unlike the role flags, this defaults to true, so a new attribute is displayed unless it is
	 * switched off.
	 */
	public boolean isShow() {
		return isShow;
	}
	public boolean isTitle() {
		return isTitle;
	}
	public void setColorType(boolean isColorType) {
		this.isColorType = isColorType;
	}
	public void setContent(boolean isContent) {
		this.isContent = isContent;
	}
	public void setIconUrl(boolean isIconUrl) {
		this.isIconUrl = isIconUrl;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setLat(boolean isLat) {
		this.isLat = isLat;
	}
	public void setLng(boolean isLng) {
		this.isLng = isLng;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * Following the JavaBeans pattern, the getters are isX and the setters setX, so the bean
	 * property names drop the prefix: show, lat, lng, title and so on.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
