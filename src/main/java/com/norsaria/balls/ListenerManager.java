package com.norsaria.balls;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds one listener per type. A call for a type with nothing registered does nothing, as on the
 * desktop, which has no ads, billing or games service.
 */
public class ListenerManager {

    public enum ListenerType {
        BUY_ITEM, RESTOREIAP, SHOW_INTERSTITIAL, SHOWVIDEO, SHOWAD, HIDEAD, SHARE, SHOWMESSAGE,
        LOGIN, REPORT_SCORE, VIEW_ACHIVMENTS, SHOWLEADERBOARD, UNLOCK_ACHIVMENTS
    }

    private final Map<ListenerType, Listener> listeners = new EnumMap<>(ListenerType.class);

    public void addListener(Listener listener) {
        listeners.put(listener.type(), listener);
    }

    public void call(ListenerType type, String text) {
        Listener listener = listeners.get(type);
        if (listener != null) {
            listener.call(text);
        }
    }
}
