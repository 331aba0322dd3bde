// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuItem (served only for the old support
// library, which this build does not have): one button of a swipe menu. The callers only ever
// clear the menus, so an item carries nothing here.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuItem {
}
