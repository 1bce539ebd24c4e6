package com.norsaria.balls.onbording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.GameHarness;
import com.norsaria.balls.screens.PlayScreen;

import org.junit.Test;

public class OnboardingTest {

    @Test
    public void theWelcomeAnimationLeadsToTheHowTo() throws Exception {
        GameHarness h = new GameHarness(false);
        h.frames(6f);
        assertTrue(h.game.getScreen() instanceof Wellcom);
        h.frames(0.7f);
        assertTrue(h.game.getScreen() instanceof HowTo1);
    }

    @Test
    public void theNextButtonAndEachTapTurnAPageAndTheLastStartsARoundWithTheGift() throws Exception {
        GameHarness h = new GameHarness(false);
        h.tap(Wellcom.nextButton);
        h.frames(0.6f);
        assertTrue(h.game.getScreen() instanceof HowTo1);
        h.tap(HowTo1.gameSqueresTable);
        h.frames(1.1f);
        assertSame(HowTo2.getStageScreen(), h.input());
        h.tap(HowTo2.gameSqueresTable);
        h.frames(1.1f);
        assertSame(HowTo3.getStageScreen(), h.input());
        h.tap(HowTo3.gameSqueresTable);
        h.frames(1.1f);
        assertSame(HowTo4.getStageScreen(), h.input());
        assertFalse(PreferencesLoader.getHowTo());

        h.tap(HowTo4.gameSqueresTable);
        h.frames(1.6f);
        assertTrue(h.game.getScreen() instanceof PlayScreen);
        assertTrue(PreferencesLoader.getHowTo());
        h.frames(1f);
        assertEquals(9, PreferencesLoader.getGemsCount());
    }
}
