// Stand-in for the Google Mobile Ads AdRequest: an ad request built with AdRequest.Builder (no options used).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
