/*
 * Sets up the single Sonic engine: init creates it with a default config only when none exists
 * yet, so repeat calls do nothing, and isInited reports whether an engine exists.
 */
package com.lorsavio.html.sonic;

import android.app.Application;

import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

import sonic.SonicRuntimeImpl;

public enum  SonicMgr {
    INSTANCE;

    public void init(Application application) {
        if(!SonicEngine.isGetInstanceAllowed()) {
            SonicRuntimeImpl sonicRuntime = new SonicRuntimeImpl(application);
            SonicConfig config = new SonicConfig.Builder().build();
            SonicEngine.createInstance(sonicRuntime, config);
        }
    }

    public boolean isInited() {
        return SonicEngine.isGetInstanceAllowed();
    }
}
