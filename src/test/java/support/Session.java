package support;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.lorsavio.lib.core.login.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.resid.DrawableIds;
import res.Ids;

/**
 * A user's way in, through the app's own screens: registering this device with a tenant code and a
 * phone number (RegisterActivity, with the server set to the stand-in on this machine), then
 * signing in with a password on the LoginActivity that registering opens.
 */
public final class Session {
    private Session() {
    }

    /** Registers as the seeded user with this phone; answers the sign-in screen that follows. */
    public static Activity register(int port, String tenantCode, String phone) {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(Ids.radio_custom).performClick();
        ((EditText) register.findViewById(Ids.custom_host_input)).setText("127.0.0.1");
        ((EditText) register.findViewById(Ids.port_input)).setText(String.valueOf(port));
        return submit(register, tenantCode, phone);
    }

    /** Registers as a user without the debug marker file does, with the server the bundled config names. */
    public static Activity registerAtTheBundledServer(String tenantCode, String phone) {
        return submit(Robolectric.buildActivity(RegisterActivity.class).setup().get(), tenantCode, phone);
    }

    private static Activity submit(Activity register, String tenantCode, String phone) {
        Screens.box(register.getWindow().getDecorView(), "公司代码").setText(tenantCode);
        Screens.box(register.getWindow().getDecorView(), "手机号").setText(phone);
        register.findViewById(Ids.notice_checkbox).performClick();
        Button submit = register.findViewById(Ids.login_login_button);
        // The first press shows the user notice, as the app asks it to be read first.
        submit.performClick();
        Screens.next().finish();
        submit.performClick();
        return Screens.next();
    }

    /** Registers, signs in and waits out the data update; answers the menu activity the app opens. */
    public static Activity toMenu(int port, String phone, String password) {
        signIn(register(port, "demo", phone), password);
        Screens.next();
        return Screens.next();
    }

    /**
     * Types the password on the sign-in screen and presses the sign-in button, once the screen's
     * update check is done (until then its button only runs the check again).
     */
    public static void signIn(Activity login, String password) {
        Screens.waitUntil("the update check", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && Screens.text(d.getWindow().getDecorView()).contains("检查更新中")));
        ((EditText) login.findViewById(DrawableIds.passwordEdit)).setText(password);
        ((Button) login.findViewById(DrawableIds.loginButton)).performClick();
    }
}
