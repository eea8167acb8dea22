package com.melmedor.oracaoparaprotecaocontrainimigos;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Process lifecycle events mark when the app comes to the foreground. Activity callbacks track
 * which activity an ad is shown on.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    private static final String AD_OPEN_ID = "ca-app-pub-0000000000000000/0000000000";
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final AdsClass myApplication;
    private Activity currentActivity;
    /**
     * Static, so every instance shares this state.
     */
    private static boolean isShowingAd = false;
    private boolean isAdLoaded = false;
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Gate against duplicate loads. onStart sets it to "sim" after starting a fetch. Load failure,
     * show, show failure, an ad dropped with the app in the background and dismissal reset it to
     * "não", which lets the next start fetch again.
     */
    private String adRequested = "não";
    /**
     * Constructor
     */
    public AppOpenManager(AdsClass myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.i("Scriptt", "nulo");


    }


    /**
     * Called once each time the whole process enters the foreground, not for every activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (checkSUBSCRIBED() == true) {
            // "" counts as allowed, so ads can load before the config arrives or after it fails.
            if (("sim".equals(AdsClass.abertura)) || ("".equals(AdsClass.abertura)) ){
                if (adRequested.equals("não")) {
                    fetchAd();
                    adRequested = "sim";
                }
            }
        }
    }

    public boolean checkSUBSCRIBED() {
        PrefManager prefManager = new PrefManager(this.myApplication.getApplicationContext());
        return !prefManager.getString("SUBSCRIBED").equals("TRUE");
    }

    /**
     * Request an ad
     */
    public void fetchAd() {

        // Verifique se não está exibindo um anúncio ou se não há um carregado e possa estar carregado
        if (isShowingAd || isAdLoaded) {

            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {

                // Checked again because state can change while the load is in flight.
                if (!isShowingAd && !isAdLoaded) {
                    appOpenAd = ad;
                    isAdLoaded = true;
                    // Implemente um atraso de 3 segundos para exibir o anúncio.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showAd(), 3000);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Use um log para registrar erros no carregamento do anúncio.
                Log.e(LOG_TAG, "Ad failed to load: " + loadAdError.getMessage());
                adRequested = "não";
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(myApplication, AD_OPEN_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }




    /**
     * Shows the ad.
     */
    private void showAd() {

        if (appOpenAd == null) {
            Log.i("Scriptt", "AppOpenAd está nulo");
            return;
        }

        // Create a full screen content callback to receive ad events.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clear the ad and reset ad load state when the ad is dismissed.
                appOpenAd = null;
                isShowingAd = false;
                isAdLoaded = false;
                adRequested = "não";

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Log error and drop the ad, so that a later fetchAd loads a new one.
                Log.e(LOG_TAG, "Ad failed to show: " + adError.getMessage());
                appOpenAd = null;
                isAdLoaded = false;
                adRequested = "não";
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                adRequested = "não";
            }
        };

        // Set before show so that dismissal clears appOpenAd and both flags.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        // currentActivity comes from onActivityStarted and is null after an activity is destroyed.
        // With none, the ad shows only while the app is in the foreground; once the user has left
        // it, the ad is dropped so that the next start loads a new one.
        if (currentActivity == null && !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            appOpenAd = null;
            isAdLoaded = false;
            adRequested = "não";
            return;
        }
        appOpenAd.show(currentActivity);

    }




    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Dropping the reference stops a destroyed activity from being kept alive. Resetting the
        // flags lets fetchAd load again.
        currentActivity = null;
        isShowingAd = false;
        isAdLoaded = false;

    }



    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }
}
