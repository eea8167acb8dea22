package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Stand-in for the ads SDK: the state of each ad network after initialising.
 */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
