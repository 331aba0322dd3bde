/*
 * Maps rows of t_wine_store_info to one store record per row. Static helpers run SQL through
 * Database to look stores up by id, by line or by a name fragment, and to write back status,
 * location or a full edit. fetchAgencyId reads the current store id from default SharedPreferences
 * under "shop_id_2" before querying. The full-edit updateData converts the birthday text into a
 * long, so both a numeric and a text form are written. birthSort has no @Column and is changed
 * here only through setBirthSort.
 */
package com.lorsavio.lib.base.domain;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * 终端信息模型
 */
@Table(name=KwjyStoreInfo.tabname)
public class KwjyStoreInfo extends BaseObject{
    private static final long serialVersionUID = 5434065737962589744L;
    public static final String tabname = "t_wine_store_info";
    @Column(name="id")
    private String id;

    @Column(name="name")
    private String name;

    @Column(name="address")
    private String address;

    @Column(name="display_type_id")
    private String displayTypeId;

    @Column(name="remark")
    private String remark;
    /**
     * This field is not written by either updateData method.
     */
    @Column(name="wine_agency_id")
    private String wineAgencyId;//经销商

    @Column(name = "wine_line_id")
    private String wineLineId;//所属线路

    @Column(name = "wine_channel_name")
    private String wine_channel_name;

    @Column(name = "wine_tag_id")
    private String wine_tag_id;

    @Column(name = "wine_line_id")
    private String wine_line_id;

    @Column(name = "storemgr")
    private String storemgr;

    @Column(name = "storemgrbirthday")
    private String storemgrbirthday;

    @Column(name = "storemgrbirthday_str")
    private String storemgrbirthday_str;

    @Column(name = "storemgrcontact")
    private String storemgrcontact;

    @Column(name = "latitude")
    private String latitude;

    @Column(name = "longitude")
    private String longitude;

    @Column(name = "addr")
    private String addr;

    @Column(name = "imgid")
    private String imgid;

    @Column(name = "store_no")
    private String store_no;

    /**
     * 0：关闭  1：开启
     */
    @Column(name = "store_status")
    private int store_status;
    /**
     * 协议类型ID
     */
    @Column(name="protocol_type_id")
    private String protocol_type_id;

    /**
     * 是否已定位#0未定位#1已定位#
     */
    @Column(name = "hasgps")
    private int hasgps = 0;

    private long birthSort = 0;//生日排序

    public String getAddr() {
        return addr;
    }

    public String getAddress() {
        return address;
    }

    public long getBirthSort() {
        return birthSort;
    }

    public String getDisplayTypeId() {
        return displayTypeId;
    }

    public int getHasgps() {
        return hasgps;
    }

    public String getId() {
        return id;
    }

    public String getImgid() {
        return imgid;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getProtocol_type_id() {
        return protocol_type_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getStore_no() {
        return store_no;
    }

    public int getStore_status() {
        return store_status;
    }

    public String getStoremgr() {
        return storemgr;
    }

    public String getStoremgrbirthday() {
        return storemgrbirthday;
    }

    public String getStoremgrbirthday_str() {
        return storemgrbirthday_str;
    }

    public String getStoremgrcontact() {
        return storemgrcontact;
    }

    public String getWineAgencyId() {
        return wineAgencyId;
    }

    public String getWineLineId() {
        return wineLineId;
    }

    public String getWine_channel_name() {
        return wine_channel_name;
    }

    public String getWine_line_id() {
        return wine_line_id;
    }

    public String getWine_tag_id() {
        return wine_tag_id;
    }

    /**
     * 获取所属代理商
     */
    public static String fetchAgencyId(Context context){
        // When the preference is missing, the empty string is still bound as the id, so the lookup
        // runs against id = "".
        String storeId = PreferenceManager.getDefaultSharedPreferences(context).getString("shop_id_2", "");
        String sql = "select * from "+KwjyStoreInfo.tabname+" where id = ?";
        String[] args = new String[]{storeId};
        // getUniqueResult gives the row as a column-to-value map. A null map makes this method
        // return null, and a map without wine_agency_id also yields null through Map.get.
        Map<String, String> result = Database.getUniqueResult(context, sql, args);
        if(result!=null)
            return result.get("wine_agency_id");
        return null;
    }

    public static List<KwjyStoreInfo> fetchDatas(Context context, String lineId){
        // Rows for one line come back sorted by name.
        String sql = "select * from "+KwjyStoreInfo.tabname+" where wine_line_id = ? order by name";
        String[] args = new String[]{lineId};
        return Database.queryList(context, KwjyStoreInfo.class, sql, args);
    }

    public static List<KwjyStoreInfo> queryAll(Context context){
        String sql = "select * from "+KwjyStoreInfo.tabname;
        // Passes null arguments because the statement has no placeholders; this query has no order
        // by.
        return Database.queryList(context, KwjyStoreInfo.class, sql, null);
    }

    public static KwjyStoreInfo queryInfo(Context context,String storeId){
        // A null or empty id returns null without touching the database.
        if(TextUtils.isEmpty(storeId))
            return null;
        String sql = "select * from "+KwjyStoreInfo.tabname+" where id =?";
        String[] args = new String[]{storeId};
        return Database.query(context, KwjyStoreInfo.class, sql, args);
    }

    public static List<KwjyStoreInfo> filterDatas(Context context, String lineId, String key) {
        // A null or empty key falls back to fetchDatas for the whole line. Otherwise the key is
        // wrapped as %key% for a substring match on name; for example "mart" matches "Supermart
        // East".
        if(TextUtils.isEmpty(key))
            return fetchDatas(context, lineId);
        String sql = "select * from "+KwjyStoreInfo.tabname+" where wine_line_id = ? and name like ? order by name";
        String[] args = new String[]{
                lineId
                ,"%"+key+"%"
        };
        return Database.queryList(context, KwjyStoreInfo.class, sql, args);
    }

    public static List<KwjyStoreInfo> filterDatas(Context context, String key) {
        // A null or empty key falls back to queryAll, which returns the rows unsorted; a non-empty
        // key gives a substring match ordered by name.
        if(TextUtils.isEmpty(key))
            return queryAll(context);
        String sql = "select * from "+KwjyStoreInfo.tabname+" where  name like ? order by name";
        String[] args = new String[]{
                "%"+key+"%"
        };
        return Database.queryList(context, KwjyStoreInfo.class, sql, args);
    }

    public static boolean updataStoreStatus(Context context,int status,String id){

        String sql="update "+KwjyStoreInfo.tabname+" set store_status =? where id=?";
        Object[] args = new Object[]{status,id};
        // Returns whatever boolean Database.execSql reports for this update.
        return Database.execSql(context, sql, args);
    }

    public static void updateData(Context context,String id,String lat,String lng,String addr){
        // Marks the store as located by binding hasgps to "1" together with the coordinates and
        // address; isLocated later compares hasgps with 1.
        String sql="update "+KwjyStoreInfo.tabname+" set hasgps = ?,latitude = ?,longitude = ?,addr = ? where id = ?";
        Object[] args = new Object[]{
                "1"
                ,lat
                ,lng
                ,addr
                ,id
        };
        Database.execSql(context, sql, args);
    }

    public static boolean updateData(Context context, KwjyStoreInfo obj ){
        // Sixteen columns are set, then the row is matched on id. Columns left out of the list,
        // such as address, wine_agency_id, store_no and hasgps, keep their stored values.
        String sql = "update "+KwjyStoreInfo.tabname+" set name = ?,wine_channel_name = ?,storemgr = ?,storemgrcontact = ?,storemgrbirthday = ?,storemgrbirthday_str = ?,wine_line_id=?,wine_tag_id=?,remark=?,display_type_id=?,store_status=?,protocol_type_id=?,latitude=?,longitude=?,addr=?,imgid=? where id = ?";

            String birth = obj.getStoremgrbirthday_str();
            long longTime = 0;
            // The birthday text is converted with DateUtils.getSimpleLongTime only when it is
            // non-empty. An empty or null text leaves longTime at 0, so storemgrbirthday receives
            // 0 while storemgrbirthday_str receives the raw text.
            if(!StringUtils.isEmpty(birth)){
                longTime = DateUtils.getSimpleLongTime(birth);
            }
            // The argument order mirrors the SET list one for one. The storemgrbirthday column
            // receives the computed long, not the object's storemgrbirthday field, and
            // wine_line_id comes from getWine_line_id.
            Object[] args = new Object[]{
                    obj.getName()
                    ,obj.getWine_channel_name()
                    ,obj.getStoremgr()
                    ,obj.getStoremgrcontact()
                    ,longTime
                    ,birth
                    ,obj.getWine_line_id()
                    ,obj.getWine_tag_id()
                    ,obj.getRemark()
                    ,obj.getDisplayTypeId()
                    ,obj.getStore_status()
                    ,obj.getProtocol_type_id()
                    ,obj.getLatitude()
                    ,obj.getLongitude()
                    ,obj.getAddr()
                    ,obj.getImgid()
                    ,obj.getId()
            };
        return Database.execSql(context, sql, args);
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthSort(long birthSort) {
        this.birthSort = birthSort;
    }

    public void setDisplayTypeId(String displayTypeId) {
        this.displayTypeId = displayTypeId;
    }

    public void setHasgps(int hasgps) {
        this.hasgps = hasgps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol_type_id(String protocol_type_id) {
        this.protocol_type_id = protocol_type_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStore_no(String store_no) {
        this.store_no = store_no;
    }

    public void setStore_status(int store_status) {
        this.store_status = store_status;
    }

    public void setStoremgr(String storemgr) {
        this.storemgr = storemgr;
    }

    public void setStoremgrbirthday(String storemgrbirthday) {
        this.storemgrbirthday = storemgrbirthday;
    }

    public void setStoremgrbirthday_str(String storemgrbirthday_str) {
        this.storemgrbirthday_str = storemgrbirthday_str;
    }

    public void setStoremgrcontact(String storemgrcontact) {
        this.storemgrcontact = storemgrcontact;
    }

    public void setWineAgencyId(String wineAgencyId) {
        this.wineAgencyId = wineAgencyId;
    }

    public void setWineLineId(String wineLineId) {
        this.wineLineId = wineLineId;
    }

    public void setWine_channel_name(String wine_channel_name) {
        this.wine_channel_name = wine_channel_name;
    }

    public void setWine_line_id(String wine_line_id) {
        this.wine_line_id = wine_line_id;
    }

    public void setWine_tag_id(String wine_tag_id) {
        this.wine_tag_id = wine_tag_id;
    }

    public boolean isLocated(){
		// True only when hasgps is exactly 1. The default of 0 means unlocated, and the
		// coordinate-only updateData is the helper here that writes 1.
		return hasgps==1;
	}
}
