/*
 * Links a location cell to a map-based locate view and copies the current fix into each output
 * path. Latitude, longitude, address and related data are read from the view at call time and not
 * cached in the unit. Local sync SQL gets three columns named by the cell's sync keys, and saving
 * fills a map. A submission fills one target chosen by the cell's configuration. The container's
 * scroll view is passed to the locate view, and read-only mode turns locating off.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.LocateFrameViewCell;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.view.MyLocateFrameView;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DeviceInfo;
import app.util2.WorkflowHelper;

public class LocateFrameViewUnit extends BasicUnit {

    private LocateFrameViewCell locateCell;

    private MyLocateFrameView locateFrameView;

    public LocateFrameViewUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
        locateCell = (LocateFrameViewCell) cell;
        locateFrameView = (MyLocateFrameView) view;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder fieldSql,StringBuilder valueSql) {
        // Columns and values are appended in the same order (latitude, longitude, address), each
        // followed by a comma, so the two lists stay aligned.
        fieldSql.append(locateCell.getLatSyncKey());
        fieldSql.append(",");
        fieldSql.append(locateCell.getLngSyncKey());
        fieldSql.append(",");
        fieldSql.append(locateCell.getAddrSyncKey());
        fieldSql.append(",");
        MyLocateFrameView view = (MyLocateFrameView) this.view;
        // Latitude and longitude are written as quoted text literals.
        valueSql.append("'" + view.getmLat() + "',");
        valueSql.append("'" + view.getmLng() + "',");
        // the address is free text; quotes are doubled so it stays inside the SQL literal
        String addr = view.getmAddr();
        valueSql.append("'" + (addr == null ? null : addr.replace("'", "''")) + "',");

    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder updateSql, List<Object> values) {
        // Placeholders are used here instead of literals, so the values list must get latitude,
        // longitude and address in this same order.
        updateSql.append(locateCell.getLatSyncKey()).append(" = ?,");
        updateSql.append(locateCell.getLngSyncKey()).append(" = ?,");
        updateSql.append(locateCell.getAddrSyncKey()).append(" = ?,");
        MyLocateFrameView view = (MyLocateFrameView) this.view;
        values.add(view.getmLat());
        values.add(view.getmLng());
        values.add(view.getmAddr());
    }

    @Override
    public boolean isEmptyValue() {
        MyLocateFrameView view = (MyLocateFrameView) this.view;
        String dlat = view.getmLat();
        String dlng = view.getmLng();
        String daddr = view.getmAddr();
        // The position counts as empty if any of the three is null, or if latitude or longitude is
        // exactly the string "0". For example, a latitude of "0.0" is not treated as empty.
        return dlat == null || dlng == null || daddr == null || dlat.equals("0") || dlng.equals("0");
    }

    @Override
    public boolean isStop(Context context) {
        // Only a mandatory cell blocks submission, with an alert asking the user to locate first.
        if(cell.isMustSubmit()){
            boolean isEmpty = isEmptyValue();
            if(isEmpty){
                CommonTools.alert(context,"请先进行定位操作",2);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setContainer(IContainer container) {
        super.setContainer(container);
        // The locate view gets the container's scroll view only when a container is present.
        if(container != null){
            locateFrameView.setMapContainerView(container.getScrollView());
        }
    }

    @Override
    public boolean setJsonWhenSubmit(Context context,
                                     JSONObject buz, String insertTable,
                                     JSONObject insertData, JSONObject updateData,
                                     JSONObject secondInfo, JSONObject thirdInfo,
                                     JSONObject fourthInfo, JSONObject infoJson,
                                     JSONArray itemsArray)throws JSONException {

        MyLocateFrameView view = (MyLocateFrameView) this.view;
        int submitType = locateCell.getSubmitType();

        // Detail info takes priority over submitType. When it is set, only fourthInfo is filled,
        // with the full field set plus the current GPS-provider and Wi-Fi states as "true" or
        // "false" strings.
        if(locateCell.isSubmitDetailInfo()){ // 装入轨迹信息
            fourthInfo.put(locateCell.getLatKey(), view.getmLat());
            fourthInfo.put(locateCell.getLngKey(), view.getmLng());
            fourthInfo.put(locateCell.getAddrKey(), view.getmAddr());
            fourthInfo.put("locationtype",view.getmLocationType());
            fourthInfo.put("speed",view.getmSpeed());
            fourthInfo.put("direction",view.getmDirection());

            fourthInfo.put("gpsstate",String.valueOf(MyApplication.instance.locationManager.isProviderEnabled("gps")));
            fourthInfo.put("wifistate",String.valueOf(DeviceInfo.isWifiEnabled(MyApplication.instance)));

            fourthInfo.put("locMethod",view.getmLocationType());
            fourthInfo.put("provinceStr",view.getProvince());
            fourthInfo.put("city",view.getCity());
            fourthInfo.put("district",view.getDistrict());
            fourthInfo.put("street",view.getStreet());
            fourthInfo.put("poi",view.getPoi());
        }
        else if(submitType == 1){ // 装入主信息
            // GIS format replaces all the separate fields with one WKT point, longitude first. For
            // example, longitude 116.4 and latitude 39.9 give POINT(116.4 39.9).
            if(locateCell.isUseGisFormat()){
                insertData.put("geometry","POINT(" + view.getmLng() + " " + view.getmLat() + ")");
            } else {
                insertData.put(locateCell.getLatKey(), view.getmLat());
                insertData.put(locateCell.getLngKey(), view.getmLng());
                insertData.put(locateCell.getAddrKey(), view.getmAddr());
                insertData.put("locationtype",view.getmLocationType());
                insertData.put("speed",view.getmSpeed());
                insertData.put("direction",view.getmDirection());

                insertData.put("locMethod",view.getmLocationType());
                insertData.put("provinceStr",view.getProvince());
                insertData.put("city",view.getCity());
                insertData.put("district",view.getDistrict());
                insertData.put("street",view.getStreet());
                insertData.put("poi",view.getPoi());
            }
        }
        else if(submitType == 2){ // 装入第二模块信息
            // Types 2 and 3 carry only the six basic fields, without the province, city, district,
            // street and POI details.
            secondInfo.put(locateCell.getLatKey(), view.getmLat());
            secondInfo.put(locateCell.getLngKey(), view.getmLng());
            secondInfo.put(locateCell.getAddrKey(), view.getmAddr());
            secondInfo.put("locationtype",view.getmLocationType());
            secondInfo.put("speed",view.getmSpeed());
            secondInfo.put("direction",view.getmDirection());
        }
        else if(submitType == 3){ // 装入第三模块信息
            thirdInfo.put(locateCell.getLatKey(), view.getmLat());
            thirdInfo.put(locateCell.getLngKey(), view.getmLng());
            thirdInfo.put(locateCell.getAddrKey(), view.getmAddr());
            thirdInfo.put("locationtype",view.getmLocationType());
            thirdInfo.put("speed",view.getmSpeed());
            thirdInfo.put("direction",view.getmDirection());
        }
        else if(submitType == 5){ // 装入ItemsArray中
            // Type 5 adds entries to the items array through the workflow helper, after converting
            // speed and direction to strings.
            WorkflowHelper.initItemsJsonArray(itemsArray, locateCell.getLatKey(), view.getmLat());
            WorkflowHelper.initItemsJsonArray(itemsArray, locateCell.getLngKey(), view.getmLng());
            WorkflowHelper.initItemsJsonArray(itemsArray, locateCell.getAddrKey(), view.getmAddr());
            WorkflowHelper.initItemsJsonArray(itemsArray, "locationtype", view.getmLocationType());
            WorkflowHelper.initItemsJsonArray(itemsArray, "speed", Float.toString(view.getmSpeed()));
            WorkflowHelper.initItemsJsonArray(itemsArray, "direction", Double.toString(view.getmDirection()));
        }
        // Any other submit type adds nothing, but the method still reports success.
        return true;
    }

    public void showLocateInfo(final String lat, final String lng, final String addr){
        // The view is updated only when all three parts are present; a partial fix is ignored.
        if(lat != null && lng != null && addr != null){
            locateFrameView.showLocationInfo(lat,lng,addr);
        }
    }

    @Override
    public boolean setMapWhenSave(Context context,Map<String, String> map) {
        MyLocateFrameView view = (MyLocateFrameView) this.view;
        // Saving keeps only latitude, longitude, address and location type, with the first three
        // under the cell's configured keys.
        map.put(locateCell.getLatKey(), view.getmLat());
        map.put(locateCell.getLngKey(), view.getmLng());
        map.put(locateCell.getAddrKey(), view.getmAddr());
        map.put("locationtype",view.getmLocationType());

        return true;
    }

    @Override
    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        // After the base handling, read-only mode turns off locating in the view.
        locateFrameView.setCanLocate(!readonly);
    }

}
