package com.pelbetor.dailyabworkoutfree1;

import android.app.Application;
import android.net.Uri;

/**
 * The app's Application. It holds the store this build is for and the values the screens share;
 * getInstance() returns the running instance, set in onCreate.
 */
public class AApplication extends Application {
	/**
	 * Null until onCreate runs, so getInstance() must not be called earlier.
	 */
	private static AApplication instance;

	// The store this build is for: Google Play (fullScreen), Amazon (amazonStore) or Nook
	// (showAds). This is the Google Play build.
	boolean fullScreen = true;
	boolean amazonStore = false;
	boolean showAds = false;

	// The full version's store pages, package and Nook EAN
	String fullPackageName = "com.pelbetor.dailyabworkoutpaid";
	String fullBN = "2940043860125";
	Uri marketUri = Uri.parse("market://details?id=" + fullPackageName);
	Uri amazonUri = Uri.parse("amzn://apps/android?p=" + fullPackageName);

	// Ad unit ids: keyOne for the home interstitial, keyTwo and keyThree for the workout
	// interstitial, keyFour and keyFive for the home banner, keySix and keySeven for the workout
	// banner.
	String keyOne = "home-interstitial";
	String keyTwo = "workout-interstitial-tablet";
	String keyThree = "workout-interstitial";
	String keyFour = "home-banner-tablet";
	String keyFive = "home-banner";
	String keySix = "workout-banner-tablet";
	String keySeven = "workout-banner";

	// Index of the default workout length (0: 5 minutes)
	int defaultLength = 0;
	int appNameResId = R.string.app_name;

	public static AApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity is created, since Android creates the Application first.
		instance = this;
	}
}
