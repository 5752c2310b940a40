// Stand-in for the Audience Network SDK class of the same name, which no registry serves: only the members this app calls; shows no ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

// An empty layout: loading a banner adds nothing to it.
public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
