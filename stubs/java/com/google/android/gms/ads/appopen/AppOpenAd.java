package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ads SDK's app-open ad: a load answers on the main looper with an ad; showing it
 * on an activity reports it shown and then dismissed, and with no activity, failed to show.
 */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static final String TAG = "AppOpenAd";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        Log.i(TAG, "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (activity == null) {
            Log.i(TAG, "no activity to show " + adUnitId);
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("No activity"));
            return;
        }
        Log.i(TAG, "shown on " + activity.getClass().getSimpleName());
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
