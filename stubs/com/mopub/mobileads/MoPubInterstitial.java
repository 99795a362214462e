// Stand-in for the MoPub ad SDK (not served): an interstitial that loads at once, and when shown
// reports shown and then dismissed, as if closed at once.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private String keywords;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Reports loaded at once, unlike MoPub, which fetches first.
     */
    public void load() {
        ready = true;
        if (listener != null)
            listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready)
            return false;
        ready = false;
        // Both fire before show returns, unlike MoPub, which reports dismissed when the user
        // closes the ad.
        if (listener != null) {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
