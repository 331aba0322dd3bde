/*
 * Returns the text before the first "(", or the whole string when none is present.
 */
package app.util2;

public class BracketStripper {

    public static String getIncisionStr(String str){
        String[] s1 = str.split("\\(", 2);
        return s1[0];
    }
}
