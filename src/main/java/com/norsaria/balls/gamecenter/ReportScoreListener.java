/*
 * Asks the launcher to submit a score: call ignores its text argument and invokes reportScore, and
 * type reports REPORT_SCORE; base must be set through setBase before any call.
 */
package com.norsaria.balls.gamecenter;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class ReportScoreListener  implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String text) {
        base.reportScore();
    }
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.REPORT_SCORE;
    }
}
