/*
 * Exposes device location to web pages through the bridge. execute sends only the "startLocate"
 * action to startLocate, which starts the main location client through LocateManager. When a fix
 * arrives, startLocate flattens the LocationInfo into a JSON object and hands it to the page's
 * success callback, or reports an error if the fix is empty.
 */
package com.lorsavio.lib.core.html.plugin_new;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocationReceiver;

import app.util.DebugLog;

import webbridge.WebViewHost;
import webbridge.JsCallback;
import webbridge.BridgeHandler;

public class LocationJSModulePlugin implements BridgeHandler {


    /**
     * The result is delivered asynchronously through callback, whenever the receiver fires, not
     * through a return value; host and param are not read.
     */
    private void startLocate(WebViewHost host, JSONObject param, final JsCallback callback) {
        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
            @Override
            public void onReceive(LocationInfo locationInfo) {
                // An empty fix ends with the error message only, so the page never gets a success
                // with blank coordinates.
                if (locationInfo.isEmptyLocate()) {
                    callback.err("暂时无法获取地址,请刷新再试");
                    return;
                }
                JSONObject locJson = new JSONObject();
                locJson.put("type", locationInfo.getType());
                locJson.put("lat", locationInfo.getLat());
                locJson.put("lng", locationInfo.getLng());
                locJson.put("address", locationInfo.getAddress());
                locJson.put("radius", locationInfo.getRadius());
                locJson.put("direction", locationInfo.getDirection());
                locJson.put("speed", locationInfo.getSpeed());
                locJson.put("province", locationInfo.getProvince());
                locJson.put("city", locationInfo.getCity());
                // The district value is published under the key "county", so pages must read it by
                // that name.
                locJson.put("county", locationInfo.getDistrict());
                locJson.put("street", locationInfo.getStreet());
                locJson.put("poi", locationInfo.getPoi());
                callback.success(locJson);
            }
        });
    }

    @Override
    public Object execute(WebViewHost host, String action, JSONObject param, JsCallback callback) {
        // The guard keeps the JSON serialization of param from running unless debug logging is on.
        if(DebugLog.debugEnabled) {
            DebugLog.print("LocationJSModulePlugin", "param-->"+ JSON.toJSONString(param));
        }
        // True tells the bridge this action was taken; any other action name returns false.
        if("startLocate".equals(action)){
            startLocate(host, param, callback);
            return true;
        }

        return false;
    }
}
