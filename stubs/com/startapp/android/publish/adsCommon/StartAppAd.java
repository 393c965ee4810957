/* Ad service stand-in (StartApp): fills every request at once, with plain placeholder views. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void showAd(Context context) {
    }
}
