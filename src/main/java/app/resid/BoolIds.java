/*
 * Holds two int fields that a static initializer sets from the literals 2131100070 and 2131100071.
 */
package app.resid;

public abstract class BoolIds {
    public static int bool7f0601a6;
    public static int bool7f0601a7;

    static {
        ids();
    }

    private static void ids() {
        bool7f0601a6 = 2131100070;
        bool7f0601a7 = 2131100071;
    }
}
