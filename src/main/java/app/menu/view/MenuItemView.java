package app.menu.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.menu.MyMenu;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.StringUtils;

/**
 * Menu entry bound through setMenu; child views come from the inflated layout and are looked up
 * once.
 */
public class MenuItemView extends RelativeLayout{
    private TextView titleView;
    private ImageView iconView;
    private ImageView statusView;
    private ImageView badgeView;
    private TextView unreadView;
    private MyMenu menu;
    private int badgeColor;

    public MenuItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        badgeColor = Color.RED;
        LayoutInflater.from(context).inflate(AppResourceIds.menuItemLayout, this);
        titleView = (TextView) findViewById(DrawableIds.menuName);
        iconView = (ImageView) findViewById(DrawableIds.menuIcon);
        statusView = (ImageView) findViewById(DrawableIds.menuDisabledIcon);
        badgeView = (ImageView) findViewById(DrawableIds.menuUnreadDot);
        unreadView = (TextView) findViewById(DrawableIds.menuUnreadNum);
    }

    public MyMenu getMenu() {
        return menu;
    }

    public void setMenu(MyMenu menu) {
        this.menu = menu;
        // A null menu clears the title, the icon and the disabled marker, but leaves the unread
        // views as last bound.
        if(menu == null) {
            this.titleView.setText("");
            this.iconView.setImageDrawable(null);
            this.statusView.setVisibility(View.INVISIBLE);
        } else {
            this.titleView.setText(menu.name);
            // The configured path is used only when isConfiged is set and the path is non-empty;
            // otherwise drawableId.
            if(menu.isConfiged && !StringUtils.isEmpty(menu.drawablePath)) {
                this.iconView.setImageURI(Uri.parse(menu.drawablePath));
            } else {
                this.iconView.setImageResource(menu.drawableId);
            }

            // parseBoolean gives false for null or any text but "true", ignoring case, so such
            // items show the disabled marker.
            boolean usable = Boolean.parseBoolean(menu.menuInfo.getUsable());
            if(usable) {
                this.statusView.setVisibility(View.INVISIBLE);
            } else {
                this.statusView.setVisibility(View.VISIBLE);
            }

            // Null, empty or "0" hides both markers; isShowDetailNum picks the red count over the
            // plain dot.
            if(TextUtils.isEmpty(menu.unreadNum) || "0".equals(menu.unreadNum)) {
                this.badgeView.setVisibility(View.GONE);
                this.unreadView.setVisibility(View.GONE);
            } else if(menu.isShowDetailNum) {
                this.badgeView.setVisibility(View.GONE);
                this.unreadView.setVisibility(View.VISIBLE);
                this.unreadView.setBackgroundColor(this.badgeColor);
                this.unreadView.setText(menu.unreadNum);
            } else {
                this.unreadView.setVisibility(View.GONE);
                this.badgeView.setVisibility(View.VISIBLE);
            }
        }

    }


    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
