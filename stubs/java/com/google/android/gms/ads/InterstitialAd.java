// Stand-in for the Google Mobile Ads InterstitialAd: no ad network here, so an ad never loads,
// isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        // The request cannot reach an ad server here, so no ad becomes loaded.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Never loaded, so there is no ad to show.
    }
}
