// Stand-in for the myTarget ad SDK's native banner data.
package com.my.target.nativeads.banners;

public class NativeBanner {
    private final String title, ctaText, navigationType, domain;
    private final float rating;
    private final int votes;
    private final BannerIcon icon = new BannerIcon();

    public NativeBanner(String title, String ctaText, String navigationType, String domain, float rating, int votes) {
        this.title = title;
        this.ctaText = ctaText;
        this.navigationType = navigationType;
        this.domain = domain;
        this.rating = rating;
        this.votes = votes;
    }

    public String getTitle() {
        return title;
    }

    public String getCtaText() {
        return ctaText;
    }

    /**
     * Always "Ad" in this stub, while in myTarget the label comes with each loaded ad.
     */
    public String getAdvertisingLabel() {
        return "Ad";
    }

    public String getNavigationType() {
        return navigationType;
    }

    public String getDomain() {
        return domain;
    }

    public float getRating() {
        return rating;
    }

    public int getVotes() {
        return votes;
    }

    public BannerIcon getIcon() {
        return icon;
    }
}
