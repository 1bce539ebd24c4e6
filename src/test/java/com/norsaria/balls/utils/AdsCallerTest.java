/*
 * Checks how AdsCaller decides on ads: showInGameAds shows an interstitial once the ad counter
 * reaches the interval for the user tier and otherwise sets MainMenu.adsCounter to one more than
 * the counter it got, while showHomeAds asks for the home interstitial only in the free version.
 */
package com.norsaria.balls.utils;

import static org.junit.Assert.assertEquals;

import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.GameHarness;
import com.norsaria.balls.screens.MainMenu;

import org.junit.Test;

public class AdsCallerTest {

    /** Calls showInGameAds and tells whether an interstitial was asked for. */
    static boolean adShown(GameHarness h, int counter, int userType) {
        h.calls.clear();
        AdsCaller.showInGameAds(counter, userType);
        return h.calls.contains("SHOW_INTERSTITIAL Image");
    }

    @Test
    public void eachUserTierHasItsOwnAdInterval() throws Exception {
        GameHarness h = new GameHarness(true);
        assertEquals(true, adShown(h, 12, 1));
        // After an ad, the counter starts again at 1.
        assertEquals(1, MainMenu.adsCounter);
        assertEquals(false, adShown(h, 5, 1));
        // When no ad is shown, the counter is stored one higher: 5 becomes 6.
        assertEquals(6, MainMenu.adsCounter);
        assertEquals(true, adShown(h, 5, 2));
        assertEquals(false, adShown(h, 3, 2));
        assertEquals(4, MainMenu.adsCounter);
        assertEquals(true, adShown(h, 3, 3));
        assertEquals(false, adShown(h, 2, 3));
        // With 61 games played, tier 3 shows an ad at counter 2, which it did not do two calls
        // earlier.
        PreferencesLoader.setNumberOfGames(61);
        assertEquals(true, adShown(h, 2, 3));
        assertEquals(false, adShown(h, 2, 4));
        assertEquals(1, MainMenu.adsCounter);
    }

    @Test
    public void theHomeAdIsForTheFreeVersionOnly() throws Exception {
        GameHarness h = new GameHarness(true);
        h.calls.clear();
        PreferencesLoader.setIsFreeVersion(false);
        AdsCaller.showHomeAds();
        // With the free version off, no call reaches the platform at all.
        assertEquals(0, h.calls.size());
        PreferencesLoader.setIsFreeVersion(true);
        AdsCaller.showHomeAds();
        assertEquals("SHOW_INTERSTITIAL Home", h.calls.get(0));
    }
}
