/*
 * Shows a screen whose label animates text read from preference.getViewSkip, with a banner ad and
 * two buttons that lead to Skiped or AboutDetail. Every exit, including the back key, first calls
 * globalAds.showInterstitial and only navigates when it returns false, so while an interstitial is
 * shown the user stays here until the next tap. Each navigation uses a fade transition and
 * finishes this activity, so it does not stay on the back stack.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;

public class About extends HeaderMain {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initAd();
        initText();
        initButton();
    }

    public void initText() {
        String txt = preference.getViewSkip();
        // The speed of 80 is set before animateDecryption is called; the empty click listener
        // makes the label clickable but does nothing on tap.
        lblTextDecryption = findViewById(R.id.lblTextDecryption);
        lblTextDecryption.setDecryptionSpeed(80);
        lblTextDecryption.animateDecryption(txt);
        lblTextDecryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void initButton() {
        // The view with id about is labelled Skip and opens Skiped, while the view with id skip is
        // labelled About and opens AboutDetail; the label text, not the id, tells the user where
        // each one goes.
        Button skipText = findViewById(R.id.about);
        skipText.setText("Skip");
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalAds.showInterstitial()) {
                    openSkiped();
                }
            }
        });
        Button aboutText = findViewById(R.id.skip);
        aboutText.setText("About");
        aboutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalAds.showInterstitial()) {
                    openAbout();
                }
            }
        });
    }

    public void initAd() {
        LinearLayout adView = findViewById(R.id.adView);
        globalAds.bannerButton(adView);
    }

    private void openSkiped() {
        startActivity(new Intent(this, Skiped.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();

    }

    private void openAbout() {
        startActivity(new Intent(this, AboutDetail.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back moves on to Next rather than returning to an earlier screen, since every screen
        // here finishes itself when it leaves.
        if (!globalAds.showInterstitial()) {
            startActivity(new Intent(this, Next.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

    }


}
