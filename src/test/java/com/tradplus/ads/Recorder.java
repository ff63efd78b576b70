/*
 * Implements every host listener that the adapters call, so one object can receive the load, show,
 * banner and init callbacks. Each callback adds a fixed short string, with the error code and
 * message where there is one, to the public calls list, and tests compare that list with the
 * events they expect, in order. It also keeps the last view that onAdViewLoaded delivered, so
 * tests can look inside the rendered banner.
 */
package com.tradplus.ads;

import android.view.View;

import com.my.target.nativeads.banners.NativeBanner;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.fpangolin.TDADManagerHolder;
import com.tradplus.ads.mobileads.CustomEventAdView;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

import java.util.ArrayList;
import java.util.List;

/** The host's listeners: each callback is kept as one line, and printed when asked to. */
public class Recorder implements TPInterstitialAdapter.LoadAdapterListener, TPInterstitialAdapter.ShowAdapterListener,
        CustomEventAdView.CustomEventAdViewListener, TDADManagerHolder.InitCallback {
    /**
     * Public and mutable so tests can clear it between steps; nothing removes entries otherwise.
     */
    public final List<String> calls = new ArrayList<>();
    public View view;
    /**
     * When true, add also writes each line to standard output; the no-argument constructor leaves
     * it off so tests stay quiet.
     */
    private final boolean print;

    public Recorder() {
        this(false);
    }

    public Recorder(boolean print) {
        this.print = print;
    }

    private void add(String call) {
        calls.add(call);
        if (print) {
            System.out.println(call);
        }
    }

    private static String error(TradPlusErrorCode error) {
        // Example: an error whose toString is NETWORK_NO_FILL, with message "no fill: unitId is
        // empty", gives "NETWORK_NO_FILL: no fill: unitId is empty".
        return error + ": " + error.getErrormessage();
    }

    @Override public void loadAdapterLoaded(Object ad) { add("loaded"); }
    @Override public void loadAdapterLoadFailed(TradPlusErrorCode error) { add("load failed " + error(error)); }
    @Override public void onAdVideoStart() { add("shown"); }
    @Override public void onAdVideoError(TradPlusErrorCode error) { add("show failed " + error(error)); }
    /**
     * The interstitial click and the banner click both record "clicked", so the list cannot tell
     * them apart.
     */
    @Override public void onAdVideoClicked() { add("clicked"); }
    @Override public void onAdVideoEnd() { add("closed"); }
    @Override public void onAdViewLoaded(View view) { this.view = view; add("view loaded " + view.getClass().getSimpleName()); }
    /**
     * The cast assumes the object handed over is a myTarget NativeBanner; any other object throws
     * ClassCastException here.
     */
    @Override public void onAdsSourceLoaded(Object ad) { add("source loaded " + ((NativeBanner) ad).getTitle()); }
    @Override public void onAdViewFailed(TradPlusErrorCode error) { add("view failed " + error(error)); }
    @Override public void onAdViewExpanded() { add("expanded"); }
    @Override public void onAdViewClicked() { add("clicked"); }
    @Override public void onSuccess() { add("init success"); }
    @Override public void onFailed(int code, String msg) { add("init failed " + code + ": " + msg); }
}
