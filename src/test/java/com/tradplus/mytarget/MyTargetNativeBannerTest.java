/*
 * Robolectric tests of MyTargetNativeBanner against the myTarget classes under stubs, run at hdpi.
 * They cover which view the host gets with and without a layout, and how its width is worked out.
 * They also cover how the waterfall and bid ads fill the title, CTA, domain and rating fields, how
 * an unreadable payload is reported, which views report clicks, when the show arrives, and that
 * the privacy extras reach MyTargetPrivacy before the ad loads.
 */
package com.tradplus.mytarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.my.target.common.MyTargetPrivacy;
import com.tradplus.ads.R;
import com.tradplus.ads.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * hdpi means a density of 1.5, which the pixel widths asserted below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class MyTargetNativeBannerTest {
    /**
     * Names the layout resource and asks for 300 by 50; the width is expected to be treated as dp
     * and turned into pixels.
     */
    private static final Map<String, Object> LAYOUT = Map.of("com_ad_layout_banner_name", "tp_native_banner_ad",
            "com_tp_ad_width", 300, "com_tp_ad_height", 50);
    private final Recorder recorder = new Recorder();

    /**
     * Always slot 7, so the plain ad is titled "Test ad 7"; a null payload means a plain load,
     * anything else a bid load. Returns the last view the recorder received, which may come from
     * an earlier load if this one delivered none.
     */
    private View load(Map<String, Object> localExtras, String payload) {
        new MyTargetNativeBanner().loadAd(RuntimeEnvironment.getApplication(), recorder, localExtras,
                payload == null ? Map.of("slot_id", "7") : Map.of("slot_id", "7", "Bidding-Payload", payload));
        return recorder.view;
    }

    private String text(int id) {
        // Throws if the last view has no such id, or if that view is not a TextView.
        return ((TextView) recorder.view.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutLayoutAPlainViewThenTheBanner() {
        // Without localExtras the host first gets a bare View and then the banner data.
        load(null, null);
        assertEquals(List.of("view loaded View", "source loaded Test ad 7"), recorder.calls);
    }

    @Test
    public void waterfallAdFillsTheLayoutForTheWeb() {
        View view = load(LAYOUT, null);
        assertEquals(List.of("view loaded LinearLayout", "source loaded Test ad 7"), recorder.calls);
        // 300 dp at a density of 1.5 gives 450 pixels.
        assertEquals(450, view.getLayoutParams().width);
        // The plain ad has cta "Open", navigationType "web" and domain "example.com"; for a web ad
        // the domain is expected in the social-context field, with the star row hidden.
        assertEquals(List.of("Test ad 7", "Open", "example.com"),
                List.of(text(R.id.native_ad_title), text(R.id.native_ad_call_to_action), text(R.id.native_ad_social_context)));
        assertNotNull(((ImageView) view.findViewById(R.id.image_view_icon_view)).getDrawable());
        assertEquals(View.GONE, view.findViewById(R.id.star_container).getVisibility());
        Map<String, Object> noSize = new HashMap<>(LAYOUT);
        noSize.put("com_tp_ad_width", 0);
        noSize.put("com_tp_ad_height", 0);
        // Width and height 0 are expected to fall back to 480 px, which is 320 dp at this density.
        assertEquals(480, load(noSize, null).getLayoutParams().width);
    }

    @Test
    public void storeAdFromBidShowsRatingAndVotes() {
        // A bid ad with navigationType "store" is expected to hide the domain line and show the
        // star row, with a 4.5 rating and 120 votes as text.
        View view = load(LAYOUT, "{\"title\":\"Game\",\"cta\":\"Install\",\"navigationType\":\"store\",\"rating\":4.5,\"votes\":120}");
        assertEquals(List.of("view loaded LinearLayout", "source loaded Game"), recorder.calls);
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_social_context).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.star_container).getVisibility());
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.native_star)).getRating(), 0.01f);
        assertEquals("120", text(R.id.star_score));
    }

    @Test
    public void unreadablePayloadIsNoFillWithTheReason() {
        // JSONObject cannot parse "not json", so the stub calls onNoAd with the parse message; the
        // host is expected to get only a NO_FILL view failure carrying it.
        load(LAYOUT, "not json");
        assertEquals(1, recorder.calls.size());
        assertTrue(recorder.calls.get(0), recorder.calls.get(0).startsWith("view failed NO_FILL: cannot read bid payload"));
    }

    @Test
    public void clicksOnTitleAndCtaAndShownOnAttach() {
        View view = load(LAYOUT, null);
        // Cleared so that only the clicks and the show below are counted.
        recorder.calls.clear();
        view.findViewById(R.id.native_ad_title).performClick();
        view.findViewById(R.id.native_ad_call_to_action).performClick();
        // The icon is expected not to be among the registered clickable views, so this click
        // records nothing.
        view.findViewById(R.id.image_view_icon_view).performClick();
        // Attaching the view to an activity's window fires onShow, which is expected to reach the
        // host as "expanded".
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        assertEquals(List.of("clicked", "clicked", "expanded"), recorder.calls);
    }

    /**
     * Uses Arrays.asList because the getters return null before anything is set, and List.of
     * rejects nulls.
     */
    private static List<Boolean> privacy() {
        return Arrays.asList(MyTargetPrivacy.getUserConsent(), MyTargetPrivacy.getCcpaUserConsent(), MyTargetPrivacy.getUserAgeRestricted());
    }

    @Test
    public void privacyExtrasReachTheSdkBeforeTheAdLoads() {
        List<Boolean> atLoad = new ArrayList<>();
        // Overrides onAdsSourceLoaded to copy the privacy settings at the moment the ad arrives,
        // which shows they were set before the load.
        new MyTargetNativeBanner().loadAd(RuntimeEnvironment.getApplication(), new Recorder() {
            @Override
            public void onAdsSourceLoaded(Object ad) {
                atLoad.addAll(privacy());
            }
        }, Map.of("gdpr_consent", 0, "CCPA", true, "COPPA", true, "com_tp_ad_width", 0, "com_tp_ad_height", 0), Map.of("slot_id", "7"));
        // gdpr_consent 0 gives no consent, and CCPA and COPPA true both give true.
        assertEquals(List.of(false, true, true), atLoad);
        MyTargetPrivacyUtil.initPrivacyInfo(Map.of("gdpr_consent", 1, "CCPA", false, "COPPA", false));
        // Null and empty maps return early and leave the values from the call above untouched.
        MyTargetPrivacyUtil.initPrivacyInfo(null);
        MyTargetPrivacyUtil.initPrivacyInfo(Map.of());
        assertEquals(List.of(true, false, false), privacy());
    }
}
