package app.menu.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.menu.MenuControl;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.StringUtils;

/**
 * Row variant of a menu entry; the unread marker is drawn by MenuControl into unreadContainer.
 */
public class MenuRowView extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;
    private ImageView statusView;
    private View unreadContainer;
    private MyMenu menu;
    private Context context;

    public MenuRowView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Kept for MenuControl.drawUnreadNum in setMenu.
        this.context = context;
        LayoutInflater.from(context).inflate(AppResourceIds.menuRowLayout, this);
        titleView = (TextView) findViewById(DrawableIds.menuName);
        iconView = (ImageView) findViewById(DrawableIds.menuIcon);
        statusView = (ImageView) findViewById(DrawableIds.menuDisabledIcon);
        unreadContainer = findViewById(DrawableIds.menuUnreadContainer);
    }

    public MyMenu getMenu() {
        return menu;
    }

    /**
     * menu must not be null: its fields are read at once, with no empty state as in MenuItemView.
     */
    public void setMenu(MyMenu menu) {
        this.menu = menu;
        MenuControl.drawUnreadNum(this.context, this.unreadContainer, menu.unreadNum, 0, 0);
        titleView.setText(this.menu.name);
        if(this.menu.isConfiged && !StringUtils.isEmpty(this.menu.drawablePath)) {
            iconView.setImageURI(Uri.parse(this.menu.drawablePath));
        } else {
            iconView.setImageResource(this.menu.drawableId);
        }

        // parseBoolean is false for null or anything but "true", which shows the disabled marker.
        if(Boolean.parseBoolean(this.menu.menuInfo.getUsable())) {
            this.statusView.setVisibility(View.INVISIBLE);
        } else {
            this.statusView.setVisibility(View.VISIBLE);
        }

    }

    public MenuRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
