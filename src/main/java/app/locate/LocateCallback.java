/*
 * Lets a Locator read its request settings, fetch the last fix and publish results, marking
 * republished fixes as cached.
 */
package app.locate;

import androidx.annotation.NonNull;

import com.lorsavio.locate.bean.LocationInfo;

public interface LocateCallback {

    boolean isGpsOnly();

    boolean isLocateContinuously();

    void stopLocate();

    void log(String msg);

    void postCancelPlan();

    long getLocateInterval();

    LocationInfo getLastLocation();

    void notifyLocateResult(@NonNull LocationInfo info, boolean cached);
}
