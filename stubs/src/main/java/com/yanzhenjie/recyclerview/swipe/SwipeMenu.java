// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenu (served only for the old support
// library, which this build does not have): the buttons on one side of an item.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
