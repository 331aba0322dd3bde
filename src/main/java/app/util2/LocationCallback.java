package app.util2;

import com.lorsavio.lib.base.domain.LocationInfo;

/**
 * Takes the base domain LocationInfo, not the bean LocationReceiver uses.
 */
public interface LocationCallback {
    void onReceive(LocationInfo locationInfo);
}
