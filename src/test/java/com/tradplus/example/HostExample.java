/*
 * Runs one host session from start to end with a printing Recorder. It starts with a Pangle init
 * with consent and idles the main looper so the delayed success prints. Next comes a full
 * Mintegral interstitial cycle from load to clean, and last two myTarget native banners: one built
 * from a bid payload into a sized layout, one plain.
 */
package com.tradplus.example;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.tradplus.ads.R;
import com.tradplus.ads.Recorder;
import com.tradplus.ads.fpangolin.TDADManagerHolder;
import com.tradplus.ads.mintegral.MIntegralStaticInterstitial;
import com.tradplus.mytarget.MyTargetNativeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The mediation host's part, on the stand-ins in stubs/: drives the three adapters and prints every
 * callback. Asserts nothing; surefire runs it only when named: `mvn -q test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Recorder host = new Recorder(true);

        // The success callback is delayed, so it prints only once the looper is idled 500 ms
        // below.
        TDADManagerHolder.getInstance().init(context, Map.of("gdpr_consent", 0, "COPPA", true), "5001121", host);
        TTAdConfig config = TTAdSdk.getConfig();
        System.out.println("pangle config appId=" + config.getAppId() + " GDPR=" + config.getGDPR() + " COPPA=" + config.getCoppa());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        MIntegralStaticInterstitial interstitial = new MIntegralStaticInterstitial();
        System.out.println("interstitial " + interstitial.getNetworkName() + " " + interstitial.getNetworkVersion());
        interstitial.setAdapterListener(host);
        interstitial.setShowListener(host);
        // The consent extras are applied before the SDK init that this load triggers.
        interstitial.loadCustomAd(context, Map.of("gdpr_consent", 1, "isue", true, "CCPA", true),
                Map.of("appId", "demo-app", "AppKey", "demo-key", "placementId", "p1", "unitId", "u1"));
        System.out.println("isReady=" + interstitial.isReady());
        interstitial.showAd();
        // Plays the person's click and close on the shown interstitial, which print "clicked" and
        // "closed".
        MBInterstitialHandler.clickShownAd();
        MBInterstitialHandler.closeShownAd();
        // clean after the close unregisters the listeners, so any later SDK event reaches nobody.
        interstitial.clean();
        System.out.println("cleaned");

        // A layout name and a 300 by 50 size in localExtras, plus a bid payload in the server
        // extras, so the banner is built from the JSON into the layout and not from the plain test
        // ad.
        new MyTargetNativeBanner().loadAd(context, host,
                Map.of("com_ad_layout_banner_name", "tp_native_banner_ad", "com_tp_ad_width", 300, "com_tp_ad_height", 50),
                Map.of("slot_id", "6481", "Bidding-Payload",
                        "{\"title\":\"Puzzle Quest\",\"cta\":\"Install\",\"navigationType\":\"store\",\"rating\":4.5,\"votes\":120}"));
        // The Recorder keeps the view from onAdViewLoaded; without a layout it would be a bare
        // View, and the findViewById calls below would return null.
        View view = host.view;
        System.out.println("banner title=" + ((TextView) view.findViewById(R.id.native_ad_title)).getText()
                + " CTA=" + ((TextView) view.findViewById(R.id.native_ad_call_to_action)).getText()
                + " width=" + view.getLayoutParams().width + "px");
        // Clicking the call-to-action is expected to print "clicked".
        view.findViewById(R.id.native_ad_call_to_action).performClick();
        // With no localExtras the host gets a bare View and the plain ad, titled "Test ad 6482".
        new MyTargetNativeBanner().loadAd(context, host, null, Map.of("slot_id", "6482"));
    }
}
