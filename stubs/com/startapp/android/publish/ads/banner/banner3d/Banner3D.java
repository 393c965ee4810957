/* Ad service stand-in (StartApp): fills every request at once, with plain placeholder views. */
package com.startapp.android.publish.ads.banner.banner3d;

import android.content.Context;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

public class Banner3D extends Banner {

    public Banner3D(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        bannerListener.onReceiveAd(this);
    }
}
