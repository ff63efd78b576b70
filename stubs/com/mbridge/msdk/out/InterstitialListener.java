// Stand-in for the Mintegral ad SDK's interstitial listener.
package com.mbridge.msdk.out;

/**
 * Callbacks for an interstitial's load, show, click and close.
 */
public interface InterstitialListener {
    void onInterstitialLoadSuccess(MBridgeIds ids);

    void onInterstitialLoadFail(MBridgeIds ids, String message);

    void onInterstitialShowSuccess(MBridgeIds ids);

    void onInterstitialShowFail(MBridgeIds ids, String message);

    void onInterstitialAdClick(MBridgeIds ids);

    void onInterstitialClosed(MBridgeIds ids);
}
