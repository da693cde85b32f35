// Stand-in for VasSonic's SonicConfig: engine settings.
package com.tencent.sonic.sdk;

public class SonicConfig {

    int MAX_PRELOAD_SESSION_COUNT = 5;

    private SonicConfig() {
    }

    /**
     * Unlike VasSonic's Builder, this one has no setters.
     */
    public static class Builder {

        private final SonicConfig target = new SonicConfig();

        public SonicConfig build() {
            return target;
        }
    }
}
