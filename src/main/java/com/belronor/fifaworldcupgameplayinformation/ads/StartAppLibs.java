/*
 * Wraps the StartApp SDK. The constructor initializes it with the stored app id and auto-ad flag,
 * and disables the splash and automatic interstitials if the stored flags say so. The context
 * passed in must be an Activity, since it is cast and given to StartAppSDK.init. Banners are plain
 * Banner views added to a layout. showInterstitial uses the same random draw as the other networks
 * but returns false in every case.
 */
package com.belronor.fifaworldcupgameplayinformation.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.Utils.SmartPreferences;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartAppLibs {

    private View banner3Dview;
    private final Context context;
    private final Activity activity;
    private final GlobalUtils globalUtils;
    private final int adStart, adFinish, adSelected;
    public StartAppLibs(Context context) {
        this.context = context;
        // The cast throws ClassCastException when the context is not an Activity.
        activity = (Activity) context;

        SmartPreferences preferences = new SmartPreferences(context);
        this.globalUtils = new GlobalUtils(context);
        String stAppID = preferences.getStappId();
        boolean stAppDisableSplash = preferences.getStappDisableSplash();
        boolean stAppDisableAuto = preferences.getStappDisableAutoInterstitial();
        boolean stAppEnableAuto = preferences.getStappEnableAutoAd();

        this.adStart = preferences.getRandomStart();
        this.adFinish = preferences.getRandomFinish();
        this.adSelected = preferences.getRandomSelected();

        // Initialization runs before the splash and auto-interstitial switches below.
        StartAppSDK.init(activity, stAppID, stAppEnableAuto);

        if (stAppDisableSplash){
            StartAppAd.disableSplash();
        }

        if (stAppDisableAuto){
            StartAppAd.disableAutoInterstitial();
        }
    }

    /**
     * Only adds the view to the layout, with no explicit load call here.
     */
    public void setBanner(LinearLayout bannerLayout) {
        Banner banner = new Banner(context);
        bannerLayout.addView(banner);
    }

    public boolean showInterstitial(){
        int randNum = globalUtils.randInt(adStart, adFinish);
        Log.i("CHECK", "randInt " + randNum);
        // A matching draw shows an ad, yet the method still returns false, so GlobalAds callers go
        // on with their own action at once.
        if (randNum == adSelected) {
            StartAppAd.showAd(context);
        }
        return false;
    }

    /**
     * banner3Dview is set only when the listener receives an ad, so getBanner3D returns null until
     * then.
     */
    public void reqBanner3d() {
        Banner3D banner3D = new Banner3D(context);
        banner3D.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                banner3Dview = view;
            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });

    }

    public View getBanner3D() {
        return banner3Dview;
    }
}
