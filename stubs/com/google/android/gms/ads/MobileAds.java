// Stand-in for Google Mobile Ads' set-up: an ad service is not rebuilt here. It does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The real call sets up the Mobile Ads SDK; here applicationId is ignored.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
