/*
 * Working replacement for the EasyFeedback library: start() opens an email to the given address,
 * whose body holds the device's system info when it was asked for.
 */
package com.webianks.easy_feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class EasyFeedback {

    private final Context context;
    private final String email;
    private final boolean withSystemInfo;

    private EasyFeedback(Builder builder) {
        context = builder.context;
        email = builder.email;
        withSystemInfo = builder.withSystemInfo;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        if (withSystemInfo) {
            intent.putExtra(Intent.EXTRA_TEXT, systemInfo());
        }
        context.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    private String systemInfo() {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "unknown";
        }
        return "\n\n-- System info --\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nApp version: " + appVersion;
    }

    public static class Builder {
        private final Context context;
        private String email;
        private boolean withSystemInfo;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withSystemInfo() {
            withSystemInfo = true;
            return this;
        }

        public EasyFeedback build() {
            return new EasyFeedback(this);
        }
    }
}
