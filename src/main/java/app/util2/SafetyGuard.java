/*
 * Both static methods have empty bodies and return at once.
 */
package app.util2;

import android.content.Context;

public class SafetyGuard
{
    public static void check(Context paramContext)
    {
    }

    public static void checkSafe()
    {
    }
}
