// Stand-in for the mediation host's request helper: the host's name for a network id.
package com.tradplus.ads.pushcenter.utils;

import java.util.Collections;
import java.util.Map;

public class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();
    private static final Map<String, String> NETWORK_NAMES = Collections.singletonMap("18", "Mintegral");

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public String getCustomAs(String id) {
        return NETWORK_NAMES.get(id);
    }
}
