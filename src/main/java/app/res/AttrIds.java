/*
 * Two fixed integer values held in non-final public static fields.
 */
package app.res;

public abstract class AttrIds {
    public static int attrIdA = 2130772023;
    public static int attrIdB = 2130772024;
}
