/*
 * Builds the second how-to-play page, which has the same layout as the first but a different logo,
 * a yellow ball and a red hint cube over another quarter of the matrix. Its constructor copies the
 * ScreenCreator sizes into static fields, creates a FitViewport stage and takes input. show() then
 * builds the actors in dependency order and slides the stage in from the right. A first click
 * plays a sound, flashes the next button, then slides the stage out to the left while it creates
 * and shows HowTo3, and finally disposes this stage. Because every actor, size and flag is static,
 * the page handled is always the one from the last constructor call.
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
 * This is the second view of onbording process
 */
public class HowTo2 extends ScreenCreator implements Screen {
        // initialize the needed object
        static Balls game;
        protected Viewport viewport;
        /**
         * Static re-entry guard for the click handler; it stays true from the first click until
         * the final step of the exit sequence runs.
         */
        static boolean moved = false;
        /**
         * Shared between the static load methods, the listener and show(); each call to show()
         * replaces these actors.
         */
        public static Table screen, finshButton, gameSqueresTable,    centerTopTable, centerBall;
        public static ShapsGenrator hintCube, backgroundColor;
        public static int adsCounter = 0;
        public static double bannerHight = 0;
        static Stage stageScreen;
        private OrthographicCamera camera;
        private SpriteBatch batcher;
        static GameRenderer renderer;
        private static int midPointY, midPointX;
        private static GlyphLayout layout = new GlyphLayout();
        static float gameWidth;
        private static float gameHeight, screenHeight, screenWidth;
        static Util.DeviceRatio ratio;


        /**
         * Needs to run before show(), since every load method reads the static sizes, ratio and
         * stage set here; unlike HowTo1 there is no transition flag, because this page always
         * slides in.
         */
        public HowTo2(Balls gam, GameStates state, GameRenderer render) {
                super(416);
                System.out.println("Calling PlayScreen");
                // Associate the initial value for the required variable
                game = gam;
                // Make calls to the parents methods
                camera = getCamera();
                batcher = getBatcher();
                viewport = getViewport();
                midPointY = getMidPointY();
                midPointX = getMidPointX();
                gameHeight = getGameHeight();
                gameWidth = getGameWidth();
                screenWidth = getScreenWidth();
                screenHeight = getScreenHeight();
                // The stage works in game units of gameWidth by gameHeight and draws with the
                // ScreenCreator camera and batch.
                stageScreen = new Stage(new FitViewport(gameWidth, gameHeight,
                        camera), batcher);
                GameScene.setCurrentState(state);
                renderer = render;
                // GameScene and GameRenderer both receive the page's state, which the caller
                // passes in.
                GameRenderer.setCurrentState(state);
                // determine which of the 2:3, 3:4 or 16:9 screen ratios the game is
                // running on.
                if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {
                        ratio = Util.DeviceRatio.RATIO_2_3;

                } else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {
                        ratio = Util.DeviceRatio.RATIO_3_4;
                } else {
                        // Every ratio other than 2:3 and 3:4 takes this branch, so the 16:9 sizes
                        // are also the default.
                        ratio = Util.DeviceRatio.RATIO_16_9;
                }

                // setInputProcess to the stage screen
                Gdx.input.setInputProcessor(stageScreen);
        }

        /**
         * Drawing is left entirely to the GameRenderer passed in.
         */
        @Override
        public void render(float delta) {
                // Draw the rendered objects
                renderer.render(delta);
        }

        // this method loads the balls logo for the second user tutorial
        public static void loadBalls() {
                // Uses the how2 asset; its positions and widths match HowTo1 for each ratio.
                screen = new Table();
                Image gameLogo = new Image(AssetLoader.how2);
                screen.align(Align.center);
                if (ratio == Util.DeviceRatio.RATIO_2_3) {
                        screen.setX(midPointX);
                        // With midPointY 320 the logo sits at y 320 / 1.525 ≈ 209.8, or 200 on
                        // 3:4, well below the matrix at 320 * 1.525 = 488.
                        screen.setY((midPointY) / 1.525f);
                        screen.add(gameLogo).width(gameWidth * 0.525f)
                                .height(gameLogo.getHeight() * gameWidth * 0.525f / gameLogo.getWidth());
                } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
                        screen.setX(midPointX);
                        screen.setY((midPointY) / 1.6f);
                        screen.add(gameLogo).width(gameWidth * 0.45f)
                                .height(gameLogo.getHeight() * gameWidth * 0.45f / gameLogo.getWidth());
                } else {
                        screen.setX(midPointX);
                        screen.setY((midPointY) / 1.525f);
                        screen.add(gameLogo).width(gameWidth * 0.60f)
                                .height(gameLogo.getHeight() * gameWidth * 0.60f / gameLogo.getWidth());
                }
        }


        // this method loads the background color of the screen
        public static void loadBackground() {

                // A full-game-area shape anchored at the bottom-left corner (0, 0), so it spans
                // gameWidth by gameHeight.
                backgroundColor = new ShapsGenrator(250, 246, 238, 1, 0, 0, gameWidth,
                        gameHeight);
                backgroundColor.align(Align.bottomLeft);

        }

        // this method makes the finish button, which stays hidden and untouchable
        // until the screen is clicked
        public static void loadButtons() {
                // Stays hidden and untouchable; only the click sequence makes it visible, for
                // about half a second.
                finshButton = new Table();
                Image nextImage = new Image(AssetLoader.nextButton);
                finshButton.align(Align.top);
                finshButton.setX(midPointX);
                finshButton.setY(midPointY + 70);
                // Keeps the image's aspect ratio: with gameWidth 360 and a 300 by 120 image, width
                // is 144 and height 120 * 144 / 300 = 57.6.
                finshButton.add(nextImage).width(gameWidth * 0.40f)
                        .height(nextImage.getHeight() * gameWidth * 0.40f / nextImage.getWidth());
                finshButton.setTouchable(Touchable.disabled);
                finshButton.setVisible(false);

        }

        // this method loads the game matrix square table
        public static void loadGameSqueres() {

                // Must come before loadCenterTop and loadHintCube, which read this table's
                // position and preferred size.
                gameSqueresTable = new Table();
                Image matrixImage = new Image(AssetLoader.mainMatrix);
                gameSqueresTable.align(Align.center);
                if (ratio == Util.DeviceRatio.RATIO_2_3) {
                        gameSqueresTable.setX(midPointX);
                        gameSqueresTable.setY(midPointY * 1.525f);

                        gameSqueresTable.add(matrixImage).width(gameWidth * 0.45f)
                                .height(matrixImage.getHeight() * gameWidth * 0.45f / matrixImage.getWidth());
                } else if (ratio == Util.DeviceRatio.RATIO_3_4) {
                        gameSqueresTable.setX(midPointX);
                        gameSqueresTable.setY(midPointY * 1.525f);
                        gameSqueresTable.add(matrixImage).width(gameWidth * 0.45f)
                                .height(matrixImage.getHeight() * gameWidth * 0.45f / matrixImage.getWidth());
                } else {
                        gameSqueresTable.setX(midPointX);
                        gameSqueresTable.setY(midPointY * 1.525f);
                        // On 16:9 the matrix is 0.55 of the game width instead of 0.45; its y is
                        // the same on all three ratios.
                        gameSqueresTable.add(matrixImage).width(gameWidth * 0.55f)
                                .height(matrixImage.getHeight() * gameWidth * 0.55f / matrixImage.getWidth());
                }
                gameSqueresTable.setTouchable(Touchable.enabled);

                // add a clicklistener to the stage to move on to HowTo3 when the
                // user clicks in
                stageScreen.addListener(new ClickListener() {
                        // The listener sits on the stage root, so clicks on any touchable actor
                        // reach it; the finish button and hint cube are untouchable and do not
                        // catch clicks.
                        public void clicked(InputEvent event, float x, float y) {

                                // A click while the exit sequence runs is ignored; the flag is
                                // static, so it is also shared by every HowTo2 instance.
                                if (!moved) {
                                        moved = true;
                                        renderer.setColor(250, 246, 238, 1);
                                        System.out.println("Menu button clicked");
                                        // Steps run in order: the sound and the visible button, a
                                        // 0.5 s delay, a queued hide on the button, then a 0.5 s
                                        // linear slide of one game width to the left. The slide
                                        // runs in parallel with an instant step that opens HowTo3,
                                        // and the stage is disposed only after the slide ends,
                                        // about 1 s after the click.
                                        stageScreen.addAction(sequence(run(new Runnable() {
                                                public void run() {
                                                        Util.playSound(AssetLoader.done, 0.5f);
                                                        finshButton.setVisible(true);
                                                }
                                        }), delay(0.5f), addAction(visible(false), finshButton),
                                                parallel(moveBy(-gameWidth, 0, 0.5f,
                                                        Interpolation.linear),
                                                        run(new Runnable() {
                                                                public void run() {
                                                                        // HowTo3 is created and shown at the start of the
                                                                        // slide, so both pages move at the same time.
                                                                        new HowTo3(game, GameStates.HOWTO3,
                                                                                renderer).show();
                                                                }
                                                        })), run(new Runnable() {
                                                        public void run() {

                                                                // Resetting moved comes after disposal, so no new
                                                                // sequence can start on this stage before it is
                                                                // released.
                                                                stageScreen.dispose();
                                                                moved = false;
                                                        }
                                                })));
                                }

                        }
                });

        }

        // this method loads the center top piece on the game matrix
        public static void loadCenterTop() {
                // Both tables are centred on the matrix's x and y, so the ball sits on top of the
                // centre piece.
                centerTopTable = new Table();
                Image centerTopImage = new Image(AssetLoader.centerTop);
                float width = gameWidth * 0.13f;
                float height = (centerTopImage.getHeight() * width) / centerTopImage.getWidth();
                centerTopTable.align(Align.center);
                centerTopTable.setX(gameSqueresTable.getX());
                centerTopTable.setY(gameSqueresTable.getY());
                centerTopTable.add(centerTopImage).width(width).height(height);

                // load the small ball on top of it
                centerBall = new Table();
                // This page shows the yellow ball; the first page uses the green one.
                Image ballImage = new Image(AssetLoader.yellowBall);
                float width1 = gameWidth * 0.075f;
                float height1 = (ballImage.getHeight() * width1) / ballImage.getWidth();
                centerBall.align(Align.center);
                centerBall.setX(centerTopTable.getX());
                centerBall.setY(centerTopTable.getY());
                centerBall.add(ballImage).width(width1).height(height1);

        }


        // this method loads the blinking hint cube as instructions to the user
        public static void loadHintCube() {

                // hintCube color is red
                hintCube = new ShapsGenrator(255, 34, 0, 1, gameSqueresTable.getX() - gameSqueresTable.getPrefWidth() * 0.25f + 0.10f,
                        gameSqueresTable.getY() - gameSqueresTable.getPrefHeight() * 0.25f - 0,
                        gameSqueresTable.getPrefWidth() / 2 + 0.10f,
                        gameSqueresTable.getPrefHeight() / 2 + 0);

                // The cube spans half the matrix's preferred width and height and is offset down
                // by a quarter of the height; with a 180 by 180 table at (200, 450) it starts at x
                // 155.1, y 405, which is below the HowTo1 cube at y 495.
                hintCube.align(Align.center);
                hintCube.setTouchable(Touchable.disabled);
                // Repeats a one-second blink forever: 0.5 s visible, then 0.5 s hidden.
                hintCube.addAction(
                        forever(sequence(delay(0.5f), visible(false), delay(0.5f), visible(true))));
        }

        @Override
        public void resize(int width, int height) {
                // hand the input to the stage again
                Gdx.input.setInputProcessor(stageScreen);
                // Input goes back to this stage, and the viewport is updated with camera centring
                // on.
                stageScreen.getViewport().update(width, height, true);

        }

        /**
         * Unlike HowTo1, loadButtons runs once and last, and the page always slides in instead of
         * using an optional fade.
         */
        @Override
        public void show() {
                // initialize the components and add it to the stage
                loadBackground();
                loadBalls();
                loadGameSqueres();
                loadCenterTop();
                loadHintCube();
                loadButtons();
                // The order of actors sets the draw order: the background is at the back and the
                // finish button is drawn over everything.
                stageScreen.addActor(backgroundColor);
                stageScreen.addActor(screen);
                stageScreen.addActor(gameSqueresTable);
                stageScreen.addActor(hintCube);
                stageScreen.addActor(centerTopTable);
                stageScreen.addActor(centerBall);
                stageScreen.addActor(finshButton);
                // Jumps the root to x = gameWidth at once, then moves it back to 0 over 0.5 s,
                // matching the 0.5 s slide-out of the page before.
                stageScreen.addAction(
                        sequence(moveTo(gameWidth, 0), moveTo(0, 0, 0.5f, Interpolation.linear)));

        }

        /**
         * Disposes the stage when the screen is hidden, so a HowTo2 instance is not reusable after
         * hide().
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
                // Releases the static stage, which belongs to the most recently constructed
                // HowTo2.
                stageScreen.dispose();
        }

        public static Stage getStageScreen() {

                // Static access to the current stage, replaced by each new HowTo2.
                return stageScreen;
        }

}
