/*
 * Single-method listener that receives a LocationInfo.
 */
package app.locate;

import com.lorsavio.locate.bean.LocationInfo;

public interface LocationReceiver {

    void onReceive(LocationInfo info);
}
