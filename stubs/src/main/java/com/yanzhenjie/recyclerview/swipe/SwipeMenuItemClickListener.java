// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuItemClickListener (served only for the old
// support library, which this build does not have).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
