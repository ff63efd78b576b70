// Stand-in for the mediation host's interstitial adapter base class: the members the adapters call,
// plus setters through which the host's part hands in its listeners.
package com.tradplus.ads.base.adapter.interstitial;

import android.content.Context;
import android.os.SystemClock;

import com.tradplus.ads.mobileads.TradPlusErrorCode;

import java.util.Map;

public abstract class TPInterstitialAdapter {
    /** How long a loaded ad stays ready. */
    public static final long EXPIRY_MS = 30 * 60 * 1000L;

    public interface LoadAdapterListener {
        void loadAdapterLoaded(Object ad);

        void loadAdapterLoadFailed(TradPlusErrorCode error);
    }

    public interface ShowAdapterListener {
        void onAdVideoStart();

        void onAdVideoError(TradPlusErrorCode error);

        void onAdVideoClicked();

        void onAdVideoEnd();
    }

    protected LoadAdapterListener mLoadAdapterListener;
    protected ShowAdapterListener mShowListener;
    private long mLoadedTime = -1;

    public void setAdapterListener(LoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public void setShowListener(ShowAdapterListener listener) {
        mShowListener = listener;
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void showAd();

    public abstract boolean isReady();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    /** The host lets go of its listeners. */
    public void clean() {
        mLoadAdapterListener = null;
        mShowListener = null;
    }

    public void setFirstLoadedTime() {
        mLoadedTime = SystemClock.elapsedRealtime();
    }

    /** True before any load, and once EXPIRY_MS has passed since setFirstLoadedTime. */
    public boolean isAdsTimeOut() {
        return mLoadedTime < 0 || SystemClock.elapsedRealtime() - mLoadedTime >= EXPIRY_MS;
    }
}
