/*
 * Builds and runs the third tutorial page on one scene2d Stage: the how3 image, then the
 * mainMatrix grid with the centerTop image and a redBall image stacked on it, and a blinking hint
 * square. The constructor fills the static layout fields and picks one of three aspect-ratio
 * layouts. show() then calls the static loaders in a fixed order and adds their actors to the
 * stage. Every loader reads and writes static fields, so a constructor call must come first, and
 * loadCenterTop and loadHintCube need loadGameSqueres to have run. A tap plays a sound, flashes
 * the next button, slides this page left and opens HowTo4 sliding in from the right.
 */
package com.norsaria.balls.onbording;

import com.norsaria.balls.Balls;
import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.screens.ScreenCreator;
import com.norsaria.balls.ui.ShapsGenrator;
import com.norsaria.balls.utils.Util;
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
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public class HowTo3 extends ScreenCreator implements Screen {
    /**
     * Static so the static loaders and the anonymous click listener can reach them; each new
     * HowTo3 overwrites the values left by the one before.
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
     * Set while a tap's transition runs so further taps do nothing; only the last step of that
     * transition clears it.
     */
    static boolean moved = false;

    /**
     * Fixed once in the constructor; every layout loader branches on it.
     */
    static Util.DeviceRatio ratio;
    public HowTo3(Balls game, GameStates state, GameRenderer randerer) {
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

        // Util.deviceRatio is asked up to twice; any answer other than RATIO_2_3 or RATIO_3_4
        // falls back to the RATIO_16_9 layout.
        if(Util.deviceRatio(gameWidth,gameHeight) == Util.DeviceRatio.RATIO_2_3 ){
            ratio = Util.DeviceRatio.RATIO_2_3;
        }else if(Util.deviceRatio(gameWidth,gameHeight) == Util.DeviceRatio.RATIO_3_4){
            ratio = Util.DeviceRatio.RATIO_3_4;
        }else {
            ratio = Util.DeviceRatio.RATIO_16_9;
        }

        // Input is routed to this stage from construction on, before show() has added any actor.
        Gdx.input.setInputProcessor(stageScreen);

    }

    @Override
    public void render(float delta) {
        // Drawing is left to the shared GameRenderer; this method calls neither act nor draw on
        // stageScreen.
        renderer.render(delta);

    }
    public static void loadBalls(){
        screen = new Table();
        Image gameLogo = new Image(AssetLoader.how3);

        screen.align(Align.center);

        if(ratio == Util.DeviceRatio.RATIO_2_3) {
            screen.setX(midPointX);
            // Places the picture below the midpoint; midPointY 300 gives y of about 196.7 here, or
            // 187.5 with the 1.6 divisor of the 3:4 layout.
            screen.setY(midPointY / 1.525f);
            // Width is a share of gameWidth and height keeps the image's aspect ratio: with
            // gameWidth 400 and a 200x100 image, width is 210 and height 100*210/200 = 105.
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
        // Game-sized rectangle at the origin, added first in show() so it lies behind every other
        // actor; the click handler passes the same four colour values to renderer.setColor.
        backgroundColor = new ShapsGenrator(250, 246, 238, 1, 0,0, gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);
    }
    public static void loadButtons(){
        finshButton = new Table();
        Image nextImage = new Image(AssetLoader.nextButton);

        finshButton.align(Align.top);

        finshButton.setX(midPointX);
        // 70 units above the vertical midpoint; with Align.top the image hangs down from this
        // point.
        finshButton.setY(midPointY +70);

        finshButton.add(nextImage).width(gameWidth * 0.40f).height((nextImage.getHeight() * (gameWidth * 0.40f)) / nextImage.getWidth());

        // Starts hidden and untouchable, so it never takes taps; only the click handler makes it
        // briefly visible.
        finshButton.setTouchable(Touchable.disabled);

        finshButton.setVisible(false);


    }
    public static void loadGameSqueres(){

        gameSqueresTable = new Table();
        Image mainMatrix = new Image(AssetLoader.mainMatrix);

        gameSqueresTable.align(Align.center);

        if(ratio == Util.DeviceRatio.RATIO_2_3) {
            gameSqueresTable.setX(midPointX);
            // All three layouts put the grid at midPointY * 1.525, e.g. 457.5 for midPointY 300;
            // only the grid width differs, 45% or 55% of gameWidth.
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


        // Any tap on the stage finishes this step and slides over to the next one
        stageScreen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The guard means a second tap during the 0.5 s slide starts no second transition
                // and builds no second HowTo4.
                if(! moved) {
                    moved = true;
                    renderer.setColor(250, 246, 238, 1);
                    System.out.println("Menu button clicked");
                    // Steps run in order: sound and show the button, wait 0.5 s, hide the button,
                    // slide the whole stage root left by gameWidth while building HowTo4, then
                    // dispose.
                    stageScreen.addAction(sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            Util.playSound(AssetLoader.done, 0.5f);
                            finshButton.setVisible(true);
                        }
                    }), delay(0.5f), Actions.addAction(Actions.visible(false), finshButton), Actions.parallel(moveBy(-gameWidth, 0, 0.5f, Interpolation.linear), run(new Runnable() {
                        @Override
                        public void run() {
                            // This run fires at the start of the slide, not its end, so HowTo4 is
                            // built while this page is still moving; its constructor takes over
                            // the input processor and state, and its own 0.5 s slide-in matches
                            // this one.
                            new HowTo4(game, GameStates.HOWTO4, renderer).show();
                        }
                    })), run(new Runnable() {
                        @Override
                        public void run() {
                            // Runs only once the parallel step ends, after the 0.5 s slide; it
                            // disposes this class's stage and resets moved so a later HowTo3
                            // starts unlocked.
                            stageScreen.dispose();
                            moved = false;
                        }
                    })));

                }

            }
        });
    }
    public static void loadCenterTop(){
        centerTopTable = new Table();
        Image centerTop = new Image(AssetLoader.centerTop);

        // Both widths are shares of gameWidth with aspect-kept heights; e.g. gameWidth 400 gives
        // 52 for centerTop and 30 for the ball.
        float width = ((gameWidth* 0.13f));
        float height = (centerTop.getHeight() * width) / centerTop.getWidth();

        centerTopTable.align(Align.center);


        // Placed at the grid table's own point, so with centre alignment both sit on the grid's
        // centre; show() adds them after the grid so they draw above it.
        centerTopTable.setX(gameSqueresTable.getX());
        centerTopTable.setY(gameSqueresTable.getY() );

        centerTopTable.add(centerTop).width(width).height(height);

        centerBall = new Table();
        Image redBall = new Image(AssetLoader.redBall);

        float width2 = ((gameWidth* 0.075f));
        float height2 = (redBall.getHeight() * width2) / redBall.getWidth();

        centerBall.align(Align.center);


        centerBall.setX(centerTopTable.getX());
        centerBall.setY(centerTopTable.getY());

        centerBall.add(redBall).width(width2).height(height2);
    }
    public static void loadHintCube(){
    // Quarter-area square offset from the grid's point: a grid of preferred size 200x200 at (200,
    // 457.5) gives x 250.1, y 407.5, size 100.1 by 100. Reads gameSqueresTable, so it must follow
    // loadGameSqueres.
    hintCube = new ShapsGenrator(0, 214, 255, 1  ,  gameSqueresTable.getX()+(gameSqueresTable.getPrefWidth()*0.25f)+0.1f, gameSqueresTable.getY()-(gameSqueresTable.getPrefHeight()*0.25f) -0.0f, gameSqueresTable.getPrefWidth()/2 +0.1f, gameSqueresTable.getPrefHeight()/2 +0.0f);
    hintCube.align(Align.center);
    // Excluded from hit-testing so taps on it do not stop at the hint.
    hintCube.setTouchable(Touchable.disabled);

    // Blink the hint square forever
    hintCube.addAction(forever(sequence(delay(0.5f),visible(false),delay(0.5f), visible(true))));
}

    @Override
    public void resize(int width, int height) {

        Gdx.input.setInputProcessor(stageScreen);
        // Re-routes input to this stage and refits the FitViewport to the new window size,
        // recentring the camera.
        stageScreen.getViewport().update(width, height, true);

    }

    @Override
    public void show() {

        // Order matters: loadCenterTop and loadHintCube read the position and preferred size
        // gameSqueresTable gets here.
        loadBackground();
        loadBalls();
        loadGameSqueres();
        loadCenterTop();
        loadHintCube();
        loadButtons();

        // Actors draw in the order added, so the background is at the back and the next button on
        // top.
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
        // Hiding disposes the stage.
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
