/*
 * Builder setters store their arguments without checks, and build copies them into final fields.
 * The two varargs arrays start empty and are kept as the very arrays passed in.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's TTAdConfig: the settings given to TTAdSdk.init, made by its
 * Builder. The stand-in loads no network ads, so it only keeps them.
 */
public final class TTAdConfig {

    private final String appId;
    private final boolean useTextureView;
    private final boolean allowShowNotify;
    private final boolean allowShowPageWhenScreenLock;
    private final int[] directDownloadNetworkType;
    private final boolean supportMultiProcess;
    private final String[] needClearTaskReset;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        useTextureView = b.useTextureView;
        allowShowNotify = b.allowShowNotify;
        allowShowPageWhenScreenLock = b.allowShowPageWhenScreenLock;
        directDownloadNetworkType = b.directDownloadNetworkType;
        supportMultiProcess = b.supportMultiProcess;
        needClearTaskReset = b.needClearTaskReset;
    }

    public static class Builder {
        private String appId;
        private boolean useTextureView;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private String[] needClearTaskReset = new String[0];

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            this.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            this.needClearTaskReset = activities;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
