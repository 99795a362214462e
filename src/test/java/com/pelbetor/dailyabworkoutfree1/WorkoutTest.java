package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.nanshi.jianshenjiddoysagd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    @Before
    public void clipsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The workout intent that Home's Start button sends for the chosen length and workout. */
    static Intent startFromHome(int lengthButton, int workoutButton) {
        prefs().edit().putBoolean("disclaimerWasShownKey", true).commit();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(lengthButton).performClick();
        home.findViewById(workoutButton).performClick();
        home.startCompleteButton.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the workout screen and does the host's part: focus and the video surface. */
    static Exercise_Activity open(Intent intent) throws Exception {
        ActivityController<Exercise_Activity> controller = Robolectric.buildActivity(Exercise_Activity.class, intent).setup();
        controller.windowFocusChanged(true);
        Exercise_Activity activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(surface.getHolder());
        idle();
        stopRealTimer(activity);
        return activity;
    }

    /** The tests tick the workout themselves, as the Timer's thread does. */
    static void stopRealTimer(Exercise_Activity activity) throws Exception {
        Field timer = Exercise_Activity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(activity) != null)
            ((Timer) timer.get(activity)).cancel();
    }

    static void tick(Exercise_Activity activity, int times) {
        for (int i = 0; i < times; i++)
            activity.onTimerTick();
        idle();
    }

    static String text(Exercise_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void workoutRunsLeadInCountdownClipsAndTenExercises() throws Exception {
        Exercise_Activity activity = open(startFromHome(R.id.radioLength0, R.id.radioSelected0));
        TextView readySetGo = activity.findViewById(R.id.readySetGoLabel);
        assertEquals("READY", readySetGo.getText().toString());
        assertEquals(Color.RED, readySetGo.getCurrentTextColor());
        assertEquals(activity.getString(R.string.animation_ab_1), text(activity, R.id.exerciseNameLabel));
        assertEquals("• Upper Abs •", text(activity, R.id.targetMusclesLabel));
        assertTrue(text(activity, R.id.hintsLabel).startsWith("-Both hands behind head"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hintsLabel).getVisibility());
        assertEquals("1/10", text(activity, R.id.remainingExercisesDisplay));
        assertEquals(1, ShadowLog.getLogsForTag("onPrepared").size());

        tick(activity, 1);
        assertEquals(2, ShadowLog.getLogsForTag("onPrepared").size());
        tick(activity, 2);
        assertEquals("SET", readySetGo.getText().toString());
        assertEquals(Color.YELLOW, readySetGo.getCurrentTextColor());
        tick(activity, 2);
        assertEquals("GO", readySetGo.getText().toString());
        assertEquals(Color.GREEN, readySetGo.getCurrentTextColor());
        tick(activity, 2);
        assertEquals(View.INVISIBLE, readySetGo.getVisibility());
        assertEquals("30", text(activity, R.id.exerciseTimeDisplay));
        tick(activity, 30);
        assertEquals(activity.getString(R.string.animation_ab_2), text(activity, R.id.exerciseNameLabel));
        assertEquals("2/10", text(activity, R.id.remainingExercisesDisplay));
        assertEquals("READY", readySetGo.getText().toString());

        tick(activity, 37 * 9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workoutCompletedLayout).getVisibility());
        assertEquals(300, prefs().getInt("savedDaySecondsKey", 0));
    }
}
