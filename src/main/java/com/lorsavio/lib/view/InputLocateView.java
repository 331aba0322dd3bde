/*
 * Combines a label, an address text field and a progress-bar view used as a locate button into one
 * input row that fills itself from a location fix. Tapping the button runs startLocate, which
 * starts an animated background, clears every stored location field and asks LocateManager for a
 * fix, either GPS-only or from the main client. When the fix arrives, LocationCallback copies the
 * detail fields and passes coordinates and address to showLocationInfo, which fills the text or
 * hint and restores the static button background. Callers then read the fix through the getters,
 * and isEmptyLocateInfo tells whether usable coordinates are held.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.locate.LocateOptions;
import app.locate.LocationReceiver;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.NumberUtils;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

public class InputLocateView extends LinearLayout{
	private final String TAG = "InputLocateView";
	private TextView label;
	private EditText locateInput;
	private ProgressBar locateButton;
	
	private String lng = null;
	private String lat = null;
	private String locationType = null;
	/**
	 * -1 marks direction and speed as not yet known, and startLocate resets both to -1 before each
	 * request.
	 */
	private double direction = -1;
	private float speed = -1;
	private String province;
	private String city;
	private String district;
	private String street;
	private String poi;
	
	private ViewGroup parentScrollView;
	
	/**
	 * needDetailAddr and submitDetailInfo are only stored and returned here, and nothing in this
	 * class reads them to change its behaviour.
	 */
	private boolean needDetailAddr = true;
	private boolean submitDetailInfo = false;
	private boolean gpsOnly;
	private boolean canLocate = true;
    private final Context context;

	public interface LocateListener {
		
	}
	
	
	public InputLocateView(Context context) {
		super(context);
        this.context = context;
        initView();
	}
	
	public InputLocateView(Context context, AttributeSet set) {
		super(context, set);
        this.context = context;
        initView();
	}
	
	private void initView() {
		LayoutInflater.from(context).inflate(LayoutRes.view_input_locate, this);
		label = (TextView)findViewById(DrawableRes2.label);
		locateInput = (EditText)findViewById(DrawableRes2.locate_input);
		locateButton = (ProgressBar)findViewById(DrawableRes2.locate_button);
		
		locateButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (canLocate) {
					startLocate();
				}
			}
		});
		
		// While a finger is down on the field, the view passed to setParentScroolView is told not
		// to intercept touches, so the enclosing scroll view does not take over the gesture; up or
		// cancel hands control back. Returning false lets the EditText still handle the event for
		// focus and cursor placement.
		locateInput.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					if (parentScrollView != null) {
						parentScrollView.requestDisallowInterceptTouchEvent(true);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (parentScrollView != null) {
						parentScrollView.requestDisallowInterceptTouchEvent(false);
					}
				default:
					break;
				}
				return false;
			}
		});
	}

	public String getAddr() {
		return locateInput.getText().toString().trim();
	}
	
	public String getCity() {
		return city;
	}

	public double getDirection() {
		return direction;
	}

	public String getDistrict() {
		return district;
	}

	public String getLat() {
		return lat;
	}
	public String getLng() {
		return lng;
	}

	public String getLocationType() {
		return locationType;
	}

	public String getPoi() {
		return poi;
	}

	public String getProvince() {
		return province;
	}

	public float getSpeed() {
		return speed;
	}

	public String getStreet() {
		return street;
	}

	public boolean isCanLocate() {
		return canLocate;
	}

	/**
	 * Coordinates below 5 count as no fix, the same as null or empty strings. For example, lat
	 * "0.0" parses to 0, so this returns true even when lng is set.
	 */
	public boolean isEmptyLocateInfo() {
		if (TextUtils.isEmpty(lat))
			return true;
		if (TextUtils.isEmpty(lng))
			return true;
		if (NumberUtils.parseDouble(lat) < 5)
			return true;
		if (NumberUtils.parseDouble(lng) < 5)
			return true;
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
	
	public void setCanLocate(boolean canLocate) {
		this.canLocate = canLocate;
	}
	
	/**
	 * Unlike setCanLocate(false), this also hides the button, so a later setCanLocate(true)
	 * re-enables taps but leaves the button hidden.
	 */
	public void setGetGpsBtnGone() {
		canLocate = false;
		locateButton.setVisibility(View.GONE);
	}
	
	public void setGpsOnly(boolean gpsOnly) {
		this.gpsOnly = gpsOnly;
	}

	public void setLabel(String text) {
		label.setText(text);
	}
	
	public void setLabelColor(int textColor) {
		label.setTextColor(textColor);
	}
	
	public void setListener(LocateListener listener) {
		// 参数listener不再使用
	}
	
	public void setNeedDetailAddr(boolean needDetailAddr) {
		this.needDetailAddr = needDetailAddr;
	}
	
	public void setParentScroolView(ViewGroup scrollView) {
		parentScrollView = scrollView;
	}
	
	public void setShowLabel(boolean show) {
		if (show)
			label.setVisibility(View.VISIBLE);
		else
			label.setVisibility(View.GONE);
	}
	
	public void setSubmitDetailInfo(boolean submitDetailInfo) {
		this.submitDetailInfo = submitDetailInfo;
	}
	
	/**
	 * The coordinates are stored first so that isEmptyLocateInfo judges the new values. With an
	 * address but unusable coordinates, the address becomes only the hint and the text is cleared,
	 * so getAddr returns an empty string. Resetting the background at the end stops the locating
	 * animation in every case.
	 */
	public void showLocationInfo(String lng, String lat, String addrInfo) {
		this.lat = lat;
		this.lng = lng;
		if (TextUtils.isEmpty(addrInfo))
			locateInput.setText("");
		else {
			if (isEmptyLocateInfo()) {
				locateInput.setHint(addrInfo);
				locateInput.setText("");
			}
			else
				locateInput.setText(addrInfo);
		}
		locateButton.setBackgroundDrawable(getResources().getDrawable(DimenRes.locate_normal));
	}
	
	public void startLocate() {
		// The locate_animation drawable must be an AnimationDrawable, as the cast below assumes,
		// and it has to be set before getBackground is read.
		locateButton.setBackgroundDrawable(getResources().getDrawable(DimenRes.locate_animation));
		AnimationDrawable ad = (AnimationDrawable)locateButton.getBackground();
		ad.start();
		// Clearing every field first means the getters return null or -1 while the request is
		// pending, rather than values from an earlier fix.
		lng = null;
		lat = null;
		locationType = null;
		direction = -1;
		speed = -1;
		province = null;
		city = null;
		district = null;
		street = null;
		poi = null;
		
		// GPS-only requests go through a new client built with their own options, and the other
		// requests use the main client. Each call passes a new callback instance.
		if (gpsOnly) {
			LocateOptions options = new LocateOptions();
			options.setGpsOnly(true);
			LocateManager.INSTANCE.startNewLocationClient(options, new LocationCallback());
		}
		else {
			LocateManager.INSTANCE.startMainLocationClient(new LocationCallback());
		}
	}
	
	/**
	 * Copies the detail fields that showLocationInfo does not take, then lets showLocationInfo
	 * store the coordinates and update the text and the button.
	 */
	private class LocationCallback implements LocationReceiver {
		@Override
		public void onReceive(LocationInfo locationInfo) {
			if (DebugLog.debugEnabled) {
				DebugLog.log(TAG, locationInfo.toString());
			}
			direction = locationInfo.getDirection();
			speed = locationInfo.getSpeed();
			locationType = locationInfo.getType();
			province = locationInfo.getProvince();
			city = locationInfo.getCity();
			district = locationInfo.getDistrict();
			street = locationInfo.getStreet();
			poi = locationInfo.getPoi();
			showLocationInfo(locationInfo.getLng(), locationInfo.getLat(), locationInfo.getAddress());
			
			getListener();
		}
	};
	
	private LocateListener getListener() {
		// 不保存listener，始终返回null
        return null;

    }
}
