/*
 * Splash screen: the logo slides in, and the app name, spinner and version label fade in on
 * staggered delays. When the version fade ends, it shows a not-online dialog or checks the
 * Facebook login. If there is no token, the token has no permissions, the profile request returns
 * nothing, or the request setup throws, it clears the stored profile and moves to Connect.
 * Otherwise it stores the profile, shows a progress dialog and calls getAppConfig.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.anime.LoadingUtil;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class ScreenPage extends HeaderMain {

    private ImageView progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        resources = getResources();

        ImageView logo = findViewById(R.id.logo);
        // Integer maths gives about a quarter of the screen width; e.g. width 1080 gives 540 - 270
        // = 270 px, used for both sides.
        logo.getLayoutParams().width = getScreenW()/2 - getScreenW()/4;
        logo.getLayoutParams().height = getScreenW()/2 - getScreenW()/4;
        logo.setAlpha(1.0f);
        logo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_top_to_center));

        TextView appName = findViewById(R.id.appName);

        progressBar = findViewById(R.id.progressBars);
        progressBar.getLayoutParams().width = getScreenW()/2 - getScreenW()/4;
        progressBar.getLayoutParams().height = getScreenW()/2 - getScreenW()/4;
        new LoadingUtil(progressBar).show();

        TextView version = findViewById(R.id.version);
        // Shows the app name plus " v1.0".
        version.setText(resources.getString(R.string.app_name) + " " +  "v" + "1" + "."+ "0");

        showAnim(appName, 1700).start();

        showAnim(progressBar, 1700).start();

        // Name and spinner wait 1700 ms and the version waits 2500 ms, each then fading for 500
        // ms, so the check below runs about 3000 ms after the animators start.
        ObjectAnimator animo3Version = showAnim(version, 2500);
        animo3Version.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The network check comes only after the splash animation has finished.
                if(!netUtils.isOnline()) {
                    dialogNotOnline();
                } else {
                    getFacebook();
                }

                super.onAnimationEnd(animation);
            }
        });
        animo3Version.start();
    }


    private void getFacebook(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token with an empty permission set counts as logged out.
        boolean isLoggedIn = accessToken != null && !accessToken.getPermissions().isEmpty();
        if (!isLoggedIn) {
            preference.resetFb();
            goToFb();
        } else {
            final GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A null object means the request returned no profile, which is
                            // handled like a logged-out user.
                            if(object == null) {
                                preference.resetFb();
                                goToFb();
                                return;
                            }

                            preference.updatFb(object);
                            showProgressDialog();
                            getAppConfig();
                        }
                    });

            try {
                Bundle parameters = new Bundle();
                // Asks for id, name, email, a 200x200 picture and the cover.
                parameters.putString("fields", "id,name,email,picture.width(200).height(200),cover");
                request.setParameters(parameters);
                request.executeAsync();
            } catch (Exception e) {
                preference.resetFb();
                goToFb();
            }
        }
    }

    private void goToFb() {
        // Stops the spinner's animation before leaving this screen.
        progressBar.clearAnimation();
        Intent i = new Intent(this, Connect.class);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Returns the animator unstarted so the caller can add a listener first; alpha goes from 0 to
     * 1 over 500 ms after a delay of start ms.
     */
    private ObjectAnimator showAnim(View view, int start) {
        ObjectAnimator animo = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animo.setStartDelay(start);
        animo.setDuration(500);
        return animo;
    }

    @Override
    public void onBackPressed() {
        // Back calls fullExit from HeaderMain rather than the default back handling.
        fullExit();
    }

}
