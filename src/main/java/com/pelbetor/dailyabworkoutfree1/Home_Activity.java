/*
 * Runs the app's home screen: a splash image slides in and out, the user picks a workout length
 * and a workout, and buttons open the exercise, exercise-list, settings, info and more-apps
 * screens. Most state lives in the default SharedPreferences, which this activity and the others
 * read. onCreate stores screen metrics, language and an open counter, adds a MoPub banner and
 * starts a background fetch whose JSON reply is saved as the splash delay and a rate-popup count.
 * onStart seeds first-run defaults, reports gender and age to Flurry once, and asks for an
 * interstitial only while the splash flag is set. onInterstitialLoaded shows that ad only if it
 * arrived within seven seconds and the activity is not paused.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.couple.showcard.ShowCardLauncher;
import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.nanshi.jianshenjiddoysagd.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The activity is its own listener for button clicks, radio-group changes and both MoPub ad
 * callbacks, so every event from these sources ends up in the methods below.
 */
@SuppressWarnings("deprecation")
public class Home_Activity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, MoPubInterstitial.InterstitialAdListener, MoPubView.BannerAdListener {
	
	/**
	 * Reassigned to the default SharedPreferences in many methods; every reassignment yields the
	 * same file, so values written in one method are visible to the others and to other
	 * activities.
	 */
	SharedPreferences preferences;
	/**
	 * Replaced through edit() before most writes. The disclaimer dialog's OK handler commits
	 * through whatever editor this field holds when the button is pressed; any editor from the
	 * default preferences writes to the same file.
	 */
	SharedPreferences.Editor editor;
	
	/**
	 * Passed to the next activity as workoutLengthExtra: 0, 1 or 2 for the three length buttons.
	 * It keeps its previous value if none of those buttons is checked.
	 */
	private int workoutLengthIndex;
	/**
	 * Passed on as workoutSelectedExtra: 0 or 1. Only the first two workouts can be started; the
	 * others show the get-full button instead.
	 */
	private int workoutSelectedIndex;
	private boolean notFirstOpen;
	private boolean soundEnabled;
	private boolean running;
	private boolean completeWorkout;
	private boolean partialWorkout;
	/**
	 * Pixel distance the splash foreground travels, density * 2000. At density 2 that is 4000 px:
	 * the image starts 4000 px to the right, slides to 0, and hideSplashScreen moves it another
	 * 4000 px to the left.
	 */
	private int splashOffset;
	
	ImageView splashBackground;
	ImageView splashForeground;
	
	/**
	 * Reset to 0 and stored on each onCreate, then overwritten by the remote JSON if that fetch
	 * succeeds.
	 */
	int ratePopupAfterCompletion;
	
	private MoPubView bannerAd;
	/**
	 * Display density scale. Pixels divided by this value give dp; dp multiplied by it give
	 * pixels.
	 */
	private float density;
	/**
	 * Screen width in dp, for example 1080 px / 3.0 = 360 dp. Values below 600 select the phone
	 * banner height and button margins.
	 */
	private float screenWidthDp;
	MoPubInterstitial interstitialAd;
	/**
	 * Persisted count of onCreate runs. It is sent as m_opens in the interstitial keywords.
	 */
	private int viewDidLoadCount;
	/**
	 * Instance field, so an interstitial is requested at most once per activity instance, on its
	 * first onStart.
	 */
	private boolean interstitialRequested;
	/**
	 * Time of the interstitial request. onInterstitialLoaded measures the load delay from this
	 * value.
	 */
	private long startTimeMillis;
	/**
	 * True between onPause/onStop and the next onStart/onResume. It stops a late interstitial from
	 * appearing while the screen is not in front.
	 */
	private boolean paused;
	/**
	 * Makes the text fitting in onWindowFocusChanged run only once. That method is the first point
	 * at which the views have measured widths.
	 */
	private boolean focusHandled;
	
	private Typeface typeface;
	private TextView lengthText0;
	private TextView lengthText1;
	private TextView lengthText2;
	private TextView selectedText0;
	private TextView selectedText1;
	private TextView selectedText2;
	private TextView selectedText4;
	private TextView selectedText3;
	private TextView routineText0;
	private TextView routineText1;
	private TextView routineText2;
	
	private RadioGroup lengthGroup;
	private RadioGroup selectedGroup;
	private Button getFullButton;
	Button startCompleteButton;
	private Button startFromExerciseButton;
	private Button moreAppsButton;
	private Button settingsButton;
	private Button infoButton;
	
    /** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, and before
        // applyFullscreenFlags reaches the decor view.
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.main);
        
        applyFullscreenFlags();
        
        // Get the screen's density scale
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Density comes from the resources, and width in pixels comes from the default display.
        // Dividing them gives dp; for example, 1440 px at density 3.5 gives about 411 dp.
        density = getResources().getDisplayMetrics().density;
        screenWidthDp = outMetrics.widthPixels / density;
        Log.d("workoutt", "workoutt Screen Width = "+screenWidthDp);
        
	    // Store density and dpWidth in SharedPreferences
	    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    editor = preferences.edit();
	    // Stored so that other screens can read the width and density without measuring the
	    // display again.
	    editor.putFloat("dpWidthKey", screenWidthDp);
	    editor.putFloat("densityKey", density);
	    editor.commit();
	    
	    // The splash runs only on a fresh start. onSaveInstanceState puts "splashShown" into the
	    // bundle, so a recreated activity, for example after rotation, skips the splash.
	    boolean splashStarts = savedInstanceState == null || !savedInstanceState.containsKey("splashShown");
	    // Read by onStart and onInterstitialLoaded: an interstitial is loaded and shown only while
	    // this flag is true. hideSplashScreen clears it.
	    editor.putBoolean("splashScreenIsShowingKey", splashStarts);
	    editor.commit();
        splashBackground = (ImageView) findViewById(R.id.splashBackground);
    	splashForeground = (ImageView) findViewById(R.id.splashForeground);
        if(splashStarts) {
        	splashBackground.setVisibility(View.VISIBLE);
        	splashForeground.setVisibility(View.VISIBLE);
        	// Starts the foreground one splashOffset to the right, so the 1000 ms animation ends
        	// with it at its layout position.
        	splashOffset = (int) (density * 2000);
        	splashForeground.setTranslationX(splashOffset);   	
        	splashForeground.animate().translationXBy(-splashOffset).setDuration(1000).setListener(new AnimatorListenerAdapter() {
        		@Override
        		public void onAnimationEnd(Animator animation) {
        			// The delay is read when the slide-in ends, not in onCreate, so a fetch that
        			// finished during the first second can already supply it.
        			preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        			long splashDelay;
    		    	// Seconds as a float from the remote parameters. It may have been stored by an
    		    	// earlier launch. Zero or a negative value falls back to 3000 ms; 2.5 becomes
    		    	// 2500 ms.
    		    	float splashDelayFromServer = preferences.getFloat("splashScreenDelayKey", 0.0f);
    		    	if(splashDelayFromServer > 0)
    		    		splashDelay = (long)(splashDelayFromServer * 1000);
    		    	else
    		    		splashDelay = 3000;
    		    	Log.d("workoutt", "workoutt splashDelay = "+splashDelay);	 
        			// Animator callbacks run on the main thread, so this Handler posts
        			// hideSplashScreen back onto the UI thread after the delay.
        			Handler handler = new Handler();
        			handler.postDelayed(new Runnable() {
        				@Override
        				public void run() {
        					hideSplashScreen();
        				}
        			}, splashDelay);
        		}
        	});
	    }
        
        // Setup Views
        lengthText0 = (TextView)findViewById(R.id.radioLengthText0);
        lengthText1 = (TextView)findViewById(R.id.radioLengthText1);
        lengthText2 = (TextView)findViewById(R.id.radioLengthText2);
        
        selectedText0 = (TextView)findViewById(R.id.radioSelectedText0);
        selectedText1 = (TextView)findViewById(R.id.radioSelectedText1);
        selectedText2 = (TextView)findViewById(R.id.radioSelectedText2);
        selectedText3 = (TextView)findViewById(R.id.radioSelectedText3);
        selectedText4 = (TextView)findViewById(R.id.radioSelectedText4);
        
        routineText0 = (TextView)findViewById(R.id.radioRoutineText0);
        routineText1 = (TextView)findViewById(R.id.radioRoutineText1);
        routineText2 = (TextView)findViewById(R.id.radioRoutineText2); 
        
        startCompleteButton = (Button)findViewById(R.id.startCompleteWorkoutButton);
        startCompleteButton.setOnClickListener(this);
        
        startFromExerciseButton = (Button)findViewById(R.id.startFromExerciseButton);
        startFromExerciseButton.setOnClickListener(this);
        
        moreAppsButton = (Button)findViewById(R.id.moreAppsButton);
        moreAppsButton.setOnClickListener(this);
        
        settingsButton = (Button)findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(this);
        
        infoButton = (Button)findViewById(R.id.infoButton);
        infoButton.setOnClickListener(this);
        
        lengthGroup = (RadioGroup)findViewById(R.id.radioWorkoutLength);
        lengthGroup.setOnCheckedChangeListener(this);
        
        selectedGroup = (RadioGroup)findViewById(R.id.radioWorkoutSelected);
        selectedGroup.setOnCheckedChangeListener(this);
        
        getFullButton = (Button)findViewById(R.id.getFullButton);
        getFullButton.setOnClickListener(this);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = preferences.edit();
        // Publishes the application's default length under appIntKey each time the home screen is
        // created.
        editor.putInt("appIntKey", AApplication.getInstance().defaultLength);
        editor.commit();
        
        running = false;
        
        // Increment and store number of views
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	viewDidLoadCount = preferences.getInt("numberOfViewDidLoadsKey", 0);
    	// Read, incremented and written back, so the first launch stores 1, the next 2, and so on.
    	// Recreation after rotation also counts.
    	viewDidLoadCount++;
    	Log.d("workoutt", "workoutt numberOfViewDidLoads = "+viewDidLoadCount);
    	editor = preferences.edit();
    	editor.putInt("numberOfViewDidLoadsKey", viewDidLoadCount);
    	editor.commit();
    
        // Initialize variables for ads
	    interstitialRequested = false;
	    paused = false;
	    focusHandled = false;
        
        // Setup ads
        int adPlacementHeight;
        // Banner height is 50 dp below 600 dp width and 90 dp otherwise. At density 2 that gives
        // 100 or 180 px.
        if(screenWidthDp < 600)
        	adPlacementHeight = (int) (50 * density);    	
        else
        	adPlacementHeight = (int) (90 * density); 
        // Place Mopub ad in view   
	    bannerAd = new MoPubView(this);
	    RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.rootViewHome);
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adPlacementHeight);
	    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	    // Inserted at child index 1 of the root layout, pinned to the bottom and centred.
	    // RelativeLayout draws children in index order, so it sits above child 0 and below later
	    // children.
	    rootLayout.addView(bannerAd, 1, layoutParams);
        
        // Set mopub ad unit ids       
        if(screenWidthDp >= 728)
    		bannerAd.setAdUnitId(AApplication.getInstance().keyFour);
    		else{
    			bannerAd.setAdUnitId(AApplication.getInstance().keyFive);}
        bannerAd.setBannerAdListener(this);
        // Keywords are set before loadAd so the first banner request already carries them.
        updateBannerKeywords();
        bannerAd.loadAd();
    	
        // Only created and wired here. onStart loads it, and only while the splash is showing.
        interstitialAd = new MoPubInterstitial(this, AApplication.getInstance().keyOne);
        interstitialAd.setInterstitialAdListener(this);
    		
    	// Hardware volume keys then adjust the music stream while this screen is in front.
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
    	// Load the condensed font from assets
    	typeface = Typeface.createFromAsset(getAssets(), "DejaVuSansCondensed.ttf");
    	lengthText0.setTypeface(typeface);
    	lengthText1.setTypeface(typeface);
    	lengthText2.setTypeface(typeface);
    	selectedText0.setTypeface(typeface);
    	selectedText1.setTypeface(typeface);
    	selectedText2.setTypeface(typeface);    	
    	selectedText3.setTypeface(typeface);
    	selectedText4.setTypeface(typeface);    	
    	routineText0.setTypeface(typeface);
    	routineText1.setTypeface(typeface);
    	routineText2.setTypeface(typeface); 	
    	startFromExerciseButton.setTypeface(typeface); 
    	
    	RelativeLayout.LayoutParams moreAppsParams;
    	RelativeLayout.LayoutParams infoParams;
    	RelativeLayout.LayoutParams settingsParams;
    	// Get a handle to each button's layout in the relative layout
    	moreAppsParams = (RelativeLayout.LayoutParams)moreAppsButton.getLayoutParams();
    	infoParams = (RelativeLayout.LayoutParams)infoButton.getLayoutParams();
    	settingsParams = (RelativeLayout.LayoutParams)settingsButton.getLayoutParams();
    	// If the screen is bigger, move the buttons up
    	if(screenWidthDp >= 600){
    		moreAppsParams.bottomMargin = (int) (density * 95);
    		moreAppsButton.setLayoutParams(moreAppsParams); 
    		infoParams.bottomMargin = (int) (density * 95);
    		infoButton.setLayoutParams(infoParams);
    		settingsParams.bottomMargin = (int) (density * 95);
    		settingsButton.setLayoutParams(settingsParams); 
    	}
    	else{
    		moreAppsParams.bottomMargin = (int) (density * 55);
    		moreAppsButton.setLayoutParams(moreAppsParams);    
    		infoParams.bottomMargin = (int) (density * 55);
    		infoButton.setLayoutParams(infoParams); 
    		settingsParams.bottomMargin = (int) (density * 55);
    		settingsButton.setLayoutParams(settingsParams); 
    	}
    	
    	// Get the language from the device and store it
    	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	editor = preferences.edit();
    	// Two-letter language code. The keyword builders read it back, using "en" when it is
    	// missing.
    	editor.putString("languageStringKey", Locale.getDefault().getLanguage());
    	editor.commit();
    	
    	ratePopupAfterCompletion = 0;
    	editor = preferences.edit();
    	// Starts each creation from 0. onPostExecute overwrites both the field and this key when
    	// the remote JSON parses.
    	editor.putInt("ratePopupAfterCompletionIntKey", ratePopupAfterCompletion);
    	editor.commit();

        // Fetch the remote parameters in the background
        new HttpAsyncTask(this).execute();
        
        // Runs initialize, start and launch in that order, after all views and ads are set up.
        ShowCardLauncher.initialize(this);
	    ShowCardLauncher.start(this);
	    ShowCardLauncher.launch(this);
    }
    
    /**
     * Runs on the AsyncTask worker thread. Returns the response body with its lines joined, or ""
     * if any exception occurs. Either "" or the "Did not work!" text makes the JSONObject
     * constructor in onPostExecute throw, so no stored values change.
     */
    public static String fetchRemoteParameters() {  	 	 
	     // Downloads the remote parameters file
	    InputStream is = null;
	    // Will contain the raw JSON response as a string.
	     String result = "";
	     try {
	    	 URL url = new URL("http://config-host.example/parameters.json");
	         HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	         // Read and connect timeouts are 20 s each, so a stalled server ends the fetch through
	         // the catch block instead of holding the worker.
	         conn.setReadTimeout(20000 /* milliseconds */);
	         conn.setConnectTimeout(20000 /* milliseconds */);
	         conn.setRequestMethod("GET");
	         conn.setDoInput(true);
	         conn.connect();
	         is = conn.getInputStream();
	         // Get the result of the REST call
	         if (is != null) {
	             result = readStream(is);
	         } else {
	        	 result = "Did not work!";
	         }
	     } catch (Exception e) {
	    	 // String.valueOf turns a null message into "null", because Log.d refuses a null
	    	 // message.
	    	 Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
	     } finally {
	    	 // Closes the stream whether or not the read succeeded; the return value is
	    	 // unaffected.
	    	 try {
	             if (is != null)
	                 is.close();
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
	     }
	     return result;    
	}

    
	private static String readStream(InputStream is) throws IOException {
	    // Decodes with the platform default charset. readLine drops line breaks, which are only
	    // whitespace between JSON tokens, so the concatenated text still parses.
	    BufferedReader r = new BufferedReader(new InputStreamReader(is));
	    String out = "";
	    String line;
	    while ((line = r.readLine()) != null) {
	        // Repeated string concatenation. The whole body is held in memory.
	        out = out + line;
	    }
	    is.close();
	    return out;
	}
	
    
    /**
     * Fits a TextView to the available length.
     * 
     * @param mTextViewName TextView to scale.
     */
    private void fitTextToWidth(TextView mTextViewName) {
    	// Check the size of the button
    	float availableWidth = mTextViewName.getWidth() - mTextViewName.getPaddingLeft() - mTextViewName.getPaddingRight();
    	// Get the width of the text using the existing size
    	TextPaint paint = mTextViewName.getPaint();
    	// Measures the ink bounds of the full text in pixels with the view's current paint. The
    	// loop below repeats the same measurement after each size change.
    	Rect bounds = new Rect();
    	paint.getTextBounds(mTextViewName.getText().toString(), 0, mTextViewName.getText().toString().length(), bounds);
    	float textWidth = bounds.width();
    	// Iterate through loop to decrease text size until it's small enough
    	while(textWidth > (availableWidth - 10)){
    		// Shrinks the text by 1 px per pass until it is at least 10 px narrower than the space
    		// inside the padding. For example, with 200 px available and text 205 px wide, it
    		// stops once the text is 190 px or less. Callers run it after layout, when getWidth is
    		// non-zero.
    		mTextViewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextViewName.getTextSize() - 1);
    		bounds = new Rect();
    		mTextViewName.getPaint().getTextBounds(mTextViewName.getText().toString(), 0, mTextViewName.getText().toString().length(), bounds);
    		textWidth = bounds.width();
    	}
    }
    
    /**
     * Clears the splash flag first, so an interstitial that loads afterwards is not shown over the
     * home screen.
     */
    final void hideSplashScreen() {
    	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	editor = preferences.edit();
    	editor.putBoolean("splashScreenIsShowingKey", false);
    	editor.commit();
    	
    	// Moves the foreground a further splashOffset to the left, off the screen. Each view is
    	// set GONE when its animation ends, so neither takes part in layout or drawing after that.
    	splashForeground.animate().translationXBy(-splashOffset).setDuration(1000).setListener(new AnimatorListenerAdapter() {
    		@Override
    		public void onAnimationEnd(Animator animation) { 
    			splashForeground.setVisibility(View.GONE);
    		}
    	});
    	// The background fades to transparent over the same 1000 ms as the slide-out.
    	splashBackground.animate().alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
    		@Override
    		public void onAnimationEnd(Animator animation) {
    			splashBackground.setVisibility(View.GONE);
    		}
    	});
    }
    
    @SuppressLint("InlinedApi")
	private void applyFullscreenFlags() {
    	// Called from both onCreate and onResume, so the flags are set again every time the
    	// activity returns to the front. If neither fullScreen nor amazonStore is set, nothing is
    	// changed.
    	if(AApplication.getInstance().fullScreen) {
    		// SYSTEM_UI_FLAG_FULLSCREEN hides the status bar. It is applied only from API 16 up.
    		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    	}
    	else if(AApplication.getInstance().amazonStore){
    		// If the device is a kindle fire, don't set any flags
        	if(Build.MANUFACTURER.equals("Amazon")){
        		// On devices whose manufacturer is "Amazon", the system UI stays visible; other
        		// devices in the amazonStore build get the fullscreen flag.
        		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        	}
        	else{
        		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        	}
    	}
    }
    
    private void updateBannerKeywords() {
    	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        
	    // Male wins if both gender keys are true. If neither is true the gender is "o". Age
	    // defaults to 0 and the language to "en".
	    boolean maleUserChose = preferences.getBoolean("genderMaleKey", false);
	    boolean femaleUserChose = preferences.getBoolean("genderFemaleKey", false);
	    int userAge = preferences.getInt("ageSettingKey", 0);
	    boolean superUser = preferences.getBoolean("superUserKey", false);
	    int numberOfCompletedWorkouts = preferences.getInt("numberOfCompletedWorkoutsKey", 0);
	    String languageString = preferences.getString("languageStringKey", "en");
	    
	    String mgdDevice;
	    if(AApplication.getInstance().amazonStore)
	    	mgdDevice = "amazon";
	    else
	    	mgdDevice = "android";
	    
	    String mgdSuperUser;
	    if(superUser)
	    	mgdSuperUser = "yes";
	    else
	    	mgdSuperUser = "no";
	    
	    String mgdGender;
	    if(maleUserChose)
	    	mgdGender = "m";
	    else if(femaleUserChose)
	    	mgdGender = "f";
	    else
	    	mgdGender = "o";
	    
	    String mgdAge = String.format("%s", userAge);
	    String mgdWorkouts = String.format("%s", numberOfCompletedWorkouts);
	    
	    // Example: a non-superuser male, age 30, 4 workouts, "en", not amazonStore, gives
	    // "m_device:android,m_superuser:no,m_gender:m,m_age:30,m_workouts:4,m_language:en,health,...".
	    // The keywords apply only to banner requests made after this call.
	    String bannerKeywords = String.format("m_device:%s,m_superuser:%s,m_gender:%s,m_age:%s,m_workouts:%s,m_language:%s,health,diet,weight,loss,weightloss,fitness,workout,exercise,gym,yoga,pilates,stretch,run,jog", mgdDevice, mgdSuperUser, mgdGender, mgdAge, mgdWorkouts, languageString);
	    Log.d("workoutt", "workoutt banner keywords are "+bannerKeywords);
	    bannerAd.setKeywords(bannerKeywords);
    }
    
    private void updateInterstitialKeywords() {
    	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        
	    boolean maleUserChose = preferences.getBoolean("genderMaleKey", false);
	    boolean femaleUserChose = preferences.getBoolean("genderFemaleKey", false);
	    int userAge = preferences.getInt("ageSettingKey", 0);
	    boolean superUser = preferences.getBoolean("superUserKey", false);
	    int numberOfCompletedWorkouts = preferences.getInt("numberOfCompletedWorkoutsKey", 0);
	    // Read after onCreate has already incremented it, so the first launch reports m_opens:1.
	    int numberOfViewDidLoads = preferences.getInt("numberOfViewDidLoadsKey", 0);
	    String languageString = preferences.getString("languageStringKey", "en");
	    
	    String mgdDevice;
	    if(AApplication.getInstance().amazonStore)
	    	mgdDevice = "amazon";
	    else
	    	mgdDevice = "android";
	    
	    String mgdSuperUser;
	    if(superUser)
	    	mgdSuperUser = "yes";
	    else
	    	mgdSuperUser = "no";
	    
	    String mgdGender;
	    if(maleUserChose)
	    	mgdGender = "m";
	    else if(femaleUserChose)
	    	mgdGender = "f";
	    else
	    	mgdGender = "o";
	    
	    String mgdAge = String.format("%s", userAge);
	    String mgdWorkouts = String.format("%s", numberOfCompletedWorkouts);
	    String mgdOpens = String.format("%s", numberOfViewDidLoads);
	    
	    // Same fields as the banner string, with m_opens in front. It is set in onStart just
	    // before interstitialAd.load().
	    String interstitialKeywords = String.format("m_opens:%s,m_device:%s,m_superuser:%s,m_gender:%s,m_age:%s,m_workouts:%s,m_language:%s,health,diet,weight,loss,weightloss,fitness,workout,exercise,gym,yoga,pilates,stretch,run,jog", mgdOpens, mgdDevice, mgdSuperUser, mgdGender, mgdAge, mgdWorkouts, languageString);
	    Log.d("workoutt", "workoutt interstitial keywords are "+interstitialKeywords);
	    interstitialAd.setKeywords(interstitialKeywords);
    }
    
    /**
     * A non-static inner class, so onPostExecute writes the outer activity's
     * ratePopupAfterCompletion, preferences and editor fields directly.
     */
    class HttpAsyncTask extends AsyncTask<String, Void, String>
	{
		final Home_Activity owner;
		
		HttpAsyncTask(Home_Activity activity) {
			owner = activity;
		}
		
		protected String doInBackground(String...args) {
			// Ignores its arguments; execute() is called with none.
			return fetchRemoteParameters();
		}
		
		protected void onPostExecute(String result) {
			Log.d("workoutt", "workoutt onPostExecute result = "+result);
			try {
				// Both keys must be present. getInt throws before anything is stored if
				// ratePopupAfterCompletion is missing. If only splashScreenDelay is missing, the
				// field changes but nothing is committed. For
				// {"ratePopupAfterCompletion":3,"splashScreenDelay":1.5}, the field becomes 3,
				// splashScreenDelayKey becomes 1.5f, and the next splash waits 1500 ms.
				JSONObject json = new JSONObject(result);	
				
				ratePopupAfterCompletion = json.getInt("ratePopupAfterCompletion");
				
				preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				editor = preferences.edit();
				// getDouble narrowed to float, because the splash code reads it back with
				// getFloat.
				editor.putFloat("splashScreenDelayKey", (float)json.getDouble("splashScreenDelay"));
				editor.commit();															
				
				Log.d("workoutt", "workoutt ratePopupAfterCompletionInt = "+ratePopupAfterCompletion);
				Log.d("workoutt", "workoutt splashScreenDelay = "+((float)json.getDouble("splashScreenDelay")));
				
	        	// Reuses the editor from above, so this second commit writes only the rate-popup
	        	// value.
	        	editor.putInt("ratePopupAfterCompletionIntKey", ratePopupAfterCompletion);
				editor.commit();					
			} catch (JSONException e) {
				e.printStackTrace();
			}  
		}
	}
    
	@Override
    protected void onResume() {
        super.onResume();
        
        // Together with onStart, clears the pause guard so a loaded interstitial may show again.
        paused = false;
        
        Log.d("workoutt", "workoutt Home onResume");
        
        applyFullscreenFlags();
	    
	    // Let the homescreen know that this isn't on workout screen
	    running = false;
	    Log.d("workouttIsRunning", "workouttIsRunning "+running);
	    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    editor = preferences.edit();
	    // Written false each time this screen resumes, so code that reads isrunningkey knows no
	    // workout is in progress.
	    editor.putBoolean("isrunningkey", running);
	    editor.commit();
    }
	
	@Override
	protected void onStart()
	{
	   super.onStart();
	   
	   // Re-reads the profile keys on every start, so values changed while another activity was in
	   // front reach later banner requests.
	   updateBannerKeywords();
       
       paused = false;
       
       Log.d("workoutt", "workoutt Home onStart");
       
       preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
       editor = preferences.edit();
       
       // Gender goes to Flurry once: 1 for male, 0 for female. The flag is set only after a
       // report, so while neither gender is chosen the check repeats on every start.
       boolean hasReportedGenderToFlurry = preferences.getBoolean("hasReportedGenderToFlurryKey", false);
   	   boolean maleWasChosen = preferences.getBoolean("genderMaleKey", false);
   	   boolean femaleWasChosen = preferences.getBoolean("genderFemaleKey", false);
   	   if((maleWasChosen || femaleWasChosen) && !hasReportedGenderToFlurry) {
   		   if(maleWasChosen)
   			   FlurryAgent.setGender((byte)1);
   		   else if (femaleWasChosen)
   			   FlurryAgent.setGender((byte)0);
   		   editor.putBoolean("hasReportedGenderToFlurryKey", true);
   		   editor.commit();
   	   }
   	   boolean hasReportedAgeToFlurry = preferences.getBoolean("hasReportedAgeToFlurryKey", false);
   	   int age = preferences.getInt("ageSettingKey", 0);
   	   // An age of 0 means "not set", so nothing is reported until a positive age is stored. After
   	   // that it is reported only once.
   	   if(age > 0 && !hasReportedAgeToFlurry) {
   		   FlurryAgent.setAge(age);
   		   editor.putBoolean("hasReportedAgeToFlurryKey", true);
   		   editor.commit();
   	   }
	    
	    // Check the notfirstopen variable
	    notFirstOpen = preferences.getBoolean("notfirstopenkey", false);
	    // Alert a returning user about workout two once
	    boolean notFirstOpenForWorkoutTwo = preferences.getBoolean("notFirstOpenForWorkoutTwoKey", false);
	    // notfirstopenkey is read before the first-run block below sets it. On a fresh install
	    // this is false, so no alert appears. The key below is then set anyway, so only users who
	    // already had notfirstopenkey set see the message, and only once.
	    if(notFirstOpen && !notFirstOpenForWorkoutTwo){		    		
    		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    		alertDialog.setMessage(R.string.workoutTwoAlert)
            					.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Do nothing						
									}
								}).show();	
    	}
	    editor = preferences.edit();
	    editor.putBoolean("notFirstOpenForWorkoutTwoKey", true);
	    editor.commit();
	    
        // First onStart of this instance only. The start time anchors the 7000 ms window in
        // onInterstitialLoaded, and the keywords are refreshed just before the request.
        if (!interstitialRequested){
        	interstitialRequested = true;
        	startTimeMillis = System.currentTimeMillis();
        	updateInterstitialKeywords();
        	editor.putBoolean("pontiflexinitialkey", true);
    		editor.commit();
    		// After a recreation that skipped the splash, this flag is false, so no interstitial
    		// is requested at all.
    		if(preferences.getBoolean("splashScreenIsShowingKey", false)){
    			interstitialAd.load();
    		}
        }
	    
	    // First-run defaults: sound is turned on, then notfirstopenkey marks later starts as
	    // returning.
	    if(!notFirstOpen){
	    	// Set default sound settings
		    soundEnabled = true;
		    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    editor = preferences.edit();
		    editor.putBoolean("soundsettingkey", soundEnabled);
		    editor.commit();

		    editor.putBoolean("notfirstopenkey", true);
		    editor.commit();
	    }
	    	    
	    // On the first start, instructions default to on only when the device language is "en",
	    // and to off otherwise. The marker is set afterwards, so a later language change does not
	    // alter the setting.
	    boolean notFirstOpenForInstructions = preferences.getBoolean("notFirstOpenForInstructionsKey", false);
	    // Set default instruction settings
		if(!notFirstOpenForInstructions) {
	    	boolean englishLanguage = Locale.getDefault().getLanguage().equals("en");
	    	Log.d("workoutt", "workouttLanguage is "+Locale.getDefault().getLanguage());
	    	if (englishLanguage){
	    		editor = preferences.edit();
			    editor.putBoolean("instructionsSettingKey", true);
			    editor.commit();
		    } else {
		    	editor = preferences.edit();
			    editor.putBoolean("instructionsSettingKey", false);
			    editor.commit();
		    }
	    }
	    editor = preferences.edit();
	    editor.putBoolean("notFirstOpenForInstructionsKey", true);
	    editor.commit();
	    
	    // Set default calorie settings
	    boolean notFirstOpenForCalories = preferences.getBoolean("notFirstOpenForCaloriesKey", false);
		// Calories default to on once. The marker is written in the same commit, so the default is
		// never reapplied.
		if(!notFirstOpenForCalories) {
	    	editor = preferences.edit();
		    editor.putBoolean("calorieSettingKey", true);
		    editor.putBoolean("notFirstOpenForCaloriesKey", true);
		    editor.commit();
	    }
	}
	
	@Override
	protected void onRestart()
    {
	   // Adds nothing to the base behaviour; onStart still runs afterwards and does the work.
	   super.onRestart();
    }
	
	@Override
	protected void onPause()
    {
	   super.onPause();
	   // An interstitial that finishes loading after this point is not shown.
	   paused = true;
	   Log.d("workoutt", "workoutt Home onPause");
    }
	
	
	@Override
	protected void onStop()
    {
	   super.onStop();
	   // Kept in step with onPause, in case only one of the two callbacks has run when the ad
	   // arrives.
	   paused = true;
	   Log.d("workoutt", "workoutt Home onStop");
    }
	
	@Override
	protected void onDestroy()
    {
	   super.onDestroy();
	   Log.d("workoutt", "workoutt Home onDestroy");
	   // Both ad objects are released with the activity; they are created again in the next
	   // onCreate.
	   bannerAd.destroy();
	   interstitialAd.destroy();
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Marker only; onCreate checks with containsKey, not for the value.
		outState.putBoolean("splashShown", true);
		super.onSaveInstanceState(outState);
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		Log.d("workouttonLayout", "workoutt onWindowFocusChanged called");
		// The first focus change comes after layout, so the view widths that fitTextToWidth
		// depends on are measured. focusHandled stops later changes from shrinking the text again.
		if(!focusHandled){
			// Fit text to width of text view
			fitTextToWidth(lengthText0);
			fitTextToWidth(lengthText1);
			fitTextToWidth(lengthText2);
			
			// Scale font of the get full button
			// Store the widths of each different iteration of the text string
			float firstWidth, secondWidth, thirdWidth, fourthWidth;
			// Set button to first line
			getFullButton.setText(R.string.GetfullversionLine1);
			// Get the width of the text using the existing size
			TextPaint paint = getFullButton.getPaint();
	    	// Each of the four get-full variants is measured at the current size. The widest one
	    	// is then shrunk to fit the button, and the displayed text is swapped back to
	    	// Getfullversion1 at that reduced size, so it fits within the size worked out for the
	    	// widest variant.
	    	Rect bounds = new Rect();
	    	paint.getTextBounds(getFullButton.getText().toString(), 0, getFullButton.getText().toString().length(), bounds);
	    	firstWidth = bounds.width();
			// Set button to second line
			getFullButton.setText(R.string.GetfullversionLine2);
			// Get the width of the text using the existing size
			paint = getFullButton.getPaint();
	    	bounds = new Rect();
	    	paint.getTextBounds(getFullButton.getText().toString(), 0, getFullButton.getText().toString().length(), bounds);
	    	secondWidth = bounds.width();
		    // Set button to third line
			getFullButton.setText(R.string.GetfullversionLine3);
			// Get the width of the text using the existing size
			paint = getFullButton.getPaint();
	    	bounds = new Rect();
	    	paint.getTextBounds(getFullButton.getText().toString(), 0, getFullButton.getText().toString().length(), bounds);
	    	thirdWidth = bounds.width();
			// Set button to fourth line
			getFullButton.setText(R.string.GetfullversionLine4);
			// Get the width of the text using the existing size
			paint = getFullButton.getPaint();
	    	bounds = new Rect();
	    	paint.getTextBounds(getFullButton.getText().toString(), 0, getFullButton.getText().toString().length(), bounds);
	    	// In the comparison that follows, ties go to the earlier variant because every test
	    	// uses >=. For example, equal first and fourth widths pick GetfullversionLine1.
	    	fourthWidth = bounds.width();
			// Set button with widest line
	    	if(firstWidth >= secondWidth && firstWidth >= thirdWidth && firstWidth >= fourthWidth)
	    		getFullButton.setText(R.string.GetfullversionLine1);
	    	else if(secondWidth >= firstWidth && secondWidth >= thirdWidth && secondWidth >= fourthWidth)
	    		getFullButton.setText(R.string.GetfullversionLine2);
	    	else if(thirdWidth >= firstWidth && thirdWidth >= secondWidth && thirdWidth >= fourthWidth)
	    		getFullButton.setText(R.string.GetfullversionLine3);
	    	else if(fourthWidth >= firstWidth && fourthWidth >= secondWidth && fourthWidth >= thirdWidth)
	    		getFullButton.setText(R.string.GetfullversionLine4);
			// Fit text to width of button
			fitTextToWidth(getFullButton);
			// Set text to original text
			getFullButton.setText(R.string.Getfullversion1);
			
		    // "iw" and "ar" are the Hebrew and Arabic language codes. For these right-to-left
		    // languages, the three length labels are aligned to the end side.
		    if(Locale.getDefault().getLanguage().equals("iw") || Locale.getDefault().getLanguage().equals("ar")){
		    	lengthText0.setGravity(Gravity.END);
				lengthText1.setGravity(Gravity.END);
				lengthText2.setGravity(Gravity.END);
		    }
		}
		focusHandled = true;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.v("onCheckedChange called", ""+checkedId);

		// Length changes need no immediate action; the checked length is read only when a start
		// button is pressed.
		if(group.getId() == R.id.radioWorkoutLength)
			return;
		// Workouts 0 and 1 show the two start buttons, and 2 to 4 show the get-full button
		// instead. INVISIBLE keeps the hidden buttons' space, so the layout does not shift when
		// the selection changes.
		if(group == selectedGroup){
			switch (checkedId) {
			case R.id.radioSelected0:
				getFullButton.setVisibility(View.INVISIBLE);
				startCompleteButton.setVisibility(View.VISIBLE);
				startFromExerciseButton.setVisibility(View.VISIBLE);
				break;
			case R.id.radioSelected1:
				getFullButton.setVisibility(View.INVISIBLE);
				startCompleteButton.setVisibility(View.VISIBLE);
				startFromExerciseButton.setVisibility(View.VISIBLE);
				break;
			case R.id.radioSelected2:
				getFullButton.setVisibility(View.VISIBLE);
				startCompleteButton.setVisibility(View.INVISIBLE);
				startFromExerciseButton.setVisibility(View.INVISIBLE);
				break;
			case R.id.radioSelected3:
				getFullButton.setVisibility(View.VISIBLE);
				startCompleteButton.setVisibility(View.INVISIBLE);
				startFromExerciseButton.setVisibility(View.INVISIBLE);
				break;
			case R.id.radioSelected4:
				getFullButton.setVisibility(View.VISIBLE);
				startCompleteButton.setVisibility(View.INVISIBLE);
				startFromExerciseButton.setVisibility(View.INVISIBLE);
			break;
			}
		}
	}

	public void onClick(View v) {
		// On the first press, the disclaimer is shown instead of starting. Its OK handler stores
		// the flag and calls performClick, which re-enters this method and now takes the else
		// branch.
		if(v.getId() == R.id.startCompleteWorkoutButton){
			preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			editor = preferences.edit();
			
			boolean disclaimerWasShown = preferences.getBoolean("disclaimerWasShownKey", false);
			if(!disclaimerWasShown) {
				new AlertDialog.Builder(this).setTitle(R.string.Disclaimertitle).setMessage(R.string.Disclaimerbody).setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("disclaimerWasShownKey", true);
						editor.commit();
						startCompleteButton.performClick();
					}
				}).show();
			} else {
				// The complete/partial flags and a zeroed seconds counter are committed before the
				// next activity starts, so it reads fresh values.
				completeWorkout = true;
				partialWorkout = false;
				
				editor.putBoolean("completeworkoutkey", completeWorkout);
				editor.putBoolean("partialworkoutkey", partialWorkout);
				editor.putInt("secondsOfWorkoutCompletedKey", 0);
				editor.commit();
				
				// Get the selected length from the radio buttons
				if(lengthGroup.getCheckedRadioButtonId() == R.id.radioLength0) {
					FlurryAgent.logEvent("Workout Length: 5 Min");
					workoutLengthIndex = 0;
				}
				else if(lengthGroup.getCheckedRadioButtonId() == R.id.radioLength1) {
					FlurryAgent.logEvent("Workout Length: 7.5 Min");
					workoutLengthIndex = 1;
				}
				else if(lengthGroup.getCheckedRadioButtonId() == R.id.radioLength2) {
					FlurryAgent.logEvent("Workout Length: 10 Min");
					workoutLengthIndex = 2;
				}			
				
				// Get the selected workout from the radio buttons
				if(selectedGroup.getCheckedRadioButtonId() == R.id.radioSelected0) {
					FlurryAgent.logEvent("Start Workout # 1");
					workoutSelectedIndex = 0;
				}
				else if(selectedGroup.getCheckedRadioButtonId() == R.id.radioSelected1) {
					FlurryAgent.logEvent("Start Workout # 2");
					workoutSelectedIndex = 1;
				}
				
				// Launch the exercise activity view
				Intent i = new Intent(v.getContext(), Exercise_Activity.class);
				i.putExtra("workoutLengthExtra", workoutLengthIndex);
				i.putExtra("workoutSelectedExtra", workoutSelectedIndex);
				startActivityForResult(i, 0);	
			}
		}
		else if(v.getId() == R.id.startFromExerciseButton) {
			// Same preference writes and index mapping as the complete path, but with no Flurry
			// events and ExerciseList_Activity as the target.
			completeWorkout = false;
			partialWorkout = true;
			
			preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			editor = preferences.edit();
			
			editor.putBoolean("completeworkoutkey", completeWorkout);
			editor.putBoolean("partialworkoutkey", partialWorkout);
			editor.putInt("secondsOfWorkoutCompletedKey", 0);
			editor.commit();
			
			// Get the selected length from the radio buttons
			if(lengthGroup.getCheckedRadioButtonId() == R.id.radioLength0) {
				workoutLengthIndex = 0;
			}
			else if(lengthGroup.getCheckedRadioButtonId() == R.id.radioLength1) {
				workoutLengthIndex = 1;
			}
			else if(lengthGroup.getCheckedRadioButtonId() == R.id.radioLength2) {
				workoutLengthIndex = 2;
			}			
			
			// Get the selected workout from the radio buttons
			if(selectedGroup.getCheckedRadioButtonId() == R.id.radioSelected0) {
				workoutSelectedIndex = 0;
			}
			else if(selectedGroup.getCheckedRadioButtonId() == R.id.radioSelected1) {
				workoutSelectedIndex = 1;
			}
						
			Intent i = new Intent(v.getContext(), ExerciseList_Activity.class);
			i.putExtra("workoutLengthExtra", workoutLengthIndex);
			i.putExtra("workoutSelectedExtra", workoutSelectedIndex);
			startActivityForResult(i, 0);
		}
		else if(v.getId() == R.id.moreAppsButton) {
			Intent i = new Intent(v.getContext(), Moreapps_Activity.class);
			startActivityForResult(i, 0);
			// Called right after startActivityForResult, so the slide-up animations replace the
			// default transition for this launch.
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		}
		else if(v.getId() == R.id.settingsButton) {
			Intent i = new Intent(v.getContext(), Settings_Activity.class);
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		}
		else if(v.getId() == R.id.infoButton) {
			Intent i = new Intent(v.getContext(), Instructions_Activity.class);
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		}
		else if(v.getId() == R.id.getFullButton) {
			// Three choices: the app named by appNameResId, the full workout version, or Close. If
			// neither fullScreen nor amazonStore is set, both store buttons do nothing.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	alertDialog.setTitle(R.string.Get_App)
            		.setMessage(R.string.alertatendoffreeapp)
            			.setPositiveButton(AApplication.getInstance().appNameResId, new DialogInterface.OnClickListener() 
							{
							            public void onClick(DialogInterface dialog, int which) {
							            	if(AApplication.getInstance().fullScreen){
							            		FlurryAgent.logEvent("End of Workout: Google - Clicked Get Full Version - Initial");
							            		Intent i = new Intent(Intent.ACTION_VIEW).setData(AApplication.getInstance().marketUri);
									    		// Checks that some activity can handle the market
									    		// intent before starting it, so a device without one
									    		// gets a toast instead of an exception.
									    		if (getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
									    			startActivity(i);
									    		else
									    			Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
							            	}
							            	else if(AApplication.getInstance().amazonStore){
							            		FlurryAgent.logEvent("End of Workout: Amazon - Clicked Get Full Version - Initial");
								    			// The amazonStore branch starts the intent without
								    			// checking for a handler first.
								    			Intent i = new Intent(Intent.ACTION_VIEW, AApplication.getInstance().amazonUri);
								    			startActivity(i);
							            	}
							            }
							        }
									)
							.setNeutralButton(R.string.full, new DialogInterface.OnClickListener() 
							{
							            public void onClick(DialogInterface dialog, int which) {
							            	if(AApplication.getInstance().fullScreen){
							            		FlurryAgent.logEvent("End of Workout: Google - Clicked Get Full Version of Workouts - Initial");
								    			// Fixed market URI for the full-version package,
								    			// with the same handler check as the first button.
								    			Uri marketUri = Uri.parse("market://details?id=com.example.fullversion");
										     	Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
										    	if (getPackageManager().queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
										    		startActivity(marketIntent);
										    	else
										    		Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
							            	}
							            	else if(AApplication.getInstance().amazonStore){
							            		FlurryAgent.logEvent("End of Workout: Amazon - Clicked Get Full Version of Workouts - Initial");
								    			Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=com.example.fullversion") );
								     			startActivity(i);
										    }
							            }
							        }
									)
									
							               .setNegativeButton(R.string.Close, new DialogInterface.OnClickListener() 
											{
											            // Empty handler; AlertDialog dismisses itself when
											            // any of its buttons is pressed.
											            public void onClick(DialogInterface dialog, int which) {
											            	
											            }
											        }
													)
													.show();
		}
	}
	
	
	/*
	 *  MoPub Interstitial Methods
	 */
	
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		// No retry; the interstitial is requested only once per activity instance.
		Log.d("workoutt", "workoutt mopub initial interstitial failed");
	}
	
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		Log.d("workoutt", "workoutt mopub initial interstitial loaded");

		// Time since the request in onStart. At 5200 ms the ad is shown if the activity is not
		// paused and the splash flag is still true; at 8000 ms it is dropped.
		long differenceTime = System.currentTimeMillis() - startTimeMillis;
		Log.d("workoutt", "workoutt Time difference is "+differenceTime);
		
		if((differenceTime <= 7000) && !paused && preferences.getBoolean("splashScreenIsShowingKey", false))
			interstitialAd.show();
	}
	
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		Log.d("workoutt", "workoutt mopub initial interstitial dismissed");
	}
	
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		Log.d("workoutt", "workoutt mopub initial interstitial shown");
	}
	
	public void onInterstitialClicked(MoPubInterstitial interstitial) {		
		Log.d("workoutt", "workoutt mopub initial interstitial clicked");
	}
	
	
	/*
	 *  MoPub Banner Methods
	 */
	
	public void onBannerClicked(MoPubView view) {
		Log.d("workoutt", "workoutt mopub banner clicked");
	}
	
	public void onBannerCollapsed(MoPubView view) {
		Log.d("workoutt", "workoutt mopub onBannerCollapsed");
		// A new banner is requested after an expanded banner collapses.
		bannerAd.loadAd();
	}
	
	public void onBannerExpanded(MoPubView view) {
		Log.d("workoutt", "workoutt mopub banner expanded");
	}
	
	public void onBannerFailed(MoPubView view, MoPubErrorCode error) {
		Log.d("workoutt", "workoutt mopub banner failed");
	}
	
	public void onBannerLoaded(MoPubView view) {
		Log.d("workoutt", "workoutt mopub banner loaded");
	}
	
}
