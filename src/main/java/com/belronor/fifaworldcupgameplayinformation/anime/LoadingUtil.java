/*
 * Shows a spinning loading indicator on a given ImageView: show makes it visible and starts an
 * endless rotation, and hide stops the animation and removes the view from layout.
 */
package com.belronor.fifaworldcupgameplayinformation.anime;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LoadingUtil {

    private final ImageView imageView;

    public LoadingUtil(ImageView imageView) {
        this.imageView = imageView;
    }

    public void show() {
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.startAnimation(rotate());
    }

    public void hide() {
        this.imageView.clearAnimation();
        this.imageView.setVisibility(View.GONE);
    }

    private RotateAnimation rotate() {
        // Pivots at 0.5 of the view's own width and height, so the image turns about its centre
        // from 0 to 360 degrees.
        final RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        // Linear timing at 1000 ms per turn, repeated forever, gives one steady revolution per
        // second until hide clears it.
        rotate.setDuration(1000);
        rotate.setRepeatCount(RotateAnimation.INFINITE);

        return rotate;
    }
}
