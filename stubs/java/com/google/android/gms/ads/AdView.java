package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's banner: a plain, empty view that takes the banner's size.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.getWidth() * density));
        setMinimumHeight((int) (adSize.getHeight() * density));
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
