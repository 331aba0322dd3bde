package app.res5;

/**
 * Holds one int constant under a style name, as a mutable static field.
 */
public abstract class StyleRes2 {
    public static int styleA = 2131755238;
}
