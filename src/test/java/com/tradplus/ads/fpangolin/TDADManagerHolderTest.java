/*
 * Robolectric tests of TDADManagerHolder's init. They check that the appId and consent extras
 * reach the config handed to TTAdSdk. They also check that success reaches the callback only after
 * the main looper has advanced exactly 500 ms, that a failure arrives at once, and that a null
 * callback throws nothing.
 */
package com.tradplus.ads.fpangolin;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tradplus.ads.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TDADManagerHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void consentReachesConfigAndSuccessComes500msLaterOnMainLooper() {
        Recorder recorder = new Recorder();
        TDADManagerHolder.getInstance().init(context, Map.of("gdpr_consent", 0, "COPPA", true), "app1", recorder);
        TTAdConfig config = TTAdSdk.getConfig();
        // gdpr_consent 0 is expected to give GDPR 1, and COPPA true to give coppa 1.
        assertEquals(List.of("app1", 1, 1), List.of(config.getAppId(), config.getGDPR(), config.getCoppa()));
        // The list is still empty at 499 ms and holds the success at 500 ms, which pins the delay
        // to exactly 500 ms.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), recorder.calls);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("init success"), recorder.calls);

        // A second init with gdpr_consent 1 and no COPPA key is expected to set both flags to 0;
        // its callback is null, so the delayed success must not throw when the looper runs it
        // below.
        TDADManagerHolder.getInstance().init(context, Map.of("gdpr_consent", 1), "app2", null);
        config = TTAdSdk.getConfig();
        assertEquals(List.of(0, 0), List.of(config.getGDPR(), config.getCoppa()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void failureReachesCallbackAtOnce() {
        Recorder recorder = new Recorder();
        // An empty appId makes TTAdSdk's init fail with code 4000, and the failure is recorded
        // without idling the looper, so it is not delayed.
        TDADManagerHolder.getInstance().init(context, null, "", recorder);
        assertEquals(List.of("init failed 4000: appId is empty"), recorder.calls);
        // The same failure with a null callback must not throw.
        TDADManagerHolder.getInstance().init(context, null, "", null);
    }
}
