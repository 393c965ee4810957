/*
 * Runs a ripple animation around an image that leads to Next when clicked, but only when the
 * boolean resource rippleAnim is true; otherwise the image is removed from the layout. The back
 * key calls fullExit. Both actions wait for globalAds.showInterstitial to return false.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.skyfishjy.library.RippleBackground;

public class Home extends HeaderMain {
    public RippleBackground rippleBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initImage();
    }

    public void initImage() {


        rippleBackground = findViewById(R.id.content);
        ImageView imageView = findViewById(R.id.profileImage);
        // The image stays invisible until the rippleAnim flag decides whether it is shown or gone.
        imageView.setVisibility(View.INVISIBLE);

        // setBackground exists only from Jelly Bean on, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.phone2));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.phone2));
        }
        if (getResources().getBoolean(R.bool.rippleAnim)) {
            imageView.setVisibility(View.VISIBLE);
            // The size is half the screen width minus a quarter of it, using integer division: a
            // width of 1080 gives 540 minus 270, which makes a 270 square.
            imageView.getLayoutParams().width = getScreenW() / 2 - getScreenW() / 4;
            imageView.getLayoutParams().height = getScreenW() / 2 - getScreenW() / 4;
            // Returning false leaves the long press unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!globalAds.showInterstitial()) {
                        openContinue();
                    }
                }
            });
            rippleBackground.startRippleAnimation();
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    private void openContinue() {
        startActivity(new Intent(this, Next.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!globalAds.showInterstitial()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            fullExit();
        }

    }


}
