/*
 * Decides when to request an interstitial ad through the shared listener manager: on the home
 * screen for free-version users, and in game on a per-user-type schedule. In game, the counter
 * held by MainMenu is passed in, advanced by one on each call and reset to 1 whenever an ad is
 * requested. MainMenu is also told whether an ad is being shown this time.
 */
package com.norsaria.balls.utils;

import com.norsaria.balls.Balls;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.MainMenu;

public class AdsCaller {

    public static void showHomeAds() {

        if (PreferencesLoader.getIsFreeVersion()) {
            Balls.listenerManager.call(ListenerManager.ListenerType.SHOW_INTERSTITIAL, "Home");
            System.out.println("Shawing Home Ad");
        }
    }

    /**
     * Type 1 gets an ad every 12th call, type 2 every 5th, and type 3 every 3rd, or every 2nd
     * after 60 games. For type 2, counters 1 to 4 only advance, and 5 shows the ad and resets to
     * 1. Other types change nothing.
     */
    public static void showInGameAds(int adsCounter, int userType) {

        if (userType == 1) {
            if (adsCounter % 12 == 0) {
                MainMenu.setWillShowAds(true);
                Balls.listenerManager.call(ListenerManager.ListenerType.SHOW_INTERSTITIAL, "Image");
                System.out.println("show image ads for user Type " + userType);
                MainMenu.setAdsCounter(1);
            } else {
                MainMenu.setWillShowAds(false);
                MainMenu.setAdsCounter(adsCounter + 1);
            }
        } else if (userType == 2) {

            if (adsCounter % 5 == 0) {
                MainMenu.setWillShowAds(true);
                Balls.listenerManager.call(ListenerManager.ListenerType.SHOW_INTERSTITIAL, "Image");
                System.out.println("show image ads for user Type " + userType);
                MainMenu.setAdsCounter(1);

            } else {
                MainMenu.setWillShowAds(false);
                MainMenu.setAdsCounter(adsCounter + 1);

            }
        } else if (userType == 3) {
            int x = 3;

            if (PreferencesLoader.getNumberOfGames() > 60) {
                x = 2;
            }

            if (adsCounter % x == 0) {
                MainMenu.setWillShowAds(true);
                Balls.listenerManager.call(ListenerManager.ListenerType.SHOW_INTERSTITIAL, "Image");
                System.out.println("show image ads for user Type " + userType);
                MainMenu.setAdsCounter(1);

            } else {
                MainMenu.setWillShowAds(false);
                MainMenu.setAdsCounter(adsCounter + 1);
            }
        }

    }
}
