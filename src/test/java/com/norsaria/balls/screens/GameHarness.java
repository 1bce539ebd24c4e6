/*
 * Builds a headless game for tests out of libGDX's global statics, so a new harness replaces the
 * setup of the last one. Tests then step time with frames and tap actors through the input
 * processor the current screen installed. They inspect stages with find and texts, and read
 * platform calls from calls.
 */
package com.norsaria.balls.screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.norsaria.balls.Balls;
import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.ui.TextMaker;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game on the test thread: libGDX's statics point at a 480 x 800 phone with a mocked
 * GL, fresh preferences, and a listener for every type that records "TYPE text".
 */
public class GameHarness {
    public final Balls game = new Balls();
    /**
     * Mocked and set as Gdx.net, so tests can verify the network calls the game makes.
     */
    public final Net net = mock(Net.class);
    /**
     * Each platform call as "TYPE text", in the order made; BallsTest reads the first entry.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * One store returned for every preferences name the game asks for.
     */
    public Preferences prefs;
    /**
     * The processor the game last set through Gdx.input; it stays null until a screen sets one.
     */
    private InputProcessor input;

    /** Sets up libGDX for drawing with a mocked GL on a 480 x 800 screen. */
    public static void mockGraphics() {
        GdxNativesLoader.load();
        GL20 gl = mock(GL20.class);
        // A zero handle or status would make shader creation fail. So the mock returns handle 1
        // and writes 1 as the compile and link status.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> { i.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> { i.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        // Both fields get the same mock, since libGDX code reads either one.
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        // Matches the step frames() takes, so game time and harness time agree.
        when(graphics.getDeltaTime()).thenReturn(1 / 30f);
        Gdx.graphics = graphics;
        Gdx.files = new HeadlessFiles();
    }

    public GameHarness(boolean howToSeen) throws IOException {
        mockGraphics();
        Gdx.audio = new MockAudio();
        Gdx.net = net;
        Input in = mock(Input.class);
        // Keeps the processor a screen installs, so tap and input() reach the current screen.
        doAnswer(i -> input = i.getArgument(0)).when(in).setInputProcessor(any());
        Gdx.input = in;
        // The file is deleted at once so the preferences start empty, and deleteOnExit removes it
        // if a flush writes it back.
        File file = File.createTempFile("prefs", ".xml");
        file.delete();
        file.deleteOnExit();
        prefs = new HeadlessPreferences(new FileHandle(file));
        // Marks the how-to as seen before create, so create opens PlayScreen instead of Wellcom.
        if (howToSeen) prefs.putBoolean("howTo", true);
        Application app = mock(Application.class);
        when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        when(app.getPreferences(anyString())).thenReturn(prefs);
        when(app.getApplicationListener()).thenReturn(game);
        Gdx.app = app;
        // A fresh manager with a recorder for every listener type, so each platform call the game
        // makes lands in calls instead of being dropped.
        Balls.listenerManager = new ListenerManager();
        for (final ListenerManager.ListenerType type : ListenerManager.ListenerType.values()) {
            Balls.listenerManager.addListener(new Listener() {
                public void call(String text) { calls.add(type + " " + text); }
                public ListenerManager.ListenerType type() { return type; }
            });
        }
        // Statics live on between tests: start each game as a new process would.
        PlayScreen.currentScore = 0;
        PlayScreen.gameSpeed = PlayScreen.GS_0;
        PlayScreen.isFirstTime = true;
        PlayScreen.isCenterBall = false;
        PlayScreen.firstOpen = false;
        MainMenu.adsCounter = 1;
        MainMenu.currentScore = 0;
        MainMenu.showMessage = false;
        MainMenu.willShowAds = false;
        MainMenu.hasVideoToShow = false;
        Store.setDidBought(false);
        // create loads assets and preferences and sets the first screen, and a tenth of a second
        // of frames then lets that screen start.
        game.create();
        frames(0.1f);
    }

    /** Lets the game run for the given time, a frame every 1/30 s. */
    public void frames(float seconds) {
        // t steps by 1/30 from 0 while it stays below seconds, so 1 s gives about 30 frames; float
        // rounding can add one frame at the end.
        for (float t = 0; t < seconds; t += 1 / 30f) game.render();
    }

    /** Taps the screen where the actor's local point shows, through the game's input processor. */
    public void tap(Actor actor, float x, float y) {
        Stage stage = actor.getStage();
        // Converts actor-local to stage to screen coordinates, with screen y running down as touch
        // input expects.
        Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    /** Taps the middle of a button: the first child of its table. */
    public void tap(Table button) {
        // validate lays out the table first, so the image has its size and position before its
        // centre is used.
        button.validate();
        Actor image = button.getChildren().first();
        tap(image, image.getWidth() / 2, image.getHeight() / 2);
    }

    public InputProcessor input() {
        return input;
    }

    /** The table on the stage that shows this region. */
    public static Table find(Stage stage, TextureRegion region) {
        // Only the stage root's direct children are checked. The first table whose first child is
        // an Image drawing this exact region object wins, and null means none matched.
        for (Actor actor : stage.getActors()) {
            if (actor instanceof Table && ((Table) actor).hasChildren()
                    && ((Table) actor).getChildren().first() instanceof Image) {
                Image image = (Image) ((Table) actor).getChildren().first();
                if (image.getDrawable() instanceof TextureRegionDrawable
                        && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region) {
                    return (Table) actor;
                }
            }
        }
        return null;
    }

    /** The texts on the stage, in drawing order. */
    public static List<String> texts(Stage stage) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : stage.getActors()) {
            // Only top-level TextMaker actors count; any nested inside tables are not collected.
            if (actor instanceof TextMaker) texts.add(((TextMaker) actor).getTextString());
        }
        return texts;
    }
}
