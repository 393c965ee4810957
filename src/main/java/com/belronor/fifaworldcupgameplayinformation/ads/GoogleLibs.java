/*
 * Wraps Google Mobile Ads. It initializes the SDK with the stored app id and builds one AdRequest,
 * with a test device in test builds, that every load reuses. It holds one banner AdView, one
 * interstitial and one native express view. getBanner and setBanner reuse the single adView, while
 * bannerList creates a new AdView on each call for list slots. The interstitial uses the same
 * random gate as the other networks and is reloaded right after it is shown.
 */
package com.belronor.fifaworldcupgameplayinformation.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.Utils.SmartPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

public class GoogleLibs {

    private final Context context;
    private final GlobalUtils globalUtils;
    private final String bannerID;
    /**
     * Built once and shared by every load call, so the test setting chosen in the constructor
     * applies to all of them.
     */
    private final AdRequest adRequest;
    /**
     * A single banner view that getBanner and setBanner both size, load and add as the same
     * instance.
     */
    private final AdView adView;
    private final InterstitialAd interstitialAd;
    private final int adStart, adFinish, adSelected;
    private final NativeExpressAdView nativeExpressAdView;
    private final AdLoader.Builder builder;

    public GoogleLibs(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        globalUtils = new GlobalUtils(context);
        SmartPreferences preferences = new SmartPreferences(context);

        String appID = preferences.getGoogleAppID();
        bannerID = preferences.getGoogleBannerId();
        String interstitialID = preferences.getGoogleInterstitialId();
        String nativeID = preferences.getGoogleNativeId();

        boolean adTest = resources.getBoolean(R.bool.adtest);
        String testDevId = resources.getString(R.string.adtest_id);

        adStart = preferences.getRandomStart();
        adFinish = preferences.getRandomFinish();
        adSelected = preferences.getRandomSelected();

        // The SDK is initialized before any view or request below is created.
        MobileAds.initialize(context, appID);
        if (adTest) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice(testDevId)
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        adView = new AdView(context);
        adView.setAdUnitId(bannerID);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialID);

        builder = new AdLoader.Builder(context, nativeID);
        nativeExpressAdView = new NativeExpressAdView(context);
        nativeExpressAdView.setAdUnitId(nativeID);
    }

    /**
     * Sizes the shared native express view, sets muted-start video, loads it and returns it; each
     * listener override only calls through to super.
     */
    public NativeExpressAdView nativeExpressAdView() {
        nativeExpressAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        nativeExpressAdView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        nativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        nativeExpressAdView.loadAd(adRequest);
        return nativeExpressAdView;
    }

    public AdRequest adRequest() {
        return adRequest;
    }

    public AdLoader.Builder builder() {
        return builder;
    }

    public void getBanner(LinearLayout bannerLayout) {
        // The bottom banner slot, so a standard banner.
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
        // adView must not already have a parent here, because Android's addView throws
        // IllegalStateException for a view already in a layout; this means one getBanner or
        // setBanner call per GoogleLibs instance.
        bannerLayout.addView(adView);
    }

    /**
     * Works the same as getBanner with a size chosen by the caller, and the same single-parent
     * rule holds for the shared adView.
     */
    public void setBanner(LinearLayout bannerLayout, AdSize adSize) {
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        bannerLayout.addView(adView);
    }

    /**
     * Creates a new AdView on each call, so several list slots can each hold their own banner.
     */
    public void bannerList(LinearLayout bannerLayout, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(bannerID);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        bannerLayout.addView(adView);
    }

    public void loadInterstitial() {
        // Loads only when no ad is ready, which avoids a second request.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
        }
    }

    public boolean showInterstitial() {
        if (interstitialAd.isLoaded()) {
            int randNum = globalUtils.randInt(adStart, adFinish);
            Log.i("CHECK", "randInt " + randNum);
            // A loaded ad that loses the draw stays loaded, so a later call can show it.
            if (randNum == adSelected) {
                interstitialAd.show();
                // The next load starts right after show, so a later call can find an ad ready.
                interstitialAd.loadAd(adRequest);
                return true;
            }
        } else {
            // With no ad ready, a load starts and the method falls through to return false.
            interstitialAd.loadAd(adRequest);
        }
        return false;
    }
}
