/*
 * Parses server JSON replies into lists of TrackSalesModule (id and name per employee) and
 * LatLngModule (track points). Both track methods run the same merge over the array under their
 * own key. A reference point starts as the first element and moves to each point that is kept.
 * Points whose GpsLocateUtil.culDistance from the reference is under 10 are merged according to
 * their caption. All methods are static and share no state. On an exception they print it and
 * return whatever was collected up to that point.
 */
package app.route;

import com.lorsavio.lib.core.module.map.domain.LatLngModule;
import com.lorsavio.lib.core.module.map.domain.TrackSalesModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.GpsLocateUtil;

/***
 *  描述: 解析业务员获取返回的json数据代码
 */
public class SalesTrackParser {

    //解析人员列表，type为1时读取with_self_employees，否则读取with_self_employees_new
    public static List<TrackSalesModule> dataParser(String jsonResult,int type) {

        // Entries are added as they are read. A missing "id" or "name" midway leaves the earlier
        // entries in the returned list, and unparseable text or a missing array key returns an
        // empty list.
        List<TrackSalesModule> mArrayList = new ArrayList<>();

        String json = jsonResult;

        try {
            JSONObject jobj = new JSONObject(json);

                JSONArray jsonArray=null;
                // type 1 selects "with_self_employees"; every other value, including 0 and
                // negatives, selects "with_self_employees_new".
                if (type==1) jsonArray= jobj.getJSONArray("with_self_employees");
                else jsonArray=jobj.getJSONArray("with_self_employees_new");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jobj2 = jsonArray.getJSONObject(i);
                    String id = jobj2.getString("id");
                    String name = jobj2.getString("name");

                    TrackSalesModule mInfor = new TrackSalesModule(id, name);

                    mArrayList.add(mInfor);
                }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return mArrayList;
    }


    //单独解析业务员轨迹的方法
    public static List<LatLngModule> salesTrackInfo(String jsonResult) {


        // An empty track array, a missing key or unparseable text all return an empty list.
        List<LatLngModule> mArrayList=new ArrayList<>();

        try {
            JSONObject jobj = new JSONObject(jsonResult);
            JSONArray jsonArray = jobj.getJSONArray("get_gis_track_mobile");
            if (jsonArray.length()!=0) {


                //首先读取第一个对象里面的内容
                String mLat = jsonArray.getJSONObject(0).getString("latitude");
                // The first element seeds the reference point (latitude, longitude, time, caption,
                // address and relName) that each later point is measured against. The reference is
                // replaced whenever a point is kept.
                String mLng = jsonArray.getJSONObject(0).getString("longitude");
                String mdatatime = jsonArray.getJSONObject(0).getString("datatime");
                String mCaption = jsonArray.getJSONObject(0).getString("caption");
                String maddress = jsonArray.getJSONObject(0).getString("address");
                String relName="";
                // relName is read only for the captions "新增门店", "进入门店" and "退出门店", and only when
                // the key is present. Every other point gets an empty string.
                if ((mCaption.equals("新增门店")||mCaption.equals("进入门店")||mCaption.equals("退出门店"))&&jsonArray.getJSONObject(0).has("relName")){
                    relName = jsonArray.getJSONObject(0).getString("relName");
                }

                // The loop starts at 0, so the first element is also compared with itself. If it
                // counts as near, the empty-list branch adds the reference with position i, which
                // is 0.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj2 = jsonArray.getJSONObject(i);

                    String tmp_Lat = jobj2.getString("latitude");
                    String tmp_Lng = jobj2.getString("longitude");
                    String tmp_time = jsonArray.getJSONObject(i).getString("datatime");
                    String tmp_caption = jsonArray.getJSONObject(i).getString("caption");
                    String tmp_address = jsonArray.getJSONObject(i).getString("address");
                    String tmp_relName="";
                    if ((tmp_caption.equals("新增门店")||tmp_caption.equals("进入门店")||tmp_caption.equals("退出门店"))&&jsonArray.getJSONObject(i).has("relName")){
                        tmp_relName = jsonArray.getJSONObject(i).getString("relName");
                    }

                    // Distance is measured from the current reference point, not from the previous
                    // element. A run of points that each lie within 10 of the reference therefore
                    // collapses toward one kept point.
                    int offset = GpsLocateUtil.culDistance(mLat, mLng, tmp_Lat, tmp_Lng);


                    //角标，纬度，经度，时间，标记，地址，关联名称

                    if (offset < 10) {//两个坐标距离小于10时需要合并
                        // The last list entry is always the reference point, because every add
                        // also moves the reference to the added point. This is what lets the
                        // removal below drop exactly the reference.
                        if (mArrayList.size() == 0) {

                            LatLngModule latLngInfor = new LatLngModule(i, mLat, mLng, mdatatime, mCaption, maddress, relName);
                            mArrayList.add(latLngInfor);

                        } else {

                            // A nearby "定时上报" point is dropped. A nearby point with any other
                            // caption is appended, and if the reference was a "定时上报" point, the
                            // new point replaces it. For example, a "定时上报" point followed at
                            // distance 5 by a "进入门店" point leaves only the "进入门店" point.
                            if (!tmp_caption.equals("定时上报")) {
                                if (mCaption.equals("定时上报")) {
                                    mArrayList.remove(mArrayList.size() - 1);
                                }
                                LatLngModule latLngInfor = new LatLngModule(i, tmp_Lat, tmp_Lng, tmp_time, tmp_caption, tmp_address, tmp_relName);
                                mArrayList.add(latLngInfor);
                                mLat = tmp_Lat;
                                mLng = tmp_Lng;
                                mdatatime = tmp_time;
                                mCaption = tmp_caption;
                                maddress = tmp_address;
                                relName = tmp_relName;
                            }
                        }
                    } else {
                        // A point at distance 10 or more is always kept and becomes the new
                        // reference, whatever its caption.
                        LatLngModule mLatLngInfor = new LatLngModule(i, tmp_Lat, tmp_Lng, tmp_time, tmp_caption, tmp_address, tmp_relName);
                        mArrayList.add(mLatLngInfor);
                        mLat = tmp_Lat;
                        mLng = tmp_Lng;
                        mdatatime = tmp_time;
                        mCaption = tmp_caption;
                        maddress = tmp_address;
                        relName = tmp_relName;
                    }
                }
            }

        } catch (Exception e) {
            // Points added before a failing element, such as one missing "address", stay in the
            // returned list.
            e.printStackTrace();
        }

        return mArrayList;

    }

    //单独解析get_xf_gis_track_mobile轨迹的方法
    public static List<LatLngModule> xfsalesTrackInfo(String jsonResult) {


        // Runs the same reference-point merge as salesTrackInfo, differing only in reading the
        // array under "get_xf_gis_track_mobile". Changes to either merge need matching changes in
        // the other.
        List<LatLngModule> mArrayList=new ArrayList<>();

        try {
            JSONObject jobj = new JSONObject(jsonResult);
            JSONArray jsonArray = jobj.getJSONArray("get_xf_gis_track_mobile");
            if (jsonArray.length()!=0) {


                //首先读取第一个对象里面的内容
                String mLat = jsonArray.getJSONObject(0).getString("latitude");
                String mLng = jsonArray.getJSONObject(0).getString("longitude");
                String mdatatime = jsonArray.getJSONObject(0).getString("datatime");
                String mCaption = jsonArray.getJSONObject(0).getString("caption");
                String maddress = jsonArray.getJSONObject(0).getString("address");
                String relName="";
                if ((mCaption.equals("新增门店")||mCaption.equals("进入门店")||mCaption.equals("退出门店"))&&jsonArray.getJSONObject(0).has("relName")){
                    relName = jsonArray.getJSONObject(0).getString("relName");
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj2 = jsonArray.getJSONObject(i);

                    String tmp_Lat = jobj2.getString("latitude");
                    String tmp_Lng = jobj2.getString("longitude");
                    String tmp_time = jsonArray.getJSONObject(i).getString("datatime");
                    String tmp_caption = jsonArray.getJSONObject(i).getString("caption");
                    String tmp_address = jsonArray.getJSONObject(i).getString("address");
                    String tmp_relName="";
                    if ((tmp_caption.equals("新增门店")||tmp_caption.equals("进入门店")||tmp_caption.equals("退出门店"))&&jsonArray.getJSONObject(i).has("relName")){
                        tmp_relName = jsonArray.getJSONObject(i).getString("relName");
                    }

                    int offset = GpsLocateUtil.culDistance(mLat, mLng, tmp_Lat, tmp_Lng);


                    //角标，纬度，经度，时间，标记，地址，关联名称

                    if (offset < 10) {//两个坐标距离小于10时需要合并
                        if (mArrayList.size() == 0) {

                            LatLngModule latLngInfor = new LatLngModule(i, mLat, mLng, mdatatime, mCaption, maddress, relName);
                            mArrayList.add(latLngInfor);

                        } else {

                            if (!tmp_caption.equals("定时上报")) {
                                if (mCaption.equals("定时上报")) {
                                    mArrayList.remove(mArrayList.size() - 1);
                                }
                                LatLngModule latLngInfor = new LatLngModule(i, tmp_Lat, tmp_Lng, tmp_time, tmp_caption, tmp_address, tmp_relName);
                                mArrayList.add(latLngInfor);
                                mLat = tmp_Lat;
                                mLng = tmp_Lng;
                                mdatatime = tmp_time;
                                mCaption = tmp_caption;
                                maddress = tmp_address;
                                relName = tmp_relName;
                            }
                        }
                    } else {
                        LatLngModule mLatLngInfor = new LatLngModule(i, tmp_Lat, tmp_Lng, tmp_time, tmp_caption, tmp_address, tmp_relName);
                        mArrayList.add(mLatLngInfor);
                        mLat = tmp_Lat;
                        mLng = tmp_Lng;
                        mdatatime = tmp_time;
                        mCaption = tmp_caption;
                        maddress = tmp_address;
                        relName = tmp_relName;
                    }
                }
            }

        } catch (Exception e) {
            // On failure, the points merged so far are returned.
            e.printStackTrace();
        }

        return mArrayList;

    }

}
