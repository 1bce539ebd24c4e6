/*
 * Builds the first how-to-play page as a scene2d Stage of actors sized from the game width and
 * placed by the detected screen ratio, then moves on to the second page on the first click. The
 * constructor takes the sizes from ScreenCreator, creates the stage, sets the shared game state
 * and sends input to the stage. show() must run after the constructor because every load method
 * reads the static sizes, ratio and stage it fills in. It also needs gameSqueresTable built before
 * loadCenterTop and loadHintCube, which read its position and preferred size. All fields the load
 * methods and the click listener use are static, so creating a new instance overwrites them.
 */
package com.norsaria.balls.onbording;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * This is the first view of onbording screen
 */
public class HowTo1 extends ScreenCreator implements Screen {

    // initialize the needed object
    static Balls game;
    protected Viewport viewport;
    /**
     * Guards the click handler so a second click during the roughly one-second exit animation
     * starts nothing; it is cleared only by the last step of that animation.
     */
    static boolean moved = false;
    /**
     * Static so the static load methods and the anonymous listener can reach the actors; each
     * show() replaces them with new instances.
     */
    public static Table screen, finshButton, gameSqueresTable, centerTopTable, centerBall;
    public static ShapsGenrator hintCube, backgroundColor;
    public static int adsCounter = 0;
    public static double bannerHight = 0;
    static Stage stageScreen;
    private OrthographicCamera camera;
    private SpriteBatch batcher;
    static GameRenderer renderer;
    private static int midPointY, midPointX;
    private static GlyphLayout layout = new GlyphLayout();
    public static float playButtonYPos;
    public static float logoYPos;
    static float gameWidth;
    private static float gameHeight, screenHeight, screenWidth;
    static Util.DeviceRatio ratio;
    /**
     * Copied from the constructor's trans argument and read only in show() to choose the fade-in.
     */
    private static boolean transition;

    /**
     * Sets up only the stage, sizes, state and ratio; no actors exist until show() is called.
     */
    public HowTo1(Balls gam, GameStates state, GameRenderer render, boolean trans) {
        super(416);
        System.out.println("Calling PlayScreen");
        // Associating the initial value for the required variable
        game = gam;
        camera = getCamera();
        batcher = getBatcher();
        viewport = getViewport();
        midPointY = getMidPointY();
        midPointX = getMidPointX();
        gameHeight = getGameHeight();
        gameWidth = getGameWidth();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        transition = trans;
        // A FitViewport of gameWidth by gameHeight keeps the layout in game units on any window
        // size, and it shares the camera and batch from ScreenCreator.
        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);
        GameScene.setCurrentState(state);
        renderer = render;
        // The same state goes to both GameScene and GameRenderer so the two agree on which page is
        // active.
        GameRenderer.setCurrentState(state);

        // determine which of the 2:3, 3:4 or 16:9 screen ratios the game is
        // running on.
        if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {
            ratio = Util.DeviceRatio.RATIO_2_3;
        } else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {
            ratio = Util.DeviceRatio.RATIO_3_4;
        } else {
            // Any ratio that Util.deviceRatio reports as neither 2:3 nor 3:4 is laid out with the
            // 16:9 numbers.
            ratio = Util.DeviceRatio.RATIO_16_9;
        }

        // set input to stag screen
        Gdx.input.setInputProcessor(stageScreen);
    }

    /**
     * Only delegates to the shared GameRenderer; nothing in this class draws or acts the stage.
     */
    @Override
    public void render(float delta) {
        // Draw the rendered objects
        renderer.render(delta);
    }

    // this method makes the finish button, which stays hidden and untouchable
    // until the screen is clicked
    public static void loadButtons() {
        finshButton = new Table();
        Image nextImage = new Image(AssetLoader.nextButton);
        finshButton.align(Align.top);
        finshButton.setX(midPointX);
        finshButton.setY(midPointY + 70);
        // Height is scaled by the same factor as width to keep the image's aspect ratio; with
        // gameWidth 400 and a 200 by 100 image, width is 160 and height 100 * 160 / 200 = 80.
        finshButton.add(nextImage).width(gameWidth * 0.40f)
                .height(nextImage.getHeight() * gameWidth * 0.40f / nextImage.getWidth());
        finshButton.setTouchable(Touchable.disabled);
        finshButton.setVisible(false);
    }

    // this method loads the first how to play screen logo
    public static void loadBalls() {

        screen = new Table();
        Image gameLogo = new Image(AssetLoader.how1);
        screen.align(Align.center);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            screen.setX(midPointX);
            // Dividing midPointY gives a lower y than the matrix, which is multiplied by 1.525;
            // with midPointY 300 the logo is at about 196.7 here, at 187.5 on 3:4, and the matrix
            // is at 457.5.
            screen.setY((midPointY) / 1.525f);
            screen.add(gameLogo).width(gameWidth * 0.525f).height(gameLogo.getHeight() * gameWidth * 0.525f / gameLogo.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            screen.setX(midPointX);
            screen.setY((midPointY) / 1.6f);
            screen.add(gameLogo).width(gameWidth * 0.45f).height(gameLogo.getHeight() * gameWidth * 0.45f / gameLogo.getWidth());
        } else {
            screen.setX(midPointX);
            screen.setY((midPointY) / 1.525f);
            screen.add(gameLogo).width(gameWidth * 0.60f).height(gameLogo.getHeight() * gameWidth * 0.60f / gameLogo.getWidth());
        }
    }

    // this method loads the play table that holds the play matrix on the center
    public static void loadGameSqueres() {

        // a listener on the stage goes on to the next how to play screen
        gameSqueresTable = new Table();
        Image matrixImage = new Image(AssetLoader.mainMatrix);
        gameSqueresTable.align(Align.center);
        if (ratio == Util.DeviceRatio.RATIO_2_3) {
            gameSqueresTable.setX(midPointX);
            gameSqueresTable.setY(midPointY * 1.525f);

            gameSqueresTable.add(matrixImage).width(gameWidth * 0.45f).height(matrixImage.getHeight() * gameWidth * 0.45f / matrixImage.getWidth());
        } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
            gameSqueresTable.setX(midPointX);
            gameSqueresTable.setY(midPointY * 1.525f);
            gameSqueresTable.add(matrixImage).width(gameWidth * 0.45f).height(matrixImage.getHeight() * gameWidth * 0.45f / matrixImage.getWidth());
        } else {
            gameSqueresTable.setX(midPointX);
            gameSqueresTable.setY(midPointY * 1.525f);
            gameSqueresTable.add(matrixImage).width(gameWidth * 0.55f).height(matrixImage.getHeight() * gameWidth * 0.55f / matrixImage.getWidth());
        }
        gameSqueresTable.setTouchable(Touchable.enabled);
        // Stage.addListener puts the listener on the root group, so a click on any touchable actor
        // bubbles up to it, not only a click on the matrix.
        stageScreen.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!moved) {
                    moved = true;
                    renderer.setColor(250, 246, 238, 1);
                    System.out.println("Menu button clicked");
                    // Plays the sound and shows the button, waits 0.5 s, queues a hide on the
                    // button, then slides the whole root left by one game width over 0.5 s. At the
                    // start of that slide it builds and shows HowTo2, and after the slide it
                    // disposes this stage and clears moved.
                    stageScreen.addAction(sequence(run(new Runnable() {
                        public void run() {
                            Util.playSound(AssetLoader.done, 0.5f);
                            finshButton.setVisible(true);
                        }
                    }), delay(0.5f), addAction(visible(false), finshButton), parallel(
                            moveBy(-gameWidth, 0, 0.5f, Interpolation.linear), run(new Runnable() {
                                public void run() {
                                    // The HowTo2 constructor takes over Gdx input, so later clicks
                                    // go to the new page's stage while this one finishes sliding
                                    // out.
                                    new HowTo2(game, GameStates.HOWTO2, renderer).show();
                                }
                            })), run(new Runnable() {
                        public void run() {

                            stageScreen.dispose();
                            moved = false;
                        }
                    })));
                }

            }
        });
    }

    // this method loads the center top piece on the game matrix and the ball
    // on it
    public static void loadCenterTop() {
        // Must run after loadGameSqueres, because both tables are centred on gameSqueresTable's
        // position.
        centerTopTable = new Table();
        Image centerTopImage = new Image(AssetLoader.centerTop);
        float width = gameWidth * 0.13f;
        float height = (centerTopImage.getHeight() * width) / centerTopImage.getWidth();
        centerTopTable.align(Align.center);
        centerTopTable.setX(gameSqueresTable.getX());
        centerTopTable.setY(gameSqueresTable.getY());
        centerTopTable.add(centerTopImage).width(width).height(height);

        centerBall = new Table();
        Image ballImage = new Image(AssetLoader.greenBall);
        float width1 = gameWidth * 0.075f;
        float height1 = (ballImage.getHeight() * width1) / ballImage.getWidth();
        centerBall.align(Align.center);
        centerBall.setX(centerTopTable.getX());
        centerBall.setY(centerTopTable.getY());
        centerBall.add(ballImage).width(width1).height(height1);

    }

    // this method loads the blinking hint cube as instruction to the user
    public static void loadHintCube() {

        // Covers one quarter of the matrix: with preferred size 180 by 180 at (200, 450) the cube
        // is at x 200 - 45 + 0.10 = 155.1, y 450 + 45 = 495, sized 90.1 by 90.
        hintCube = new ShapsGenrator(214, 140, 4, 1, gameSqueresTable.getX() - gameSqueresTable.getPrefWidth() * 0.25f + 0.10f,
                gameSqueresTable.getY() + gameSqueresTable.getPrefHeight() * 0.25f - 0, gameSqueresTable.getPrefWidth() / 2 + 0.10f,
                gameSqueresTable.getPrefHeight() / 2 + 0);
        hintCube.align(Align.center);
        hintCube.setTouchable(Touchable.disabled);
        // Blinks forever on a one-second cycle, visible for 0.5 s and then hidden for 0.5 s; touch
        // is disabled so clicks pass to the actors below.
        hintCube.addAction(forever(sequence(delay(0.5f), visible(false), delay(0.5f), visible(true))));
    }

    // this method loads the background color of the screen
    public static void loadBackground() {

        // Its four colour values match those passed to renderer.setColor when the page is clicked.
        backgroundColor = new ShapsGenrator(250, 246, 238, 1, 0, 0, gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);

    }

    @Override
    public void resize(int width, int height) {
        // hand the input to the stage again
        Gdx.input.setInputProcessor(stageScreen);
        // Passing true re-centres the camera on the game area after the FitViewport letterboxes
        // it.
        stageScreen.getViewport().update(width, height, true);

    }

    /**
     * Actors are added back to front: the background first and the finish button last, so the
     * button draws over the matrix and the ball.
     */
    @Override
    public void show() {
        // initialize the components and add it to the stage
        loadBackground();
        loadBalls();
        loadButtons();
        loadGameSqueres();
        loadCenterTop();
        loadHintCube();
        loadButtons();
        stageScreen.addActor(backgroundColor);
        stageScreen.addActor(screen);
        stageScreen.addActor(gameSqueresTable);
        stageScreen.addActor(hintCube);
        stageScreen.addActor(centerTopTable);
        stageScreen.addActor(centerBall);
        stageScreen.addActor(finshButton);
        // fadeOut with zero duration makes the root transparent at once, then it fades in over 0.5
        // s.
        if(transition)
        stageScreen.addAction(sequence(fadeOut(0.0f), fadeIn(0.5f, Interpolation.linear)));

    }

    /**
     * hide() disposes the stage directly, so this page cannot be shown again without building a
     * new instance.
     */
    @Override
    public void hide() {
        // Destroy the screen by disposing the stage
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

    public static Stage getStageScreen() {

        // Returns the stage of the most recently constructed HowTo1, because the field is static.
        return stageScreen;
    }

}
