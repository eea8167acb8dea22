package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK: told when initialising is complete.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
