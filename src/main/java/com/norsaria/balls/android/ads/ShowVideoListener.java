/*
 * Relays a video-ad request to the AndroidLauncher: call passes its ID unchanged to showVideo, and
 * type reports SHOWVIDEO as this listener's kind.
 */
package com.norsaria.balls.android.ads;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class ShowVideoListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String ID) {
        base.showVideo(ID);
    }


    /**
     * Must run before call, since base starts null.
     */
    public void setBase(AndroidLauncher base){this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHOWVIDEO;
    }
}
