/*
 * Holds a timestamped 2D position and derives speed between two points as straight-line distance
 * over elapsed time.
 */
package motion;

public class TrackPoint {
    public final float x;
    public final float y;
    public final long time;

    public TrackPoint(float x, float y, long time){
        this.x = x;
        this.y = y;
        this.time = time;
    }

    private float distanceTo(TrackPoint previousPoint){
        return (float) Math.sqrt(Math.pow(this.x - previousPoint.x,2) + Math.pow(this.y - previousPoint.y, 2));
    }

    public float velocityFrom (TrackPoint previousPoint){
        // Float division, so equal timestamps give Infinity or NaN instead of throwing; e.g.
        // points 3 and 4 apart over 10 time units give 5/10 = 0.5.
        return (this.distanceTo(previousPoint)/(float)(this.time - previousPoint.time));
    }
}
