// Stand-in for the Mintegral ad SDK's interstitial: preload succeeds once the SDK was initialised and
// both ids are set, show only after a load. No ad server or screen: the person's click and close on
// the shown ad are played with clickShownAd and closeShownAd.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

public class MBInterstitialHandler {
    private static MBInterstitialHandler sShown;
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean loaded;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        ids = new MBridgeIds((String) properties.get(MBridgeConstans.PLACEMENT_ID), (String) properties.get("unit_id"));
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        String missing = MBridgeSDKFactory.getMBridgeSDK().getInits().isEmpty() ? "SDK not initialised"
                : TextUtils.isEmpty(ids.placementId) ? "placementId is empty"
                : TextUtils.isEmpty(ids.unitId) ? "unitId is empty" : null;
        loaded = missing == null;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onInterstitialLoadSuccess(ids);
        } else {
            listener.onInterstitialLoadFail(ids, "no fill: " + missing);
        }
    }

    public void show() {
        if (!loaded) {
            if (listener != null) {
                listener.onInterstitialShowFail(ids, "no ad loaded");
            }
            return;
        }
        loaded = false;
        sShown = this;
        if (listener != null) {
            listener.onInterstitialShowSuccess(ids);
        }
    }

    /** The person clicks the ad on screen. */
    public static void clickShownAd() {
        if (sShown != null && sShown.listener != null) {
            sShown.listener.onInterstitialAdClick(sShown.ids);
        }
    }

    /** The person closes the ad on screen. */
    public static void closeShownAd() {
        MBInterstitialHandler shown = sShown;
        sShown = null;
        if (shown != null && shown.listener != null) {
            shown.listener.onInterstitialClosed(shown.ids);
        }
    }
}
