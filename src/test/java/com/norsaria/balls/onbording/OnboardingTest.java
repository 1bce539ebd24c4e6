/*
 * Drives the first-run screens through GameHarness with the how-to unseen. It waits out the
 * welcome animation, taps through Wellcom and the four HowTo pages to the first round and its
 * gift, and checks that a tap still lands on the next button after the window is halved.
 */
package com.norsaria.balls.onbording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.GameHarness;
import com.norsaria.balls.screens.PlayScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class OnboardingTest {

    @Test
    public void theWelcomeAnimationLeadsToTheHowTo() throws Exception {
        GameHarness h = new GameHarness(false);
        // At 6 s the welcome screen still shows, and by 6.7 s it has moved on to the first how-to
        // page.
        h.frames(6f);
        assertTrue(h.game.getScreen() instanceof Wellcom);
        h.frames(0.7f);
        assertTrue(h.game.getScreen() instanceof HowTo1);
    }

    @Test
    public void theNextButtonAndEachTapTurnAPageAndTheLastStartsARoundWithTheGift() throws Exception {
        GameHarness h = new GameHarness(false);
        // The next button skips the wait, and 0.6 s after the tap HowTo1 is showing.
        h.tap(Wellcom.nextButton);
        h.frames(0.6f);
        assertTrue(h.game.getScreen() instanceof HowTo1);
        h.tap(HowTo1.gameSqueresTable);
        h.frames(1.1f);
        // From here on, each page is identified by which stage holds the input, not by the game's
        // screen.
        assertSame(HowTo2.getStageScreen(), h.input());
        h.tap(HowTo2.gameSqueresTable);
        h.frames(1.1f);
        assertSame(HowTo3.getStageScreen(), h.input());
        h.tap(HowTo3.gameSqueresTable);
        h.frames(1.1f);
        assertSame(HowTo4.getStageScreen(), h.input());
        // Reaching the last page does not yet mark the how-to as seen.
        assertFalse(PreferencesLoader.getHowTo());

        h.tap(HowTo4.gameSqueresTable);
        h.frames(1.6f);
        assertTrue(h.game.getScreen() instanceof PlayScreen);
        assertTrue(PreferencesLoader.getHowTo());
        h.frames(1f);
        // One second into the round, the gift has brought the gem count to 9.
        assertEquals(9, PreferencesLoader.getGemsCount());
    }

    @Test
    public void theNextButtonTakesATapWhereItShowsAfterTheWindowIsResized() throws Exception {
        GameHarness h = new GameHarness(false);
        Wellcom.nextButton.validate();
        Actor image = Wellcom.nextButton.getChildren().first();
        // Screen point of the button's centre at 480 x 800. Halving both axes gives where it shows
        // once the game is resized to 240 x 400.
        Vector2 p = image.localToScreenCoordinates(new Vector2(image.getWidth() / 2, image.getHeight() / 2));
        // The window shrinks to half its size, and the button's drawn spot with it.
        when(Gdx.graphics.getWidth()).thenReturn(240);
        when(Gdx.graphics.getHeight()).thenReturn(400);
        h.game.resize(240, 400);
        // Both touch events go to the processor the current screen set, at the halved point.
        h.input().touchDown((int) p.x / 2, (int) p.y / 2, 0, Input.Buttons.LEFT);
        h.input().touchUp((int) p.x / 2, (int) p.y / 2, 0, Input.Buttons.LEFT);
        h.frames(0.6f);
        assertTrue(h.game.getScreen() instanceof HowTo1);
    }
}
