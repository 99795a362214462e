// Stand-in for Flurry analytics (not served by Maven Central): records what it is given to Logcat.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void logEvent(String event) {
        Log.i(TAG, "logEvent " + event);
    }

    public static void setGender(byte gender) {
        Log.i(TAG, "setGender " + gender);
    }

    public static void setAge(int age) {
        Log.i(TAG, "setAge " + age);
    }
}
