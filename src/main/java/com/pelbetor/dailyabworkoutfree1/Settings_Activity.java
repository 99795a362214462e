/*
 * Shows and stores the workout settings: sound and instruction toggles, calorie tracking with
 * weight, unit, gender and age, and weekly reminder days with a time. onCreate binds the views and
 * must run before onStart, which reads the default SharedPreferences into the widgets. onPause
 * reads the widgets back, writes them, and reschedules the reminder alarms through AlarmManager.
 * Each weekday button keeps its on state in the View selected flag plus a check-mark suffix, and
 * saving and scheduling both read that flag. The back key goes through handleBackPressed, which
 * can hold the screen open once to show a calorie-settings alert.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.nanshi.jianshenjiddoysagd.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Settings_Activity extends Activity implements
		View.OnClickListener {
	private TextView soundLabel;
	private TextView startSoundLabel;
	private TextView instructionsLabel;
	private TextView calorieLabel;
	private TextView weightLabel;
	private TextView genderLabel;
	private TextView ageLabel;
	private TextView remindersLabel;
	private TextView selectDayLabel;
	private ToggleButton soundSwitch;
	private ToggleButton startSoundSwitch;
	private ToggleButton applauseSwitch;
	private ToggleButton instructionsSwitch;
	private ToggleButton calorieSwitch;
	private EditText weightField;
	private RadioGroup weightRadioGroup;
	private RadioGroup genderRadioGroup;
	private EditText ageField;
	private ToggleButton remindersSwitch;
	private Button monButton;
	private Button tueButton;
	private Button wedButton;
	private Button thuButton;
	private Button friButton;
	private Button satButton;
	private Button sunButton;
	/**
	 * Default SharedPreferences. It is fetched again in savePreferences, handleBackPressed and
	 * onStart, and the editor is created fresh in each one before use.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private TimePicker timePicker;
	private ScrollView scrollView;
	/**
	 * Values read from preferences in onStart and used only there to set up the widgets; saving
	 * reads the widgets, not these fields.
	 */
	private boolean soundOn;
	private boolean instructionsOn;
	private boolean remindersOn;
	private boolean monOn;
	private boolean tueOn;
	private boolean wedOn;
	private boolean thuOn;
	private boolean friOn;
	private boolean satOn;
	private boolean sunOn;
	private boolean calorieOn;
	private int weightValue;
	private boolean weightUnitPounds;
	private boolean weightUnitKilograms;
	private boolean genderMale;
	private boolean genderFemale;
	private int ageValue;
	private int hourValue;
	private int minuteValue;
    /**
     * Makes the text-shrinking pass in onWindowFocusChanged run only once per activity instance;
     * onCreate resets it to false.
     */
    private boolean focusHandled;
    
    @SuppressLint("InlinedApi")
	private void applySystemUiVisibility() {
        if (AApplication.getInstance().fullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else if (AApplication.getInstance().amazonStore) {
            if ((Build.MANUFACTURER.equals("Amazon"))) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }
    }
    
    /**
     * Lowers the text size 1 px at a time until the measured text fits inside the view's content
     * width, less a 10 px margin. For example, with a content width of 200 px and text measuring
     * 215 px, it keeps shrinking until the bounds are at most 190 px wide. It only ever shrinks
     * and needs a laid-out view, so it is called after layout: from onWindowFocusChanged and after
     * a day button's text changes.
     */
    private void shrinkTextToFit(TextView thisTextView){
        // Content width is the view width minus left and right padding, all in pixels.
        float desiredTextViewWidth = thisTextView.getWidth() - thisTextView.getPaddingLeft() - thisTextView.getPaddingRight();
        TextPaint thisTextPaint = thisTextView.getPaint();
        Rect bounds = new Rect();
        thisTextPaint.getTextBounds(thisTextView.getText().toString(), 0, thisTextView.getText().toString().length(), bounds);
        float textWidth = bounds.width();
        // The 10 px gap keeps the text slightly short of the padded edge.
        while(textWidth>(desiredTextViewWidth - 10.0f)) {
            // COMPLEX_UNIT_PX is required because getTextSize returns pixels; the one-argument
            // setTextSize takes sp and would scale the value by density again.
            thisTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, thisTextView.getTextSize()-1.0f);
            // The measurement is redone on the view's current paint, since the size change has
            // just updated it.
            thisTextView.getPaint().getTextBounds(thisTextView.getText().toString(), 0, thisTextView.getText().toString().length(), bounds);
            textWidth = bounds.width();
        }
    }
    
    /**
     * Shows the time picker, the day label and all seven day buttons when the reminders switch is
     * checked, and hides them otherwise. INVISIBLE keeps their layout space, so the rest of the
     * scroll content does not move.
     */
    private void updateReminderViews() {
		if (remindersSwitch.isChecked()){
			timePicker.setVisibility(View.VISIBLE);
			selectDayLabel.setVisibility(View.VISIBLE);
			monButton.setVisibility(View.VISIBLE);
			tueButton.setVisibility(View.VISIBLE);
			wedButton.setVisibility(View.VISIBLE);
			thuButton.setVisibility(View.VISIBLE);
			friButton.setVisibility(View.VISIBLE);
			satButton.setVisibility(View.VISIBLE);
			sunButton.setVisibility(View.VISIBLE);
		} else {
			timePicker.setVisibility(View.INVISIBLE);
			selectDayLabel.setVisibility(View.INVISIBLE);
			monButton.setVisibility(View.INVISIBLE);
			tueButton.setVisibility(View.INVISIBLE);
			wedButton.setVisibility(View.INVISIBLE);
			thuButton.setVisibility(View.INVISIBLE);
			friButton.setVisibility(View.INVISIBLE);
			satButton.setVisibility(View.INVISIBLE);
			sunButton.setVisibility(View.INVISIBLE);
		}
	}
    
    /**
     * First cancels every reminder PendingIntent, then sets one weekly repeating alarm for each
     * selected day, but only while the reminders switch is checked. With the switch off or no day
     * selected, the result is that no alarm of these request codes stays registered. All alarms
     * use the picker's current time, not the stored one.
     */
    private void scheduleReminderAlarms() {
    	AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
    	// Both intents target the same receiver with no extras, so only the request code tells the
    	// PendingIntents apart.
    	Intent alarmIntent = new Intent(this, AlarmReceiver.class);
    	Intent repeatingIntent = new Intent(this, AlarmReceiver.class);
    	// FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same code and intent and
    	// creates a new one. AlarmManager.cancel matches by code and intent, so the cancels below
    	// still remove earlier registrations.
    	PendingIntent pendingAlarmMon = PendingIntent.getBroadcast(this, 30141, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingAlarmTue = PendingIntent.getBroadcast(this, 30142, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingAlarmWed = PendingIntent.getBroadcast(this, 30143, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingAlarmThu = PendingIntent.getBroadcast(this, 30144, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingAlarmFri = PendingIntent.getBroadcast(this, 30145, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingAlarmSat = PendingIntent.getBroadcast(this, 30146, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingAlarmSun = PendingIntent.getBroadcast(this, 30147, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	// These two codes are only cancelled here and never rescheduled.
    	PendingIntent pendingRepeatingAlarm1 = PendingIntent.getBroadcast(this, 20141, repeatingIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent pendingRepeatingAlarm2 = PendingIntent.getBroadcast(this, 20142, repeatingIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	// Cancelling everything first means a day the user has just deselected loses its alarm,
    	// and a kept day is not registered twice.
    	alarmManager.cancel(pendingAlarmMon);
    	alarmManager.cancel(pendingAlarmTue);
    	alarmManager.cancel(pendingAlarmWed);
    	alarmManager.cancel(pendingAlarmThu);
    	alarmManager.cancel(pendingAlarmFri);
    	alarmManager.cancel(pendingAlarmSat);
    	alarmManager.cancel(pendingAlarmSun);
    	alarmManager.cancel(pendingRepeatingAlarm1);
    	alarmManager.cancel(pendingRepeatingAlarm2);
    	// Hour comes back in 24-hour form, 0 to 23, matching the HOUR_OF_DAY field set below.
    	int pickerhour = timePicker.getCurrentHour();
    	int pickerminute = timePicker.getCurrentMinute();
    	// One snapshot of the current time, used as the reference for every weekday's before-now
    	// check.
    	Calendar now = GregorianCalendar.getInstance();
    	int currenthour = now.get(Calendar.HOUR_OF_DAY);
    	// DAY_OF_WEEK runs from Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7.
    	int currentday = now.get(Calendar.DAY_OF_WEEK);
    	Log.d("workoutt", "workoutt pickerhour = " + pickerhour);
    	Log.d("workoutt", "workoutt pickerminute = " + pickerminute);
    	Log.d("workoutt", "workoutt currenthour = " + currenthour);
    	Log.d("workoutt", "workoutt currentday = " + currentday);
    	if (monButton.isSelected() && remindersSwitch.isChecked()){
    		// Setting DAY_OF_WEEK moves the date within the current week of the default-locale
    		// calendar, keeping today's date otherwise; the hour, minute and zeroed seconds then
    		// pin the exact trigger time.
    		java.util.Calendar calendar = GregorianCalendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.MONDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		// Pushes the first trigger a week ahead when that weekday and time have already passed
    		// this week. For example, on Wednesday at 18:xx with the picker at 07:30, the Monday
    		// time gets 604800 s added; a pick later today stays today.
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		// AlarmManager.RTC does not wake the device; a trigger that comes while it sleeps is
    		// delivered on the next wake. It then repeats every week, on the same weekday.
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmMon);
    	}
    	// Calendar.getInstance here is the same static method that GregorianCalendar.getInstance
    	// calls in the other branches, so each branch builds its calendar the same way.
    	if (tueButton.isSelected() && remindersSwitch.isChecked()){
    		java.util.Calendar calendar = Calendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.TUESDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		// INTERVAL_DAY * 7 is 604,800,000 ms, the same week the before-now shift adds in
    		// seconds.
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmTue);
    	}
    	if (wedButton.isSelected() && remindersSwitch.isChecked()){
    		java.util.Calendar calendar = GregorianCalendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.WEDNESDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmWed);
    	}
    	if (thuButton.isSelected() && remindersSwitch.isChecked()){
    		java.util.Calendar calendar = GregorianCalendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.THURSDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmThu);
    	}
    	if (friButton.isSelected() && remindersSwitch.isChecked()){
    		java.util.Calendar calendar = GregorianCalendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.FRIDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmFri);
    	}
    	if (satButton.isSelected() && remindersSwitch.isChecked()){
    		java.util.Calendar calendar = GregorianCalendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.SATURDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmSat);
    	}
    	// Which Sunday this resolves to follows the locale's first day of the week; if it lands in
    	// the past, the before-now check moves it forward by a week.
    	if (sunButton.isSelected() && remindersSwitch.isChecked()){
    		java.util.Calendar calendar = GregorianCalendar.getInstance();
    		calendar.set(java.util.Calendar.DAY_OF_WEEK,java.util.Calendar.SUNDAY);    
    		calendar.set(java.util.Calendar.HOUR_OF_DAY, pickerhour); 
    		calendar.set(java.util.Calendar.MINUTE, pickerminute); 
    		calendar.set(java.util.Calendar.SECOND, 0);
    		calendar.set(java.util.Calendar.MILLISECOND, 0);
    		if (calendar.before(now)){
    			calendar.add(java.util.Calendar.SECOND, 604800); //604800 seconds in a week
    		}
    		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingAlarmSun);
    	}
    }
    
    /**
     * Runs from onPause, so every way of leaving the screen saves the widget state. Values go into
     * one editor and are committed at the end. Alarms are rescheduled in between from the widgets
     * themselves, so this order does not change which alarms are set.
     */
    private void savePreferences() {
    	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		preferencesEditor = preferences.edit();
		preferencesEditor.putBoolean("calorieSettingKey", calorieSwitch.isChecked());
		// An empty weight stores 0. A positive number is stored as typed, and zero or negative
		// input also stores 0; for example "72" stores 72 and "0" stores 0.
		if (weightField.getText().toString().length() <= 0){
			preferencesEditor.putInt("weightSettingKey", 0);
		} else {
			if (Integer.parseInt(weightField.getText().toString()) > 0){
				preferencesEditor.putInt("weightSettingKey", Integer.parseInt(weightField.getText().toString()));
			} else {
				preferencesEditor.putInt("weightSettingKey", 0);
			}
		}
		// The unit keys are written only when a radio button is checked; with none checked, the
		// values stored earlier stay as they are.
		if (weightRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonLb){
			preferencesEditor.putBoolean("weightUnitPoundsKey", true);
			preferencesEditor.putBoolean("weightUnitKilogramsKey", false);
		} else if (weightRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonKg){
			preferencesEditor.putBoolean("weightUnitPoundsKey", false);
			preferencesEditor.putBoolean("weightUnitKilogramsKey", true);
		}
		// With both weight and unit empty, pounds is stored as true, so onStart will check the
		// pound button next time.
		if ((weightField.getText().toString().length() <= 0) && (weightRadioGroup.getCheckedRadioButtonId() == -1)){
			preferencesEditor.putBoolean("weightUnitPoundsKey", true);
		}
		// Gender keys follow the same rule: they are written only when one of the two buttons is
		// checked.
		if (genderRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonM){
			preferencesEditor.putBoolean("genderMaleKey", true);
			preferencesEditor.putBoolean("genderFemaleKey", false);
		} else if (genderRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonF){
			preferencesEditor.putBoolean("genderMaleKey", false);
			preferencesEditor.putBoolean("genderFemaleKey", true);
		}
		// Age follows the weight rule: empty, zero or negative input stores 0.
		if (ageField.getText().toString().length() <= 0){
			preferencesEditor.putInt("ageSettingKey", 0);
		} else {
			if (Integer.parseInt(ageField.getText().toString()) > 0){
				preferencesEditor.putInt("ageSettingKey", Integer.parseInt(ageField.getText().toString()));
			} else {
				preferencesEditor.putInt("ageSettingKey", 0);
			}
		}
		preferencesEditor.putBoolean("soundsettingkey", soundSwitch.isChecked());
		preferencesEditor.putBoolean("startAudioSettingKey", startSoundSwitch.isChecked());
		preferencesEditor.putBoolean("completionAudioWithApplauseKey", applauseSwitch.isChecked());
		preferencesEditor.putBoolean("instructionsSettingKey", instructionsSwitch.isChecked());
		preferencesEditor.putBoolean("remindersSettingKey", remindersSwitch.isChecked());
		// Day flags come from each button's selected state, which onClick and onStart keep in step
		// with the check mark.
		preferencesEditor.putBoolean("monSettingKey", monButton.isSelected());
		preferencesEditor.putBoolean("tueSettingKey", tueButton.isSelected());
		preferencesEditor.putBoolean("wedSettingKey", wedButton.isSelected());
		preferencesEditor.putBoolean("thuSettingKey", thuButton.isSelected());
		preferencesEditor.putBoolean("friSettingKey", friButton.isSelected());
		preferencesEditor.putBoolean("satSettingKey", satButton.isSelected());
		preferencesEditor.putBoolean("sunSettingKey", sunButton.isSelected());
		preferencesEditor.putInt("hourSettingKey", timePicker.getCurrentHour());
		preferencesEditor.putInt("minuteSettingKey", timePicker.getCurrentMinute());
		scheduleReminderAlarms();
		// commit writes synchronously before onPause returns.
		preferencesEditor.commit();
    }
      
    /**
     * Once notFirstOpenForCalNotifKey is true, back always closes with the slide-down animation.
     * Until then, if calorie tracking is on but the weight is empty or no unit is checked, an
     * alert is shown, the flag is set, and the screen stays open, so the next back closes it.
     * Otherwise it closes without setting the flag.
     */
    private void handleBackPressed() {
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		if (preferences.getBoolean("notFirstOpenForCalNotifKey", false) == true){
			finish();
			overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		} else {
			if ((calorieSwitch.isChecked()) && ((weightField.getText().toString().length() <= 0) || (weightRadioGroup.getCheckedRadioButtonId() == -1))){
				new AlertDialog.Builder(Settings_Activity.this)
				.setMessage(R.string.Settings_Alert)
				.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
					// The handler is empty; the button's default dismisses the dialog, leaving the
					// user on the settings screen.
					public void onClick(DialogInterface dialog, int which) {            	
					}
				})
				.show();
				// The flag is set only here, so the alert can appear at most once across app runs.
				preferencesEditor = preferences.edit();
	    		preferencesEditor.putBoolean("notFirstOpenForCalNotifKey", true);
	    		preferencesEditor.commit();
			} else {
			finish();
			overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		}
	}
		}
    
    @Override
    public void onClick(View v) {
		if (v.getId() == R.id.remindersSwitch){
			updateReminderViews();
		} else if (v.getId() == R.id.monOutlet){
			if (monButton.isSelected()){
				monButton.setSelected(false);
				monButton.setTextColor(Color.BLACK);
				monButton.setText(R.string.Mon);
				shrinkTextToFit(monButton);
			} else { 
				monButton.setSelected(true);
				monButton.setTextColor(Color.WHITE);
				monButton.append(getString(R.string.checkMark));
				shrinkTextToFit(monButton);
			}
		} else if (v.getId() == R.id.tueOutlet){
			if (tueButton.isSelected()){
				tueButton.setSelected(false);
				tueButton.setTextColor(Color.BLACK);
				tueButton.setText(R.string.Tue);
				shrinkTextToFit(tueButton);
			} else { 
				tueButton.setSelected(true);
				tueButton.setTextColor(Color.WHITE);
				tueButton.append(getString(R.string.checkMark));
				shrinkTextToFit(tueButton);
			}
		} else if (v.getId() == R.id.wedOutlet){
			if (wedButton.isSelected()){
				wedButton.setSelected(false);
				wedButton.setTextColor(Color.BLACK);
				wedButton.setText(R.string.Wed);
				shrinkTextToFit(wedButton);
			} else { 
				wedButton.setSelected(true);
				wedButton.setTextColor(Color.WHITE);
				wedButton.append(getString(R.string.checkMark));
				shrinkTextToFit(wedButton);
			}
		} else if (v.getId() == R.id.thuOutlet){
			if (thuButton.isSelected()){
				thuButton.setSelected(false);
				thuButton.setTextColor(Color.BLACK);
				thuButton.setText(R.string.Thu);
				shrinkTextToFit(thuButton);
			} else { 
				thuButton.setSelected(true);
				thuButton.setTextColor(Color.WHITE);
				thuButton.append(getString(R.string.checkMark));
				shrinkTextToFit(thuButton);
			}
		} else if (v.getId() == R.id.friOutlet){
			if (friButton.isSelected()){
				friButton.setSelected(false);
				friButton.setTextColor(Color.BLACK);
				friButton.setText(R.string.Fri);
				shrinkTextToFit(friButton);
			} else { 
				friButton.setSelected(true);
				friButton.setTextColor(Color.WHITE);
				friButton.append(getString(R.string.checkMark));
				shrinkTextToFit(friButton);
			}
		} else if (v.getId() == R.id.satOutlet){
			if (satButton.isSelected()){
				satButton.setSelected(false);
				satButton.setTextColor(Color.BLACK);
				satButton.setText(R.string.Sat);
				shrinkTextToFit(satButton);
			} else { 
				satButton.setSelected(true);
				satButton.setTextColor(Color.WHITE);
				satButton.append(getString(R.string.checkMark));
				shrinkTextToFit(satButton);
			}
		} else 	if (v.getId() == R.id.sunOutlet){
			if (sunButton.isSelected()){
				sunButton.setSelected(false);
				sunButton.setTextColor(Color.BLACK);
				sunButton.setText(R.string.Sun);
				shrinkTextToFit(sunButton);
			} else { 
				sunButton.setSelected(true);
				sunButton.setTextColor(Color.WHITE);
				sunButton.append(getString(R.string.checkMark));
				shrinkTextToFit(sunButton);
			}
		}
    }
    
    @Override
    
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound here, and only the reminders switch and the seven day buttons get this
        // activity as their click listener. The other toggles, fields and radio groups are read
        // directly when saving.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        applySystemUiVisibility();
        focusHandled = false;
        startSoundSwitch = (ToggleButton) findViewById(R.id.startSoundButton);
    	startSoundLabel = (TextView) findViewById(R.id.startSoundLabel);
    	applauseSwitch = (ToggleButton) findViewById(R.id.applauseOutlet);
    	scrollView = (ScrollView) findViewById(R.id.scrollView);
    	soundLabel = (TextView) findViewById(R.id.soundLabel);
    	instructionsLabel = (TextView) findViewById(R.id.instructionsLabel);
    	calorieLabel = (TextView) findViewById(R.id.calorieLabel);
    	weightLabel = (TextView) findViewById(R.id.weightLabel);
    	genderLabel = (TextView) findViewById(R.id.genderLabel);
    	ageLabel = (TextView) findViewById(R.id.ageLabel);
    	remindersLabel = (TextView) findViewById(R.id.remindersLabel);
    	selectDayLabel = (TextView) findViewById(R.id.selectDayLabel);
    	soundSwitch = (ToggleButton) findViewById(R.id.switchOutlet); 
    	instructionsSwitch = (ToggleButton) findViewById(R.id.instructionsSwitchOutlet);
    	calorieSwitch = (ToggleButton) findViewById(R.id.calorieSwitch);
    	weightField = (EditText) findViewById(R.id.weightField);
    	weightRadioGroup = (RadioGroup) findViewById(R.id.radioGroupWeight);
    	genderRadioGroup = (RadioGroup) findViewById(R.id.radioGroupGender); 
    	ageField = (EditText) findViewById(R.id.ageField);
    	remindersSwitch = (ToggleButton) findViewById(R.id.remindersSwitch);
    	remindersSwitch.setOnClickListener(this);
    	monButton = (Button) findViewById(R.id.monOutlet);
    	tueButton = (Button) findViewById(R.id.tueOutlet);
    	wedButton = (Button) findViewById(R.id.wedOutlet);
    	thuButton = (Button) findViewById(R.id.thuOutlet);
    	friButton = (Button) findViewById(R.id.friOutlet);
    	satButton = (Button) findViewById(R.id.satOutlet);
    	sunButton = (Button) findViewById(R.id.sunOutlet);
    	monButton.setOnClickListener(this);
    	tueButton.setOnClickListener(this);
    	wedButton.setOnClickListener(this);
    	thuButton.setOnClickListener(this);
    	friButton.setOnClickListener(this);
    	satButton.setOnClickListener(this);
    	sunButton.setOnClickListener(this);
    	timePicker = (TimePicker) findViewById(R.id.timeSelectOutlet);
    	// While this screen is in front, the hardware volume keys change the music stream.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
     }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	handleBackPressed();
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }
    
    @Override
    protected void onPause() {
        // Saving here covers back, home and any other way the screen stops being in front.
        super.onPause();
        Log.d("workoutt", "workoutt Settings onPause called");
        savePreferences();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        applySystemUiVisibility();
    }
      
    @Override
    protected void onStart() {
        super.onStart();
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	soundOn = preferences.getBoolean("soundsettingkey", true);
    	instructionsOn= preferences.getBoolean("instructionsSettingKey", true);
    	remindersOn= preferences.getBoolean("remindersSettingKey", true);
    	monOn= preferences.getBoolean("monSettingKey", false);
    	tueOn= preferences.getBoolean("tueSettingKey", false);
    	wedOn= preferences.getBoolean("wedSettingKey", false);
    	thuOn= preferences.getBoolean("thuSettingKey", false);
    	friOn= preferences.getBoolean("friSettingKey", false);
    	satOn= preferences.getBoolean("satSettingKey", false);
    	sunOn= preferences.getBoolean("sunSettingKey", false);
    	calorieOn = preferences.getBoolean("calorieSettingKey", true);
    	weightValue = preferences.getInt("weightSettingKey", 0);
    	weightUnitPounds = preferences.getBoolean("weightUnitPoundsKey", false);
    	weightUnitKilograms = preferences.getBoolean("weightUnitKilogramsKey", false);
    	genderMale = preferences.getBoolean("genderMaleKey", false);
    	genderFemale = preferences.getBoolean("genderFemaleKey", false);
    	ageValue = preferences.getInt("ageSettingKey", 0);
    	hourValue = preferences.getInt("hourSettingKey", 0);
    	minuteValue = preferences.getInt("minuteSettingKey", 0);
        if (soundOn == true){
    		soundSwitch.setChecked(true);
    	} else {
    		soundSwitch.setChecked(false);
    	}
    	// The start-sound and applause values are read directly from preferences, not through
    	// cached fields.
    	if (preferences.getBoolean("startAudioSettingKey", true) == true) {
    		startSoundSwitch.setChecked(true);
    	} else {
    		startSoundSwitch.setChecked(false);
    	}
    	if (preferences.getBoolean("completionAudioWithApplauseKey", false) == true) {
    		applauseSwitch.setChecked(true);
    	} else {
    		applauseSwitch.setChecked(false);
    	}
    	if (instructionsOn == true){
    		instructionsSwitch.setChecked(true);
    	} else {
    		instructionsSwitch.setChecked(false);
    	}
    	// When reminders are stored as on, only the switch is set, and the picker and day buttons
    	// keep their current visibility.
    	if (remindersOn == true) {
    		remindersSwitch.setChecked(true);
    	} else {
    		remindersSwitch.setChecked(false);
    		updateReminderViews();
    	}
    	// The text is reset to the plain day name before the check mark is appended, so running
    	// onStart again does not add a second mark.
    	if (monOn == true) {
    		monButton.setSelected(true);
			monButton.setTextColor(Color.WHITE);
			monButton.setText(R.string.Mon);
			monButton.append(getString(R.string.checkMark));
    	} else {
    		monButton.setSelected(false);
    		monButton.setTextColor(Color.BLACK);
    		monButton.setText(R.string.Mon);
    	}
    	if (tueOn == true) {
    		tueButton.setSelected(true);
			tueButton.setTextColor(Color.WHITE);
			tueButton.setText(R.string.Tue);
			tueButton.append(getString(R.string.checkMark));
    	} else {
    		tueButton.setSelected(false);
    		tueButton.setTextColor(Color.BLACK);
    		tueButton.setText(R.string.Tue);
    	}
    	if (wedOn == true) {
    		wedButton.setSelected(true);
			wedButton.setTextColor(Color.WHITE);
			wedButton.setText(R.string.Wed);
			wedButton.append(getString(R.string.checkMark));
    	} else {
    		wedButton.setSelected(false);
    		wedButton.setTextColor(Color.BLACK);
    		wedButton.setText(R.string.Wed);
    	}
    	if (thuOn == true) {
    		thuButton.setSelected(true);
			thuButton.setTextColor(Color.WHITE);
			thuButton.setText(R.string.Thu);
			thuButton.append(getString(R.string.checkMark));
    	} else {
    		thuButton.setSelected(false);
    		thuButton.setTextColor(Color.BLACK);
    		thuButton.setText(R.string.Thu);
    	}
    	if (friOn == true) {
    		friButton.setSelected(true);
			friButton.setTextColor(Color.WHITE);
			friButton.setText(R.string.Fri);
			friButton.append(getString(R.string.checkMark));
    	} else {
    		friButton.setSelected(false);
    		friButton.setTextColor(Color.BLACK);
    		friButton.setText(R.string.Fri);
    	}
    	if (satOn == true) {
    		satButton.setSelected(true);
			satButton.setTextColor(Color.WHITE);
			satButton.setText(R.string.Sat);
			satButton.append(getString(R.string.checkMark));
    	} else {
    		satButton.setSelected(false);
    		satButton.setTextColor(Color.BLACK);
    		satButton.setText(R.string.Sat);
    	}
    	if (sunOn == true) {
    		sunButton.setSelected(true);
			sunButton.setTextColor(Color.WHITE);
			sunButton.setText(R.string.Sun);
			sunButton.append(getString(R.string.checkMark));
    	} else {
    		sunButton.setSelected(false);
    		sunButton.setTextColor(Color.BLACK);
    		sunButton.setText(R.string.Sun);
    	}
    	// A stored time, midnight and minute 0 included, goes back in the picker. With nothing
    	// stored yet the picker keeps its own default.
    	if (preferences.contains("hourSettingKey")){
    		timePicker.setCurrentHour(hourValue);
    	}
    	if (preferences.contains("minuteSettingKey")){
    		timePicker.setCurrentMinute(minuteValue);
    	}
    	if (calorieOn == true){
    		calorieSwitch.setChecked(true);
    	} else {
    		calorieSwitch.setChecked(false);
    	}
    	// A stored 0 means no value, and the field is left as it is.
    	if (weightValue > 0){
    		weightField.setText(String.valueOf(weightValue));
    	}
    	// If both unit keys were true, pounds would be chosen.
    	if (weightUnitPounds == true){
 			weightRadioGroup.check(R.id.radioButtonLb);
 		} else if (weightUnitKilograms == true){
 			weightRadioGroup.check(R.id.radioButtonKg);
 		}
    	if (genderMale == true){
 			genderRadioGroup.check(R.id.radioButtonM);
 		} else if (genderFemale == true){
 			genderRadioGroup.check(R.id.radioButtonF);
 		}
    	if (ageValue > 0){
    		ageField.setText(String.valueOf(ageValue));
    	}
    	// Keeps the soft keyboard from opening when the screen appears, even though it contains
    	// text fields.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("workoutt", "workoutt Settings onStop called");
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {    
    	Log.d("workouttonLayout", "workoutt onWindowFocusChanged called");
    	scrollView.scrollTo(0, 0);   	
    	if (!focusHandled) {
    		shrinkTextToFit(soundLabel);
    		shrinkTextToFit(startSoundLabel);
    		shrinkTextToFit(instructionsLabel);
    		shrinkTextToFit(calorieLabel);
    		shrinkTextToFit(weightLabel);
    		shrinkTextToFit(genderLabel);
    		shrinkTextToFit(ageLabel);
    		shrinkTextToFit(remindersLabel);
    		shrinkTextToFit(selectDayLabel);
    		shrinkTextToFit(monButton);
    		shrinkTextToFit(tueButton);
    		shrinkTextToFit(wedButton);
    		shrinkTextToFit(thuButton);
    		shrinkTextToFit(friButton);
    		shrinkTextToFit(satButton);
    		shrinkTextToFit(sunButton);
        }
    	focusHandled = true;
    }
}
