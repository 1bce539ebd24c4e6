/*
 * Builds the gem store screen on a libGDX scene2d Stage. The constructor copies the viewport
 * geometry from ScreenCreator into static fields, picks a device-ratio bucket and pack button
 * size, reads the stored gem count and sends input to a new Stage. show() then runs the static
 * loaders in a fixed order, because later widgets place themselves from earlier ones: panel, then
 * backButton, then restoreButton, then the pack tables. Each button forwards a request through
 * Balls.listenerManager, and addGems animates the gem counter while saving each step.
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

public class Store extends ScreenCreator implements Screen {

    private OrthographicCamera camera;
    private SpriteBatch batcher;
    protected Viewport viewport;
    /**
     * Static copies of the constructor's geometry, so the static loaders below can read them; a
     * Store must be constructed before any loader runs.
     */
    private static float gameHeight;
    static float gameWidth;
    private static int midPointX;
    static int midPointY;
    private static float screenWidth;
    private static float screenHeight;
    private static Stage stageScreen;
    public static Table panel;
    public static Table backButton;
    public static Table restoreButton;
    public static Table adsButton;
    public static Table smallPack;
    public static Table mediumPack;
    public static Table bigPack;
    public static Table megaPack;
    /**
     * Set through setCurrentScore and only read when loadScoreText builds its label, so later
     * changes don't update a label already built.
     */
    public static int currentScore;
    private static TextMaker scoreText;
    private static TextMaker highScoreText;
    private static TextMaker gemsCounterText;
    private static TextMaker avgText;
    public static int avgScore;
    /**
     * Loaded from preferences in the constructor, raised by addGems and written back to
     * preferences after every step.
     */
    public static long gemsCounter;
    public static ShapsGenrator backgroundColor;
    public static int adsCounter=0;

    /**
     * Assigned in the constructor and read by the back button listener to build the next MainMenu.
     */
    private static Balls game;

    private static GameRenderer renderer;

    private static TextMaker pageTitle;
    static Util.DeviceRatio ratio;
    static float buttonSize;
    /**
     * Set to true by addGems and read or reset through getDidBought and setDidBought.
     */
    static boolean didBought;

    public static double bannerHight = 0;

    public Store(Balls game,
                          GameStates gamestate,
                          GameRenderer randerer) {

        super(416);
        System.out.println("Calling PlayScreen");
        this.game = game;
        this.camera = getCamera();
        this.batcher = getBatcher();
        this.viewport = getViewport();
        midPointY = getMidPointY();
        midPointX = getMidPointX();
        gameHeight = getGameHeight();
        gameWidth = getGameWidth();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        // The FitViewport is sized in game units and shares the screen's camera and batch, so
        // every position below is in game units, not pixels.
        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);
        // The incoming state is pushed into both GameScene and GameRenderer before the renderer
        // reference is stored.
        GameScene.setCurrentState(gamestate);
        renderer = randerer;
        GameRenderer.setCurrentState(gamestate);

        // Util.deviceRatio may be called twice. Any result other than 2:3 or 3:4 is treated as
        // 16:9. For gameWidth 200, buttonSize becomes 120 for 2:3, 100 for 3:4 and 150 otherwise.
        if(Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3){
            ratio = Util.DeviceRatio.RATIO_2_3;
            buttonSize = gameWidth * 0.6f;
        }else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4){
            ratio = Util.DeviceRatio.RATIO_3_4;
            buttonSize = gameWidth * 0.5f;
        }else{
            ratio = Util.DeviceRatio.RATIO_16_9;
            buttonSize = gameWidth * 0.75f;
        }


        gemsCounter = PreferencesLoader.getGemsCount();


        // Without this the stage's ClickListeners receive no touches; resize registers it again.
        Gdx.input.setInputProcessor(stageScreen);
    }

    @Override
    public void render(float delta) {
        // Drawing is forwarded only to the shared GameRenderer; this method does not act on or
        // draw the stage itself.
        renderer.render(delta);
    }

    /**
     * Needs panel to be loaded first, because the button sits 10 units above the panel's preferred
     * height. The width is a fraction of gameWidth per ratio and the height keeps the image's
     * aspect ratio. For example, at gameWidth 200 under 16:9 the width is 24, so a 64x48 image
     * gets height 18.
     */
    public static void loadBackButton(){

        backButton = new Table();

        final Image backImage = new Image(AssetLoader.back);
        backButton.align(Align.bottomLeft);
        if(ratio == Util.DeviceRatio.RATIO_2_3){
            backButton.setX(10);
            backButton.setY(panel.getPrefHeight() + 10);
            backButton.add(backImage).width(gameWidth * 0.11f).height((backImage.getHeight() * gameWidth * 0.11f)/backImage.getWidth());
        }else if (ratio == Util.DeviceRatio.RATIO_3_4){
            backButton.setX(10);
            backButton.setY(panel.getPrefHeight() + 10);
            backButton.add(backImage).width(gameWidth * 0.1f).height((backImage.getHeight() * gameWidth * 0.1f)/backImage.getWidth());
        }else{
            backButton.setX(10);
            backButton.setY(panel.getPrefHeight() + 10);
            backButton.add(backImage).width(gameWidth * 0.12f).height((backImage.getHeight() * gameWidth * 0.12f)/backImage.getWidth());
        }

        backButton.setTouchable(Touchable.enabled);

        // Setting a new MainMenu makes the Game call hide() here, which disposes this stage.
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Back button clicked");
                Util.playSound(AssetLoader.button, 1);
                ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(game, GameStates.MENU, renderer,false, false));

            }
        });

    }

    /**
     * Places the button so its right edge is 10 units from the right side. At gameWidth 200 under
     * 2:3 that gives 200 - 22 - 10 = 168. The Y comes from backButton, so backButton must be
     * loaded first.
     */
    public static void loadRestoreButton(){

        restoreButton = new Table();

        final Image restoreImage = new Image(AssetLoader.restore);
        restoreButton.align(Align.bottomLeft);

        if(ratio == Util.DeviceRatio.RATIO_2_3){
            restoreButton.setX(gameWidth - (gameWidth * 0.11f) - 10);
            restoreButton.setY(backButton.getY());
            restoreButton.add(restoreImage).width(gameWidth * 0.11f).height((restoreImage.getHeight() * gameWidth * 0.11f)/restoreImage.getWidth());
        }else if (ratio == Util.DeviceRatio.RATIO_3_4){
            restoreButton.setX(gameWidth - (gameWidth * 0.1f) - 10);
            restoreButton.setY(backButton.getY());
            restoreButton.add(restoreImage).width(gameWidth * 0.1f).height((restoreImage.getHeight() * gameWidth * 0.1f)/restoreImage.getWidth());
        }else{
            restoreButton.setX(gameWidth - (gameWidth * 0.12f) - 10);
            restoreButton.setY(backButton.getY());
            restoreButton.add(restoreImage).width(gameWidth * 0.12f).height((restoreImage.getHeight() * gameWidth * 0.12f)/restoreImage.getWidth());
        }

        restoreButton.setTouchable(Touchable.enabled);

        restoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Restore button clicked");
                Util.playSound(AssetLoader.button, 1);
                // Asks the platform listener to restore purchases, with an empty payload.
                Balls.listenerManager.call(ListenerManager.ListenerType.RESTOREIAP, "");

            }
        });

    }

    /**
     * Needs restoreButton loaded, and sits 10 units to its left. With restore at X 168 and 22
     * units wide, this button starts at 136, on the same row as the back button.
     */
    public static void loadRemoveAdsButton(){

        adsButton = new Table();

        final Image adsImage = new Image(AssetLoader.ads);
        adsButton.align(Align.bottomLeft);

        if(ratio == Util.DeviceRatio.RATIO_2_3){
            adsButton.setX(restoreButton.getX() - restoreButton.getPrefWidth() - 10);
            adsButton.setY(backButton.getY());
            adsButton.add(adsImage).width(gameWidth * 0.11f).height((adsImage.getHeight() * gameWidth * 0.11f)/adsImage.getWidth());
        }else if (ratio == Util.DeviceRatio.RATIO_3_4){
            adsButton.setX(restoreButton.getX() - restoreButton.getPrefWidth() - 10);
            adsButton.setY(backButton.getY());
            adsButton.add(adsImage).width(gameWidth * 0.1f).height((adsImage.getHeight() * gameWidth * 0.1f)/adsImage.getWidth());
        }else{
            adsButton.setX(restoreButton.getX() - restoreButton.getPrefWidth() - 10);
            adsButton.setY(backButton.getY());
            adsButton.add(adsImage).width(gameWidth * 0.12f).height((adsImage.getHeight() * gameWidth * 0.12f)/adsImage.getWidth());
        }

        adsButton.setTouchable(Touchable.enabled);

        adsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Ads button clicked");
                Util.playSound(AssetLoader.button, 1);
                // The product id string is the only data passed with BUY_ITEM; the listener
                // decides what to do with it.
                Balls.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.norsaria.squares.removeads");

            }
        });



    }

    /**
     * Uses the full game width as the wrap width, centered from x 0, so the text is centered
     * across the screen. It sits 70 units above the back button's Y, or 90 under 16:9.
     */
    public static void loadTitleText(){

        pageTitle = new TextMaker("font/text.fnt", AssetLoader.texture, "GET GEMS");
        pageTitle.setHalignment(Align.center);
        pageTitle.setWarp(gameWidth * 1f);
        pageTitle.setxPos(0);
        pageTitle.setTextColor(49,49,49,1);

        if(ratio == Util.DeviceRatio.RATIO_2_3){
            pageTitle.setTextScale(0.3f, 0.3f);
            pageTitle.setyPos(backButton.getY() + 70);
        }else if (ratio == Util.DeviceRatio.RATIO_3_4){
            pageTitle.setTextScale(0.25f, 0.25f);
            pageTitle.setyPos(backButton.getY() + 70);
        }else{
            pageTitle.setTextScale(0.3f, 0.3f);
            pageTitle.setyPos(backButton.getY() + 90);
        }

    }

    /**
     * This is the bottom pack in the column, offset below midPointY by 70, 40 or 90 depending on
     * ratio. The medium, big and mega packs stack upward from its Y and preferred height, so it
     * must be loaded before them.
     */
    public static void loadSmallButton(){

        smallPack = new Table();

        final Image smallImage = new Image(AssetLoader.small);
        smallPack.setX(midPointX);
        if(ratio == Util.DeviceRatio.RATIO_2_3){
            smallPack.setY(midPointY-70);
        }else if (ratio == Util.DeviceRatio.RATIO_3_4){
            smallPack.setY(midPointY-40);
        }else{
            smallPack.setY(midPointY-90);
        }

        // The width is the ratio-based buttonSize and the height keeps the image's aspect ratio,
        // so all four packs share one width.
        smallPack.add(smallImage).width(buttonSize).height((smallImage.getHeight() * buttonSize)/smallImage.getWidth());

        smallPack.setTouchable(Touchable.enabled);

        smallPack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("small pack button clicked");
                Util.playSound(AssetLoader.button, 1);
                Balls.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.norsaria.squares.small");

            }
        });

    }

    /**
     * The work is queued as an action on gemsCounterText, so loadGemsText must have run first.
     * Because the two branches are inside parallel, the sound, the loading removal and didBought =
     * true happen at once, while the counting runs on. With intrval 10, timeToRepeat 5 and time
     * 0.1, the counter rises by 50 over about 0.5 seconds.
     */
    public static void addGems(int gems, float time, int timeToRepeat, int intrval){
        gemsCounterText.addAction(
                sequence(
                        parallel(
                                repeat(timeToRepeat, delay(time, run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Every step is saved straight away, so the stored count
                                        // matches the increments applied so far even if the screen
                                        // leaves before the animation ends.
                                        gemsCounter += intrval;
                                        PreferencesLoader.setGemsCount(gemsCounter);
                                        gemsCounterText.setTextString(String.valueOf(gemsCounter));
                                    }
                                }))),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        Util.playSound(AssetLoader.powerUp, 1);
                                        // The loading overlay is removed here on every platform
                                        // except Android.
                                        if(!Gdx.app.getType().equals(Application.ApplicationType.Android)){
                                            Store.removeLoadingScreen();
                                        }
                                        didBought = true;
                                    }
                                })
                        )
                )
        );
    }

    /**
     * Sits 15 units above smallPack's top, using smallPack's Y plus its preferred height.
     */
    public static void loadMediumButton(){

        mediumPack = new Table();

        final Image mediumImage = new Image(AssetLoader.medium);
        mediumPack.setX(midPointX);
        mediumPack.setY(smallPack.getY() + smallPack.getPrefHeight() + 15);
        mediumPack.add(mediumImage).width(buttonSize).height((mediumImage.getHeight() * buttonSize)/mediumImage.getWidth());

        mediumPack.setTouchable(Touchable.enabled);

        mediumPack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("medium pack button clicked");
                Util.playSound(AssetLoader.button, 1);
                Balls.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.norsaria.squares.medium");

            }
        });

    }

    /**
     * Lets code outside this class reset the flag that addGems sets.
     */
    public static void setDidBought(boolean b){
        didBought = b;
    }

    public static boolean getDidBought(){
        return didBought;
    }

    public static void loadBigButton(){

        bigPack = new Table();

        final Image bigImage = new Image(AssetLoader.big);
        bigPack.setX(midPointX);
        // Stacked 15 units above mediumPack, so mediumPack must be loaded first.
        bigPack.setY(mediumPack.getY() + mediumPack.getPrefHeight() + 15);
        bigPack.add(bigImage).width(buttonSize).height((bigImage.getHeight() * buttonSize)/bigImage.getWidth());

        bigPack.setTouchable(Touchable.enabled);

        bigPack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("big pack button clicked");
                Util.playSound(AssetLoader.button, 1);
                Balls.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.norsaria.squares.big");

            }
        });

    }

    public static void loadMegaButton(){

        megaPack = new Table();

        final Image megaImage = new Image(AssetLoader.mega);
        megaPack.setX(midPointX);
        // Uses a 70-unit gap above bigPack instead of the 15 used between the other packs.
        megaPack.setY(bigPack.getY() + bigPack.getPrefHeight() + 70);
        megaPack.add(megaImage).width(buttonSize).height((megaImage.getHeight() * buttonSize)/megaImage.getWidth());

        megaPack.setTouchable(Touchable.enabled);

        megaPack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("mega pack button clicked");
                Util.playSound(AssetLoader.button, 1);
                Balls.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.norsaria.squares.mega");

            }
        });

    }

    public static void loadBackground(){
        // Covers the whole game area from the origin. show() adds it to the stage first, so every
        // other actor is drawn over it.
        backgroundColor = new ShapsGenrator(250f, 246f, 238f, 1, 0, 0, gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);
    }

    @Override
    public void resize(int width, int height) {
        // Registers the stage for input again, then updates the viewport with camera centering on.
        Gdx.input.setInputProcessor(stageScreen);
        stageScreen.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // This order is required. The panel, back, restore and small/medium/big loaders each read
        // a widget built by an earlier call, and the four text loaders read panel.
        loadBackground();
        loadScorePanel();
        loadBackButton();
        loadScoreText();
        loadHighScoreText();
        loadGemsText();
        loadAvgText();
        loadRestoreButton();
        loadRemoveAdsButton();
        loadTitleText();
        loadSmallButton();
        loadMediumButton();
        loadBigButton();
        loadMegaButton();

        // Actors are drawn in the order they are added, so the background ends up underneath and
        // the title, added last, on top.
        stageScreen.addActor(backgroundColor);
        stageScreen.addActor(backButton);
        stageScreen.addActor(panel);
        stageScreen.addActor(scoreText);
        stageScreen.addActor(highScoreText);
        stageScreen.addActor(avgText);
        stageScreen.addActor(gemsCounterText);
        stageScreen.addActor(restoreButton);
        stageScreen.addActor(adsButton);
        stageScreen.addActor(smallPack);
        stageScreen.addActor(mediumPack);
        stageScreen.addActor(bigPack);
        stageScreen.addActor(megaPack);
        stageScreen.addActor(pageTitle);

        // Only the free version asks the listener to show an ad when the store opens.
        if(PreferencesLoader.getIsFreeVersion()){
            Balls.listenerManager.call(ListenerManager.ListenerType.SHOWAD, "");
        }

    }

    /**
     * Hiding disposes the stage, so a hidden Store can't be shown again. Going back to the store
     * means constructing a new one, which also creates a new stage.
     */
    @Override
    public void hide() {
        /**
         * Called when this screen is no longer the current screen for a {@link Game}.
         */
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
        // The batch was passed into the Stage constructor, so the Stage does not own it, and
        // disposing the stage leaves the shared batcher usable.
        stageScreen.dispose();
    }

    /**
     * The zero-games check avoids dividing by zero. Otherwise the average is total score over
     * games played, cast to int: a total of 250 over 4 games gives 62.
     */
    public static void loadAvgText(){

        if(PreferencesLoader.getNumberOfGames() == 0){
            avgScore = 0;
        }else{
            avgScore = (int) (PreferencesLoader.getTotalScore()/PreferencesLoader.getNumberOfGames());
        }

        avgText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(avgScore));
        avgText.setHalignment(Align.center);
        avgText.setWarp(gameWidth * 1f);
        // The four panel labels share one Y, half the panel's height plus 4, and are offset from
        // center. At gameWidth 270, gems sits at -100, score at about -31.75, high score at about
        // 31.75 and average at 101.
        avgText.setxPos((gameWidth/2.7f) + 1);
        avgText.setyPos((panel.getPrefHeight()/2)+4);
        avgText.setTextScale(0.15f, 0.15f);
        avgText.setTextColor(255,255,255,1);

    }

    public static void loadGemsText(){
        // Shows the gemsCounter value at the moment of the call; afterwards addGems keeps this
        // label in step with the counter.
        gemsCounterText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(gemsCounter));
        gemsCounterText.setHalignment(Align.center);
        gemsCounterText.setWarp(gameWidth * 1f);
        gemsCounterText.setxPos((-gameWidth/2.7f) + 0);
        gemsCounterText.setyPos((panel.getPrefHeight()/2)+4);
        gemsCounterText.setTextScale(0.15f, 0.15f);
        gemsCounterText.setTextColor(255,255,255,1);

    }

    public static void loadHighScoreText(){
        highScoreText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(PreferencesLoader.getHighScore()));
        highScoreText.setHalignment(Align.center);
        highScoreText.setWarp(gameWidth * 1f);
        highScoreText.setxPos((gameWidth/8f) - 2);
        highScoreText.setyPos((panel.getPrefHeight()/2)+4);
        highScoreText.setTextScale(0.15f, 0.15f);
        highScoreText.setTextColor(255,255,255,1);

    }

    /**
     * Spans the full game width with its height scaled to keep the image's aspect ratio. Its
     * preferred height is the baseline the back button and all four labels use, which is why
     * show() loads it first.
     */
    public static void loadScorePanel(){
        panel = new Table();

        final Image panelImage = new Image(AssetLoader.panel);
        float width = gameWidth;
        float height = (panelImage.getHeight() * width)/panelImage.getWidth();

        panel.align(Align.bottomLeft);
        panel.setX(0);
        panel.setY(0);
        panel.add(panelImage).width(width).height(height);

    }

    public static void loadScoreText(){
        scoreText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(currentScore));
        scoreText.setHalignment(Align.center);
        scoreText.setWarp(gameWidth * 1f);
        scoreText.setxPos((-gameWidth/8f) + 2);
        scoreText.setyPos((panel.getPrefHeight()/2)+4);
        scoreText.setTextScale(0.15f, 0.15f);
        scoreText.setTextColor(255,255,255,1);

    }

    /**
     * Gives outside code access to the same stage, which holds the named loading actors that
     * removeLoadingScreen looks up.
     */
    public static Stage getStageScreen(){
        return stageScreen;
    }

    /**
     * Adds a full-screen overlay at 60% alpha and a spinner centered at the midpoint.
     * setTransform(true) is needed for the table's rotation to affect the image it contains. The
     * "overlay" and "loading" names are how removeLoadingScreen finds these actors again.
     */
    public static void showLoadingScreen(){
        final ShapsGenrator overLay = new ShapsGenrator(1, 1, 1, 1, 0 , 0, gameWidth, gameHeight);
        overLay.setName("overlay");
        overLay.addAction(alpha(0.6f));
        overLay.align(Align.bottomLeft);

        final Table loading = new Table();
        loading.setName("loading");
        final Image loadingImage = new Image(AssetLoader.load);
        float width = gameWidth * 0.1f;
        float height = (loadingImage.getHeight() * width)/loadingImage.getWidth();

        loading.align(Align.center);
        loading.setX(midPointX);
        loading.setY(midPointY);
        loading.add(loadingImage).width(width).height(height);
        loading.setTransform(true);

        // The spinner turns 50 degrees every 0.1 seconds, about 500 degrees per second, until its
        // actions are cleared.
        loading.addAction(forever(sequence(
                rotateBy(50, 0.1f, Interpolation.linear)
        )));

        stageScreen.addActor(overLay);
        stageScreen.addActor(loading);

    }

    /**
     * findActor returns the first actor with a matching name. If showLoadingScreen ran twice, one
     * overlay and one spinner stay on the stage after a single call. The forever action is cleared
     * before the spinner is removed.
     */
    public static void removeLoadingScreen(){
        stageScreen.getRoot().findActor("loading").clearActions();
        stageScreen.getRoot().findActor("loading").remove();
        stageScreen.getRoot().findActor("overlay").remove();
    }

    /**
     * Must be called before show() for the new score to appear, since loadScoreText reads
     * currentScore only once.
     */
    public static void setCurrentScore(int scoreVal){
        currentScore = scoreVal;
    }


}
