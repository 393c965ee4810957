/* Ad service stand-in (Audience Network): fills every request at once, with plain placeholder views. */
package com.facebook.ads;

import android.content.Context;

/**
 * Loaded by loadAd; show() uses the loaded ad up.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
    }
}
