// Stand-in for AMap's map set-up (AMap 3D map SDK, served by no registry): it records the privacy
// consent that the app declares.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    static boolean privacyShown;
    static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
        privacyShown = shown && contains;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }
}
