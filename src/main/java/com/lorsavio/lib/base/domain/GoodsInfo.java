/*
 * Describes a goods entry stored in the goodsinfo table. Only id, name and remark carry @Column
 * annotations, so they are the only fields tied to columns. Price, count, brand, expiry and the
 * isAdd flag are held only in memory on the object. Every member below is a plain getter or
 * setter.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = "goodsinfo")
public class GoodsInfo extends BaseObject {
	private static final long serialVersionUID = -2307650290551460791L;
	public static final String tabname = "goodsinfo";
	@Column(name = "id")
	private String id;

	@Column(name = "name")
	private String name;

	@Column(name = "remark")
	private String remark;

	/**
	 * These fields are Strings, not numbers, so callers must parse them and handle text that does
	 * not parse.
	 */
	private String price;
	private String count;
	private String brandId;
	private String brandName;
	private String overdays;

	private String overdate;

	/**
	 * A boxed Boolean, so it can be null as well as true or false. Unboxing a null value throws.
	 */
	private Boolean isAdd;

	public String getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCount() {
		return count;
	}

	public String getId() {
		return id;
	}

	public Boolean getIsAdd() {
		return isAdd;
	}

	public String getName() {
		return name;
	}

	public String getOverdate() {
		return overdate;
	}

	public String getOverdays() {
		return overdays;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAdd(Boolean isAdd) {
		this.isAdd = isAdd;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOverdate(String overdate) {
		this.overdate = overdate;
	}

	public void setOverdays(String overdays) {
		this.overdays = overdays;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
