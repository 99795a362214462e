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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<Settings_Activity> open() {
        ActivityController<Settings_Activity> controller = Robolectric.buildActivity(Settings_Activity.class).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void showsTheStoredSettingsAndSavesWhatIsOnScreenWhenLeft() {
        prefs().edit().putBoolean("soundsettingkey", false).putBoolean("completionAudioWithApplauseKey", true)
                .putInt("weightSettingKey", 180).putBoolean("weightUnitKilogramsKey", true)
                .putBoolean("genderMaleKey", true).putInt("ageSettingKey", 41).putBoolean("friSettingKey", true)
                .putInt("hourSettingKey", 7).putInt("minuteSettingKey", 45).commit();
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
        assertEquals(7, (int) ((TimePicker) settings.findViewById(R.id.timeSelectOutlet)).getCurrentHour());
        assertEquals(45, (int) ((TimePicker) settings.findViewById(R.id.timeSelectOutlet)).getCurrentMinute());

        settings.findViewById(R.id.switchOutlet).performClick();
        settings.findViewById(R.id.instructionsSwitchOutlet).performClick();
        ((EditText) settings.findViewById(R.id.weightField)).setText("");
        ((EditText) settings.findViewById(R.id.ageField)).setText("");
        settings.findViewById(R.id.radioButtonF).performClick();
        ((TimePicker) settings.findViewById(R.id.timeSelectOutlet)).setCurrentHour(19);
        controller.pause();

        assertTrue(prefs().getBoolean("soundsettingkey", false));
        assertFalse(prefs().getBoolean("instructionsSettingKey", true));
        assertEquals(0, prefs().getInt("weightSettingKey", -1));
        assertEquals(0, prefs().getInt("ageSettingKey", -1));
        assertTrue(prefs().getBoolean("weightUnitKilogramsKey", false));
        assertTrue(prefs().getBoolean("genderFemaleKey", false));
        assertFalse(prefs().getBoolean("genderMaleKey", true));
        assertEquals(19, prefs().getInt("hourSettingKey", 0));
        assertTrue(prefs().getBoolean("friSettingKey", false));
    }

    @Test
    public void noWeightAndNoUnitIsStoredAsPounds() {
        ActivityController<Settings_Activity> controller = open();
        controller.pause();
        assertTrue(prefs().getBoolean("weightUnitPoundsKey", false));
        assertEquals(0, prefs().getInt("weightSettingKey", -1));
    }

    @Test
    public void weekdayButtonsToggleWithACheckMarkAndSavingArmsOneWeeklyAlarmPerDay() {
        ActivityController<Settings_Activity> controller = open();
        Settings_Activity settings = controller.get();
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
        controller.pause();
        assertEquals(2, alarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms())
            assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);

        // Coming back shows the chosen days once each; leaving with reminders off cancels them.
        controller.stop().restart().resume();
        assertEquals("Mon ✓", monday.getText().toString());
        settings.findViewById(R.id.remindersSwitch).performClick();
        controller.pause();
        assertEquals(0, alarms().size());
    }

    @Test
    public void backWithCaloriesOnAndNoWeightAlertsOnceThenCloses() {
        Settings_Activity settings = open().get();
        settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.Settings_Alert), shadowOf(alert).getMessage().toString());
        assertFalse(settings.isFinishing());

        ShadowAlertDialog.reset();
        settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aReminderAlarmShowsANotificationThatOpensTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(context.getString(R.string.reminderMessage), shadowOf(shown.get(0)).getContentText().toString());
        PendingIntent open = shown.get(0).contentIntent;
        assertEquals(Home_Activity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
    }
}
