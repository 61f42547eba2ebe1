/*
 * Reads the stored qrcode from the app's default shared preferences and wraps it in an AppInfo.
 */
package com.quinzao.vu.parent.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public AppInfo getSharedPreferenceAppInfo() {
        // A missing key gives an empty string, not null.
        return new AppInfo(preferences.getString("qrcode", ""));
    }
}
