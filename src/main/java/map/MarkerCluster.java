/*
 * Represents one group of nearby markers built during resetMarks. A cluster takes its catchment
 * area from the screen position of its first marker and collects later markers that fall inside
 * it. setpositionAndIcon then turns the group into a single display marker: unchanged for one
 * member, otherwise placed at the members' average position with a count icon sized by the group
 * size.
 */
package map;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;

import app.res2.R;
import app.util2.ImageHelper;

public class MarkerCluster
{
  private Activity activity;
  /**
   * Geographic rectangle matching a square of 2 * radius pixels around the first marker at the
   * zoom in effect when the cluster was built.
   */
  private LatLngBounds bounds;
  /**
   * Starts as a copy of the first marker's title, position, icon and snippet, so a single-member
   * cluster displays like the original marker.
   */
  private MarkerOptions clusterOptions = new MarkerOptions();
  /**
   * Every member's options, in the order added; the first is the one passed to the constructor.
   */
  private ArrayList<MarkerOptions> markers;
  
  public MarkerCluster(Activity activity, MarkerOptions options, Projection projection, int radius)
  {
    this.activity = activity;
    Point center = projection.toScreenLocation(options.getPosition());
    // Screen y grows downward, so south-west is left and below. With center (300, 400) and radius
    // 100, south-west is (200, 500) and north-east is (400, 300).
    Point southWest = new Point(center.x - radius, center.y + radius);
    Point northEast = new Point(center.x + radius, center.y - radius);
    this.bounds = new LatLngBounds(projection.fromScreenLocation(southWest), projection.fromScreenLocation(northEast));
    // The anchor is centred here, while a single member otherwise keeps the rest of its original
    // look.
    this.clusterOptions.anchor(0.5F, 0.5F).title(options.getTitle()).position(options.getPosition()).icon(options.getIcon()).snippet(options.getSnippet());
    this.markers = new ArrayList<MarkerOptions>();
    this.markers.add(options);
  }
  
  /**
   * Inflates the cluster layout, sets the chosen background and writes the member count, giving a
   * view that setpositionAndIcon renders to a bitmap.
   */
  private static View createIconView(Activity activity, int count, int backgroundRes)
  {
    View iconView = activity.getLayoutInflater().inflate(R.layout.map_cluster_mark, null);
    TextView countTextView = (TextView)iconView.findViewById(R.id.cluster_icon_text);
    ((RelativeLayout)iconView.findViewById(R.id.cluster_icon_pic)).setBackgroundResource(backgroundRes);
    countTextView.setText(String.valueOf(count));
    return iconView;
  }
  
  public void addMarker(MarkerOptions options)
  {
    this.markers.add(options);
  }
  
  public LatLngBounds getBounds()
  {
    return this.bounds;
  }
  
  public MarkerOptions getOptions()
  {
    return this.clusterOptions;
  }
  
  public boolean isSingle()
  {
    return this.markers.size() == 1;
  }
  
  public void setOptions(MarkerOptions options)
  {
    this.clusterOptions = options;
  }
  
  public void setpositionAndIcon()
  {
    int count = this.markers.size();
    // A single member keeps the options copied in the constructor.
    if (count == 1) {
      return;
    }
    Iterator<MarkerOptions> iterator = this.markers.iterator();
    double latitudeSum = 0.0D;
    String titles = "";
    double longitudeSum = 0.0D;
    while (iterator.hasNext())
    {
      MarkerOptions options = iterator.next();
      latitudeSum += options.getPosition().latitude;
      longitudeSum += options.getPosition().longitude;
      // Each title is followed by a newline, so the snippet lists one member per line and ends
      // with a newline.
      titles = titles + options.getTitle() + "\n";
    }
    // A plain arithmetic mean of the coordinates. For members at latitudes 30.0 and 30.2 the
    // cluster sits at 30.1.
    this.clusterOptions.position(new LatLng(latitudeSum / count, longitudeSum / count));
    this.clusterOptions.title("聚合点");
    this.clusterOptions.snippet(titles);
    // The icon size grows with the number of clustered markers
    switch (count / 10)
    {
    // Integer division buckets the count: 2 to 9 uses the 32 background, 10 to 19 the 38, 20 to 39
    // the 42, 40 to 49 the 46, and 50 or more falls to this default with the 48. For example, 25
    // members gives 25 / 10 = 2 and the 42 background.
    default: 
      this.clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.getViewBitmap(createIconView(this.activity, count, R.drawable.map_cluster_48))));
      return;
    case 0: 
      this.clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.getViewBitmap(createIconView(this.activity, count, R.drawable.map_cluster_32))));
      return;
    case 1: 
      this.clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.getViewBitmap(createIconView(this.activity, count, R.drawable.map_cluster_38))));
      return;
    case 2: 
      this.clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.getViewBitmap(createIconView(this.activity, count, R.drawable.map_cluster_42))));
      return;
    case 3: 
      this.clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.getViewBitmap(createIconView(this.activity, count, R.drawable.map_cluster_42))));
      return;
    case 4: 
      this.clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.getViewBitmap(createIconView(this.activity, count, R.drawable.map_cluster_46))));
      return;
    }
  }
}
