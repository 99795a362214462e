// Stand-in for the MoPub ad SDK (not served): the base of a banner custom event, which MoPub
// loads with the ad server's params and a listener.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventBanner {
    public interface CustomEventBannerListener {
        void onBannerLoaded(View bannerView);
        void onBannerFailed(MoPubErrorCode errorCode);
        void onBannerExpanded();
        void onBannerCollapsed();
    }

    protected abstract void loadBanner(Context context, CustomEventBannerListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();
}
