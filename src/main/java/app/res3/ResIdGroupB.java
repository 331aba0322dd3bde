/*
 * Holds four public static int values; none is final, so any code can reassign them.
 */
package app.res3;

public abstract class ResIdGroupB {

   public static int firstId = 0x7f050064;;
   public static int secondId = 0x7f050065;;
   public static int thirdId = 0x7f050066;;
   public static int fourthId = 0x7f050067;;
}
