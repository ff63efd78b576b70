/*
 * Keeps one process-wide instance with two maps from a string key to the host's load listener and
 * its show listener. add replaces whatever the key held, and get returns null for a key that was
 * never added. Every method is synchronized on the single instance, so registration and lookup
 * from different threads never interleave on the plain HashMaps.
 */
package com.tradplus.ads.mintegral;

import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the host's load and show listeners of each interstitial under the key placementId+unitId,
 * so that SDK callbacks find whoever is listening now.
 */
public class MIntegralInterstitialCallbackRouter {
    /**
     * Created lazily by getInstance and never reset, so listeners stay under their key until
     * removeListeners drops them.
     */
    private static MIntegralInterstitialCallbackRouter sInstance;
    private final Map<String, TPInterstitialAdapter.LoadAdapterListener> mListeners = new HashMap<>();
    private final Map<String, TPInterstitialAdapter.ShowAdapterListener> mShowListeners = new HashMap<>();

    /**
     * Synchronized on the class, so two first calls at once still create only one instance.
     */
    public static synchronized MIntegralInterstitialCallbackRouter getInstance() {
        if (sInstance == null) {
            sInstance = new MIntegralInterstitialCallbackRouter();
        }
        return sInstance;
    }

    /**
     * A second add with the same key replaces the earlier listener; a null listener is stored as
     * given, and getListener then returns null, the same as for a missing key.
     */
    public synchronized void addListener(String key, TPInterstitialAdapter.LoadAdapterListener listener) {
        mListeners.put(key, listener);
    }

    public synchronized TPInterstitialAdapter.LoadAdapterListener getListener(String key) {
        return mListeners.get(key);
    }

    public synchronized void addShowListener(String key, TPInterstitialAdapter.ShowAdapterListener listener) {
        mShowListeners.put(key, listener);
    }

    public synchronized TPInterstitialAdapter.ShowAdapterListener getShowListener(String key) {
        return mShowListeners.get(key);
    }

    /** Drops both listeners of the key. */
    public synchronized void removeListeners(String key) {
        // Removing a key that was never added changes neither map.
        mListeners.remove(key);
        mShowListeners.remove(key);
    }
}
