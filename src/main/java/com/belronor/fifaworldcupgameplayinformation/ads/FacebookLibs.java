/*
 * Wraps the Facebook Audience Network SDK for banner views, one interstitial that keeps reloading,
 * and one native ad rendered into a view. The constructor reads the ad unit ids and the random
 * gate values from SmartPreferences once. The interstitial's listener reloads the ad after an
 * error or after it is dismissed. showInterstitial shows a loaded ad only when a random draw
 * between adStart and adFinish equals adSelected, and starts a load when none is ready. Banners go
 * into the caller's list so that onDestroy can release them later.
 */
package com.belronor.fifaworldcupgameplayinformation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.Utils.SmartPreferences;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;

public class FacebookLibs {

    private final Context context;

    private final GlobalUtils globalUtils;

    private final String banner_id, interstitial_id, native_id;
    /**
     * These are the random gate values: showInterstitial draws globalUtils.randInt(adStart,
     * adFinish) and shows only on a match, so with start 1, finish 3 and selected 2 it shows only
     * on a draw of 2.
     */
    private final int adStart, adFinish, adSelected;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private View nativeAdView;

    public FacebookLibs(Context context) {
        this.context = context;
        SmartPreferences preferences = new SmartPreferences(context);
        this.globalUtils = new GlobalUtils(context);
        this.banner_id = preferences.getFacebookBannerId();
        this.interstitial_id = preferences.getFacebookInterstitialId();
        this.native_id = preferences.getFacebookNativeId();

        boolean adTest = context.getResources().getBoolean(R.bool.adtest);
        this.adStart = preferences.getRandomStart();
        this.adFinish = preferences.getRandomFinish();
        this.adSelected = preferences.getRandomSelected();

        // In test builds, set by R.bool.adtest, the configured device id is registered as a test
        // device before any ad object is created.
        if (adTest) {
            String id = context.getResources().getString(R.string.adtest_fb);
            AdSettings.addTestDevice(id);
        }

        interstitialAd = new InterstitialAd(context, interstitial_id);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            // Reloading on error and on dismiss keeps one interstitial queued for the next
            // showInterstitial call.
            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


    }

    public void setBanner(LinearLayout bannerLayout, AdSize adSize, ArrayList<AdView> adViewList) {
        AdView adView = new AdView(context, banner_id, adSize);
        if (adView != null) {
            bannerLayout.addView(adView);
            adView.loadAd();
            // The view is kept in the shared list so that onDestroy can release it.
            adViewList.add(adView);
        }
    }

    /**
     * Destroys every non-null view in the list, but leaves the entries in the list afterwards.
     */
    public void onDestroy(ArrayList<AdView> adViewList) {
        if (adViewList.size() > 0) {
            for (int i = 0; i < adViewList.size(); i++) {
                AdView adView = adViewList.get(i);
                if (adView != null) {
                    adView.destroy();
                }
            }
        }
    }

    public void loadInterstitial() {
        // Skips the load when an ad is already loaded, so repeated calls from bannerButton do not
        // fetch a new one.
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public boolean showInterstitial() {
        if (interstitialAd.isAdLoaded()) {
            int randNum = globalUtils.randInt(adStart, adFinish);
            Log.i("CHECK", "randInt " + randNum);
            if (randNum == adSelected) {
                try {
                    interstitialAd.show();
                    return true;
                } catch (IllegalStateException ex) {
                    interstitialAd.loadAd();
                    return false;
                }
            }
        } else {
            // With no ad ready, a load starts and false is returned, so the caller's action is not
            // held up.
            interstitialAd.loadAd();
        }
        return false;
    }

    /**
     * Replaces any earlier native ad, and nativeAdView is set only when this load completes, so
     * getNativeView returns null, or the previous view, until then.
     */
    public void nativeRequest() {

        nativeAd = new NativeAd(context, native_id);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the loaded ad into a 300-height template view that is kept for
                // getNativeView.
                nativeAdView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    public View getNativeView() {
        return nativeAdView;
    }


}
