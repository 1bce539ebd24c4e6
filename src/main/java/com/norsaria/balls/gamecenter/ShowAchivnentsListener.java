/*
 * Opens the achievements view through the launcher: call ignores its text argument and invokes
 * showAchievement, while type reports VIEW_ACHIVMENTS; setBase must run before call.
 */
package com.norsaria.balls.gamecenter;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class ShowAchivnentsListener  implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String text) {
        base.showAchievement();
    }
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.VIEW_ACHIVMENTS;
    }
}
