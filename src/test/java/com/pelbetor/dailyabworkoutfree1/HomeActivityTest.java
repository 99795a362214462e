package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startStoresFirstOpenDefaultsAndHidesSplashAfterDelay() {
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
        controller.windowFocusChanged(true);
        Home_Activity home = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertTrue(prefs.getBoolean("soundsettingkey", false));
        assertTrue(prefs.getBoolean("calorieSettingKey", false));
        assertEquals(1, prefs.getInt("numberOfViewDidLoadsKey", 0));
        assertEquals(View.VISIBLE, home.splashBackground.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, home.splashBackground.getVisibility());
    }
}
