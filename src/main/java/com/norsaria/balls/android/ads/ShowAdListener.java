package com.norsaria.balls.android.ads;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

/**
 * The argument is never used; base must be set via setBase before call, or a
 * NullPointerException follows.
 */
public class ShowAdListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String place) {
        base.showAd();
    }
    public void setBase(AndroidLauncher base){this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHOWAD;
    }
}
