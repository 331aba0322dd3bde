package app.res5;

/**
 * Groups five int constants under dimension names as public, static, non-final fields.
 */
public abstract class DimenRes {
    public static int dimenA = 2131166065;
    public static int dimenB = 2131166066;
    public static int dimenC = 2131166071;
    public static int dimenD = 2131166072;
    public static int dimenE = 2131166073;
}
