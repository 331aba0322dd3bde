/*
 * Wraps the Baidu LocationClient behind the Locator interface with the same flow as the AMap
 * locator. init creates the client and registers an inner listener, startLocate builds options
 * from the LocateCallback and starts the client, and the listener publishes each BDLocation as a
 * LocationInfo. The shared running flag suppresses a second one-shot start and makes repeat
 * continuous calls republish the last stored fix. Static helpers map Baidu type codes to labels,
 * error codes to messages and types to an accuracy level.
 */
package app.locate;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorsavio.locate.bean.LocationInfo;

public class BaiduLocator implements Locator {

    private LocationClient client;
    private boolean running = false;

    /**
     * Created once with the locator and registered on the client in init; its callback reads this
     * object's callback and running fields.
     */
    private BaiduListener listener = new BaiduListener();
    private LocateCallback callback;

    private void logMessage(String msg) {
        if (callback != null) {
            callback.log(msg);
        }
    }

    /**
     * Only 61, 161 and 66 have labels; every other code, error codes included, reads as a failure.
     */
    public static String initAmapLocationType(int type) {
        switch (type) {
            case 61:
                return "GPS定位";
            case 161:
                return "网络定位";
            case 66:
                return "离线定位";
            default:
                return "定位失败";
        }
    }

    /**
     * Code 67 appends errorInfo, and every code not listed returns the unknown message with the
     * code.
     */
    public static String initErrorCodeStr(int errorCode, String errorInfo) {
        switch (errorCode) {
            case 61:
                return "GPS定位成功";
            case 161:
                return "网络定位成功";
            case 167:
                return "请您检查是否禁用获取位置信息权限，尝试重新请求定位";
            case 505:
                return "AK不存在或者非法";
            case 66:
                return "离线定位结果";
            case 67:
                return "离线定位失败" + errorInfo;
            case 62:
                return "无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位";
            case 63:
                return "没有成功向服务器发起请求，请确认当前测试手机网络是否通畅，尝试重新请求定位";
            case 162:
                return "请求串密文解析失败";
            default:
                return "未知的错误码:" + errorCode;
        }
    }

    // Maps a Baidu location type to the app's accuracy level
    public static int initLocationAccuracyLevel(int type) {
        // Error codes 162, 505, 167, 67, 62 and 63 all give 0, while 161 and other unlisted codes
        // give 5.
        switch (type) {
            case 61:
                return 1;
            case 66:
                return 9;
            case 162:
            case 505:
            case 167:
            case 67:
                return 0;
            case 62:
            case 63:
                return 0;
            default:
                return 5;
        }
    }

    public class BaiduListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            logMessage("BDLocatable onReceiveLocation:" + JSON.toJSONString(bdLocation));
            // Without a callback or in one-shot mode, running is cleared and the callback told to
            // stop before the fix is published uncached.
            boolean loc = callback == null ? true : !callback.isLocateContinuously();
            if (loc) {
                running = false;
                if (callback != null) {
                    callback.stopLocate();
                }
            }
            if (callback != null) {
                LocationInfo info = new LocationInfo(bdLocation, 12);
                callback.notifyLocateResult(info, false);
            }
        }
    }

    @Override
    public void init(Context context, LocateCallback callback) {
        this.callback = callback;
        client = new LocationClient(context);
        // Registering here means every later start reports to BaiduListener.
        client.registerLocationListener(listener);
    }

    @Override
    public boolean isInited() {
        return client != null;
    }

    @Override
    public void startLocate() {
        // These defaults apply with no callback: one-shot mode and Hight_Accuracy.
        boolean loc = false;
        LocationClientOption.LocationMode accuracy = LocationClientOption.LocationMode.Hight_Accuracy;
        if (callback != null) {
            loc = callback.isLocateContinuously();
            accuracy = (callback.isGpsOnly() ? LocationClientOption.LocationMode.Device_Sensors : LocationClientOption.LocationMode.Hight_Accuracy);
        }
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(accuracy);
        option.setCoorType("gcj02");
        // Coordinates are requested in gcj02, and cached Wi-Fi data is kept for 5 * 60 * 1000 =
        // 300 000.
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        if (loc) {
            if (!running) {
                logMessage("开启百度持续定位请求");
                running = true;
            } else {
                logMessage("百度持续定位中，直接返回上次定位结果");
                LocationInfo info = callback == null ? null : callback.getLastLocation();
                if (info != null && callback != null) {
                    callback.notifyLocateResult(info, true);
                }
            }
            // The scan span is the callback interval cast to int, or 60 * 1000 without a callback.
            option.setScanSpan((int) (callback == null ? 60 * 1000 : callback.getLocateInterval()));
            // client is used without a null check here, so init must have run first.
            client.setLocOption(option);
            client.start();
        } else {
            if (!running) {
                logMessage("开启百度单次定位请求");
                running = true;
                option.setOnceLocation(true);
                if (callback != null) {
                    callback.postCancelPlan();
                }
                client.setLocOption(option);
                client.start();
            } else {
                // A second one-shot call while one is pending only logs, so the pending fix is the
                // only one published.
                logMessage("百度单次定位中，定位结果将合并发布");
            }
        }
    }

    @Override
    public void stopLocate() {
        running = false;
        if (client != null) {
            client.stop();
            logMessage("百度定位api关闭");
        }
    }
}
