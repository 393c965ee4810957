/*
 * Working replacement for the AutoTypeTextView library: a TextView that types its text one
 * character at a time, or shows it as scrambled characters that settle one at a time. Both end
 * showing exactly the given text.
 */
package com.dragankrstic.autotypetextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

public class AutoTypeTextView extends TextView {

    private static final String SCRAMBLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int typingSpeed = 100;
    private int decryptionSpeed = 100;
    private String target = "";
    private int settled;
    private boolean decrypting;

    public AutoTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds a character, read at every step.
     */
    public void setTypingSpeed(int typingSpeed) {
        this.typingSpeed = typingSpeed;
    }

    public void setDecryptionSpeed(int decryptionSpeed) {
        this.decryptionSpeed = decryptionSpeed;
    }

    public void setTextAutoTyping(String text) {
        start(text, false);
    }

    public void animateDecryption(String text) {
        start(text, true);
    }

    private void start(String text, boolean decrypting) {
        handler.removeCallbacks(step);
        this.target = text;
        this.decrypting = decrypting;
        settled = 0;
        step.run();
    }

    /**
     * Shows the settled part of the text, then scrambled characters for the rest when decrypting,
     * and settles one more character until the whole text stands.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            StringBuilder text = new StringBuilder(target.substring(0, settled));
            for (int i = settled; decrypting && i < target.length(); i++) {
                text.append(SCRAMBLE.charAt(random.nextInt(SCRAMBLE.length())));
            }
            setText(text);
            if (settled++ < target.length()) {
                handler.postDelayed(this, decrypting ? decryptionSpeed : typingSpeed);
            }
        }
    };
}
