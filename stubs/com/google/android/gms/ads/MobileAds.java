/* Ad service stand-in (AdMob): fills every request at once, with plain placeholder views. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
