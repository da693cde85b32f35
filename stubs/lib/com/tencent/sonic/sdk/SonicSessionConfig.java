// Stand-in for VasSonic's SonicSessionConfig: settings of one page session.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    boolean SUPPORT_LOCAL_SERVER = false;

    private SonicSessionConfig() {
    }

    /**
     * Only the local-server switch can be set, unlike VasSonic's Builder.
     */
    public static class Builder {

        private final SonicSessionConfig target = new SonicSessionConfig();

        public Builder setSupportLocalServer(boolean enable) {
            target.SUPPORT_LOCAL_SERVER = enable;
            return this;
        }

        public SonicSessionConfig build() {
            return target;
        }
    }
}
