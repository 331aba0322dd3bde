/*
 * Represents one store entry of a visit plan and sends status updates for such entries to the
 * server. Apart from getLocationInfo, the instance methods are plain accessors. getLocationInfo
 * falls back to the t_store_info table when this object lacks coordinates, and it caches what it
 * finds in lat and lng. The two static methods open a wait dialog on the given activity, build an
 * UPDATE_FORM_DATA2 request for the visit_item model and pass it to RequestClient.requestJson
 * together with the caller's Handler.
 */
package com.lorsavio.lib.base.domain;

import android.content.Context;
import android.os.Handler;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.io.Serializable;
import java.util.Map;

import app.net.RequestClient;

import org.json.JSONObject;

public class VisitItemInfo implements Serializable
{
    private static final long serialVersionUID = 4000281172528618062L;

    /**
     * Status codes kept in status and sent by the update methods; a new entry starts at
     * STATUS_TOVISIT.
     */
    public static final int STATUS_TOVISIT = 1;

    public static final int STATUS_VISITING = 2;
    
    public static final int STATUS_VISITED = 3;
    
    public static final int STATUS_VISITSKIP = 4;
    
    public static final int STATUS_VISITORDER = 5;
    
    /**
     * Labels meant for visittype; nothing in this class compares visittype with them.
     */
    public final static String TYPE_INPLAN="计划内";
    
    public final static String TYPE_OUTPLAN="计划外";

    private String itemid;

    private String storeid;

    private String storename;

    private String linename;

    private String storeaddr;
    /**
     * 是否有位置信息
     */
    private int hasgps;
    
    private String lng;
    
    private String lat;
    
    private String visittype;
    /**
     * 拜访计划条目更新状态
     */
    private int status = STATUS_TOVISIT;
    /**
     * 到该店铺的距离
     */
    private int distance = -1;
    
    private long start_time;
    


    /**
     * Returns -1 until setDistance stores a value, because the field starts at -1.
     */
    public int getDistance()
    {
        return distance;
    }

    public int getHasgps()
    {
        return hasgps;
    }

    public String getItemid()
    {
        return itemid;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLinename()
    {
        return linename;
    }

    public String getLng()
    {
        return lng;
    }
    /**
     * 获取保存的位置信息，先取本对象中的位置，没有的话再查门店表
     */
    public LocationInfo getLocationInfo(Context context){
    	LocationInfo info=new LocationInfo();
    	// Cached coordinates are used only when both are non-null. With just one of them set, the
    	// store table is queried and both fields are overwritten.
    	if(this.lat!=null&&this.lng!=null){
    		info.setLat(lat);
    		info.setLng(lng);
    	}else{
    		// A storeid with no matching row leaves this object unchanged, and the returned
    		// LocationInfo then has no coordinates.
    		Map<String,String> singleStore=Database.getUniqueResult(context,"select * from t_store_info where id = ?",new String[]{this.storeid});
    		if(singleStore!=null){
    			// Writes the store's coordinates back into this object so later calls skip the
    			// query. If either column is absent, get returns null and the next call queries
    			// again.
    			lat=singleStore.get("latitude");
    			lng=singleStore.get("longitude");
    			info.setLat(lat);
        		info.setLng(lng);
    		}
    	}
    	return info;
    }

    public long getStart_time()
    {
    	return start_time;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStoreaddr()
    {
        return storeaddr;
    }

    public String getStoreid()
    {
        return storeid;
    }

    public String getStorename()
    {
        return storename;
    }

    public String getVisittype()
    {
        return visittype;
    }

    /**
     * The dialog text reads as ending the visit when status is STATUS_VISITED and as submitting
     * data otherwise. The body sent is {code: UPDATE_FORM_DATA2, value: {model: visit_item,
     * values: {id, status}}}.
     */
    public static void updateVisitPlanStatus(BaseStatusActivity activity,String itemId,int status,final Handler handler){
        activity.showWaitDialog(STATUS_VISITED==status?"结束拜访中...":"提交数据中...",true);
        JSONObject requestJson = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject values = new JSONObject();
        try{
            requestJson.put("code", "UPDATE_FORM_DATA2");
            value.put("model", "visit_item");
            values.put("id", itemId);
            values.put("status",status);
            value.put("values", values);
            requestJson.put("value", value);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestClient.requestJson(activity, "NI_MOBILE", requestJson, handler, 0);

    }

    /**
     * Sends the same request as updateVisitPlanStatus, with lat, lng and startAddress added inside
     * values.
     */
    public static void qkUpdateVisitPlanStatus(BaseStatusActivity activity,String itemId,int status,final Handler handler,String lat,String lng,String startAddress){
        activity.showWaitDialog(STATUS_VISITED==status?"结束拜访中...":"提交数据中...",true);
        JSONObject requestJson = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject values = new JSONObject();
        try{
            requestJson.put("code", "UPDATE_FORM_DATA2");
            value.put("model", "visit_item");
            values.put("id", itemId);
            values.put("status",status);
            value.put("values", values);
            // These keys are put after values was added to value. org.json keeps the object
            // reference, so they still appear in the request.
            values.put("lat",lat);
            values.put("lng",lng);
            values.put("startAddress",startAddress);
            requestJson.put("value", value);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestClient.requestJson(activity, "NI_MOBILE", requestJson, handler, 0);

    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public void setHasgps(int hasgps)
    {
        this.hasgps = hasgps;
    }

    public void setItemid(String itemid)
    {
        this.itemid = itemid;
    }

    public void setLat(String lat)
    {
        this.lat = lat;
    }

    public void setLinename(String linename)
    {
        this.linename = linename;
    }

    public void setLng(String lng)
    {
        this.lng = lng;
    }

    public void setStart_time(long start_time)
    {
    	this.start_time = start_time;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setStoreaddr(String storeaddr)
    {
        this.storeaddr = storeaddr;
    }

    public void setStoreid(String storeid)
    {
        this.storeid = storeid;
    }

    public void setStorename(String storename)
    {
        this.storename = storename;
    }

    public void setVisittype(String visittype)
    {
        this.visittype = visittype;
    }

}
