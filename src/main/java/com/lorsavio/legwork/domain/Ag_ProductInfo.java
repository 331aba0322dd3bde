/*
 * Product record mapped to a table through the lorsavio database annotations: @Table names the
 * table and each @Column pairs a field with a column name. The fields code, spell, count,
 * isChecked, volume, deliveryNum and remainNum carry no @Column annotation. It extends BaseObject.
 * All values except isChecked are Strings passed through the accessors unchanged.
 */
package com.lorsavio.legwork.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * The name here and the tabname constant below are separate literals with the same value; change
 * both together.
 */
@Table(name="ag_productinfo")
public class Ag_ProductInfo extends BaseObject {
	private static final long serialVersionUID = 8209523487516033530L;
	public static final String tabname= "ag_productinfo";
	/**
	 * 商品ID
	 */
	@Column(name="id")
	private String id;
	/**
	 * 商品编号
	 */
	private String code;
	/**
	 * 商品名称
	 */
	@Column(name="name")
	private String name;
	/**
	 * 商品拼音
	 */
	private String spell;
	/**
	 * 商品类型ID
	 */
	@Column(name="categoryid")
	private String categoryid;
	/**
	 * 商品类型
	 */
	@Column(name="categoryname")
	private String category;
	/**
	 * 商品所属品牌
	 */
	@Column(name="brand_name")
	private String brand_name;
	/**
	 * 商品所属品牌ID
	 */
	@Column(name="brand_id")
	private String brand_id;
	/**
	 * 厂商指导价
	 */
	@Column(name="price")
	private String price;
	/**
	 * 销售价
	 */
	@Column(name="sale_price")
	private String sale_price;
	/**
	 * 生命周期
	 */
	@Column(name="stage")
	private String stage;
	/**
	 * 商品规格
	 */
	@Column(name="spec")
	private String spec;
	/**
	 * 仓库id
	 */
	@Column(name="warehouse_id")
	private String warehouse_id;
	/**
	 * 产品数量
	 */
	private String count;
	/**
	 * 厂商积分
	 */
	@Column(name="point")
	private String point;
	/**
	 * 用户积分
	 */
	@Column(name="cus_point")
	private String cus_point;
	/**
	 * 是否选中
	 */
	private boolean isChecked;
	/**
	 * 兑奖所用积分，兑换商品数,剩余商品数
	 */
	private String volume,deliveryNum,remainNum;
	@Column(name="barcode")
	private String barcode;
	

		
	public String getBarcode() {
		return barcode;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public String getCode() {
		return code;
	}

	/**
	 * count is a String with no column annotation; the value returned is whatever was set on this
	 * instance, or null.
	 */
	public String getCount() {
		return count;
	}

	public String getCus_point() {
		return cus_point;
	}

	/**
	 * volume, deliveryNum and remainNum are declared together but stored independently; remainNum
	 * is never computed from the other two.
	 */
	public String getDeliveryNum() {
		return deliveryNum;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPoint() {
		return point;
	}

	/**
	 * price and sale_price are both Strings mapped to separate columns; neither is parsed or
	 * compared here.
	 */
	public String getPrice() {
		return price;
	}

	public String getRemainNum() {
		return remainNum;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getSpec() {
		return spec;
	}

	public String getSpell() {
		return spell;
	}

	public String getStage() {
		return stage;
	}

	public String getVolume() {
		return volume;
	}

	public String getWarehouse_id() {
		return warehouse_id;
	}
	/**
	 * Defaults to false; by the JavaBeans convention the pair isChecked/setChecked exposes a
	 * property named checked, not isChecked.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}
	
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCus_point(String cus_point) {
		this.cus_point = cus_point;
	}

	public void setDeliveryNum(String deliveryNum) {
		this.deliveryNum = deliveryNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemainNum(String remainNum) {
		this.remainNum = remainNum;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setWarehouse_id(String warehouse_id) {
		this.warehouse_id = warehouse_id;
	}
}
