/*
 * Starts a game-service sign-in: call ignores its text argument and invokes login on the
 * AndroidLauncher, while type reports LOGIN; setBase must supply the launcher first.
 */
package com.norsaria.balls.gamecenter;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class GameCenterLoginListener  implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String text) {
        base.login();
    }
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.LOGIN;
    }
}
