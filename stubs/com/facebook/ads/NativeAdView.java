/* Ad service stand-in (Audience Network): fills every request at once, with plain placeholder views. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new AdView(context, "", AdSize.RECTANGLE_HEIGHT_250);
    }

    public enum Type {
        HEIGHT_300
    }
}
