/*
 * Shared helpers for rounding to decimal places, playing a sound when the sound preference is on,
 * reading the current time, and sorting a screen into one of three aspect-ratio classes.
 */
package com.norsaria.balls.utils;

import com.norsaria.balls.helpers.PreferencesLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Date;

public class Util {

    public static double round(float value, int places) {
        if (places < 0)
            throw new IllegalArgumentException();
        // With 3.14159 and 2 places, the factor is 100 and 314.159 rounds to 314, giving 3.14.
        long factor = (long) Math.pow(10, places);
        long tmp = Math.round(value * factor);
        return (double) tmp / factor;
    }

    public static void playSound(Sound soundFile, float volume) {
        if (PreferencesLoader.getSound()) {
            long id = soundFile.play();
            // The volume is set on the id that play returns, so only this playback is affected.
            soundFile.setVolume(id, volume);
        }
    }

    public static Date getDate() {
        return new Date(TimeUtils.millis());
    }

    public enum DeviceRatio {
        RATIO_16_9, RATIO_3_4, RATIO_2_3,

    }

    public static DeviceRatio deviceRatio(float gameWidth, float gameHeight) {
        DeviceRatio ratio;
        // Width over height picks the class: 720x1280 gives 0.5625, so RATIO_16_9; 640x960 gives
        // 0.667, so RATIO_2_3; 1536x2048 gives 0.75, so RATIO_3_4.
        if (gameWidth / gameHeight >= 0.75f) {
            ratio = DeviceRatio.RATIO_3_4;
        } else if (gameWidth / gameHeight >= 0.6f) {
            ratio = DeviceRatio.RATIO_2_3;
        } else ratio = DeviceRatio.RATIO_16_9;

        return ratio;
    }

}
