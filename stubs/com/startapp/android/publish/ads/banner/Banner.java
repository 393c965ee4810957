/* Ad service stand-in (StartApp): fills every request at once, with plain placeholder views. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder banner as wide as its layout and 50 dp high.
 */
public class Banner extends View {

    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 112, 67));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }
}
