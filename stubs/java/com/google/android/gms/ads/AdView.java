// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView), not served here.
// There is no ad network: loadAd checks the request as the SDK does and the view stays empty (no ad shown).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // No ad can be fetched here, so nothing is added and the banner keeps no size.
    }
}
