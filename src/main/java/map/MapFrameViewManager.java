/*
 * Keeps one shared controller that receives AMap marker, camera, info-window, map-load and
 * route-search events for a MyMapFrameView. After getInstance, initInstanceData must supply the
 * activity, map and marker options before any callback uses them. Each finished camera move calls
 * resetMarks. It projects the marker options onto the screen, groups the visible ones into
 * MarkerCluster objects and redraws the map with one marker per group, tagged so click and
 * info-window handling can tell single markers from groups. Drive route results replace any drawn
 * RouteOverlay, and onMapLoaded fits the camera to every marker.
 */
package map;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.map.MyMapFrameView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.info.CommonTools;
import app.res2.R;
import app.route.overlay.RouteOverlay;
import app.util.DebugLog;
import app.util.NumberUtils;

public class MapFrameViewManager
  implements AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, View.OnClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, AMap.OnCameraChangeListener
{
  /**
   * Lazily created by getInstance and dropped by destroyInstance, so every caller in between
   * shares the same map state.
   */
  private static MapFrameViewManager instance;
  private final String TAG = "MyMapFrameViewManager";
  private AMap aMap;
  private Activity activity;
  /**
   * False only while resetMarks is running, so camera callbacks fired during the redraw do not
   * start another clustering pass.
   */
  private boolean canCluster = true;
  private final int clusterRadius = 100;
  /**
   * Turned off by onMarkerClick for 500 ms; while false, finished camera moves leave the current
   * markers alone.
   */
  private boolean cameraRefreshEnabled = true;
  private boolean infoButtonVisible = true;
  /**
   * The full, unclustered set of markers supplied by initInstanceData; resetMarks re-reads it on
   * every pass and never changes it.
   */
  private List markerOptionsList;
  private MyMapFrameView mapFrameView;
  private RouteOverlay routeOverlay = null;
  /**
   * Screen size in pixels, used as the visible area when filtering markers; zero until
   * initInstanceData measures it.
   */
  private int screenHeight;
  private int screenWidth;
  
  /**
   * Static accessor used by the anonymous click listener in getInfoWindow to reach the map frame
   * view.
   */
  static MyMapFrameView getMapFrameView(MapFrameViewManager manager)
  {
    return manager.mapFrameView;
  }
  
  /**
   * Static setter used by the delayed Runnable in onMarkerClick to switch camera refresh back on.
   */
  static void setCameraRefreshEnabled(MapFrameViewManager manager, boolean enabled)
  {
    manager.cameraRefreshEnabled = enabled;
  }
  
  /**
   * The next getInstance call builds a fresh manager, which knows nothing until initInstanceData
   * is called again.
   */
  public static void destroyInstance()
  {
    instance = null;
  }
  
  public static MapFrameViewManager getInstance()
  {
    if (instance == null) {
      instance = new MapFrameViewManager();
    }
    return instance;
  }
  
  /**
   * Setting the field to null after removal lets onDriveRouteSearched call this before every new
   * result without checking; an exception from removal is printed, not rethrown.
   */
  public void clearRouteOverlay()
  {
    try
    {
      if (this.routeOverlay != null)
      {
        this.routeOverlay.removeFromMap();
        this.routeOverlay = null;
      }
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  @Override
  public View getInfoContents(Marker marker)
  {
    return null;
  }
  
  @Override
  public View getInfoWindow(final Marker marker)
  {
    Object tag = marker.getObject();
    if ((tag != null) && (NumberUtils.parseInt(tag.toString()) == 2))
    {
      View infoView = LayoutInflater.from(this.activity).inflate(R.layout.map_marker_info_view, null);
      TextView nameTextView = (TextView)infoView.findViewById(R.id.info_name);
      TextView addressTextView = (TextView)infoView.findViewById(R.id.info_address);
      Button moveButton = (Button)infoView.findViewById(R.id.info_move);
      nameTextView.setText(marker.getTitle());
      addressTextView.setText(marker.getSnippet());
      moveButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LatLng position = marker.getPosition();
          double latitude = position.latitude;
          double longitude = position.longitude;
          // moveToPlace takes longitude before latitude, the reverse of LatLng's field order.
          MapFrameViewManager.getMapFrameView(MapFrameViewManager.this).moveToPlace(longitude, latitude);
          marker.hideInfoWindow();
        }
      });
      // The Move button is always wired up; infoButtonVisible only decides whether the user can
      // see it.
      if (this.infoButtonVisible)
      {
        moveButton.setVisibility(View.VISIBLE);
        return infoView;
      }
      moveButton.setVisibility(View.GONE);
      return infoView;
    }
    return null;
  }
  
  /**
   * Must run before the map callbacks fire, since they read activity, aMap and the marker list.
   * The screen is measured only while a stored dimension is still zero, so later calls keep the
   * size from the first activity.
   */
  public void initInstanceData(Activity activity, MyMapFrameView mapFrameView, AMap aMap, List<MarkerOptions> markerOptionsList, boolean infoButtonVisible)
  {
    this.activity = activity;
    this.mapFrameView = mapFrameView;
    this.aMap = aMap;
    this.markerOptionsList = markerOptionsList;
    this.infoButtonVisible = infoButtonVisible;
    if ((this.screenHeight != 0) && (this.screenWidth != 0)) {
      return;
    }
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
  }
  
  /**
   * Includes every marker position, not just the visible ones, so the first view shows all
   * markers; an empty or missing list leaves the camera unchanged.
   */
  public void moveToBounds()
  {
    if ((this.markerOptionsList == null) || (this.markerOptionsList.isEmpty())) {
      return;
    }
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    Iterator iterator = this.markerOptionsList.iterator();
    while (iterator.hasNext()) {
      builder.include(((MarkerOptions)iterator.next()).getPosition());
    }
    LatLngBounds bounds = builder.build();
    DebugLog.log("MyMapFrameViewManager", "moveToBounds(maxZoomLevel):" + this.aMap.getMaxZoomLevel());
    // The 20 is the padding in pixels kept between the bounds and the map's edges.
    this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
  }
  
  @Override
  public void onBusRouteSearched(BusRouteResult result, int errorCode) {}
  
  @Override
  public void onCameraChange(CameraPosition position) {}
  
  @Override
  public void onCameraChangeFinish(CameraPosition position)
  {
    DebugLog.log("MyMapFrameViewManager", "onCameraChangeFinish");
    // canCluster guards against re-entry while resetMarks is redrawing, and cameraRefreshEnabled
    // against the camera move that follows a marker click.
    if ((this.cameraRefreshEnabled) && (this.canCluster)) {
      resetMarks();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    DebugLog.log("MyMapFrameViewManager", "onClick");
  }
  
  @Override
  public void onDriveRouteSearched(DriveRouteResult result, int errorCode)
  {
    DebugLog.log("MyMapFrameViewManager", "onDriveRouteSearched");
    // The progress dialog is dismissed first, so it closes on success and on both failure paths.
    this.mapFrameView.dissmissProgressDialog();
    // The old route is removed even when the new search fails, so a failed search leaves no route
    // on the map.
    clearRouteOverlay();
    // Only error code 1000 counts as success, and then only the first path is drawn.
    if (errorCode == 1000)
    {
      if ((result != null) && (result.getPaths() != null) && (result.getPaths().size() > 0))
      {
        DrivePath path = result.getPaths().get(0);
        this.routeOverlay = new RouteOverlay(this.activity, this.aMap, path, result.getStartPos(), result.getTargetPos(), null);
        this.routeOverlay.addToMap();
        this.routeOverlay.zoomToSpan();
        return;
      }
      DebugLog.log("MyMapFrameViewManager", "路线导航失败！");
      CommonTools.alert(this.activity, "路线导航失败！", 2);
      return;
    }
    DebugLog.log("MyMapFrameViewManager", "网络异常，路线导航失败！");
    CommonTools.alert(this.activity, "网络异常，路线导航失败！", 2);
  }
  
  @Override
  public void onInfoWindowClick(Marker marker)
  {
    DebugLog.log("MyMapFrameViewManager", "onInfoWindowClick");
    marker.hideInfoWindow();
  }
  
  @Override
  public void onMapLoaded()
  {
    DebugLog.log("MyMapFrameViewManager", "onMapLoaded");
    moveToBounds();
  }
  
  @Override
  public boolean onMarkerClick(Marker marker)
  {
    DebugLog.log("MyMapFrameViewManager", "onMarkerClick：点击了" + marker.getTitle());
    Object tag = marker.getObject();
    // Returning true consumes the click on a cluster, so no info window opens and no refresh is
    // suppressed.
    if ((tag != null) && (NumberUtils.parseInt(tag.toString()) == 3)) {
      return true;
    }
    this.cameraRefreshEnabled = false;
    marker.showInfoWindow();
    // Skip the re-clustering triggered by the camera move that opening the info window causes
    MyApplication.instance.mainHandler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        MapFrameViewManager.setCameraRefreshEnabled(MapFrameViewManager.this, true);
      }
    }, 500L);
    // Returning false lets the map go on with its own click handling after the info window is
    // shown.
    return false;
  }
  
  @Override
  public void onMarkerDrag(Marker marker)
  {
    DebugLog.log("MyMapFrameViewManager", "onMarkerDrag");
  }
  
  @Override
  public void onMarkerDragEnd(Marker marker)
  {
    DebugLog.log("MyMapFrameViewManager", "onMarkerDragEnd");
  }
  
  @Override
  public void onMarkerDragStart(Marker marker)
  {
    DebugLog.log("MyMapFrameViewManager", "onMarkerDragStart");
  }
  
  @Override
  public void onRideRouteSearched(RideRouteResult result, int errorCode) {}
  
  @Override
  public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {}
  
  /**
   * Synchronized so that two passes cannot interleave their reads of the projection and their
   * clear-and-redraw of the map.
   */
  public synchronized void resetMarks()
  {
    if ((this.markerOptionsList == null) || (this.markerOptionsList.isEmpty())) {
      return;
    }
    this.canCluster = false;
    Projection projection = this.aMap.getProjection();
    ArrayList visibleMarkers = new ArrayList();
    Iterator markerIterator = this.markerOptionsList.iterator();
    while (markerIterator.hasNext())
    {
      MarkerOptions markerOptions = (MarkerOptions)markerIterator.next();
      Point point = projection.toScreenLocation(markerOptions.getPosition());
      // The bounds are inclusive. With a 1080 x 1920 screen, a point at (1080, 0) is kept and one
      // at (-1, 500) is dropped, so markers off screen are not drawn at all.
      if ((point.x >= 0) && (point.y >= 0) && (point.x <= this.screenWidth) && (point.y <= this.screenHeight)) {
        visibleMarkers.add(markerOptions);
      }
    }
    ArrayList clusters = new ArrayList();
    Iterator visibleIterator = visibleMarkers.iterator();
    while (visibleIterator.hasNext())
    {
      MarkerOptions markerOptions = (MarkerOptions)visibleIterator.next();
      // Greedy grouping: each marker joins the first existing cluster whose square bounds contain
      // it, otherwise it starts a new cluster centred on itself. The result therefore depends on
      // the order of markerOptionsList.
      if (clusters.size() == 0)
      {
        clusters.add(new MarkerCluster(this.activity, markerOptions, projection, 100));
      }
      else
      {
        boolean found = false;
        Iterator clusterIterator = clusters.iterator();
        for (;;)
        {
          if (clusterIterator.hasNext())
          {
            MarkerCluster cluster = (MarkerCluster)clusterIterator.next();
            // Bounds are fixed by each cluster's first marker, so a marker that joins a cluster
            // never widens the area that later markers are tested against.
            if (!cluster.getBounds().contains(markerOptions.getPosition())) {
              continue;
            }
            cluster.addMarker(markerOptions);
            found = true;
          }
          if (found) {
            break;
          }
          clusters.add(new MarkerCluster(this.activity, markerOptions, projection, 100));
          break;
        }
      }
    }
    // The map is cleared before the cluster markers are added, so markers from the previous pass
    // are gone.
    this.aMap.clear();
    Iterator resultIterator = clusters.iterator();
    while (resultIterator.hasNext())
    {
      MarkerCluster cluster = (MarkerCluster)resultIterator.next();
      // Must run before getOptions is read, since it moves a group's marker to the average
      // position and sets its count icon.
      cluster.setpositionAndIcon();
      Marker marker = this.aMap.addMarker(cluster.getOptions());
      // Tag 2 marks a single marker, 3 a cluster
      if (cluster.isSingle()) {
        marker.setObject(Integer.valueOf(2));
      } else {
        marker.setObject(Integer.valueOf(3));
      }
    }
    // Not restored if an exception escapes above, in which case onCameraChangeFinish stops
    // re-clustering.
    this.canCluster = true;
  }
}
