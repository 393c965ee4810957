/*
 * Shows text from preference.getViewGstart on the same layout as About, with a banner ad, a
 * FeedBack button and a ListContent button. The ListContent path runs a chain of terms checks. It
 * shows the Fb terms dialog when tosFb is set and not yet accepted, otherwise the Insta terms
 * dialog under the same rule, and otherwise goes straight to ListContent. Both dialogs share the
 * fragmentTOS field and receive their policy link in the link argument. Navigation, acceptance and
 * back all go through globalAds.showInterstitial and proceed only when it returns false.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentTOS;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.webianks.easy_feedback.EasyFeedback;

public class GetStarted extends HeaderMain {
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
        String txt = preference.getViewGstart();
        lblTextDecryption = findViewById(R.id.lblTextDecryption);
        lblTextDecryption.setDecryptionSpeed(60);
        lblTextDecryption.animateDecryption(txt);
        lblTextDecryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void initButton() {

        // The view with id skip is relabelled FeedBack and the one with id about becomes
        // ListContent, reusing the two buttons of the About layout.
        Button feedBack = findViewById(R.id.skip);
        feedBack.setText("FeedBack");
        feedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalAds.showInterstitial()) {
                    openFeedback();
                }
            }
        });

        Button loadContent = findViewById(R.id.about);
        loadContent.setText("ListContent");
        loadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalAds.showInterstitial()) {
                    TermOfService();
                }

            }
        });



    }

    public void initAd() {

        LinearLayout adView = findViewById(R.id.adView);
        globalAds.bannerButton(adView);
    }

    private void TermOfService() {
        String linkFb = preference.getPolFb();
        // For example, with tosFb true and tosFbAccept false the Fb dialog opens; with tosFbAccept
        // true, or tosFb false, control falls through to TosInsta.
        if (tosFb && !tosFbAccept) {

            Bundle bundle = new Bundle();
            bundle.putString("link",linkFb);
            fragmentTOS = new FragmentTOS();
            fragmentTOS.setArguments(bundle);

            fragmentTOS.onAccept(new FragmentTOS.AcceptListener() {

                            @Override
                            public void onAccept() {

                                // Accepting the Fb terms stores the acceptance and opens
                                // ListContent directly, so this path never reaches the Insta
                                // check. If an interstitial shows instead, nothing is stored and
                                // no dismiss is called here.
                                if (!globalAds.showInterstitial()) {
                                    preference.updateTosFb();
                                    gotoContent();
                                }
                            }

                            @Override
                            public void onClose() {
                                // Closing only dismisses the dialog, which leaves the user on this
                                // screen with nothing stored.
                                fragmentTOS.dismiss();
                            }
                        });
            fragmentTOS.show(getFragmentManager(), "Term Of Services Fb");

        } else {
            TosInsta();
        }
    }

    private void TosInsta() {
        String linkInsta = preference.getPolInsta();
        // Reached when the Fb terms need no showing; the same rule applies to tosInsta and
        // tosInstaAccept, and when neither dialog is needed the user goes straight to ListContent.
        if (tosInsta && !tosInstaAccept) {

            Bundle bundle = new Bundle();
            bundle.putString("link", linkInsta);
            fragmentTOS = new FragmentTOS();
            fragmentTOS.setArguments(bundle);

            fragmentTOS.onAccept(new FragmentTOS.AcceptListener() {
                 @Override
                 public void onAccept() {

                     if (!globalAds.showInterstitial()) {
                         preference.updateTosInsta();
                         gotoContent();
                    }
                 }
                 @Override
                 public void onClose() {

                     fragmentTOS.dismiss();

                 }
             });
            fragmentTOS.show(getFragmentManager(), "Term Of Services Insta");
        } else {
            gotoContent();
        }

    }

    private void gotoContent() {

        startActivity(new Intent(this, ListContent.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();

    }

    private void openFeedback() {
        // The feedback screen takes the value from getLinKed as its email address and attaches
        // system information; the interstitial check happens in the click handler, not here.
        final String emailId = preference.getLinKed();
        new EasyFeedback.Builder(this)
                .withEmail(emailId)
                .withSystemInfo()
                .build()
                .start();

    }


    @Override
    public void onBackPressed() {
        if (!globalAds.showInterstitial()) {
            startActivity(new Intent(this, Next.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

        }

    }


}
