// Stand-in for AMap's route-planning server (AMap search SDK, served by no registry). It has no
// road network: a drive or walk route is the straight line from start to end, its
// length the great-circle distance, its time that length at 40 km/h driving or 1.2 m/s walking,
// and its one step is told by the compass direction. Nor has it a transit network: a bus route
// rides one line straight from the start, named by its direction, either the line stopping every
// 400 m at 20 km/h or its express stopping every 800 m at 30 km/h, to the last stop before the
// end, then walks the rest; a line with no stop before the end gives no path. Answers reach the
// listener on the main thread with code 1000, the search SDK's success code.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int BUS_DEFAULT = 0;
    private static final int SUCCESS = AMapException.CODE_AMAP_SUCCESS;

    private static final float DRIVE_SPEED = 40000f / 3600f;
    private static final float WALK_SPEED = 1.2f;
    /** Each bus service: its name after the direction, metres between stops, metres a second. */
    private static final Object[][] BUS_SERVICES = {{"线", 400, 20000f / 3600f}, {"快线", 800, 30000f / 3600f}};
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** mode, passed points, avoided areas and roads: the straight line honours none of them. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                LatLonPoint from = query.getFromAndTo().getFrom();
                LatLonPoint to = query.getFromAndTo().getTo();
                float distance = from.distanceTo(to);
                float duration = distance / DRIVE_SPEED;
                String orientation = orientation(from, to);
                DriveStep step = new DriveStep("向" + orientation + "行驶" + (int) distance + "米", orientation, "",
                        distance, duration, Arrays.asList(from, to));
                DrivePath path = new DrivePath(Collections.singletonList(step), distance, Math.round(duration));
                listener.onDriveRouteSearched(new DriveRouteResult(from, to, Collections.singletonList(path)),
                        SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                LatLonPoint from = query.getFromAndTo().getFrom();
                LatLonPoint to = query.getFromAndTo().getTo();
                float distance = from.distanceTo(to);
                float duration = distance / WALK_SPEED;
                String orientation = orientation(from, to);
                WalkStep step = new WalkStep("向" + orientation + "步行" + (int) distance + "米", orientation, "",
                        distance, duration, Arrays.asList(from, to));
                WalkPath path = new WalkPath(Collections.singletonList(step), distance, Math.round(duration));
                listener.onWalkRouteSearched(new WalkRouteResult(from, to, Collections.singletonList(path)),
                        SUCCESS);
            }
        });
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                LatLonPoint from = query.getFromAndTo().getFrom();
                LatLonPoint to = query.getFromAndTo().getTo();
                int distance = from.distanceTo(to);
                String orientation = orientation(from, to);
                List<BusPath> paths = new ArrayList<>();
                for (Object[] service : BUS_SERVICES) {
                    int spacing = (Integer) service[1];
                    int stops = distance / spacing;
                    if (stops == 0) {
                        continue;
                    }
                    int ride = stops * spacing;
                    int rest = distance - ride;
                    List<BusStep> steps = new ArrayList<>();
                    steps.add(new BusStep(new BusStep.BusLine(orientation + service[0], stops - 1),
                            new BusStep.Walk(new ArrayList<WalkStep>())));
                    if (rest > 0) {
                        LatLonPoint stop = new LatLonPoint(
                                from.getLatitude() + (to.getLatitude() - from.getLatitude()) * ride / distance,
                                from.getLongitude() + (to.getLongitude() - from.getLongitude()) * ride / distance);
                        steps.add(new BusStep(null, new BusStep.Walk(Collections.singletonList(new WalkStep(
                                "向" + orientation + "步行" + rest + "米", orientation, "", rest, rest / WALK_SPEED,
                                Arrays.asList(stop, to))))));
                    }
                    paths.add(new BusPath(steps, distance, Math.round(ride / (Float) service[2] + rest / WALK_SPEED)));
                }
                listener.onBusRouteSearched(new BusRouteResult(from, to, paths), SUCCESS);
            }
        });
    }

    /** The compass direction (eight points) of the initial bearing from one point to another. */
    static String orientation(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return DIRECTIONS[(int) Math.round(((bearing + 360) % 360) / 45.0) % 8];
    }
}
