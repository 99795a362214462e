/*
 * Acts as a MoPub interstitial custom event backed by an Amazon InterstitialAd. loadInterstitial
 * applies the same Activity check and package-prefix key choice as the banner event, registers the
 * key and starts a load with this object as the Amazon listener. Its callbacks report load,
 * failure, expansion and dismissal to the saved MoPub listener. showInterstitial then displays the
 * ad, so it must follow a load that created the InterstitialAd.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

class ZAmazonInterstitialCustomEvent extends CustomEventInterstitial implements AdListener {
    private CustomEventInterstitialListener listener;
    /**
     * Created only once the context is an Activity and the key is accepted; showInterstitial needs
     * that to have happened.
     */
    private InterstitialAd interstitialAd;
	Context context;

    @Override
    protected void loadInterstitial(final Context context, final CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> params) {
        listener = customEventInterstitialListener;
    	this.context = context;

    	Activity activity = null;
        if(context instanceof Activity)
        	activity = (Activity) context;
        
        // A non-Activity context fails at once with a configuration error, and no key is set.
        if(activity == null)
        	listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        else {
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
	    	
	        // Only appNo decides the key, as each branch overwrites this lookup; an unmatched
	        // package (appNo 0) uses idAndroidWorkouts.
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
		    // If the key is rejected, MoPub is told of the configuration error and the method
		    // returns before any InterstitialAd is created.
		    try {
		        AdRegistration.setAppKey(adId); 
		    } catch (IllegalArgumentException e) {
		        listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		        return;
		    }

	    	AdRegistration.enableLogging(false);
	    	AdRegistration.enableTesting(false);
	    	
			AdTargetingOptions adOptions = new AdTargetingOptions();
			adOptions.enableGeoLocation(true);
	
			// Bound to the Activity, and built only after the key is registered.
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setListener(this);
			interstitialAd.loadAd(adOptions);
        }
    }

    @Override
    protected void showInterstitial() {
        Log.d("MoPub", "workoutt Showing Amazon interstitial ad.");
        interstitialAd.showAd();
        // Shown is reported as soon as showAd returns, without waiting for an Amazon callback;
        // onAdExpanded reports it as well.
        listener.onInterstitialShown();
    }

    /**
     * Collapse is not reported to MoPub.
     */
    @Override
    public void onAdCollapsed(Ad ad) {
    }

    @Override
    public void onAdDismissed(Ad ad) {
        listener.onInterstitialDismissed();
    }

    @Override
    public void onAdExpanded(Ad ad) {
        listener.onInterstitialShown();
    }

    /**
     * The AdError is not read, so every Amazon error is reported as NETWORK_NO_FILL.
     */
    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
        listener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        listener.onInterstitialLoaded();
    }

    @Override
    protected void onInvalidate() {
    }
}
