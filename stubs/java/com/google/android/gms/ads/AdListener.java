/*
 * Only onAdClosed is offered here; the SDK's listener also has callbacks such as onAdLoaded and
 * onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/** Plain stand-in for the ads SDK's listener. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
