/*
 * Forwards a purchase request to the AndroidLauncher: call passes its string argument unchanged to
 * buyItem, and type reports BUY_ITEM as this listener's kind.
 */
package com.norsaria.balls.android.IAP;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class BuyListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String ID) {
        base.buyItem(ID);
    }
    /**
     * Must run before call, because base starts null and call dereferences it.
     */
    public void setBase(AndroidLauncher base) {this.base=base;}

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.BUY_ITEM;
    }
}
