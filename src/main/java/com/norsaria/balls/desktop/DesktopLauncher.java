/*
 * Starts the game in a 480 by 800 window, the size GameHarness mocks. No listeners are registered
 * here, so every platform call does nothing.
 */
package com.norsaria.balls.desktop;

import com.norsaria.balls.Balls;
import com.norsaria.balls.helpers.Constants;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        // The rate button and the rate prompt open this page.
        Constants.APP_URL = Constants.ANDROID_URL;
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new Balls(), config);
    }
}
