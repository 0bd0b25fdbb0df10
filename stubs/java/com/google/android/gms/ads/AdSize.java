// Stand-in for the Google Mobile Ads AdSize: the two banner sizes the app asks for (width x height in dp;
// -1 = full width, -2 = automatic height). No ad is ever drawn, so nothing reads them.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
