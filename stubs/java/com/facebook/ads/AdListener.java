// Stand-in for the Audience Network SDK class of the same name, which no registry serves: only the members this app calls; shows no ads.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
