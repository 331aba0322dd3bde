// Stand-in for AMap's search set-up (AMap search SDK, served by no registry): it records the
// privacy consent that the app declares, which the searches require.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
        privacyShown = shown && contains;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    /** Throws unless the consent was declared, as a search is built. */
    public static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) {
            throw new AMapException("privacy consent was not given before the search was built");
        }
    }
}
