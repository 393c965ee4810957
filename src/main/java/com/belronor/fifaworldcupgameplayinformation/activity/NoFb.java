/*
 * Shows text with a decryption animation, a banner ad and two buttons. "OPEN PAGES" may first show
 * a terms dialog, then a link popup, then opens a link from preferences. "FeedBack" starts a
 * feedback form addressed to a preference value. The terms dialog appears only while tosInsta is
 * set and tosInstaAccept isn't; accepting it calls preference.updateTosInsta and then shows the
 * popup. Each button, dialog action and back press checks showInterstitial first and continues
 * only when it returns false.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentPopUp;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentTOS;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.webianks.easy_feedback.EasyFeedback;

public class NoFb extends HeaderMain {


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
        String text = preference.getViewNoAd();
        lblTextDecryption = findViewById(R.id.lblTextDecryption);
        // The speed is set before the animation starts so that it applies to this run.
        lblTextDecryption.setDecryptionSpeed(70);
        lblTextDecryption.animateDecryption(text);
        lblTextDecryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }});
    }

    public void initButton() {
        Button aboutButton = findViewById(R.id.about);
        // Labels set in code replace the layout's text for both buttons.
        aboutButton.setText("OPEN PAGES");
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!globalAds.showInterstitial()) {
                    TosInsta();
                }
            }
        });

        Button skip = findViewById(R.id.skip);
        skip.setText("FeedBack");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!globalAds.showInterstitial()) {
                    openFeedback();
                }
            }
        });
    }

    public void initAd() {
        LinearLayout banner = findViewById(R.id.adView);
        globalAds.bannerButton(banner);
    }

    private void popUpContent() {
        // The popup gets the same preference link that TosInsta passes to the terms dialog, here
        // under the key "linkpop".
        String LinTosNoFb = preference.getLinTosNoFb();

        Bundle args = new Bundle();
        args.putString("linkpop", LinTosNoFb);
        fragmentPopUp = new FragmentPopUp();
        fragmentPopUp.setArguments(args);
        fragmentPopUp.onAccept(new FragmentPopUp.AcceptListener() {
            @Override
            public void onAccept() {
                if(!globalAds.showInterstitial()) {
                    openPagesInsta();
                }
            }

            @Override
            public void onClose() {
                if(!globalAds.showInterstitial()) {
                    fragmentPopUp.dismiss();
                }
            }
        });
        fragmentPopUp.show(getFragmentManager(), "Term Of Services Popup");
    }

    /**
     * Opens the LinInten link from preferences with ACTION_VIEW and a fade. getPackageInfo throws
     * when PakNam isn't installed, and the catch then opens the same link.
     */
    private void openPagesInsta() {
        Intent launch = new Intent(Intent.ACTION_VIEW);
        String LinInten = preference.getLinInten();
        String PakNam = preference.getPakNam();
        try {
            getPackageManager().getPackageInfo(PakNam, 0);
            launch.setData(Uri.parse(LinInten));
            startActivity(launch);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            launch.setData(Uri.parse(LinInten));
            startActivity(launch);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void TosInsta() {
        String linTosNoFb = preference.getLinTosNoFb();
        // tosInsta and tosInstaAccept are HeaderMain flags; the terms dialog is shown only while
        // the first is set and the second is not, otherwise the popup opens directly.
        if (tosInsta && !tosInstaAccept) {
            Bundle args = new Bundle();
            args.putString("link", linTosNoFb);
            fragmentTOS = new FragmentTOS();
            fragmentTOS.setArguments(args);
            fragmentTOS.onAccept(new FragmentTOS.AcceptListener() {
                @Override
                public void onAccept() {
                    if(!globalAds.showInterstitial()) {
                        // Acceptance is saved before the popup opens; it is saved only when no
                        // interstitial is shown.
                        preference.updateTosInsta();
                        popUpContent();
                    }
                }

                @Override
                public void onClose() {
                    if(!globalAds.showInterstitial()) {
                        fragmentTOS.dismiss();
                    }
                }
            });
            fragmentTOS.show(getFragmentManager(), "Term Of Services");
        } else {
            popUpContent();
        }
    }

    private void openFeedback() {
        String LinKed = preference.getLinKed();
        // The LinKed preference is the form's email address; withSystemInfo adds the device
        // details to the message.
        new EasyFeedback.Builder(this)
                .withEmail(LinKed)
                .withSystemInfo()
                .build()
                .start();
    }

    @Override
    public void onBackPressed() {
        // Back goes to Skiped and finishes this screen, unless an interstitial is shown.
        if(!globalAds.showInterstitial()) {
            Intent i = new Intent(this, Skiped.class);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }
}
