/*
 * Sends banner and interstitial calls to one ad network, chosen by the adActive value read from
 * SmartPreferences at construction: 0 for Google, 1 for Facebook, 2 for StartApp. Any other value
 * makes the banner methods do nothing and makes showInterstitial return false. Facebook banners
 * are added to the shared adViewList so that FacebookLibs.onDestroy can release them later.
 */
package com.belronor.fifaworldcupgameplayinformation.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.Utils.SmartPreferences;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class GlobalAds {

    private final Context context;
    private final GoogleLibs googleLibs;
    private final FacebookLibs facebookLibs;
    private final StartAppLibs startAppLibs;
    private final ArrayList<AdView> adViewList;
    private final int adActive;

    public GlobalAds(Context context,
                     GoogleLibs googleLibs,
                     FacebookLibs facebookLibs,
                     StartAppLibs startAppLibs,
                     ArrayList<AdView> adViewList) {
        this.context = context;
        this.googleLibs = googleLibs;
        this.facebookLibs = facebookLibs;
        this.startAppLibs = startAppLibs;
        this.adViewList = adViewList;
        SmartPreferences preferences = new SmartPreferences(context);
        adActive = preferences.getAdActive(); // 0 = admob, 1 = facebook, 2 = startapp
    }

    /**
     * Adds the bottom banner and, for Google and Facebook, also starts an interstitial preload;
     * StartApp gets no preload call here.
     */
    public void bannerButton(LinearLayout bannerLayout) {
        if (adActive == 0) {
            googleLibs.getBanner(bannerLayout);
            googleLibs.loadInterstitial();
        } else if (adActive == 1) {
            facebookLibs.setBanner(bannerLayout, AdSize.BANNER_HEIGHT_50, adViewList);
            facebookLibs.loadInterstitial();
        } else if (adActive == 2) {
            startAppLibs.setBanner(bannerLayout);
        }
    }

    /**
     * Returns true only when the chosen network reports an ad shown, and callers run their own
     * action only on false.
     */
    public boolean showInterstitial() {
        if (adActive == 0) {
            return googleLibs.showInterstitial();
        } else if (adActive == 1) {
            return facebookLibs.showInterstitial();
        } else if (adActive == 2) {
            return startAppLibs.showInterstitial();
        }
        return false;
    }

    public void bannerList(LinearLayout bannerLayout) {
        if (adActive == 0) {
            googleLibs.bannerList(bannerLayout, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        } else if (adActive == 1) {
            facebookLibs.setBanner(bannerLayout, AdSize.RECTANGLE_HEIGHT_250, adViewList);
        } else if (adActive == 2) {
            // The StartApp banner takes no size argument, so the slot gets a 150 px minimum height
            // instead.
            bannerLayout.setMinimumHeight(150);
            startAppLibs.setBanner(bannerLayout);
        }
    }

}
