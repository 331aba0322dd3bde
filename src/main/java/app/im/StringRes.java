package app.im;

/**
 * Mutable static ints, not constants. Any code may reassign them, and they cannot be switch case
 * labels.
 */
public abstract class StringRes {
    public static int string1 = 2131755151;
    public static int string2 =  2131755223;
}
