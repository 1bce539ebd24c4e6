package com.norsaria.balls.stubs;

/**
 * Stand-in for the ad network: it shows no real ads, it only counts interstitials, keeps the
 * banner's state and always has a rewarded video, which it plays to the end at once.
 */
public class AdNetwork {
    private int interstitialsShown;
    private boolean bannerVisible;

    public void showInterstitial() {
        interstitialsShown++;
    }

    public int getInterstitialsShown() {
        return interstitialsShown;
    }

    public boolean hasRewardedVideo() {
        return true;
    }

    public void showRewardedVideo(Runnable onCompleted) {
        onCompleted.run();
    }

    public void showBanner() {
        bannerVisible = true;
    }

    public void hideBanner() {
        bannerVisible = false;
    }

    public boolean isBannerVisible() {
        return bannerVisible;
    }
}
