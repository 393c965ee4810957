/*
 * Checks what the Next screen does with ads for each value of ad_active, under Robolectric. Each
 * case rewrites the random settings in the shared preference file before it starts a fresh Next,
 * so every screen sees the values chosen for it. The draw range is fixed at 1 to 1, and
 * randomSelected then decides whether the draw matches.
 */
package com.belronor.fifaworldcupgameplayinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.activity.GetStarted;
import com.belronor.fifaworldcupgameplayinformation.activity.Next;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;

import org.junit.Test;

/** The ads on every screen, for each network that ad_active chooses. */
public class AdsTest extends AppTest {

    /**
     * With start and finish both 1, GlobalUtils.randInt(1, 1) can only give 1, so randomSelected 1
     * matches the draw and 2 misses it.
     */
    private Next next(int adActive, int randomSelected) {
        preference.updateRandom(adActive, 1, 1, randomSelected);
        return start(Next.class);
    }

    @Test
    public void eachNetworkPutsItsBannerIntoAdView() {
        // Indexed by ad_active: 0 expects the play-services AdView, 1 the com.facebook.ads AdView,
        // and 2 the StartApp Banner, as the only child of adView.
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, AdView.class, Banner.class};
        for (int network = 0; network < 3; network++) {
            ViewGroup adView = next(network, 2).findViewById(R.id.adView);
            assertEquals(1, adView.getChildCount());
            assertEquals(banners[network], adView.getChildAt(0).getClass());
        }
    }

    @Test
    public void loadedInterstitialTakesTheTapOnlyOnTheSelectedDraw() {
        // For networks 0 and 1 a matching draw shows the interstitial and takes the tap, so no
        // activity starts and Next stays open; a missed draw goes straight to GetStarted.
        for (int network = 0; network < 2; network++) {
            Next shown = next(network, 1);
            click(shown, R.id.btn_get_started);
            assertNull(shadowOf(shown).getNextStartedActivity());
            assertFalse(shown.isFinishing());
            Next notDrawn = next(network, 2);
            click(notDrawn, R.id.btn_get_started);
            assertOpens(notDrawn, GetStarted.class);
        }
        // StartApp answers false even when it shows, so the tap navigates too.
        Next startApp = next(2, 1);
        assertFalse(startApp.globalAds.showInterstitial());
        click(startApp, R.id.btn_get_started);
        assertOpens(startApp, GetStarted.class);
    }

    @Test
    public void listBannersNativeAnd3dAdsRun() {
        for (int network = 0; network < 3; network++) {
            Next screen = next(network, 2);
            LinearLayout slot = new LinearLayout(screen);
            screen.globalAds.bannerList(slot);
            assertEquals(1, slot.getChildCount());
        }
        // One screen with network 1 and a missed draw builds the native, 3D and express ad objects
        // of all three libraries.
        Next screen = next(1, 2);
        screen.facebookLibs.nativeRequest();
        assertNotNull(screen.facebookLibs.getNativeView());
        screen.startAppLibs.reqBanner3d();
        assertNotNull(screen.startAppLibs.getBanner3D());
        assertNotNull(screen.googleLibs.nativeExpressAdView());
        ArrayList<AdView> banners = new ArrayList<>();
        // setBanner adds the banner it creates to the list, and onDestroy leaves the list's size
        // as it was, so one entry remains after both calls.
        screen.facebookLibs.setBanner(new LinearLayout(screen), AdSize.BANNER_HEIGHT_50, banners);
        screen.facebookLibs.onDestroy(banners);
        assertEquals(1, banners.size());
    }
}
