/*
 * Static Android helpers used by the launcher side: a long toast, heuristic checks for a
 * navigation bar, an old platform version or a tablet-sized screen, raw display width and height
 * in pixels, and a switch into immersive full-screen mode. Each method works only from the
 * Context, Activity, WindowManager or Window it is given and keeps no state of its own.
 */
package com.norsaria.balls.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class Utils {
    public static void showToast(Context context, String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    /**
     * The context argument is not consulted; the result is true unless the device reports both a
     * back key and a home key.
     */
    public static boolean checkForNavigationBar(Context context) {

        boolean hasBackKey = KeyCharacterMap
                .deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap
                .deviceHasKey(KeyEvent.KEYCODE_HOME);

        return !(hasBackKey && hasHomeKey);
    }
    /**
     * Returns false when the package lookup throws NameNotFoundException; otherwise it is true
     * only if the platform is older than Jelly Bean (API 16).
     */
    public static boolean isOldVersion(Context context)
    {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN);

        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isTablet(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Divides pixels by scaledDensity, which also carries the user's font scale; for example
        // 1440 px at 2.0 gives 720 and counts as a tablet, while 1439 px gives just under 720 and
        // does not.
        float width = metrics.widthPixels / metrics.scaledDensity;
        return (width >= 720);
    }
    public static int getScreenWidth(WindowManager windowManger)
    {
        // getSize writes the display size in pixels into the Point, so the same pattern serves
        // width here and height below.
        Display display = windowManger.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        System.out.println("milo"+size.x);
        return size.x;
    }
    public static int getScreenHeight(WindowManager windowManger)
    {
        Display display = windowManger.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        System.out.println("milo"+size.y);
        return size.y;
    }
    @SuppressLint("InlinedApi")
    public static void setFullScreenView(Window window){
        // The immersive-sticky flag exists only from KitKat (API 19); on older platforms the
        // window is left as it is.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Hides the status and navigation bars and lays content out behind them with stable
            // insets; sticky mode lets a swipe show the bars briefly before they hide again.
            int flag=View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flag);
        }

    }
}
