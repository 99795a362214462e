// Stand-in for the ShowCard ad-card service (not served): takes the Activity and shows nothing.
package com.couple.showcard;

import android.app.Activity;

public final class ShowCardLauncher {
    public static void initialize(Activity activity) {
    }

    public static void start(Activity activity) {
    }

    public static void launch(Activity activity) {
    }
}
