// Stand-in for the Audience Network SDK class of the same name, which no registry serves: only the members this app calls; shows no ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean rounded) {
        super(context);
    }
}
