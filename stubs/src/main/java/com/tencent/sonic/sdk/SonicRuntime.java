// Stand-in for Tencent Sonic's runtime (the VasSonic web-page speed-up engine, served by no
// registry). The app's subclass only hands in its context; this stand-in caches nothing.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
