package app.util2;

import android.content.Context;
import android.content.Intent;

public class LoginNavigator {
    public static void gotoLoginAction(Context context, boolean newTask) {
        final Intent intent = new Intent("com.lorsavio.lib.core.login.LoginActivity");
        if (newTask) {
            // Clears the existing task so login becomes its root. A non-Activity context needs
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
}
