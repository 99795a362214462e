/*
 * Runs a timed exercise session on one screen: a one-second Timer posts each tick to the UI
 * thread, where updateCountdown steps counter down through a ready-set-go lead-in and the exercise
 * seconds, then calls startNextExercise. Each startExerciseN sets sequence, refreshes the name,
 * muscle and hint labels and loads a looping, muted video into the SurfaceView, while a second
 * MediaPlayer plays announcements and chimes under transient audio focus. Progress lives in fields
 * mirrored to the default SharedPreferences in onPause and onStop, and is read back in onCreate
 * and surfaceCreated, which decides whether to start a new workout, resume one or show the
 * completion screen. finishWorkout closes a session: it adds its seconds to day and week totals,
 * shows calories, shows an interstitial loaded during the last exercise and reschedules reminders.
 * MoPub banner and interstitial ads carry keywords built from stored profile settings.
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
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.nanshi.jianshenjiddoysagd.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the media, surface, click, animation and ad listener interfaces itself, so this one
 * instance is registered everywhere; media callbacks tell the two players apart by comparing the
 * passed MediaPlayer with videoPlayer and audioPlayer.
 */
public class Exercise_Activity extends Activity implements AudioManager.OnAudioFocusChangeListener,
	MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
	View.OnClickListener, Animation.AnimationListener, MoPubInterstitial.InterstitialAdListener, MoPubView.BannerAdListener {
	
	/**
	 * Reassigned to the default preferences before nearly every use, so all reads and writes in
	 * this class go to the same store.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private AudioManager audioManager;
	/**
	 * Plays the exercise video on the surface; it is released when the surface is destroyed and
	 * recreated by loadVideo while the field is null.
	 */
	private MediaPlayer videoPlayer;
	/**
	 * Plays announcements and chimes, reused through reset between sounds, so starting one sound
	 * cuts off any sound still playing.
	 */
	private MediaPlayer audioPlayer;
	private RelativeLayout exerciseLayout;
	 private SurfaceView surfaceView;
	 private SurfaceHolder surfaceHolder;
	 /**
	  * Descriptors into raw resources, each closed right after the matching player's setDataSource
	  * call.
	  */
	 private AssetFileDescriptor videoFd;
	 private AssetFileDescriptor audioFd;
	 /**
	  * Ticks once per second off the UI thread; it is cancelled on pause, surface loss, stop and
	  * finish, and a new Timer is built whenever ticking resumes, because a cancelled Timer cannot
	  * schedule again.
	  */
	 private Timer timer;
	 /**
	  * Created on the UI thread in onCreate, so every delayed runnable posted to it runs there and
	  * may touch views.
	  */
	 private Handler handler;
	 /**
	  * Seconds left in the current exercise slot, lead-in included: it is refilled to the exercise
	  * length plus 7 (37, 52 or 67) and drops by one per tick.
	  */
	 int counter;
	 Random random;
	 private RelativeLayout workoutCompletedLayout;
	 private Animation fadeInAnimation;
	 private Animation fadeOutAnimation;
	 private ImageView fadeView;
	 /**
	  * Counted exercise seconds of the current workout, lead-in seconds excluded; persisted under
	  * secondsOfWorkoutCompletedKey and added to the day and week totals at finish.
	  */
	 private int secondsOfWorkout;
	 /**
	  * Current exercise: 1 to 10 for the first workout, 11 to 20 for the second, and 0 before a
	  * start or after a finish.
	  */
	 private int sequence;
	 /**
	  * Screen density and width in dp, read from preferences with defaults 1 and 320; they size
	  * the banner, choose ad units and set bottom margins.
	  */
	 private float density;
	 private Button settingsButton;
	 private ScrollView scrollView;
	 private boolean weightUnitKilograms;
	 private TextView calorieTitle;
	 private TextView calorieThisWorkoutTitle;
	 private TextView calorieTodayTitle;
	 private TextView calorieThisWeekTitle;
	 private TextView calorieThisWorkoutDisplay;
	 private TextView calorieTodayDisplay;
	 private TextView calorieThisWeekDisplay;
	 private TextView calorieNote;
	 private TextView remainingExercisesDisplay;
	 /**
	  * Exercise to start from when a partial workout is requested, taken from the intent extras.
	  */
	 private int startFromExercise;
	 private boolean partialWorkout;
	 /**
	  * Workout chosen through the intent extras; 0 and 1 select starting exercises 1 and 11, and 0
	  * to 4 select the title shown while instructions are off.
	  */
	 private int workoutSelected;
	 /**
	  * 0, 1 or 2 for 30, 45 or 60 counted seconds per exercise; it stays 0 when the extra is
	  * absent on first use.
	  */
	 private int workoutLength;
	 Button pauseButton;
	 Button playButton;
	 Button skipForwardButton;
	 Button skipBackwardButton;
	 private TextView exerciseTimeDisplay;
	 TextView readySetGoLabel;
	 private TextView exerciseNameLabel;
	 private TextView targetMusclesLabel;
	 private TextView targetMusclesTwoLabel;
	 private TextView hintsLabel;
	 private ImageView borderButton;
	 /**
	  * True while a workout is in progress; persisted under isrunningkey, so a recreated activity
	  * resumes the workout rather than restarting it.
	  */
	 private boolean isRunning;
	 /**
	  * Start requests read from preferences; surfaceCreated consumes them and commits them back as
	  * false, so a later surface does not start the workout again.
	  */
	 private boolean completeWorkout;
	 /**
	  * Set when the last exercise ends and cleared by each startExerciseN; it decides whether the
	  * completion screen returns, whether a banner tap pauses, and whether the rate popup may
	  * appear.
	  */
	 private boolean workoutComplete;
	 boolean soundOn;
	 /**
	  * Gates the audio focus request and the start chime at the first counted second.
	  */
	 private boolean startAudioOn;
	 /**
	  * Set only in finishWorkout; onInterstitialDismissed compares it with the rate popup
	  * thresholds.
	  */
	 private int completedWorkouts;
	/**
	 * Makes onWindowFocusChanged fit its texts only on the first focus change.
	 */
	private boolean focusHandled;
	private float dpWidth;
	private MoPubView bannerView;
	/**
	 * Read in onStart; when true, spoken per-exercise clips, fixed English muscle names and hints
	 * are used, otherwise the workout title, localized muscles and a plain chime.
	 */
	private boolean instructionsOn;
	private Bundle extras;
	private Button facebookButton;
	private Button twitterButton;
	private Button rateButton;
	private Button getFullButton;
	/**
	 * Label texts saved in onPause and onStop and restored in surfaceCreated when a running
	 * workout resumes.
	 */
	private String exercisesRemaining;
	private String exerciseName;
	private String targetMuscles;
	private String targetMuscles2;
	private String hints;
	MoPubInterstitial interstitialAd;
	/**
	 * Calorie settings, reloaded by loadCalorieSettings from surfaceCreated and onResume.
	 */
	private boolean calorieOn;
	private int weightValue;
	private boolean weightUnitPounds;
	
		 
	// Counts down one second and refreshes the display.
	private Runnable uiUpdateRunnable = new Runnable() {
	    public void run() {
	    	counter--;
	        updateCountdown();
	    }
	  };
	  
	  
	  /**
	   * Posted 100 ms after the interstitial is dismissed, so the rate dialog is built in a later
	   * message instead of inside the ad callback.
	   */
	  private Runnable popupRunnable = new Runnable() {
		    public void run() {
		    	showRatePopup();
		    }
		  };
	
		// Plays the completion sound once the workout has finished.
		private Runnable workoutCompletedRunnable = new Runnable() {
		    public void run() {
		    	// Runs 500 ms after finishWorkout, which has already set sequence to 0, so
		    	// playExerciseAudio picks the completion sound.
		    	if (soundOn) {
		    		playExerciseAudio();
		    	}
		    }
		  };
		
		  // Shows the interstitial after the completion sound.
		  private Runnable completionRunnable = new Runnable() {
			    public void run() {
			    	// Shows the ad only if the load started at counter 30 of exercise 10 or 20 has
			    	// completed; otherwise nothing is shown.
			    	if (interstitialAd.isReady()) {
			    		interstitialAd.show();
			    	}
			    }
			  };
			  
		      /**
		       * Re-enables all four transport buttons 500 ms after skipBackward disabled them, so
		       * taps within that window are ignored.
		       */
		      private Runnable skipBackwardRunnable = new Runnable() {
				    public void run() {
				    	playButton.setEnabled(true);
						   skipForwardButton.setEnabled(true);
						   pauseButton.setEnabled(true);
						   skipBackwardButton.setEnabled(true);
				    }
				  };
				  
				/**
				 * Same re-enable step, posted by skipForward.
				 */
				private Runnable skipForwardRunnable = new Runnable() {
				    public void run() {
				    	playButton.setEnabled(true);
						   skipForwardButton.setEnabled(true);
						   pauseButton.setEnabled(true);
						   skipBackwardButton.setEnabled(true);
				    }
				  };
				  
				  /**
				   * Runs 500 ms after pauseWorkout: it re-enables skip and pause and swaps the
				   * pause button for the play button; skipForward and skipBackward later read the
				   * play button's visibility to know the workout was paused.
				   */
				  private Runnable pauseRunnable = new Runnable() {
					    public void run() {
					    	skipBackwardButton.setEnabled(true);
							skipForwardButton.setEnabled(true);
							pauseButton.setEnabled(true);
							pauseButton.setVisibility(View.INVISIBLE);
							playButton.setVisibility(View.VISIBLE);
					    }
					  };
				  		
	/**
	 * Gathers the views, restores the progress saved by onPause or onStop, adds the banner in code
	 * and sizes margins around it; starting or resuming playback waits for surfaceCreated, because
	 * the video needs the surface.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	  setContentView(R.layout.exercise);
	  
	  Log.d("onCreate", "workoutt onCreate called");
	  
	  applySystemUiVisibility();
	  
	  exerciseLayout = (RelativeLayout) findViewById(R.id.exerciseLayout);
	  // The screen stays on while exercising; pause, finish and the completion screen switch this
	  // off.
	  exerciseLayout.setKeepScreenOn(true);
	  
	  settingsButton = (Button) findViewById(R.id.settingsButton);
	  settingsButton.setOnClickListener(this);
	  
	  scrollView = (ScrollView) findViewById(R.id.scrollView);
	  
	  pauseButton = (Button) findViewById(R.id.pauseButton);
	  pauseButton.setOnClickListener(this);
	  playButton = (Button) findViewById(R.id.playButton);
	  playButton.setOnClickListener(this);
	  skipForwardButton = (Button) findViewById(R.id.skipForwardButton);
	  skipForwardButton.setOnClickListener(this);
	  skipBackwardButton = (Button) findViewById(R.id.skipBackwardButton);
	  skipBackwardButton.setOnClickListener(this);
	  borderButton = (ImageView) findViewById(R.id.borderButton);
	  
	  fadeView = (ImageView) findViewById(R.id.fadeView);
	  
	  workoutCompletedLayout = (RelativeLayout) findViewById(R.id.workoutCompletedLayout);
	  
	  facebookButton = (Button) findViewById(R.id.facebookButton);
	  facebookButton.setOnClickListener(this);
	  
	  twitterButton = (Button) findViewById(R.id.twitterButton);
	  twitterButton.setOnClickListener(this);
	  
	  rateButton = (Button) findViewById(R.id.rateButton);
	  rateButton.setOnClickListener(this);
	  
	  getFullButton = (Button) findViewById(R.id.getFullButton);
	  getFullButton.setOnClickListener(this);
	  getFullButton.setText(R.string.GET_FULL_VERSION);
	  
	  calorieTitle = (TextView) findViewById(R.id.calorieTitle);
	  calorieThisWorkoutTitle = (TextView) findViewById(R.id.calorieThisWorkoutTitle);
	  calorieTodayTitle = (TextView) findViewById(R.id.calorieTodayTitle);
	  calorieThisWeekTitle = (TextView) findViewById(R.id.calorieThisWeekTitle);
	  calorieThisWorkoutDisplay = (TextView) findViewById(R.id.calorieThisWorkoutDisplay);
	  calorieTodayDisplay = (TextView) findViewById(R.id.calorieTodayDisplay);
	  calorieThisWeekDisplay = (TextView) findViewById(R.id.calorieThisWeekDisplay);
	  calorieNote = (TextView) findViewById(R.id.calorieNote);
	  exerciseTimeDisplay = (TextView) findViewById(R.id.exerciseTimeDisplay);
	  remainingExercisesDisplay = (TextView) findViewById(R.id.remainingExercisesDisplay);
	  readySetGoLabel = (TextView) findViewById(R.id.readySetGoLabel);
	  exerciseNameLabel = (TextView) findViewById(R.id.exerciseNameLabel);
	  targetMusclesLabel = (TextView) findViewById(R.id.targetMusclesLabel);
	  targetMusclesTwoLabel = (TextView) findViewById(R.id.targetMusclesTwoLabel);
	  hintsLabel = (TextView) findViewById(R.id.hintsLabel);
	  
	  handler = new Handler();
	  
	  surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
	  surfaceHolder = surfaceView.getHolder();
	  // Registers this activity for surface callbacks; surfaceCreated is where workout playback
	  // begins.
	  surfaceHolder.addCallback(this);
	  
	  audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	  // Hardware volume keys then adjust the music stream, which the audio player plays on.
	  setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
	  fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
	  fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
	  // Both animations report to onAnimationEnd, which hides fadeView after either one.
	  fadeInAnimation.setAnimationListener(this);
	  fadeOutAnimation.setAnimationListener(this);
	   
		random = new Random();
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setVerticalFadingEdgeEnabled(false);
		
		focusHandled = false;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Restores progress written by onPause or onStop; with nothing saved, sequence and counter
		// start at 0.
		sequence = preferences.getInt("sequenceintkey", 0);
		counter = preferences.getInt("counterintkey", 0);
		workoutComplete = preferences.getBoolean("workoutiscompletekey", false);
		
		exercisesRemaining = preferences.getString("exercisesremainingkey", "");
		exerciseName = preferences.getString("exercisenamekey", "");
		targetMuscles = preferences.getString("targetmuscleskey", "");
		targetMuscles2 = preferences.getString("targetmuscles2key", "");
		hints = preferences.getString("hintskey", "");
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    dpWidth = preferences.getFloat("dpWidthKey", 320);
	    density = preferences.getFloat("densityKey", 1);
		
		 // Banner height in pixels: 90 dp on screens at least 600 dp wide, else 50 dp; with
		 // density 2 and a width of 360 dp that gives 100 px.
		 int adHeight50 = (int) (50 * density);
		 int banAdHeight;
		 if (dpWidth >= 600)
		  banAdHeight = (int) (90 * density);
		 else
		  banAdHeight = adHeight50;
	  
	  bannerView = new MoPubView(this);
	  
	  RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootViewExercise);
	  
	  RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
			  RelativeLayout.LayoutParams.MATCH_PARENT, banAdHeight);
      // Pinned full-width to the bottom edge of the root layout.
      bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	  
	  rootView.addView(bannerView, bannerLayoutParams);
	  
	  // Ad unit chosen by width: 728 dp or wider uses keySix, narrower screens keySeven.
	  if (dpWidth >= 728) {
		  bannerView.setAdUnitId(AApplication.getInstance().keySix);
	  } else {
		  bannerView.setAdUnitId(AApplication.getInstance().keySeven);
	  }
	  
	  bannerView.setBannerAdListener(this);
	  
	  // Keywords are set before loadAd so that this first request includes them.
	  setBannerKeywords();
	  bannerView.loadAd();
	  
	  // The interstitial unit is chosen by width here, but loading waits until the last exercise
	  // of a workout.
	  if (dpWidth >= 768) {
			interstitialAd = new MoPubInterstitial(this, AApplication.getInstance().keyTwo);
		} else {
			interstitialAd = new MoPubInterstitial(this, AApplication.getInstance().keyThree);
		}
		interstitialAd.setInterstitialAdListener(this);
	  
	  RelativeLayout.LayoutParams settingsButtonParams = (RelativeLayout.LayoutParams) settingsButton.getLayoutParams();
	  RelativeLayout.LayoutParams scrollViewParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
	  
		// Bottom margins leave room for the banner: 95 dp beside the 90 dp banner, 55 dp beside
		// the 50 dp one; with density 1.5 the small case is 82 px.
		if (dpWidth >= 600) {
			scrollViewParams.bottomMargin = (int)(density * 95);
			scrollView.setLayoutParams(scrollViewParams);
			
			settingsButtonParams.bottomMargin = (int)(density * 95);
			settingsButton.setLayoutParams(settingsButtonParams);
		} else {
			scrollViewParams.bottomMargin = (int)(density * 55);
			scrollView.setLayoutParams(scrollViewParams);
			
			settingsButtonParams.bottomMargin = (int)(density * 55);
			settingsButton.setLayoutParams(settingsButtonParams);
		}
	  
 }

		 
/**
 * Hides the status bar according to AApplication flags: with fullScreen set, on API 16 and up;
 * with amazonStore set, bars stay visible on devices whose manufacturer string matches the literal
 * below and are hidden elsewhere. With neither flag nothing is changed.
 */
@SuppressLint("InlinedApi")
private void applySystemUiVisibility() {
	if (AApplication.getInstance().fullScreen) {
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		 }
	} else if (AApplication.getInstance().amazonStore) {
		if (Build.MANUFACTURER.equals("Amazon")) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}
}


/**
 * Builds one comma-separated keyword string from stored profile settings and gives it to the
 * banner; with amazonStore off and every setting at its default it begins
 * m_device:android,m_superuser:no,m_gender:o,m_age:0,m_workouts:0,m_language:en, followed by the
 * fixed topic words.
 */
private void setBannerKeywords() {
     preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
   	 boolean genderMale = preferences.getBoolean("genderMaleKey", false);
   	 boolean genderFemale = preferences.getBoolean("genderFemaleKey", false);
   	 int age = preferences.getInt("ageSettingKey", 0);
	 boolean superUserSetting = preferences.getBoolean("superUserKey", false);
	 int completedWorkouts = preferences.getInt("numberOfCompletedWorkoutsKey", 0);
	 String languageSetting = preferences.getString("languageStringKey", "en");
	 String store;
	 if (AApplication.getInstance().amazonStore)
	  store = "amazon";
	 else
	  store = "android";
	 
	  String devicePrefix = "m_device:" + store;
	  String superUserPrefix = "m_superuser:";
	  String superUserString;
	  if (superUserSetting)
	   superUserString = "yes";
	  else
	   superUserString = "no";
	  String genderPrefix = "m_gender:";
	  String genderString;
	  // Male wins if both gender flags are set; neither flag gives o.
	  if (genderMale)
	   genderString = "m";
	  else if (genderFemale)
	   genderString = "f";
	  else
	   genderString = "o";
	  
	  String agePrefix = "m_age:";
	  String ageString = String.format("%s", age);
	  String workoutsPrefix = "m_workouts:";
	  String completedWorkoutsString = String.format("%s", completedWorkouts);
	  String languagePrefix = "m_language:";
	  // Each prefix is joined directly to its value, and the groups and the fixed topic list are
	  // separated by commas.
	  String keywordsString = String.format("%s,%s%s,%s%s,%s%s,%s%s,%s%s,%s", devicePrefix,
	   superUserPrefix, superUserString, genderPrefix, genderString, agePrefix, ageString,
	   workoutsPrefix, completedWorkoutsString, languagePrefix, languageSetting,
	   "health,diet,weight,loss,weightloss,fitness,workout,exercise,gym,yoga,pilates,stretch,run,jog");
	  
	  Log.d("workoutt", "workoutt banner keywords are " + keywordsString);
	  bannerView.setKeywords(keywordsString);
}


/**
 * Builds the same keyword string as setBannerKeywords from the same keys, but for the
 * interstitial, so the two must be edited together; it is called just before each interstitial
 * load, so the string reflects the settings at that moment.
 */
private void setInterstitialKeywords() {
     preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
   	 boolean genderMale = preferences.getBoolean("genderMaleKey", false);
   	 boolean genderFemale = preferences.getBoolean("genderFemaleKey", false);
   	 int age = preferences.getInt("ageSettingKey", 0);
	 boolean superUserSetting = preferences.getBoolean("superUserKey", false);
	 int completedWorkouts = preferences.getInt("numberOfCompletedWorkoutsKey", 0);
	 String languageSetting = preferences.getString("languageStringKey", "en");
	 String store;
	 if (AApplication.getInstance().amazonStore)
	  store = "amazon";
	 else
	  store = "android";
	 
	  String devicePrefix = "m_device:" + store;
	  String superUserPrefix = "m_superuser:";
	  String superUserString;
	  if (superUserSetting)
	   superUserString = "yes";
	  else
	   superUserString = "no";
	  String genderPrefix = "m_gender:";
	  String genderString;
	  if (genderMale)
	   genderString = "m";
	  else if (genderFemale)
	   genderString = "f";
	  else
	   genderString = "o";
	  
	  String agePrefix = "m_age:";
	  String ageString = String.format("%s", age);
	  String workoutsPrefix = "m_workouts:";
	  String completedWorkoutsString = String.format("%s", completedWorkouts);
	  String languagePrefix = "m_language:";
	  String keywordsString = String.format("%s,%s%s,%s%s,%s%s,%s%s,%s%s,%s", devicePrefix,
	   superUserPrefix, superUserString, genderPrefix, genderString, agePrefix, ageString,
	   workoutsPrefix, completedWorkoutsString, languagePrefix, languageSetting,
	   "health,diet,weight,loss,weightloss,fitness,workout,exercise,gym,yoga,pilates,stretch,run,jog");
	  
	  Log.d("workoutt", "workoutt interstitial keywords are " + keywordsString);
	  interstitialAd.setKeywords(keywordsString);
}

  
/**
 * Fits the calorie titles, note and upgrade button on the first focus change, when the views have
 * been laid out and getWidth returns their real widths; focusHandled keeps later focus changes
 * from running this again.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
 Log.d("workouttonLayout", "workoutt onWindowFocusChanged called");
 
  if (!focusHandled) {
   shrinkTextToFit(calorieTitle);
   shrinkTextToFit(calorieThisWorkoutTitle);
   shrinkTextToFit(calorieTodayTitle);
   shrinkTextToFit(calorieThisWeekTitle);
   shrinkTextToFit(calorieNote);
   shrinkTextToFit(getFullButton);
  }
   
  focusHandled = true;

}

// Shrinks the text size until the text fits inside the view's width.
private void shrinkTextToFit(TextView view) {
	// Space inside the padding: a 200 px view with 10 px padding on each side gives 180 px, and
	// the loop below stops once the text is 170 px or narrower.
	float availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
	TextPaint paint = view.getPaint();
	Rect bounds = new Rect();
	paint.getTextBounds(view.getText().toString(), 0, view.getText().toString().length(), bounds);
	// Shrinks one pixel at a time and remeasures, keeping 10 px of slack; the width comes from
	// getWidth, so the view must already be laid out.
	for (float textWidth = bounds.width(); textWidth > availableWidth - 10.0f; textWidth = bounds.width()) {
		// getTextSize returns pixels, so the new size stays in the same unit.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() - 1.0f);
		// Remeasures with the paint, which now carries the smaller size.
		view.getPaint().getTextBounds(view.getText().toString(), 0, view.getText().toString().length(), bounds);
	}
}

 
/**
 * Decides what the screen does each time the video surface appears: start a requested workout,
 * resume a running one, or show the completion screen. Settings and progress are read again first,
 * because they may have changed while the surface was gone.
 */
@Override
public void surfaceCreated(SurfaceHolder holder) { 	 
	   Log.d("surfaceCreated", "workoutt surfaceCreated called");
	   
	   preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	   soundOn = preferences.getBoolean("soundsettingkey", true);
	   startAudioOn = preferences.getBoolean("startAudioSettingKey", true);
	   isRunning = preferences.getBoolean("isrunningkey", false);
	   completeWorkout = preferences.getBoolean("completeworkoutkey", true);
	   partialWorkout = preferences.getBoolean("partialworkoutkey", false);
	   exercisesRemaining = preferences.getString("exercisesremainingkey", "");
	   exerciseName = preferences.getString("exercisenamekey", "");
	   targetMuscles = preferences.getString("targetmuscleskey", "");
	   targetMuscles2 = preferences.getString("targetmuscles2key", "");
	   hints = preferences.getString("hintskey", "");
	   workoutComplete = preferences.getBoolean("workoutiscompletekey", false);
	   secondsOfWorkout = preferences.getInt("secondsOfWorkoutCompletedKey", 0);
	   
	   loadCalorieSettings();
	
	   Log.d("soundsetting", "soundSetting" + soundOn);
	   
	   // The intent does not change between surface creations, so the extras give the same values
	   // each time; a missing key leaves the field as it was.
	   extras = getIntent().getExtras();
	 		
	 		if (extras != null && extras.containsKey("workoutLengthExtra")) {
	 			workoutLength = extras.getInt("workoutLengthExtra"); 
	 		}
	 		
	 		if (extras != null && extras.containsKey("workoutSelectedExtra")) {
	 			workoutSelected = extras.getInt("workoutSelectedExtra");
	 		}
	 		
	 		if (extras != null && extras.containsKey("startFromExerciseExtra")) {
	 			startFromExercise = extras.getInt("startFromExerciseExtra");
	 		}
	 		
	 		Log.d("is_running", "workoutt is_running " + isRunning);
	 		Log.d("complete_workout", "workoutt complete_workout " + completeWorkout);
	 		Log.d("partial_workout", "workoutt partial_workout " + partialWorkout);
	 		
	 		// A new workout starts only if none is running and the caller asked for one; isRunning
	 		// is committed at once, so a surface rebuilt mid-start takes the resume branch
	 		// instead.
	 		if (!isRunning && (completeWorkout || partialWorkout)) {
	 			exerciseLayout.setKeepScreenOn(true);
	 			isRunning = true;
	 			preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		   		preferencesEditor = preferences.edit();
		   		preferencesEditor.putBoolean("isrunningkey", isRunning);
		   		preferencesEditor.commit();
	 			sequence = 0;
	 			
	 		// Counter becomes the exercise length plus a seven-second lead-in: 30+7, 45+7 or 60+7;
	 		// any other length keeps the counter restored in onCreate.
	 		switch (workoutLength) {
			case 0:
				counter = 37;
				break;
	 		case 1:
				counter = 52;
				break;
			case 2:
				counter = 67;
				break;
	 		default:
	 			break;
	 		}
	 		
	 		// The previous Timer is cancelled so two timers never tick the same counter; a new one
	 		// is needed because a cancelled Timer cannot schedule again.
	 		if (timer != null) {
	 		timer.cancel();
	 		timer.purge();
	 		}
	 		timer = new Timer();
	 		// First tick after one second, then one per second; ticks run on the Timer thread and
	 		// onTimerTick moves the work to the UI thread.
	 		timer.schedule(new TimerTask() {		
	 			public void run(){			
	 			onTimerTick();
	 			}		
	 			}, 1000, 1000);
	 			
	 			readySetGoLabel.setText(R.string.READY);
	 			exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	 			readySetGoLabel.setTextColor(Color.RED);
	 			readySetGoLabel.setVisibility(View.VISIBLE);
	 			
	 			remainingExercisesDisplay.setVisibility(View.VISIBLE);
				targetMusclesLabel.setVisibility(View.VISIBLE);
				targetMusclesTwoLabel.setVisibility(View.VISIBLE);
				hintsLabel.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.VISIBLE);
				skipForwardButton.setVisibility(View.VISIBLE);
				skipBackwardButton.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.INVISIBLE);
				borderButton.setVisibility(View.VISIBLE);
				workoutCompletedLayout.setVisibility(View.INVISIBLE);
	 			
				// Selection 0 starts at exercise 1 and selection 1 at exercise 11; a partial
				// request starts at startFromExercise unless it is also a complete request for
				// selection 2.
				if (completeWorkout && workoutSelected == 0) {
	 			startExercise(1, false);
	 			} else if (completeWorkout && workoutSelected == 1) {
	 			startExercise(11, false);
	 			} else if ((!completeWorkout || workoutSelected != 2) && partialWorkout) {
	 				startExercise(startFromExercise, false);
	 			}
	 			// Clearing and committing both request flags means the next surfaceCreated finds
	 			// isRunning set and resumes rather than starting over.
	 			completeWorkout = false;
	 			partialWorkout = false;
	 			preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		   		preferencesEditor = preferences.edit();
		   		preferencesEditor.putBoolean("completeworkoutkey", completeWorkout);
		   		preferencesEditor.putBoolean("partialworkoutkey", partialWorkout);
		   		preferencesEditor.commit();
	 		
	 		} else if (isRunning) {
	 		exerciseLayout.setKeepScreenOn(true);
	 		exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	 		readySetGoLabel.setVisibility(View.INVISIBLE);
	 		playButton.setVisibility(View.INVISIBLE);
	 		pauseButton.setVisibility(View.VISIBLE);
	 		skipForwardButton.setVisibility(View.VISIBLE);
	 		skipBackwardButton.setVisibility(View.VISIBLE);
	 		fadeView.setVisibility(View.INVISIBLE);
	 		
	 		remainingExercisesDisplay.setText(exercisesRemaining);
	 		exerciseNameLabel.setText(exerciseName);
	 		targetMusclesLabel.setText(targetMuscles);
	 		targetMusclesTwoLabel.setText(targetMuscles2);
	 		hintsLabel.setText(hints);
	 		
	 		// Running with sequence 0 leaves no exercise to resume, so the completion screen is
	 		// shown and the screen may sleep.
	 		if (sequence == 0) {
	 			exerciseLayout.setKeepScreenOn(false);
	 			exerciseNameLabel.setText("");
	 			readySetGoLabel.setVisibility(View.INVISIBLE);
	 			exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	 			remainingExercisesDisplay.setVisibility(View.INVISIBLE);
				targetMusclesLabel.setVisibility(View.INVISIBLE);
				targetMusclesTwoLabel.setVisibility(View.INVISIBLE);
				hintsLabel.setVisibility(View.INVISIBLE);
				pauseButton.setVisibility(View.INVISIBLE);
				skipForwardButton.setVisibility(View.INVISIBLE);
				skipBackwardButton.setVisibility(View.INVISIBLE);
				playButton.setVisibility(View.INVISIBLE);
				borderButton.setVisibility(View.INVISIBLE);
				updateCalorieDisplay();
				surfaceView.setVisibility(View.INVISIBLE);
				fadeView.setVisibility(View.INVISIBLE);
				workoutCompletedLayout.setVisibility(View.VISIBLE);
	 			
	 		} else {
	 			if (timer != null) {
	 			timer.cancel();
	 			timer.purge();
	 			}
	 			timer = new Timer();
	 			timer.schedule(new TimerTask() {		
		 			public void run(){			
		 			onTimerTick();
		 			}		
		 			}, 1000, 1000);
	 			
		 		// Restarts the video and audio focus for the saved exercise; counter is not reset,
		 		// so the countdown continues from its saved value.
		 		startExercise(sequence, false);
	 		}
		} else if (workoutComplete) {
			exerciseLayout.setKeepScreenOn(false);
	 		exerciseNameLabel.setText("");
 			readySetGoLabel.setVisibility(View.INVISIBLE);
 			exerciseTimeDisplay.setVisibility(View.INVISIBLE);
 			remainingExercisesDisplay.setVisibility(View.INVISIBLE);
			targetMusclesLabel.setVisibility(View.INVISIBLE);
			targetMusclesTwoLabel.setVisibility(View.INVISIBLE);
			hintsLabel.setVisibility(View.INVISIBLE);
			pauseButton.setVisibility(View.INVISIBLE);
			skipForwardButton.setVisibility(View.INVISIBLE);
			skipBackwardButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.INVISIBLE);
			borderButton.setVisibility(View.INVISIBLE);
			updateCalorieDisplay();
			surfaceView.setVisibility(View.INVISIBLE);
			fadeView.setVisibility(View.INVISIBLE);
			workoutCompletedLayout.setVisibility(View.VISIBLE);
	 	}
 }


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format,
	int width, int height) {
	}


	/**
	 * Stops ticking and frees the video player once its surface is gone; loadVideo builds a fresh
	 * player on the next start because the field is then null. The audio player is released in
	 * onStop instead.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
 		
 		Log.d("surfaceDestroyed", "workoutt surfaceDestroyed called");
 		 if(timer != null){
   		 Log.d("surfaceDestroyed", "workoutt timer cancelled");
   	     timer.cancel();
   	     timer.purge();
    	}
 		 
 		if(videoPlayer != null){
 		Log.d("release Video Player", "workoutt videoMediaPlayer released");
 		videoPlayer.release();
 		videoPlayer = null;
 		}
	}
	  

	/**
	 * Both players prepare asynchronously, and playback begins only here; the identity check tells
	 * which player finished preparing.
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		 if (player == videoPlayer){
		  Log.d("onPrepared", "workoutt video onPrepared called");
		videoPlayer.start();
		}
		else if (player == audioPlayer){
			Log.d("onPrepared", "workoutt audio onPrepared called");
			audioPlayer.start();
		}
	}


/**
 * The video loops and needs nothing here; when a sound ends, focus is abandoned so audio from
 * other apps that was ducked returns to full volume.
 */
@Override
public void onCompletion(MediaPlayer player) {
	if (player == audioPlayer) {
		Log.d("onCompletion", "workoutt audio onCompletion called");
		audioManager.abandonAudioFocus(this);
	}
	
}


/**
 * Returning false tells MediaPlayer the error was not handled, which makes it call onCompletion;
 * for the audio player that abandons focus.
 */
@Override
public boolean onError(MediaPlayer player, int what, int extra) {
	if (player == videoPlayer)
		Log.d("videoError", "workoutt videoError called");
	else if (player == audioPlayer)
		Log.d("audioError", "workoutt audioError called");
	return false;
}

 /**
  * Called on the Timer thread; views may only change on the UI thread, so the whole tick,
  * including the counter decrement, is posted there.
  */
 final void onTimerTick() {
	  runOnUiThread(uiUpdateRunnable);
	  }
 

@Override
public void onAudioFocusChange(int focusChange) {
	// Focus changes are not acted on.
	switch (focusChange) {
	default:
		return;
	}
}


/**
 * Asks for short-term focus that lets other audio duck; the result is only logged, and sounds play
 * whether or not focus is granted. Nothing is requested while sound is off.
 */
private void requestAudioFocus() {
if (soundOn) {
int result = audioManager.requestAudioFocus(this,
AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
Log.d("granted", "workoutt granted");
}
else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
Log.d("denied", "workoutt denied");
    }
 }
}

/**
 * Shows the position within a block of ten: sequence 3, 13 or 23 each give 3/10; outside 1 to 30
 * the label keeps its previous text.
 */
private void updateRemainingExercises() {
	if (sequence >= 1 && sequence <= 10) {		   	
	remainingExercisesDisplay.setText( String.format("%d/%d", 0 + sequence, 10));
	} else if (sequence >= 11 && sequence <= 20) {
	remainingExercisesDisplay.setText( String.format("%d/%d", sequence - 10, 10));
	} else if (sequence >= 21 && sequence <= 30) {
	remainingExercisesDisplay.setText( String.format("%d/%d", sequence - 20, 10));
	}
}
 
 /**
  * Each startExerciseN follows the same order: fade in, request focus, set sequence, clear
  * workoutComplete, then refresh the position label, name, muscles, hints and video; those later
  * steps read sequence, so it must be set before them.
  */
 private void startExercise1() {
	 startFadeIn();
	 requestAudioFocus();
	 	
	 	sequence = 1;
	 	workoutComplete = false;
	 	updateRemainingExercises();
	 	
	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
 
 private void startExercise2() {
	 startFadeIn();
	 requestAudioFocus();
	 	
	 	sequence = 2;
	 	workoutComplete = false;
	 	updateRemainingExercises();
	 	
	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
 
 private void startExercise3() {
	 startFadeIn();
	 requestAudioFocus();
	 	
		sequence = 3;
		workoutComplete = false;
		updateRemainingExercises();
	 	
	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
 
 private void startExercise4() {
	 startFadeIn();
	 requestAudioFocus();
	 	sequence = 4;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
	 
 private void startExercise5() {
	 startFadeIn();
	 requestAudioFocus();
	 	sequence = 5;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
		loadVideo();
 }
 
 private void startExercise6() {
	 startFadeIn();
	 requestAudioFocus();
	 	sequence = 6;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
	 
 private void startExercise7() {
	 startFadeIn();
	 requestAudioFocus();
	 	sequence = 7;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
 
 private void startExercise8() {
	 startFadeIn();
	 requestAudioFocus();
	 	sequence = 8;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
 
 
 private void startExercise9() {
	 startFadeIn();
	 requestAudioFocus();
	 
	 	sequence = 9;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
 }
 

	 /**
	  * Exercise 10 ends the first workout; when its counter reaches 0, startNextExercise calls
	  * finishWorkout instead of starting 11.
	  */
	 private void startExercise10() {
	 startFadeIn();
	 requestAudioFocus();
	 
	 	sequence = 10;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
	 	loadVideo();
	 }
	 
	 /**
	  * Exercise 11 begins the second workout, so skipping back early from it restarts it, because
	  * startExerciseBefore maps 11 to itself.
	  */
	 private void startExercise11() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 11;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
			loadVideo();
	 }
	 
	 private void startExercise12() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 12;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
		 
	 private void startExercise13() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 13;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
	 
	 private void startExercise14() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 14;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
		 
	 private void startExercise15() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 15;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
	 
	 private void startExercise16() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 16;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
	 
	 private void startExercise17() {
		 startFadeIn();
		 requestAudioFocus();
	 	
	 	sequence = 17;
	 	workoutComplete = false;
	 	updateRemainingExercises();

	 	showExerciseName();
	 	showTargetMuscles();
	 	showHints();
		loadVideo();
}
	 
	 private void startExercise18() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 18;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
	 
	 private void startExercise19() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 19;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
	 
	 /**
	  * Exercise 20 ends the second workout; its counter reaching 0 leads to finishWorkout.
	  */
	 private void startExercise20() {
		 startFadeIn();
		 requestAudioFocus();
		 	sequence = 20;
		 	workoutComplete = false;
		 	updateRemainingExercises();

		 	showExerciseName();
		 	showTargetMuscles();
		 	showHints();
		 	loadVideo();
	 }
	 
	/**
	 * Sets the exercise name for sequences 1 to 30; while instructions are off and workoutSelected
	 * is 0 to 4, the name is then replaced by that workout's title. The final text is shrunk to
	 * fit its label.
	 */
	private void showExerciseName() {
		switch (sequence) {
		case 1: exerciseNameLabel.setText(R.string.animation_ab_1);
		break;
		case 2: exerciseNameLabel.setText(R.string.animation_ab_2);
		break;
		case 3: exerciseNameLabel.setText(R.string.animation_ab_3);
		break;
		case 4: exerciseNameLabel.setText(R.string.animation_ab_4);
		break;
		case 5: exerciseNameLabel.setText(R.string.animation_ab_5);
		break;
		case 6: exerciseNameLabel.setText(R.string.animation_ab_6);
		break;
		case 7: exerciseNameLabel.setText(R.string.animation_ab_7);
		break;
		case 8: exerciseNameLabel.setText(R.string.animation_ab_8);
		break;
		case 9: exerciseNameLabel.setText(R.string.animation_ab_9);
		break;
		case 10: exerciseNameLabel.setText(R.string.animation_ab_10);
		break;
		case 11: exerciseNameLabel.setText(R.string.animation_ab_11);
		break;
		case 12: exerciseNameLabel.setText(R.string.animation_ab_12);
		break;
		case 13: exerciseNameLabel.setText(R.string.animation_ab_13);
		break;
		case 14: exerciseNameLabel.setText(R.string.animation_ab_14);
		break;
		case 15: exerciseNameLabel.setText(R.string.animation_ab_15);
		break;
		case 16: exerciseNameLabel.setText(R.string.animation_ab_16);
		break;
		case 17: exerciseNameLabel.setText(R.string.animation_ab_17);
		break;
		case 18: exerciseNameLabel.setText(R.string.animation_ab_18);
		break;
		case 19: exerciseNameLabel.setText(R.string.animation_ab_19);
		break;
		case 20: exerciseNameLabel.setText(R.string.animation_ab_20);
		break;
		case 21: exerciseNameLabel.setText(R.string.animation_ab_21);
		break;
		case 22: exerciseNameLabel.setText(R.string.animation_ab_22);
		break;
		case 23: exerciseNameLabel.setText(R.string.animation_ab_23);
		break;
		case 24: exerciseNameLabel.setText(R.string.animation_ab_24);
		break;
		case 25: exerciseNameLabel.setText(R.string.animation_ab_25);
		break;
		case 26: exerciseNameLabel.setText(R.string.animation_ab_26);
		break;
		case 27: exerciseNameLabel.setText(R.string.animation_ab_27);
		break;
		case 28: exerciseNameLabel.setText(R.string.animation_ab_28);
		break;
		case 29: exerciseNameLabel.setText(R.string.animation_ab_29);
		break;
		case 30: exerciseNameLabel.setText(R.string.animation_ab_30);
		break;
		default: break;
		}  	
	 	
	 	if (!instructionsOn) {
			if (workoutSelected == 0)
	 		exerciseNameLabel.setText(R.string.Workout_1);
	 	else if (workoutSelected == 1)
	 		exerciseNameLabel.setText(R.string.Workout_2);
	 	else if (workoutSelected == 2)
	 		exerciseNameLabel.setText(R.string.Workout_3);
	 	else if (workoutSelected == 3)
	 		exerciseNameLabel.setText(R.string.Random_Workout);
	 	else if (workoutSelected == 4)
	 		exerciseNameLabel.setText(R.string.Custom_Workout);
		}
	 	
	 	shrinkTextToFit(exerciseNameLabel);
	 }
	
	/**
	 * Builds the muscles line from a bullet prefix, one or two muscle names and a closing bullet.
	 * With instructions on, fixed English names go into targetMusclesLabel, which is shrunk and
	 * shown; otherwise localized names go into targetMusclesTwoLabel, which is shown in its place.
	 */
	private void showTargetMuscles() {
		String targetString = getResources().getString(R.string.firstBullet);
		String muscle1 = "";
		String muscle2 = "";
		String muscle3 = "";
		String secondBulletString = getResources().getString(R.string.lastBullet);
		String dividerString = getResources().getString(R.string.dividerString);
		
		if (!instructionsOn) {
		switch (sequence) {
		case 1: muscle1 = getResources().getString(R.string.Upper_Abs);
		break;
		case 2: muscle1 = getResources().getString(R.string.Obliques);
		break;
		case 3: muscle1 = getResources().getString(R.string.Obliques);
		break;
		case 4: muscle1 = getResources().getString(R.string.Abs);
		muscle2 = getResources().getString(R.string.Obliques);
		break;
		case 5: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 6: muscle1 = getResources().getString(R.string.Upper_Abs);
		break;
		case 7: muscle1 = getResources().getString(R.string.Abs);
		muscle2 = getResources().getString(R.string.Obliques);
		break;
		case 8: muscle1 = getResources().getString(R.string.Upper_Abs);
		break;
		case 9: muscle1 = getResources().getString(R.string.Abs);
		break;
		case 10: muscle1 = getResources().getString(R.string.Abs);
		muscle2 = getResources().getString(R.string.Back);
		break;
		case 11: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 12: muscle1 = getResources().getString(R.string.Obliques);
		muscle2 = getResources().getString(R.string.Lower_Abs);
		break;
		case 13: muscle1 = getResources().getString(R.string.Abs);
		break;
		case 14: muscle1 = getResources().getString(R.string.Obliques);
		muscle2 = getResources().getString(R.string.Upper_Abs);
		break;
		case 15: muscle1 = getResources().getString(R.string.Abs);
		break;
		case 16: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 17: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 18: muscle1 = getResources().getString(R.string.Obliques);
		muscle2 = getResources().getString(R.string.Upper_Abs);
		break;
		case 19: muscle1 = getResources().getString(R.string.Obliques);
		muscle2 = getResources().getString(R.string.Core);
		break;
		case 20: muscle1 = getResources().getString(R.string.Obliques);
		muscle2 = getResources().getString(R.string.Core);
		break;
		case 21: muscle1 = getResources().getString(R.string.Upper_Abs);
		break;
		case 22: muscle1 = getResources().getString(R.string.Obliques);
		break;
		case 23: muscle1 = getResources().getString(R.string.Upper_Abs);
		break;
		case 24: muscle1 = getResources().getString(R.string.Upper_Abs);
		break;
		case 25: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 26: muscle1 = getResources().getString(R.string.Obliques);
		break;
		case 27: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 28: muscle1 = getResources().getString(R.string.Lower_Abs);
		break;
		case 29: muscle1 = getResources().getString(R.string.Obliques);
		break;
		case 30: muscle1 = getResources().getString(R.string.Obliques);
		break;

		default: break;
		}  	
		}
		
	if (instructionsOn) {
		switch (sequence) {
		case 1: muscle1 = "Upper Abs";
		break;
		case 2: muscle1 = "Obliques";
		break;
		case 3: muscle1 = "Obliques";
		break;
		case 4: muscle1 = "Abs";
		muscle2 = "Obliques";
		break;
		case 5: muscle1 = "Lower Abs";
		break;
		case 6: muscle1 = "Upper Abs";
		break;
		case 7: muscle1 = "Abs";
		muscle2 = "Obliques";
		break;
		case 8: muscle1 = "Upper Abs";
		break;
		case 9: muscle1 = "Abs";
		break;
		case 10: muscle1 = "Abs";
		muscle2 = "Back";
		break;
		case 11: muscle1 = "Lower Abs";
		break;
		case 12: muscle1 = "Obliques";
		muscle2 = "Lower Abs";
		break;
		case 13: muscle1 = "Abs";
		break;
		case 14: muscle1 = "Obliques";
		muscle2 = "Upper Abs";
		break;
		case 15: muscle1 = "Abs";
		break;
		case 16: muscle1 = "Lower Abs";
		break;
		case 17: muscle1 = "Lower Abs";
		break;
		case 18: muscle1 = "Obliques";
		muscle2 = "Upper Abs";
		break;
		case 19: muscle1 = "Obliques";
		muscle2 = "Core";
		break;
		case 20: muscle1 = "Obliques";
		muscle2 = "Core";
		break;
		case 21: muscle1 = "Upper Abs";
		break;
		case 22: muscle1 = "Obliques";
		break;
		case 23: muscle1 = "Upper Abs";
		break;
		case 24: muscle1 = "Upper Abs";
		break;
		case 25: muscle1 = "Lower Abs";
		break;
		case 26: muscle1 = "Obliques";
		break;
		case 27: muscle1 = "Lower Abs";
		break;
		case 28: muscle1 = "Lower Abs";
		break;
		case 29: muscle1 = "Obliques";
		break;
		case 30: muscle1 = "Obliques";
		break;

		default: break;
		}  	
		}

	
	// One muscle gives prefix, muscle1, suffix; two give prefix, muscle1, divider, muscle2,
	// suffix, so sequence 4 yields prefix, Abs, divider, Obliques, suffix.
	if (muscle2.length() == 0) {
		targetString = targetString.concat(muscle1).concat(secondBulletString);
		// The finished line is carried in muscle1 to the label setters below.
		muscle1 = targetString;
		} else if (muscle3.length() == 0 ) {
		targetString = targetString.concat(muscle1).concat(dividerString).concat(muscle2).concat(secondBulletString);
		muscle1 = targetString;
		} else if (muscle3.length() == 0 ) {
		targetString = targetString.concat(muscle1).concat(dividerString).concat(muscle2).concat(dividerString).concat(muscle3).concat(secondBulletString);
		muscle1 = targetString;
		}
	
	if (instructionsOn) {
	targetMusclesLabel.setText(muscle1);
	} else {
	targetMusclesTwoLabel.setText(muscle1);
	}
	
	if (instructionsOn) {
	shrinkTextToFit(targetMusclesLabel);
	}
	
	if (instructionsOn) {
	targetMusclesLabel.setVisibility(View.VISIBLE);
	targetMusclesTwoLabel.setVisibility(View.INVISIBLE);
	} else {
	targetMusclesLabel.setVisibility(View.INVISIBLE);
	targetMusclesTwoLabel.setVisibility(View.VISIBLE);
	}
}
	
	/**
	 * Hint text is fixed English for each sequence and is always written, but the label is shown
	 * only while instructions are on; sequences outside 1 to 30 keep the previous hint.
	 */
	private void showHints() {
		switch (sequence) {
	case 1:
		hintsLabel
		.setText("-Both hands behind head\n-Keep lower back on floor\n-Lift shoulders off floor, engaging core");
	break;
	case 2:
		hintsLabel
		.setText("-Right hand behind head\n-Left hand on right obliques\n-Lift right shoulder off floor\n-Bring right elbow towards left knee");
	break;
	case 3:
		hintsLabel
		.setText("-Left hand behind head\n-Right hand on left obliques\n-Lift left shoulder off floor\n-Bring left elbow towards right knee");
	break;
	case 4:
		hintsLabel
		.setText("-Both hands behind head\n-Move legs in bicycle motion\n-Lift right shoulder off floor towards left knee\n-Repeat on other side and alternate");
	break;
	case 5:
		hintsLabel
		.setText("-Both hands behind head\n-Lift shoulders off floor into crunch and hold\n-With legs bent, pull knees in towards head\n-Movement should be minimal, only a few inches");
	break;
	case 6:
		hintsLabel
		.setText("-Lie flat on floor with arms straight above head\n-Keep arms against ears\n-Lift shoulders off floor");
		break;
	case 7:
		hintsLabel
		.setText("-Both hands behind head\n-Lift right shoulder off floor and lift left leg off floor\n-Bring right elbow to left knee\n-Repeat on other side and alternate");
		break;
	case 8:
		hintsLabel
		.setText("-Both hands on thighs\n-Lift shoulders off floor, reaching hands up towards knees");
		break;
	case 9:
		hintsLabel
		.setText("-Both hands behind head\n-Legs straight up in air\n-Lift shoulders off floor, reaching chest towards feet");
		break;
	case 10:
		hintsLabel
		.setText("-Lie face down\n-Push up off floor onto elbows and toes\n-Hold position, keeping back flat throughout exercise");
		break;
	case 11:
		hintsLabel
		.setText("-Begin seated, knees bent, feet flat, arms reaching forward\n-Roll back, curling spine\n-Return to starting position using abs");
		break;
	case 12:
		hintsLabel
		.setText("-Begin seated, knees bent, leaning back, arms clasping one another\n-Twist to one side, rotating spine\n-Pass through center, twisting to other side");
		break;
	case 13:
		hintsLabel
		.setText("-Begin balancing on sit bones, knees bent, feet up, hands on outside of knees\n-Lean back half way, straightening legs\n-Maintain balance and return to starting position");
		break;
	case 14:
		hintsLabel
		.setText("-Begin in flexion, arms reaching along sides, knees bent, feet flat\n-Reach right hand towards right heel\n-Reach left hand towards left heel");
		break;
	case 15:
		hintsLabel
		.setText("-Begin in flexion, arms supporting head, legs together and reaching straight up\n-Keeping abs tight, lower legs halfway to floor\n-Use abs to pull legs back to starting position");
		break;
	case 16:
		hintsLabel
		.setText("-Lie down, arms by sides, knees bent, feet up\n-Using lower abs, curl tailbone off floor, keeping knees bent\n-Slowly return");
		break;
	case 17:
		hintsLabel
		.setText("-Lie down, arms resting by sides, legs together, feet flexed and reaching straight up\n-Using lower abs, curl tailbone off floor\n-Slowly return");
		break;
	case 18:
		hintsLabel
		.setText("-Lie down, arms open and reaching out to sides on diagonal, legs apart and reaching straight up\n-Reach right arm towards left foot\n-Reach left arm towards right foot");
		break;
	case 19:
		hintsLabel
		.setText("-Begin lying on right side, right elbow under shoulder, stack feet, lift hips off floor\n-Hold position, squeezing abs and inner thighs");
		break;
	case 20:
		hintsLabel
		.setText("-Begin lying on left side, left elbow under shoulder, stack feet, lift hips off floor\n-Hold position, squeezing abs and inner thighs");
		break;
	case 21:
	hintsLabel
	.setText("-Hold a dumbbell just above chest\n-Slowly flex up, keeping weight off chest\n-Slowly lower down and repeat");
	break;
	case 22:
	hintsLabel
	.setText("-Sit down and lean back\n-Lift feet off floor, pull knees together\n-Hold dumbbell with both hands, twist to the side\n-Repeat on other side");
	break;
	case 23:
	hintsLabel
	.setText("-Lie on back, feet flexed, hands reaching over head\n-Reach arms up, roll up, contracting abs, keep spine round\n-Reach as far forward as you can, then roll down slowly, articulating spine");
	break;
	case 24:
	hintsLabel
	.setText("-Lie on back and reach both legs straight up\n-Flex up and grab right leg while you stretch left leg away\n-Switch legs, grab left leg while stretching right leg away\n-Continue alternating");
	break;
	case 25:
	hintsLabel
	.setText("-Get into a plank position, hands under shoulders, body straight\n-Pull right knee in and toward left elbow\n-Return leg and pull left knee in toward right elbow\n-Continue alternating");
	break;
	case 26:
	hintsLabel
	.setText("-Begin kneeling, hip distance apart, dumbbell over head\n-Slowly bend body to side, keeping abs tight\n-Slowly return to starting position\n-Repeat on other side");
	break;
	case 27:
	hintsLabel
	.setText("-Sit with knees bent and feet secured under two dumbbells\n-Reach arms straight over head\n-Hinge back, maintaining a straight spine\n-Pause and slowly return to starting position");
	break;
	case 28:
	hintsLabel
	.setText("-Prop yourself up on forearms and reach legs straight off floor\n-Draw a circle with legs to the right\n-Return legs to center\n-Draw a circle with legs to the left");
	break;
	case 29:
	hintsLabel
	.setText("-Sit on right hip, right hand on the floor\n-Bend knees and cross top ankle in front of bottom leg\n-Lift hips off floor and squeeze thighs together\n-Reach top arm over head as you bend body to the right");
	break;
	case 30:
	hintsLabel
	.setText("-Sit on left hip, left hand on the floor\n-Bend knees and cross top ankle in front of bottom leg\n-Lift hips off floor and squeeze thighs together\n-Reach top arm over head as you bend body to the left");
	break;
	default:
	break;
	}
	
	if (instructionsOn) {
	 hintsLabel.setVisibility(View.VISIBLE);
	 } else {
	 hintsLabel.setVisibility(View.INVISIBLE);
	 }
}


/**
 * Routes every button on this screen: the transport buttons drive pause, resume and the skips, and
 * the rest open settings, sharing, rating or the upgrade dialog.
 */
@Override
public void onClick(View v) {
if (v.getId() == R.id.pauseButton) {
pauseWorkout();
} else if (v.getId() == R.id.playButton) {
resumeWorkout();
} else if (v.getId() == R.id.skipForwardButton) {
skipForward();
} else if (v.getId() == R.id.skipBackwardButton) {
skipBackward();
} else if (v.getId() == R.id.settingsButton) {
 Intent i = new Intent( v.getContext(), Settings_Activity.class );
 // Settings opens with request code 0; changed settings take effect through the preference reads
 // in onStart, onResume and surfaceCreated.
 startActivityForResult( i, 0 );
 overridePendingTransition( R.anim.slide_in_up, R.anim.slide_out_up );
} else if (v.getId() == R.id.rateButton) {
rateApp();
} else if (v.getId() == R.id.facebookButton) {
openFacebook();
} else if (v.getId() == R.id.twitterButton) {
openTwitter();
} else if (v.getId() == R.id.getFullButton) {
	// The positive button opens the full version's store page; a store that cannot be opened is
	// ignored without a message.
	new AlertDialog.Builder(Exercise_Activity.this).setTitle(R.string.Get_App).setMessage(R.string.alertatendoffreeapp)
	.setPositiveButton(AApplication.getInstance().appNameResId, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			// The flags are tested in the order fullScreen, amazonStore, showAds, and the first
			// true one picks the store.
			if (AApplication.getInstance().fullScreen) {
			try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AApplication.getInstance().fullPackageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
			}
			} else if (AApplication.getInstance().amazonStore) {
			try {
			Uri uri = Uri.parse("amzn://apps/android?p=" + AApplication.getInstance().fullPackageName);   
			startActivity(new Intent(Intent.ACTION_VIEW, uri));   
			} catch (android.content.ActivityNotFoundException e) {
			}
			} else if (AApplication.getInstance().showAds) {
			Intent intent = new Intent();
			intent.setAction("com.bn.sdk.shop.details");
			intent.putExtra("product_details_ean", AApplication.getInstance().fullBN);
			startActivity(intent);
			}
		}
	})
	.setNeutralButton(R.string.full, new Exercise_Activity$9(Exercise_Activity.this))
	.setNegativeButton(R.string.Close, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}).show();
	}
}


/**
 * Two-button dialog; the rate button calls rateApp, which also records that the app was rated, so
 * the popup is not offered again.
 */
final void showRatePopup() {
	new AlertDialog.Builder(this)
	.setMessage(R.string.Like_this_app)
	.setPositiveButton(R.string.RATE_APP, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			rateApp();
		}
	})
	.setNegativeButton(R.string.Close, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}).show();
}


// Schedules the daily and weekly reminders when reminders are on but no weekday is chosen.
private void scheduleReminders() {
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	boolean remindersOn = preferences.getBoolean("remindersSettingKey", true);
	boolean monday = preferences.getBoolean("monSettingKey", false);
	boolean tuesday = preferences.getBoolean("tueSettingKey", false);
	boolean wednesday = preferences.getBoolean("wedSettingKey", false);
	boolean thursday = preferences.getBoolean("thuSettingKey", false);
	boolean friday = preferences.getBoolean("friSettingKey", false);
	boolean saturday = preferences.getBoolean("satSettingKey", false);
	boolean sunday = preferences.getBoolean("sunSettingKey", false);
	
	AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
	Intent intent = new Intent(this, AlarmReceiver.class);
	// Both PendingIntents wrap the same intent and differ only by request code, which keeps them
	// separate; FLAG_CANCEL_CURRENT and the two cancel calls drop earlier reminders, so reminders
	// are cleared even when none are set again.
	PendingIntent dayReminder = PendingIntent.getBroadcast(this, 20141, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	PendingIntent weekReminder = PendingIntent.getBroadcast(this, 20142, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	alarmManager.cancel(dayReminder);
	alarmManager.cancel(weekReminder);
	
	if (remindersOn && !monday && !tuesday && !wednesday && !thursday && !friday && !saturday && !sunday) {
		Calendar dayCalendar = Calendar.getInstance();
		// 86400 seconds is one day and 604800 seconds is seven days from now; RTC alarms use
		// wall-clock time and do not wake the device.
		dayCalendar.add(Calendar.SECOND, 86400);
		Calendar weekCalendar = Calendar.getInstance();
		weekCalendar.add(Calendar.SECOND, 604800);
		alarmManager.set(AlarmManager.RTC, dayCalendar.getTimeInMillis(), dayReminder);
		alarmManager.set(AlarmManager.RTC, weekCalendar.getTimeInMillis(), weekReminder);
	}
}


/**
 * On the first tap the follow flag is stored and the profile page opens in a browser. Later taps
 * look up the installed app, whose absence throws, open its compose screen with the encoded share
 * text, and fall back to the profile page on any failure.
 */
private void openTwitter() {
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	boolean triedToFollow = preferences.getBoolean("triedtofollowkey", false);
	
	if (triedToFollow == false) {
		preferencesEditor = preferences.edit();
		preferencesEditor.putBoolean("triedtofollowkey", true);
		preferencesEditor.commit();
		
	try {
		// Any failure to open the page is swallowed, leaving the user on this screen.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/exampleaccount")));
	} catch(Exception e) { }
	} else {
	try {	
	getBaseContext()
	  .getPackageManager()
	  .getPackageInfo("com.twitter.android", 0 );
		String messageString = getString(R.string.twitterPostAb);
		Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
	    twitterIntent.setData(Uri.parse("twitter://post?message=" + Uri.encode(messageString)));
	    startActivity(twitterIntent);
	} catch (Exception e) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/exampleaccount")));
  }
	}
}


/**
 * getPackageInfo throws when the app is not installed, and the catch then opens the page in a
 * browser instead.
 */
private void openFacebook() {
	
	try {
	getBaseContext()
	  .getPackageManager()
	  .getPackageInfo("com.facebook.katana", 0 );
	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/000000000000000")));
	
	}  catch (Exception e) {
	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://facebook.com/ExamplePage")));
	}
}


/**
 * Marks the app as rated before leaving, which stops the post-workout rate popup later. The store
 * is picked by the same flag order as the upgrade dialog, and only the first branch checks that
 * some activity can open the link, showing a toast when none can.
 */
final void rateApp() {
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putBoolean("hasAlreadyRatedKey", true);
	preferencesEditor.commit();
	
	if (AApplication.getInstance().fullScreen) {
		Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
		if (Exercise_Activity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) 
			startActivity(intent);
		else 
			Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	} else if (AApplication.getInstance().amazonStore) {
		Uri uri = Uri.parse("amzn://apps/android?p=" + getBaseContext().getPackageName());
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	} else if (AApplication.getInstance().showAds) {
		Intent intent = new Intent();
		intent.setAction("com.bn.sdk.shop.details");
		intent.putExtra("product_details_ean", "2940043860132");
		startActivity(intent);
	}
}


 /**
  * Disables the transport buttons for 500 ms, and if the workout was paused (play visible)
  * switches back to running with a fresh timer; any announcement in progress is stopped before the
  * target exercise is chosen.
  */
 private void skipBackward() {
	 skipBackwardButton.setEnabled(false);
	 skipForwardButton.setEnabled(false);
	 pauseButton.setEnabled(false);
	 playButton.setEnabled(false);
	 handler.postDelayed(skipBackwardRunnable, 500);
	 
		if (playButton.getVisibility() == View.VISIBLE) {
			playButton.setVisibility(View.INVISIBLE);
			pauseButton.setVisibility(View.VISIBLE);
			exerciseLayout.setKeepScreenOn(true);
			// At sequence 0 no exercise is active, so no timer is started.
			if (sequence != 0) {
				if (timer != null) {
					timer.cancel();
					timer.purge();
					}
					timer = new Timer();
					timer.schedule(new TimerTask() {		
						public void run(){			
					 		onTimerTick();
							}		
						}, 1000, 1000);
					
					}
				}
			 
			 if (audioPlayer != null) {
				 if (audioPlayer.isPlaying()) {
					 audioPlayer.stop();
				 }
			 }
			 
			 // Early in an exercise the current one restarts, otherwise the previous one starts.
			 if (workoutLength == 0) {
				// With length 0 the slot starts at 37: counter 33 or lower restarts the current
				// exercise, while 34 to 37, the first seconds of the lead-in, go back to the
				// previous one. Lengths 1 and 2 use 49 of 52 and 64 of 67 the same way.
				if (counter < 34) {
					// The countdown is reset first, so the chosen exercise gets a full lead-in.
					resetCountdown();
					startExercise(sequence, false);
				} else {
					resetCountdown();
					restartPreviousExercise();
				}
			 } else if (workoutLength == 1) {
				 if (counter < 49) {
					 resetCountdown();
					 startExercise(sequence, false);
				 } else {
					 resetCountdown();
					 restartPreviousExercise();
				 }
			 } else if (workoutLength == 2) {
				 if (counter < 64) {
					 resetCountdown();
					 startExercise(sequence, false);
				 } else {
					 resetCountdown();
					 restartPreviousExercise();
				 }
			 }

 }
 
/**
 * Delegates to startExerciseBefore, which keeps exercises 1 and 11 in place.
 */
private void restartPreviousExercise() {
	startExerciseBefore(sequence);
}


 /**
  * Same debounce and paused handling as skipBackward, then a full countdown reset and the next
  * exercise; from 10 or 20 this finishes the workout, and only the seconds already ticked are
  * counted.
  */
 private void skipForward() {
	skipBackwardButton.setEnabled(false);
	skipForwardButton.setEnabled(false);
	pauseButton.setEnabled(false);
	playButton.setEnabled(false);
	 handler.postDelayed(skipForwardRunnable, 500);
	 
	if (playButton.getVisibility() == View.VISIBLE) {
	playButton.setVisibility(View.INVISIBLE);
	pauseButton.setVisibility(View.VISIBLE);
	exerciseLayout.setKeepScreenOn(true);
	if (sequence != 0) {
	if (timer != null) {
		timer.cancel();
		timer.purge();
	}
		timer = new Timer();
		timer.schedule(new TimerTask() {		
		public void run(){			
		 onTimerTick();
		}		
		}, 1000, 1000);
		
	}
		 }
	 
	 if (audioPlayer != null) {
		 if (audioPlayer.isPlaying())
			 audioPlayer.stop();
	 }
	 
	 resetCountdown();
	   
	   startNextExercise();

 }
 
 /**
  * Puts the lead-in back at READY and refills counter to the length plus seven; a length outside 0
  * to 2 leaves counter unchanged.
  */
 private void resetCountdown() {
	 readySetGoLabel.setText(R.string.READY);
     exerciseTimeDisplay.setVisibility(View.INVISIBLE);
     readySetGoLabel.setTextColor(Color.RED);
     readySetGoLabel.setVisibility(View.VISIBLE);
     
     if (workoutLength == 0)
    	 counter = 30 + 7;
     else if (workoutLength == 1)
    	 counter = 45 + 7;
     else if (workoutLength == 2)
    	 counter = 60 + 7;
 }

 /**
  * Freezes the session: the video pauses and the timer is cancelled, so counter keeps its value;
  * skip and pause stay disabled until pauseRunnable swaps in the play button 500 ms later. A sound
  * already playing continues.
  */
 private void pauseWorkout() {
	if (videoPlayer != null) {
		if (videoPlayer.isPlaying()) {
		videoPlayer.pause();
			}
		}
	
		if (timer != null) {
		timer.cancel();
		timer.purge();
		}
		
		skipBackwardButton.setEnabled(false);
		skipForwardButton.setEnabled(false);
		pauseButton.setEnabled(false);
	
		exerciseLayout.setKeepScreenOn(false);
		
		handler.postDelayed(pauseRunnable, 500);
 }

/**
 * Restarts the paused video and a new one-second timer from the kept counter; at sequence 0 no
 * timer is started.
 */
private void resumeWorkout() {
	videoPlayer.start();
	playButton.setVisibility(View.INVISIBLE);
	pauseButton.setVisibility(View.VISIBLE);
	exerciseLayout.setKeepScreenOn(true);
	if (sequence != 0){
	if(timer != null){
	timer.cancel();
	timer.purge();
	}
	timer = new Timer();
	timer.schedule(new TimerTask() {		
	public void run(){			
	 onTimerTick();
	}		
	}, 1000, 1000);
	
   }
} 
 
 /**
  * Looks up a raw resource by name through reflection on this package's R.raw, so each name below
  * must match a raw file exactly. Sequences with no name here (0, or 21 to 30) leave the string
  * null, getField throws, and no video plays.
  */
 private void loadVideo() {
		boolean videoAvailable = true;
		String videoFileString = null;
		switch (sequence) {
		case 1:
			videoFileString = "basiccrunch";
			break;
			case 2:
			videoFileString = "rightobliquecrunch";
			break;
			case 3:
			videoFileString = "leftobliquecrunch";
			break;
			case 4:
			videoFileString = "bicyclecrunch";
			break;
			case 5:
			videoFileString = "reversecrunch";
			break;
			case 6:
			videoFileString = "longarmcrunch";
			break;
			case 7:
			videoFileString = "crossovercrunch";
			break;
			case 8:
			videoFileString = "halfcurl";
			break;
			case 9:
			videoFileString = "verticallegcrunch";
			break;
			case 10:
			videoFileString = "plank";
			break;
			case 11:
			videoFileString = "halfcurlback";
			break;
			case 12:
			videoFileString = "csitrotation";
			break;
			case 13:
			videoFileString = "inoutteaser";
			break;
			case 14:
			videoFileString = "heeltaps";
			break;
			case 15:
			videoFileString = "straightlegreach";
			break;
			case 16:
			videoFileString = "bentkneecurlup";
			break;
			case 17:
			videoFileString = "straightlegcurlup";
			break;
			case 18:
			videoFileString = "diagonalcrunch";
			break;
			case 19:
			videoFileString = "rightsideplank";
			break;
			case 20:
			videoFileString = "leftsideplank";
			break;
			default:
			break;
		}
		
		try{
		// The player is reused through reset, or created anew after surfaceDestroyed or
		// finishWorkout released it.
		if(videoPlayer == null){
		videoPlayer = new MediaPlayer();
		} else{
			videoPlayer.reset();
		}
		
		@SuppressWarnings("rawtypes")
		Class rawResourceLibrary = com.pelbetor.dailyabworkoutfree1.R.raw.class;
		Field rawResourceField = rawResourceLibrary.getField(videoFileString);
		int rawResourceID = rawResourceField.getInt(null);
		videoFd = getResources().openRawResourceFd(rawResourceID);
		videoPlayer.setDataSource(videoFd.getFileDescriptor(),
		videoFd.getStartOffset(), videoFd.getLength());
		videoFd.close();
		} catch(Exception e) {
		videoAvailable = false;
		Log.e("error", "error: " + e.getMessage(), e);
		}
		
		if(videoAvailable){
		// Looping, muted and drawn on the surface; prepareAsync keeps the UI thread free, and
		// onPrepared starts playback.
		videoPlayer.setLooping(true);
		videoPlayer.setVolume(0.0f, 0.0f);
		videoPlayer.setDisplay(surfaceHolder);
		videoPlayer.setOnPreparedListener(this);
		videoPlayer.setOnErrorListener(this);
		videoPlayer.prepareAsync();
		}

}

/**
 * Chooses a sound from sequence and instructions: with instructions off, a chime, or the chime
 * with applause at sequence 0 when the applause setting is on; with instructions on, the spoken
 * clip for 1 to 20, or a completion clip at 0.
 */
final void playExerciseAudio() {
	String audioFileString = null;
	
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	
	if (!instructionsOn) {
		if (sequence == 0 && preferences.getBoolean("completionAudioWithApplauseKey", false)) {
			audioFileString = "chimeapplause";
		} else {
		audioFileString = "chime";
		}
	} else {
	switch (sequence) {
	case 0:
		audioFileString = 
		preferences.getBoolean("completionAudioWithApplauseKey", false) ?
		"newcompletedapplause" : "soundnewcompleted";
		break;
	case 1:
		audioFileString = "soundbasiccrunch";
		break;
		case 2:
		audioFileString = "soundrightobliquecrunch";
		break;
		case 3:
		audioFileString = "soundleftobliquecrunch";
		break;
		case 4:
		audioFileString = "soundbicyclecrunch";
		break;
		case 5:
		audioFileString = "soundreversecrunch";
		break;
		case 6:
		audioFileString = "soundlongarmcrunch";
		break;
		case 7:
		audioFileString = "soundcrossovercrunch";
		break;
		case 8:
		audioFileString = "soundhalfcurl";
		break;
		case 9:
		audioFileString = "soundverticallegcrunch";
		break;
		case 10:
		audioFileString = "soundplank";
		break;
		case 11:
		audioFileString = "soundhalfcurlback";
		break;
		case 12:
		audioFileString = "soundcsitrotation";
		break;
		case 13:
		audioFileString = "soundinoutteaser";
		break;
		case 14:
		audioFileString = "soundheeltaps";
		break;
		case 15:
		audioFileString = "soundstraightlegreach";
		break;
		case 16:
		audioFileString = "soundbentkneecurlup";
		break;
		case 17:
		audioFileString = "soundstraightlegcurlup";
		break;
		case 18:
		audioFileString = "sounddiagonalcrunch";
		break;
		case 19:
		audioFileString = "soundrightsideplank";
		break;
		case 20:
		audioFileString = "soundleftsideplank";
		break;
		default:
		break;
	}
}
	// Any failure, such as a null name for an unmapped sequence, clears audioAvailable and the
	// sound is skipped; only the first three kinds are logged.
	boolean audioAvailable = true;
	
	try { 
	if (audioPlayer == null) {
	audioPlayer = new MediaPlayer();
	} else {
	audioPlayer.reset();
	}
	// The stream type is set before prepare, where MediaPlayer requires it.
	audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	@SuppressWarnings("rawtypes")
	Class rawResourceLibrary = com.pelbetor.dailyabworkoutfree1.R.raw.class;
	Field rawResourceField = rawResourceLibrary.getField(audioFileString);
	int rawResourceID = rawResourceField.getInt(null);
	audioFd = getResources().openRawResourceFd(rawResourceID);
	audioPlayer.setDataSource(audioFd.getFileDescriptor(),
	audioFd.getStartOffset(), audioFd.getLength());
	audioFd.close();
	} catch (IOException e) {
	audioAvailable = false;
	Log.d("TAG", "audioMediaPlayer create failed 1:", e);
	} catch (IllegalArgumentException e) {
	audioAvailable = false;
	Log.d("TAG", "audioMediaPlayer create failed 2:", e);
	} catch (SecurityException e) {
	audioAvailable = false;
	Log.d("TAG", "audioMediaPlayer create failed 3:", e);
	} catch (Exception e) {
	audioAvailable = false;
	}
	
	if (audioAvailable){
	audioPlayer.setVolume(1.0f, 1.0f);
	audioPlayer.setOnPreparedListener(this);
	audioPlayer.setOnErrorListener(this);
	audioPlayer.setOnCompletionListener(this);
	audioPlayer.prepareAsync();
	}
} 
	
	/**
	 * Plays the fixed high chime that marks the first counted second, with the same setup and
	 * failure handling as playExerciseAudio; it shares audioPlayer, so any announcement still
	 * playing is cut off.
	 */
	private void playStartChime() {
	String audioFileString = "chimehigh";
	
	boolean audioAvailable = true;
	
	try { 
	if (audioPlayer == null) {
	audioPlayer = new MediaPlayer();
	} else {
	audioPlayer.reset();
	}
	audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	@SuppressWarnings("rawtypes")
	Class rawResourceLibrary = com.pelbetor.dailyabworkoutfree1.R.raw.class;
	Field rawResourceField = rawResourceLibrary.getField(audioFileString);
	int rawResourceID = rawResourceField.getInt(null);
	audioFd = getResources().openRawResourceFd(rawResourceID);
	audioPlayer.setDataSource(audioFd.getFileDescriptor(),
	audioFd.getStartOffset(), audioFd.getLength());
	audioFd.close();
	} catch (IOException e) {
	audioAvailable = false;
	Log.d("TAG", "audioMediaPlayer create failed 1:", e);
	} catch (IllegalArgumentException e) {
	audioAvailable = false;
	Log.d("TAG", "audioMediaPlayer create failed 2:", e);
	} catch (SecurityException e) {
	audioAvailable = false;
	Log.d("TAG", "audioMediaPlayer create failed 3:", e);
	} catch (Exception e) {
	audioAvailable = false;
	}
	
	if (audioAvailable){
	audioPlayer.setVolume(1.0f, 1.0f);
	audioPlayer.setOnPreparedListener(this);
	audioPlayer.setOnErrorListener(this);
	audioPlayer.setOnCompletionListener(this);
	audioPlayer.prepareAsync();
	}
	} 
	

 // Moves on to the exercise after the current one; the last one of a workout finishes it.
 private void startNextExercise() {
		 switch (sequence) {
		case 1: startExercise2();
		 	break;
		 case 2: startExercise3();
		 	break;
		 case 3: startExercise4();
		 	break;
		 case 4: startExercise5();
		 	break;
		 case 5: startExercise6();
		 	break;
		 case 6: startExercise7();
		 	break;
		 case 7: startExercise8();
		 	break;
		 case 8: startExercise9();
		 	break;
		 case 9: startExercise10();
		 	break;
		 // 10 and 20 are each a workout's final exercise; sequence 0 and values above 20 do
		 // nothing.
		 case 10: finishWorkout();
		 	break;
		 case 11: startExercise12();
		 	break;
		 case 12: startExercise13();
		 	break;
		 case 13: startExercise14();
		 	break;
		 case 14: startExercise15();
		 	break;
		 case 15: startExercise16();
		 	break;
		 case 16: startExercise17();
		 	break;
		 case 17: startExercise18();
		 	break;
		 case 18: startExercise19();
		 	break;
		 case 19: startExercise20();
		 	break;
		 case 20: finishWorkout();
		 	break;
		 default:
		 	break;
		 }
	 }
	 
	 /**
	  * fadeView covers the screen while the next exercise's labels and video are loaded.
	  */
	 private void startFadeIn() {
			fadeView.startAnimation(fadeInAnimation);
			}
	 
	 private void startFadeOut() {
			fadeView.startAnimation(fadeOutAnimation);
			}
 
 
// Starts the exercise before the given one, staying on the first exercise of a workout.
private void startExerciseBefore(int sequenceInt) {
 switch (sequenceInt) {
 // 1 and 11 map to themselves because each begins a workout; 21 and above do nothing.
 case 1: startExercise1();
 	break;
 case 2: startExercise1();
 	break;
 case 3: startExercise2();
 	break;
 case 4: startExercise3();
 	break;
 case 5: startExercise4();
 	break;
 case 6: startExercise5();
 	break;
 case 7: startExercise6();
 	break;
 case 8: startExercise7();
 	break;
 case 9: startExercise8();
 	break;
 case 10: startExercise9();
 	break;
 case 11: startExercise11();
 	break;
 case 12: startExercise11();
 	break;
 case 13: startExercise12();
 	break;
 case 14: startExercise13();
 	break;
 case 15: startExercise14();
 	break;
 case 16: startExercise15();
 	break;
 case 17: startExercise16();
 	break;
 case 18: startExercise17();
 	break;
 case 19: startExercise18();
 	break;
 case 20: startExercise19();
 	break;
 default:
 	break;
 }
 }
 
 
 
 /**
  * Dispatches a sequence number to its startExerciseN for 1 to 20; other values do nothing.
  */
 private void startExercise(int sequenceInt, boolean started) {
	    switch (sequenceInt) {
		 case 1: startExercise1();
		 	break;
		 case 2: startExercise2();
		 	break;
		 case 3: startExercise3();
		 	break;
		 case 4: startExercise4();
		 	break;
		 case 5: startExercise5();
		 	break;
		 case 6: startExercise6();
		 	break;
		 case 7: startExercise7();
		 	break;
		 case 8: startExercise8();
		 	break;
		 case 9: startExercise9();
		 	break;
		 case 10: startExercise10();
		 	break;
		 case 11: startExercise11();
		 	break;
		 case 12: startExercise12();
		 	break;
		 case 13: startExercise13();
		 	break;
		 case 14: startExercise14();
		 	break;
		 case 15: startExercise15();
		 	break;
		 case 16: startExercise16();
		 	break;
		 case 17: startExercise17();
		 	break;
		 case 18: startExercise18();
		 	break;
		 case 19: startExercise19();
		 	break;
		 case 20: startExercise20();
		 	break;
		 default:
		 	break;
		 }
	 }

 /**
  * Order matters here: saveWorkoutSeconds runs before updateCalorieDisplay, which reads the saved
  * day and week totals, and sequence is set to 0 before the delayed completion sound, so
  * playExerciseAudio picks the completion clip.
  */
 private void finishWorkout() {
	saveWorkoutSeconds();
	updateCalorieDisplay();
	FlurryAgent.logEvent("Workout Completed");
	
	if (timer != null) {
		timer.cancel();
		timer.purge();
	}
	// The video is stopped and released, and its surface is hidden below.
	if (videoPlayer != null) {
		videoPlayer.stop();
	}
	if (videoPlayer != null) {
		videoPlayer.release();
		videoPlayer = null;
	}
	
	workoutComplete = true;
	completeWorkout = false;
	partialWorkout = false;
	sequence = 0;
	isRunning = false;
	// Persisting isRunning as false and clearing both requests makes a rebuilt surface show the
	// completion screen.
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putBoolean("isrunningkey", isRunning);
	preferencesEditor.putBoolean("partialworkoutkey", partialWorkout);
	preferencesEditor.putBoolean("completeworkoutkey", completeWorkout);
	preferencesEditor.commit();
	
	exerciseNameLabel.setText("");
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	remainingExercisesDisplay.setVisibility(View.INVISIBLE);
	targetMusclesLabel.setVisibility(View.INVISIBLE);
	targetMusclesTwoLabel.setVisibility(View.INVISIBLE);
	hintsLabel.setVisibility(View.INVISIBLE);
	pauseButton.setVisibility(View.INVISIBLE);
	skipForwardButton.setVisibility(View.INVISIBLE);
	skipBackwardButton.setVisibility(View.INVISIBLE);
	playButton.setVisibility(View.INVISIBLE);
	borderButton.setVisibility(View.INVISIBLE);
	surfaceView.setVisibility(View.INVISIBLE);
	fadeView.setVisibility(View.INVISIBLE);
	workoutCompletedLayout.setVisibility(View.VISIBLE);
	exerciseLayout.setKeepScreenOn(false);
	
	// Focus is requested now, and the completion sound plays 500 ms later through
	// workoutCompletedRunnable.
	requestAudioFocus();
	handler.postDelayed(workoutCompletedRunnable, 500);
	
	// The completed-workout count starts over when the app version changes.
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putInt("currentappversionkey", 11);
	// When the stored previous version is not 11, the count is zeroed before this workout is
	// added; an older count of 5 from another version therefore becomes 1.
	if (11 != preferences.getInt("previousappversionkey", 0)) {
		preferencesEditor.putInt("numberOfCompletedWorkoutsKey", 0);
		preferencesEditor.commit();
	}
	preferencesEditor.putInt("previousappversionkey", 11);
	preferencesEditor.commit();
	
	// The count read back already reflects any reset above, because that edit was committed first.
	completedWorkouts = preferences.getInt("numberOfCompletedWorkoutsKey", 0);
	completedWorkouts++;
	preferencesEditor.putInt("numberOfCompletedWorkoutsKey", completedWorkouts);
	preferencesEditor.commit();
	Log.d("numberOfCompletedWorkouts", "workoutt numberOfCompletedWorkouts is " + completedWorkouts);
	
	// Exactly the third workout sets superUserKey, which the ad keywords then report as
	// m_superuser:yes.
	if (completedWorkouts == 3) {
		preferencesEditor.putBoolean("superUserKey", true);
		preferencesEditor.commit();
	}
	
	// The interstitial waits 5000 ms when applause is enabled and sound is on, otherwise 1500 ms,
	// so the completion sound starts first.
	if (preferences.getBoolean("completionAudioWithApplauseKey", false) && soundOn)
		handler.postDelayed(completionRunnable, 5000);
	else
		handler.postDelayed(completionRunnable, 1500);
	
	// Reminders are rebuilt after each finished workout, so their day and week delays count from
	// now.
	scheduleReminders();
 }
	
	/**
	 * Refreshes banner keywords and instructionsOn whenever the activity becomes visible, so
	 * changes made in the settings screen apply on return.
	 */
	@Override
	protected void onStart() {

	super.onStart();
	Log.d("onStart", "workoutt onStart called");
	
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putBoolean("pontiflexinitialkey", false);
	preferencesEditor.commit();
	
	setBannerKeywords();
	
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	
	instructionsOn = preferences.getBoolean("instructionsSettingKey", false);
}


/**
 * Pauses and saves progress when running, or only the finish flag and seconds otherwise; the label
 * text is saved as shown so surfaceCreated can restore it. Then it stops the timer and frees the
 * audio player and focus.
 */
@Override
protected void onStop() {
super.onStop();
Log.d("onStop", "workoutt onStop called");

if (isRunning) {
	pauseWorkout();
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putInt("sequenceintkey", sequence);
	preferencesEditor.putInt("counterintkey", counter);
	preferencesEditor.putBoolean("workoutiscompletekey", workoutComplete);
	
	preferencesEditor.putString("exercisesremainingkey", remainingExercisesDisplay.getText().toString());
	preferencesEditor.putString("exercisenamekey", exerciseNameLabel.getText().toString());
	preferencesEditor.putString("targetmuscleskey", targetMusclesLabel.getText().toString());
	preferencesEditor.putString("targetmuscles2key", targetMusclesTwoLabel.getText().toString());
	preferencesEditor.putString("hintskey", hintsLabel.getText().toString());
	preferencesEditor.putInt("secondsOfWorkoutCompletedKey", secondsOfWorkout);
	preferencesEditor.commit();
} else {
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putBoolean("workoutiscompletekey", workoutComplete);
	preferencesEditor.putInt("secondsOfWorkoutCompletedKey", secondsOfWorkout);
	preferencesEditor.commit();
}

// The timer is cancelled here on both branches, including when pauseWorkout did not run.
if(timer != null){
timer.cancel();
timer.purge();
}

// Setting the field to null makes playExerciseAudio and playStartChime build a new player when
// next needed.
if(audioPlayer != null){
audioPlayer.release();
audioPlayer = null;
}


audioManager.abandonAudioFocus(this);
}

/**
 * Calorie settings may have changed in the settings screen, so the completion screen reloads them
 * and redraws; otherwise the screen is kept on for the workout.
 */
@Override
protected void onResume() {
super.onResume();
Log.d("onResume", "workoutt onResume called");

applySystemUiVisibility();

if (workoutCompletedLayout.getVisibility() == View.VISIBLE) {
	loadCalorieSettings();
	updateCalorieDisplay();
	exerciseLayout.setKeepScreenOn(false);
} else {
	exerciseLayout.setKeepScreenOn(true);
}


}

@Override
protected void onRestart() {
super.onRestart();
Log.d("onRestart", "workoutt onRestart called");
}

/**
 * Saves the same progress as onStop, so it is stored as soon as the activity loses the foreground.
 */
@Override
protected void onPause() {
super.onPause();
Log.d("onPause", "workoutt onPause called");

exerciseLayout.setKeepScreenOn(false);

if (isRunning) {
	pauseWorkout();
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putInt("sequenceintkey", sequence);
	preferencesEditor.putInt("counterintkey", counter);
	preferencesEditor.putBoolean("workoutiscompletekey", workoutComplete);
	
	preferencesEditor.putString("exercisesremainingkey", remainingExercisesDisplay.getText().toString());
	preferencesEditor.putString("exercisenamekey", exerciseNameLabel.getText().toString());
	preferencesEditor.putString("targetmuscleskey", targetMusclesLabel.getText().toString());
	preferencesEditor.putString("targetmuscles2key", targetMusclesTwoLabel.getText().toString());
	preferencesEditor.putString("hintskey", hintsLabel.getText().toString());
	preferencesEditor.putInt("secondsOfWorkoutCompletedKey", secondsOfWorkout);
	preferencesEditor.commit();
} else {    
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	preferencesEditor = preferences.edit();
	preferencesEditor.putBoolean("workoutiscompletekey", workoutComplete);
	preferencesEditor.putInt("secondsOfWorkoutCompletedKey", secondsOfWorkout);
	preferencesEditor.commit();
}


}

/**
 * Destroys both ad objects, cancels the timer and releases both players.
 */
@Override
protected void onDestroy() {
super.onDestroy();
Log.d("onDestroy", "workoutt onDestroy called");

bannerView.destroy();

interstitialAd.destroy();

if(timer != null){
timer.cancel();
timer.purge();
}

if(videoPlayer != null){
videoPlayer.release();
videoPlayer = null;
}

if(audioPlayer != null){
audioPlayer.release();
audioPlayer = null;
}

}

// Updates the countdown display for the current second.
final void updateCountdown() { 
	// Focus is requested one second before the start chime, at 31, 46 or 61 for lengths 0, 1 and
	// 2, and the chime plays at 30, 45 or 60, the first counted second.
	if (soundOn && startAudioOn) {
		if (workoutLength == 2 && counter == 61) {
			requestAudioFocus();
		} else if (workoutLength == 1 && counter == 46) {
			requestAudioFocus();
		} else if ((workoutLength == 0) && counter == 31) {
			requestAudioFocus();
		}
	
		if (workoutLength == 2 && counter == 60) {
			playStartChime();
		} else if (workoutLength == 1 && counter == 45) {
			playStartChime();
		} else if ((workoutLength == 0) && counter == 30) {
			playStartChime();
		} 
	}
	
	// For length 0 from 37: 36 plays the exercise audio and shows READY, 35 READY, 34 and 33 SET
	// in yellow, 32 and 31 GO in green, 30 to 2 count down, 1 fades out, and 0 refills counter and
	// moves on; lengths 1 and 2 run the same steps at 51 to 45 and 66 to 60.
	switch (counter) {
    // Counter is refilled before startNextExercise; if that finishes the workout, finishWorkout
    // cancels the timer.
    case 0:
    if (workoutLength == 0)
    counter = 30 + 7;
    else if (workoutLength == 1)
    counter = 45 + 7;
    else if (workoutLength == 2)
    counter = 60 + 7;
    exerciseTimeDisplay.setVisibility(View.INVISIBLE);
    readySetGoLabel.setText(R.string.READY);
    exerciseTimeDisplay.setVisibility(View.INVISIBLE);
    readySetGoLabel.setTextColor(Color.RED);
    readySetGoLabel.setVisibility(View.VISIBLE);
    startNextExercise();
    break;
    // Last counted second: fadeView is shown and faded out as the exercise ends, and the next
    // exercise fades in at 0.
    case 1:
	secondsOfWorkout++;
	fadeView.setVisibility(View.VISIBLE);
	startFadeOut();
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	break;
    // A counted second for every length; at exercise 10 or 20 the interstitial starts loading,
    // leaving it the remaining seconds before finishWorkout tries to show it.
    case 30:
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
	if (sequence == 10 || sequence == 20) {
		setInterstitialKeywords();
		interstitialAd.load();
	}
	break;
    // Case labels are shared between lengths: each lead-in value checks workoutLength and, for
    // other lengths, is handled as an ordinary counted second.
    case 31:
    if (workoutLength == 0) {
    readySetGoLabel.setText(R.string.GO);
    readySetGoLabel.setTextColor(Color.GREEN);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 32:
    if (workoutLength == 0) {
    readySetGoLabel.setText(R.string.GO);
    readySetGoLabel.setTextColor(Color.GREEN);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
    case 33:
    if (workoutLength == 0) {
    readySetGoLabel.setText(R.string.SET);
    readySetGoLabel.setTextColor(Color.YELLOW);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 34:
    if (workoutLength == 0) {
    readySetGoLabel.setText(R.string.SET);
    readySetGoLabel.setTextColor(Color.YELLOW);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 35:
	if (workoutLength == 0) {
	readySetGoLabel.setText(R.string.READY);
	exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	readySetGoLabel.setTextColor(Color.RED);
	readySetGoLabel.setVisibility(View.VISIBLE);
	fadeView.setVisibility(View.INVISIBLE);
	break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	// Top of the length-0 lead-in: the exercise audio plays six seconds before counting begins.
	case 36:
    if (workoutLength == 0) {
    if (soundOn)
    	playExerciseAudio();
    readySetGoLabel.setText(R.string.READY);
    exerciseTimeDisplay.setVisibility(View.INVISIBLE);
    readySetGoLabel.setTextColor(Color.RED);
    readySetGoLabel.setVisibility(View.VISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	// Lead-in values for length 1; length 0 never reaches them, and for length 2 they are ordinary
	// counted seconds.
	case 46:
	if (workoutLength == 1) {
    readySetGoLabel.setText(R.string.GO);
    readySetGoLabel.setTextColor(Color.GREEN);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 47:
	if (workoutLength == 1) {
    readySetGoLabel.setText(R.string.GO);
    readySetGoLabel.setTextColor(Color.GREEN);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 48:
	if (workoutLength == 1) {
    readySetGoLabel.setText(R.string.SET);
    readySetGoLabel.setTextColor(Color.YELLOW);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 49:
	if (workoutLength == 1) {
    readySetGoLabel.setText(R.string.SET);
    readySetGoLabel.setTextColor(Color.YELLOW);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 50:
	if (workoutLength == 1) {
	readySetGoLabel.setText(R.string.READY);
	exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	readySetGoLabel.setTextColor(Color.RED);
	readySetGoLabel.setVisibility(View.VISIBLE);
	fadeView.setVisibility(View.INVISIBLE);
	break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	// Top of the length-1 lead-in, where the exercise audio plays.
	case 51:
	if (workoutLength == 1) {
    if (soundOn)
    	playExerciseAudio();
    readySetGoLabel.setText(R.string.READY);
    exerciseTimeDisplay.setVisibility(View.INVISIBLE);
    readySetGoLabel.setTextColor(Color.RED);
    readySetGoLabel.setVisibility(View.VISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	// Lead-in values for length 2; the other lengths never reach them, since length 1 starts at
	// 52.
	case 61:
	if (workoutLength == 2) {
    readySetGoLabel.setText(R.string.GO);
    readySetGoLabel.setTextColor(Color.GREEN);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 62:
	if (workoutLength == 2) {
    readySetGoLabel.setText(R.string.GO);
    readySetGoLabel.setTextColor(Color.GREEN);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 63:
	if (workoutLength == 2) {
    readySetGoLabel.setText(R.string.SET);
    readySetGoLabel.setTextColor(Color.YELLOW);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 64:
	if (workoutLength == 2) {
    readySetGoLabel.setText(R.string.SET);
    readySetGoLabel.setTextColor(Color.YELLOW);
    readySetGoLabel.setVisibility(View.VISIBLE);
    fadeView.setVisibility(View.INVISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	case 65:
	if (workoutLength == 2) {
	readySetGoLabel.setText(R.string.READY);
	exerciseTimeDisplay.setVisibility(View.INVISIBLE);
	readySetGoLabel.setTextColor(Color.RED);
	readySetGoLabel.setVisibility(View.VISIBLE);
	fadeView.setVisibility(View.INVISIBLE);
	break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	// Top of the length-2 lead-in, where the exercise audio plays.
	case 66:
	if (workoutLength == 2) {
    if (soundOn)
    	playExerciseAudio();
    readySetGoLabel.setText(R.string.READY);
    exerciseTimeDisplay.setVisibility(View.INVISIBLE);
    readySetGoLabel.setTextColor(Color.RED);
    readySetGoLabel.setVisibility(View.VISIBLE);
    break;
    }
	secondsOfWorkout++;
	exerciseTimeDisplay.setVisibility(View.VISIBLE);
	readySetGoLabel.setVisibility(View.INVISIBLE);
	exerciseTimeDisplay.setText("" + counter);
	fadeView.setVisibility(View.INVISIBLE);
    break;
	// Every other value is a counted second that adds to secondsOfWorkout and shows the time left.
	default:
    secondsOfWorkout++;
    exerciseTimeDisplay.setVisibility(View.VISIBLE);
    readySetGoLabel.setVisibility(View.INVISIBLE);
    exerciseTimeDisplay.setText("" + counter);
    fadeView.setVisibility(View.INVISIBLE);
    break;
	}
 }

/**
 * A weightValue of 0 means no weight was entered, and the calorie display then shows placeholders.
 */
private void loadCalorieSettings() {

preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
calorieOn = preferences.getBoolean("calorieSettingKey", false);
weightValue = preferences.getInt("weightSettingKey", 0);
weightUnitPounds = preferences.getBoolean("weightUnitPoundsKey", false);
weightUnitKilograms = preferences.getBoolean("weightUnitKilogramsKey", false);

}

/**
 * Adds this workout's seconds to running day and week totals tagged by day-of-year and
 * week-of-year: saved day 100 with 300 s, today day 100 and 300 s done gives 600; if today is day
 * 101, the total restarts at 300 and the saved day becomes 101.
 */
private void saveWorkoutSeconds() {
Log.d("workoutt", "workoutt secondsOfWorkoutCompleted = " + secondsOfWorkout);
Calendar savedDateCalendar = Calendar.getInstance();
Log.d("workoutt", "workoutt today date = " + savedDateCalendar);
int todayWeekOfYearInt = savedDateCalendar.get(Calendar.WEEK_OF_YEAR);
Log.d("workoutt", "workoutt today week = " + todayWeekOfYearInt);
int todayDayOfYearInt = savedDateCalendar.get(Calendar.DAY_OF_YEAR);
Log.d("workoutt", "workoutt today day = " + todayDayOfYearInt);

preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
int savedWeekInt = preferences.getInt("savedWeekKey", 0);
int savedWeekSecondsInt = preferences.getInt("savedWeekSecondsKey", 0);
int savedDayInt = preferences.getInt("savedDayKey", 0);
int savedDaySecondsInt = preferences.getInt("savedDaySecondsKey", 0);

Log.d("workoutt", "workoutt savedWeek = " + savedWeekInt);
Log.d("workoutt", "workoutt savedWeekSeconds = " + savedWeekSecondsInt);
Log.d("workoutt", "workoutt savedDay = " + savedDayInt);
Log.d("workoutt", "workoutt savedDaySeconds = " + savedDaySecondsInt);


preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
preferencesEditor = preferences.edit();
if (savedWeekInt == todayWeekOfYearInt) {
preferencesEditor.putInt("savedWeekSecondsKey", secondsOfWorkout + savedWeekSecondsInt);
} else {
preferencesEditor.putInt("savedWeekSecondsKey", secondsOfWorkout);
preferencesEditor.putInt("savedWeekKey", todayWeekOfYearInt);
}
if (savedDayInt == todayDayOfYearInt) {
preferencesEditor.putInt("savedDaySecondsKey", secondsOfWorkout + savedDaySecondsInt);
} else {
preferencesEditor.putInt("savedDaySecondsKey", secondsOfWorkout);
preferencesEditor.putInt("savedDayKey", todayDayOfYearInt);
}
preferencesEditor.commit();

}

/**
 * Shows or hides the calorie block, then, with a weight entered, estimates calories as weight in
 * pounds times a per-second rate times the seconds for this workout, today and this week.
 */
private void updateCalorieDisplay() {
	
if (!calorieOn) {
	calorieTitle.setVisibility(View.INVISIBLE);
	calorieThisWorkoutTitle.setVisibility(View.INVISIBLE);
	calorieThisWorkoutDisplay.setVisibility(View.INVISIBLE);
	calorieTodayTitle.setVisibility(View.INVISIBLE);
	calorieTodayDisplay.setVisibility(View.INVISIBLE);
	calorieThisWeekTitle.setVisibility(View.INVISIBLE);
	calorieThisWeekDisplay.setVisibility(View.INVISIBLE);
	calorieNote.setVisibility(View.INVISIBLE);
} else {
	calorieTitle.setVisibility(View.VISIBLE);
	calorieThisWorkoutTitle.setVisibility(View.VISIBLE);
	calorieThisWorkoutDisplay.setVisibility(View.VISIBLE);
	calorieTodayTitle.setVisibility(View.VISIBLE);
	calorieTodayDisplay.setVisibility(View.VISIBLE);
	calorieThisWeekTitle.setVisibility(View.VISIBLE);
	calorieThisWeekDisplay.setVisibility(View.VISIBLE);
	calorieNote.setVisibility(View.VISIBLE);
}

if (calorieOn && weightValue != 0) {
 double caloriesPerSecond = 0.0;
 // The rate per pound per second is picked by package-name prefix; the dailyworkouts prefix or no
 // match leaves 0, so every value shows 0.
 if (!AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyworkouts")) {
 if (AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyab")) {
  caloriesPerSecond = 0.00042692;
 } else if (AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyarm")) {
  caloriesPerSecond = 0.00054231;
 } else if (AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailybutt")) {
  caloriesPerSecond = 0.00065769;
 } else if (AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailycardio")) {
  caloriesPerSecond = 0.00111923;
 } else if (AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyleg")) {
  caloriesPerSecond = 0.00050769;
 } else if (AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyyoga")) {
  caloriesPerSecond = 0.0003;
 }
}

preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
int weightAdjusted;
// Weight becomes pounds unless pounds is chosen: 70 kg gives round(154.32) = 154 lb, and at the
// dailyab rate 0.00042692 with 300 s, 154 × 0.00042692 × 300 ≈ 19.72, shown as 20.
if (weightUnitPounds) {
	weightAdjusted = weightValue;
} else {
	if (weightUnitKilograms) {
	weightAdjusted = (int) Math.round(weightValue * 2.20462);
	} else {
	weightAdjusted = (int) Math.round(weightValue * 2.20462);
	}
}
int calorieValueThisWorkout = (int) Math.round(weightAdjusted * caloriesPerSecond * secondsOfWorkout);
// Day and week use the saved totals, which finishWorkout updates before calling this method.
int calorieValueToday = (int) Math.round(weightAdjusted * caloriesPerSecond * preferences.getInt("savedDaySecondsKey", 0));
int calorieValueThisWeek = (int) Math.round(caloriesPerSecond * weightAdjusted * preferences.getInt("savedWeekSecondsKey", 0));

calorieThisWorkoutDisplay.setText( String.format("%d", calorieValueThisWorkout ));
calorieTodayDisplay.setText( String.format("%d", calorieValueToday ));
calorieThisWeekDisplay.setText( String.format("%d", calorieValueThisWeek ));

shrinkTextToFit(calorieThisWorkoutDisplay);
shrinkTextToFit(calorieTodayDisplay);
shrinkTextToFit(calorieThisWeekDisplay);

calorieNote.setVisibility(View.INVISIBLE);
} else {
	// Calorie display on but no weight gives placeholders with the note visible; display off gives
	// placeholders behind hidden views.
	calorieThisWorkoutDisplay.setText(R.string.calorieNullString);
	calorieTodayDisplay.setText(R.string.calorieNullString);
	calorieThisWeekDisplay.setText(R.string.calorieNullString);
	if (calorieOn) {
	calorieNote.setVisibility(View.VISIBLE);
	} else {
    calorieNote.setVisibility(View.INVISIBLE);
	}
}

}

/**
 * Either fade ends here, leaving fadeView hidden so it no longer covers the video.
 */
@Override
public void onAnimationEnd(Animation animation) {
	Log.d("onAnimationEnd", "onAnimationEnd called");
	fadeView.setVisibility(View.INVISIBLE);
	
}

@Override
public void onAnimationRepeat(Animation animation) {
	
}

@Override
public void onAnimationStart(Animation animation) {
	
}

/**
 * A tap during a workout pauses it, so the countdown does not run while the user is in the ad.
 */
@Override
public void onBannerClicked(MoPubView view) {
	Log.d("workoutt", "workoutt mopub banner clicked");
	if (!workoutComplete) {
	pauseWorkout();
	}
}

/**
 * Requests a fresh banner after an expanded ad closes.
 */
@Override
public void onBannerCollapsed(MoPubView view) {
	Log.d("workoutt", "workoutt mopub onBannerCollapsed");
	bannerView.loadAd();
}

@Override
public void onBannerExpanded(MoPubView view) {
	Log.d("workoutt", "workoutt mopub banner expanded");
}

@Override
public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
	Log.d("workoutt", "workoutt mopub banner failed");
}

@Override
public void onBannerLoaded(MoPubView view) {
	Log.d("workoutt", "workoutt mopub banner loaded");
}

@Override
public void onInterstitialClicked(MoPubInterstitial view) {
	Log.d("workoutt", "workoutt mopub interstitial clicked");
}

/**
 * After the ad closes on a finished workout, the rate dialog is offered if the app is not yet
 * rated and either the nonzero ratePopupAfterCompletionIntKey value equals completedWorkouts or
 * the count is 8 or 18; completedWorkouts is set only in finishWorkout.
 */
@Override
public void onInterstitialDismissed(MoPubInterstitial view) {
	Log.d("workoutt", "workoutt mopub interstitial dismissed");
	
	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	
	if (workoutComplete) {
		if (preferences.getInt("ratePopupAfterCompletionIntKey", 0) != 0 && !preferences.getBoolean("hasAlreadyRatedKey", false)
				&& preferences.getInt("ratePopupAfterCompletionIntKey", 0) == completedWorkouts) {
			handler.postDelayed(popupRunnable, 100);
		} else if ((completedWorkouts == 8 || completedWorkouts == 18) && !preferences.getBoolean("hasAlreadyRatedKey", false)) {
			handler.postDelayed(popupRunnable, 100);
		}
	}
}

@Override
public void onInterstitialFailed(MoPubInterstitial view, MoPubErrorCode errorCode) {
	Log.d("workoutt", "workoutt mopub interstitial failed");
}

@Override
public void onInterstitialLoaded(MoPubInterstitial view) {
	Log.d("workoutt", "workoutt mopub interstitial loaded");
}

@Override
public void onInterstitialShown(MoPubInterstitial interstitial) {
	Log.d("workoutt", "workoutt mopub interstitial shown");
}


}
