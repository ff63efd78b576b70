/*
 * Serves a Mintegral interstitial: loadCustomAd reads ids from the server extras, initializes the
 * Mintegral SDK at most once per app id and key pair, builds an interstitial handler and preloads
 * it. Load and show listeners are not held directly but registered in a shared callback router
 * under the key placementId+unitId. Each SDK event looks its listener up there by that key when it
 * fires. showAd registers the show listener and then shows, so it depends on loadCustomAd having
 * run first, and clean removes the router entries and detaches the SDK listener.
 */
package com.tradplus.ads.mintegral;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MIntegralStaticInterstitial extends TPInterstitialAdapter {
    private final static String TAG = "MIntegralOSInVideo";
    private String mPlacementId,mUnitId,mAppKey,mAppId;
    private Context mCxt;
    private MBInterstitialHandler mInterstitialHandler;
    private MIntegralInterstitialCallbackRouter mCallbackRouter;

    @Override
    public void clean() {
        super.clean();
        // A non-null placement id means loadCustomAd has run, and that run also assigned mCallbackRouter.
        if (mPlacementId != null) {
            // Drops this adapter's router entries under the same placement-plus-unit key used when
            // they were registered.
            mCallbackRouter.removeListeners(mPlacementId+mUnitId);
        }
        try {
            if (mInterstitialHandler != null){
                // Detaching the listener stops later SDK events from reaching this adapter's
                // router lookups.
                mInterstitialHandler.setInterstitialListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("18");
    }

    @Override
    public String getNetworkVersion() {
        return "MAL_15.6.11";
    }

    @Override
    public boolean isReady() {
        if (mInterstitialHandler == null) {
            return false;
        }
        // False until a handler exists; after that, readiness is whatever the base-class timeout
        // check reports.
        return !isAdsTimeOut();
    }
    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mCxt = context;
        // initSDK must run before initHandler because it fills mPlacementId and mUnitId, which
        // both the handler properties and the router key read.
        initSDK(context, serverExtras, localExtras);
        initHandler(context);
        mCallbackRouter = MIntegralInterstitialCallbackRouter.getInstance();
        if (mLoadAdapterListener != null) {
            // Without a load listener nothing is registered, and the load callbacks below then
            // find no entry and report nothing.
            mCallbackRouter.addListener(mPlacementId+mUnitId, mLoadAdapterListener);
        }
        if (mInterstitialHandler != null){
            mInterstitialHandler.preload();
        }

    }
    @Override
    public void showAd() {
        // Valid only after loadCustomAd, which assigns both mCallbackRouter and mInterstitialHandler.
        if (mShowListener != null) {
            // Registered at show time rather than load time, so show events reach whichever show
            // listener is current at that point.
            mCallbackRouter.addShowListener(mPlacementId+mUnitId, mShowListener);
        }
        mInterstitialHandler.show();
    }
    private void initHandler(Context context) {
        // For example, placementId "p" and unitId "u" go into this properties map, and the same
        // pair forms the router key "pu".
        Map<String, Object> properties = new HashMap<>();
        properties.put(MBridgeConstans.PLACEMENT_ID, mPlacementId);
        properties.put("unit_id", mUnitId);
        mInterstitialHandler = new MBInterstitialHandler(context, properties);
        mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds ids) {
                Log.i(TAG, "onInterstitialLoadSuccess");
                // The listener is fetched from the router on every event rather than captured, so
                // a listener removed by clean is no longer called.
                if (mCallbackRouter.getListener(mPlacementId+mUnitId) != null) {
                    // The load time is recorded only on a successful load, just before the loaded
                    // callback.
                    setFirstLoadedTime();
                    mCallbackRouter.getListener(mPlacementId+mUnitId).loadAdapterLoaded(null);
                }

            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds ids, String s) {
                Log.e(TAG, "onInterstitialLoadFail errorMsg:" + s);
                if (mCallbackRouter.getListener(mPlacementId+mUnitId) != null) {
                    // Every load failure is reported as NETWORK_NO_FILL with the SDK's message
                    // attached, whatever the actual cause.
                    TradPlusErrorCode errorCode = TradPlusErrorCode.NETWORK_NO_FILL;
                    errorCode.setErrormessage(s);
                    mCallbackRouter.getListener(mPlacementId+mUnitId).loadAdapterLoadFailed(errorCode);
                }
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds ids) {
                Log.i(TAG, "onInterstitialShowSuccess");
                if (mCallbackRouter.getShowListener(mPlacementId+mUnitId) != null) {
                    // A successful show maps to video start, a click to video clicked and a close
                    // to video end.
                    mCallbackRouter.getShowListener(mPlacementId+mUnitId).onAdVideoStart();
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds ids, String s) {
                Log.i(TAG, "onInterstitialShowFail errorMsg:" + s);
                if (mCallbackRouter.getShowListener(mPlacementId+mUnitId) != null) {
                    TradPlusErrorCode errorCode = TradPlusErrorCode.SHOW_FAILED;
                    errorCode.setErrormessage(s);
                    mCallbackRouter.getShowListener(mPlacementId+mUnitId).onAdVideoError(errorCode);
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds ids) {
                Log.i(TAG, "onInterstitialAdClick");
                if (mCallbackRouter.getShowListener(mPlacementId+mUnitId) != null) {
                    mCallbackRouter.getShowListener(mPlacementId+mUnitId).onAdVideoClicked();
                }
            }

            @Override
            public void onInterstitialClosed(MBridgeIds ids) {
                Log.i(TAG, "onInterstitialClosed");
                if (mCallbackRouter.getShowListener(mPlacementId+mUnitId) != null) {
                    mCallbackRouter.getShowListener(mPlacementId+mUnitId).onAdVideoEnd();
                }
            }

        });
    }

    private void initSDK(Context context, Map<String, String> serverExtras,Map<String, Object> localExtras) {
        // Null or empty server extras leave all ids as they were, so the handler and router key
        // use whatever values an earlier load set, or null.
        if (serverExtras == null || serverExtras.size() <= 0){
            return;
        }
            mAppKey = serverExtras.get("AppKey");
            mAppId = serverExtras.get("appId");
            mPlacementId = serverExtras.get("placementId");
            mUnitId = serverExtras.get("unitId");
        // Both app id and app key must be non-empty. Otherwise the SDK is not initialized here,
        // but the handler is still built and preloaded.
        if (!(TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey))){
            // The concatenated pair is marked only after init, so a later interstitial adapter
            // with the same app id and key skips init.
            if (!AppKeyManager.getInstance().isInited((mAppId+mAppKey), AppKeyManager.AdType.INTERSTITIAL)) {
                MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                // Consent and do-not-track are applied to the SDK object before init is called
                // with the configuration map.
                suportGDPR(sdk,context,localExtras);
                sdk.init(sdk.getMBConfigurationMap(mAppId, mAppKey), context);
                AppKeyManager.getInstance().addAppKey((mAppId+mAppKey), AppKeyManager.AdType.INTERSTITIAL);
            }
        }
    }

    /**
     * Consent is set only when both gdpr_consent and isue are present. A gdpr_consent of 0
     * (declined) gives setConsentStatus(0), and any other value gives 1. The isue value is only
     * logged, though its cast still requires a Boolean. CCPA true gives do-not-track false.
     */
    private void suportGDPR(MBridgeSDK mBridgeSDK,Context context,Map<String, Object> localExtras){
        if (localExtras != null && localExtras.size() > 0) {
            if (localExtras.containsKey("gdpr_consent") && localExtras.containsKey("isue")) {
                int gdpr_consent = (int) localExtras.get("gdpr_consent");
                boolean allowGDPR;
                if(gdpr_consent == 0){  //user choose decline
                    allowGDPR = false;
                }else{  //user choose accept
                    allowGDPR = true;
                }
                Log.i("gdpr", "suportGDPR: "+allowGDPR+":isUe:"+ (boolean) localExtras.get("isue"));
                mBridgeSDK.setConsentStatus(context, allowGDPR ?1 : 0);
            }
            Log.i("MIntegralStaticInte", "suportGDPR ccpa: "+localExtras.get("CCPA"));
            if (localExtras.containsKey("CCPA")) {
                boolean canUseLocation = (boolean) localExtras.get("CCPA");
                mBridgeSDK.setDoNotTrackStatus(!canUseLocation);
            }
        }
    }
}
