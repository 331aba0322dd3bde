/*
 * Wraps the AMap SDK for two jobs: checking, after a one-second delay behind a loading dialog,
 * whether a downloaded offline map has a city name containing the given city, and locating the
 * device once to save its province and city in the "userInfo" preferences. The dialog sits in a
 * static field shared across calls. Each result path of the check dismisses it if it is still
 * showing and clears that field before the callback runs. The location client is also held
 * statically, but each listener stops only the client it was attached to.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import app.click.ResultCallback;
import app.dialog.LoadingDialog;
import app.util.DebugLog;

import java.util.List;

/**
 * 高德地图SDK接口封装类
 */
public class OfflineMapUtil {
    /**
     * Dialog of the latest check; reset to null when a check finishes while it is still showing,
     * and replaced on the next call if it has been cancelled.
     */
    private static LoadingDialog progressDialog;
    /**
     * Created on the thread that first loads this class, so posted work runs on that thread's
     * looper.
     */
    private static Handler handler = new Handler();

    /**
     * 判断离线地图是否已经下载
     *
     * @param city
     */
    public static void IsDownLoaded(final String province, final String city, final Context context, final ResultCallback callback) {

        // A dialog that is already showing is reused, so overlapping checks share one dialog
        // rather than stacking several, and the first check to finish dismisses it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = LoadingDialog.createDialog(context);
            progressDialog.setMessage("检查是否下载离线地图中...");
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        // The check runs one second later on the handler's thread, so the callback is never
        // invoked synchronously from this method.
        handler.postDelayed(new Runnable() {
            public void run() {
                OfflineMapManager aMapManager = null;
                try {
                    // Consent is recorded before the offline manager is built; any exception here
                    // leaves the manager null, which is reported as an error below.
                    LocateManager2.checkLocateMapPrivacy(context);
                    aMapManager = new OfflineMapManager(context, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A manager that failed to build is handled like "not downloaded": the dialog
                // closes and onError runs.
                if (aMapManager == null) {
                    if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                        getProgressDialog().dismiss();
                        setProgressDialog(null);
                    }
                    callback.onError();
                    return;
                }

                // A null list is treated the same as no downloads.
                List<OfflineMapCity> cityList = aMapManager.getDownloadOfflineMapCityList();
                if (cityList != null) {
                    for (int i = 0; i < cityList.size(); i++) {
                        String cityName = cityList.get(i).getCity();
                        // Substring match, so a query of "北京" matches a downloaded "北京市"; the
                        // first match ends the search with onCompleted.
                        if (cityName.contains(city)) {

                            if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                                getProgressDialog().dismiss();
                                setProgressDialog(null);
                            }
                            callback.onCompleted();
                            return;
                        }
                    }
                }

                // Reached when nothing matched, or the list was null or empty.
                if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                    getProgressDialog().dismiss();
                    setProgressDialog(null);
                }

                callback.onError();
            }
        }, 1000);
    }

    /**
     * Holds the client from the most recent getProvinceAndCity call; a newer call overwrites it.
     */
    private static AMapLocationClient locationClient = null;

    /**
     * Starts a single location fix and returns at once; the result arrives later through the
     * listener and is stored only on success.
     */
    public static void getProvinceAndCity(final Context context) {
        try {
            // Privacy notice and consent flags are set before the client is created.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);

            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**声明mLocationOption对象*/
        AMapLocationClientOption mLocationOption = null;
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocation(true);//只定位一次
        if (null != locationClient) {
            // The listener captures this local rather than the static field, so a later call that
            // replaces the field does not make this listener stop the newer client.
            final AMapLocationClient client = locationClient;
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                    // Error code 0 is success; for any other code, or a null result, nothing is
                    // stored.
                    if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                        String provinceName = aMapLocation.getProvince();
                        String cityName = aMapLocation.getCity();
                        // A missing province falls back to the city name, so "mpro" is null only
                        // when the city is null too.
                        if (provinceName == null) {
                            provinceName = cityName;
                        }
                        SharedPreferences shareUserInfo = context
                                .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editeInfo = shareUserInfo.edit();
                        editeInfo.putString("mpro", provinceName);
                        editeInfo.putString("mcity", cityName);
                        if (DebugLog.debugEnabled) {
                            log(provinceName + ".." + "mapofflineutil" + "." + cityName);
                        }
                        // commit writes synchronously, so the values are saved before the client
                        // is stopped below.
                        editeInfo.commit();
                    }

                    // Whatever the outcome, this call's own client is stopped and released.
                    //停止定位
                    client.stopLocation();
                    client.onDestroy();
                }
            });
            // Options are applied before starting so the once-only mode governs this fix.
            locationClient.setLocationOption(mLocationOption);// 设置定位参数
            locationClient.startLocation();// 启动定位


        }
    }

    /**
     * These package-level accessors expose the static client and dialog to other classes in this
     * package.
     */
    static AMapLocationClient getLocationClient() {
        return locationClient;
    }

    static void log(String str) {
        logMessage(str);
    }

    static LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    static void setProgressDialog(LoadingDialog dialog) {
        progressDialog = dialog;
    }

    /**
     * All messages share one tag; getProvinceAndCity guards its call with DebugLog.debugEnabled.
     */
    private static void logMessage(String str) {
        DebugLog.log("MapOfflineUtil", str);
    }

}
