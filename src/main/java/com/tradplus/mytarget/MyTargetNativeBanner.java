/*
 * Loads a myTarget native banner for a slot id, either directly or from a bidding payload, and
 * reports its events to the ad-view listener. loadAdView collects the size, layout name and ids
 * from the extras, applies privacy settings and starts the load, and the listener field then
 * handles the result. When a layout name is given, onLoad inflates that app layout through
 * inflateAd. It fills title, call-to-action, description or rating and icon from the banner, then
 * registers the view with the ad. Without a layout name it reports an empty placeholder view.
 */
package com.tradplus.mytarget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.banners.NativeBanner;
import com.tradplus.ads.mobileads.CustomEventAdView;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTargetNativeBanner extends CustomEventAdView {
    public static final String TAG = "MyTargetNativeBanner";
    private CustomEventAdViewListener mCEAVListener;
    private String mSlotId,payload,_layoutName;
    private int mWidth,mHeight;
    private Context mCxt;
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void loadAdView(Context context, CustomEventAdViewListener customEventAdViewListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        this.mCxt = context;
        if (localExtras != null && localExtras.size() > 0) {
            // When local extras are non-empty, both keys must hold Integer values, because the
            // casts unbox them directly.
            mWidth = (int) localExtras.get("com_tp_ad_width");
            mHeight = (int) localExtras.get("com_tp_ad_height");
        }
        // The 320x50 default applies only when both sizes are non-positive; width 0 with height 90
        // is kept as is.
        if (mWidth <= 0 && mHeight <= 0){
            mWidth = 320;
            mHeight = 50;
        }

        if (localExtras != null && localExtras.size() > 0) {
            _layoutName = (String)localExtras.get("com_ad_layout_banner_name");
        }

        if (serverExtras != null && serverExtras.size() > 0) {
            mSlotId = serverExtras.get("slot_id");
            payload = serverExtras.get("Bidding-Payload");
        }

        // Privacy info is applied before the ad object is created and loaded.
        MyTargetPrivacyUtil.initPrivacyInfo(localExtras);

        mCEAVListener = customEventAdViewListener;
        // mSlotId must be a decimal integer string, since the ad object takes the slot as an int.
        nativeBannerAd = new NativeBannerAd(Integer.parseInt(mSlotId),context);
        // установим слушатель для отслеживания событий, связанных с баннером
        nativeBannerAd.setListener(nativeBannerAdListener);
        // запускаем загрузку данных из сети
        if (TextUtils.isEmpty(payload)){
            nativeBannerAd.load();
        }else{
            nativeBannerAd.loadFromBid(payload);
        }
    }

    @Override
    protected void onInvalidate() {
        Log.i(TAG, "onInvalidate: ");
    }

    /**
     * Created with the instance, so it is already set when loadAdView passes it to setListener.
     */
    private final NativeBannerAd.NativeBannerAdListener nativeBannerAdListener = new NativeBannerAd.NativeBannerAdListener() {
        @Override
        public void onLoad(@NonNull NativeBanner nativeBanner, @NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onLoad: ");
            // No layout name means no inflation: the listener receives a bare empty View, while
            // the banner data still goes out through onAdsSourceLoaded below.
            if (TextUtils.isEmpty(_layoutName)){
                if (mCEAVListener != null){
                    mCEAVListener.onAdViewLoaded(new View(mCxt));
                }
            }else{
                LinearLayout nativeAdContainerView = inflateAd(nativeBanner,nativeBannerAd);
                // inflateAd returns null only for a null banner, in which case no view is reported
                // but the source callback below still runs.
                if (mCEAVListener != null && nativeAdContainerView != null){
                    mCEAVListener.onAdViewLoaded(nativeAdContainerView);
                }
            }
            if (mCEAVListener != null){
                // Sent after the view callback in both branches, carrying the raw NativeBanner.
                mCEAVListener.onAdsSourceLoaded(nativeBanner);
            }

        }

        @Override
        public void onNoAd(@NonNull String reason, @NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onNoAd: "+reason);
            if (mCEAVListener != null){
                // No-fill is the only failure reported here, with myTarget's reason as the
                // message.
                TradPlusErrorCode errorCode = TradPlusErrorCode.NO_FILL;
                errorCode.setErrormessage(reason);
                mCEAVListener.onAdViewFailed(errorCode);
            }
        }

        @Override
        public void onShow(@NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onShow: ");
            if (mCEAVListener != null){
                // A show event is reported as the ad view being expanded.
                mCEAVListener.onAdViewExpanded();
            }
        }

        @Override
        public void onClick(@NonNull NativeBannerAd nativeBannerAd) {
            Log.i(TAG, "onClick: ");
            if (mCEAVListener != null){
                mCEAVListener.onAdViewClicked();
            }
        }
    };

    private LinearLayout inflateAd(NativeBanner nativeBanner, NativeBannerAd nativeBannerAd) {
        if (nativeBanner == null) {
            return null;
        }
        Log.d(TAG, "inflateAd nativeBannerAd: " + nativeBanner + ":title:"+nativeBanner.getTitle()+"::"+ nativeBanner.getCtaText()+";;;;"+nativeBanner.getAdvertisingLabel());
        Log.i(TAG, "inflateAd _layoutName: " + _layoutName);

        if (TextUtils.isEmpty(_layoutName)){
            return new LinearLayout(mCxt);
        }else{
            // The layout is looked up by name in the app's package at runtime, and it must exist
            // with a LinearLayout root for the cast below.
            int layoutId = mCxt.getResources().getIdentifier(_layoutName, "layout",  mCxt.getPackageName());
            LinearLayout adView = (LinearLayout) LayoutInflater.from(mCxt).inflate(layoutId, null,false);
            Log.i(TAG, "inflateAd: "+mWidth+"::"+mHeight);
            float density = mCxt.getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding; for example, width 320 at density 2.75 gives
            // 880 + 0.5, truncated to 880 px.
            int targetWidth = (int) (mWidth * density + 0.5f);
            // The width is fixed to the requested banner width, while the height follows the
            // content.
            LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(linearlp);

            //标题
            int nativeTitleId = mCxt.getResources().getIdentifier("native_ad_title", "id",  mCxt.getPackageName());
            //描述
            int nativeDescriptionId = mCxt.getResources().getIdentifier("native_ad_social_context", "id",  mCxt.getPackageName());
            //广告标签
            int nativeAdSponsoredLabelId = mCxt.getResources().getIdentifier("native_ad_sponsored_label", "id",  mCxt.getPackageName());
            //按钮
            int callToActionId = mCxt.getResources().getIdentifier("native_ad_call_to_action", "id",  mCxt.getPackageName());
            //评分
            int ratingId = mCxt.getResources().getIdentifier("native_star", "id",  mCxt.getPackageName());
            //分数
            int starScoreId = mCxt.getResources().getIdentifier("star_score", "id",  mCxt.getPackageName());
            int starContainerId = mCxt.getResources().getIdentifier("star_container", "id",  mCxt.getPackageName());

            int iconId = mCxt.getResources().getIdentifier("image_view_icon_view", "id", mCxt.getPackageName());
            mCxt.getResources().getIdentifier("ad_choices_container", "id", mCxt.getPackageName());

            // The named layout must define every one of these ids that the code below writes to.
            TextView starScoreView = adView.findViewById(starScoreId);
            LinearLayout starContainer = adView.findViewById(starContainerId);
            RatingBar nativeAdStars = adView.findViewById(ratingId);
            TextView nativeAdTitle = adView.findViewById(nativeTitleId);
            TextView nativeAdSocialContext = adView.findViewById(nativeDescriptionId);
            TextView sponsoredLabel = adView.findViewById(nativeAdSponsoredLabelId);
            Button nativeAdCallToAction = adView.findViewById(callToActionId);

            //Вызов методов для заполнения полей
            nativeAdCallToAction.setText(nativeBanner.getCtaText());

            nativeAdTitle.setText(nativeBanner.getTitle());

            Log.i(TAG, "inflateAd nativeAdTitle: "+nativeAdTitle.getText().toString());

            // A "web" target shows the domain in the description line. A "store" target hides it
            // and shows the rating and vote count instead, and any other type leaves the layout as
            // inflated.
            if (nativeBanner.getNavigationType().equals("web")){
                nativeAdSocialContext.setText(nativeBanner.getDomain());
            }else if(nativeBanner.getNavigationType().equals("store")){
                nativeAdSocialContext.setVisibility(View.GONE);
                starContainer.setVisibility(View.VISIBLE);
                nativeAdStars.setRating(nativeBanner.getRating());
                // The vote count is shown as plain text; for example, 1250 votes gives "1250".
                starScoreView.setText(String.valueOf(nativeBanner.getVotes()));
            }
            ImageView nativeAdIconView = adView.findViewById(iconId);
            nativeAdIconView.setImageBitmap(nativeBanner.getIcon().getBitmap());
            nativeAdIconView.setVisibility(View.VISIBLE);

            // Only the title and call-to-action are passed as clickable views, while the whole ad
            // view is registered with the ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeBannerAd.registerView(adView, clickableViews);

            return adView;
        }
    }

}
