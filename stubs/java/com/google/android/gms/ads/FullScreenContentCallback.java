package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK: told when a full-screen ad is shown, fails to show or is dismissed.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
