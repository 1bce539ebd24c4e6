/*
 * Routes text to the AndroidLauncher's showMessage: call passes the string unchanged, and type
 * reports SHOWMESSAGE; setBase must run before call because base starts null.
 */
package com.norsaria.balls.android.utils;

import com.norsaria.balls.Listener;
import com.norsaria.balls.ListenerManager;
import com.norsaria.balls.android.AndroidLauncher;

public class ShowMessageListener implements Listener {
    AndroidLauncher base;
    @Override
    public void call(String text) {base.showMessage(text);}
    public void setBase(AndroidLauncher base){this.base=base;}
    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHOWMESSAGE;
    }
}
