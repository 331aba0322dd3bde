/*
 * Wraps the AMap location client behind the Locator interface and turns the app's LocateCallback
 * settings into client options for either a one-shot or a repeating request. init must run first
 * so the client exists and this object is registered as its listener. startLocate then configures
 * and starts the client, and onLocationChanged wraps each fix in a LocationInfo and hands it back
 * through the callback. A running flag shared by startLocate, onLocationChanged and stopLocate
 * keeps a second one-shot request from restarting the client, and makes repeat calls in continuous
 * mode republish the last stored fix. Static helpers turn AMap type and error codes into Chinese
 * labels and an accuracy level.
 */
package app.locate;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorsavio.locate.bean.LocationInfo;

public class AmapLocator implements Locator, AMapLocationListener {

    private AMapLocationClient client;
    /**
     * True from the moment a request starts until a one-shot result arrives or stopLocate runs;
     * the client itself never updates it.
     */
    private boolean running = false;

    /**
     * Null until init, and every use is null-checked: with no callback, requests are one-shot and
     * results are dropped.
     */
    private LocateCallback callback;

    private void logMessage(String msg) {
        if (callback != null) {
            callback.log(msg);
        }
    }

    /**
     * Marks the privacy notice as shown and agreed before any client is built, which is why init
     * calls this first.
     */
    public static void checkLocatePrivacy(Context context) {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
    }

    /**
     * Codes 2 and 4 share the cache label, and any code not listed, such as 6, falls through to
     * the base-station label.
     */
    public static String initAmapLocationType(int type) {
        switch (type) {
            case 2:
            case 4:
                return "缓存定位";
            case 1:
                return "GPS定位";
            case 5:
                return "Wifi定位";
            case 8:
                return "离线定位";
            case 0:
                return "定位失败";
            default:
                return "基站定位";
        }
    }

    /**
     * Codes 6 and 8 append the SDK's errorInfo text; 17 and anything not listed return the
     * unknown-code message with the number, e.g. 17 ends the message with 17.
     */
    public static String initErrorCodeStr(int errorCode, String errorInfo) {
        switch (errorCode) {
            case -1:
                return "网络异常，定位请求超时";
            case 0:
                return "定位成功";
            case 1:
                return "一些重要参数为空，如context";
            case 2:
                return "定位失败，由于仅扫描到单个wifi，且没有基站信息。";
            case 3:
                return "获取到的请求参数为空，可能获取过程中出现异常。";
            case 4:
                return "请求服务器过程中的异常，多为网络情况差，链路不通导致";
            case 5:
                return "请求被恶意劫持，定位结果解析失败。";
            case 6:
                return "定位服务返回定位失败:" + errorInfo;
            case 7:
                return "KEY鉴权失败。";
            case 8:
                return "定位服务发生异常:" + errorInfo;
            case 9:
                return "定位初始化时出现异常。";
            case 10:
                return "定位客户端启动失败。";
            case 11:
                return "定位时的基站信息错误。";
            case 12:
                return "缺少定位权限。";
            case 13:
                return "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。";
            case 14:
                return "GPS定位失败，由于设备当前GPS状态差。";
            case 15:
                return "定位结果被模拟导致定位失败。";
            case 16:
                return "当前POI检索条件、行政区划检索条件下，无可用地理围栏。";
            case 18:
                return "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。";
            case 19:
                return "定位失败，由于手机没插sim卡且WIFI功能被关闭。";
            default:
                return "未知的错误码:" + errorCode;
        }
    }

    // Maps an AMap location type to the app's accuracy level
    public static int initLocationAccuracyLevel(int type) {
        switch (type) {
            case 0:
                return 0;
            case 5:
                return 3;
            case 1:
                return 1;
            case 2:
            case 4:
                return 7;
            case 8:
                return 9;
            // Unlisted types, such as 6, get level 5, while 2 and 4 share level 7.
            default:
                return 5;
        }
    }

    @Override
    public void init(Context context, LocateCallback callback) {
        // Stored before the client is built so that a construction failure can still be logged
        // through it.
        this.callback = callback;
        try {
            checkLocatePrivacy(context);
            client = new AMapLocationClient(context);
            client.setLocationListener(this);
        } catch (Exception e) {
            // A failed constructor leaves client null, so isInited stays false and startLocate
            // only logs.
            e.printStackTrace();
            logMessage("AMapLocationClient初始化失败:" + e.toString());
        }
    }

    @Override
    public boolean isInited() {
        return client != null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        logMessage("AmapLocatable onLocationChanged:" + JSON.toJSONString(aMapLocation));
        // One-shot mode is assumed when there is no callback, so the flag is cleared and the
        // callback told to stop before the result is published; continuous mode keeps running.
        boolean loc = callback == null ? true : !callback.isLocateContinuously();
        if (loc) {
            running = false;
            if (callback != null) {
                callback.stopLocate();
            }
        }
        if (callback != null) {
            // Every fix, failed or not, is published as fresh (cached false); the error code is
            // not checked here.
            LocationInfo info = new LocationInfo(aMapLocation, 12);
            callback.notifyLocateResult(info, false);
        }
    }

    @Override
    public void startLocate() {
        // With no callback the request is one-shot, and Device_Sensors is used only when the
        // callback asks for GPS only.
        boolean loc = callback == null ? false : callback.isLocateContinuously();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(callback != null && callback.isGpsOnly() ?
                AMapLocationClientOption.AMapLocationMode.Device_Sensors :
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        if (loc) {
            if (!running) {
                logMessage("开启高德持续定位请求");
                running = true;
            } else {
                // A repeat call in continuous mode first republishes the last stored fix marked
                // cached, then still resets the options and restarts the client below.
                logMessage("高德持续定位中，直接返回上次定位结果");
                LocationInfo info = callback == null ? null : callback.getLastLocation();
                if (info != null && callback != null) {
                    callback.notifyLocateResult(info, true);
                }
            }
            // The interval comes from the callback, or falls back to 60 * 1000 = 60 000 without
            // one.
            option.setInterval(callback == null ? 60 * 1000L : callback.getLocateInterval());
            if (client != null) {
                client.setLocationOption(option);
                client.startLocation();
            } else {
                logMessage("AMapLocationClient初始化失败:" + "locationClient==null");
            }
        } else {
            if (!running) {
                logMessage("开启高德单次定位请求");
                running = true;
                option.setOnceLocation(true);
                option.setLocationCacheEnable(true);
                option.setWifiScan(true);

                if (callback != null) {
                    // postCancelPlan runs only for a new one-shot request, and always before the
                    // client starts.
                    callback.postCancelPlan();
                }
                if (client != null) {
                    client.setLocationOption(option);
                    client.startLocation();
                } else {
                    logMessage("AMapLocationClient初始化失败:" + "locationClient==null");
                }
            } else {
                // A one-shot request already in flight is not restarted, so its pending fix is the
                // only one published for both calls.
                logMessage("高德单次定位中，定位结果将合并发布");
            }
        }
    }

    @Override
    public void stopLocate() {
        // Clearing running lets the next startLocate begin a fresh request, even when client is
        // null.
        running = false;
        if (client != null) {
            client.stopLocation();
            logMessage("高德定位api关闭");
        }
    }
}
