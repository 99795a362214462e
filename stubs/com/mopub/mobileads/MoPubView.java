// Stand-in for the MoPub ad SDK (not served): a banner view that shows a plain solid-coloured
// banner when loaded and reports loads and clicks to its listener.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private String keywords;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    /**
     * The id is ignored here; MoPub uses it to request ads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once with a local banner, unlike MoPub, which fetches one first.
     */
    public void loadAd() {
        removeAllViews();
        View banner = new View(getContext());
        banner.setBackgroundColor(Color.rgb(0, 102, 204));
        banner.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null)
                    listener.onBannerClicked(MoPubView.this);
            }
        });
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null)
            listener.onBannerLoaded(this);
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
