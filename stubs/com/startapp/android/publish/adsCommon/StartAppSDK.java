/* Ad service stand-in (StartApp): fills every request at once, with plain placeholder views. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean enableReturnAds) {
    }
}
