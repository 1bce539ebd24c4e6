/*
 * Triggers a restore of earlier purchases: call ignores its string argument and invokes
 * restoreIAPAds on the launcher, while type reports RESTOREIAP; setBase must supply the launcher
 * first.
 */
package com.norsaria.balls.android.IAP;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class RestoreIAPListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String empty) {
        base.restoreIAPAds();
    }
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.RESTOREIAP;
    }
}
