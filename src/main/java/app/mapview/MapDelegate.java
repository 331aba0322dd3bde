/*
 * Declares what a map implementation supplies: lifecycle calls forwarded by its host, listeners
 * for map load and map clicks, moving the camera to a location, and receiving location updates.
 */
package app.mapview;

import android.os.Bundle;

import com.lorsavio.locate.bean.LocationInfo;

public interface MapDelegate {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void setOnMapLoadedListener(Runnable runnable);

    void setOnMapClickListener(MapClickListener onMapClickListener);

    void moveCamera(LocationInfo locationInfo);

    void onReceive(LocationInfo locationInfo);
}
