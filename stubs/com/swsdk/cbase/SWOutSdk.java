// Stand-in for the channel SDK (sign-in, billing, role reports), which is not part of this project.
// Every call is written to android.util.Log under the tag SWOutSdk with what it was handed. Init,
// login and pay need an active network. Login gives a guest account, kept on this device. Pay
// answers unpaid unless a test's own call to setPaidForTest has set it paid. It has no screens of
// its own, so it has no exit dialog.
package com.swsdk.cbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.swsdk.sdk.callback.SWCallback;
import com.swsdk.sdk.entity.SWError;
import com.swsdk.sdk.entity.SWInitEntity;
import com.swsdk.sdk.entity.SWPayEntity;
import com.swsdk.sdk.entity.SWRoleEntity;
import com.swsdk.sdk.entity.response.ResponseLoginData;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

public class SWOutSdk {
    private static final String TAG = "SWOutSdk";
    private static SWOutSdk instance;

    private SWCallback<Void> logoutListener;
    private boolean paid = false;

    public static synchronized SWOutSdk getInstance() {
        if (instance == null) {
            instance = new SWOutSdk();
        }
        return instance;
    }

    /** Only a test's own call sets this: pay then answers paid. */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    private static void log(String message) {
        Log.i(TAG, message);
    }

    /** Answers onFail and returns true when the device has no active network connection. */
    private static boolean failOffline(Activity activity, String call, SWCallback<?> callback) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }
        callback.onFail(new SWError(call + " failed: no network connection"));
        return true;
    }

    public void onCreate(Activity activity) { log("onCreate"); }
    public void onStart(Activity activity) { log("onStart"); }
    public void onResume(Activity activity) { log("onResume"); }
    public void onRestart(Activity activity) { log("onRestart"); }
    public void onPause(Activity activity) { log("onPause"); }
    public void onStop(Activity activity) { log("onStop"); }
    public void onDestroy(Activity activity) { log("onDestroy"); }
    public void onBackPressed(Activity activity) { log("onBackPressed"); }

    public void handleIntent(Intent intent, Activity activity) {
        log("handleIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void init(Activity activity, SWInitEntity entity, SWCallback<Void> callback) {
        log("init " + entity);
        if (!failOffline(activity, "init", callback)) {
            callback.onSuccess(null);
        }
    }

    public void login(Activity activity, SWCallback<ResponseLoginData> callback) {
        log("login");
        if (failOffline(activity, "login", callback)) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        callback.onSuccess(new ResponseLoginData(uid, time, digest(uid + time)));
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setLogoutListener(Activity activity, SWCallback<Void> listener) {
        log("setLogoutListener");
        logoutListener = listener;
    }

    public void logOut(Activity activity, SWCallback<Void> callback) {
        log("logOut");
        callback.onSuccess(null);
        if (logoutListener != null) {
            logoutListener.onSuccess(null);
        }
    }

    public void pay(Activity activity, SWPayEntity entity, SWCallback<Void> callback) {
        log("pay " + entity);
        if (failOffline(activity, "pay", callback)) {
            return;
        }
        if (paid) {
            callback.onSuccess(null);
        } else {
            callback.onFail(new SWError("pay failed: not paid"));
        }
    }

    public void sendRoleCreateData(Activity activity, SWRoleEntity role) { log("sendRoleCreateData " + role); }
    public void sendRoleLoginData(Activity activity, SWRoleEntity role) { log("sendRoleLoginData " + role); }
    public void sendRoleLevelUpdateData(Activity activity, SWRoleEntity role) { log("sendRoleLevelUpdateData " + role); }
    public void sendScenarioRoleData(Activity activity, SWRoleEntity role) { log("sendScenarioRoleData " + role); }

    public boolean hasExitGameDialog(Activity activity) {
        log("hasExitGameDialog");
        return false;
    }

    public void showExitGameDialog(Activity activity) {
        log("showExitGameDialog");
    }
}
