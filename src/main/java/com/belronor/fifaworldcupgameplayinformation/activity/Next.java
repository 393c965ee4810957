/*
 * Shows a greeting from preferences typed out character by character, a banner ad and a Continue
 * button. Continue leads to GetStarted and back leads to Skiped, each only when showInterstitial
 * returns false, and each finishes this screen.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;

public class Next  extends HeaderMain {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);

        initAd();
        initText();
        initButton();
    }

    public void initText() {
        String text = preference.getViewHello();
        // Stores the view in a field HeaderMain declares; the text comes from preferences, not
        // from the layout.
        lblTextWithMistakes = findViewById(R.id.lblTextWithMistakes);
        lblTextWithMistakes.setTextAutoTyping(text);
        lblTextWithMistakes.setTypingSpeed(100);
        lblTextWithMistakes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }});
    }

    public void initButton() {
        Button btn_get_started = findViewById(R.id.btn_get_started);
        // The label set here replaces whatever text the layout gives the button.
        btn_get_started.setText("Continue");
        btn_get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that shows an interstitial does nothing more, so the user has to tap again
                // to continue.
                if(!globalAds.showInterstitial()) {
                    openGetStarted();
                }
            }
        });

    }

    public void initAd() {
        LinearLayout banner = findViewById(R.id.adView);
        globalAds.bannerButton(banner);
    }


    private void openGetStarted() {
        Intent i = new Intent(this, GetStarted.class);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing this screen keeps it out of the back stack, so back from GetStarted doesn't
        // come back here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to Skiped instead of just closing this screen, and only when no interstitial
        // is shown.
        if(!globalAds.showInterstitial()) {
            Intent i = new Intent(this, Skiped.class);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

}
