/*
 * Fills a grid of emoji faces. Each item is a drawable resource name that is resolved to an image,
 * and tapping a cell passes that name to the chat screen's onItemClickAction.
 */
package chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorsavio.lib.im.ui.activity.ChatActivity;

import java.util.List;

import app.im.LayoutRes;
import app.im.MipmapRes;

public class FaceAdapter extends ArrayAdapter {
    private ChatActivity chatActivity;

    public FaceAdapter(ChatActivity context, int resource, List<String> values) {
        super(context, resource, values);
        this.chatActivity = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
           view = View.inflate(getContext(), LayoutRes.face_grid_item, null);
        }
        LinearLayout facelayout = (LinearLayout) view.findViewById(MipmapRes.face_layout);
        ImageView faceImageView = (ImageView) view.findViewById(MipmapRes.face_image);
        String item = (String) getItem(position);

        // getIdentifier looks the name up among the app's drawables at bind time and returns 0
        // when none matches.
        faceImageView.setImageResource(getContext().getResources().getIdentifier(item, "drawable", getContext().getPackageName()));
        // A new listener is set on every bind, so a recycled cell reports the position it was last
        // bound to.
        facelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String face = (String) FaceAdapter.this.getItem(position);

                // Errors the activity's handler raises for the face name are printed, and the tap
                // is otherwise dropped.
                try {
                    FaceAdapter.this.chatActivity.onItemClickAction(face);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
