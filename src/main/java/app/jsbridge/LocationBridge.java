/*
 * Lets page script request a location fix and receive it in a JavaScript callback. startLocate
 * posts to the main thread, where LocateManager starts its main location client with a
 * LocationCallback bound to that callback name. When a fix arrives, onReceive packs longitude,
 * latitude and address into a JSON object and, on the main thread, loads a javascript: URL that
 * calls the named function with it.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.locate.LocationReceiver;
import app.util.DebugLog;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationBridge {

    private BaseStatusActivity activity;

    private WebView webView;

    public LocationBridge(BaseStatusActivity activity,WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void startLocate(final String callbackName){
        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LocateManager.INSTANCE.startMainLocationClient(new LocationCallback(callbackName));
            }
        });
    }

    /**
     * Keeps the callback name per request, so each started client reports to the function named
     * when it was started.
     */
    private class LocationCallback implements LocationReceiver {

        private String callbackName;

        public LocationCallback(String callbackName){
            this.callbackName = callbackName;
        }

        @Override
        public void onReceive(LocationInfo locationInfo) {
            JSONObject jsonObj = new JSONObject();
            // A failed put is only logged; later keys are then skipped, and the callback still
            // runs with whatever was added.
            try {
                jsonObj.put("lng",locationInfo.getLng());
                jsonObj.put("lat",locationInfo.getLat());
                jsonObj.put("addr",locationInfo.getAddress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String resultStr = jsonObj.toString();
            if(DebugLog.debugEnabled)DebugLog.print("MobileMethod_Locate","locate resultStr:"+resultStr);
            // Posting keeps loadUrl on the main thread whichever thread delivers the fix.
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // resultStr goes in unquoted, so the function receives an object, e.g.
                    // cb({"lng":120.1,"lat":30.2,"addr":"..."}).
                    String url = "javascript:"+callbackName+"("+resultStr+")";
                    webView.loadUrl(url);
                }
            });
        }
    }


}
