/*
 * Connects the game's platform calls to Android. onCreate registers one listener per call type in
 * Balls.listenerManager, each pointing back at this activity, and then starts Balls. A call
 * arrives on the game's render thread, and the method it reaches moves Android work onto the UI
 * thread with runOnUiThread. Results that change game state, gems or preferences come back through
 * Gdx.app.postRunnable and run between frames. Video rewards and shares end in MainMenu gem
 * additions, and purchases end in Store gem additions. The ad, billing and games services sit in
 * fields that tests in this package wrap or replace.
 */
package com.norsaria.balls.android;

import android.content.Intent;
import android.os.Bundle;

import com.norsaria.balls.Balls;
import com.norsaria.balls.android.IAP.BuyListener;
import com.norsaria.balls.android.IAP.RestoreIAPListener;
import com.norsaria.balls.android.ads.HideAdListener;
import com.norsaria.balls.android.ads.ShowAdListener;
import com.norsaria.balls.android.ads.ShowInterstitialListener;
import com.norsaria.balls.android.ads.ShowVideoListener;
import com.norsaria.balls.android.share.ShareListener;
import com.norsaria.balls.android.utils.ShowMessageListener;
import com.norsaria.balls.android.utils.Utils;
import com.norsaria.balls.gamecenter.GameCenterLoginListener;
import com.norsaria.balls.gamecenter.ReportScoreListener;
import com.norsaria.balls.gamecenter.ShowAchivnentsListener;
import com.norsaria.balls.gamecenter.ShowBoardListener;
import com.norsaria.balls.gamecenter.UnlockListener;
import com.norsaria.balls.helpers.Constants;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.MainMenu;
import com.norsaria.balls.screens.Store;
import com.norsaria.balls.stubs.AdNetwork;
import com.norsaria.balls.stubs.BillingService;
import com.norsaria.balls.stubs.GamesService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Starts the game and serves its listeners. Listener calls come from the game's render thread:
 * Android work goes to the UI thread, and changes to the game go back with postRunnable.
 */
public class AndroidLauncher extends AndroidApplication {

    /**
     * Gems for one finished rewarded video. MainMenu.addGems gets it as both the total and the
     * count with a step of 1, the same total = count × step shape the packs use. It is
     * package-private so the test can read it.
     */
    static final int VIDEO_GEMS = 3;

    /**
     * Package-private and not final so tests in this package can wrap or replace each service
     * after onCreate. The methods read these fields each time they run, so a replacement affects
     * every later call.
     */
    AdNetwork ads = new AdNetwork();
    BillingService billing = new BillingService();
    GamesService gamesService = new GamesService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each listener gets this activity before it is registered, because its call forwards to
        // base. ListenerManager keeps one listener per type, so running onCreate again replaces
        // the previous activity's entries in the static manager.
        BuyListener buyListener = new BuyListener();
        buyListener.setBase(this);
        Balls.listenerManager.addListener(buyListener);
        RestoreIAPListener restoreIAPListener = new RestoreIAPListener();
        restoreIAPListener.setBase(this);
        Balls.listenerManager.addListener(restoreIAPListener);
        ShowInterstitialListener showInterstitialListener = new ShowInterstitialListener();
        showInterstitialListener.setBase(this);
        Balls.listenerManager.addListener(showInterstitialListener);
        ShowVideoListener showVideoListener = new ShowVideoListener();
        showVideoListener.setBase(this);
        Balls.listenerManager.addListener(showVideoListener);
        ShowAdListener showAdListener = new ShowAdListener();
        showAdListener.setBase(this);
        Balls.listenerManager.addListener(showAdListener);
        HideAdListener hideAdListener = new HideAdListener();
        hideAdListener.setBase(this);
        Balls.listenerManager.addListener(hideAdListener);
        ShareListener shareListener = new ShareListener();
        shareListener.setBase(this);
        Balls.listenerManager.addListener(shareListener);
        ShowMessageListener showMessageListener = new ShowMessageListener();
        showMessageListener.setBase(this);
        Balls.listenerManager.addListener(showMessageListener);
        GameCenterLoginListener loginListener = new GameCenterLoginListener();
        loginListener.setBase(this);
        Balls.listenerManager.addListener(loginListener);
        ReportScoreListener reportScoreListener = new ReportScoreListener();
        reportScoreListener.setBase(this);
        Balls.listenerManager.addListener(reportScoreListener);
        ShowAchivnentsListener showAchivnentsListener = new ShowAchivnentsListener();
        showAchivnentsListener.setBase(this);
        Balls.listenerManager.addListener(showAchivnentsListener);
        ShowBoardListener showBoardListener = new ShowBoardListener();
        showBoardListener.setBase(this);
        Balls.listenerManager.addListener(showBoardListener);
        UnlockListener unlockListener = new UnlockListener();
        unlockListener.setBase(this);
        Balls.listenerManager.addListener(unlockListener);

        // These run before initialize, so the app link, the video flag and the sign-in request are
        // all in place before Balls.create builds its first screen.
        Constants.APP_URL = Constants.ANDROID_URL;
        MainMenu.setHasVideoToShow(ads.hasRewardedVideo());
        login();
        Utils.setFullScreenView(getWindow());
        // Registration has to come before this line, because Balls.create already calls into the
        // listeners, as the home interstitial call at start-up shows.
        initialize(new Balls(), new AndroidApplicationConfiguration());
    }

    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.showInterstitial();
            }
        });
    }

    /**
     * id is not used. The reward is granted only inside the callback handed to showRewardedVideo,
     * so a video that never runs that callback gives nothing.
     */
    public void showVideo(String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.showRewardedVideo(new Runnable() {
                    @Override
                    public void run() {
                        // Asked after the video ends and captured as a final boolean. The posted
                        // runnable then sets MainMenu's flag to whether another video is ready.
                        final boolean hasVideo = ads.hasRewardedVideo();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Runs between frames, where MainMenu's statics and the stored gem
                                // count are changed. The call passes 3 as the total and as the
                                // count, with a step of 1.
                                MainMenu.addGems(VIDEO_GEMS, 0.1f, VIDEO_GEMS, 1);
                                MainMenu.setHasVideoToShow(hasVideo);
                            }
                        });
                    }
                });
            }
        });
    }

    public void showAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.showBanner();
            }
        });
    }

    public void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.hideBanner();
            }
        });
    }

    /**
     * place is the rank MainMenu shares; the first share of each rank gives its gems and hides the
     * reward badge.
     */
    public void share(final String place) {
        // The chooser sends the same fixed title and text for every rank, and place does not
        // change what is sent.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, Constants.SHARE_TITLE);
                send.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_STRING);
                startActivity(Intent.createChooser(send, Constants.SHARE_TITLE));
            }
        });
        // Posted at once, without waiting for the chooser to return, so the reward depends only on
        // this call being made.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                boolean shared;
                int gems;
                // Each rank reads its flag before setting it, so only the first call for that rank
                // sees false and pays: fish 5, horse 10, elephant 15, dolphin 20, robot 25. Any
                // other place returns with nothing changed. For example, a first "horse" adds 10
                // gems, and a second finds the flag true and adds none.
                switch (place) {
                    case "fish":
                        shared = PreferencesLoader.getdidShareFish();
                        PreferencesLoader.setdidShareFish(true);
                        gems = 5;
                        break;
                    case "horse":
                        shared = PreferencesLoader.getdidShareHorse();
                        PreferencesLoader.setdidShareHorse(true);
                        gems = 10;
                        break;
                    case "elephant":
                        shared = PreferencesLoader.getdidShareElephante();
                        PreferencesLoader.setdidShareElephante(true);
                        gems = 15;
                        break;
                    case "dolphin":
                        shared = PreferencesLoader.getdidShareDolphin();
                        PreferencesLoader.setdidShareDolphin(true);
                        gems = 20;
                        break;
                    case "robot":
                        shared = PreferencesLoader.getdidShareRobot();
                        PreferencesLoader.setdidShareRobot(true);
                        gems = 25;
                        break;
                    default:
                        return;
                }
                // The reward badge is hidden only on a paying share, and a repeated share leaves
                // it as it is.
                if (!shared) {
                    MainMenu.addGems(gems, 0.05f, gems, 1);
                    MainMenu.setShareRewardeVisabilty(false);
                }
            }
        });
    }

    public void buyItem(final String id) {
        // Shown on the calling render thread before the hop to the UI thread. Both outcomes below
        // remove it through a posted runnable.
        Store.showLoadingScreen();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callbacks may arrive on any thread, so each one posts its game changes
                // instead of making them directly.
                billing.purchase(id, new BillingService.Callback() {
                    @Override
                    public void onPurchased(final String productId) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                Store.removeLoadingScreen();
                                // The remove-ads item turns off the free version and hides the
                                // banner. hideAd hops to the UI thread on its own, so it can be
                                // called here on the game thread.
                                if (productId.equals(Constants.REMOVE_ADS_ID_IOS)) {
                                    PreferencesLoader.setIsFreeVersion(false);
                                    hideAd();
                                } else {
                                    // Each pack adds its gems in 20 steps; a bigger pack takes bigger steps.
                                    int step = productId.equals(Constants.SMALL_PACK_IOS) ? 1
                                            : productId.equals(Constants.MEDIUM_PACK_IOS) ? 3
                                            : productId.equals(Constants.BIG_PACK_IOS) ? 8 : 20;
                                    // Worked numbers: the small pack uses step 1 and adds 20,
                                    // medium uses 3 and adds 60, big uses 8 and adds 160, and any
                                    // other id falls to step 20 and adds 400, each in 20 steps.
                                    // Every product except the remove-ads item marks the player as
                                    // paying.
                                    PreferencesLoader.setIsPayingUser(true);
                                    Store.addGems(20 * step, 0.05f, 20, step);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String productId) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                Store.removeLoadingScreen();
                            }
                        });
                        // showMessage puts its toast on the UI thread, so it can be called from
                        // whichever thread delivers the failure. Gems and flags stay as they were.
                        showMessage("Purchase not completed");
                    }
                });
            }
        });
    }

    public void restoreIAPAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ownership is checked on the UI thread, and only for the remove-ads item. If it
                // is not owned, nothing changes. The preference write goes to the game thread,
                // while hideAd hops to the UI thread by itself.
                if (billing.isOwned(Constants.REMOVE_ADS_ID_IOS)) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PreferencesLoader.setIsFreeVersion(false);
                        }
                    });
                    hideAd();
                }
            }
        });
    }

    public void showMessage(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showToast(AndroidLauncher.this, text);
            }
        });
    }

    /**
     * Runs on the caller's thread with no hop. onCreate calls it before the game starts.
     */
    public void login() {
        gamesService.signIn();
    }

    /**
     * Sends the stored high score instead of a value passed in, so any text that comes with a
     * report call is not used here.
     */
    public void reportScore() {
        gamesService.submitScore(Constants.LEADERBOARAD_ID_ANDROID, PreferencesLoader.getHighScore());
    }

    public void showLeaderboard() {
        gamesService.showLeaderboard(Constants.LEADERBOARAD_ID_ANDROID);
    }

    public void showAchievement() {
        gamesService.showAchievements();
    }

    /**
     * The id goes to the games service unchanged.
     */
    public void unlockAchievment(String id) {
        gamesService.unlockAchievement(id);
    }
}
