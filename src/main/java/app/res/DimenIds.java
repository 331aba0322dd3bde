/*
 * One fixed integer value held in a non-final public static field.
 */
package app.res;

public abstract class DimenIds {
    public static int dimenIdA = 2131166267;
}
