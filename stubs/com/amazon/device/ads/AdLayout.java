// Stand-in for Amazon mobile ads (not served): a banner view of one size that reports loaded
// when asked to load.
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private final AdSize adSize;
    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(255, 153, 0));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        // Reports loaded before loadAd returns, unlike the real asynchronous load.
        if (listener != null)
            listener.onAdLoaded(this, new AdProperties());
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
