// Stand-in for Amazon mobile ads (not served): a full-screen ad that loads at once and, when
// shown, closes at once: it reports dismissed on the main looper, after showAd has returned.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        // Loaded fires before loadAd returns; the real SDK loads asynchronously.
        if (listener != null)
            listener.onAdLoaded(this, new AdProperties());
        return true;
    }

    public boolean showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onAdDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
