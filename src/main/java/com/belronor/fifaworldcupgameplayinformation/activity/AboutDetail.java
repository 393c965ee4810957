/*
 * Shows text from preference.getViewAbot in the auto-typing label, a banner ad, and one button
 * that leads to ScreenPage, while back returns to About. Both exits go through
 * globalAds.showInterstitial and move on only when it returns false, and each startActivity is
 * followed by finish so this screen is dropped from the back stack.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;

public class AboutDetail extends HeaderMain {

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
        String txt = preference.getViewAbot();
        lblTextWithMistakes = findViewById(R.id.lblTextWithMistakes);
        // The typing speed of 100 is applied after setTextAutoTyping has been given the text; the
        // empty click listener makes the label clickable without any action.
        lblTextWithMistakes.setTextAutoTyping(txt);
        lblTextWithMistakes.setTypingSpeed(100);
        lblTextWithMistakes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void initButton() {

        Button bt = findViewById(R.id.btn_get_started);
        bt.setText("Go home page");

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalAds.showInterstitial()) {
                    openScreenPage();
                }

            }
        });

    }

    public void initAd() {
        LinearLayout adView = findViewById(R.id.adView);
        globalAds.bannerButton(adView);

    }
    private void openScreenPage() {
        startActivity(new Intent(this, ScreenPage.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();

    }

    @Override
    public void onBackPressed() {
        if (!globalAds.showInterstitial()) {
            // Back starts About as a fresh activity, because About finished itself when it opened
            // this screen.
            startActivity(new Intent(this, About.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

    }



}
