/*
 * Describes one line of an order: the product, its quantities, facing, total and several prices,
 * all held as Strings, plus two int codes. gift_type uses NOT_GIFT and the GIFTTYPE_* constants, 0
 * to 4, while type uses GOODS (1) or GIFTS (2).
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class KwjyOrderItemInfo implements Serializable {
	/**
	 * These gift_type codes overlap in value with the type codes below; for example, GIFTTYPE_WINE
	 * and GOODS are both 1. A constant from one group therefore must not be stored in the other
	 * field.
	 */
	public static final int NOT_GIFT = 0;
	public static final int GIFTTYPE_WINE = 1;
	public static final int GIFTTYPE_OTHER = 2;

	public static final int GIFTTYPE_WINE_AWARDS = 3;
	public static final int GIFTTYPE_OTHER_AWARDS = 4;

	//type=1:
	public static final int GOODS = 1;//订货

	//type=2:
	public static final int GIFTS = 2;//赠品


	private static final long serialVersionUID = -3853665381327813457L;
	private String product_id;
	private String product_name;
	private String facing;
	/**
	 * Quantities and prices are Strings, so a caller must parse them, and handle null or empty
	 * values, before doing arithmetic.
	 */
	private String big_quantity;
	private String small_quantity;
	/**
	 * total is stored exactly as set, and nothing here computes it from quantities and prices.
	 */
	private String total;
	private String product_code;

	private String wine_unit_rat;
	private String agency_price;
	private String sale_price;
	private String mobile_price;
	private String inbound_price;

    /**
     * A new item is plain goods with no gift: gift_type starts at NOT_GIFT and type at GOODS.
     * Neither setter checks the value it is given.
     */
    private int gift_type = NOT_GIFT;
	private int type = KwjyOrderItemInfo.GOODS;

	public String getAgency_price() {
		return agency_price;
	}

	public String getBig_quantity() {
		return big_quantity;
	}

	public String getFacing() {
		return facing;
	}

	public int getGift_type() {
		return gift_type;
	}

	public String getInbound_price() {
		return inbound_price;
	}

	public String getMobile_price() {
		return mobile_price;
	}

	public String getProduct_code() {
		return product_code;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getSmall_quantity() {
		return small_quantity;
	}

	public String getTotal() {
		return total;
	}

	public int getType() {
		return type;
	}

	public String getWine_unit_rat() {
		return wine_unit_rat;
	}

	public void setAgency_price(String agency_price) {
		this.agency_price = agency_price;
	}

	public void setBig_quantity(String big_quantity) {
		this.big_quantity = big_quantity;
	}

	public void setFacing(String facing) {
		this.facing = facing;
	}

	public void setGift_type(int gift_type) {
		this.gift_type = gift_type;
	}

	public void setInbound_price(String inbound_price) {
		this.inbound_price = inbound_price;
	}

	public void setMobile_price(String mobile_price) {
		this.mobile_price = mobile_price;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public void setSmall_quantity(String small_quantity) {
		this.small_quantity = small_quantity;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWine_unit_rat(String wine_unit_rat) {
		this.wine_unit_rat = wine_unit_rat;
	}

}
