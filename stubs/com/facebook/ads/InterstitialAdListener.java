/* Ad service stand-in (Audience Network): fills every request at once, with plain placeholder views. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
