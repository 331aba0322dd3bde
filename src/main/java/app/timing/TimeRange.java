/*
 * Mutable pair of long start and end times, both zero until set; nothing checks that start
 * precedes end.
 */
package app.timing;

public class TimeRange {

    private long startTime;

    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
