// Stand-in for the Facebook Audience Network SDK, which no registry here serves; no ads are fetched.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real SDK starts up.
     */
    public static void initialize(Context context) {
    }
}
