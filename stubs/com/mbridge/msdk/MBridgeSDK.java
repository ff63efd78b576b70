// Stand-in for the Mintegral ad SDK: keeps the consent status, the do-not-track flag and each init,
// with the consent values in force when it ran.
package com.mbridge.msdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBridgeSDK {
    private Integer consentStatus;
    private Boolean doNotTrack;
    private final List<Map<String, String>> inits = new ArrayList<>();

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> config = new HashMap<>();
        config.put("appId", appId);
        config.put("appKey", appKey);
        return config;
    }

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public void init(Map<String, String> config, Context context) {
        Map<String, String> init = new HashMap<>(config);
        init.put("consentStatus", String.valueOf(consentStatus));
        init.put("doNotTrack", String.valueOf(doNotTrack));
        inits.add(init);
    }

    /** Each init's config, with "consentStatus" and "doNotTrack" as they were then. */
    public List<Map<String, String>> getInits() {
        return inits;
    }
}
