/*
 * The Builder here takes no settings; the SDK's Builder also accepts targeting such as keywords.
 */
package com.google.android.gms.ads;

/** Plain stand-in for the ads SDK's request; no ad service is reached. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
