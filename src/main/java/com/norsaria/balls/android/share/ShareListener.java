/*
 * Forwards a share request: call hands its place string unchanged to the launcher's share method,
 * and type reports SHARE; setBase must supply the launcher first.
 */
package com.norsaria.balls.android.share;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class ShareListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String place) {
        base.share(place);
    }
    public void setBase(AndroidLauncher base) {this.base = base;}
    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHARE;
    }
}
