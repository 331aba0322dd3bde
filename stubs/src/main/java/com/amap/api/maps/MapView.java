// Stand-in for AMap's map view (AMap 3D map SDK, served by no registry). A plain view that keeps
// its AMap, draws the circles, lines and markers that the app added (no tiles), pans with a drag,
// hands taps to the AMap, and shows a marker's info window as a child view above the marker.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Marker, View> infoWindows = new HashMap<>();
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    // The life-cycle calls that the activity forwards: the stand-in has no tiles or threads, only
    // the own-location updates, which stop with the view.
    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    getMap().onLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        AMap map = getMap();
        Projection projection = map.getProjection();
        for (Circle circle : map.circles) {
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = (float) circle.getRadius() * projection.pixelsPerMetre(circle.getCenter().latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            if (!line.isVisible()) {
                continue;
            }
            paint.setStrokeWidth(line.getWidth());
            paint.setColor(line.getColor());
            Point last = null;
            for (LatLng point : line.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                }
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : byZIndex()) {
            Bitmap icon = icon(marker.getIcon());
            Point p = projection.toScreenLocation(marker.getPosition());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(),
                        p.y - marker.getAnchorV() * icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - 10, 10, paint);
            }
        }
        Location me = map.getMyLocation();
        if (me != null && map.getMyLocationStyle() != null && map.getMyLocationStyle().isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            Bitmap icon = icon(map.getMyLocationStyle().getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
            } else {
                paint.setColor(Color.BLUE);
                canvas.drawCircle(p.x, p.y, 8, paint);
            }
        }
        placeInfoWindows(projection);
    }

    private Bitmap icon(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    private List<Marker> byZIndex() {
        List<Marker> visible = new ArrayList<>();
        for (Marker marker : getMap().markers) {
            if (marker.isVisible() && marker.getPosition() != null) {
                visible.add(marker);
            }
        }
        Collections.sort(visible, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return visible;
    }

    /** The topmost marker whose icon (or default pin) covers the point, or null. */
    Marker markerAt(int x, int y) {
        Projection projection = getMap().getProjection();
        List<Marker> markers = byZIndex();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = icon(marker.getIcon());
            int w = icon == null ? 20 : icon.getWidth();
            int h = icon == null ? 20 : icon.getHeight();
            Point p = projection.toScreenLocation(marker.getPosition());
            float left = p.x - marker.getAnchorU() * w;
            float top = p.y - marker.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                return marker;
            }
        }
        return null;
    }

    void showInfoWindow(final Marker marker, View window) {
        hideInfoWindow(marker);
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            text.setPadding(12, 8, 12, 8);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        window.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().onInfoWindowClick(marker);
            }
        });
        infoWindows.put(marker, window);
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        invalidate();
    }

    void hideInfoWindow(Marker marker) {
        View window = infoWindows.remove(marker);
        if (window != null) {
            removeView(window);
        }
    }

    /** Puts each info window just above its marker's icon. */
    private void placeInfoWindows(Projection projection) {
        for (Map.Entry<Marker, View> entry : infoWindows.entrySet()) {
            Marker marker = entry.getKey();
            View window = entry.getValue();
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = icon(marker.getIcon());
            float iconTop = p.y - marker.getAnchorV() * (icon == null ? 20 : icon.getHeight());
            window.setTranslationX(p.x - window.getWidth() / 2f);
            window.setTranslationY(iconTop - window.getHeight());
        }
    }

    /** A drag pans the camera; a touch that hardly moves is a tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap map = getMap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > 8 || Math.abs(event.getY() - downY) > 8) {
                    dragging = true;
                }
                if (dragging) {
                    pan(map, lastX - event.getX(), lastY - event.getY(), false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(map, lastX - event.getX(), lastY - event.getY(), true);
                } else {
                    map.onTap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pan(AMap map, float dx, float dy, boolean finished) {
        CameraPosition camera = map.getCameraPosition();
        LatLng target = map.getProjection().fromScreenLocation(
                new Point((int) (getWidth() / 2f + dx), (int) (getHeight() / 2f + dy)));
        map.setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), finished);
    }
}
