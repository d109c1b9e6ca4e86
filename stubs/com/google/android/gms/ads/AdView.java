// Stand-in for the Google Mobile Ads SDK, which no registry here serves; no ads are fetched.
// The banner is a plain view; the layout gives it its size and colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
