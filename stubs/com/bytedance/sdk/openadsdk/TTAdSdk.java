// Stand-in for the Pangle ad SDK's entry point: init fails for an empty appId, else succeeds, and
// keeps the config it was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    public static final int ERROR_NO_APP_ID = 4000;
    private static TTAdConfig sConfig;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sConfig = config;
        if (TextUtils.isEmpty(config.getAppId())) {
            callback.fail(ERROR_NO_APP_ID, "appId is empty");
        } else {
            callback.success();
        }
    }

    /** The config of the last init. */
    public static TTAdConfig getConfig() {
        return sConfig;
    }
}
