package com.norsaria.balls;

/**
 * A platform service the game can call by type; ListenerManager hands it the text of each call.
 */
public interface Listener {
    void call(String text);

    ListenerManager.ListenerType type();
}
