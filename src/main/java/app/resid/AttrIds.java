package app.resid;

/**
 * Holds attr resource ids as static ints. The class is abstract and has only static members, so it
 * is never instantiated.
 */
public abstract class AttrIds {
    public static int attr7f010037;
    public static int attr7f010038;
    public static int attr7f010039;
    public static int attr7f01003a;
    public static int attr7f010042;

    static {
        // Runs once, on first use of the class. Any outside read of a field therefore sees the
        // assigned value, not the default 0.
        ids();
    }

    /**
     * Private, and called only from the static initializer above, so the fields are set exactly
     * once. Assignment order does not matter, because no value depends on another.
     */
    private static void ids() {
        // Each value is its name's hex suffix written in decimal: 0x7f010037 = 2130706432 + 65536
        // + 55 = 2130772023. Keep that match when adding or changing an entry.
        attr7f010037 = 2130772023;
        attr7f010038 = 2130772024;
        attr7f010039 = 2130772025;
        attr7f01003a = 2130772026;
        attr7f010042 = 2130772034;
    }
}
