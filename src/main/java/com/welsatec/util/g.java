package com.welsatec.util;

import android.util.Log;

/** The game's console, where the login wrappers report. */
public class g {
    private static final String TAG = "zendo";

    public static void OnConsole(String key, String value) {
        Log.i(TAG, "OnConsole " + key + " " + value);
    }
}
