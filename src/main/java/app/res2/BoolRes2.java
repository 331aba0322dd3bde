/*
 * Holds two fixed, non-final int literals that any code can reassign.
 */
package app.res2;

public abstract class BoolRes2 {
    public static int bool_7f0600b7 = 2131099831;
    public static int bool_7f06019b = 2131100059;
}
