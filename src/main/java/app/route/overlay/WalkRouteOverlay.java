package app.route.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route on the map, as RouteOverlay draws a driving one.
 */
public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end, walkPoints(path), Color.parseColor("#6DB74D"));
    }

    private static List<LatLonPoint> walkPoints(WalkPath path) {
        List<LatLonPoint> points = new ArrayList<>();
        for (WalkStep step : path.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }
}
