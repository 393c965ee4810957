/* Ad service stand-in (AdMob): fills every request at once, with plain placeholder views. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }
    }
}
