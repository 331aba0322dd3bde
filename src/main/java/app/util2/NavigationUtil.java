/*
 * Opens driving directions to a longitude/latitude destination through up to three attempts. It
 * first tries a map app addressed by package, then a second map app by URI scheme, and finally a
 * web navigation URL. Each later attempt runs only if the earlier startActivity threw, for example
 * because nothing handles that Intent.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开智能导航工具类
 */
public class NavigationUtil
{
    public static void goToAmapNaviActivity(Context context, String lon, String lat, String name) {
        try{
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.autonavi.minimap");
            // Latitude and longitude go into separate dlat and dlon parameters, with the name as
            // dname.
            Uri data = Uri.parse("amapuri://route/plan/?sourceApplication=itek_sfa&dlat=" + lat + "&dlon=" + lon + "&dname=" + name + "&dev=0&t=0");
            intent.setData(data);
            context.startActivity(intent);
        }catch(Exception e){
            try {
                Intent intent = new Intent();
                // This scheme takes "lat,lon" in a single destination parameter.
                String uri = "baidumap://map/direction?coord_type=gcj02&src=itek_sfa&destination=" + lat+","+ lon + "&mode=driving&sy=3&index=0&target=1";
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e2) {
                //如果两个程序都没有安装保持默认的启动方式

                Uri gaodeUri = Uri.parse(String.format("http://uri.amap.com/navigation?to=%s,%s,%s&mode=car&policy=1&src=itek_sfa&coordinate=gaode&callnative=0", lon, lat,name));
                // The web URL uses lon,lat,name order. An exception from this last attempt is not
                // caught and reaches the caller.
                Intent toGaodeMap = new Intent(Intent.ACTION_VIEW, gaodeUri);
                context.startActivity(toGaodeMap);
            }
        }
    }
}
