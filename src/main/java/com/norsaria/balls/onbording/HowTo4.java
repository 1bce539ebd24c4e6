/*
 * Builds and runs the fourth and last tutorial page, laid out like the third: the how4 image, the
 * mainMatrix grid with the centerTop image and a blueBall image stacked on it, and a blinking hint
 * square, all on one scene2d Stage. The constructor fills the static layout fields and picks one
 * of three aspect-ratio layouts. show() then runs the static loaders in a fixed order and adds
 * their actors. A tap records that the tutorial was seen, flashes the next button, fades the page
 * out and makes a new PlayScreen the game's current screen.
 */
package com.norsaria.balls.onbording;

import com.norsaria.balls.Balls;
import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.PlayScreen;
import com.norsaria.balls.screens.ScreenCreator;
import com.norsaria.balls.ui.ShapsGenrator;
import com.norsaria.balls.utils.Util;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public class HowTo4 extends ScreenCreator implements Screen {
    /**
     * Static so the static loaders and the anonymous click listener can reach them; a new HowTo4
     * overwrites the values of the previous one.
     */
    static Balls game;
    static Stage stageScreen;
    static GameRenderer renderer;

    private OrthographicCamera camera;
    private SpriteBatch batcher;
    protected Viewport viewport;
    static int midPointY;
    private static int midPointX;
    public static int adsCounter = 0;
    public static double bannerHight =0.0;
    private static GlyphLayout layout = new GlyphLayout();
    static float gameWidth;
    private static float gameHeight;
    private static float screenWidth;
    private static float screenHeight;

    public static Table screen;
    public static Table centerTopTable;
    public static Table centerBall;
    public static Table gameSqueresTable;
    public static ShapsGenrator backgroundColor;
    public static ShapsGenrator hintCube;
    public static Table finshButton;
    /**
     * Locks out further taps while the fade runs; only the final step of the transition clears it.
     */
    static boolean moved = false;

    /**
     * Fixed once in the constructor; every layout loader branches on it.
     */
    static Util.DeviceRatio ratio;
    public HowTo4(Balls game, GameStates state, GameRenderer randerer) {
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


        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);

        GameScene.setCurrentState(state);
        renderer = randerer;
        GameRenderer.setCurrentState(state);

        // Up to two Util.deviceRatio calls; any other result uses the RATIO_16_9 layout.
        if(Util.deviceRatio(gameWidth,gameHeight) == Util.DeviceRatio.RATIO_2_3 ){
            ratio = Util.DeviceRatio.RATIO_2_3;
        }else if(Util.deviceRatio(gameWidth,gameHeight) == Util.DeviceRatio.RATIO_3_4){
            ratio = Util.DeviceRatio.RATIO_3_4;
        }else {
            ratio = Util.DeviceRatio.RATIO_16_9;
        }

        // Takes input over as soon as the page is built.
        Gdx.input.setInputProcessor(stageScreen);

    }

    @Override
    public void render(float delta) {
        // Drawing is delegated to the shared GameRenderer; this method calls neither act nor draw
        // on stageScreen.
        renderer.render(delta);

    }
    public static void loadBalls(){
        screen = new Table();
        Image gameLogo = new Image(AssetLoader.how4);

        screen.align(Align.center);

        if(ratio == Util.DeviceRatio.RATIO_2_3) {
            screen.setX(midPointX);
            // Picture sits below the midpoint: midPointY 300 gives about 196.7, or 187.5 in the
            // 3:4 layout.
            screen.setY(midPointY / 1.525f);
            // Width is a share of gameWidth and height keeps the aspect ratio: gameWidth 400 and a
            // 300x150 image give 210 by 105.
            screen.add(gameLogo).width(gameWidth * 0.525f).height((gameLogo.getHeight() * (gameWidth * 0.525f)) / gameLogo.getWidth());
        }else if(ratio == Util.DeviceRatio.RATIO_3_4) {
            screen.setX(midPointX);
            screen.setY(midPointY / 1.6f);
            screen.add(gameLogo).width(gameWidth * 0.45f).height((gameLogo.getHeight() * (gameWidth * 0.45f)) / gameLogo.getWidth());
        }else {
            screen.setX(midPointX);
            screen.setY(midPointY / 1.525f);
            screen.add(gameLogo).width(gameWidth * 0.6f).height((gameLogo.getHeight() * (gameWidth * 0.6f)) / gameLogo.getWidth());
        }

    }

    public static void loadBackground() {
        // Fills the whole game area and is added first so every other actor draws over it.
        backgroundColor = new ShapsGenrator(250, 246, 238, 1, 0,0, gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);
    }
    public static void loadButtons(){
        finshButton = new Table();
        Image nextImage = new Image(AssetLoader.nextButton);

        finshButton.align(Align.top);

        finshButton.setX(midPointX);
        // 70 above the vertical midpoint; Align.top hangs the image down from here.
        finshButton.setY(midPointY + 70);

        finshButton.add(nextImage).width(gameWidth * 0.4f).height((nextImage.getHeight() * (gameWidth * 0.4f)) / nextImage.getWidth());

        // Starts hidden and untouchable; the click handler only flashes it.
        finshButton.setTouchable(Touchable.disabled);

        finshButton.setVisible(false);


    }
    public static void loadGameSqueres(){

        gameSqueresTable = new Table();
        Image mainMatrix = new Image(AssetLoader.mainMatrix);

        gameSqueresTable.align(Align.center);

        if(ratio == Util.DeviceRatio.RATIO_2_3) {
            gameSqueresTable.setX(midPointX);
            // Every layout places the grid at midPointY * 1.525 (457.5 for midPointY 300); only
            // its width changes between 45% and 55% of gameWidth.
            gameSqueresTable.setY(midPointY *1.525f);
            gameSqueresTable.add(mainMatrix).width(gameWidth * 0.45f).height((mainMatrix.getHeight() * (gameWidth * 0.45f)) / mainMatrix.getWidth());

        }else if(ratio == Util.DeviceRatio.RATIO_3_4) {
            gameSqueresTable.setX(midPointX);
            gameSqueresTable.setY(midPointY *1.525f);
            gameSqueresTable.add(mainMatrix).width(gameWidth * 0.45f).height((mainMatrix.getHeight() * (gameWidth * 0.45f)) / mainMatrix.getWidth());
        }else {
            gameSqueresTable.setX(midPointX);
            gameSqueresTable.setY(midPointY *1.525f);
            gameSqueresTable.add(mainMatrix).width(gameWidth * 0.55f).height((mainMatrix.getHeight() * (gameWidth * 0.55f)) / mainMatrix.getWidth());
        }

        gameSqueresTable.setTouchable(Touchable.enabled);


        // Any tap on the stage marks the tutorial as seen and starts the game
        stageScreen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Without this guard a second tap during the fade would store the preference again
                // and queue a second PlayScreen.
                if(! moved) {
                    moved = true;
                    renderer.setColor(1f, 1f, 1f, 1);
                    System.out.println("Menu button clicked");
                    // Sequence: store the seen flag, play the sound and show the button, wait 1 s,
                    // hide the button, fade the stage root out over 0.5 s, then switch screens.
                    stageScreen.addAction(sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            // Stored first, before any delay, so the flag is set even if the
                            // screen switch never runs.
                            PreferencesLoader.setHowto(true);
                            Util.playSound(AssetLoader.done, 0.5f);
                            finshButton.setVisible(true);
                        }
                    }), delay(1f), Actions.addAction(Actions.visible(false), finshButton), fadeOut(0.5f), run(new Runnable() {
                        @Override
                        public void run() {
                            // moved is reset before the switch, so the next HowTo4 is not locked;
                            // the new PlayScreen gets the same game and renderer.
                            moved = false;
                            ((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(game, GameStates.PLAY, renderer));
                        }
                    })));

                }

            }
        });
    }
    public static void loadCenterTop(){
        centerTopTable = new Table();
        Image centerTop = new Image(AssetLoader.centerTop);

        // Shares of gameWidth with aspect-kept heights; gameWidth 400 gives 52 for centerTop and
        // 30 for the ball.
        float width = ((gameWidth* 0.13f));
        float height = (centerTop.getHeight() * width) / centerTop.getWidth();

        centerTopTable.align(Align.center);


        // Both tables use the grid table's point, so centre alignment stacks them on the grid's
        // centre; later addActor calls draw them above it.
        centerTopTable.setX(gameSqueresTable.getX());
        centerTopTable.setY(gameSqueresTable.getY() );

        centerTopTable.add(centerTop).width(width).height(height);

        centerBall = new Table();
        Image blueBall = new Image(AssetLoader.blueBall);

        float width2 = ((gameWidth* 0.075f));
        float height2 = (blueBall.getHeight() * width2) / blueBall.getWidth();

        centerBall.align(Align.center);


        centerBall.setX(centerTopTable.getX());
        centerBall.setY(centerTopTable.getY());

        centerBall.add(blueBall).width(width2).height(height2);
    }
    public static void loadHintCube(){
        // Unlike the third page, the y offset is added, moving the square up: a 200x200 grid at
        // (200, 457.5) gives x 250.1, y 507.5, size 100.1 by 100.
        hintCube = new ShapsGenrator(0, 255, 108, 1  ,  gameSqueresTable.getX()+(gameSqueresTable.getPrefWidth()*0.25f)+0.1f, gameSqueresTable.getY()+(gameSqueresTable.getPrefHeight()*0.25f) -0.0f, gameSqueresTable.getPrefWidth()/2 +0.1f, gameSqueresTable.getPrefHeight()/2 +0.0f);
        hintCube.align(Align.center);
        // Left out of hit-testing so it never catches a tap.
        hintCube.setTouchable(Touchable.disabled);

        // Blink the hint square forever
        hintCube.addAction(forever(sequence(delay(0.5f),visible(false),delay(0.5f), visible(true))));
    }

    @Override
    public void resize(int width, int height) {

        Gdx.input.setInputProcessor(stageScreen);
        // Input is routed back to this stage and the FitViewport is refitted to the new size with
        // the camera recentred.
        stageScreen.getViewport().update(width, height, true);

    }

    @Override
    public void show() {

        // loadCenterTop and loadHintCube read gameSqueresTable, so they must run after
        // loadGameSqueres.
        loadBackground();
        loadBalls();
        loadGameSqueres();
        loadCenterTop();
        loadHintCube();
        loadButtons();

        // Draw order follows add order: background at the back, next button in front.
        stageScreen.addActor(backgroundColor);
        stageScreen.addActor(screen);
        stageScreen.addActor(gameSqueresTable);
        stageScreen.addActor(hintCube);
        stageScreen.addActor(centerTopTable);
        stageScreen.addActor(centerBall);
        stageScreen.addActor(finshButton);

        // Slide in from the right
        stageScreen.addAction(sequence(moveTo(gameWidth, 0),moveTo(0, 0, 0.5f, Interpolation.linear)));

    }

    @Override
    public void hide() {
        // Hiding disposes this page's stage.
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

        stageScreen.dispose();

    }



    /**
     * Gives other classes the current static stage.
     */
    public static Stage getStageScreen(){
        return stageScreen;
    }

}
