/*
 * Robolectric tests of MIntegralStaticInterstitial against the SDK classes under stubs, loading
 * with server extras for appId, AppKey, placementId p1 and a unitId. They check the SDK's recorded
 * inits and the consent values in force at each init, the listener calls, readiness and expiry,
 * and that clean unregisters from MIntegralInterstitialCallbackRouter. The SDK is one object for
 * the process and its init list only grows, so the tests use distinct appIds and compare counts or
 * the last entry, not the whole list.
 */
package com.tradplus.ads.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.tradplus.ads.Recorder;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MIntegralStaticInterstitialTest {
    /**
     * Shared across tests through MBridgeSDKFactory, so inits from earlier tests stay in its list.
     */
    private final MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
    private final Recorder recorder = new Recorder();

    /**
     * Registers the recorder as both load and show listener before loading, so every callback
     * lands in one list; tests read the outcome as soon as this returns.
     */
    private MIntegralStaticInterstitial load(String appId, String unitId, Map<String, Object> localExtras) {
        MIntegralStaticInterstitial adapter = new MIntegralStaticInterstitial();
        adapter.setAdapterListener(recorder);
        adapter.setShowListener(recorder);
        adapter.loadCustomAd(RuntimeEnvironment.getApplication(), localExtras,
                Map.of("appId", appId, "AppKey", "key", "placementId", "p1", "unitId", unitId));
        return adapter;
    }

    private Map<String, String> lastInit() {
        // Throws IndexOutOfBoundsException if nothing has initialised yet; every caller loads
        // first.
        return sdk.getInits().get(sdk.getInits().size() - 1);
    }

    @Test
    public void loadInitialisesOncePerAppIdAndKeyAndMakesReady() {
        // Counted first because other tests may already have initialised the shared SDK.
        int inits = sdk.getInits().size();
        assertFalse(new MIntegralStaticInterstitial().isReady());
        MIntegralStaticInterstitial adapter = load("load", "u1", null);
        assertEquals(List.of("loaded"), recorder.calls);
        assertTrue(adapter.isReady());
        // The same appId and key again leaves the count one above the start, so a repeat init is
        // expected to be skipped; a new appId adds one more.
        load("load", "u1", null);
        assertEquals(inits + 1, sdk.getInits().size());
        load("load2", "u1", null);
        assertEquals(inits + 2, sdk.getInits().size());
        assertEquals("load2", lastInit().get("appId"));
    }

    @Test
    public void consentIsAppliedBeforeInit() {
        // Sets the status to -1, so the first load shows whether gdpr_consent alone changes it.
        sdk.setConsentStatus(null, -1);
        load("consent1", "u1", Map.of("gdpr_consent", 1));
        // gdpr_consent without isue is expected to leave the status at -1.
        assertEquals("-1", lastInit().get("consentStatus"));
        load("consent2", "u1", Map.of("gdpr_consent", 0, "isue", true, "CCPA", true));
        // With isue present, gdpr_consent sets the status, and CCPA true is expected to give
        // doNotTrack "false"; the next load reverses both values.
        assertEquals(List.of("0", "false"), List.of(lastInit().get("consentStatus"), lastInit().get("doNotTrack")));
        load("consent3", "u1", Map.of("gdpr_consent", 1, "isue", false, "CCPA", false));
        assertEquals(List.of("1", "true"), List.of(lastInit().get("consentStatus"), lastInit().get("doNotTrack")));
    }

    @Test
    public void failedLoadReportsNoFillAndShowThenFails() {
        // An empty unitId makes the SDK's preload fail, which is expected to reach the host as
        // NETWORK_NO_FILL carrying the SDK's message.
        MIntegralStaticInterstitial adapter = load("fail", "", null);
        assertFalse(adapter.isReady());
        // showAd with no loaded ad is expected to report SHOW_FAILED rather than throw.
        adapter.showAd();
        assertEquals(List.of("load failed NETWORK_NO_FILL: no fill: unitId is empty",
                "show failed SHOW_FAILED: no ad loaded"), recorder.calls);
    }

    @Test
    public void showClickAndClose() {
        load("show", "u1", null).showAd();
        // Plays the person's click and then the close on the ad shown last.
        MBInterstitialHandler.clickShownAd();
        MBInterstitialHandler.closeShownAd();
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), recorder.calls);
    }

    @Test
    public void readyEndsWhenTheHostsExpiryHasPassed() {
        MIntegralStaticInterstitial adapter = load("expiry", "u1", null);
        // One millisecond short of EXPIRY_MS after the load, the ad still counts as ready; at
        // exactly EXPIRY_MS it no longer does.
        ShadowSystemClock.advanceBy(Duration.ofMillis(TPInterstitialAdapter.EXPIRY_MS - 1));
        assertTrue(adapter.isReady());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(adapter.isReady());
    }

    @Test
    public void cleanDropsListenersSoLaterEventsReachNobody() {
        MIntegralStaticInterstitial adapter = load("clean", "u2", null);
        // Calling clean after show means the later click and close find no listener, and the
        // router holds nothing under "p1u2".
        adapter.showAd();
        adapter.clean();
        MBInterstitialHandler.clickShownAd();
        MBInterstitialHandler.closeShownAd();
        assertEquals(List.of("loaded", "shown"), recorder.calls);
        assertNull(MIntegralInterstitialCallbackRouter.getInstance().getListener("p1u2"));
        assertNull(MIntegralInterstitialCallbackRouter.getInstance().getShowListener("p1u2"));
    }

    @Test
    public void identity() {
        MIntegralStaticInterstitial adapter = new MIntegralStaticInterstitial();
        // Pins the network name and the version string that the adapter reports.
        assertEquals(List.of("Mintegral", "MAL_15.6.11"), List.of(adapter.getNetworkName(), adapter.getNetworkVersion()));
    }
}
