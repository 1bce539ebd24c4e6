/*
 * Shows the game-over menu after a round: it records the finished game in the stored statistics,
 * chooses the in-game ad tier and whether to queue a rate prompt, then builds a scene2d stage with
 * the score panel, rank badge, share and retry buttons, a store button, a video button and a gear
 * that fans out five settings buttons. All widgets and layout values live in static fields, so the
 * static loaders and click listeners share one set of state. show() must call the loaders in a
 * fixed order, because each widget is placed relative to ones built before it: panel, then title,
 * then badge, ranks, share and retry; the gear comes before the buttons stacked on it. Drawing
 * goes through the shared GameRenderer passed in. hide() disposes the stage.
 */
package com.norsaria.balls.screens;

import com.norsaria.balls.Balls;
import com.norsaria.balls.buttons.MenuButton;
import com.norsaria.balls.buttons.SoundButton;
import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.Constants;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.onbording.HowTo1;
import com.norsaria.balls.ui.MessageBox;
import com.norsaria.balls.ui.ShapsGenrator;
import com.norsaria.balls.ui.TextMaker;
import com.norsaria.balls.utils.AdsCaller;
import com.norsaria.balls.utils.Util;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import static com.norsaria.balls.ListenerManager.ListenerType.HIDEAD;
import static com.norsaria.balls.ListenerManager.ListenerType.SHARE;
import static com.norsaria.balls.ListenerManager.ListenerType.SHOWLEADERBOARD;
import static com.norsaria.balls.ListenerManager.ListenerType.SHOWVIDEO;
import static com.norsaria.balls.ListenerManager.ListenerType.UNLOCK_ACHIVMENTS;
import static com.norsaria.balls.ListenerManager.ListenerType.VIEW_ACHIVMENTS;
import static com.norsaria.balls.utils.Util.DeviceRatio.RATIO_2_3;
import static com.norsaria.balls.utils.Util.DeviceRatio.RATIO_3_4;
import static com.norsaria.balls.utils.Util.deviceRatio;
import static com.norsaria.balls.utils.Util.playSound;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

/**
 * Every widget and dimension is static, so building a new MainMenu overwrites the values that
 * listeners created by an earlier instance still read.
 */
public class MainMenu extends ScreenCreator implements Screen {

    /**
     * Kept static so the retry, how-to and store listeners can pass it to the next screen they
     * create.
     */
    static Balls game;
    private OrthographicCamera camera;
    private SpriteBatch batcher;
    protected Viewport viewport;
    static int midPointY;
    private static int midPointX;
    private static float gameHeight;
    static float gameWidth;
    private static float screenWidth;
    private static float screenHeight;
    static Stage stageScreen;
    static GameRenderer renderer;
    /**
     * Holds the shouldCheckAdsCount flag from the constructor.
     */
    private static boolean shouldCheck;
    /**
     * Score of the round just played. It sets the rank tier, the share tier and the reward badge,
     * and the constructor adds it to the stored total.
     */
    public static int currentScore;
    public static int avgScore;
    public static ShapsGenrator backgroundColor;
    public static Table panel;
    private static TextMaker scoreText;
    private static TextMaker highScoreText;
    private static TextMaker gemsCounterText;
    private static TextMaker avgText;
    private static MenuButton gearButton;
    private static MenuButton leaderboardButton;
    private static MenuButton achivmentsButton;
    public static SoundButton soundButton;
    private static MenuButton rateButton;
    private static MenuButton howToButton;

    private static Table gameOvertitle;
    private static Table ranks;
    private static Table currentRank;
    private static MenuButton storeButton;

    private static Table retryButton;
    private static Table shareButton;
    private static Table shareReward;

    /**
     * In-memory gem balance. It is loaded from preferences in the constructor and written back on
     * every step of addGems.
     */
    public static long gemsCounter;
    /**
     * Passed straight to AdsCaller.showInGameAds each time a finished game is counted. It starts
     * at 1 and is replaced through setAdsCounter.
     */
    public static int adsCounter = 1;
    static Util.DeviceRatio ratio;

    /**
     * Set from outside through setHasVideoToShow. loadVideoButton reads it to decide whether the
     * video button appears.
     */
    public static boolean hasVideoToShow;
    private static Table videoButton;
    /**
     * Records whether the settings buttons are fanned out. It picks between openSettings and
     * closeSettings on a gear tap, and dispose resets it to false.
     */
    public static boolean didOpenSettings = false;

    /**
     * Static and only ever set to true here. It stays pending across screens until the delayed
     * message box in show() runs and clears it.
     */
    static boolean showMessage;
    /**
     * When true, show() skips the rate message. dispose clears it.
     */
    static boolean willShowAds;
    /**
     * When true, show() fades the whole stage in from fully transparent.
     */
    private static boolean transition;
    /**
     * Callers that want the finished round counted must call setCurrentScore first, because the
     * constructor adds currentScore to the stored total score.
     */
    public MainMenu(Balls g, GameStates state, GameRenderer randerer, boolean shouldTransition, boolean shouldCheckAdsCount) {
        super(416);

        System.out.println("Calling PlayScreen");
        // Dimensions are copied from the ScreenCreator getters into statics, so the static loaders
        // can position widgets without an instance.
        game = g;
        camera = getCamera();
        batcher = getBatcher();
        viewport = getViewport();
        midPointY = getMidPointY();
        midPointX = getMidPointX();
        gameHeight = getGameHeight();
        gameWidth = getGameWidth();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        transition = shouldTransition;
        shouldCheck = shouldCheckAdsCount;

        // The stage shares the inherited camera and batch. Its FitViewport keeps the gameWidth by
        // gameHeight layout at a fixed aspect ratio.
        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);


        GameScene.setCurrentState(state);
        renderer = randerer;
        GameRenderer.setCurrentState(state);
        // Any aspect ratio that deviceRatio reports as neither 2:3 nor 3:4 gets the 16:9 layout
        // values used in every else branch below.
        if (deviceRatio(gameWidth, gameHeight) == RATIO_2_3) {
            ratio = Util.DeviceRatio.RATIO_2_3;
        } else if (deviceRatio(gameWidth, gameHeight) == RATIO_3_4) {
            ratio = Util.DeviceRatio.RATIO_3_4;
        } else {
            ratio = Util.DeviceRatio.RATIO_16_9;
        }
        // Statistics change only when the flag is true, so a MainMenu built with false leaves the
        // game count and total score as they were.
        if(shouldCheckAdsCount){
            PreferencesLoader.setNumberOfGames(PreferencesLoader.getNumberOfGames() + 1);
            PreferencesLoader.setTotalScore(PreferencesLoader.getTotalScore() + currentScore);
            System.out.println("number of games " + PreferencesLoader.getNumberOfGames());
            System.out.println("alex " + adsCounter);
            // Only the free version shows ads. Non-paying users past 25 games get tier argument 3,
            // paying users get 1, and everyone else gets 2.
            if(PreferencesLoader.getIsFreeVersion()){
                if(PreferencesLoader.getNumberOfGames() > 25 && !PreferencesLoader.getIsPayingUser()){
                    System.out.println("User not paying");
                    AdsCaller.showInGameAds(adsCounter, 3);
                }else if(PreferencesLoader.getIsPayingUser()){
                    System.out.println("User paying");
                    AdsCaller.showInGameAds(adsCounter, 1);
                }else{
                    System.out.println("New User");
                    AdsCaller.showInGameAds(adsCounter, 2);
                }
            }
        }
        // A rate message is queued on every nonzero multiple of 49 games, for example 49 or 98.
        // Otherwise it is queued once after a purchase, since the purchase flag is cleared right
        // away.
        if(PreferencesLoader.getNumberOfGames() % 49 == 0 && PreferencesLoader.getNumberOfGames()!= 0) {
            System.out.println("show messge is true 49 count");
            showMessage = true;
        }else if(Store.getDidBought()){
            System.out.println("user payed show message");
            showMessage = true;
            Store.setDidBought(false);
        }
        else{
            System.out.println("Not showing rate message");
        }
        // Loading the stored balance here means addGems counts up from the persisted value, not
        // from zero.
        gemsCounter = PreferencesLoader.getGemsCount();
        // resize() sets this again, so the stage keeps receiving input after a resize.
        Gdx.input.setInputProcessor(stageScreen);
    }

    @Override
    public void render(float delta) {
        // This screen draws nothing itself. Each frame is handed to the shared GameRenderer.
        renderer.render(delta);

    }

    /**
     * The panel spans the full width, and its height keeps the image's aspect ratio. For example,
     * an 800x200 image at gameWidth 400 gives height 400*200/800 = 100. It is anchored at the
     * bottom-left origin, and the other rows are stacked above it.
     */
    public static void loadScorePanel() {
        panel = new Table();
        Image panelImage = new Image(AssetLoader.panel);
        float width = gameWidth;
        float height = width * panelImage.getHeight() / panelImage.getWidth();
        panel.align(Align.bottomLeft);
        panel.setX(0);
        panel.setY(0);
        panel.add(panelImage).width(width).height(height);
    }


    /**
     * The four panel texts share one vertical position, half the panel's preferred height plus 4,
     * so loadScorePanel must run first. They differ only in x offset: gems at -gameWidth/2.7,
     * score at -gameWidth/8+2, high score at gameWidth/8-2 and average at gameWidth/2.7+1.
     */
    public static void loadScoreText() {
        scoreText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(currentScore));
        scoreText.setHalignment(Align.center);
        scoreText.setWarp(gameWidth * 1.0f);
        scoreText.setxPos(-gameWidth / 8f + 2);
        scoreText.setyPos(panel.getPrefHeight() / 2f + 4);
        scoreText.setTextScale(0.15f, 0.15f);
        scoreText.setTextColor(255, 255, 255, 1);

    }

    /**
     * Shows the stored high score, not currentScore.
     */
    public static void loadHighScoreText() {
        highScoreText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(PreferencesLoader.getHighScore()));
        highScoreText.setHalignment(Align.center);
        highScoreText.setWarp(gameWidth * 1.0f);
        highScoreText.setxPos(gameWidth / 8f - 2);
        highScoreText.setyPos(panel.getPrefHeight() / 2f + 4);
        highScoreText.setTextScale(0.15f, 0.15f);
        highScoreText.setTextColor(255, 255, 255, 1);

    }

    /**
     * Shows gemsCounter. addGems updates this text later with setTextString.
     */
    public static void loadGemsText() {
        gemsCounterText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(gemsCounter));
        gemsCounterText.setHalignment(Align.center);
        gemsCounterText.setWarp(gameWidth * 1.0f);
        gemsCounterText.setxPos(-gameWidth / 2.7f + 0);
        gemsCounterText.setyPos(panel.getPrefHeight() / 2f + 4);
        gemsCounterText.setTextScale(0.15f, 0.15f);
        gemsCounterText.setTextColor(255, 255, 255, 1);

    }

    /**
     * Average score is the stored total divided by the stored game count, with zero games guarded
     * to give 0. The result is truncated, so a total of 250 over 7 games shows 35.
     */
    public static void loadAvgText() {
        if (PreferencesLoader.getNumberOfGames() == 0) {
            avgScore = 0;
        } else {
            avgScore = (int) (PreferencesLoader.getTotalScore() / PreferencesLoader.getNumberOfGames());
        }
        avgText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(avgScore));
        avgText.setHalignment(Align.center);
        avgText.setWarp(gameWidth * 1.0f);
        avgText.setxPos(gameWidth / 2.7f + 1);
        avgText.setyPos(panel.getPrefHeight() / 2f + 4);
        avgText.setTextScale(0.15f, 0.15f);
        avgText.setTextColor(255, 255, 255, 1);
    }

    /**
     * Score thresholds pick the badge: 200 and up is robot, 100–199 dolphin, 41–99 elephant, 10–40
     * horse, and below 10 fish. Each tier unlocks its own achievement plus every lower one not yet
     * recorded. Each unlock is saved in preferences, so it is sent only once. Only the first
     * unlock of the reached tier itself sets showMessage, and fish never does. For example, a
     * first score of 120 unlocks dolphin (queuing the message), fish, horse and elephant.
     */
    public static void loadRanks() {
        currentRank = new Table();
        Image mark;
        if (currentScore >= 200) {
            mark = new Image(AssetLoader.robotBedge);
            if (!PreferencesLoader.getRank("robot")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.robot");
                PreferencesLoader.setRank(true, "robot");
                showMessage = true;
            }
            if (!PreferencesLoader.getRank("fish")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.fish");
                PreferencesLoader.setRank(true, "fish");
            }
            if (!PreferencesLoader.getRank("horse")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.horse");
                PreferencesLoader.setRank(true, "horse");
            }
            if (!PreferencesLoader.getRank("elephant")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.elephant");
                PreferencesLoader.setRank(true, "elephant");
            }
            if (!PreferencesLoader.getRank("dolphin")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.dolphin");
                PreferencesLoader.setRank(true, "dolphin");
            }

        } else if (currentScore >= 100) {
            mark = new Image(AssetLoader.dolphinBedge);
            if (!PreferencesLoader.getRank("dolphin")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.dolphin");
                PreferencesLoader.setRank(true, "dolphin");
                showMessage = true;
            }
            if (!PreferencesLoader.getRank("fish")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.fish");
                PreferencesLoader.setRank(true, "fish");
            }
            if (!PreferencesLoader.getRank("horse")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.horse");
                PreferencesLoader.setRank(true, "horse");
            }
            if (!PreferencesLoader.getRank("elephant")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.elephant");
                PreferencesLoader.setRank(true, "elephant");
            }
        } else if (currentScore >= 41) {
            mark = new Image(AssetLoader.elephantBedge);
            if (!PreferencesLoader.getRank("elephant")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.elephant");
                PreferencesLoader.setRank(true, "elephant");
                showMessage = true;
            }
            if (!PreferencesLoader.getRank("fish")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.fish");
                PreferencesLoader.setRank(true, "fish");
            }
            if (!PreferencesLoader.getRank("horse")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.horse");
                PreferencesLoader.setRank(true, "horse");
            }

        } else if (currentScore >= 10) {
            mark = new Image(AssetLoader.horseBedge);
            if (!PreferencesLoader.getRank("horse")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.horse");
                PreferencesLoader.setRank(true, "horse");
                showMessage = true;
            }
            if (!PreferencesLoader.getRank("fish")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.fish");
                PreferencesLoader.setRank(true, "fish");
            }
        } else {
            mark = new Image(AssetLoader.fishBedge);
            if (!PreferencesLoader.getRank("fish")) {
                Balls.listenerManager.call(UNLOCK_ACHIVMENTS, "com.norsaria.ballsandboxes.fish");
                PreferencesLoader.setRank(true, "fish");
            }
        }
        // The badge sits above the game-over title, so loadGameOverTitle must run before this. The
        // 2:3 and 3:4 layouts are identical, with a badge 20% of the width and 35 units up. 16:9
        // uses 30% and 65 units.
        currentRank.align(Align.center);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            currentRank.setX(midPointX);
            currentRank.setY(gameOvertitle.getY() + gameOvertitle.getPrefHeight() + 35);
            currentRank.add(mark).width(gameWidth * 0.20f).height(gameWidth * 0.20f * mark.getHeight() / mark.getWidth());

        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            currentRank.setX(midPointX);
            currentRank.setY(gameOvertitle.getY() + gameOvertitle.getPrefHeight() + 35);
            currentRank.add(mark).width(gameWidth * 0.20f).height(gameWidth * 0.20f * mark.getHeight() / mark.getWidth());

        } else {
            currentRank.setX(midPointX);
            currentRank.setY(gameOvertitle.getY() + gameOvertitle.getPrefHeight() + 65);
            currentRank.add(mark).width(gameWidth * 0.30f).height(gameWidth * 0.30f * mark.getHeight() / mark.getWidth());
        }
        // The rank strip starts at the badge's top edge, 10 units lower on 16:9. It is 70% of the
        // width, or 80% on 16:9, with height kept to the image's aspect ratio.
        ranks = new Table();
        Image rank = new Image(AssetLoader.ranks);
        ranks.align(Align.center);

        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            ranks.setX(midPointX);
            ranks.setY(currentRank.getY() + currentRank.getPrefHeight() - 0);
            ranks.add(rank).width(gameWidth * 0.70f).height(gameWidth * 0.70f * rank.getHeight() / rank.getWidth());

        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            ranks.setX(midPointX);
            ranks.setY(currentRank.getY() + currentRank.getPrefHeight() - 0);
            ranks.add(rank).width(gameWidth * 0.70f).height(gameWidth * 0.70f * rank.getHeight() / rank.getWidth());

        } else {
            ranks.setX(midPointX);
            ranks.setY(currentRank.getY() + currentRank.getPrefHeight() - 10);
            ranks.add(rank).width(gameWidth * 0.80f).height(gameWidth * 0.80f * rank.getHeight() / rank.getWidth());
        }

    }

    /**
     * Must be called before the constructor and show(), because both the statistics update and all
     * tier choices read currentScore.
     */
    public static void setCurrentScore(int score) {
        currentScore = score;
    }

    /**
     * Needs ranks from loadRanks, since the share button is placed 100 units above it (80 on 3:4)
     * and retry is placed above the share button.
     */
    public static void loadButtons() {

        shareButton = new Table();
        Image share = new Image(AssetLoader.sharebutton);
        shareButton.align(Align.center);
        shareButton.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        playSound(AssetLoader.button, 1f);
                                        // Uses the same thresholds as loadRanks, so the shared
                                        // tier name always matches the badge shown.
                                        if (currentScore >= 200) {
                                            System.out.println("share robot");
                                            Balls.listenerManager.call(SHARE, "robot");

                                        } else if (currentScore >= 100) {
                                            System.out.println("share dolphin");
                                            Balls.listenerManager.call(SHARE, "dolphin");
                                        } else if (currentScore >= 41) {
                                            System.out.println("share elephant");
                                            Balls.listenerManager.call(SHARE, "elephant");
                                        } else if (currentScore >= 10) {
                                            System.out.println("share horse");
                                            Balls.listenerManager.call(SHARE, "horse");
                                        } else {
                                            System.out.println("share fish");
                                            Balls.listenerManager.call(SHARE, "fish");
                                        }
                                    }
                                }
        );

        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            shareButton.setX(midPointX);
            shareButton.setY(ranks.getY() + 100);
            shareButton.add(share).width(gameWidth * 0.50f).height(gameWidth * 0.50f * share.getHeight() / share.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            shareButton.setX(midPointX);
            shareButton.setY(ranks.getY() + 80);
            shareButton.add(share).width(gameWidth * 0.40f).height(gameWidth * 0.40f * share.getHeight() / share.getWidth());
        } else {
            shareButton.setX(midPointX);
            shareButton.setY(ranks.getY() + 100);
            shareButton.add(share).width(gameWidth * 0.50f).height(gameWidth * 0.50f * share.getHeight() / share.getWidth());
        }

        retryButton = new Table();
        Image retry = new Image(AssetLoader.retry);
        retryButton.align(Align.center);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            retryButton.setX(midPointX);
            retryButton.setY(shareButton.getY() + 65);
            retryButton.add(retry).width(gameWidth * 0.50f).height(gameWidth * 0.50f * retry.getHeight() / retry.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            retryButton.setX(midPointX);
            retryButton.setY(shareButton.getY() + 50);
            retryButton.add(retry).width(gameWidth * 0.40f).height(gameWidth * 0.40f * retry.getHeight() / retry.getWidth());
        } else {
            retryButton.setX(midPointX);
            retryButton.setY(shareButton.getY() + 65);
            retryButton.add(retry).width(gameWidth * 0.50f).height(gameWidth * 0.50f * retry.getHeight() / retry.getWidth());
        }
        retryButton.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        // Restarts the play state before switching, so the new
                                        // PlayScreen begins a fresh round with the same renderer.
                                        playSound(AssetLoader.button, 1f);
                                        PlayScreen.restart();
                                        ((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(game, GameStates.PLAY, renderer));
                                    }
                                }
        );
    }
    /**
     * Needs shareButton from loadButtons. The badge is offset half the share button's preferred
     * width right and half its preferred height down, each pulled back by 5 units. It is not
     * touchable, so taps pass through it to the share button underneath.
     */
    public static void loadShareReword(){
        shareReward = new Table();
        Image share = new Image(AssetLoader.shareRewarde);
        shareReward.align(Align.center);
        shareReward.setTouchable(Touchable.disabled);
        shareReward.setVisible(false);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            shareReward.setX((shareButton.getX() + shareButton.getPrefWidth()*0.5f)-5);
            shareReward.setY((shareButton.getY() - shareButton.getPrefHeight()*0.5f)+5);
            shareReward.add(share).width(gameWidth * 0.1f).height(gameWidth * 0.1f * share.getHeight() / share.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            shareReward.setX((shareButton.getX() + shareButton.getPrefWidth()*0.5f)-5);
            shareReward.setY((shareButton.getY() - shareButton.getPrefHeight()*0.5f)+5);
            shareReward.add(share).width(gameWidth * 0.1f).height(gameWidth * 0.1f * share.getHeight() / share.getWidth());
        } else {
            shareReward.setX((shareButton.getX() + shareButton.getPrefWidth()*0.5f)-5);
            shareReward.setY((shareButton.getY() - shareButton.getPrefHeight()*0.5f)+5);
            shareReward.add(share).width(gameWidth * 0.1f).height(gameWidth * 0.1f * share.getHeight() / share.getWidth());
        }
        // Checks the highest tier reached first and falls through to lower tiers whose share is
        // still unrecorded. For example, a score of 150 with dolphin already shared but elephant
        // not goes to the elephant branch and shows the badge. The fish branch catches any score
        // while fish is unshared.
        if(currentScore >= 200 && !PreferencesLoader.getdidShareRobot())
        {
            System.out.println("share rewarde robot");
            shareReward.setVisible(true);
        }else if(currentScore >= 100 && !PreferencesLoader.getdidShareDolphin()){
            System.out.println("share rewarde dolphin");
            shareReward.setVisible(true);
        }else if(currentScore >= 41 && !PreferencesLoader.getdidShareElephante()){
            System.out.println("share rewarde elephant");
            shareReward.setVisible(true);
        }else if(currentScore >= 10 && !PreferencesLoader.getdidShareHorse()){
            System.out.println("share rewarde horse");
            shareReward.setVisible(true);
        }else if(!PreferencesLoader.getdidShareFish()){
            System.out.println("share rewarde fish");
            shareReward.setVisible(true);
        }
        // While visible, the badge blinks forever: a 0.3 s pause, a 0.5 s fade out, another 0.3 s
        // pause, then a 0.5 s fade in.
        if(shareReward.isVisible()){
            shareReward.addAction(forever(sequence(delay(0.3f,fadeOut(0.5f)),delay(0.3f,fadeIn(0.5f)))));
        }

    }

    /**
     * Reads shareReward, so it can only be used after show() has built it with loadShareReword.
     */
    public static boolean shareRewaredIsVisable(){
        return shareReward.isVisible();
    }
    /**
     * Like the getter above, this needs shareReward to exist. It only toggles visibility and
     * leaves any running blink action in place.
     */
    public static void setShareRewardeVisabilty(boolean show){
        shareReward.setVisible(show);
    }

    /**
     * A full-screen rectangle added to the stage first, so it is drawn behind every other actor.
     */
    public static void loadBackground() {
        backgroundColor = new ShapsGenrator(250, 246, 238, 1, 0, 0, gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);
    }

    /**
     * Needs gearButton. The sound button starts hidden at the gear's position at the same size,
     * and openSettings slides it out.
     */
    public static void loadSoundButtonTable() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            soundButton = new SoundButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.11f);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            soundButton = new SoundButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.1f);
        } else {
            soundButton = new SoundButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.12f);
        }
        soundButton.align(Align.bottomLeft);
        soundButton.setTouchable(Touchable.enabled);
        soundButton.setVisible(false);
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each tap flips the stored sound preference and swaps the on and off images in
                // the same table cell. The click sound is played before the preference changes in
                // both directions.
                if (!PreferencesLoader.getSound()) {
                    System.out.println("Sound On button clicked - Music On");
                    playSound(AssetLoader.button, 1f);
                    soundButton.getCell(soundButton.getButtonImageOff()).setActor(soundButton.getButtonImageOn());
                    PreferencesLoader.setSound(true);
                } else if (PreferencesLoader.getSound()) {
                    System.out.println("Sound On button clicked - Music Off");
                    playSound(AssetLoader.button, 1f);
                    soundButton.getCell(soundButton.getButtonImageOn()).setActor(soundButton.getButtonImageOff());
                    PreferencesLoader.setSound(false);
                }

            }
        });

    }

    /**
     * The title sits above the panel's top edge by 115, 105 or 135 units depending on the ratio,
     * so loadScorePanel must run first.
     */
    public static void loadGameOverTitle() {
        gameOvertitle = new Table();
        Image titleImage = new Image(AssetLoader.gameOverTitle);
        gameOvertitle.align(Align.center);
        gameOvertitle.setX(midPointX);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            gameOvertitle.setY(panel.getY() + panel.getPrefHeight() + 115);
            gameOvertitle.add(titleImage).width(gameWidth * 0.5f).height(gameWidth * 0.5f * titleImage.getHeight() / titleImage.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            gameOvertitle.setY(panel.getY() + panel.getPrefHeight() + 105);
            gameOvertitle.add(titleImage).width(gameWidth * 0.45f).height(gameWidth * 0.45f * titleImage.getHeight() / titleImage.getWidth());
        } else {
            gameOvertitle.setY(panel.getY() + panel.getPrefHeight() + 135);
            gameOvertitle.add(titleImage).width(gameWidth * 0.6f).height(gameWidth * 0.6f * titleImage.getHeight() / titleImage.getWidth());
        }
    }

    /**
     * The gear is a square whose side is a fraction of the width, inset 10 units from the right
     * edge and 10 units above the panel. For example, gameWidth 400 at 2:3 gives side 44 and x =
     * 400 - 44 - 10 = 346.
     */
    public static void loadGearButton() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            gearButton = new MenuButton(gameWidth - gameWidth * 0.11f - 10, panel.getY() + panel.getPrefHeight() + 10, gameWidth * 0.11f, AssetLoader.gear);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            gearButton = new MenuButton(gameWidth - gameWidth * 0.10f - 10, panel.getY() + panel.getPrefHeight() + 10, gameWidth * 0.10f, AssetLoader.gear);
        } else {
            gearButton = new MenuButton(gameWidth - gameWidth * 0.12f - 10, panel.getY() + panel.getPrefHeight() + 10, gameWidth * 0.12f, AssetLoader.gear);
        }
        gearButton.align(Align.bottomLeft);
        gearButton.setTouchable(Touchable.enabled);
        gearButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Gear button clicked");
                playSound(AssetLoader.button, 1f);
                // didOpenSettings decides the direction, so repeated taps alternate between
                // fanning the buttons out and folding them back.
                if(didOpenSettings){
                    closeSettings();
                }else{
                    openSettings();

                }
            }
        });
    }

    /**
     * This and the next three loaders create their button hidden and stacked exactly on the gear
     * at the gear's size. They become visible only through openSettings.
     */
    public static void loadRateButton() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            rateButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.11f, AssetLoader.rate);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            rateButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.10f, AssetLoader.rate);
        } else {
            rateButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.12f, AssetLoader.rate);
        }
        rateButton.setVisible(false);
        rateButton.align(Align.bottomLeft);
        rateButton.setTouchable(Touchable.enabled);
        rateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Rate button clicked");
                playSound(AssetLoader.button, 1f);
                Gdx.net.openURI(Constants.APP_URL);
            }
        });
    }

    public static void loadLeaderboardButton() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            leaderboardButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.11f, AssetLoader.leaderboard);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            leaderboardButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.10f, AssetLoader.leaderboard);
        } else {
            leaderboardButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.12f, AssetLoader.leaderboard);
        }
        leaderboardButton.setVisible(false);
        leaderboardButton.align(Align.bottomLeft);
        leaderboardButton.setTouchable(Touchable.enabled);
        leaderboardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Leaderboard button clicked");
                playSound(AssetLoader.button, 1f);
                // The leaderboard and achievements requests pass an empty string as their
                // argument.
                Balls.listenerManager.call(SHOWLEADERBOARD, "");
            }
        });
    }

    public static void loadAchivmentsButton() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            achivmentsButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.11f, AssetLoader.achivments);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            achivmentsButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.10f, AssetLoader.achivments);
        } else {
            achivmentsButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.12f, AssetLoader.achivments);
        }
        achivmentsButton.setVisible(false);
        achivmentsButton.align(Align.bottomLeft);
        achivmentsButton.setTouchable(Touchable.enabled);
        achivmentsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Achivments button clicked");
                playSound(AssetLoader.button, 1f);
                Balls.listenerManager.call(VIEW_ACHIVMENTS, "");
            }
        });
    }

    public static void loadHowToButton() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            howToButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.11f, AssetLoader.howTo);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            howToButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.10f, AssetLoader.howTo);
        } else {
            howToButton = new MenuButton(gearButton.getX(), gearButton.getY(), gameWidth * 0.12f, AssetLoader.howTo);
        }
        howToButton.setVisible(false);
        howToButton.align(Align.bottomLeft);
        howToButton.setTouchable(Touchable.enabled);
        howToButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("How to button clicked");
                playSound(AssetLoader.button, 1f);
                // Resets the renderer colour and the play state, then fades the stage to
                // transparent over 0.5 s. The HowTo1 screen is set only when the fade finishes,
                // because it is the second step of the sequence.
                renderer.setDefultColor();
                PlayScreen.restart();
                stageScreen.addAction(sequence(alpha(0f, 0.5f, Interpolation.linear), run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new HowTo1(game, GameStates.HOWTO1, renderer, true));

                    }
                })));
            }
        });
    }

    /**
     * Placed one gear width plus 10 units left of the gear, at the same height. Unlike the
     * settings buttons it is always visible.
     */
    public static void loadStoreButton() {
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            storeButton = new MenuButton(gearButton.getX() - gearButton.getPrefWidth() - 10, gearButton.getY(), gameWidth * 0.11f, AssetLoader.store);
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            storeButton = new MenuButton(gearButton.getX() - gearButton.getPrefWidth() - 10, gearButton.getY(), gameWidth * 0.10f, AssetLoader.store);
        } else {
            storeButton = new MenuButton(gearButton.getX() - gearButton.getPrefWidth() - 10, gearButton.getY(), gameWidth * 0.12f, AssetLoader.store);
        }
        storeButton.align(Align.bottomLeft);
        storeButton.setTouchable(Touchable.enabled);
        storeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Store button clicked");
                playSound(AssetLoader.button, 1f);
                // The store gets the current score before the switch, so it has the value when it
                // is constructed.
                Store.setCurrentScore(currentScore);
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Store(game, GameStates.STORE, renderer));
            }
        });
    }

    /**
     * Plays the power-up sound once, then runs timeToRepeat steps, each after a delay of time
     * seconds. Each step adds intrval to gemsCounter, saves it and refreshes the text. For
     * example, time 0.1, timeToRepeat 5 and intrval 2 add 10 gems over 0.5 s. Because each step is
     * saved, leaving early keeps the gems already counted. gemsCounterText must already exist, so
     * this only works after show().
     */
    public static void addGems(final int gems, float time, int timeToRepeat, final int intrval) {
        playSound(AssetLoader.powerUp, 1f);
        gemsCounterText.addAction(repeat(timeToRepeat, delay(time, run(new Runnable() {
            @Override
            public void run() {
                gemsCounter+=intrval;
                PreferencesLoader.setGemsCount(gemsCounter);
                gemsCounterText.setTextString(String.valueOf(gemsCounter));
            }
        }))));
    }
    /**
     * The video button sits at x 45, just above the panel, so loadScorePanel must run first.
     * Transform is enabled because a Table ignores rotation when drawing its children unless
     * transform is on, and the wobble below rotates it.
     */
    public static void loadVideoButton() {
        videoButton = new Table();
        Image videoImage = new Image(AssetLoader.video);

        videoButton.align(Align.center);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            videoButton.setX(45);
            videoButton.setY(panel.getPrefHeight() + 33);
            videoButton.add(videoImage).width(gameWidth * 0.11f).height(gameWidth * 0.11f * videoImage.getHeight() / videoImage.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            videoButton.setX(45);
            videoButton.setY(panel.getPrefHeight() + 31);
            videoButton.add(videoImage).width(gameWidth * 0.10f).height(gameWidth * 0.10f * videoImage.getHeight() / videoImage.getWidth());
        } else {
            videoButton.setX(45);
            videoButton.setY(panel.getPrefHeight() + 35);
            videoButton.add(videoImage).width(gameWidth * 0.12f).height(gameWidth * 0.12f * videoImage.getHeight() / videoImage.getWidth());
        }

        videoButton.setTransform(true);
        videoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Video button clicked");
                playSound(AssetLoader.button, 1f);
                Balls.listenerManager.call(SHOWVIDEO, "");


            }
        });
        videoButton.setVisible(false);
        videoButton.setTouchable(Touchable.disabled);
        System.out.println("vide " + hasVideoToShow);
        System.out.println("numbers " + PreferencesLoader.getNumberOfGames());
        // Shown only when the game count is a multiple of 7, for example 7 or 14, and a video is
        // available. In every other case it stays hidden and untouchable.
        if(PreferencesLoader.getNumberOfGames() % 7 ==0 && hasVideoToShow){
            System.out.println("show button");
            videoButton.setVisible(true);
            videoButton.setTouchable(Touchable.enabled);

            // Rocks between +5 and -5 degrees, 0.7 s each way, for as long as the button exists.
            videoButton.addAction(forever(sequence(rotateTo(5, 0.7f, Interpolation.linear), rotateTo(-5, 0.7f, Interpolation.linear))));

        }

    }

    /**
     * Each button first becomes visible, then slides up from the gear over 0.1 s to a slot 1 to 5
     * spacings high. With the 16:9 spacing of 60, the how-to button ends 300 units above the gear.
     */
    public static void openSettings(){
        didOpenSettings = true;
        int space;
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            space = 52;
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            space = 48;
        } else {
            space = 60;
        }
        soundButton.addAction(sequence(visible(true),moveTo(gearButton.getX(), gearButton.getY() + space, 0.1f,Interpolation.linear)));
        rateButton.addAction(sequence(visible(true),moveTo(gearButton.getX(), gearButton.getY() + space*2, 0.1f,Interpolation.linear)));
        leaderboardButton.addAction(sequence(visible(true),moveTo(gearButton.getX(), gearButton.getY() + space*3, 0.1f,Interpolation.linear)));
        achivmentsButton.addAction(sequence(visible(true),moveTo(gearButton.getX(), gearButton.getY() + space*4, 0.1f,Interpolation.linear)));
        howToButton.addAction(sequence(visible(true),moveTo(gearButton.getX(), gearButton.getY() + space*5, 0.1f,Interpolation.linear)));
    }

    /**
     * The buttons slide back onto the gear before being hidden, so they stay visible during the
     * 0.1 s return.
     */
    public static void closeSettings(){
        didOpenSettings = false;
        soundButton.addAction(sequence(moveTo(gearButton.getX(), gearButton.getY() , 0.1f,Interpolation.linear),visible(false)));
        rateButton.addAction(sequence(moveTo(gearButton.getX(), gearButton.getY() , 0.1f,Interpolation.linear),visible(false)));
        leaderboardButton.addAction(sequence(moveTo(gearButton.getX(), gearButton.getY() , 0.1f,Interpolation.linear),visible(false)));
        achivmentsButton.addAction(sequence(moveTo(gearButton.getX(), gearButton.getY() , 0.1f,Interpolation.linear),visible(false)));
        howToButton.addAction(sequence(moveTo(gearButton.getX(), gearButton.getY() , 0.1f,Interpolation.linear),visible(false)));
    }
    @Override
    public void resize(int width, int height) {



        // Sets the input processor again, then updates the viewport with camera centering so the
        // fixed layout stays centered on the new window size.
        Gdx.input.setInputProcessor(stageScreen);
        stageScreen.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // The order matters. The panel comes before the texts, title, gear and video button. The
        // title comes before loadRanks, which comes before loadButtons, which comes before
        // loadShareReword. The gear comes before every button stacked on it.
        loadBackground();
        loadScorePanel();
        loadScoreText();
        loadHighScoreText();
        loadGemsText();
        loadGameOverTitle();
        loadRanks();
        loadButtons();
        loadAvgText();
        loadGearButton();
        loadSoundButtonTable();
        loadRateButton();
        loadHowToButton();
        loadLeaderboardButton();
        loadAchivmentsButton();
        loadStoreButton();
        loadShareReword();


        // Actors draw in the order added. The background goes first, the reward badge goes over
        // the share button, and the gear is added after the five settings buttons so they sit
        // under it while folded.
        stageScreen.addActor(backgroundColor);
        stageScreen.addActor(panel);
        stageScreen.addActor(scoreText);
        stageScreen.addActor(highScoreText);
        stageScreen.addActor(avgText);
        stageScreen.addActor(gemsCounterText);
        stageScreen.addActor(gameOvertitle);
        stageScreen.addActor(currentRank);
        stageScreen.addActor(ranks);

        stageScreen.addActor(shareButton);
        stageScreen.addActor(shareReward);
        stageScreen.addActor(retryButton);
        // This builds the video button here. It is added last, so it draws above everything else.
        loadVideoButton();

        stageScreen.addActor(storeButton);
        stageScreen.addActor(howToButton);
        stageScreen.addActor(achivmentsButton);
        stageScreen.addActor(leaderboardButton);
        stageScreen.addActor(rateButton);
        stageScreen.addActor(soundButton);
        stageScreen.addActor(gearButton);
        stageScreen.addActor(videoButton);

        System.out.println("show message " + showMessage+ " rate " + PreferencesLoader.getShowRate()+ " didBought "+ Store.getDidBought());
        // The rate box is shown only if a message is pending, the stored preference allows it and
        // no ad is about to show. Retry stays disabled until the box appears 1 s later, so the
        // player cannot leave the screen before it shows.
        if(showMessage && PreferencesLoader.getShowRate() && !willShowAds) {
            System.out.println("show rate message");
            retryButton.setTouchable(Touchable.disabled);
            stageScreen.addAction(delay(1f, run(new Runnable() {
                @Override
                public void run() {
                    MessageBox.setBox(midPointX, midPointY, gameWidth, gameHeight);
                    MessageBox.addActores(MainMenu.getStageScreen());
                    showMessage = false;
                    retryButton.setTouchable(Touchable.enabled);
                }
            })));
        }

        // Sends HIDEAD whenever this is the free version.
        if(PreferencesLoader.getIsFreeVersion()){
            Balls.listenerManager.call(HIDEAD,"");
        }
        // Sets the stage fully transparent, then fades it in over 0.3 s.
        if(transition)
        stageScreen.addAction(sequence(alpha(0), alpha(1, 0.3f, Interpolation.linear)));
    }

    /**
     * Set this before show() to suppress the rate message for this visit. dispose clears it.
     */
    public static void setWillShowAds(boolean willShow) {
        willShowAds = willShow;
    }

    @Override
    public void hide() {
        // Leaving this screen disposes its stage, so the static widget fields still point at
        // actors from a disposed stage until the next MainMenu rebuilds them.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Takes effect the next time a MainMenu is built with shouldCheckAdsCount true, when the value
     * is passed to showInGameAds.
     */
    public static void setAdsCounter(int counter) {
        adsCounter = counter;
    }

    /**
     * Returns the layout class chosen in the most recent constructor.
     */
    public static Util.DeviceRatio getRatio() {
        return ratio;
    }
    /**
     * Must be set before show(), because loadVideoButton reads it only once, when it builds the
     * button.
     */
    public static void setHasVideoToShow(boolean hasVideo){
        hasVideoToShow = hasVideo;
    }

    @Override
    public void dispose() {
        // Resets the settings and ads flags, so the next MainMenu starts with the settings folded
        // and the rate message not suppressed.
        didOpenSettings = false;
        willShowAds = false;
        stageScreen.dispose();
    }

    /**
     * Lets the delayed rate-message task in show() add the message box to this screen's stage.
     */
    public static Stage getStageScreen() {
        return stageScreen;
    }
}
