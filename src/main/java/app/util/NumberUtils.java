package app.util;

/**
 * Lenient number parsing for values that come as text from forms, the server and the database:
 * null, blank or unparsable text gives 0, and surrounding blanks are ignored.
 */
public class NumberUtils {

    public static int parseInt(String str) {
        if (str == null || str.trim().length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // "3.0" and the like are taken by their whole part.
            return (int) parseDouble(str);
        }
    }

    public static long parseLong(String str) {
        if (str == null || str.trim().length() == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(str);
        }
    }

    public static float parseFloat(String str) {
        return (float) parseDouble(str);
    }

    public static double parseDouble(String str) {
        if (str == null || str.trim().length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
