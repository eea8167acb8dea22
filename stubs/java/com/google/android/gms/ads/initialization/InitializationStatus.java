package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK: the state after initialising, which the app does not read.
 */
public interface InitializationStatus {
}
