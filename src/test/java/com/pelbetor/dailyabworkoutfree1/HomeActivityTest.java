/*
 * Exercises Home_Activity under Robolectric through its buttons, dialogs, preferences and log
 * output. start() builds the activity and gives it window focus. Most tests then click views and
 * read the next started intent from the shadow, the latest alert dialog or toast, or entries
 * logged under workoutt and FlurryAgent. Robolectric gives each test fresh preferences, dialogs
 * and logs, so each test stores the state it needs before start(), and tests that start Home twice
 * reset the dialog shadow in between.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubView;
import com.nanshi.jianshenjiddoysagd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Home reads and writes the application's default preferences, so the tests share that file
     * with it.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Home_Activity start() {
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
        // Focus is delivered after setup(), as on a device.
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Installs an app that opens market:// links. */
    static void installMarket() throws Exception {
        ComponentName market = new ComponentName("com.android.vending", "com.android.vending.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        // CATEGORY_DEFAULT is required for an implicit intent to resolve to this filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(market, filter);
    }

    private static Intent nextStarted(Home_Activity home) {
        // Pops the intent, so each call returns the next start, and null once none are left.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startStoresFirstOpenDefaultsShowsAdsAndHidesSplashAfterDelay() {
        Home_Activity home = start();
        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("soundsettingkey", false));
        assertTrue(prefs.getBoolean("instructionsSettingKey", false));
        assertTrue(prefs.getBoolean("calorieSettingKey", false));
        // Counts opens; one start gives 1.
        assertEquals(1, prefs.getInt("numberOfViewDidLoadsKey", 0));
        assertEquals("en", prefs.getString("languageStringKey", null));
        // dpWidthKey holds the screen width in dp, which is widthPixels divided by density.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels
                / home.getResources().getDisplayMetrics().density, prefs.getFloat("dpWidthKey", 0), 0.01);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The banner sits at index 1 of the root, pinned to the bottom; the interstitial loaded
        // in time and was shown over the splash.
        RelativeLayout root = home.findViewById(R.id.rootViewHome);
        assertTrue(root.getChildAt(1) instanceof MoPubView);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) root.getChildAt(1).getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertFalse(home.interstitialAd.isReady());

        assertEquals(View.VISIBLE, home.splashBackground.getVisibility());
        // The splash is still up at 2.9 s and gone by 5.9 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, home.splashBackground.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, home.splashBackground.getVisibility());
        assertFalse(prefs.getBoolean("splashScreenIsShowingKey", true));
    }

    @Test
    public void aRecreatedHomeSkipsTheSplashAndShowsNoInterstitial() {
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
        // Six seconds let the first splash end before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.recreate();
        assertFalse(prefs().getBoolean("splashScreenIsShowingKey", true));
        // Exactly one shown log across both instances means the recreated Home showed no
        // interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("workoutt").stream()
                .filter(item -> item.msg.equals("workoutt mopub initial interstitial shown")).count());
    }

    @Test
    public void returningUserSeesWorkoutTwoAlertOnce() {
        // notfirstopenkey marks a returning user; a fresh install sees no such alert.
        prefs().edit().putBoolean("notfirstopenkey", true).commit();
        start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.workoutTwoAlert),
                shadowOf(alert).getMessage().toString());
        // The reset makes a second alert detectable; none is expected on the next start.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onlyWorkoutsOneAndTwoShowTheStartButtons() {
        Home_Activity home = start();
        View getFull = home.findViewById(R.id.getFullButton);
        // Only radioSelected0 and radioSelected1 show the start buttons; 2, 3 and 4 show the
        // get-full button instead.
        int[] choices = {R.id.radioSelected2, R.id.radioSelected1, R.id.radioSelected3, R.id.radioSelected0, R.id.radioSelected4};
        boolean[] full = {true, false, true, false, true};
        for (int i = 0; i < choices.length; i++) {
            home.findViewById(choices[i]).performClick();
            assertEquals(full[i] ? View.VISIBLE : View.INVISIBLE, getFull.getVisibility());
            assertEquals(full[i] ? View.INVISIBLE : View.VISIBLE, home.startCompleteButton.getVisibility());
            assertEquals(full[i] ? View.INVISIBLE : View.VISIBLE, home.findViewById(R.id.startFromExerciseButton).getVisibility());
        }
    }

    @Test
    public void startCompleteWorkoutShowsTheDisclaimerOnceThenOpensTheWorkout() {
        Home_Activity home = start();
        // radioLength2 and radioSelected1 become extras 2 and 1 on the workout intent.
        home.findViewById(R.id.radioLength2).performClick();
        home.findViewById(R.id.radioSelected1).performClick();
        home.startCompleteButton.performClick();
        // The first start shows the disclaimer and starts nothing until it is answered.
        assertNull(nextStarted(home));
        AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that goes on to the workout.
        disclaimer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent workout = nextStarted(home);
        assertEquals(Exercise_Activity.class.getName(), workout.getComponent().getClassName());
        assertEquals(2, workout.getIntExtra("workoutLengthExtra", -1));
        assertEquals(1, workout.getIntExtra("workoutSelectedExtra", -1));
        // completeworkoutkey records the disclaimer as seen, so the second click goes straight to
        // the workout.
        assertTrue(prefs().getBoolean("completeworkoutkey", false));

        ShadowAlertDialog.reset();
        home.startCompleteButton.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Exercise_Activity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void startFromExerciseOpensTheListAndAPickStartsThatExercise() {
        Home_Activity home = start();
        home.findViewById(R.id.radioLength1).performClick();
        // Workout 1 lists exercises 11 to 20, so row 2 maps to 13.
        home.findViewById(R.id.radioSelected1).performClick();
        home.findViewById(R.id.startFromExerciseButton).performClick();
        Intent list = nextStarted(home);
        assertEquals(ExerciseList_Activity.class.getName(), list.getComponent().getClassName());
        // partialworkoutkey is set as soon as the list is opened.
        assertTrue(prefs().getBoolean("partialworkoutkey", false));

        ExerciseList_Activity picker = Robolectric.buildActivity(ExerciseList_Activity.class, list).setup().get();
        ListView exercises = picker.findViewById(R.id.exerciseList);
        assertEquals(10, exercises.getCount());
        assertEquals(picker.getString(R.string.animation_ab_11), exercises.getItemAtPosition(0));
        // performItemClick at position 2 drives onItemClick as a tap on the third row.
        exercises.performItemClick(null, 2, 2);

        Intent workout = shadowOf(picker).getNextStartedActivity();
        assertEquals(Exercise_Activity.class.getName(), workout.getComponent().getClassName());
        assertEquals(1, workout.getIntExtra("workoutLengthExtra", -1));
        assertEquals(1, workout.getIntExtra("workoutSelectedExtra", -1));
        assertEquals(13, workout.getIntExtra("startFromExerciseExtra", -1));
    }

    @Test
    public void getFullVersionOpensTheStorePageOrSaysTheMarketIsMissing() throws Exception {
        Home_Activity home = start();
        home.findViewById(R.id.radioSelected2).performClick();
        home.findViewById(R.id.getFullButton).performClick();
        // The confirmation's positive button leads to the store; with no market activity the app
        // shows a toast instead of starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(home));
        assertEquals("Sorry, the market is not installed", ShadowToast.getTextOfLatestToast());

        installMarket();
        home.findViewById(R.id.getFullButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once a market handler exists, the intent carries the full version's details URI.
        assertEquals("market://details?id=com.pelbetor.dailyabworkoutpaid", nextStarted(home).getDataString());
    }

    @Test
    public void moreAppsSettingsAndInfoOpenTheirScreens() {
        Home_Activity home = start();
        int[] buttons = {R.id.moreAppsButton, R.id.settingsButton, R.id.infoButton};
        Class<?>[] screens = {Moreapps_Activity.class, Settings_Activity.class, Instructions_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent screen = nextStarted(home);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // Each screen is also built from its intent, to check that it sets up and shows
            // without throwing.
            assertTrue(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), screen).setup().get()
                    .getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void adKeywordsAndFlurryReportsFollowTheSettings() {
        // These stored settings feed the ad keywords and the Flurry gender and age reports.
        prefs().edit().putBoolean("genderFemaleKey", true).putInt("ageSettingKey", 34)
                .putInt("numberOfCompletedWorkoutsKey", 4).putBoolean("superUserKey", true).commit();
        Home_Activity home = start();
        MoPubView banner = (MoPubView) ((RelativeLayout) home.findViewById(R.id.rootViewHome)).getChildAt(1);
        // Banner keywords start with device, superuser, gender, age, workouts and language; the
        // interstitial's put an opens count first.
        assertTrue(banner.getKeywords().startsWith("m_device:android,m_superuser:yes,m_gender:f,m_age:34,m_workouts:4,m_language:en,"));
        assertTrue(home.interstitialAd.getKeywords().startsWith("m_opens:1,m_device:android,m_superuser:yes,m_gender:f,m_age:34,"));
        // Female is expected to be reported as gender 0.
        assertEquals(List.of("setGender 0", "setAge 34"), flurryReports());

        ShadowLog.clear();
        start();
        // After the log is cleared, a second start reports nothing to Flurry.
        assertEquals(List.of(), flurryReports());
    }

    /**
     * Collects FlurryAgent log lines that begin with set, in the order they were logged.
     */
    private static List<String> flurryReports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
            if (item.msg.startsWith("set"))
                reports.add(item.msg);
        return reports;
    }

    /** Starts Home with the parameters stand-in serving the given file, and waits for the fetch. */
    private static void startWithServedParameters(java.nio.file.Path body) throws Exception {
        configserver.ParametersServer server = new configserver.ParametersServer(body);
        server.useAsHttpProxy();
        try {
            start();
            // Waits up to about five seconds for the fetch's onPostExecute log, idling the main
            // looper where that callback runs.
            for (int i = 0; i < 50 && ShadowLog.getLogsForTag("workoutt").stream()
                    .noneMatch(item -> item.msg.startsWith("workoutt onPostExecute")); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The logged result must equal the served file trimmed, which shows the fetch went
            // through the local server.
            String served = "workoutt onPostExecute result = " + java.nio.file.Files.readString(body).trim();
            assertTrue(ShadowLog.getLogsForTag("workoutt").stream().anyMatch(item -> item.msg.equals(served)));
        } finally {
            server.stop();
            // Clearing the proxy properties keeps later tests from routing HTTP to the stopped
            // server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void remoteParametersAreStoredAndABadAnswerLeavesThem() throws Exception {
        startWithServedParameters(java.nio.file.Paths.get("stubs/parameters.json"));
        // Both values come from stubs/parameters.json.
        assertEquals(5, prefs().getInt("ratePopupAfterCompletionIntKey", 0));
        assertEquals(1.5f, prefs().getFloat("splashScreenDelayKey", 0), 0);

        java.nio.file.Path bad = java.nio.file.Files.createTempFile("parameters", ".json");
        // A non-JSON body is still expected to reach onPostExecute, but to change no stored value.
        java.nio.file.Files.writeString(bad, "<html>Service unavailable</html>");
        ShadowLog.clear();
        startWithServedParameters(bad);
        // The splash delay stored by the first run survives the bad answer.
        assertEquals(1.5f, prefs().getFloat("splashScreenDelayKey", 0), 0);
    }
}
