/*
 * Builds and runs a welcome screen on a scene2d Stage. The constructor takes the world size,
 * camera and batch from ScreenCreator, fills shared static fields, picks a device ratio and routes
 * input to the stage. show() then calls the load methods, which read those statics, and adds their
 * tables to the stage. The next button and the end of the badge animation chain both fade the
 * stage out and switch the application to HowTo1, passing on the same game and renderer.
 */
package com.norsaria.balls.onbording;

import com.norsaria.balls.Balls;
import com.norsaria.balls.gameworld.GameRenderer;
import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.screens.PlayScreen;
import com.norsaria.balls.screens.ScreenCreator;
import com.norsaria.balls.ui.ShapsGenrator;
import com.norsaria.balls.utils.Util;
import com.norsaria.balls.utils.Util.DeviceRatio;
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.addAction;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Wellcom extends ScreenCreator implements Screen {
    private OrthographicCamera camera;
    private SpriteBatch batcher;
    protected Viewport viewport;
    public static int adsCounter = 0;
    static Balls game;
    static GameRenderer renderer;
    private static GlyphLayout layout = new GlyphLayout();
    public static double bannerHight = 0;
    static int midPointY;
    private static int midPointX;
    private static float gameHeight;
    static float gameWidth;
    /**
     * Static and shared by all instances; each show() rebuilds them through the load methods.
     */
    public static Table wellcom,nextButton,robot,horse,elephant, fish, dolphine;
    private static float screenWidth, screenHeight;
   static DeviceRatio ratio ;
    static Stage stageScreen;
    public static ShapsGenrator backgroundColor;


    /**
     * Sets the scene state before it builds the renderer, and fills the statics that the static
     * load methods need later, so it must run before show().
     */
    public Wellcom(final Balls game, GameStates state) {
        // The world is 416 units wide.
        super(416);
        System.out.println("Calling PlayScreen");
        this.game = game;
        camera = getCamera();
        batcher = getBatcher();
        viewport = getViewport();
        midPointY = getMidPointY();
        midPointX = getMidPointX();
        gameHeight = getGameHeight();
        gameWidth = getGameWidth();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();

        // Uses the base camera and batch, so the stage and the renderer share one camera and one
        // SpriteBatch.
        stageScreen = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);

        GameScene.setCurrentState(state);
        // Reads the state just set on the line above, so these two lines must stay in this order.
        this.renderer = new GameRenderer(GameScene.getCurrentState(), (int) gameHeight, midPointY);
        // Any result other than 2:3 or 3:4 falls back to 16:9.
        if (Util.deviceRatio(gameWidth,gameHeight) == DeviceRatio.RATIO_2_3){
            ratio = DeviceRatio.RATIO_2_3;
        }else if (Util.deviceRatio(gameWidth,gameHeight) == DeviceRatio.RATIO_3_4){
            ratio = DeviceRatio.RATIO_3_4;
        }else {
            ratio = DeviceRatio.RATIO_16_9;
        }

        // Without this, clicks would not reach the next button's listener.
        Gdx.input.setInputProcessor(stageScreen);

    }
    @Override
    public void render(float delta) {
        renderer.render(delta);
    }
    /**
     * The image is half the world wide and keeps its aspect ratio. With a 416-unit world and a
     * 400x100 image, that gives 208 by 52 units.
     */
    public static void loadNextButton(){
        nextButton = new Table();
        Image nextImage = new Image(AssetLoader.nextButton);
        nextButton.align(Align.top);
        nextButton.setX(midPointX);
        nextButton.setY(gameHeight-50);
        nextButton.add(nextImage).width(gameWidth * 0.5f).height(gameWidth * 0.5f * nextImage.getHeight()/nextImage.getWidth());
        nextButton.setTouchable(Touchable.enabled);

        nextButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                System.out.println("Menu button clicked");
                Util.playSound(AssetLoader.button, 1);
                // Fades the whole stage to alpha 0 over 0.5 s, and only then replaces the screen,
                // so the switch happens after the fade ends.
                stageScreen.addAction(sequence(alpha(0f, 0.50f, Interpolation.linear), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new HowTo1(game, GameStates.HOWTO1,  renderer, true));
                    }
                })));

            }
        });
    }
    /**
     * In every ratio branch the logo is 0.8 of the world width (332.8 units for 416) and its
     * height follows the image aspect. The table y is midPointY / 2.5, so 148 when midPointY is
     * 370.
     */
    public static void loadLogo(){
        wellcom = new Table();
        Image gameLogo = new Image(AssetLoader.wellcomeTitle);
        wellcom.align(Align.center);


        if (ratio == DeviceRatio.RATIO_2_3) {
            wellcom.setX(midPointX);
            wellcom.setY(midPointY / 2.5f);
            wellcom.add(gameLogo).width(gameWidth * 0.8f).height(gameWidth * 0.8f * gameLogo.getHeight()/gameLogo.getWidth());
        }else  if (ratio == DeviceRatio.RATIO_3_4) {


            wellcom.setX(midPointX);
            wellcom.setY(midPointY / 2.5f);
            wellcom.add(gameLogo).width(gameWidth * 0.8f).height(gameWidth * 0.8f * gameLogo.getHeight()/gameLogo.getWidth());

        }else {
            wellcom.setX(midPointX);
            wellcom.setY(midPointY / 2.5f);
            wellcom.add(gameLogo).width(gameWidth * 0.8f).height(gameWidth * 0.8f * gameLogo.getHeight()/gameLogo.getWidth());
        }

    }

    /**
     * All five badges are 0.4 of the world width wide (166.4 units for 416) and copy the fish's
     * position, so they stack on one spot and show one at a time.
     */
    public static void loadRanks(){
        float widthSize = gameWidth * 0.4f;
        fish = new Table();
        Image fishImage = new Image(AssetLoader.fishBedge);
        fish.align(Align.center);
        fish.setX(midPointX);
        fish.setY(midPointY + 50);
        fish.add(fishImage).width(widthSize).height(widthSize * fishImage.getHeight()/fishImage.getWidth());
        // Makes each badge start fully transparent, so the fadeIn in the chain below has something
        // to reveal.
        fish.addAction(Actions.fadeOut(0));


        horse = new Table();
        Image horseImage = new Image(AssetLoader.horseBedge);
        horse.align(Align.center);
        horse.setX(fish.getX());
        horse.setY(fish.getY());
        horse.add(horseImage).width(widthSize).height(widthSize * horseImage.getHeight()/horseImage.getWidth());
        horse.addAction(Actions.fadeOut(0));

        elephant = new Table();
        Image eleImage = new Image(AssetLoader.elephantBedge);
        elephant.align(Align.center);
        elephant.setX(fish.getX());
        elephant.setY(fish.getY());
        elephant.add(eleImage).width(widthSize).height(widthSize * eleImage.getHeight()/eleImage.getWidth());
        elephant.addAction(Actions.fadeOut(0));

        dolphine = new Table();
        Image dolImage = new Image(AssetLoader.dolphinBedge);
        dolphine.align(Align.center);
        dolphine.setX(fish.getX());
        dolphine.setY(fish.getY());
        dolphine.add(dolImage).width(widthSize).height(widthSize * dolImage.getHeight()/dolImage.getWidth());
        dolphine.addAction(Actions.fadeOut(0));

        robot = new Table();
        Image robImage = new Image(AssetLoader.robotBedge);
        robot.align(Align.center);
        robot.setX(fish.getX());
        robot.setY(fish.getY());
        robot.add(robImage).width(widthSize).height(widthSize * robImage.getHeight()/robImage.getWidth());
        robot.addAction(Actions.fadeOut(0));


        // Each badge fades in and slides away, then starts the next one; after the last, the tutorial opens
        fish.addAction(sequence(fadeIn(0.3f),delay(0.3f), Actions.moveTo(-widthSize/2, fish.getY(), 0.7f, Interpolation.swing), addAction(sequence(fadeIn(0.3f),delay(0.3f), Actions.moveTo(-widthSize/2, fish.getY(), 0.7f, Interpolation.swing), addAction(sequence(fadeIn(0.3f),delay(0.3f), Actions.moveTo(-widthSize/2, fish.getY(), 0.7f, Interpolation.swing), addAction(sequence(fadeIn(0.3f),delay(0.3f), Actions.moveTo(-widthSize/2, fish.getY(), 0.7f, Interpolation.swing), addAction(sequence(fadeIn(0.3f),delay(0.6f), Actions.visible(false), Actions.run(new Runnable() {
            @Override
            public void run() {


                // Runs on the robot, the last badge. Each addAction puts its inner sequence on the
                // actor named right after it, so the chain runs fish, horse, elephant, dolphin,
                // robot. The four sliding badges take 0.3 + 0.3 + 0.7 = 1.3 s each (5.2 s in all).
                // The robot is hidden after 0.9 s, and the 0.5 s stage fade follows, so HowTo1
                // opens about 6.6 s after show().
                stageScreen.addAction(sequence(fadeOut(0.5f,Interpolation.linear), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new HowTo1(game, GameStates.HOWTO1,  renderer, true));
                    }
                })));
            }
        })), robot)), dolphine)), elephant)), horse)));
    }

    public static void loadBackground() {
        backgroundColor = new ShapsGenrator(250, 246,238, 1, 0,0, gameWidth, gameHeight);
        backgroundColor.align(Align.bottomLeft);
    }
    /**
     * Takes input back for the stage. Passing true to update recentres the camera on the world
     * after the new screen size is applied.
     */
    @Override
    public void resize(int width, int height) {
        Gdx.input.setInputProcessor(stageScreen);
        stageScreen.getViewport().update(width, height, true);
    }
    /**
     * The tables must exist before they are added. Actors added later draw above earlier ones, so
     * the background goes first and the next button last, on top of the badges.
     */
    @Override
    public void show() {
        loadBackground();
        loadLogo();
        loadNextButton();
        loadRanks();

        stageScreen.addActor(backgroundColor);
        stageScreen.addActor(wellcom);
        stageScreen.addActor(fish);
        stageScreen.addActor(horse);
        stageScreen.addActor(elephant);
        stageScreen.addActor(dolphine);
        stageScreen.addActor(robot);
        stageScreen.addActor(nextButton);

        PlayScreen.setFirstOpen(true);
    }
    /**
     * Game.setScreen calls hide on the outgoing screen, so leaving this screen disposes its stage.
     */
    @Override
    public void hide() {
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
     * Returns the stage made by the latest constructor call.
     */
    public static Stage getStageScreen(){
        return stageScreen;
    }
}
