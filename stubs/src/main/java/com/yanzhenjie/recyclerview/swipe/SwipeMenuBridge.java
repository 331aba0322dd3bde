// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuBridge (served only for the old support
// library, which this build does not have): which menu button of which item was clicked.
package com.yanzhenjie.recyclerview.swipe;

public final class SwipeMenuBridge {
    private final int direction;
    private final int position;

    SwipeMenuBridge(int direction, int position) {
        this.direction = direction;
        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }
}
