package overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

import java.util.ArrayList;

import app.route.overlay.RouteOverlay;

/**
 * Draws a public-transport route on the map, as RouteOverlay draws a driving one. A bus step
 * carries no points, so the line joins the start and the end.
 */
public class BusRouteOverlay extends RouteOverlay {

    public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end, new ArrayList<LatLonPoint>(), Color.parseColor("#E5704B"));
    }
}
