package com.norsaria.balls.stubs;

/**
 * Stand-in for the ad network: no ad is ever shown. It always has a rewarded video, which it plays
 * to the end at once.
 */
public class AdNetwork {

    public void showInterstitial() {
    }

    public boolean hasRewardedVideo() {
        return true;
    }

    public void showRewardedVideo(Runnable onCompleted) {
        onCompleted.run();
    }

    public void showBanner() {
    }

    public void hideBanner() {
    }
}
