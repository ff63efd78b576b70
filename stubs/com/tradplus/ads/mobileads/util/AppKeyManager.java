// Stand-in for the mediation host's record of the network keys it has initialised, per ad type.
package com.tradplus.ads.mobileads.util;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppKeyManager {
    public enum AdType { INTERSTITIAL }

    private static final AppKeyManager INSTANCE = new AppKeyManager();
    private final Map<AdType, Set<String>> mKeys = new EnumMap<>(AdType.class);

    public static AppKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInited(String key, AdType type) {
        return mKeys.containsKey(type) && mKeys.get(type).contains(key);
    }

    public synchronized void addAppKey(String key, AdType type) {
        mKeys.computeIfAbsent(type, t -> new HashSet<>()).add(key);
    }
}
