/*
 * Calls Sprites' static bridge methods the way Lua would and checks two logs: Lua's callbacks
 * through lua() and SWOutSdk's calls through sdk(). Each test first starts the activity with
 * start(). Where a method posts its work to the main looper, the test calls idle(), because
 * nothing is logged until those posted commands run. Some tests set Robolectric shadows for
 * connectivity, the package manager or secure settings to choose the branch Sprites takes. The
 * video test hands VideoSurface's result back to Sprites by hand.
 */
package com.selribex.wssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.cdmcy.channel.VideoSurface;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The other calls Lua makes, each as the engine's bridge makes it. */
public class BridgeTest extends LuaTestBase {
    @Test
    public void exitShowsTheGamesOwnDialogAndCancelClosesIt() {
        start();
        Sprites.SDK_exit();
        idle();
        // hasExitGameDialog is the last SDK call, and SWOutSdk answers false, so Sprites shows its
        // own AlertDialog.
        assertTrue(sdk().endsWith("hasExitGameDialog\n"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button cancels the exit: the dialog closes and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(sprites.isFinishing());
    }

    @Test
    public void protocolSendsThePageAddressesFromTheMetaData() {
        start();
        Sprites.SDK_getProtocal(8);
        idle();
        // The answer is a call followed by a release of the same id, 8. The slashes appear as \/
        // because org.json escapes them.
        assertEquals("call 8 {\"xieyi\":{\"userAgreement\":\"https:\\/\\/example.com\\/user-agreement.html\","
                + "\"privacyPolicy\":\"https:\\/\\/example.com\\/privacy-policy.html\"}}\nrelease 8\n", lua());
        // A meta-data key that is absent gives an empty string rather than null.
        assertEquals("", Sprites.getMeteData(sprites, "missing"));
    }

    @Test
    public void roleDataSendsTheReportOfItsType() throws JSONException {
        start();
        // The log length is saved first, so that only the reports made by these four calls are
        // compared.
        int started = sdk().length();
        String role = "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"7\",\"serverId\":\"s1\",\"serverName\":\"One\","
                + "\"registerTime\":\"1700000000\",\"diamondValue\":\"60\",\"vipLevel\":\"2\",\"fight\":\"900\"}";
        // userId comes from Sprites.uid and power from fight. Both currency and balance come from
        // diamondValue (60), and registerTime becomes roleCreateTime.
        String values = "{serverId=s1, serverName=One, roleName=Ann, roleId=r1, roleLevel=7, vipLevel=2, userId=" + Sprites.uid
                + ", power=900, currency=60, balance=60, roleCreateTime=1700000000";
        Sprites.SDK_setRoleData("create", role);
        Sprites.SDK_setRoleData("enter", role);
        Sprites.SDK_setRoleData("levelup", role);
        Sprites.SDK_setRoleData("other", role);
        // create sends a create report plus a scenario report of type 5. enter sends a login
        // report plus one of type 4. levelup sends only a level report, and an unknown type such
        // as other sends nothing.
        assertEquals("sendRoleCreateData " + values + "}\nsendScenarioRoleData " + values + ", type=5}\n"
                + "sendRoleLoginData " + values + "}\nsendScenarioRoleData " + values + ", type=4}\n"
                + "sendRoleLevelUpdateData " + values + "}\n", sdk().substring(started));
    }

    @Test
    public void trackDataLoginNeedsAnAccountId() throws JSONException {
        start();
        Sprites.SDK_setTrackData("login", "{\"mainData\":{\"account_id\":\"a1\"}}");
        Sprites.SDK_setTrackData("level", "{\"mainData\":{}}");
        // A login event whose mainData lacks account_id throws JSONException to the caller; a
        // level event needs no such key.
        assertThrows(JSONException.class, () -> Sprites.SDK_setTrackData("login", "{\"mainData\":{}}"));
    }

    @Test
    public void copyStringFromLuasThreadFillsTheClipboard() throws InterruptedException {
        start();
        // The call is made from a second thread, as Lua's would be. The clip is already set when
        // join returns, without idling the main looper.
        Thread lua = new Thread(() -> Sprites.SDK_copyString("invite-123"));
        lua.start();
        lua.join();
        ClipboardManager clipboard = (ClipboardManager) sprites.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceIdAndNetworkState() {
        start();
        // With no ANDROID_ID stored the answer is empty; after putString the stored value comes
        // back.
        assertEquals("", Sprites.SDK_getDeviceId());
        Settings.Secure.putString(sprites.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", Sprites.SDK_getDeviceId());

        assertEquals("1", Sprites.isNetwork());
        ConnectivityManager cm = (ConnectivityManager) sprites.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Clearing both the mobile and the wifi entries turns the answer from "1" to "0".
        assertEquals("0", Sprites.isNetwork());
    }

    @Test
    public void joinQQGroupStartsTheLinkOrAnswersFalse() {
        start();
        assertTrue(Sprites.SDK_joinQQGroup("k42"));
        // The key ends the started activity's data URL-encoded, after %26k%3D.
        assertTrue(shadowOf(sprites).getNextStartedActivity().getDataString().endsWith("%26k%3Dk42"));

        // With checkActivities(true), starting an intent that no activity resolves throws, and
        // SDK_joinQQGroup answers false.
        shadowOf(sprites.getApplication()).checkActivities(true);
        assertFalse(Sprites.SDK_joinQQGroup("k42"));
    }

    @Test
    public void openInternetOffersABrowserOnlyWhenOneOpensTheUrl() {
        start();
        Sprites.SDK_openInternet("https://example.com/news");
        // When no activity resolves ACTION_VIEW for the URL, nothing is started and only a log
        // under the openBrowser tag remains.
        assertNull(shadowOf(sprites).getNextStartedActivity());
        assertEquals("openBrowser", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).tag);

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news"));
        // Once a browser resolves the view intent, Sprites starts a chooser that wraps that same
        // intent.
        shadowOf(sprites.getPackageManager()).addResolveInfoForIntent(view, browser);
        Sprites.SDK_openInternet("https://example.com/news");
        Intent chooser = shadowOf(sprites).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(view.getData(), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }

    @Test
    public void videoThatEndsCallsLuaAndVideoStoppedEarlyPlaysAgain() {
        start();
        Sprites.SDK_showAV("/sdcard/av", "intro", "mp4", 9);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(sprites).getNextStartedActivityForResult();
        // Lua's function id is 9, while the request code used for VideoSurface is 12.
        assertEquals(12, request.requestCode);

        ActivityController<VideoSurface> video = Robolectric.buildActivity(VideoSurface.class, request.intent).setup();
        VideoView view = (VideoView) ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("/sdcard/av/intro.mp4", shadowOf(view).getVideoPath());
        // A pause during playback gives result 2. Handing it back calls no Lua function and starts
        // VideoSurface again with the same extras.
        video.pause();
        shadowOf(sprites).receiveResult(request.intent, shadowOf(video.get()).getResultCode(), shadowOf(video.get()).getResultIntent());
        assertEquals("", lua());
        ShadowActivity.IntentForResult again = shadowOf(sprites).getNextStartedActivityForResult();
        assertEquals("intro", again.intent.getStringExtra("fileName"));

        video = Robolectric.buildActivity(VideoSurface.class, again.intent).setup();
        view = (VideoView) ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0);
        // Firing completion gives result 1, which calls function 9 with an empty string and then
        // releases it.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        shadowOf(sprites).receiveResult(again.intent, shadowOf(video.get()).getResultCode(), shadowOf(video.get()).getResultIntent());
        assertEquals("call 9 \nrelease 9\n", lua());
    }

    @Test
    public void fixedAnswersLuaReads() {
        // These fixed answers need no started activity, so start() is not called.
        assertEquals("[{\"name\":\"launcher/logo_default.jpg\",\"t1\":0.5,\"t2\":1.5,\"t3\":0.5}]", Sprites.SDK_getSplashConfig());
        assertEquals("", Sprites.getChannelStr());
        assertEquals("0", Sprites.getErrorTip());
        assertTrue(Sprites.isUseFmod());
        assertFalse(Sprites.SDK_isShowJoinQQ());
        assertEquals(123, Sprites.Stringtest1());
        // The first argument does not show in Lua's log; function 11 gets success and is then
        // released.
        Sprites.callbackLua("t", 11);
        assertEquals("call 11 success\nrelease 11\n", lua());
    }
}
