/*
 * Base for the Robolectric tests that drive Sprites. start() takes the activity through its launch
 * and keeps the controller for later lifecycle steps. The helpers read the logs back as
 * newline-joined text.
 */
package com.selribex.wssg;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts Sprites as Android does and reads Lua's and the SDK's side of a run from their logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaTestBase {
    ActivityController<Sprites> controller;
    Sprites sprites;

    Sprites start() {
        Sprites.luaFunc_PayCbk = 0; // as in a new process; another test may leave a pay pending
        // setup() runs create, start and resume, so those SDK calls are already logged when a test
        // begins.
        controller = Robolectric.buildActivity(Sprites.class).setup();
        sprites = controller.get();
        return sprites;
    }

    /**
     * SWOutSdk's failOffline reads this active network. Call this before start() so that init
     * fails.
     */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the commands that the bridge methods posted to the main thread's handler. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lua() {
        return log("Cocos2dxLuaJavaBridge");
    }

    static String sdk() {
        return log("SWOutSdk");
    }

    /**
     * Each message is followed by a newline, so an empty log gives an empty string.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
