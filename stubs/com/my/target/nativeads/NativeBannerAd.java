// Stand-in for the myTarget ad SDK's native banner ad. No ad server: load() serves a plain test ad for
// the slot, loadFromBid(payload) the ad that the payload describes as JSON (title, cta, navigationType,
// domain, rating, votes).
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.banners.NativeBanner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NativeBannerAd {
    public interface NativeBannerAdListener {
        void onLoad(NativeBanner banner, NativeBannerAd ad);

        void onNoAd(String reason, NativeBannerAd ad);

        void onShow(NativeBannerAd ad);

        void onClick(NativeBannerAd ad);
    }

    private final int slotId;
    private NativeBannerAdListener listener;

    public NativeBannerAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(NativeBannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onLoad(new NativeBanner("Test ad " + slotId, "Open", "web", "example.com", 0f, 0), this);
    }

    public void loadFromBid(String payload) {
        NativeBanner banner;
        try {
            JSONObject ad = new JSONObject(payload);
            banner = new NativeBanner(ad.getString("title"), ad.getString("cta"), ad.getString("navigationType"),
                    ad.optString("domain"), (float) ad.optDouble("rating", 0), ad.optInt("votes"));
        } catch (JSONException e) {
            listener.onNoAd("cannot read bid payload: " + e.getMessage(), this);
            return;
        }
        listener.onLoad(banner, this);
    }

    /** Clicks on the clickable views report onClick; the view's attaching to a window reports onShow. */
    public void registerView(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onClick(this));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onShow(NativeBannerAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
