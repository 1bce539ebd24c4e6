/*
 * Shows the leaderboard through the AndroidLauncher: call ignores its text argument and invokes
 * showLeaderboard, and type reports SHOWLEADERBOARD; base must be set before call.
 */
package com.norsaria.balls.gamecenter;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class ShowBoardListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String text) {
        base.showLeaderboard();
    }
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHOWLEADERBOARD;
    }
}
