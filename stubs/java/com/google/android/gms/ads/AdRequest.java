package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK: one ad request, with no targeting.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
