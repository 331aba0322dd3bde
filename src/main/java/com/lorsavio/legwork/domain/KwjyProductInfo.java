/*
 * Maps rows of the wine_product_info table to objects and supplies static helpers that read them
 * by series, build a two-level picker tree, request fresh rows from the server and store a JSON
 * reply. fetchTreeDatas drives the read side: it calls fetchSeriesDatas for the distinct series,
 * then fetchProductDatas for each one. Each series becomes an unselectable level-1 Node, and each
 * product becomes a level-2 child, all appended to one flat list. The filter methods mirror the
 * fetch methods but use substring LIKE matching. initDataFromNet only sends the query, while
 * saveData takes a reply whose wine_product_info key holds the rows and writes them to the table.
 */
package com.lorsavio.legwork.domain;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;
import com.lorsavio.lib.base.domain.tree.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtil;

@Table(name="wine_product_info")
public class KwjyProductInfo extends BaseObject  {

	private static final long serialVersionUID = -5597498274880446271L;

	public final static String tabname="wine_product_info";

	@Column(name="id")
	private String id;

	@Column(name="name")
	private String name;

	@Column(name="specification")
	private String specification;

	@Column(name="wine_series")
	private String wine_series;

	@Column(name="wine_unit_rat")
	private String wine_unit_rat;

	@Column(name="wine_cater_mobile_price")
	private String wine_cater_mobile_price;

	@Column(name="wine_curr_mobile_price")
	private String wine_curr_mobile_price;

	@Column(name="wine_cater_agency_price")
	private String wine_cater_agency_price;

	@Column(name="wine_curr_agency_price")
	private String wine_curr_agency_price;

	@Column(name="code")
	private String code;

	/**
	 * The series is bound as a parameter and matched exactly, so a product whose wine_series
	 * differs only in case or spacing is not returned; rows come back sorted by name.
	 */
	public static List<KwjyProductInfo> fetchProductDatas(Context context, String series) {

		String sql = "select * from " + tabname +
				" where wine_series = ?" +
				" order by name";
		String[] selectionArgs = new String[]{ series };
		return Database.queryList(context, KwjyProductInfo.class, sql, selectionArgs);
	}

	/**
	 * Each result row is a column-name map, so the value is read under the key wine_series;
	 * distinct plus order by gives each series once, alphabetically.
	 */
	public static List<String> fetchSeriesDatas(Context context) {

		List<String> result = new ArrayList<>();

		String sql = "select distinct wine_series from " + tabname +
				" order by wine_series";

		List<Map<String, String>> list = Database.execQuery(context, sql, null);
		for(Map<String, String> map : list){
			String branchname = map.get("wine_series");
			result.add(branchname);
		}

		return result;
	}

	/**
	 * The list is flat, with each series node added before its products, and parent links are made
	 * through addChild. Example: series A with products p1, p2 and series B with p3 gives [A, p1,
	 * p2, B, p3], where p1 and p2 are children of A. The method runs one query for the series plus
	 * one more per series.
	 */
	public static List<Node> fetchTreeDatas(Context context) {

		List<Node> result = new ArrayList<>();

		List<String> series = fetchSeriesDatas(context);
		for (String serie : series) {
			Node seriesParentNode = initSeriesNode(serie, result);
			List<KwjyProductInfo> products = fetchProductDatas(context, serie);
			for (KwjyProductInfo info : products) {
				Node productNode = initProductNode(info, result);
				seriesParentNode.addChild(productNode);
			}
		}

		return result;
	}

	/**
	 * The key is wrapped in % on both sides, so it matches anywhere in the name. For example, key
	 * "12" matches a product named "Red 12". The series itself must match exactly.
	 */
	public static List<KwjyProductInfo> filterProductDatas(Context context, String series, String key) {

		String sql = "select * from " + tabname +
				" where wine_series = ?" +
				" and name like ?" +
				" order by name";
		String[] selectionArgs = new String[]{ series, "%" + key + "%" };
		return Database.queryList(context, KwjyProductInfo.class, sql, selectionArgs);
	}

	/**
	 * A null or empty key falls back to the full series list; any other key filters series names
	 * by substring, using the same % wrapping as filterProductDatas.
	 */
	public static List<String> filterSeriesDatas(Context context, String key) {

		if (TextUtils.isEmpty(key)) {
			return fetchSeriesDatas(context);
		} else {
			List<String> result = new ArrayList<>();

			String sql = "select distinct wine_series from " + tabname +
					" where wine_series like ?" +
					" order by wine_series";

			List<Map<String, String>> list = Database.execQuery(context, sql, new String[]{ "%" + key + "%" });
			for(Map<String, String> map : list){
				String branchname = map.get("wine_series");
				result.add(branchname);
			}

			return result;
		}
	}

	/**
	 * Builds
	 * {"code":"GET_QUERY_DATA","value":{"model":"wine_product_info","filters":[{"name":"agencyid","operation":FilterOperation.EQUAL,"value":agencyid}]}}
	 * and hands it with the handler to WorkLogic.requestJson. Nothing is written to the database
	 * here. If a put throws, the stack trace is printed and the request is still sent with
	 * whatever fields were set before the failure.
	 */
	public static void initDataFromNet(Context context, String agencyid, Handler handler) {

		JSONObject attributesd = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray filter = new JSONArray();
		JSONObject rule = new JSONObject();
		try {
			attributesd.put("code", "GET_QUERY_DATA");

			value.put("model", "wine_product_info");

			rule.put("name", "agencyid");
			rule.put("operation", FilterOperation.EQUAL);
			rule.put("value", agencyid);
			filter.put(rule);
			value.put("filters", filter);

			attributesd.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		} 

		WorkLogic.requestJson(context, "NI_MOBILE", attributesd, handler, 0);

	}

	/**
	 * The node code is the product id and the parent code is its series, which is the code
	 * initSeriesNode gives the series node. The label appends the specification in brackets only
	 * when it is non-empty: name "X" with specification "500ml" becomes "X(500ml)". obj keeps the
	 * product so a selected node leads back to its row.
	 */
	private static Node initProductNode(KwjyProductInfo info, List<Node> nodes) {

		String code = info.getId();
		String name = info.getName();
		String specification = info.getSpecification();
		if (!TextUtils.isEmpty(specification)) {
			name += "(" + specification + ")";
		}
		String parentCode = info.getWine_series();

		Node productNode = new Node(code, name, parentCode);
		productNode.typeLevel = 2;
		productNode.parentTypeLevel = 1;
		productNode.obj = info;

		nodes.add(productNode);

		return productNode;
	}

	/**
	 * The series string serves as both code and label, and the null parent code makes this a root.
	 * canSelected is false, unlike product nodes, and both level fields are 1.
	 */
	private static Node initSeriesNode(String series, List<Node> nodes) {

		String code = series;
		String name = series;
		String parentCode = null;

		Node seriesParentNode = new Node(code, name, parentCode);
		seriesParentNode.canSelected = false;
		seriesParentNode.typeLevel = 1;
		seriesParentNode.parentTypeLevel = 1;
		nodes.add(seriesParentNode);

		return seriesParentNode;
	}

	/**
	 * An empty array clears the table, and a non-empty one goes to multiInsert. If jsonstr is not
	 * valid JSON or lacks the wine_product_info key, JSONException is caught and printed, and the
	 * table is left as it was.
	 */
	public static void saveData(Context context, String jsonstr){
		try {
			JSONObject jsonData = new JSONObject(jsonstr);
			List<KwjyProductInfo> itlist = JsonUtil.getListObjFromJsonStr(jsonData.getString("wine_product_info"), KwjyProductInfo.class);
			if(itlist.isEmpty()) {
				Database.clearTable(context,"wine_product_info", false);
			}else{
				Database.multiInsert(context,itlist,1);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	public String getBig_num() {
		return big_num;
	}

	public String getBig_num2() {
		return big_num2;
	}

	public String getCode() {
		return code;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSmall_num() {
		return small_num;
	}

	public String getSmall_num2() {
		return small_num2;
	}

	public String getSpecification() {
		return specification;
	}

	public String getWine_cater_agency_price() {
		return wine_cater_agency_price;
	}

	public String getWine_cater_mobile_price() {
		return wine_cater_mobile_price;
	}

	public String getWine_curr_agency_price() {
		return wine_curr_agency_price;
	}

	public String getWine_curr_mobile_price() {
		return wine_curr_mobile_price;
	}

	public String getWine_series() {
		return wine_series;
	}

	public String getWine_unit_rat() {
		return wine_unit_rat;
	}

	public void setBig_num(String big_num) {
		this.big_num = big_num;
	}

	public void setBig_num2(String big_num2) {
		this.big_num2 = big_num2;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSmall_num(String small_num) {
		this.small_num = small_num;
	}

	public void setSmall_num2(String small_num2) {
		this.small_num2 = small_num2;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public void setWine_cater_agency_price(String wine_cater_agency_price) {
		this.wine_cater_agency_price = wine_cater_agency_price;
	}

	public void setWine_cater_mobile_price(String wine_cater_mobile_price) {
		this.wine_cater_mobile_price = wine_cater_mobile_price;
	}

	public void setWine_curr_agency_price(String wine_curr_agency_price) {
		this.wine_curr_agency_price = wine_curr_agency_price;
	}

	public void setWine_curr_mobile_price(String wine_curr_mobile_price) {
		this.wine_curr_mobile_price = wine_curr_mobile_price;
	}

	public void setWine_series(String wine_series) {
		this.wine_series = wine_series;
	}

	public void setWine_unit_rat(String wine_unit_rat) {
		this.wine_unit_rat = wine_unit_rat;
	}

	private String big_num;

	private String big_num2;

	private String small_num;

	private String small_num2;
	
}
