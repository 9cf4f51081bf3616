/*
 * Reads the device's ANDROID_ID from the secure settings and gives an empty string in place of
 * null.
 */
package com.selribex.wssg;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {
    /**
     * The device's ANDROID_ID, or "" when it has none.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }
}
