// Stand-in for Tencent Sonic's engine settings (served by no registry): the stand-in engine has
// none to set.
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
