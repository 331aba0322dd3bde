package app.res5;

/**
 * Holds one int constant under a string name, as a mutable static field.
 */
public abstract class StringRes {
    public static int stringA = 2131296277;
}
