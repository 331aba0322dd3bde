/*
 * Holds the mode, GPS-only flag and timing for a location request as plain getters and setters,
 * with no validation.
 */
package app.locate;

public class LocateOptions {

    private boolean gpsOnly;
    private boolean locateContinuously;
    /**
     * Defaults are 60 * 1000 for the interval, the same value the locators fall back to, and 10 *
     * 1000 for the timeout.
     */
    private long locateInterval = 60 * 1000L;
    private long locateTimeOut = 10 * 1000L;

    public long getLocateInterval() {
        return locateInterval;
    }

    public long getLocateTimeOut() {
        return locateTimeOut;
    }

    public boolean isGpsOnly() {
        return gpsOnly;
    }

    public boolean isLocateContinuously() {
        return locateContinuously;
    }

    public void setGpsOnly(boolean gpsOnly) {
        this.gpsOnly = gpsOnly;
    }

    public void setLocateContinuously(boolean locateContinuously) {
        this.locateContinuously = locateContinuously;
    }

    public void setLocateInterval(long locateInterval) {
        this.locateInterval = locateInterval;
    }

    public void setLocateTimeOut(long locateTimeOut) {
        this.locateTimeOut = locateTimeOut;
    }
}
