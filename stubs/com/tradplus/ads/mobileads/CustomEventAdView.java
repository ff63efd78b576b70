// Stand-in for the mediation host's banner adapter base class and its listener; loadAd is how the
// host's part hands in the listener and extras.
package com.tradplus.ads.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventAdView {
    public interface CustomEventAdViewListener {
        void onAdViewLoaded(View view);

        void onAdsSourceLoaded(Object ad);

        void onAdViewFailed(TradPlusErrorCode error);

        void onAdViewExpanded();

        void onAdViewClicked();
    }

    public void loadAd(Context context, CustomEventAdViewListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        loadAdView(context, listener, localExtras, serverExtras);
    }

    protected abstract void loadAdView(Context context, CustomEventAdViewListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();
}
