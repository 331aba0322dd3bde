/*
 * Holds one public static int that is not final, so any code can reassign it.
 */
package app.res3;

public abstract class ResIdGroupA {

   public static int resourceId = 0x7f030084;;
}
