/*
 * Reads up to three keys from the extras map and passes each one that is present to myTarget's
 * static privacy setters; a key that is absent leaves whatever an earlier call set.
 */
package com.tradplus.mytarget;

import com.my.target.common.MyTargetPrivacy;

import java.util.Map;

/**
 * Applies the consent extras to myTarget's privacy settings. A gdpr_consent of 0 (declined) gives
 * no user consent, any other value gives consent. CCPA true gives CCPA consent, COPPA true marks the
 * user as age restricted. Null or empty extras change nothing.
 */
public class MyTargetPrivacyUtil {
    public static void initPrivacyInfo(Map<String, Object> localExtras) {
        if (localExtras == null || localExtras.size() <= 0) {
            return;
        }
        if (localExtras.containsKey("gdpr_consent")) {
            // The cast unboxes an Integer, so a value of another type throws ClassCastException
            // and a key mapped to null throws NullPointerException.
            int gdpr_consent = (int) localExtras.get("gdpr_consent");
            // Example: 0 gives setUserConsent(false); 1, or any other number, gives true.
            MyTargetPrivacy.setUserConsent(gdpr_consent != 0);
        }
        if (localExtras.containsKey("CCPA")) {
            // CCPA and COPPA need Boolean values, or the cast throws ClassCastException.
            MyTargetPrivacy.setCcpaUserConsent((boolean) localExtras.get("CCPA"));
        }
        if (localExtras.containsKey("COPPA")) {
            MyTargetPrivacy.setUserAgeRestricted((boolean) localExtras.get("COPPA"));
        }
    }
}
