/*
 * Location capture cell backed by MyLocateFrameView. Latitude, longitude, address and location
 * type are read from the view each time they are needed rather than stored here, and setValue does
 * nothing. isStopSubmit blocks a required cell until the view has a usable fix. setJsonWhenSubmit
 * writes either a detailed record to changedLocalAddsJO or the four basic fields to the object
 * that submitType selects. Sync SQL covers only the latitude, longitude and address columns.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.location.LocationManager;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.view.MyLocateFrameView;

import java.util.List;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DeviceInfo;

/***
 * 本地没表字段
 */

public class LocateFrameViewCell extends AbstractTableCell
{
    private boolean isMustSubmit = false;
    /**
     * When true, extra GPS and Wi-Fi state is added and submitType is ignored.
     */
    private boolean isSubmitDetailInfo=false;   //true--提交详细的经纬度信息


    @Override
    public CellType getType() {

        return CellType.LocateFrameView;
    }

    @Override
    public void setValue(Context context, String value)
    {
    }

    public boolean isMustSubmit()
    {
        return isMustSubmit;
    }

    public void setMustSubmit(boolean mustSubmit)
    {
        isMustSubmit = mustSubmit;
    }

    public boolean isSubmitDetailInfo()
    {
        return isSubmitDetailInfo;
    }

    public void setSubmitDetailInfo(boolean submitDetailInfo)
    {
        isSubmitDetailInfo = submitDetailInfo;
    }

    @Override
    public boolean isStopSubmit(Context context)
    {
        MyLocateFrameView myFrameView =(MyLocateFrameView)this.view;
        String lat=myFrameView.getmLat();
        String lng = myFrameView.getmLng();
        String addr = myFrameView.getmAddr();
        String locationType = myFrameView.getmLocationType();
        // A required cell counts as unlocated if any of the four fields is null, or if the
        // latitude or longitude is exactly the string "0". Only that exact string matches, so a
        // value such as "0.0" passes the check.
        if(isMustSubmit==true){
            if(lat==null || lng==null || addr==null || locationType==null
                    || lat.equals("0") || lng.equals("0")){
                CommonTools.alert(context,"请先进行定位操作", 2);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setJsonWhenSubmit(JSONObject topTabJO, String serialNumber, JSONObject untapedLocalAddsJO, JSONObject tapedLocalAddsJO,
            JSONObject changedTopTabJO, JSONObject changedLocalAddsJO, JSONObject fixedTopTabJO, JSONArray componentCellJA) throws JSONException
    {
        MyLocateFrameView myFrameView =(MyLocateFrameView)this.view;

        // Detailed mode always writes to changedLocalAddsJO. gpsstate comes from whether the GPS
        // provider is enabled and wifistate from DeviceInfo, each stored as the string "true" or
        // "false".
        if(isSubmitDetailInfo){
            changedLocalAddsJO.put("latitude", myFrameView.getmLat());
            changedLocalAddsJO.put("longitude", myFrameView.getmLng());
            changedLocalAddsJO.put("addr", myFrameView.getmAddr());
            changedLocalAddsJO.put("locationtype", myFrameView.getmLocationType());
            changedLocalAddsJO.put("gpsstate", String.valueOf(MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
            changedLocalAddsJO.put("wifistate", String.valueOf(DeviceInfo.isWifiEnabled(MyApplication.instance)));
        }else{
            // Type 1 always goes to the untaped detail object, whatever serialNumber is. Type 2
            // goes to tapedLocalAddsJO and type 3 to changedTopTabJO. Any other type writes
            // nothing, yet the method still returns true.
            if(this.submitType==1){
                untapedLocalAddsJO.put("latitude", myFrameView.getmLat());
                untapedLocalAddsJO.put("longitude", myFrameView.getmLng());
                untapedLocalAddsJO.put("addr", myFrameView.getmAddr());
                untapedLocalAddsJO.put("locationtype", myFrameView.getmLocationType());
            }else if(this.submitType==2){
                tapedLocalAddsJO.put("latitude", myFrameView.getmLat());
                tapedLocalAddsJO.put("longitude", myFrameView.getmLng());
                tapedLocalAddsJO.put("addr", myFrameView.getmAddr());
                tapedLocalAddsJO.put("locationtype", myFrameView.getmLocationType());
            }else if(this.submitType==3){
                changedTopTabJO.put("latitude", myFrameView.getmLat());
                changedTopTabJO.put("longitude", myFrameView.getmLng());
                changedTopTabJO.put("addr", myFrameView.getmAddr());
                changedTopTabJO.put("locationtype", myFrameView.getmLocationType());
            }

        }


        return true;
    }

    @Override
    public boolean canSubmit()
    {
        return true;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder sbLeft, StringBuilder sbRight)
    {
        // Exactly three columns are added. locationtype is sent in the JSON but is not part of the
        // sync SQL.
        sbLeft.append("latitude,");
        sbLeft.append("longitude,");
        sbLeft.append("addr,");

        // String.valueOf turns a null field into the text "null", so that text is inserted as a
        // quoted literal. Quotes in the address are doubled, as in the other cells.
        MyLocateFrameView myFrameView =(MyLocateFrameView)this.view;
        // 单引号转义,避免破坏SQL字面量
        sbRight.append("'"+String.valueOf(myFrameView.getmLat()).replace("'", "''")+"',");
        sbRight.append("'"+String.valueOf(myFrameView.getmLng()).replace("'", "''")+"',");
        sbRight.append("'"+String.valueOf(myFrameView.getmAddr()).replace("'", "''")+"',");
    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder left, List<Object> rights)
    {

        // The order of these three fragments must match the order in which the values are added to
        // rights below.
        left.append("latitude = ?,");
        left.append("longitude = ?,");
        left.append("addr = ?,");

        MyLocateFrameView myFrameView =(MyLocateFrameView)this.view;
        rights.add(myFrameView.getmLat());
        rights.add(myFrameView.getmLng());
        rights.add(myFrameView.getmAddr());
    }

    @Override
    public boolean updateAction(Context context)
    {
        return true;
    }

}
