// Stand-in for MoPub's SDK, which can't be had here: each life-cycle call logs that it came, and
// for which activity.
package com.mopub.common;

import android.app.Activity;
import android.util.Log;

public class MoPub {
    private static final String TAG = "MoPub";

    private static void log(String call, Activity activity) {
        Log.i(TAG, call + " " + activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onBackPressed(Activity activity) {
        log("onBackPressed", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }
}
