package app.mapview;

/**
 * Listener that MapDelegate.setOnMapClickListener takes. The map views keep no listener and fire
 * no map clicks, so it has no method yet.
 */
public interface MapClickListener {
}
