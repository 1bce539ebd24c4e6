/*
 * Runs one round of a color-matching tap game on a scene2d Stage. A ball of random color appears
 * at the center of a four-quadrant square, and each tap on a quadrant is judged against a randomly
 * drawn map that pairs every ball color with one quadrant color. The constructor fixes the layout
 * sizes, aspect class and stage, and show() then builds every actor through the static load
 * methods, in an order that matters because each one positions itself from actors built before it.
 * A shrinking bar is the countdown: render() ends the round when its scale reaches zero, and so
 * does a wrong tap, while each correct tap scores, shortens the next countdown, draws a new ball
 * and restarts the bar. Gems are spent on hints that blink the right quadrant and are earned at
 * each multiple of 20 points, and gameOver() saves a new high score before fading to the menu
 * screen.
 */
package com.norsaria.balls.screens;

import com.norsaria.balls.Balls;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.ui.ShapsGenrator;
import com.norsaria.balls.ui.TextMaker;
import com.norsaria.balls.utils.Util;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Nearly all state is static, so it outlives each instance and is shared with the anonymous
 * listeners and with other screens. A constructor must run before show(), because the static
 * loaders read the sizes, ratio and stage that the constructor stores. Building a second instance
 * overwrites those values for every caller.
 */
public class PlayScreen extends ScreenCreator implements Screen {

    /**
     * Copies of the layout values from the ScreenCreator getters. They are kept static so the
     * static load methods and the anonymous listeners can read them without an instance.
     */
    private static int midPointY, midPointX;
    private static float gameHeight;
    public static float gameWidth, screenWidth, screenHeight;
    /**
     * The game passed to the latest constructor; gameOver() hands it to the MainMenu it creates.
     */
    private static Balls game;
    /**
     * Aspect class chosen in the constructor. RATIO_2_3 and RATIO_3_4 get their own sizes in
     * loadTimer, loadMapBackground and loadGameSqueres, and every other result of Util.deviceRatio
     * is treated as RATIO_16_9.
     */
    static Util.DeviceRatio ratio;

    /**
     * Points in the current round. addScore raises it by one for each correct tap, gameOver passes
     * it on and reports it, and restart() is what sets it back to zero here, so without that call
     * it carries over into the next instance.
     */
    public static int currentScore, adsCounter = 2;
    /**
     * Gem balance held in memory. Each change made in this file is written back through
     * PreferencesLoader.setGemsCount and mirrored in gemsCounterText, so memory, storage and label
     * stay equal.
     */
    public static long gemsCounter;
    /**
     * Label for the gem balance. addGems also queues its timed increments as actions on this
     * label.
     */
    public static TextMaker gemsCounterText;
    private static TextMaker scoreText, highScoreText, avgText;
    private static TextMaker gemsText;
    public static Table gemsIcon;

    /**
     * Actors that other classes may read. The four ball tables form a row of colored balls across
     * the map background, in a left-to-right order that setBalls picks for each mapType. blackBar,
     * drawn over pinkBar, is the countdown.
     */
    public static Table panel, yellowBallTable, greenBallTable, blueBallTable, redBallTable, menuBackgroundTable, timeIcon, blackBar, pinkBar;
    private static Table gameSqueresTable, menuButtonsTable, noAdsTable, restoreAdsTable, closeAdsTable, musicButtonOffTable, soundButtonTable, soundButtonOffTable, musicButtonTable, centerTopTable, gemsIconAnimation, centerBallTable, hintButtonTable, mapBackgroundTable, fbButtonTable, howToButtonTable, leaderboardTable, frame1Table, frame2Table, frame3Table, frame4Table, frame5Table;
    /**
     * Full-screen backdrop, and the colored quarter of the square. Every loadHintCube call
     * rebuilds hintCube, and whether it has a parent tells both listeners if a hint or a tap flash
     * is on the stage at that moment.
     */
    public static ShapsGenrator backgroundColor, hintCube;
    /**
     * mapType picks the color pairing that checkBall and checkBallForHint both use. avgScore is
     * the truncated mean that avgText shows.
     */
    public static int mapType, avgScore;
    /**
     * The single stage that holds every actor of the round. Each constructor replaces it and sets
     * it as the input processor, and dispose() frees it.
     */
    private static Stage stageScreen;


    /**
     * Returns the static renderer, which the latest constructor set, rather than one tied to this
     * instance.
     */
    public GameRenderer getRenderer() {
        return renderer;
    }

    /**
     * Countdown length in seconds at the start of a round; restart() resets gameSpeed to this
     * value.
     */
    public static float GS_0 = 4.5f;
    /**
     * Subtracted, after scaling by 0.3 or 0.4, from the map background's y in loadMapBackground.
     * It only affects layouts built by a later show(), so setBannerHight must be called before
     * that.
     */
    public static double bannerHight = 0;

    /**
     * The renderer that render() delegates to. gameOver passes the same object on to MainMenu.
     */
    private static GameRenderer renderer;

    /**
     * gameSpeed is the duration in seconds of each countdown, and addScore lowers it. BALLSHOWTIME
     * is both the delay before a new center ball appears and the delay before resetTimer starts
     * the bar.
     */
    public static float PLAY_BUTTON_Y, MENU_BUTTON_Y, gameSpeed = GS_0, BALLSHOWTIME = 0.4f;

    private static boolean debugMode = false;

    /**
     * Color name of the ball at the center, set by showCenterBall. While it is empty, every color
     * test in checkBall fails and checkBallForHint matches no case.
     */
    private static String centerBallType = "";

    /**
     * firstOpen makes show() grant nine gems once. isCenterBall stops show() from drawing another
     * center ball. isFirstTime makes the first tap on the square start the countdown.
     * showGemsAnimation keeps the flying gem icon on top while it is set.
     */
    public static boolean firstOpen = false, isCenterBall = false, isFirstTime = true, showGemsAnimation = false;
    public static float menuButtonsTableWidth;

    private OrthographicCamera camera;
    private SpriteBatch batcher;
    protected Viewport viewport;
    boolean showTransition = false;

    /**
     * Builds the stage over a FitViewport of the game size that shares the base-class camera and
     * batch. It then sets the scene state and creates a fresh renderer for that state.
     */
    public PlayScreen(Balls game, GameStates currentState) {
        super(416);

        System.out.println("Calling PlayScreen");
        PlayScreen.game = game;

        camera = getCamera();
        batcher = getBatcher();
        viewport = getViewport();
        midPointY = getMidPointY();
        midPointX = getMidPointX();
        gameHeight = getGameHeight();
        gameWidth = getGameWidth();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        // The FitViewport keeps the whole gameWidth by gameHeight world visible on any screen, so
        // every position used in the loaders is in these world units.
        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);
        // GameScene's state is set before the renderer is built, so the renderer reads back the
        // state just passed in.
        GameScene.setCurrentState(currentState);
        renderer = new GameRenderer(GameScene.getCurrentState(), (int) gameHeight, midPointY);

        // The chain keeps the two named aspect classes and maps any other result of
        // Util.deviceRatio to RATIO_16_9.
        if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3)
            ratio = Util.DeviceRatio.RATIO_2_3;
        else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4)
            ratio = Util.DeviceRatio.RATIO_3_4;
        else
            ratio = Util.DeviceRatio.RATIO_16_9;
        System.out.println(GameScene.getCurrentState() + " asaf");
        // Reads the saved gem balance, so the hint button and the gem label start from the stored
        // value.
        gemsCounter = PreferencesLoader.getGemsCount();

        // Routes touches to the stage, so the ClickListeners on the square and on the hint button
        // receive them.
        Gdx.input.setInputProcessor(stageScreen);

    }

    /**
     * Same as the first constructor, but it keeps a renderer passed in and sets showTransition so
     * show fades the stage in.
     */
    public PlayScreen(Balls game, GameStates currentState, GameRenderer randerer) {
        super(416);
        System.out.println("Calling PlayScreen");
        PlayScreen.game = game;

        camera = getCamera();
        batcher = getBatcher();
        viewport = getViewport();
        midPointY = getMidPointY();
        midPointX = getMidPointX();
        gameHeight = getGameHeight();
        gameWidth = getGameWidth();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);
        GameScene.setCurrentState(currentState);
        renderer = randerer;
        // The passed renderer is kept as it is, so its state is set directly here instead of
        // through its constructor.
        GameRenderer.setCurrentState(currentState);
        showTransition = true;
        if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3)
            ratio = Util.DeviceRatio.RATIO_2_3;
        else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4)
            ratio = Util.DeviceRatio.RATIO_3_4;
        else
            ratio = Util.DeviceRatio.RATIO_16_9;
        System.out.println(GameScene.getCurrentState() + " asaf");
        gemsCounter = PreferencesLoader.getGemsCount();

        Gdx.input.setInputProcessor(stageScreen);

    }

    /**
     * Builds the current-score label from currentScore. The panel must already exist, because its
     * preferred height sets the label's y.
     */
    public static void loadScoreText() {

        scoreText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(currentScore));
        scoreText.setHalignment(Align.center);
        scoreText.setWarp(gameWidth * 1f);
        // The four labels share y, scale and wrap width and differ only in x offset: gems at
        // -gameWidth/2.7, score at -gameWidth/8 + 2, high score at gameWidth/8 - 2 and average at
        // gameWidth/2.7 + 1.
        scoreText.setxPos((-gameWidth / 8) + 2);
        scoreText.setyPos(panel.getPrefHeight() / 2 + 4);
        scoreText.setTextScale(0.15f, 0.15f);
        scoreText.setTextColor(255, 255, 255, 1);

    }

    /**
     * Shows the stored high score as it was read at build time. gameOver updates the stored value
     * but not this label.
     */
    public static void loadHighScoreText() {

        highScoreText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(PreferencesLoader.getHighScore()));
        highScoreText.setHalignment(Align.center);
        highScoreText.setWarp(gameWidth * 1f);
        highScoreText.setxPos((gameWidth / 8) - 2);
        highScoreText.setyPos(panel.getPrefHeight() / 2 + 4);
        highScoreText.setTextScale(0.15f, 0.15f);
        highScoreText.setTextColor(255, 255, 255, 1);

    }

    /**
     * Computes the average score from the stored total and the stored game count, then builds its
     * label beside the others on the panel.
     */
    public static void loadAvgText() {
        // With zero games the division would be by zero, so the average is 0. Otherwise the (int)
        // cast truncates, so a total of 57 over 4 games shows 14.
        if (PreferencesLoader.getNumberOfGames() == 0) avgScore = 0;
        else
            avgScore = (int) (PreferencesLoader.getTotalScore() / PreferencesLoader.getNumberOfGames());
        avgText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(avgScore));
        avgText.setHalignment(Align.center);
        avgText.setWarp(gameWidth * 1f);
        avgText.setxPos((gameWidth / 2.7f) + 1);
        avgText.setyPos(panel.getPrefHeight() / 2 + 4);
        avgText.setTextScale(0.15f, 0.15f);
        avgText.setTextColor(255, 255, 255, 1);

    }


    /**
     * Builds the countdown: a clock icon under the square's bottom-left corner, then a pink bar
     * and a black bar of the same size beside it. gameSqueresTable must already exist, because its
     * position anchors the icon.
     */
    public static void loadTimer() {
        timeIcon = new Table();
        Image timeImage = new Image(AssetLoader.timeIcon);
        timeIcon.align(Align.topLeft);
        // Each image keeps its aspect ratio, with height = image height × width / image width. For
        // example, a 40×40 icon at 5% of a 400-wide game comes out 20×20.
        float w = 0.05f * (gameWidth), h = (timeImage.getHeight() * w) / timeImage.getWidth();
        timeIcon.setX(gameSqueresTable.getX());
        timeIcon.setY(gameSqueresTable.getY() - 10);
        timeIcon.add(timeImage).width(w).height(h);

        blackBar = new Table();
        Image blackBarImage = new Image(AssetLoader.blackBar);
        blackBar.align(Align.topLeft);
        // The bar is 72.8% of gameWidth in the default class and narrower in the 2:3 and 3:4
        // classes, where the square is also narrower (65% and 55% against 80%).
        float w1 = 0.728f * (gameWidth), h1 = (blackBarImage.getHeight() * w1) / blackBarImage.getWidth();
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            w1 = 0.577f * (gameWidth);
            h1 = (blackBarImage.getHeight() * w1) / blackBarImage.getWidth();
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            w1 = 0.477f * (gameWidth);
            h1 = (blackBarImage.getHeight() * w1) / blackBarImage.getWidth();
        }
        // The bar sits 30 units right of the icon and 6 units lower, and both use top-left
        // alignment.
        blackBar.setX(timeIcon.getX() + 30);
        blackBar.setY(timeIcon.getY() - 6);
        blackBar.add(blackBarImage).width(w1).height(h1);
        // Transform must be on for the table's scale to affect drawing, so shrinking scaleX
        // visibly empties the bar. render() watches that same scale to end the round.
        blackBar.setTransform(true);

        // pinkBar has the same size and position and is added to the stage before blackBar. It is
        // therefore drawn underneath and shows through as the black bar shrinks.
        pinkBar = new Table();
        Image pinkBarImage = new Image(AssetLoader.pinkBar);
        pinkBar.align(Align.topLeft);
        pinkBar.setX(blackBar.getX());
        pinkBar.setY(blackBar.getY());
        pinkBar.add(pinkBarImage).width(w1).height(h1);


    }

    /**
     * Builds the gem-balance label from gemsCounter. addGems and the hint listener later rewrite
     * its text.
     */
    public static void loadGemsText() {

        gemsCounterText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(gemsCounter));
        gemsCounterText.setHalignment(Align.center);
        gemsCounterText.setWarp(gameWidth * 1f);
        gemsCounterText.setxPos((-gameWidth / 2.7f) + 0);
        gemsCounterText.setyPos(panel.getPrefHeight() / 2 + 4);
        gemsCounterText.setTextScale(0.15f, 0.15f);
        gemsCounterText.setTextColor(255, 255, 255, 1);

    }


    @Override
    public void render(float delta) {
        // Delegates drawing to the renderer, then checks the timer bar and the gem icon on every
        // frame.
        renderer.render(delta);
        // scaleTo ends by applying its end value of 0, so this exact comparison becomes true once
        // a countdown completes. On later frames the bar stays at 0, and gameOver's state check
        // keeps those repeat calls from acting again.
        if (blackBar.getScaleX() == 0) {
            gameOver();
        }
        // While the flag is set, this keeps the flying gem icon above actors added after it, such
        // as a new center ball or a hint cube.
        if (showGemsAnimation)
            gemsIconAnimation.toFront();

    }

    @Override
    public void resize(int width, int height) {
        // Registers the stage as the input processor again and updates the viewport to the new
        // size, centering the camera on the world.
        Gdx.input.setInputProcessor(stageScreen);
        stageScreen.getViewport().update(width, height, true);
    }


    /**
     * Full-screen background rectangle from (0, 0), gameWidth by gameHeight. It is drawn first
     * because show() adds it first.
     */
    public static void loadBackground() {
        backgroundColor = new ShapsGenrator(250, 246,
                238, 1, 0, 0,
                gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);
    }

    /**
     * Score panel across the full width at the bottom edge. The labels and the map background take
     * their y from its preferred height, and everything above them is placed from those.
     */
    public static void loadScorePanel() {
        panel = new Table();
        Image panelImage = new Image(AssetLoader.panel);
        float w = gameWidth, h = (panelImage.getHeight() * w) / panelImage.getWidth();
        panel.align(Align.bottomLeft);
        panel.setX(0);
        panel.setY(0);
        panel.add(panelImage).width(w).height(h);

    }

    /**
     * Places the map background centered on midPointX, above the panel. For each aspect class, y
     * is the panel's y plus the panel height times a factor, plus a gap reduced by the banner
     * height.
     */
    public static void loadMapBackground() {
        mapBackgroundTable = new Table();
        Image mapImage = new Image(AssetLoader.mapBackground);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            mapBackgroundTable.setX(midPointX);
            // Example for RATIO_2_3 with a 60-unit panel and a 100-unit banner: 0 + 78 + (50 - 30)
            // = 98.
            mapBackgroundTable.setY((float) (panel.getY() + (panel.getPrefHeight() * 1.3f) + (50 - (bannerHight * 0.30f))));
            mapBackgroundTable.add(mapImage).width(gameWidth * 0.65f).height((mapImage.getHeight() * gameWidth * 0.65f) / mapImage.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            mapBackgroundTable.setX(midPointX);
            mapBackgroundTable.setY((float) (panel.getY() + (panel.getPrefHeight() * 1.1f) + (50 - (bannerHight * 0.4f))));
            mapBackgroundTable.add(mapImage).width(gameWidth * 0.55f).height((mapImage.getHeight() * gameWidth * 0.55f) / mapImage.getWidth());
        } else {
            mapBackgroundTable.setX(midPointX);
            // For the default class with the same inputs: 0 + 90 + (60 - 40) = 110.
            mapBackgroundTable.setY((float) (panel.getY() + (panel.getPrefHeight() * 1.5f) + (60 - (bannerHight * 0.4f))));
            mapBackgroundTable.add(mapImage).width(gameWidth * 0.8f).height((mapImage.getHeight() * gameWidth * 0.8f) / mapImage.getWidth());
        }

    }

    /**
     * Puts the center piece at the middle of the square, 18% of gameWidth wide. gameSqueresTable
     * must already exist.
     */
    public static void loadCenterTop() {

        centerTopTable = new Table();
        Image centerTopImage = new Image(AssetLoader.centerTop);
        float w = gameWidth * 0.18f, h = (centerTopImage.getHeight() * w) / centerTopImage.getWidth();
        centerTopTable.align(Align.center);
        // x + w - w/2 is simply x + w/2, and center alignment puts the image's center on that
        // point.
        centerTopTable.setX(gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() - gameSqueresTable.getPrefWidth() * 0.5f);
        centerTopTable.setY(gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() - gameSqueresTable.getPrefHeight() * 0.5f);
        centerTopTable.add(centerTopImage).width(w).height(h);

    }

    /**
     * Builds the hint button as wide as the square, centered on midPointX, 40 units above the
     * square's top edge, and wires its tap to spend gems.
     */
    public static void loadHintButton() {
        hintButtonTable = new Table();
        Image hintImage = new Image(AssetLoader.hintButton);
        float w = (gameSqueresTable.getPrefWidth()), h = (hintImage.getHeight() * w) / hintImage.getWidth();
        hintButtonTable.align(Align.center);
        hintButtonTable.setX(midPointX);
        hintButtonTable.setY(gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() + 40);
        hintButtonTable.add(hintImage).width(w).height(h);
        // Transform must be on for the rotation shake below and the scale pulse from show() to
        // appear on screen.
        hintButtonTable.setTransform(true);
        hintButtonTable.setTouchable(Touchable.enabled);
        hintButtonTable.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("Hint Taped");
                // A hint needs at least 3 gems and no hint cube on the stage. That blocks a second
                // purchase while one hint blinks, and also during the 0.3 s tap flash.
                if (gemsCounter >= 3 && !hintCube.hasParent()) {
                    Util.playSound(AssetLoader.button, 1);
                    System.out.println("Hint On");
                    // The cost is taken from memory, from the label and from stored preferences
                    // together, so all three stay equal.
                    gemsCounter -= 3;
                    gemsCounterText.setTextString(String.valueOf(gemsCounter));
                    PreferencesLoader.setGemsCount(gemsCounter);
                    // Stopping the bar's actions freezes the countdown at its current width until
                    // resetTimer runs after the next correct tap. render() only ends the round at
                    // scale 0, so a frozen bar never ends it.
                    blackBar.clearActions();
                    // Adds the blinking cube over the quadrant that matches the current ball under
                    // mapType.
                    checkBallForHint();
                } else {
                    Util.playSound(AssetLoader.noGems, 1);
                    System.out.println("Hint Not Avialble");
                    // Shake shown when there are too few gems: ±5 degrees twice at 0.05 s per
                    // step, 0.2 s in all, then straight back to 0.
                    hintButtonTable.addAction(sequence(repeat(2,
                            sequence(rotateTo(5, 0.05f, Interpolation.linear),
                                    rotateTo(-5, 0.05f, Interpolation.linear))),
                            rotateTo(0)));
                }
                // The ClickListener result is returned so the listener keeps tracking this touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Plays the gem pickup. Over 0.3 s the icon drops 80 units while growing and fading in, then
     * it waits 0.2 s and fades out over 0.5 s. Finally it jumps back up and shrinks to 0, ready
     * for the next call.
     */
    public static void addGems(final int gems, final float time, int timeToRepeat, final int intrval) {
        showGemsAnimation = true;
        gemsIconAnimation.addAction(sequence(parallel(scaleTo(1, 1, 0.3f, Interpolation.linear), fadeIn(0.3f), moveBy(0, -80, 0.3f, Interpolation.linear)), delay(0.2f, fadeOut(0.5f)), moveBy(0, 80), scaleTo(0, 0)));
        Util.playSound(AssetLoader.powerUp, 1);
        // Separately, the balance grows by intrval after each wait of time seconds, timeToRepeat
        // times, and is saved after every step. For example, (9, 0.05f, 9, 1) adds 1 nine times
        // over 0.45 s.
        gemsCounterText.addAction(repeat(timeToRepeat, delay(time,
                run(new Runnable() {
                    @Override
                    public void run() {
                        gemsCounter += intrval;
                        PreferencesLoader.setGemsCount(gemsCounter);
                        gemsCounterText.setTextString(String.valueOf(gemsCounter));
                        // The flag is cleared on the first increment, so render() stops raising
                        // the icon after time seconds even though the icon animation lasts 1 s.
                        showGemsAnimation = false;
                    }
                }))));
    }

    /**
     * Builds the gem icon on the center piece, so loadCenterTop must run first. The icon ignores
     * touches, so it never blocks taps on the square beneath it.
     */
    public static void loadGemIcon() {
        gemsIconAnimation = new Table();
        Image gemsImage = new Image(AssetLoader.gemsIcon);
        float w = (gameWidth * 0.1f), h = (gemsImage.getHeight() * w) / gemsImage.getWidth();
        gemsIconAnimation.setTransform(true);
        gemsIconAnimation.setTouchable(Touchable.disabled);
        gemsIconAnimation.align(Align.center);
        gemsIconAnimation.setX(centerTopTable.getX());
        gemsIconAnimation.setY(centerTopTable.getY());
        gemsIconAnimation.add(gemsImage).width(w).height(h);
        // The icon starts hidden, with alpha and scale set to 0 at once. addGems animates from
        // this state and returns to it.
        gemsIconAnimation.addAction(sequence(fadeOut(0), scaleTo(0, 0)));

    }


    /**
     * Builds the four-quadrant square, centered horizontally and placed above the map background,
     * and attaches the tap handler that drives play.
     */
    public static void loadGameSqueres() {
        gameSqueresTable = new Table();
        Image matrixImage = new Image(AssetLoader.mainMatrix);
        gameSqueresTable.align(Align.bottomLeft);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            // x centers the square as (gameWidth - square width) / 2. For example, a 400-wide game
            // at 65% gives (400 - 260) / 2 = 70.
            gameSqueresTable.setX((gameWidth - (gameWidth * 0.65f)) * 0.5f);
            // The map table is center aligned, so y plus half its height is its top edge. The
            // square starts 50 units above that edge, or 60 in the default class.
            gameSqueresTable.setY(mapBackgroundTable.getY() + (mapBackgroundTable.getPrefHeight() * 0.5f) + 50);
            gameSqueresTable.add(matrixImage).width(gameWidth * 0.65f).height((matrixImage.getHeight() * gameWidth * 0.65f) / matrixImage.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            gameSqueresTable.setX((gameWidth - (gameWidth * 0.55f)) * 0.5f);
            gameSqueresTable.setY(mapBackgroundTable.getY() + (mapBackgroundTable.getPrefHeight() * 0.5f) + 50);
            gameSqueresTable.add(matrixImage).width(gameWidth * 0.55f).height((matrixImage.getHeight() * gameWidth * 0.55f) / matrixImage.getWidth());
        } else {
            gameSqueresTable.setX((gameWidth - (gameWidth * 0.8f)) * 0.5f);
            gameSqueresTable.setY(mapBackgroundTable.getY() + (mapBackgroundTable.getPrefHeight() * 0.5f) + 60);
            gameSqueresTable.add(matrixImage).width(gameWidth * 0.8f).height((matrixImage.getHeight() * gameWidth * 0.8f) / matrixImage.getWidth());
        }
        gameSqueresTable.setTouchable(Touchable.enabled);
        // x and y arrive in the square table's own coordinates. Bottom-left alignment puts the
        // image from 0 up to its preferred width and height.
        gameSqueresTable.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The countdown does not run before the first tap, and this starts it with no
                // delay. On a correct first tap, resetTimer replaces this action at once.
                if (isFirstTime) {
                    isFirstTime = false;
                    System.out.println("game speed " + gameSpeed);
                    blackBar.addAction(scaleTo(0, 1, gameSpeed, Interpolation.linear));
                }
                // Removes any blinking hint or leftover tap flash before the tap is judged.
                if (hintCube.hasParent()) {
                    hintCube.remove();
                }
                // Taps outside PLAY, such as during the game-over fade, do nothing beyond the two
                // steps above.
                if (GameScene.getCurrentState() == GameStates.PLAY) {
                    // Quadrants are bottom-left red, top-left yellow, bottom-right blue and
                    // top-right green. A tap exactly on either midline matches no branch and is
                    // not judged.
                    if (x < gameSqueresTable.getPrefWidth() * 0.5f && y < gameSqueresTable.getPrefHeight() / 2) {

                        // Judging runs before the flash, so on a wrong tap gameOver has already
                        // started the fade by the time the flash is added.
                        checkBall(mapType, "red");
                        // Flash cube over the tapped quadrant in its own color. It is shown for
                        // 0.3 s and then removed from the stage.
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        // Raising these two keeps the center piece and the ball drawn over the
                        // cube that was just added.
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                sequence(
                                        delay(0.3f),
                                        visible(false),
                                        removeActor()
                                )
                        );
                    } else if (x < gameSqueresTable.getPrefWidth() * 0.5f && y > gameSqueresTable.getPrefHeight() / 2) {
                        checkBall(mapType, "yellow");
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                sequence(
                                        delay(0.3f), //duration
                                        visible(false),
                                        removeActor()
                                )
                        );
                    } else if (x > gameSqueresTable.getPrefWidth() * 0.5f && y < gameSqueresTable.getPrefHeight() / 2) {
                        // Same steps as the red branch; only the color name, the cube color and
                        // the quadrant offset change.
                        checkBall(mapType, "blue");
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                sequence(
                                        delay(0.3f), //duration
                                        visible(false),
                                        removeActor()
                                )
                        );
                    } else if (x > gameSqueresTable.getPrefWidth() * 0.5f && y > gameSqueresTable.getPrefHeight() / 2) {
                        checkBall(mapType, "green");
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                sequence(
                                        delay(0.3f), //duration
                                        visible(false),
                                        removeActor()
                                )
                        );
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Restarts the countdown: it drops any running scale action, refills the bar, waits
     * BALLSHOWTIME, then shrinks the bar over gameSpeed seconds.
     */
    public static void resetTimer() {
        blackBar.clearActions();
        blackBar.setScale(1);
        // The delay equals the one before a new center ball appears in showCenterBall, so the bar
        // starts shrinking as the ball becomes visible.
        blackBar.addAction(
                sequence(
                        delay(BALLSHOWTIME), //duration
                        scaleTo(0, 1, gameSpeed, Interpolation.linear)
                )
        );
    }

    /**
     * Handles a correct tap: it shortens the next countdown, replaces the center ball, raises the
     * score and grants a gem every 20 points.
     */
    public static void addScore(String squere) {
        centerTopTable.setVisible(true);
        Util.playSound(AssetLoader.point, 1);
        // The speed tiers use the score before the increment. Starting from 4.5 s, 10 taps at -0.1
        // give 3.5, 31 taps at -0.0666 give about 1.435, 59 at -0.0075 give about 0.993, and 200
        // at -0.00092 give about 0.809. From a score of 300 on, gameSpeed is set to 0.8.
        if (currentScore < 10) {
            gameSpeed -= 0.1f;
        } else if (currentScore < 41)
            gameSpeed -= 0.0666f;
        else if (currentScore < 100)
            gameSpeed -= 0.007500f;
        else if (currentScore < 300)
            gameSpeed -= 0.00092f;
        else
            gameSpeed = 0.8f;
        // Removes the answered ball and draws a new one, which stays hidden for BALLSHOWTIME.
        removeBall(true);
        currentScore++;
        System.out.println(gameSpeed + " speed " + " score " + currentScore);
        scoreText.setTextString(String.valueOf(currentScore));
        // The check runs after the increment, so a gem comes at scores 20, 40, 60 and so on, one
        // gem after 0.1 s.
        if (currentScore != 0 && currentScore % 20 == 0) addGems(1, 0.1f, 1, 1);
    }

    /**
     * Judges a tap. For each mapType, four ball-to-quadrant pairs score, each leading to addScore
     * and then resetTimer, and every other pairing calls gameOver. A mapType outside 1 to 9 does
     * nothing.
     */
    public static void checkBall(int mapType, String squere) {
        // Maps 6 and 7 hold the same pairs, as do maps 5 and 8. setBalls draws from 2 to 9, so
        // case 1 is reached only if the public mapType is assigned some other way.
        switch (mapType) {
            case 1:
                if (centerBallType.equals("blue") && squere.equals("green") || centerBallType.equals("green") && squere.equals("blue") || centerBallType.equals("yellow") && squere.equals("red") || centerBallType.equals("red") && squere.equals("yellow")) {
                    // addScore must come first: it draws the new ball, and resetTimer then
                    // restarts the bar for that ball.
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 2:
                if (centerBallType.equals("blue") && squere.equals("green") || centerBallType.equals("green") && squere.equals("yellow") || centerBallType.equals("yellow") && squere.equals("red") || centerBallType.equals("red") && squere.equals("blue")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 3:
                if (centerBallType.equals("blue") && squere.equals("green") || centerBallType.equals("green") && squere.equals("red") || centerBallType.equals("yellow") && squere.equals("blue") || centerBallType.equals("red") && squere.equals("yellow")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 4:
                if (centerBallType.equals("blue") && squere.equals("yellow") || centerBallType.equals("green") && squere.equals("blue") || centerBallType.equals("yellow") && squere.equals("red") || centerBallType.equals("red") && squere.equals("green")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 5:
                if (centerBallType.equals("blue") && squere.equals("red") || centerBallType.equals("green") && squere.equals("yellow") || centerBallType.equals("yellow") && squere.equals("blue") || centerBallType.equals("red") && squere.equals("green")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 6:
                if (centerBallType.equals("blue") && squere.equals("red") || centerBallType.equals("green") && squere.equals("blue") || centerBallType.equals("yellow") && squere.equals("green") || centerBallType.equals("red") && squere.equals("yellow")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 7:
                if (centerBallType.equals("blue") && squere.equals("red") || centerBallType.equals("green") && squere.equals("blue") || centerBallType.equals("yellow") && squere.equals("green") || centerBallType.equals("red") && squere.equals("yellow")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 8:
                if (centerBallType.equals("blue") && squere.equals("red") || centerBallType.equals("green") && squere.equals("yellow") || centerBallType.equals("yellow") && squere.equals("blue") || centerBallType.equals("red") && squere.equals("green")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            case 9:
                if (centerBallType.equals("blue") && squere.equals("yellow") || centerBallType.equals("green") && squere.equals("red") || centerBallType.equals("yellow") && squere.equals("green") || centerBallType.equals("red") && squere.equals("blue")) {
                    addScore(squere);
                    resetTimer();
                } else
                    gameOver();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the four ball images at the map background's y, sized by aspect, then lets setBalls
     * order them. loadMapBackground must run first.
     */
    public static void loadBalls() {

        redBallTable = new Table();
        greenBallTable = new Table();
        yellowBallTable = new Table();
        blueBallTable = new Table();
        Image redBall = new Image(AssetLoader.redBall);
        Image greenBall = new Image(AssetLoader.greenBall);
        Image yellowBall = new Image(AssetLoader.yellowBall);
        Image blueBall = new Image(AssetLoader.blueBall);
        // A width-to-height ratio of at least 0.6 gives balls 10% of gameWidth wide, and taller
        // screens get 13%. For example, 400 by 600 is 0.667, which gives 40-unit balls.
        if ((gameWidth / gameHeight) >= 0.6f) {

            redBallTable.align(Align.center);
            redBallTable.setY(mapBackgroundTable.getY());
            redBallTable.add(redBall).width(gameWidth * 0.1f).height((redBall.getHeight() * gameWidth * 0.1f) / redBall.getWidth());

            greenBallTable.align(Align.center);
            greenBallTable.setY(mapBackgroundTable.getY());
            greenBallTable.add(greenBall).width(gameWidth * 0.1f).height((greenBall.getHeight() * gameWidth * 0.1f) / greenBall.getWidth());

            yellowBallTable.align(Align.center);
            yellowBallTable.setY(mapBackgroundTable.getY());
            yellowBallTable.add(yellowBall).width(gameWidth * 0.1f).height((yellowBall.getHeight() * gameWidth * 0.1f) / yellowBall.getWidth());

            blueBallTable.align(Align.center);
            blueBallTable.setY(mapBackgroundTable.getY());
            blueBallTable.add(blueBall).width(gameWidth * 0.1f).height((blueBall.getHeight() * gameWidth * 0.1f) / blueBall.getWidth());

        } else {
            redBallTable.align(Align.center);
            redBallTable.setY(mapBackgroundTable.getY());
            redBallTable.add(redBall).width(gameWidth * 0.13f).height((redBall.getHeight() * gameWidth * 0.13f) / redBall.getWidth());

            greenBallTable.align(Align.center);
            greenBallTable.setY(mapBackgroundTable.getY());
            greenBallTable.add(greenBall).width(gameWidth * 0.13f).height((greenBall.getHeight() * gameWidth * 0.13f) / greenBall.getWidth());

            yellowBallTable.align(Align.center);
            yellowBallTable.setY(mapBackgroundTable.getY());
            yellowBallTable.add(yellowBall).width(gameWidth * 0.13f).height((yellowBall.getHeight() * gameWidth * 0.13f) / yellowBall.getWidth());

            blueBallTable.align(Align.center);
            blueBallTable.setY(mapBackgroundTable.getY());
            blueBallTable.add(blueBall).width(gameWidth * 0.13f).height((blueBall.getHeight() * gameWidth * 0.13f) / blueBall.getWidth());

        }

        setBalls();
    }

    /**
     * With taped true, the ball table loses its actions, children and place on the stage before a
     * new ball is drawn. With false, the round ends instead.
     */
    public static void removeBall(boolean taped) {
        if (taped) {
            // Clearing actions first drops a delayed reveal that showCenterBall may still have
            // pending.
            centerBallTable.clearActions();
            centerBallTable.clear();
            centerBallTable.remove();
            showCenterBall();
        } else
            gameOver();

    }

    /**
     * Replaces hintCube with a new rectangle of the given color at (x, y), a quarter of the square
     * in size. It starts hidden and ignores touches, so it never catches taps meant for the
     * square; callers add it to the stage.
     */
    public static void loadHintCube(float r, float g, float b, float x, float y) {
        // Size is half the square's width and half its height, plus 0.1 unit each.
        hintCube = new ShapsGenrator(r, g, b, 1,
                x, y,
                (gameSqueresTable.getPrefWidth() / 2 + 0.1f), (gameSqueresTable.getPrefHeight() / 2 + 0.1f));
        hintCube.align(Align.bottomLeft);
        hintCube.setTouchable(Touchable.disabled);
        // Starts hidden; each caller makes it visible after adding it to the stage.
        hintCube.setVisible(false);

    }

    /**
     * Adds a blinking cube over the quadrant that checkBall accepts for the current ball under
     * mapType. Each case mirrors that method's pairs, with the same colors and offsets as the tap
     * flashes.
     */
    public static void checkBallForHint() {
        switch (mapType) {
            case 2:
                // Switch on the String value. An empty centerBallType matches no case, so no cube
                // is added.
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        // Blinks 0.5 s on and 0.5 s off with no end. It stops only when a tap on
                        // the square removes the cube.
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }

                break;
            case 3:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }

                break;
            case 4:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }

                break;
            case 5:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;

                }
                break;
            case 6:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }

                break;
            case 7:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }
                break;
            case 8:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }
                break;
            case 9:
                switch (centerBallType) {
                    case "blue":
                        loadHintCube(214, 140, 4, gameSqueresTable.getX(), gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "yellow":
                        loadHintCube(0, 255, 108, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "green":
                        loadHintCube(255, 34, 0, gameSqueresTable.getX(), gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();
                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                    case "red":
                        loadHintCube(0, 214, 255, gameSqueresTable.getX() + gameSqueresTable.getPrefWidth() * 0.5f, gameSqueresTable.getY());
                        stageScreen.addActor(hintCube);
                        centerTopTable.toFront();
                        centerBallTable.toFront();

                        hintCube.setVisible(true);
                        hintCube.addAction(
                                forever(
                                        sequence(
                                                delay(0.5f), //duration
                                                visible(false),
                                                delay(0.5f), //duration
                                                visible(true)
                                        )
                                )
                        );
                        break;
                }
                break;
            // mapType 1, and any value outside 2 to 9, shows no cube.
            default:
                break;
        }
    }

    /**
     * Draws a new mapType and lays the four balls along the map in that map's order. In this file
     * it runs only from loadBalls, so one map holds for the whole round.
     */
    public static void setBalls() {
        // MathUtils.random(int, int) includes both ends, so the result is 2 to 9.
        mapType = MathUtils.random(2, 9);
        switch (mapType) {
            case 2:
                // The map table is center aligned, so its left edge is x - width/2. The slots sit
                // at 1/8, 3/8, 5/8 and 7/8 of its width; for example, x 200 and width 320 give 80,
                // 160, 240 and 320.
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                // The last slot is written as width - width/8, which is the same 7/8 position.
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 3:
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 4:
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 5:
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 6:
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 7:
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 8:
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
            case 9:
                yellowBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 8));
                redBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 4) + (mapBackgroundTable.getPrefWidth() / 8));
                greenBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth() / 2) + (mapBackgroundTable.getPrefWidth() / 8));
                blueBallTable.setX(mapBackgroundTable.getX() - (mapBackgroundTable.getPrefWidth() * 0.5f) + (mapBackgroundTable.getPrefWidth()) - (mapBackgroundTable.getPrefWidth() / 8));
                break;
        }
    }

    /**
     * Builds a new center ball of random color at the middle of the square, hidden for
     * BALLSHOWTIME. It records the color for checkBall and adds the ball to the stage.
     */
    public static void showCenterBall() {
        // random(1, 4) includes 4. The cases give 1 blue, 2 green, 3 red and 4 yellow.
        int ballNumber = MathUtils.random(1, 4);
        centerBallTable = new Table();
        centerBallTable.align(Align.center);
        // The square's top left and the quadrant midlines meet at this y and the x below.
        centerBallTable.setY(gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.5f);
        // Half a unit right of the square's center, unlike the center piece.
        centerBallTable.setX(gameSqueresTable.getX() + 0.5f + gameSqueresTable.getPrefWidth() * 0.5f);
        switch (ballNumber) {
            case 1:
                Image blueBall = new Image(AssetLoader.blueBall);
                centerBallTable.add(blueBall).width(gameWidth * 0.1f).height((blueBall.getHeight() * gameWidth * 0.1f) / blueBall.getWidth());
                // Hidden at once and revealed by a delayed action, matching the delay resetTimer
                // puts before the countdown.
                centerBallTable.setVisible(false);
                centerBallTable.addAction(delay(BALLSHOWTIME, visible(true)));
                isCenterBall = true;
                centerBallType = "blue";
                stageScreen.addActor(centerBallTable);
                break;
            case 2:
                Image greenBall = new Image(AssetLoader.greenBall);
                centerBallTable.add(greenBall).width(gameWidth * 0.1f).height((greenBall.getHeight() * gameWidth * 0.1f) / greenBall.getWidth());
                centerBallTable.setVisible(false);
                centerBallTable.addAction(delay(BALLSHOWTIME, visible(true)));
                isCenterBall = true;
                centerBallType = "green";
                stageScreen.addActor(centerBallTable);
                break;
            case 3:
                Image redBall = new Image(AssetLoader.redBall);
                centerBallTable.add(redBall).width(gameWidth * 0.1f).height((redBall.getHeight() * gameWidth * 0.1f) / redBall.getWidth());
                centerBallTable.setVisible(false);
                centerBallTable.addAction(delay(BALLSHOWTIME, visible(true)));
                isCenterBall = true;
                centerBallType = "red";
                stageScreen.addActor(centerBallTable);
                break;
            case 4:
                Image yellowBall = new Image(AssetLoader.yellowBall);
                centerBallTable.add(yellowBall).width(gameWidth * 0.1f).height((yellowBall.getHeight() * gameWidth * 0.1f) / yellowBall.getWidth());
                centerBallTable.setVisible(false);
                centerBallTable.addAction(delay(BALLSHOWTIME, visible(true)));
                isCenterBall = true;
                centerBallType = "yellow";
                stageScreen.addActor(centerBallTable);
                break;
        }
    }

    /**
     * Builds and stacks every actor. The load order follows the position dependencies, and the
     * addActor order sets the drawing order, with later actors on top.
     */
    @Override
    public void show() {
        // Required order: panel before map background and labels, map before square and balls,
        // square before center piece, hint button, timer and hint cube, and center piece before
        // gem icon.
        loadBackground();
        loadScorePanel();
        loadMapBackground();
        loadHighScoreText();
        loadGameSqueres();
        loadCenterTop();
        loadBalls();
        loadHintButton();
        loadScoreText();
        loadGemsText();
        loadTimer();
        // Gives hintCube an instance that is not on the stage, so the hasParent checks in both
        // listeners work before any hint or tap.
        loadHintCube(0, 255, 108, 0, 0);
        loadAvgText();
        loadGemIcon();
        // Background first, so it is drawn below everything else.
        stageScreen.addActor(backgroundColor);
        stageScreen.addActor(panel);
        stageScreen.addActor(highScoreText);
        stageScreen.addActor(avgText);
        stageScreen.addActor(scoreText);
        stageScreen.addActor(mapBackgroundTable);
        stageScreen.addActor(gameSqueresTable);
        stageScreen.addActor(centerTopTable);
        stageScreen.addActor(blueBallTable);
        stageScreen.addActor(greenBallTable);
        stageScreen.addActor(yellowBallTable);
        stageScreen.addActor(redBallTable);
        stageScreen.addActor(hintButtonTable);
        stageScreen.addActor(gemsCounterText);
        stageScreen.addActor(timeIcon);
        // pinkBar goes before blackBar, so the black bar covers it.
        stageScreen.addActor(pinkBar);
        stageScreen.addActor(blackBar);
        // The gem icon is added last of the built actors, so it starts on top.
        stageScreen.addActor(gemsIconAnimation);
        // Asks the listener manager to show or hide the ad according to the stored free-version
        // flag.
        if (PreferencesLoader.getIsFreeVersion())
            Balls.listenerManager.call(ListenerManager.ListenerType.SHOWAD, "");
        else
            Balls.listenerManager.call(ListenerManager.ListenerType.HIDEAD, "remove");
        // Only the constructor that takes an existing renderer sets showTransition, which gives a
        // 0.5 s fade-in from fully transparent.
        if (showTransition)
            stageScreen.addAction(sequence(fadeOut(0), fadeIn(0.5f, Interpolation.linear)));
        // With enough gems for a hint, the button pulses to 103% and back twice after 0.4 s,
        // taking 0.8 s of pulsing in all.
        if (gemsCounter >= 3)
            hintButtonTable.addAction(
                    sequence(
                            delay(0.4f),
                            repeat(2,
                                    sequence(
                                            scaleTo(1.03f, 1.03f, 0.2f, Interpolation.linear),
                                            scaleTo(1f, 1f, 0.2f, Interpolation.linear)
                                    )
                            )
                    )
            );
        // The first-open bonus runs once: nine gems, then the flag is cleared.
        if (firstOpen) {
            addGems(9, 0.05f, 9, 1);
            firstOpen = false;
        }
        // If isCenterBall is still true from an earlier round, no ball is drawn here.
        if (!isCenterBall)
            showCenterBall();
    }

    /**
     * On Android the static round state is reset when the screen hides. On other application types
     * only the stage is freed.
     */
    @Override
    public void hide() {
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            restart();
        }
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Frees the stage built by the latest constructor, which is the static one.
        stageScreen.dispose();

    }


    /**
     * Ends the round. Only in PLAY does it switch to MENU, stop the bar, save a new high score,
     * report the score and remove the ball. It then fades the stage out over 0.3 s before opening
     * MainMenu with the same renderer.
     */
    public static void gameOver() {
        if (GameScene.getCurrentState() == GameStates.PLAY) {
            // Switching the state first makes later calls, from render() or from a tap, do
            // nothing.
            GameScene.setCurrentState(GameStates.MENU);
            System.out.println("Game Over");
            blackBar.clearActions();
            // MainMenu receives the score before the screen change; currentScore itself is not
            // reset here.
            MainMenu.setCurrentScore(currentScore);
            Util.playSound(AssetLoader.dead, 1);
            // Only a strictly higher score replaces the stored best.
            if (currentScore > PreferencesLoader.getHighScore())
                PreferencesLoader.setHighScore(currentScore);
            // Reports the score as a string through the listener manager.
            Balls.listenerManager.call(ListenerManager.ListenerType.REPORT_SCORE, String.valueOf(currentScore));
            centerTopTable.setVisible(true);
            centerBallTable.clear();
            centerBallTable.remove();
            renderer.setColor(1, 1, 1, 1);
            // The screen change runs inside the stage's action sequence, so MainMenu is created
            // only after the 0.3 s fade to alpha 0 has finished.
            stageScreen.addAction(sequence(
                    alpha(0, 0.3f, Interpolation.linear),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(game, GameStates.MENU, PlayScreen.renderer, true, true));
                        }
                    })
            ));
        }
    }

    /**
     * Setter for the one-time nine-gem bonus that show() grants.
     */
    public static void setFirstOpen(boolean b) {
        firstOpen = b;
    }

    /**
     * Resets the static round state for the next PlayScreen: speed to GS_0, score to 0, no center
     * ball, and the first tap starting the countdown again. Gems and mapType are left as they are.
     */
    public static void restart() {
        isCenterBall = false;
        isFirstTime = true;
        gameSpeed = GS_0;
        currentScore = 0;
        showGemsAnimation = false;
        centerTopTable.setVisible(true);
        centerBallType = "";
    }


    /**
     * Stores a value that loadAvgText overwrites the next time it runs.
     */
    public static void setAvgScore(int avgScore) {
        PlayScreen.avgScore = avgScore;
    }

    /**
     * Stores the banner height that the next loadMapBackground uses.
     */
    public static void setBannerHight(double bannerHight) {
        PlayScreen.bannerHight = bannerHight;
    }

    public static boolean isHowToShow = false;
    public static float howtoRuntime = 0;

    /**
     * Gives other classes the current stage, which is the one built by the latest constructor.
     */
    public static Stage getStageScreen() {
        return stageScreen;
    }

}
