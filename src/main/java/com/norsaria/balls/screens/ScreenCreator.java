/*
 * Derives a fixed-width game world from the device screen and gives subclasses its sizes,
 * midpoints, a y-down camera and a SpriteBatch. The world height keeps the screen's aspect ratio.
 * For example, a 1080x1920 screen with span 416 gives a ratio of about 2.596, a height of about
 * 739.6, midPointY 369 and midPointX 208.
 */
package com.norsaria.balls.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ScreenCreator {

    /**
     * These field initializers run before the constructor body, so the screen size is the one at
     * construction time.
     */
    private float screenWidth = Gdx.graphics.getWidth();
    private float screenHeight = Gdx.graphics.getHeight();
    private float gameWidth;
    private float gameHeight;
    private int midPointY;
    private int midPointX;

    private OrthographicCamera camera;
    private SpriteBatch batcher;
    protected Viewport viewport;

    public ScreenCreator(int span) {
        gameWidth = span;
        float screenRatio = screenWidth / span;
        // Scales the screen height by the same factor that maps the screen width to span.
        gameHeight = screenHeight / screenRatio;

        midPointY = (int) (gameHeight / 2);
        // Integer division, so an odd span drops the half unit (417 gives 208).
        midPointX = span / 2;

        // Create the camera
        camera = new OrthographicCamera(span, gameHeight);
        camera.position.set(span / 2,gameHeight / 2, 0);
        // setToOrtho(true, ...) makes y grow downward and keeps the world size.
        camera.setToOrtho(true, span, gameHeight);
        camera.update();
        // Create the batcher
        batcher = new SpriteBatch();
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public SpriteBatch getBatcher() {
        return batcher;
    }

    public Viewport getViewport() {
        return  viewport;
    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
    }

    public float getGameHeight() {
        return gameHeight;
    }

    public float getGameWidth() {
        return gameWidth;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }
}
