package app.res;

/**
 * Non-final static ints, so they are not compile-time constants.
 */
public abstract class LayoutIds {
    public static int layoutIdA = 2131427460;
    public static int layoutIdB = 2131427461;
    public static int layoutIdC = 2131427479;
    public static int layoutIdD = 2131427480;
    public static int layoutIdE = 2131428061;
}
