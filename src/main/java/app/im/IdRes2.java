package app.im;

/**
 * Mutable static ints, not compile-time constants. They cannot be used as switch case labels, and
 * any code may reassign them.
 */
public abstract class IdRes2 {
    public static int id1 = 2131034233;
    public static int id2 = 2131034234;
    public static int id3 = 2131034524;

}
