/*
 * Builds the location map view named by a string resource: the resource holds a FormViewCreator
 * class name, which is instantiated by reflection and asked to create the view.
 */
package app.mapview;

import android.content.Context;
import android.view.View;

import app.form2.FormViewCreator;
import app.mapres.MapConfig;

public class LocateMapFactory {

    /**
     * 根据配置获取地图ui，默认无地图时返回null，具体实现请与工厂类依赖关系对应
     * @return  地图view
     */
    public static View getLocateMapView(Context context) {
        if(context == null) return null;
        String className = context.getString( MapConfig.LOCATE_MAP_CLASS_RES_ID);
        // The literal text null in the resource means no map is configured.
        if("null".equals(className)) return null;
        try {
            // A missing class, a class that is not a FormViewCreator or one without a public
            // no-argument constructor is logged and yields null.
            FormViewCreator creator = (FormViewCreator) Class.forName(className).newInstance();
            return creator.createFormView(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
