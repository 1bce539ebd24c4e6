/*
 * Runs AndroidLauncher under Robolectric and drives it only through Balls.listenerManager, as the
 * game would. Each test starts a fresh activity whose onCreate registers its listeners. render
 * stands in for the game loop: it runs the main looper first, then whatever was posted with
 * postRunnable, then the stage's actions. Results are read back from preferences, the MainMenu and
 * Store statics, Robolectric's shadows, and the service objects the launcher holds.
 */
package com.norsaria.balls.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.norsaria.balls.Balls;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.ListenerManager.ListenerType;
import com.norsaria.balls.android.utils.Utils;
import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.Constants;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.GameHarness;
import com.norsaria.balls.screens.MainMenu;
import com.norsaria.balls.screens.Store;
import com.norsaria.balls.stubs.BillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    AndroidLauncher launcher;

    @Before
    public void start() {
        // Replaced before the activity is built, so only this activity's listeners are registered
        // and nothing from a previous test's activity gets called.
        Balls.listenerManager = new ListenerManager();
        // Reset here so that the later check for a ready video proves onCreate set the flag.
        MainMenu.setHasVideoToShow(false);
        // setup runs onCreate, which registers the listeners, signs in and starts the game.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Spied after onCreate, so verify sees only the calls the test makes while the real ad
        // methods still run.
        launcher.ads = spy(launcher.ads);
        // Robolectric has no GL thread: the game's screens are drawn with a mocked GL, and what
        // the launcher posts to the render thread is run by render().
        GameHarness.mockGraphics();
        Gdx.audio = new MockAudio();
        // Loaded after the mocked graphics are in place, because the menu and store screens the
        // tests show need both assets and preferences.
        AssetLoader.load();
        PreferencesLoader.load();
    }

    /** Runs what the launcher posted to the game, then lets the stage play its actions. */
    void render(Stage stage) {
        // UI-thread work runs first because that is where the launcher posts to the game from. The
        // posted runnables then apply gems and flags, and 60 steps of 0.1 s give the stage 6 s to
        // play its gem animations.
        ShadowLooper.idleMainLooper();
        // getRunnables is the list postRunnable fills. Clearing it stops the same runnable from
        // running again on the next render.
        for (Runnable runnable : launcher.getRunnables()) runnable.run();
        launcher.getRunnables().clear();
        for (int i = 0; i < 60; i++) stage.act(0.1f);
    }

    void showMenu() {
        // The menu is built with no game and shown, so its static stage exists for render and for
        // the share-badge checks.
        new MainMenu(null, GameStates.MENU, new GameRenderer(GameStates.MENU, 0, 0), false, false).show();
    }

    void showStore() {
        new Store(null, GameStates.STORE, new GameRenderer(GameStates.STORE, 0, 0)).show();
    }

    @Test
    public void startingSetsTheStoreLinkSignsInAndReportsAVideo() throws Exception {
        // The package and portrait orientation come from the app's setup, and the remaining checks
        // show that onCreate ran its start-up steps.
        assertEquals("com.norsaria.balls", launcher.getPackageName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                launcher.getPackageManager().getActivityInfo(launcher.getComponentName(), 0).screenOrientation);
        assertEquals(Constants.ANDROID_URL, Constants.APP_URL);
        assertTrue(launcher.gamesService.isSignedIn());
        assertTrue(MainMenu.hasVideoToShow);
        assertFalse(Utils.isOldVersion(launcher));
    }

    @Test
    public void shareSendsTheGameTextAndRewardsEachRankOnce() {
        showMenu();
        assertTrue(MainMenu.shareRewaredIsVisable());
        // The chooser is queued on the UI thread and the reward is posted to the game, and render
        // runs both.
        Balls.listenerManager.call(ListenerType.SHARE, "horse");
        render(MainMenu.getStageScreen());
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the fixed share text and title.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constants.SHARE_STRING, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Constants.SHARE_TITLE, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(PreferencesLoader.getdidShareHorse());
        assertFalse(MainMenu.shareRewaredIsVisable());
        long gems = PreferencesLoader.getGemsCount();
        assertTrue(gems > 0);

        // A second share of the same rank finds the flag set and leaves the gem count where it
        // was.
        Balls.listenerManager.call(ListenerType.SHARE, "horse");
        render(MainMenu.getStageScreen());
        assertEquals(gems, PreferencesLoader.getGemsCount());
    }

    @Test
    public void anUnpaidPurchaseGivesNothingAndSaysSo() {
        showStore();
        // The billing service as built does not complete this purchase, so onFailed runs.
        Balls.listenerManager.call(ListenerType.BUY_ITEM, Constants.SMALL_PACK_IOS);
        render(Store.getStageScreen());
        // onFailed's posted runnable has removed the loading actor, and its toast has been shown.
        assertNull(Store.getStageScreen().getRoot().findActor("loading"));
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        // Nothing was granted: no gems, still the free version, and not a paying user.
        assertEquals(0, PreferencesLoader.getGemsCount());
        assertTrue(PreferencesLoader.getIsFreeVersion());
        assertFalse(PreferencesLoader.getIsPayingUser());
    }

    @Test
    public void aPaidPurchaseEndsTheAdsOrAddsItsPackAndRestoreFindsIt() {
        // With charge returning true every purchase succeeds, which sends buyItem down its
        // onPurchased path.
        launcher.billing = new BillingService() {
            @Override
            protected boolean charge(String productId) {
                return true;
            }
        };
        showStore();
        Balls.listenerManager.call(ListenerType.BUY_ITEM, Constants.REMOVE_ADS_ID_IOS);
        render(Store.getStageScreen());
        assertFalse(PreferencesLoader.getIsFreeVersion());
        // hideBanner is reached through hideAd, called from the posted runnable.
        verify(launcher.ads).hideBanner();
        assertNull(Store.getStageScreen().getRoot().findActor("loading"));

        // The small pack adds 20 gems, and the pack after it has to add more than that.
        Balls.listenerManager.call(ListenerType.BUY_ITEM, Constants.SMALL_PACK_IOS);
        render(Store.getStageScreen());
        long small = PreferencesLoader.getGemsCount();
        Balls.listenerManager.call(ListenerType.BUY_ITEM, Constants.MEGA_PACK_IOS);
        render(Store.getStageScreen());
        assertTrue(small > 0);
        assertTrue(PreferencesLoader.getGemsCount() - small > small);
        assertTrue(PreferencesLoader.getIsPayingUser());

        // The free version is set back by hand. Restore then finds the remove-ads item bought
        // above and clears the flag again.
        PreferencesLoader.setIsFreeVersion(true);
        Balls.listenerManager.call(ListenerType.RESTOREIAP, "");
        render(Store.getStageScreen());
        assertFalse(PreferencesLoader.getIsFreeVersion());
    }

    @Test
    public void restoreWithNothingBoughtKeepsTheFreeVersion() {
        Balls.listenerManager.call(ListenerType.RESTOREIAP, "");
        // A bare Stage is enough for render, since no screen takes part when nothing is bought.
        render(new Stage());
        assertTrue(PreferencesLoader.getIsFreeVersion());
    }

    @Test
    public void adsShowInterstitialsAndTheBanner() {
        // No looper idling is needed here: the test runs on the main thread, where runOnUiThread
        // runs its action at once.
        Balls.listenerManager.call(ListenerType.SHOW_INTERSTITIAL, "Home");
        verify(launcher.ads).showInterstitial();
        Balls.listenerManager.call(ListenerType.SHOWAD, "");
        verify(launcher.ads).showBanner();
        Balls.listenerManager.call(ListenerType.HIDEAD, "remove");
        verify(launcher.ads).hideBanner();
    }

    @Test
    public void aRewardedVideoGivesGems() {
        showMenu();
        Balls.listenerManager.call(ListenerType.SHOWVIDEO, "");
        render(MainMenu.getStageScreen());
        // The count equals VIDEO_GEMS, and the flag stays true because hasRewardedVideo is asked
        // again after the video ends.
        assertEquals(AndroidLauncher.VIDEO_GEMS, PreferencesLoader.getGemsCount());
        assertTrue(MainMenu.hasVideoToShow);
    }

    @Test
    public void aMessageShowsAToast() {
        Balls.listenerManager.call(ListenerType.SHOWMESSAGE, "Hello");
        // The toast is read only after the main looper has been idled.
        ShadowLooper.idleMainLooper();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGamesServiceSignsInTakesTheHighScoreShowsItsScreensAndUnlocks() {
        // A new games service that onCreate never signed in, so the check shows that LOGIN itself
        // signs in.
        launcher.gamesService = new com.norsaria.balls.stubs.GamesService();
        Balls.listenerManager.call(ListenerType.LOGIN, "");
        assertTrue(launcher.gamesService.isSignedIn());
        PreferencesLoader.setHighScore(42);
        // The text "7" is not what gets reported; the stored high score, 42, is.
        Balls.listenerManager.call(ListenerType.REPORT_SCORE, "7");
        assertEquals(Long.valueOf(42), launcher.gamesService.getScore(Constants.LEADERBOARAD_ID_ANDROID));
        Balls.listenerManager.call(ListenerType.SHOWLEADERBOARD, "");
        assertEquals("leaderboard " + Constants.LEADERBOARAD_ID_ANDROID, launcher.gamesService.getShownScreen());
        Balls.listenerManager.call(ListenerType.VIEW_ACHIVMENTS, "");
        assertEquals("achievements", launcher.gamesService.getShownScreen());
        Balls.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.fish");
        assertTrue(launcher.gamesService.getUnlocked().contains("com.norsaria.ballsandboxes.fish"));
    }
}
