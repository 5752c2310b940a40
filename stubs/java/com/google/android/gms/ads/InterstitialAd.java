// Stand-in for the Google Mobile Ads SDK class of the same name, which no registry serves: only the members this app calls; shows no ads.
package com.google.android.gms.ads;

public class InterstitialAd {
}
