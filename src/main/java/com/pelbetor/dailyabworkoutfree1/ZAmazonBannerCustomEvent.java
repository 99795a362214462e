/*
 * Acts as a MoPub banner custom event that fetches an Amazon banner and relays its life cycle back
 * to MoPub. loadBanner rejects any non-Activity context, picks an Amazon app key from the server
 * params by package-name prefix, registers it, sizes an AdLayout from a stored dp width and starts
 * the load with this object as the Amazon listener. The Amazon callbacks then report through the
 * MoPub listener saved at the start of loadBanner, so they rely on it having run. A successful
 * load hands that same AdLayout to MoPub as the banner view, and onInvalidate destroys it.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

class ZAmazonBannerCustomEvent extends CustomEventBanner implements AdListener {
    /**
     * Set at the start of every loadBanner call; every callback below reports through it.
     */
    private CustomEventBannerListener listener;
	/**
	 * Stays null unless loadBanner reaches the size branches, which needs an Activity context and
	 * an accepted key.
	 */
	private AdLayout adLayout;
    LinearLayout.LayoutParams layoutParams;
	private SharedPreferences preferences;
	Context context;

    @Override
    protected void loadBanner(final Context context, final CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> params) {
        listener = customEventBannerListener;
    	this.context = context;

    	Activity activity = null;
        if(context instanceof Activity)
        	activity = (Activity) context;
        
        // The AdLayout is built from an Activity, so any other Context, such as an application
        // context, ends the load with a configuration error and nothing more runs.
        if(activity == null)
        	listener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        else {
	    	// The appNo values 1–7 stand for the package prefixes below. No two prefixes overlap,
	    	// so their order does not matter. A package such as
	    	// com.pelbetor.dailyabworkoutfree1 matches the first prefix and gets appNo 1.
	    	int appNo = 0;
	    	if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyab"))
	    		appNo = 1;
	    	else if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyarm"))
	    		appNo = 2;
	    	else if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailybutt"))
	    		appNo = 3;
	    	else if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailycardio"))
	    		appNo = 4;
	    	else if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyleg"))
	    		appNo = 5;
	    	else if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyworkouts"))
	    		appNo = 6;
	    	else if(AApplication.getInstance().getPackageName().startsWith("com.pelbetor.dailyyoga"))
	    		appNo = 7;
	    	
	        // Every branch below overwrites this first lookup, so only appNo decides the key.
	        // appNo 0, from a package with none of the prefixes, uses idAndroidWorkouts just as 6
	        // does. An absent key gives null, which is passed to setAppKey as is.
	        String adId = params.get("idAndroidAb");
	    	if(appNo == 1)
	    		adId = params.get("idAndroidAb");
	    	else if(appNo == 2)
	    		adId = params.get("idAndroidArm");
	    	else if(appNo == 3)
	    		adId = params.get("idAndroidButt");
	    	else if(appNo == 4)
	    		adId = params.get("idAndroidCardio");
	    	else if(appNo == 5)
	    		adId = params.get("idAndroidLeg");
	    	else if(appNo == 6)
	    		adId = params.get("idAndroidWorkouts");
	    	else if(appNo == 7)
	    		adId = params.get("idAndroidYoga");
	    	else
	    		adId = params.get("idAndroidWorkouts");

	        Log.d("MoPub", "workoutt Amazon adId = " + adId);
		    // If the SDK rejects the key with IllegalArgumentException, MoPub is told of the
		    // configuration error and loading stops here before any ad view is created.
		    try {
		        AdRegistration.setAppKey(adId); 
		    } catch (IllegalArgumentException e) {
		        listener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		        return;
		    }

	    	AdRegistration.enableLogging(false);
	    	AdRegistration.enableTesting(false);
	    	
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
	    	// When dpWidthKey has never been stored, 320 is used, which falls to the 320x50
	    	// branch.
	    	float dpWidth = preferences.getFloat("dpWidthKey", 320);
	        Log.d("MoPub", "workoutt Amazon screenWidth = " + dpWidth);
	    	// This picks the widest banner that fits. For example, 640 gives 600x90, 728 or more
	    	// gives 728x90, and anything below 600 gives 320x50. The sizes are in dp, so the
	    	// layout gets them in pixels: at density 2, 320x50 is 640x100 px.
	    	float density = context.getResources().getDisplayMetrics().density;
	    	if(dpWidth >= 728) {
		    	adLayout = new AdLayout(activity, AdSize.SIZE_728x90);
		    	// The int cast truncates. At density 1.5 the 728x90 size becomes 1092x135 px, and
		    	// at 1.33 the 50 dp height of the small banner comes to 66.5, stored as 66.
		    	layoutParams = new LinearLayout.LayoutParams((int) (728 * density), (int) (90 * density));
		    	adLayout.setLayoutParams(layoutParams);
	    	}
	    	else if(dpWidth >= 600) {
		    	adLayout = new AdLayout(activity, AdSize.SIZE_600x90);
		    	layoutParams = new LinearLayout.LayoutParams((int) (600 * density), (int) (90 * density));
		    	adLayout.setLayoutParams(layoutParams);
	    	}
	    	else {
		    	adLayout = new AdLayout(activity, AdSize.SIZE_320x50);
		    	layoutParams = new LinearLayout.LayoutParams((int) (320 * density), (int) (50 * density));
		    	adLayout.setLayoutParams(layoutParams);
	    	}

	    	preferences = PreferenceManager.getDefaultSharedPreferences(context);
			AdTargetingOptions adOptions = new AdTargetingOptions();
			adOptions.enableGeoLocation(true);
			// The listener is attached before loadAd so the outcome reaches onAdLoaded or
			// onAdFailedToLoad on this object.
			adLayout.setListener(this);
			adLayout.loadAd(adOptions);
        }
    }

    /**
     * Expand and collapse events map one to one onto MoPub's banner callbacks.
     */
    @Override
    public void onAdCollapsed(Ad ad) {
        Log.d("MoPub", "workoutt Amazon banner ad collapsed.");
        listener.onBannerCollapsed();
    }

    /**
     * Dismissal is only logged; MoPub is not told of it.
     */
    @Override
    public void onAdDismissed(Ad ad) {
        Log.d("MoPub", "workoutt Amazon banner ad dismissed.");
    }

    @Override
    public void onAdExpanded(Ad ad) {
        Log.d("MoPub", "workoutt Amazon banner ad expanded.");
        listener.onBannerExpanded();
    }

    /**
     * The AdError is not inspected, so every Amazon failure reaches MoPub as NETWORK_NO_FILL.
     */
    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
        Log.d("MoPub", "workoutt Amazon banner ad failed to load.");
        listener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    /**
     * Passes the AdLayout built in loadBanner, which now holds the ad, as the view MoPub shows.
     */
    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        Log.d("MoPub", "workoutt Amazon banner ad loaded successfully.");
        listener.onBannerLoaded(adLayout);
    }

    /**
     * The null check covers loads that ended before an AdLayout was built, such as a non-Activity
     * context or a rejected key.
     */
    @Override
    protected void onInvalidate() {
    	if(adLayout != null)
    		adLayout.destroy();
    }
}
