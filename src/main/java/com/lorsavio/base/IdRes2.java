package com.lorsavio.base;

public abstract class IdRes2 {
    /**
     * Plain static ints, not final, so an assignment changes every later reader.
     */
    public static int titleView = 2131165283;
    public static int contentView = 2131165284;
    public static int progressBar = 2131165879;
}
