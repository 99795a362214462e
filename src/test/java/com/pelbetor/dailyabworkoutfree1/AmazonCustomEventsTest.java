/*
 * Drives the Amazon banner and interstitial custom events under Robolectric, with Recorder in
 * MoPub's listener place, and checks what they report back. Each test builds server params, calls
 * loadBanner or loadInterstitial, then calls the Amazon listener methods on the event directly to
 * check that each is relayed as the matching MoPub callback. Banner size follows the dp width
 * stored under dpWidthKey in the default preferences, so that key is written before loading.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AmazonCustomEventsTest {

    /** Stands where MoPub stands: records what the custom events report. */
    static class Recorder implements CustomEventBanner.CustomEventBannerListener,
            CustomEventInterstitial.CustomEventInterstitialListener {
        /**
         * Every callback appends here in order, so tests compare whole sequences; banner and
         * interstitial callbacks use the same words.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The view last handed to onBannerLoaded; it stays null when loading failed.
         */
        View banner;
        public void onBannerLoaded(View bannerView) { banner = bannerView; events.add("loaded"); }
        public void onBannerFailed(MoPubErrorCode errorCode) { events.add("failed " + errorCode); }
        public void onBannerExpanded() { events.add("expanded"); }
        public void onBannerCollapsed() { events.add("collapsed"); }
        public void onInterstitialLoaded() { events.add("loaded"); }
        public void onInterstitialFailed(MoPubErrorCode errorCode) { events.add("failed " + errorCode); }
        public void onInterstitialShown() { events.add("shown"); }
        public void onInterstitialDismissed() { events.add("dismissed"); }
    }

    /**
     * The tests expect the app key to come from idAndroidAb; idAndroidWorkouts is present but is
     * not the key they expect to be registered.
     */
    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("idAndroidAb", "ab-key");
        params.put("idAndroidWorkouts", "workouts-key");
        return params;
    }

    /**
     * setup() runs the activity through create, start and resume, giving the events a live
     * Activity context.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerLoadsWithThePackagesKeyAtTheStoredWidthAndRelaysAmazonEvents() {
        Activity activity = activity();
        // 650 dp lies between 600 and 728, which the test expects to select the 600x90 size.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("dpWidthKey", 650).commit();
        Recorder mopub = new Recorder();
        ZAmazonBannerCustomEvent event = new ZAmazonBannerCustomEvent();

        event.loadBanner(activity, mopub, new HashMap<String, Object>(), params());

        assertEquals("ab-key", AdRegistration.getAppKey());
        assertEquals(List.of("loaded"), mopub.events);
        assertSame(AdSize.SIZE_600x90, ((AdLayout) mopub.banner).getAdSize());
        // Amazon callbacks are invoked on the event directly, as the SDK would, to check the
        // relay.
        event.onAdExpanded((AdLayout) mopub.banner);
        event.onAdCollapsed((AdLayout) mopub.banner);
        // An Amazon no-fill error is expected to map to NETWORK_NO_FILL.
        event.onAdFailedToLoad((AdLayout) mopub.banner, new AdError("no fill"));
        assertEquals(List.of("loaded", "expanded", "collapsed", "failed NETWORK_NO_FILL"), mopub.events);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerSizeFollowsStoredWidthAndIsLaidOutInPixels() {
        Activity activity = activity();
        // Thresholds sit at 600 and 728 dp: 599 and 727 keep the smaller size, while 600 and 728
        // step up.
        float[] widths = {320, 599, 600, 727, 728, 1024};
        AdSize[] sizes = {AdSize.SIZE_320x50, AdSize.SIZE_320x50, AdSize.SIZE_600x90, AdSize.SIZE_600x90,
                AdSize.SIZE_728x90, AdSize.SIZE_728x90};
        // Expected pixels are the size's dp times density 2 under xhdpi, for example 728x90 gives
        // 1456x180.
        int[][] pixels = {{640, 100}, {640, 100}, {1200, 180}, {1200, 180}, {1456, 180}, {1456, 180}};
        for (int i = 0; i < widths.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("dpWidthKey", widths[i]).commit();
            Recorder mopub = new Recorder();
            new ZAmazonBannerCustomEvent().loadBanner(activity, mopub, new HashMap<String, Object>(), params());
            assertSame("width " + widths[i], sizes[i], ((AdLayout) mopub.banner).getAdSize());
            // Density 2: each dp is two pixels.
            assertEquals(pixels[i][0], mopub.banner.getLayoutParams().width);
            assertEquals(pixels[i][1], mopub.banner.getLayoutParams().height);
        }
    }

    @Test
    public void nonActivityContextAndARejectedKeyAreConfigurationErrorsThatLoadNothing() {
        // The application context is not an Activity, so both events are expected to fail with a
        // configuration error before loading anything.
        Recorder banner = new Recorder();
        new ZAmazonBannerCustomEvent().loadBanner(RuntimeEnvironment.getApplication(), banner,
                new HashMap<String, Object>(), params());
        Recorder interstitial = new Recorder();
        new ZAmazonInterstitialCustomEvent().loadInterstitial(RuntimeEnvironment.getApplication(), interstitial,
                new HashMap<String, Object>(), params());
        assertEquals(List.of("failed ADAPTER_CONFIGURATION_ERROR"), banner.events);
        assertEquals(List.of("failed ADAPTER_CONFIGURATION_ERROR"), interstitial.events);

        // Without idAndroidAb the key counts as rejected, even though another key is present.
        Map<String, String> noKey = new HashMap<>();
        noKey.put("idAndroidWorkouts", "workouts-key");
        Recorder rejectedBanner = new Recorder();
        ZAmazonBannerCustomEvent bannerEvent = new ZAmazonBannerCustomEvent();
        bannerEvent.loadBanner(activity(), rejectedBanner, new HashMap<String, Object>(), noKey);
        Recorder rejectedInterstitial = new Recorder();
        new ZAmazonInterstitialCustomEvent().loadInterstitial(activity(), rejectedInterstitial,
                new HashMap<String, Object>(), noKey);
        assertEquals(List.of("failed ADAPTER_CONFIGURATION_ERROR"), rejectedBanner.events);
        // No view reaches the listener on this path.
        assertNull(rejectedBanner.banner);
        assertEquals(List.of("failed ADAPTER_CONFIGURATION_ERROR"), rejectedInterstitial.events);
        // Invalidating after a failed load must not throw.
        bannerEvent.onInvalidate();
    }

    @Test
    public void interstitialLoadsShowsAndRelaysDismissedAndFailed() {
        Recorder mopub = new Recorder();
        ZAmazonInterstitialCustomEvent event = new ZAmazonInterstitialCustomEvent();

        event.loadInterstitial(activity(), mopub, new HashMap<String, Object>(), params());
        assertEquals("ab-key", AdRegistration.getAppKey());
        // Showing is reported at once; dismissal only arrives after the main looper runs.
        event.showInterstitial();
        assertEquals(List.of("loaded", "shown"), mopub.events);
        shadowOf(Looper.getMainLooper()).idle();
        // A null ad is passed, so the relay must not depend on it.
        event.onAdFailedToLoad(null, new AdError("no fill"));

        assertEquals(List.of("loaded", "shown", "dismissed", "failed NETWORK_NO_FILL"), mopub.events);
    }
}
