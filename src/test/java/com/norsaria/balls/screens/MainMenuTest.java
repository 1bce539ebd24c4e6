/*
 * Checks the menu that follows a round: the numbers it shows, the rank badge and its one-time
 * achievement unlock, the buttons in the settings fan, and when the rate prompt appears. Each test
 * gets a new GameHarness from start(), and most reach the menu through endRound. Buttons are found
 * on MainMenu's stage by their atlas region. Platform effects are read from the strings in h.calls
 * or verified on the mocked h.net. State lives in statics on PlayScreen, MainMenu, Store and
 * PreferencesLoader, so the order of steps inside a test matters.
 */
package com.norsaria.balls.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.Constants;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.onbording.HowTo1;
import com.norsaria.balls.ui.MessageBox;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class MainMenuTest {
    GameHarness h;

    @Before
    public void start() throws Exception {
        h = new GameHarness(true);
        // The rate tests verify openURI against Constants.ANDROID_URL, so APP_URL must point there
        // before any menu is built.
        Constants.APP_URL = Constants.ANDROID_URL;
    }

    /** Ends a round with this score, as PlayScreen does. */
    void endRound(int score) {
        // gameOver is called only after the scene is in PLAY, which is the state a running round
        // would be in.
        GameScene.setCurrentState(GameStates.PLAY);
        PlayScreen.currentScore = score;
        PlayScreen.gameOver();
        // Runs 0.4 seconds of frames so the move to MainMenu has finished before the caller checks
        // the screen.
        h.frames(0.4f);
    }

    Table button(AtlasRegion region) {
        return GameHarness.find(MainMenu.getStageScreen(), region);
    }

    @Test
    public void theMenuShowsTheRoundAndRetryStartsANewOne() {
        PreferencesLoader.setHighScore(30);
        PreferencesLoader.setNumberOfGames(1);
        PreferencesLoader.setTotalScore(20);
        PreferencesLoader.setGemsCount(6);
        endRound(8);
        assertTrue(h.game.getScreen() instanceof MainMenu);
        // The labels are read in stage order: the round's score, the high score (30 is kept
        // because 8 does not beat it), the average and the gems. For the average, 1 earlier game
        // with a total of 20 plus this round of 8 gives (20 + 8) / 2 = 14.
        assertEquals(Arrays.asList("8", "30", "14", "6"), GameHarness.texts(MainMenu.getStageScreen()));
        // A score of 8 is below the first threshold of 10, so the menu shows the fish badge.
        assertNotNull(button(AssetLoader.fishBedge));

        h.tap(button(AssetLoader.retry));
        assertTrue(h.game.getScreen() instanceof PlayScreen);
        assertEquals(0, PlayScreen.currentScore);
        assertEquals(PlayScreen.GS_0, PlayScreen.gameSpeed, 0);
    }

    @Test
    public void eachRankHasItsThresholdAndItsAchievementIsUnlockedOnce() {
        // Scores come in pairs on each side of the thresholds 10, 41, 100 and 200. The second 200
        // checks that reaching the same rank again raises no new-rank message.
        int[] scores = {9, 10, 40, 41, 99, 100, 199, 200, 200};
        AtlasRegion[] badges = {AssetLoader.fishBedge, AssetLoader.horseBedge, AssetLoader.horseBedge,
                AssetLoader.elephantBedge, AssetLoader.elephantBedge, AssetLoader.dolphinBedge,
                AssetLoader.dolphinBedge, AssetLoader.robotBedge, AssetLoader.robotBedge};
        // The flag is expected only on the first score that reaches a higher rank than the score
        // before it.
        boolean[] newRank = {false, true, false, true, false, true, false, true, false};
        for (int i = 0; i < scores.length; i++) {
            // showMessage is cleared before each menu is built, so each check sees only what that
            // one construction set.
            MainMenu.showMessage = false;
            MainMenu.setCurrentScore(scores[i]);
            h.game.setScreen(new MainMenu(h.game, GameStates.MENU, new GameRenderer(GameStates.MENU, 0, 0), false, false));
            assertNotNull("score " + scores[i], button(badges[i]));
            assertEquals("score " + scores[i], newRank[i], MainMenu.showMessage);
        }
        for (String rank : new String[]{"fish", "horse", "elephant", "dolphin", "robot"}) {
            // Over all nine menus, each achievement id must appear exactly once in h.calls, even
            // for ranks that are shown twice.
            assertEquals(rank, 1, Collections.frequency(h.calls, "UNLOCK_ACHIVMENTS com.norsaria.ballsandboxes." + rank));
        }
    }

    @Test
    public void theSettingsFanTogglesSoundRatesAndOpensTheGamesServiceAndTheHowTo() {
        endRound(1);
        h.tap(button(AssetLoader.gear));
        // 0.2 seconds of frames let the fan open before the sound button is expected to be
        // visible.
        h.frames(0.2f);
        assertTrue(MainMenu.soundButton.isVisible());
        h.tap(MainMenu.soundButton);
        assertFalse(PreferencesLoader.getSound());
        // Once sound is off, the button's first child must be its off image, so the icon follows
        // the setting.
        assertSame(MainMenu.soundButton.getButtonImageOff(), MainMenu.soundButton.getChildren().first());
        h.tap(MainMenu.soundButton);
        assertTrue(PreferencesLoader.getSound());

        h.tap(button(AssetLoader.rate));
        verify(h.net).openURI(Constants.ANDROID_URL);
        h.tap(button(AssetLoader.leaderboard));
        h.tap(button(AssetLoader.achivments));
        // The leaderboard and achievements commands are recorded with a trailing space after the
        // command name.
        assertTrue(h.calls.containsAll(Arrays.asList("SHOWLEADERBOARD ", "VIEW_ACHIVMENTS ")));

        h.tap(button(AssetLoader.howTo));
        // The move to HowTo1 takes some frames, so 0.6 seconds pass before the screen is checked.
        h.frames(0.6f);
        assertTrue(h.game.getScreen() instanceof HowTo1);
    }

    @Test
    public void theRatePromptComesAfterEvery49thGameANewRankOrAPurchase() {
        // Starting at 47, this first round brings the count to 48, and no prompt is expected.
        PreferencesLoader.setNumberOfGames(47);
        endRound(1);
        h.frames(1.1f);
        // overLay may still be null if no MessageBox has been built, so it is checked before
        // hasParent.
        assertFalse(MessageBox.overLay != null && MessageBox.overLay.hasParent());

        h.tap(button(AssetLoader.retry));
        // With the free version off, the next round brings the count to 49, and the prompt must be
        // on the stage.
        PreferencesLoader.setIsFreeVersion(false);
        endRound(1);
        h.frames(1.1f);
        assertTrue(MessageBox.overLay.hasParent());
        h.tap(GameHarness.find(MainMenu.getStageScreen(), AssetLoader.close));
        assertFalse(MessageBox.overLay.hasParent());

        PreferencesLoader.setNumberOfGames(50);
        // At 50 games the prompt is still expected because a purchase was flagged. The flag is
        // used up by showing it, as the next assertions check.
        Store.setDidBought(true);
        h.game.setScreen(new MainMenu(h.game, GameStates.MENU, new GameRenderer(GameStates.MENU, 0, 0), false, false));
        h.frames(1.1f);
        assertTrue(MessageBox.overLay.hasParent());
        assertFalse(Store.getDidBought());
        h.tap(GameHarness.find(MainMenu.getStageScreen(), AssetLoader.noThanks));
        // "No thanks" turns showRate off, so after the later round of 10 no prompt is expected.
        assertFalse(PreferencesLoader.getShowRate());

        h.tap(button(AssetLoader.retry));
        endRound(10);
        h.frames(1.1f);
        assertFalse(MessageBox.overLay.hasParent());
    }

    @Test
    public void theRatePromptWaitsForAnAdAndItsRateButtonOpensTheStore() {
        PreferencesLoader.setNumberOfGames(30);
        // With the ad counter at 3, ending this round asks for an interstitial. The prompt must
        // then stay hidden on this menu.
        MainMenu.setAdsCounter(3);
        endRound(10);
        assertTrue(h.calls.contains("SHOW_INTERSTITIAL Image"));
        h.frames(1.1f);
        assertFalse(MessageBox.overLay != null && MessageBox.overLay.hasParent());

        // A later menu, with no ad asked for, shows the prompt whose rate button is then tapped.
        h.game.setScreen(new MainMenu(h.game, GameStates.MENU, new GameRenderer(GameStates.MENU, 0, 0), false, false));
        h.frames(1.1f);
        h.tap(GameHarness.find(MainMenu.getStageScreen(), AssetLoader.rateUs));
        // The rate-us button turns off further prompts and opens the store page that start() set
        // as APP_URL.
        assertFalse(PreferencesLoader.getShowRate());
        verify(h.net).openURI(Constants.ANDROID_URL);
    }
}
