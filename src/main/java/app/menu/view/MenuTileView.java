package app.menu.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resid.DimenIds;
import app.util.DensityUtil;

import com.lorsavio.lib.core.menu.MenuControl;

public class MenuTileView extends LinearLayout
{
    /**
     * Six style ids; any index into this array must stay within 0 to 5.
     */
    public static final int[] styleAttrs = new int[]{ DimenIds.tileStyle1, DimenIds.tileStyle2, DimenIds.tileStyle3, DimenIds.tileStyle4, DimenIds.tileStyle5, DimenIds.tileStyle6};

    public MenuTileView(Context context) {
        super(context);
    }

    public MenuTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a full-width tile: a horizontal row holding the icon, the title and the unread marker
     * from MenuControl.
     */
    public MenuTileView(Context context, int iconResId, CharSequence title, int backgroundResId, String iconPath, String unreadNum) {
        super(context);
        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        // The icon and title sit side by side in the middle.
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(DensityUtil.dip2px(context, 1.0f), 0, DensityUtil.dip2px(context, 1.0f), 0);
        // AbsListView params size the tile as an item of a list or grid adapter.
        AbsListView.LayoutParams tilesParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 70.0f));
        this.setLayoutParams(tilesParams);
        this.setPadding(DensityUtil.dip2px(context, 1.0f), 0, 0, 0);
        this.setBackgroundResource(backgroundResId);
        ImageView iconView = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 35.0f), DensityUtil.dip2px(context, 35.0f));
        iconView.setLayoutParams(iconParams);
        // Without a resource id, fall back to the configured icon path, then to the default icon
        if (iconResId == 0) {
            // A null or empty path falls through to the default icon.
            if (iconPath != null && !"".equals(iconPath)) {
                iconView.setImageURI(Uri.parse(iconPath));
            }
            else {
                iconView.setImageResource(DimenIds.defaultMenuIcon);
            }
        }else{
            iconView.setImageResource(iconResId);
        }
        contentLayout.addView(iconView);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // In sp, so the title follows the font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DensityUtil.dip2px(context, 6.0f), 0, 0, 0);
        contentLayout.addView(titleView, titleParams);
        this.addView(contentLayout);
        MenuControl.drawUnreadNum(context, contentLayout, unreadNum);
    }
}
