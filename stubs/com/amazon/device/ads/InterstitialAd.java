// Stand-in for Amazon mobile ads (not served): a full-screen ad that loads at once and, when
// shown, closes at once and reports dismissed.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        if (listener != null)
            listener.onAdLoaded(this, new AdProperties());
        return true;
    }

    public boolean showAd() {
        if (listener != null)
            listener.onAdDismissed(this);
        return true;
    }
}
