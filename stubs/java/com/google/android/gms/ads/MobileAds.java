package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Stand-in for the ads SDK (not served by any registry): initialising only reports completion.
 */
public class MobileAds {

    private static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(Collections::emptyMap);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
