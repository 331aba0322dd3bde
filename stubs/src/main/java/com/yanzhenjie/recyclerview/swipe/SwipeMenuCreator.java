// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuCreator (served only for the old support
// library, which this build does not have): fills the left and right menus of the item at a
// position.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
