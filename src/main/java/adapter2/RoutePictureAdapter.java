/*
 * Fills a list with route steps, each row pairing an icon chosen from the step's picture id with
 * the step's detail text. Every call inflates a fresh row, so any convertView passed in is
 * replaced. The cast, icon choice and text are wrapped so that any exception is printed and the
 * partly filled row is still returned.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

import route.RouteItem;

import java.util.List;

public class RoutePictureAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List items;

    public RoutePictureAdapter(Context context, List<RouteItem> items){
        super();
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Passing null as the root inflates the row without layout params from the parent list.
        convertView = inflater.inflate(AppResourceIds.routeItem, null);
        ImageView img = (ImageView) convertView.findViewById(DrawableIds.routeImage);
        TextView detail = (TextView) convertView.findViewById(DrawableIds.routeDetail);
        try {
            int picId = ((RouteItem)(items.get(position))).getPicture_id();
            System.out.println("当前图片id"+picId);
            // Only ids 0, 3 to 8, 12 and 13 set an image; for example id 5 shows
            // DimenIds.routePicture5, while id 9 falls through with no error and leaves whatever
            // image the layout itself gives.
            switch (picId) {
                case 0:
                    img.setImageResource(DimenIds.routePicture0);
                    break;
                case 3:
                    img.setImageResource(DimenIds.routePicture3);
                    break;
                case 4:
                    img.setImageResource(DimenIds.routePicture4);
                    break;
                case 5:
                    img.setImageResource(DimenIds.routePicture5);
                    break;
                case 6:
                    img.setImageResource(DimenIds.routePicture6);
                    break;
                case 7:
                    img.setImageResource(DimenIds.routePicture7);
                    break;
                case 8:
                    img.setImageResource(DimenIds.routePicture8);
                    break;
                case 12:
                    img.setImageResource(DimenIds.routePicture12);
                    break;
                case 13:
                    img.setImageResource(DimenIds.routePicture13);
                    break;
            }
            // Sits in the same try as the cast at the top, so a ClassCastException there skips
            // both the icon and this text, and the row comes back with neither filled in.
            detail.setText(((RouteItem)(items.get(position))).getRouteDetail());
        }catch(Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

}
