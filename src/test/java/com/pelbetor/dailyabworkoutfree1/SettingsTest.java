/*
 * Robolectric tests for the settings screen, the reminder alarms it sets and the notification that
 * AlarmReceiver shows. Each test preloads the default shared preferences, opens the screen through
 * open(), changes controls, and then pauses the controller, because pausing is when the screen
 * saves. The test then reads the preferences back, or the alarms held by the shadow AlarmManager.
 * The preference key strings must match the ones the app code uses.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.nanshi.jianshenjiddoysagd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The default shared preferences of the test application; the screen reads its initial state
     * from this store and writes back to it on pause.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the controller rather than the activity so tests can later pause, stop, restart and
     * resume it.
     */
    private static ActivityController<Settings_Activity> open() {
        ActivityController<Settings_Activity> controller = Robolectric.buildActivity(Settings_Activity.class).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    /**
     * The alarms currently held by the shadow AlarmManager; cancelled alarms drop out of this
     * list, as the zero count after turning reminders off shows.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void showsTheStoredSettingsAndSavesWhatIsOnScreenWhenLeft() {
        // commit() writes synchronously, so the values are in place before the screen reads them
        // on open. Keys left unset show the defaults: startSoundButton and calorieSwitch come up
        // checked with nothing stored.
        prefs().edit().putBoolean("soundsettingkey", false).putBoolean("completionAudioWithApplauseKey", true)
                .putInt("weightSettingKey", 180).putBoolean("weightUnitKilogramsKey", true)
                .putBoolean("genderMaleKey", true).putInt("ageSettingKey", 41).putBoolean("friSettingKey", true)
                .putInt("hourSettingKey", 0).putInt("minuteSettingKey", 0).commit();
        ActivityController<Settings_Activity> controller = open();
        Settings_Activity settings = controller.get();
        assertFalse(((ToggleButton) settings.findViewById(R.id.switchOutlet)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.startSoundButton)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.applauseOutlet)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.calorieSwitch)).isChecked());
        assertEquals("180", ((EditText) settings.findViewById(R.id.weightField)).getText().toString());
        assertEquals(R.id.radioButtonKg, ((RadioGroup) settings.findViewById(R.id.radioGroupWeight)).getCheckedRadioButtonId());
        assertEquals(R.id.radioButtonM, ((RadioGroup) settings.findViewById(R.id.radioGroupGender)).getCheckedRadioButtonId());
        assertEquals("41", ((EditText) settings.findViewById(R.id.ageField)).getText().toString());
        assertTrue(settings.findViewById(R.id.friOutlet).isSelected());
        // Midnight, hour and minute 0, is a stored time too.
        assertEquals(0, (int) ((TimePicker) settings.findViewById(R.id.timeSelectOutlet)).getCurrentHour());
        assertEquals(0, (int) ((TimePicker) settings.findViewById(R.id.timeSelectOutlet)).getCurrentMinute());

        // switchOutlet turns sound back on, the instructions switch turns instructions off, both
        // number fields are emptied, female is chosen and the hour becomes 19.
        settings.findViewById(R.id.switchOutlet).performClick();
        settings.findViewById(R.id.instructionsSwitchOutlet).performClick();
        ((EditText) settings.findViewById(R.id.weightField)).setText("");
        ((EditText) settings.findViewById(R.id.ageField)).setText("");
        settings.findViewById(R.id.radioButtonF).performClick();
        ((TimePicker) settings.findViewById(R.id.timeSelectOutlet)).setCurrentHour(19);
        // Pausing saves what is on screen: empty weight and age are stored as 0, the minute stays
        // 0, and the stored Friday choice is kept.
        controller.pause();

        assertTrue(prefs().getBoolean("soundsettingkey", false));
        assertFalse(prefs().getBoolean("instructionsSettingKey", true));
        assertEquals(0, prefs().getInt("weightSettingKey", -1));
        assertEquals(0, prefs().getInt("ageSettingKey", -1));
        assertTrue(prefs().getBoolean("weightUnitKilogramsKey", false));
        assertTrue(prefs().getBoolean("genderFemaleKey", false));
        assertFalse(prefs().getBoolean("genderMaleKey", true));
        assertEquals(19, prefs().getInt("hourSettingKey", 0));
        assertEquals(0, prefs().getInt("minuteSettingKey", -1));
        assertTrue(prefs().getBoolean("friSettingKey", false));
    }

    @Test
    public void noWeightAndNoUnitIsStoredAsPounds() {
        // With empty preferences and nothing changed, pausing stores pounds as the unit and 0 as
        // the weight.
        ActivityController<Settings_Activity> controller = open();
        controller.pause();
        assertTrue(prefs().getBoolean("weightUnitPoundsKey", false));
        assertEquals(0, prefs().getInt("weightSettingKey", -1));
    }

    @Test
    public void weekdayButtonsToggleWithACheckMarkAndSavingArmsOneWeeklyAlarmPerDay() {
        ActivityController<Settings_Activity> controller = open();
        Settings_Activity settings = controller.get();
        // A selected weekday shows white text with a check mark appended; selecting it again
        // returns it to black text with the plain label.
        Button monday = settings.findViewById(R.id.monOutlet);
        monday.performClick();
        assertTrue(monday.isSelected());
        assertEquals(Color.WHITE, monday.getCurrentTextColor());
        assertEquals("Mon ✓", monday.getText().toString());
        monday.performClick();
        assertFalse(monday.isSelected());
        assertEquals(Color.BLACK, monday.getCurrentTextColor());
        assertEquals("Mon", monday.getText().toString());

        monday.performClick();
        settings.findViewById(R.id.thuOutlet).performClick();
        // Monday and Thursday are chosen, so pausing sets two alarms, each repeating every 7 days.
        controller.pause();
        assertEquals(2, alarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms())
            assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);

        // Coming back shows the chosen days once each; leaving with reminders off cancels them.
        controller.stop().restart().resume();
        assertEquals("Mon ✓", monday.getText().toString());
        // Reminders are on by default, so this click turns them off, and the next pause must
        // cancel both weekday alarms.
        settings.findViewById(R.id.remindersSwitch).performClick();
        controller.pause();
        assertEquals(0, alarms().size());
    }

    @Test
    public void eachWeekdayAlarmFirstFiresAtTheNextComingDayAndTime() {
        // The default zone and locale are process-wide and are changed below, so they are saved
        // here and restored in finally for the other tests.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            // Local time is made 10:00 now, so that both 10:30 and 11:00 are still to come today.
            long day = AlarmManager.INTERVAL_DAY;
            long now = System.currentTimeMillis();
            // The zone offset is 10 h minus the milliseconds already past in the UTC day. For
            // example, at 15:00 UTC the offset is 10 h − 15 h = −5 h, so local time reads 10:00.
            // The offset is always below one day (86,400,000 ms), so it fits the int cast.
            TimeZone.setDefault(new SimpleTimeZone((int) (10 * AlarmManager.INTERVAL_HOUR - now % day), "TenInTheMorning"));
            Calendar midnight = Calendar.getInstance();
            int today = midnight.get(Calendar.DAY_OF_WEEK);
            // The week starts on a day other than today, so yesterday falls earlier in this week.
            Locale.setDefault(today == Calendar.SUNDAY ? Locale.UK : Locale.US);
            // This Calendar becomes today's local midnight in the new zone and is the base for
            // every expected trigger time.
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            // Ordered so that index DAY_OF_WEEK − 1 gives that day's button (Sunday, value 1, is
            // index 0).
            int[] dayButtons = {R.id.sunOutlet, R.id.monOutlet, R.id.tueOutlet, R.id.wedOutlet, R.id.thuOutlet, R.id.friOutlet, R.id.satOutlet};
            ActivityController<Settings_Activity> controller = open();
            Settings_Activity settings = controller.get();
            TimePicker picker = settings.findViewById(R.id.timeSelectOutlet);
            settings.findViewById(dayButtons[today - 1]).performClick();
            // Index (today + 5) % 7 equals (today − 2) mod 7, which is yesterday's button. For
            // example, Monday (2) gives index 0, Sunday; Sunday (1) gives index 6, Saturday.
            settings.findViewById(dayButtons[(today + 5) % 7]).performClick();

            // 11:00: yesterday's comes in six days, today's later today.
            picker.setCurrentHour(11);
            picker.setCurrentMinute(0);
            controller.pause();
            // Today's alarm fires at 11:00 today, and yesterday's weekday next comes 6 days later
            // at the same time.
            long at11 = midnight.getTimeInMillis() + 11 * AlarmManager.INTERVAL_HOUR;
            assertEquals(new HashSet<>(Arrays.asList(at11, at11 + 6 * day)), triggers());

            // 10:30, in the current hour but still to come: today's stays today.
            controller.resume();
            picker.setCurrentHour(10);
            picker.setCurrentMinute(30);
            controller.pause();
            // 21 half hours after midnight is 10:30.
            long at1030 = midnight.getTimeInMillis() + 21 * AlarmManager.INTERVAL_HALF_HOUR;
            assertEquals(new HashSet<>(Arrays.asList(at1030, at1030 + 6 * day)), triggers());
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    /**
     * Collects the trigger times as a set, so the assertions do not depend on the order in which
     * the alarms were scheduled.
     */
    private static Set<Long> triggers() {
        Set<Long> triggers = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms())
            triggers.add(alarm.triggerAtTime);
        return triggers;
    }

    @Test
    public void backWithCaloriesOnAndNoWeightAlertsOnceThenCloses() {
        Settings_Activity settings = open().get();
        settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.Settings_Alert), shadowOf(alert).getMessage().toString());
        assertFalse(settings.isFinishing());

        // Clearing the shadow's latest dialog lets the null check below prove that the second Back
        // showed none.
        ShadowAlertDialog.reset();
        settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aReminderAlarmShowsANotificationThatOpensTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // onReceive is called directly with an explicit intent, as an alarm would deliver it; one
        // notification must result, whose content intent targets Home_Activity.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(context.getString(R.string.reminderMessage), shadowOf(shown.get(0)).getContentText().toString());
        PendingIntent open = shown.get(0).contentIntent;
        assertEquals(Home_Activity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
    }
}
