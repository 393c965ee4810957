/*
 * Keeps the app's downloaded config and the user's choices in one private SharedPreferences file,
 * with one update method per config section and one getter per key. Each update opens one editor
 * and ends with apply, so the keys of a section are committed together and the disk write happens
 * off the caller's thread. Because apply updates the in-memory map at once, a getter called right
 * after an update already sees the new value. Getters fall back to an empty string, false or 0 for
 * a key never written, so a caller can't tell a missing key from one saved with that value.
 */
package com.belronor.fifaworldcupgameplayinformation.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The app's settings on one SharedPreferences file. The config sections are saved under their JSON
 * names, the ad ids with their network as a prefix.
 */
public class SmartPreferences {

    /**
     * The profile keys that updatFb copies and resetFb removes, each stored with the prefix fb_,
     * so a field added here changes both methods in step.
     */
    private static final String[] FB_FIELDS = {"id", "name", "email"};
    private final SharedPreferences preferences;

    public SmartPreferences(Context context) {
        // The name and mode are fixed, so every SmartPreferences built from the same app reads and
        // writes the same file, and a test's own instance sees what the screens store.
        preferences = context.getSharedPreferences("smart_preferences", Context.MODE_PRIVATE);
    }

    public void updateGoogle(String appId, String bannerId, String interstitialId, String nativeId) {
        preferences.edit()
                .putString("admob_app_id", appId)
                .putString("admob_banner_id", bannerId)
                .putString("admob_interstitial_id", interstitialId)
                .putString("admob_native_id", nativeId)
                .apply();
    }

    public void updateFacebook(String bannerId, String interstitialId, String nativeId) {
        preferences.edit()
                .putString("facebook_banner_id", bannerId)
                .putString("facebook_interstitial_id", interstitialId)
                .putString("facebook_native_id", nativeId)
                .apply();
    }

    /**
     * The id and its three switches go into one edit, and the getters read each switch as false
     * until this has run.
     */
    public void updateStappId(String stappId, boolean disableSplash, boolean disableAutoInterstitial,
                              boolean enableAutoAd) {
        preferences.edit()
                .putString("stapp_id", stappId)
                .putBoolean("stapp_disableSplash", disableSplash)
                .putBoolean("stapp_disableAutoInterstitial", disableAutoInterstitial)
                .putBoolean("stapp_enableAutoAd", enableAutoAd)
                .apply();
    }

    public void updateViewTek(String viewWelcome, String viewSkip, String viewAbout, String viewCoprig,
                              String linkCoprig) {
        preferences.edit()
                .putString("view_welcome", viewWelcome)
                .putString("view_skip", viewSkip)
                .putString("view_about", viewAbout)
                .putString("view_coprig", viewCoprig)
                .putString("link_coprig", linkCoprig)
                .apply();
    }

    public void updateViewNoFb(String viewNoAd, String pakName, String linInten, String linTosNoFb) {
        preferences.edit()
                .putString("view_noad", viewNoAd)
                .putString("pakname", pakName)
                .putString("lin_inten", linInten)
                .putString("lin_tosnofb", linTosNoFb)
                .apply();
    }

    public void updateViewFb(String viewHello, String viewGetStart, String linJson, String linKed) {
        preferences.edit()
                .putString("view_hellow", viewHello)
                .putString("view_get_start", viewGetStart)
                .putString("lin_json", linJson)
                .putString("lin_ked", linKed)
                .apply();
    }

    public void updatePol(String polFb, String polInsta, String polTwit, String polYt) {
        preferences.edit()
                .putString("pol_fb", polFb)
                .putString("pol_insta", polInsta)
                .putString("pol_twit", polTwit)
                .putString("pol_yt", polYt)
                .apply();
    }

    /**
     * Stores the ad network choice and the draw range as ints; the tests use 0 to 2 to pick a
     * network and 3 to keep ads off.
     */
    public void updateRandom(int adActive, int randomStart, int randomFinish, int randomSelected) {
        preferences.edit()
                .putInt("ad_active", adActive)
                .putInt("random_start", randomStart)
                .putInt("random_finish", randomFinish)
                .putInt("random_selected", randomSelected)
                .apply();
    }

    public void updateReview(boolean isGhost) {
        preferences.edit().putBoolean("isGhost", isGhost).apply();
    }

    public void updateDownload(boolean features) {
        preferences.edit().putBoolean("features", features).apply();
    }

    /**
     * Only ever sets the flag to true; clearing it takes updateDownload(false).
     */
    public void updateFeatures() {
        updateDownload(true);
    }

    /**
     * Acceptance is one-way in this class: no method here writes false back, so the flag stays set
     * until the file itself is cleared.
     */
    public void updateTosFb() {
        preferences.edit().putBoolean("tos_fb_accept", true).apply();
    }

    public void updateTosInsta() {
        preferences.edit().putBoolean("tos_insta_accept", true).apply();
    }

    /**
     * Saves the profile fields that the object holds, as fb_id, fb_name and fb_email.
     */
    public void updatFb(JSONObject profile) {
        // A field the object lacks is skipped, not removed, so a partial profile keeps the stored
        // values of the fields it omits.
        SharedPreferences.Editor editor = preferences.edit();
        for (String field : FB_FIELDS) {
            if (profile.has(field)) {
                editor.putString("fb_" + field, profile.optString(field));
            }
        }
        editor.apply();
    }

    public void resetFb() {
        // Removes all three fb_ keys in one edit, undoing every earlier updatFb together.
        SharedPreferences.Editor editor = preferences.edit();
        for (String field : FB_FIELDS) {
            editor.remove("fb_" + field);
        }
        editor.apply();
    }

    /**
     * Each string getter gives an empty string for a key never written, so an unset id reaches its
     * caller as an empty string and not as null.
     */
    public String getGoogleAppID() {
        return preferences.getString("admob_app_id", "");
    }

    public String getGoogleBannerId() {
        return preferences.getString("admob_banner_id", "");
    }

    public String getGoogleInterstitialId() {
        return preferences.getString("admob_interstitial_id", "");
    }

    public String getGoogleNativeId() {
        return preferences.getString("admob_native_id", "");
    }

    public String getFacebookBannerId() {
        return preferences.getString("facebook_banner_id", "");
    }

    public String getFacebookInterstitialId() {
        return preferences.getString("facebook_interstitial_id", "");
    }

    public String getFacebookNativeId() {
        return preferences.getString("facebook_native_id", "");
    }

    public String getStappId() {
        return preferences.getString("stapp_id", "");
    }

    public boolean getStappDisableSplash() {
        return preferences.getBoolean("stapp_disableSplash", false);
    }

    public boolean getStappDisableAutoInterstitial() {
        return preferences.getBoolean("stapp_disableAutoInterstitial", false);
    }

    public boolean getStappEnableAutoAd() {
        return preferences.getBoolean("stapp_enableAutoAd", false);
    }

    public String getViewSkip() {
        return preferences.getString("view_skip", "");
    }

    /**
     * Reads view_about, the key updateViewTek writes from its viewAbout argument.
     */
    public String getViewAbot() {
        return preferences.getString("view_about", "");
    }

    public String getViewCoprig() {
        return preferences.getString("view_coprig", "");
    }

    public String getLinCoprig() {
        return preferences.getString("link_coprig", "");
    }

    public String getViewNoAd() {
        return preferences.getString("view_noad", "");
    }

    public String getPakNam() {
        return preferences.getString("pakname", "");
    }

    public String getLinInten() {
        return preferences.getString("lin_inten", "");
    }

    public String getLinTosNoFb() {
        return preferences.getString("lin_tosnofb", "");
    }

    /**
     * Reads view_hellow, the spelling updateViewFb writes.
     */
    public String getViewHello() {
        return preferences.getString("view_hellow", "");
    }

    public String getViewGstart() {
        return preferences.getString("view_get_start", "");
    }

    /**
     * The address of the content feed that ListContent downloads; ListTest stores the file host's
     * feed.json here.
     */
    public String getLinJson() {
        return preferences.getString("lin_json", "");
    }

    public String getLinKed() {
        return preferences.getString("lin_ked", "");
    }

    public String getPolFb() {
        return preferences.getString("pol_fb", "");
    }

    public String getPolInsta() {
        return preferences.getString("pol_insta", "");
    }

    /**
     * The int getters default to 0, which is also a valid network value for ad_active.
     */
    public int getAdActive() {
        return preferences.getInt("ad_active", 0);
    }

    public int getRandomStart() {
        return preferences.getInt("random_start", 0);
    }

    public int getRandomFinish() {
        return preferences.getInt("random_finish", 0);
    }

    public int getRandomSelected() {
        return preferences.getInt("random_selected", 0);
    }

    /**
     * These flags start false, so until the user accepts, GetStarted shows the matching terms
     * dialog again on each tap.
     */
    public boolean getTosFbAccept() {
        return preferences.getBoolean("tos_fb_accept", false);
    }

    public boolean getTosInstaAccept() {
        return preferences.getBoolean("tos_insta_accept", false);
    }

    public boolean getTosTwitAccept() {
        return preferences.getBoolean("tos_twit_accept", false);
    }

    public boolean getTosYtAccept() {
        return preferences.getBoolean("tos_yt_accept", false);
    }
}
