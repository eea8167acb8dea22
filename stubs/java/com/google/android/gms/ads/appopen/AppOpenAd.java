package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ads SDK's app-open ad: a load answers on the main looper with an ad; showing it
 * reports it shown and then dismissed, on the given activity or, with none, on the context it was
 * loaded with.
 */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static final String TAG = "AppOpenAd";

    private final Context context;
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd(Context context) {
        this.context = context;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        Log.i(TAG, "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd(context)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Context on = activity != null ? activity : context;
        Log.i(TAG, "shown on " + on.getClass().getSimpleName());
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
