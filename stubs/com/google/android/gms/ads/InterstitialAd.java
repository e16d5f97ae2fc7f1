/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here. A request
 * loads it at once, with no network and no content; show() logs that it showed the ad, uses the
 * loaded ad up and tells the listener that the ad closed, as a person closing it would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        Log.d("InterstitialAd", "Showed the interstitial ad.");
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
