/*
 * Unlocks an achievement by passing the ID given to call unchanged to the launcher's
 * unlockAchievment, with type reporting UNLOCK_ACHIVMENTS; setBase must run before call.
 */
package com.norsaria.balls.gamecenter;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class UnlockListener  implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String ID) {
        base.unlockAchievment(ID);
    }
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.UNLOCK_ACHIVMENTS;
    }
}
