package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class Skiped extends HeaderMain {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);
        // initAd also starts an interstitial preload for the Google and Facebook networks, through
        // GlobalAds.bannerButton, so a later tap may find an ad ready.
        initAd();
        initText();
        initButton();
    }

    public void initText() {
        String textInfo = preference.getViewCoprig();
        lblTextWithMistakes = findViewById(R.id.lblTextWithMistakes);
        lblTextWithMistakes.setTextAutoTyping(textInfo);
        lblTextWithMistakes.setTypingSpeed(50);
        lblTextWithMistakes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shown interstitial takes this tap, and the link opens only when
                // showInterstitial returns false, so after closing the ad the user must tap again.
                if (!globalAds.showInterstitial()) {
                    openCopyrightLink();
                }
            }
        });
    }

    public void initButton() {
        Button getStartedBtn = findViewById(R.id.btn_get_started);
        getStartedBtn.setText("Next");
        getStartedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalAds.showInterstitial()) {
                    getFacebook();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    public void initAd() {
        LinearLayout adBanner = findViewById(R.id.adView);
        globalAds.bannerButton(adBanner);
    }

    private void openCopyrightLink() {
        String url = preference.getLinCoprig();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void getFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token with an empty permission set counts as logged out, the same as no token at all.
        boolean isLoggedIn = accessToken != null && !accessToken.getPermissions().isEmpty();
        if (isLoggedIn) {
            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A null object means the me request gave no profile, so the stored
                            // profile is cleared and the no-Facebook screen is shown instead.
                            if (object == null) {
                                preference.resetFb();
                                goToFb();
                            } else {
                                preference.updatFb(object);
                                openNext();
                            }
                        }
                    });

            // Request parameters
            try {
                Bundle parameters = new Bundle();
                // Asks only for these profile fields, with a 200 by 200 picture, and updatFb
                // receives the JSON that holds them.
                parameters.putString("fields", "id,name,email,picture.width(200).height(200),cover");
                request.setParameters(parameters);
                // executeAsync returns at once and the callback above picks the next screen later,
                // so code after this call cannot rely on the result.
                request.executeAsync();
            } catch (Exception e) {
                preference.resetFb();
                goToFb();
            }

        } else {
            preference.resetFb();
            goToFb();
        }
    }

    private void goToFb() {
        openNoFb();
    }

    private void openNoFb() {
        startActivity(new Intent(Skiped.this, NoFb.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // finish removes this screen from the back stack, so Back from NoFb or Next does not
        // return here.
        finish();
    }

    private void openNext() {
        startActivity(new Intent(Skiped.this, Next.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // If no interstitial is shown, Back opens About and closes this screen instead of doing
        // the default back behaviour.
        if (!globalAds.showInterstitial()) {
            startActivity(new Intent(Skiped.this, About.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

}
