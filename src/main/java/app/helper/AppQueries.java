/*
 * Answers questions about installed packages by combining the PackageManager with the local
 * t_saft_data table. fetchInstallSaftApps reads the table through fetchSaftfromTable and keeps
 * only the rows whose package name is a key in the map from fetchInstallAppfromMobile.
 * fetchInstalledBootsApps separately lists installed packages that have been granted the
 * boot-completed permission.
 */
package app.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.core.domain.SaftDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppQueries {

    public static Map<String, String> fetchInstallAppfromMobile(Context context) {
        // Keys are package names and values are the user-visible labels, so callers can look a
        // package up directly by its name.
        Map<String, String> softMap = new HashMap<String, String>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            String packName = packageInfo.packageName;
            String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            softMap.put(packName, appName);
        }
        return softMap;
    }

    /**
     * The result keeps the table's row order; a row whose package is not installed on the device
     * is dropped.
     */
    public static List<SaftDataInfo> fetchInstallSaftApps(Context context) {
        Map<String, String> hasInstalledSoftMap = AppQueries.fetchInstallAppfromMobile(context);
        List<SaftDataInfo> insSaftList = new ArrayList<SaftDataInfo>();
        List<SaftDataInfo> saftList = fetchSaftfromTable(context);
        for (SaftDataInfo saftDataInfo : saftList) {
            if (hasInstalledSoftMap.containsKey(saftDataInfo.getPackagename())) {
                insSaftList.add(saftDataInfo);
            }
        }
        return insSaftList;
    }

    public static List<String> fetchInstalledBootsApps(Context context) {
        List<String> bootApps = new ArrayList<String>();
        PackageManager pckManager = context.getPackageManager();

        // Only apps that are currently installed are listed; removed apps that kept their data
        // are not included.
        List<ApplicationInfo> list = pckManager.getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : list) {
            // A package is collected only when checkPermission reports the permission as granted
            // to it.
            if (pckManager.checkPermission("android.permission.RECEIVE_BOOT_COMPLETED", applicationInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                bootApps.add(applicationInfo.packageName);
            }
        }
        return bootApps;
    }

    public static List<SaftDataInfo> fetchSaftfromTable(Context context) {
        List<SaftDataInfo> urlInfoList = new ArrayList<SaftDataInfo>();
        // Each row arrives as a map from column name to value, so a column absent from a row
        // leaves the matching field null.
        List<Map<String, String>> mapList = Database.execQuery(context, "select * from t_saft_data", null);
        for (int i = 0; i < mapList.size(); i++) {
            SaftDataInfo urlInfo = new SaftDataInfo();
            urlInfo.setId(mapList.get(i).get("id"));
            urlInfo.setHtml_url(mapList.get(i).get("html_url"));
            urlInfo.setIcon_url(mapList.get(i).get("icon_url"));
            urlInfo.setSoftname(mapList.get(i).get("softname"));
            urlInfo.setPackagename(mapList.get(i).get("packagename"));
            urlInfoList.add(urlInfo);
        }
        return urlInfoList;
    }
}
