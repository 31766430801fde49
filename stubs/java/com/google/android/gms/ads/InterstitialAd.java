/*
 * The ad unit id is ignored here, while the SDK requires one to be set before loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the ads SDK's interstitial: loadAd loads at once with no network, and show()
 * shows nothing and tells the listener that the ad was closed.
 */
public final class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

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

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
