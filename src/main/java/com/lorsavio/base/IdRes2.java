/*
 * Mutable static int fields that name the title, content, progress, divider, icon, message and
 * button views; most come from R.id, and progressBar is a literal int.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

public abstract class IdRes2 {
    public static int titleView = R.id.title_view;
    public static int contentView = R.id.content_view;
    public static int progressBar = 2131165879;
    public static int divider = R.id.divider;
    public static int iconView = R.id.icon_view;
    public static int messageView = R.id.message_view;
    public static int negativeButton = R.id.negative_button;
    public static int positiveButton = R.id.positive_button;
}
