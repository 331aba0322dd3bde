/*
 * Each locator is set up with a context and callback, then has requests started and stopped.
 */
package app.locate;

import android.content.Context;

public interface Locator {

    void init(Context context, LocateCallback callback);

    boolean isInited();

    void startLocate();

    void stopLocate();
}
