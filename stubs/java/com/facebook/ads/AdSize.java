// Stand-in for the Audience Network SDK class of the same name, which no registry serves: only the members this app calls; shows no ads.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    // Banner height in dp.
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
