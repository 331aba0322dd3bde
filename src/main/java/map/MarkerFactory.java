/*
 * Builds the map marker options for a location point, rendering an inflated layout with a sized
 * head image as the marker icon.
 */
package map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import app.res2.R;
import app.util.DensityUtil;

public class MarkerFactory
{
  /**
   * The returned options are not added to any map; the caller decides where they go. A null
   * snippet leaves the snippet unset.
   */
  public static MarkerOptions getLocationMarker(Context context, LatLng position, String snippet)
  {
    View markerView = LayoutInflater.from(context).inflate(R.layout.map_location_mark, null);
    ImageView headImageView = (ImageView)markerView.findViewById(R.id.map_location_head_imageview);
    headImageView.setBackgroundResource(R.drawable.map_location_head);
    ViewGroup.LayoutParams layoutParams = headImageView.getLayoutParams();
    // The head image becomes a square 40 dp wide, converted to pixels for the current screen
    // density.
    layoutParams.width = DensityUtil.dip2px(context, 40.0F);
    layoutParams.height = layoutParams.width;
    headImageView.setLayoutParams(layoutParams);
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
    markerOptions.position(position);
    // A z-index of 10 draws this marker above markers with a lower z-index where they overlap.
    markerOptions.zIndex(10.0F);
    // The marker's position sits horizontally centred and 80 percent of the way down the icon.
    markerOptions.anchor(0.5F, 0.8F);
    if (snippet != null) {
      markerOptions.snippet(snippet);
    }
    return markerOptions;
  }
}
