/*
 * Builds JSON query requests for a sales list and for a salesperson's location track, and sends
 * each through WorkLogic.requestJson to "NI_MOBILE" with a ResultHandler wrapping the caller's
 * listener. Every request has the shape {"code":"GET_QUERY_DATA","value":{"model":...}}, with the
 * track requests adding a "filters" array. Each filter is an object of name, operation EQUAL and
 * value. Any exception is printed and swallowed, so a request that fails while being built is
 * never sent.
 */
package app.route;

import android.content.Context;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesTrackApi {

    public static void getSalesList(Context context, String note, RequestSuccListener s, int saleFlag) {
        try {
            JSONObject request = new JSONObject();
            JSONObject params = new JSONObject();
            request.put("code", "GET_QUERY_DATA");
            // params is attached before it is filled; JSONObject keeps the reference, so the model
            // added afterwards still appears in the request.
            request.put("value", params);

            // Only a flag of exactly 1 selects the original model; any other value, including 0,
            // selects the "_new" model.
            if (saleFlag ==1) {
                params.put("model", "with_self_employees");
            } else {
                params.put("model", "with_self_employees_new");
            }

            // 发送请求
            WorkLogic.requestJson(context, "NI_MOBILE", request,
                    new ResultHandler(context, s, false, true), 0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getSalesTrackofData(Context context, String salesID, String date, RequestSuccListener s) {
        try {

            JSONObject request = new JSONObject();
            JSONObject params = new JSONObject();
            JSONArray filters = new JSONArray();
            JSONObject filter_usrid = new JSONObject();
            JSONObject filter_querydate = new JSONObject();
            request.put("code", "GET_QUERY_DATA");
            request.put("value", params);
            params.put("model", "get_gis_track_mobile");

            // 添加 filters 字段
            params.put("filters",filters);

            // 添加参数userid
            filters.put(filter_usrid);
            filter_usrid.put("name","userid");
            filter_usrid.put("operation","EQUAL");
            filter_usrid.put("value",salesID);

            //添加参数querydate
            filters.put(filter_querydate);
            filter_querydate.put("name","querydate");
            filter_querydate.put("operation","EQUAL");
            // date is sent as given, with no format check here.
            filter_querydate.put("value",date);

            // 发送请求
            WorkLogic.requestJson(context, "NI_MOBILE", request,
                    new ResultHandler(context, s, false, true), 0);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void getSalesTrackofData(Context context, String salesID, String bgData, String endData, RequestSuccListener s) {
        try {

            JSONObject request = new JSONObject();
            JSONObject params = new JSONObject();
            JSONArray filters = new JSONArray();
            JSONObject filter_usrid = new JSONObject();
            JSONObject filter_stardate = new JSONObject();
            JSONObject filter_enddate = new JSONObject();
            request.put("code", "GET_QUERY_DATA");
            request.put("value", params);
            // This overload uses a different model and filters by a start and an end date instead
            // of a single query date.
            params.put("model", "get_xf_gis_track_mobile");

            params.put("filters",filters);

            // 添加参数userid
            filters.put(filter_usrid);
            filter_usrid.put("name","userid");
            filter_usrid.put("operation","EQUAL");
            filter_usrid.put("value",salesID);

            // 添加参数startdate
            filters.put(filter_stardate);
            filter_stardate.put("name","startdate");
            filter_stardate.put("operation","EQUAL");
            filter_stardate.put("value",bgData);

            //添加参数enddate
            filters.put(filter_enddate);
            filter_enddate.put("name","enddate");
            filter_enddate.put("operation","EQUAL");
            filter_enddate.put("value",endData);


            // 发送请求
            WorkLogic.requestJson(context, "NI_MOBILE", request,
                    new ResultHandler(context, s, false, true), 0);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
