/*
 * Starts Sprites as Android launches it and checks the view, the window flags and SWOutSdk's log.
 * The lifecycle test saves the log length after start, so it compares only the calls forwarded
 * afterwards. The offline test clears the network first, so init and login fail.
 */
package com.selribex.wssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The program's start: Android starts Sprites as its launcher activity. */
public class StartTest extends LuaTestBase {
    @Test
    public void startsTheGameViewAndInitsTheSdk() {
        start();
        ViewGroup content = sprites.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        int flags = sprites.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // init is handed debug=false, and its success leaves no dialog, as the next line checks.
        assertTrue(sdk().startsWith("onCreate\ninit {debug=false}\nonStart\nonResume\n"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        start();
        int started = sdk().length();
        // Each controller step and each direct call is forwarded to the SDK in the same order, as
        // the expected log shows.
        controller.pause().stop().restart().resume().newIntent(new Intent("push"));
        sprites.onActivityResult(5, 0, null);
        sprites.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        sprites.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals("onPause\nonStop\nonRestart\nonStart\nonResume\n"
                + "handleIntent Intent { act=push }\nonActivityResult 5 0 null\n"
                + "onRequestPermissionsResult 3 [p] [0]\nonBackPressed\nonPause\nonStop\nonDestroy\n", sdk().substring(started));
    }

    @Test
    public void withoutNetworkInitFailsLoginFailsAndNoPayReachesTheSdk() {
        // Going offline before start makes init fail, and Sprites shows the failure message in an
        // AlertDialog.
        goOffline();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("init failed: no network connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        Sprites.SDK_login(21, 22);
        Sprites.SDK_Pay(23, PayTest.ORDER);
        idle();
        // Login answers -1 to its first id. The pay never reaches SDK pay, so the log has no pay
        // line.
        assertEquals("call 21 -1\nrelease 21\n", lua());
        assertFalse(sdk().contains("\npay "));
    }
}
