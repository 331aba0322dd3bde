package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;
import com.lorsavio.locatesupport.activity.LocateCheckActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.click.DebouncedClickListener;
import geo.GeoUtil;
import app.locate.LocateOptions;
import map.MarkerFactory;
import app.util2.LocateManager2;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;
import app.util.DebugLog;
import app.util.NumberUtils;

/**
 * Shows the located address, an optional AMap map and re-locate controls. The host must forward
 * the lifecycle calls (create, resume, pause, destroy and save state) for the map to work.
 */
public class MyLocateFrameView extends LinearLayout implements AMap.OnMapLoadedListener {
	private final String logTag = "MyLocateFrameView";
	private Context context;
	
	private TextView addressText,labelView;
	private View locateCheckView;
	private View gpsButton;
	private ProgressBar progressBar;
	private ScrollView mapContainer;
	// 定位结果
	private String longitude = null, latitude = null, locationType = null,
			address = null;
	private String province, city, district, street, poi;
	/**
	 * -1 in speed or direction means no fix has arrived yet.
	 */
	private float speed = -1;
	private double direction = -1;

	// 回调
	private OnLocatedListener listener;

	private boolean needDetailAddr = true;
	private String showStyle = "new_locate_style";
	private boolean submitDetailInfo = false;
	private boolean gpsOnly; // 是否仅使用GPS定位
	private boolean canLocate = true;
	private boolean showMap = false;

	private boolean autoLocateWithMap = false;
	private MapView mapView;
	private AMap aMap;
	private Marker locationMarker;
	private final List markers = new ArrayList();

	private TextView locateButton;
	private boolean mergeLocate;
	private double mergeLongitude;
	private double mergeLatitude;
	private String mergeAddress;
	private double mergeRadius;

	/**
	 * Instantiates a new my locate frame view.
	 *
	 * @param context the context
	 */
	public MyLocateFrameView(Context context) {
		super(context);
		this.context = context;

		initView();
	}

	/**
	 * Instantiates a new my locate frame view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public MyLocateFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		LocateManager2.checkLocateMapPrivacy(context);
		LayoutInflater.from(context).inflate(Layouts.locate_frame_view, this);

		labelView = (TextView) findViewById(Ids.label);

		locateCheckView = findViewById(Ids.locate_check);

		addressText = (TextView) findViewById(Ids.address_text);
		gpsButton = findViewById(Ids.gps_button);
		progressBar = (ProgressBar) findViewById(Ids.progress_bar);
		mapView = (MapView) findViewById(Ids.map_view);
		locateButton = (TextView) findViewById(Ids.locate_button);

		// This runs from the constructor, while showMap still holds false, so the map always
		// starts hidden. setShowMap(true) later shows and configures it.
		if (showMap) {
			mapView.setVisibility(VISIBLE);
			aMap = mapView.getMap();
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			aMap.setTrafficEnabled(false);
			aMap.setMyLocationEnabled(false);
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
			aMap.setOnMapLoadedListener(this);
		} else {
			mapView.setVisibility(GONE);
		}

		locateCheckView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				LocateCheckActivity.gotoAction(context, false, null);
			}
		});
		locateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (canLocate) {
					startLocate();
				}
			}
		});
		gpsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (canLocate) {
					startLocate();
				}
			}
		});
	}

	/**
	 * Keeps a single location marker. The first call creates it and adds it to markers so
	 * moveToBounds includes it. The zoom is set three levels below the maximum.
	 */
	private void moveMarkerTo(LatLng latLng) {
		if (locationMarker == null) {
			MarkerOptions options = MarkerFactory.getLocationMarker(context,
					latLng, null);
			locationMarker = aMap.addMarker(options);
			markers.add(locationMarker);
		} else {
			this.locationMarker.setPosition(latLng);
		}

		aMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(latLng,
						aMap.getMaxZoomLevel() - 3), 800, null);
	}

	/**
	 * Returns null when the map is off. Circles are not added to markers, so moveToBounds ignores
	 * them.
	 */
	public Circle addMapElement(CircleOptions options) {
		if (showMap) {
			return aMap.addCircle(options);
		}
		return null;
	}

	public Marker addMapElement(MarkerOptions options) {
		if (showMap) {
			Marker marker = aMap.addMarker(options);
			markers.add(marker);
			return marker;
		}
		return null;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getPoi() {
		return poi;
	}

	public String getProvince() {
		return province;
	}

	public String getShowStyle() {
		return showStyle;
	}

	public String getStreet() {
		return street;
	}

	public String getmAddr() {
		return address;
	}

	public double getmDirection() {
		return direction;
	}

	public String getmLat() {
		return latitude;
	}

	public String getmLng() {
		return longitude;
	}

	public String getmLocationType() {
		return locationType;
	}

	public float getmSpeed() {
		return speed;
	}

	public boolean isCanLocate() {
		return canLocate;
	}

	/**
	 * A missing coordinate, or one below 5, counts as no location. This makes 0.0 and negative
	 * values read as empty.
	 */
	public boolean isEmptyLocateInfo() {
		if (TextUtils.isEmpty(latitude)) {
			return true;
		}
		if (TextUtils.isEmpty(longitude)) {
			return true;
		}
		if (NumberUtils.parseDouble(latitude) < 5) {
			return true;
		}
		if (NumberUtils.parseDouble(longitude) < 5) {
			return true;
		}
		return false;
	}

	public boolean isGpsOnly() {
		return gpsOnly;
	}

	public boolean isNeedDetailAddr() {
		return needDetailAddr;
	}

	public boolean isSubmitDetailInfo() {
		return submitDetailInfo;
	}

	/**
	 * Fits the camera to every tracked marker with 20 px padding. Markers are only added through
	 * aMap, so aMap is set whenever the list is non-empty.
	 */
	public void moveToBounds() {
		if (markers != null && !markers.isEmpty()) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
				Marker marker = (Marker) iterator.next();
				builder.include(marker.getPosition());
			}
			LatLngBounds bounds = builder.build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
		}
	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	public void onCreate(final Bundle savedInstanceState) {
		if (showMap && mapView != null) {
			mapView.onCreate(savedInstanceState);
		}
	}

	/**
	 * On destroy.
	 */
	public void onDestroy() {
		if (showMap && mapView != null) {
			mapView.onDestroy();
		}
	}

	/**
	 * On intercept touch event.
	 *
	 * @param event the event
	 * @return true, if successful
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While the map is shown, any action other than ACTION_UP stops the outer ScrollView from
		// intercepting, so drags pan the map. Returning false still passes events to the children.
		if (showMap && mapContainer != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP: {
				mapContainer.requestDisallowInterceptTouchEvent(false);
				break;
			}
			default:
				mapContainer.requestDisallowInterceptTouchEvent(true);
			}
		}
		return false;
	}

	/**
	 * On map loaded.
	 */
	@Override
	public void onMapLoaded() {
		// Starts locating once the map has loaded, only when setAutoLocateWithMap(true) was
		// called.
		if (autoLocateWithMap) {
			startLocate();
		}
	}

	/**
	 * On pause.
	 */
	public void onPause() {
		if (showMap && mapView != null) {
			mapView.onPause();
		}
	}

	/**
	 * On resume.
	 */
	public void onResume() {
		if (showMap && mapView != null) {
			mapView.onResume();
		}
	}

	/**
	 * On save instance state.
	 *
	 * @param outState the out state
	 */
	public void onSaveInstanceState(Bundle outState) {
		if (showMap && mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	/**
	 * Sets the auto locate with map.
	 *
	 * @param autoLocate the new auto locate with map
	 */
	public void setAutoLocateWithMap(boolean autoLocate) {
		this.autoLocateWithMap = autoLocate;
	}

	/**
	 * Sets the can locate.
	 *
	 * @param canLocate the new can locate
	 */
	public void setCanLocate(boolean canLocate) {
		this.canLocate = canLocate;
	}

	/**
	 * Disables locating and hides the progress bar.
	 */
	public void setGetGpsBtnGone() {
		// Blocks both tap-to-locate controls. locateButton itself stays visible.
		canLocate = false;
		progressBar.setVisibility(GONE);
	}

	/**
	 * Sets the gps only.
	 *
	 * @param isGpsOnly the new gps only
	 */
	public void setGpsOnly(boolean isGpsOnly) {
		this.gpsOnly = isGpsOnly;
	}

	/**
	 * Sets the label.
	 *
	 * @param text the new label
	 */
	public void setLabel(String text) {
		labelView.setText(text);
	}

	/**
	 * Sets the label color.
	 *
	 * @param color the new label color
	 */
	public void setLabelColor(int color) {
		labelView.setTextColor(color);
	}

	/**
	 * Sets the map container view.
	 *
	 * @param scrollView the new map container view
	 */
	public void setMapContainerView(ScrollView scrollView) {
		this.mapContainer = scrollView;
	}

	/**
	 * After this call, every fix within mergeRadius of this point is replaced by the point and
	 * mergeAddress.
	 */
	public void setMergeLocate(double mergeLongitude, double mergeLatitude,
			String mergeAddress, double mergeRadius) {
		this.mergeLocate = true;
		this.mergeLongitude = mergeLongitude;
		this.mergeLatitude = mergeLatitude;
		this.mergeAddress = mergeAddress;
		this.mergeRadius = mergeRadius;
	}

	/**
	 * Sets the need detail addr.
	 *
	 * @param needDetailAddr the new need detail addr
	 */
	public void setNeedDetailAddr(boolean needDetailAddr) {
		this.needDetailAddr = needDetailAddr;
	}

	public void setShowLabel(boolean show) {
		if (show) {
			labelView.setVisibility(VISIBLE);
		} else {
			labelView.setVisibility(GONE);
		}
	}

	/**
	 * Sets the show locate check view.
	 *
	 * @param show the new show locate check view
	 */
	public void setShowLocateCheckView(boolean show) {
		if (show) {
			locateCheckView.setVisibility(VISIBLE);
		} else {
			locateCheckView.setVisibility(GONE);
		}
	}

	/**
	 * Sets the show map.
	 *
	 * @param showMap the new show map
	 */
	public void setShowMap(boolean showMap) {
		// Passing false only clears the flag. It stops the lifecycle forwarding but leaves the map
		// view's visibility and aMap as they were.
		this.showMap = showMap;

		if (mapView != null && showMap) {
			mapView.setVisibility(VISIBLE);
			aMap = mapView.getMap();
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			aMap.setTrafficEnabled(false);
			aMap.setMyLocationEnabled(false);
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
			aMap.setOnMapLoadedListener(this);
		}
	}

	/**
	 * Sets the show style.
	 *
	 * @param showStyle the new show style
	 */
	public void setShowStyle(String showStyle) {
		this.showStyle = showStyle;
		// Only "gy_locate_style" shows the locate button in place of the progress indicator. Any
		// other value, null included, shows the progress bar.
		if ("gy_locate_style".equals(showStyle)) {
			progressBar.setVisibility(GONE);
			locateButton.setVisibility(VISIBLE);
		} else {
			locateButton.setVisibility(GONE);
			progressBar.setVisibility(VISIBLE);
		}
	}

	/**
	 * Sets the submit detail info.
	 *
	 * @param submitDetailInfo the new submit detail info
	 */
	public void setSubmitDetailInfo(boolean submitDetailInfo) {
		this.submitDetailInfo = submitDetailInfo;
	}

	/**
	 * Sets the m listener.
	 *
	 * @param listener the new m listener
	 */
	public void setmListener(OnLocatedListener listener) {
		this.listener = listener;
	}

	/**
	 * Show location info.
	 *
	 * @param longitude the longitude
	 * @param latitude the latitude
	 * @param address the address
	 */
	public void showLocationInfo(String longitude, String latitude,
			String address) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;

		// An empty address shows a prompt instead. The done drawable replaces the locating
		// animation.
		if (TextUtils.isEmpty(address)) {
			addressText.setText("请定位...");
		} else {
			addressText.setText(this.address);
		}
		addressText.setGravity(Gravity.LEFT);
		progressBar.setBackgroundDrawable(getResources().getDrawable(
				Drawables.locate_done));

		// The marker moves only when both coordinates pass isEmptyLocateInfo.
		if (showMap && !isEmptyLocateInfo()) {
			moveMarkerTo(new LatLng(NumberUtils.parseDouble(latitude),
					NumberUtils.parseDouble(longitude)));
		}
	}

	/**
	 * Start locate.
	 */
	public void startLocate() {
		addressText.setText(context.getString(Strings.locating));
		addressText.setGravity(Gravity.CENTER);
		// The gy style runs no animation. In other styles, the cast requires locate_animation to
		// be an AnimationDrawable.
		if ("gy_locate_style".equals(showStyle)) {
			progressBar.setVisibility(GONE);
			locateButton.setVisibility(VISIBLE);
		} else {
			progressBar.setVisibility(VISIBLE);
			locateButton.setVisibility(GONE);

			progressBar.setVisibility(VISIBLE);
			progressBar.setBackgroundDrawable(getResources().getDrawable(
					Drawables.locate_animation));

			AnimationDrawable drawable = (AnimationDrawable) progressBar
					.getBackground();
			drawable.start();
		}

		// Clears the previous result before requesting a new one. Until the next fix arrives, the
		// getters return null or -1 and isEmptyLocateInfo is true.
		longitude = null;
		latitude = null;
		locationType = null;
		address = null;
		speed = -1;
		direction = -1;

		province = null;
		city = null;
		district = null;
		street = null;
		poi = null;

		// GPS-only mode starts a separate client with GPS-only options; otherwise the main client
		// is used. Each call registers a new LocationReceiver.
		if (gpsOnly) {
			LocateOptions option = new LocateOptions();
			option.setGpsOnly(true);
			LocateManager.INSTANCE.startNewLocationClient(option,
					new LocationReceiver());
		} else {
			LocateManager.INSTANCE
					.startMainLocationClient(new LocationReceiver());
		}
	}

	/**
	 * Receives the located coordinates and address.
	 */
	public interface OnLocatedListener {

		/**
		 * On located.
		 *
		 * @param lng the lng
		 * @param lat the lat
		 * @param addr the addr
		 */
		void onLocated(String lng, String lat, String addr);
	}

	/**
	 * The Class LocationReceiver.
	 */
	private class LocationReceiver implements
			app.locate.LocationReceiver {

		/**
		 * Instantiates a new location receiver.
		 */
		private LocationReceiver() {
			super();
		}

		@Override
		public void onReceive(LocationInfo locationInfo) {
			if (DebugLog.debugEnabled) {
				DebugLog.log(logTag, locationInfo.toString());
			}
			direction = locationInfo.getDirection();
			speed = locationInfo.getSpeed();

			locationType = locationInfo.getType();
			province = locationInfo.getProvince();
			city = locationInfo.getCity();
			district = locationInfo.getDistrict();
			street = locationInfo.getStreet();
			poi = locationInfo.getPoi();

			double latd = locationInfo.getDoubleLat();
			double lngd = locationInfo.getDoubleLng();
			String addr = locationInfo.getAddress();

			// Snap to the merge point when the fix lies within its radius
			if (mergeLocate) {
				double distance = GeoUtil.culDistance(latd, lngd, mergeLatitude,
						mergeLongitude);
				// Example: with mergeRadius 100, a fix 80 away reports the merge point and its
				// address, while a fix 120 away keeps its own values.
				if (distance <= mergeRadius) {
					latd = mergeLatitude;
					lngd = mergeLongitude;
					addr = mergeAddress;
				}
			}

			// Coordinates leave this class as String.valueOf of the double, for example "116.4".
			String lng = String.valueOf(lngd);
			String lat = String.valueOf(latd);

			// The display and fields are updated before the listener runs, so the getters already
			// hold this fix inside onLocated.
			showLocationInfo(lng, lat, addr);

			if (listener != null) {
				listener.onLocated(lng, lat, addr);
			}
		}
	}
}
