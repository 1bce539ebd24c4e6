/*
 * Checks the start-up choice in Balls.create: the welcome screen when the how-to is unseen, and a
 * round otherwise. The home interstitial call is the first platform call recorded.
 */
package com.norsaria.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaria.balls.onbording.Wellcom;
import com.norsaria.balls.screens.GameHarness;
import com.norsaria.balls.screens.PlayScreen;

import org.junit.Test;

public class BallsTest {

    @Test
    public void theFirstRunWelcomesAndLaterRunsStartARound() throws Exception {
        GameHarness first = new GameHarness(false);
        assertTrue(first.game.getScreen() instanceof Wellcom);
        assertEquals("SHOW_INTERSTITIAL Home", first.calls.get(0));

        GameHarness later = new GameHarness(true);
        assertTrue(later.game.getScreen() instanceof PlayScreen);
    }
}
