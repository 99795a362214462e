/*
 * Robolectric tests for the workout screen. They cover its lead-in and per-exercise countdown,
 * pause and skips, saving and resuming progress, the completion screen's calorie totals,
 * reminders, rate popup and buttons, and the ad banner. startFromHome gets the real start intent
 * by clicking Home's buttons, and launch opens the exercise screen with focus and a created video
 * surface. launch then cancels the screen's own Timer, so time moves only when tick calls
 * onTimerTick and idles the main looper. All state shared between runs is in the default shared
 * preferences, which several tests preload before opening the screen.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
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
        // Runs before each test: every media source reports a 600,000 ms clip with no preparation
        // delay, so the shadow player can prepare the workout clips.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task posted to the main looper, such as UI updates posted by a tick.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The workout intent that Home's Start button sends for the chosen length and workout. */
    static Intent startFromHome(int lengthButton, int workoutButton) {
        // The disclaimer is marked as already shown before Home is built; the started intent is
        // then returned so a test can open the same workout more than once.
        prefs().edit().putBoolean("disclaimerWasShownKey", true).commit();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(lengthButton).performClick();
        home.findViewById(workoutButton).performClick();
        home.startCompleteButton.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the workout screen and does the host's part: focus and the video surface. */
    static Exercise_Activity open(Intent intent) throws Exception {
        return launch(intent).get();
    }

    static ActivityController<Exercise_Activity> launch(Intent intent) throws Exception {
        // The shadow surface does not create itself, so each registered SurfaceHolder callback is
        // told by hand that the surface exists. The real Timer is cancelled only after that, and
        // the final idle runs whatever the surface and setup posted.
        ActivityController<Exercise_Activity> controller = Robolectric.buildActivity(Exercise_Activity.class, intent).setup();
        controller.windowFocusChanged(true);
        Exercise_Activity activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(surface.getHolder());
        stopRealTimer(activity);
        idle();
        return controller;
    }

    /** The tests tick the workout themselves, as the Timer's thread does. */
    static void stopRealTimer(Exercise_Activity activity) throws Exception {
        // Reads the private field named timer by reflection, so renaming it breaks every test; it
        // may still be null, and then nothing is cancelled.
        Field timer = Exercise_Activity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(activity) != null)
            ((Timer) timer.get(activity)).cancel();
    }

    /**
     * Each call is one second of workout: with the 30 s length an exercise takes 7 lead-in ticks
     * plus 30 counting ticks, 37 in all.
     */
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
        // Exercise 1 of 10 opens on a red READY with the first exercise's name, muscles and hints,
        // and one onPrepared log so far.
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

        // READY covers the first two ticks and SET the next two; after 5 ticks GO shows in green,
        // and after 7 the label hides and 30 is shown. The 30 ticks after that lead to exercise 2
        // with READY again.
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

        // The other nine exercises take 37 ticks each and the completion layout shows; 10
        // exercises of 30 s store 300 s for the day.
        tick(activity, 37 * 9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workoutCompletedLayout).getVisibility());
        assertEquals(300, prefs().getInt("savedDaySecondsKey", 0));
    }

    @Test
    public void leadInAndCountingFollowTheLength() throws Exception {
        int[] lengthButtons = {R.id.radioLength0, R.id.radioLength1, R.id.radioLength2};
        int[] seconds = {30, 45, 60};
        // Each word of the lead-in lasts two ticks, for all three lengths.
        String[] leadIn = {"READY", "READY", "SET", "SET", "GO", "GO"};
        for (int i = 0; i < 3; i++) {
            Exercise_Activity activity = open(startFromHome(lengthButtons[i], R.id.radioSelected1));
            TextView readySetGo = activity.findViewById(R.id.readySetGoLabel);
            assertEquals(activity.getString(R.string.animation_ab_11), text(activity, R.id.exerciseNameLabel));
            for (String label : leadIn) {
                tick(activity, 1);
                assertEquals(label, readySetGo.getText().toString());
                assertEquals(View.VISIBLE, readySetGo.getVisibility());
            }
            tick(activity, 1);
            // The seventh tick shows the full length, seconds − 1 more ticks bring it to 1, and
            // one more tick starts exercise 2, so an exercise takes 7 + seconds ticks: 37, 52 or
            // 67.
            assertEquals("" + seconds[i], text(activity, R.id.exerciseTimeDisplay));
            tick(activity, seconds[i] - 1);
            assertEquals("1", text(activity, R.id.exerciseTimeDisplay));
            tick(activity, 1);
            assertEquals(activity.getString(R.string.animation_ab_12), text(activity, R.id.exerciseNameLabel));
            assertEquals("2/10", text(activity, R.id.remainingExercisesDisplay));
            // The activity is finished so the next length starts on a fresh screen.
            activity.finish();
        }
    }

    @Test
    public void pauseResumeAndSkips() throws Exception {
        Exercise_Activity activity = open(startFromHome(R.id.radioLength0, R.id.radioSelected0));
        View pause = activity.findViewById(R.id.pauseButton);
        View play = activity.findViewById(R.id.playButton);
        // Pause disables its button at once; after 500 ms the play button is shown and pause is
        // hidden.
        pause.performClick();
        assertFalse(pause.isEnabled());
        assertEquals(View.INVISIBLE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.INVISIBLE, pause.getVisibility());
        // Play, skip forward and skip back can start a new Timer, so it is cancelled again after
        // each click.
        play.performClick();
        stopRealTimer(activity);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.INVISIBLE, play.getVisibility());

        activity.findViewById(R.id.skipForwardButton).performClick();
        stopRealTimer(activity);
        assertEquals(activity.getString(R.string.animation_ab_2), text(activity, R.id.exerciseNameLabel));
        assertEquals("READY", text(activity, R.id.readySetGoLabel));
        // Skipping starts exercise 2 with a full lead-in: counter is back at 37, the tick count of
        // an exercise at the 30 s length.
        assertEquals(37, activity.counter);

        // Within the first three lead-in seconds, back goes to the previous exercise.
        tick(activity, 3);
        activity.findViewById(R.id.skipBackwardButton).performClick();
        stopRealTimer(activity);
        assertEquals(activity.getString(R.string.animation_ab_1), text(activity, R.id.exerciseNameLabel));
        assertEquals(37, activity.counter);
        // Later, back restarts the current exercise with a full lead-in.
        tick(activity, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.skipBackwardButton).performClick();
        assertEquals(activity.getString(R.string.animation_ab_1), text(activity, R.id.exerciseNameLabel));
        assertEquals(37, activity.counter);
        assertEquals("READY", text(activity, R.id.readySetGoLabel));
    }

    @Test
    public void completeWorkoutShowsCaloriesCountsAndArmsRemindersThenInterstitialAndRatePopup() throws Exception {
        // The rate count is written again after Home has been opened, so the exercise screen reads
        // 1.
        prefs().edit().putInt("weightSettingKey", 150).putBoolean("weightUnitPoundsKey", true)
                .putInt("ratePopupAfterCompletionIntKey", 1).commit();
        Intent intent = startFromHome(R.id.radioLength0, R.id.radioSelected0);
        prefs().edit().putInt("ratePopupAfterCompletionIntKey", 1).commit();
        Exercise_Activity activity = open(intent);
        // 370 ticks run all ten exercises.
        tick(activity, 37 * 10);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.workoutCompletedLayout).getVisibility());
        // 150 lb x 0.00042692 per lb and second x 300 s = 19.2
        assertEquals("19", text(activity, R.id.calorieThisWorkoutDisplay));
        // Fresh preferences hold no earlier totals, so today and this week equal this workout.
        assertEquals("19", text(activity, R.id.calorieTodayDisplay));
        assertEquals("19", text(activity, R.id.calorieThisWeekDisplay));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.calorieNote).getVisibility());
        // One completion is counted and superUserKey is still unset, since that flag comes at the
        // third completion.
        assertEquals(1, prefs().getInt("numberOfCompletedWorkoutsKey", 0));
        assertFalse(prefs().getBoolean("superUserKey", false));
        // Reminders are on and no weekday is chosen, so finishing schedules two alarms.
        assertEquals(2, shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

        // No dialog shows right at the finish. After 2 s, with the interstitial not ready in the
        // test, the rate dialog asks whether the user likes the app.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.interstitialAd.isReady());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Like_this_app), shadowOf(rate).getMessage().toString());
    }

    @Test
    public void leavingMidWorkoutAndComingBackResumesTheExercise() throws Exception {
        Intent intent = startFromHome(R.id.radioLength0, R.id.radioSelected0);
        ActivityController<Exercise_Activity> controller = launch(intent);
        Exercise_Activity activity = controller.get();
        // 47 ticks are exercise 1 (37) plus 10 into exercise 2: 7 lead-in and 3 counting. counter
        // runs down from 37, so it is 27.
        tick(activity, 37 + 10);
        // Pausing and stopping saves the exercise number and the counter, which are read back
        // here.
        controller.pause().stop();
        assertEquals(2, prefs().getInt("sequenceintkey", 0));
        assertEquals(27, prefs().getInt("counterintkey", 0));
        controller.destroy();

        // Relaunching with the same intent resumes exercise 2 at counter 27, so the next tick
        // shows 26.
        ActivityController<Exercise_Activity> backController = launch(intent);
        Exercise_Activity back = backController.get();
        assertEquals(activity.getString(R.string.animation_ab_2), text(back, R.id.exerciseNameLabel));
        assertEquals("2/10", text(back, R.id.remainingExercisesDisplay));
        tick(back, 1);
        assertEquals("26", text(back, R.id.exerciseTimeDisplay));

        // The remaining 26 seconds plus 8 × 37 ticks finish the workout.
        tick(back, 26 + 37 * 8);
        assertEquals(View.VISIBLE, back.findViewById(R.id.workoutCompletedLayout).getVisibility());
        backController.pause().stop().destroy();
        // A finished workout opened again with the same intent shows the completion screen, not a
        // new start.
        Exercise_Activity again = open(intent);
        assertEquals(View.VISIBLE, again.findViewById(R.id.workoutCompletedLayout).getVisibility());
    }

    /** Runs exercise 10 alone, as a pick from the exercise list does, to its finish. */
    static Exercise_Activity finishFromLastExercise() throws Exception {
        // These preferences and extras run a single exercise (number 10) instead of the whole
        // workout; 37 ticks finish it at the 30 s length, adding 30 s, and 2 s of idling runs the
        // delayed steps such as the rate dialog.
        prefs().edit().putBoolean("partialworkoutkey", true).putBoolean("completeworkoutkey", false)
                .putInt("secondsOfWorkoutCompletedKey", 0).putInt("previousappversionkey", 11).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Exercise_Activity.class)
                .putExtra("workoutLengthExtra", 0).putExtra("workoutSelectedExtra", 0).putExtra("startFromExerciseExtra", 10);
        Exercise_Activity activity = open(intent);
        assertEquals("10/10", text(activity, R.id.remainingExercisesDisplay));
        tick(activity, 37);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Reopens the completion screen of a finished workout of the given seconds. */
    static Exercise_Activity completionScreen(int seconds) throws Exception {
        // Stores a complete, not running workout of the given seconds; opened with no extras, the
        // screen shows its completion screen.
        prefs().edit().putBoolean("workoutiscompletekey", true).putBoolean("isrunningkey", false)
                .putBoolean("completeworkoutkey", false).putBoolean("partialworkoutkey", false)
                .putInt("secondsOfWorkoutCompletedKey", seconds).commit();
        return open(new Intent(RuntimeEnvironment.getApplication(), Exercise_Activity.class));
    }

    @Test
    public void caloriesUseKilogramsConvertedToPoundsOrAskForTheWeight() throws Exception {
        // Day and week totals of 600 s and 1200 s are preset; with calories on and no weight, the
        // screen shows -- and the note asking for a weight.
        prefs().edit().putBoolean("calorieSettingKey", true).putInt("savedDaySecondsKey", 600)
                .putInt("savedWeekSecondsKey", 1200).commit();
        Exercise_Activity noWeight = completionScreen(300);
        assertEquals(View.VISIBLE, noWeight.findViewById(R.id.calorieNote).getVisibility());
        assertEquals("--", text(noWeight, R.id.calorieThisWorkoutDisplay));

        prefs().edit().putInt("weightSettingKey", 70).putBoolean("weightUnitKilogramsKey", true).commit();
        Exercise_Activity kilograms = completionScreen(300);
        // 70 kg is 154 lb: 154 x 0.00042692 x 300 s = 19.7, x 600 s = 39.4, x 1200 s = 78.9
        assertEquals("20", text(kilograms, R.id.calorieThisWorkoutDisplay));
        assertEquals("39", text(kilograms, R.id.calorieTodayDisplay));
        assertEquals("79", text(kilograms, R.id.calorieThisWeekDisplay));
        assertEquals(View.INVISIBLE, kilograms.findViewById(R.id.calorieNote).getVisibility());
    }

    @Test
    public void totalsStartOverInANewDayOrWeek() throws Exception {
        // The day key is today, but the week key is the next week number (52 wraps to 1).
        // Finishing 30 s therefore adds to the day (100 + 30 = 130), restarts the week at 30 and
        // stores the current week.
        java.util.Calendar now = java.util.Calendar.getInstance();
        prefs().edit().putInt("savedDayKey", now.get(java.util.Calendar.DAY_OF_YEAR)).putInt("savedDaySecondsKey", 100)
                .putInt("savedWeekKey", now.get(java.util.Calendar.WEEK_OF_YEAR) % 52 + 1).putInt("savedWeekSecondsKey", 5000).commit();
        finishFromLastExercise();
        assertEquals(130, prefs().getInt("savedDaySecondsKey", 0));
        assertEquals(30, prefs().getInt("savedWeekSecondsKey", 0));
        assertEquals(now.get(java.util.Calendar.WEEK_OF_YEAR), prefs().getInt("savedWeekKey", 0));

        // The day key now names another day (365 wraps to 1), so the day total restarts at 30
        // while the week adds up to 60.
        prefs().edit().putInt("savedDayKey", now.get(java.util.Calendar.DAY_OF_YEAR) % 365 + 1).commit();
        finishFromLastExercise();
        assertEquals(30, prefs().getInt("savedDaySecondsKey", 0));
        assertEquals(60, prefs().getInt("savedWeekSecondsKey", 0));
    }

    @Test
    public void ratePopupComesAtTheEighthCompletionUnlessRatedAndSuperUserAtTheThird() throws Exception {
        // Two earlier completions make this the third, which sets the super user flag and shows no
        // rate popup.
        prefs().edit().putInt("numberOfCompletedWorkoutsKey", 2).commit();
        finishFromLastExercise();
        assertTrue(prefs().getBoolean("superUserKey", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Seven earlier completions make this the eighth, which shows the rate popup.
        prefs().edit().putInt("numberOfCompletedWorkoutsKey", 7).commit();
        finishFromLastExercise();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Like_this_app),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The latest dialog is cleared so the null check covers only this run, where being already
        // rated suppresses the popup.
        ShadowAlertDialog.reset();
        prefs().edit().putInt("numberOfCompletedWorkoutsKey", 17).putBoolean("hasAlreadyRatedKey", true).commit();
        finishFromLastExercise();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void finishArmsDayAndWeekRemindersOnlyWhenOnAndNoWeekdayChosen() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // With Wednesday chosen, finishing sets no alarms; with reminders off it sets none either.
        prefs().edit().putBoolean("wedSettingKey", true).commit();
        finishFromLastExercise();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        prefs().edit().putBoolean("wedSettingKey", false).putBoolean("remindersSettingKey", false).commit();
        finishFromLastExercise();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        prefs().edit().putBoolean("remindersSettingKey", true).commit();
        long before = System.currentTimeMillis();
        // With reminders on and no weekday chosen, two alarms are set, and the earliest fires at
        // least 86,400,000 ms, one day, after the start.
        finishFromLastExercise();
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime >= before + 86_400_000L);
    }

    @Test
    public void completionScreenButtons() throws Exception {
        Exercise_Activity activity = completionScreen(300);
        // Rate marks the app as rated even though no market app is installed, which shows the
        // toast.
        activity.findViewById(R.id.rateButton).performClick();
        assertTrue(prefs().getBoolean("hasAlreadyRatedKey", false));
        assertEquals("Sorry, the market is not installed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.facebookButton).performClick();
        assertEquals("http://facebook.com/ExamplePage", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.twitterButton).performClick();
        assertEquals("http://twitter.com/exampleaccount", shadowOf(activity).getNextStartedActivity().getDataString());
        android.content.pm.PackageInfo twitter = new android.content.pm.PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        activity.findViewById(R.id.twitterButton).performClick();
        assertEquals("twitter://post?message=" + android.net.Uri.encode(activity.getString(R.string.twitterPostAb)),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The get-full dialog's positive button opens the paid app's market page, and idle runs
        // the posted click work.
        activity.findViewById(R.id.getFullButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.pelbetor.dailyabworkoutpaid", shadowOf(activity).getNextStartedActivity().getDataString());
        // Full Workouts: a toast when no store app can open the page, else the page.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        activity.findViewById(R.id.getFullButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        HomeActivityTest.installMarket();
        activity.findViewById(R.id.getFullButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("market://details?id=com.example.fullworkouts", shadowOf(activity).getNextStartedActivity().getDataString());

        // Settings opens Settings_Activity.
        activity.findViewById(R.id.settingsButton).performClick();
        assertEquals(Settings_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnTheBannerPausesTheWorkout() throws Exception {
        Exercise_Activity activity = open(startFromHome(R.id.radioLength0, R.id.radioSelected0));
        android.view.ViewGroup root = activity.findViewById(R.id.rootViewExercise);
        // The banner is taken to be the last child of the root layout; a click on its first child
        // must, after 500 ms, leave the workout paused with play shown.
        com.mopub.mobileads.MoPubView banner = (com.mopub.mobileads.MoPubView) root.getChildAt(root.getChildCount() - 1);
        banner.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pauseButton).getVisibility());
    }

    @Test
    public void withInstructionsOffTheWorkoutTitleAndMusclesShowWithoutHints() throws Exception {
        Intent intent = startFromHome(R.id.radioLength0, R.id.radioSelected1);
        // Instructions are turned off after Home has produced the intent but before the screen
        // opens. The screen then shows the Workout_2 title and the second muscles label, and hides
        // the first muscles label and the hints.
        prefs().edit().putBoolean("instructionsSettingKey", false).commit();
        Exercise_Activity activity = open(intent);
        assertEquals(activity.getString(R.string.Workout_2), text(activity, R.id.exerciseNameLabel));
        assertEquals("• Lower Abs •", text(activity, R.id.targetMusclesTwoLabel));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.targetMusclesTwoLabel).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.targetMusclesLabel).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.hintsLabel).getVisibility());
    }
}
