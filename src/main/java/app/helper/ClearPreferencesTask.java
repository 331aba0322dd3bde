/*
 * Background job started by LogoutCallback; it fetches the default SharedPreferences for the
 * owner's activity and passes them, with the owner's handler, to
 * RegistrationUtils.clearLocalStorage.
 */
package app.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class ClearPreferencesTask implements Runnable {
    final LogoutCallback owner;

    ClearPreferencesTask(LogoutCallback logoutCallback) {
        owner = logoutCallback;
    }

    public void run() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        RegistrationUtils.clearLocalStorage(owner.activity, preferences, owner.handler);
    }
}
