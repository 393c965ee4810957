/*
 * Base activity that records the screen size on creation, with the shorter side as width. It then
 * builds the network, preference and ad helpers and loads the terms-of-service flags. A caller
 * runs showProgressDialog and then getAppConfig to fetch a remote JSON config. Each section of
 * that config is written into preferences and the activity moves on to Home; an empty response or
 * malformed JSON instead leads to a blocking retry-or-exit dialog. It also offers a transparent
 * system bar setup and a hard process exit.
 */
package com.belronor.fifaworldcupgameplayinformation.header;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dragankrstic.autotypetextview.AutoTypeTextView;
import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.Utils.SmartConn;
import com.belronor.fifaworldcupgameplayinformation.Utils.SmartPreferences;
import com.belronor.fifaworldcupgameplayinformation.Utils.UtilsNetwork;
import com.belronor.fifaworldcupgameplayinformation.activity.Home;
import com.belronor.fifaworldcupgameplayinformation.ads.FacebookLibs;
import com.belronor.fifaworldcupgameplayinformation.ads.GlobalAds;
import com.belronor.fifaworldcupgameplayinformation.ads.GlobalUtils;
import com.belronor.fifaworldcupgameplayinformation.ads.GoogleLibs;
import com.belronor.fifaworldcupgameplayinformation.ads.StartAppLibs;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentPopUp;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentTOS;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HeaderMain extends AppCompatActivity {
	/**
	 * These are static, so every instance and other classes see the last values measured in
	 * initDisplay.
	 */
	public static int screenW, screenH;
	/**
	 * Remote location of the JSON config that getAppConfig fetches.
	 */
	public String appUrl = "https://files.example/s/config/app.json?dl=1";
	public static void setScreenW(int i) {
		screenW = i;
	}
	public static int getScreenW() {
		return screenW;
	}
	public static void setScreenH(int i) {
		screenH = i;
	}
	public static int getScreenH() {
		return screenH;
	}
	static {
		// Lets AppCompat inflate vector drawables from resources on older platforms; it runs once
		// when the class loads, before any instance exists.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	//Ads Net
	public StartAppLibs startAppLibs;
	public FacebookLibs facebookLibs;
	public GoogleLibs googleLibs;
	public GlobalUtils globalUtils;
	public UtilsNetwork netUtils;
	public GlobalAds globalAds;
	public Context context;
	public int previousDrawerItemChecked;
	public int widthPixels;

	//Tos
	public boolean tosFb;
	public boolean tosFbAccept;
	public boolean tosInsta;
	public boolean tosInstaAccept;
	public boolean tosTwit;
	public boolean tosTwitAccept;
	public boolean tosYt;
	public boolean tosYtAccept;

	public AutoTypeTextView lblTextEncryption;
	public AutoTypeTextView lblTextDecryption;
	public AutoTypeTextView lblTextWithoutMistakes;
	public AutoTypeTextView lblTextWithMistakes;

	// preference option//////
	public SmartPreferences preference;
	public ProgressDialog mDialog;

	public Resources resources;
	public FragmentTOS fragmentTOS;
	public FragmentPopUp fragmentPopUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Order matters: initTos reads from preference, which initContext creates, so initTos must
		// run after it.
		initDisplay();
		initContext();
		initTos();
	}

	public void initDisplay() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int valWidth = metrics.widthPixels;
		int valHeight = metrics.heightPixels;
		// Example: a landscape 1920x1080 display stores screenW 1080 and screenH 1920, so the
		// values do not depend on orientation.
		if (valWidth > valHeight) {
			setScreenW(valHeight);
			setScreenH(valWidth);
		} else {
			setScreenW(valWidth);
			setScreenH(valHeight);
		}
	}
	public void initContext() {
		netUtils = new UtilsNetwork(this);
		preference = new SmartPreferences(this);
		globalUtils = new GlobalUtils(this);
		googleLibs = new GoogleLibs(this);
		startAppLibs = new StartAppLibs(this);
		facebookLibs = new FacebookLibs(this);
		// The list starts empty and is handed to GlobalAds together with the three network
		// wrappers built just above, which must exist first.
		ArrayList<AdView> adsList = new ArrayList<>();
		globalAds = new GlobalAds(this, googleLibs, facebookLibs, startAppLibs,
				adsList);
	}
	public void initTos() {
		// All four platform flags read the same R.bool.tos resource, so they are all on or all
		// off. Only the accept flags differ per platform, and they come from saved preferences.
		tosFb = getResources().getBoolean(R.bool.tos);
		tosFbAccept = preference.getTosFbAccept();
		tosInsta = getResources().getBoolean(R.bool.tos);
		tosInstaAccept = preference.getTosInstaAccept();
		tosTwit = getResources().getBoolean(R.bool.tos);
		tosTwitAccept = preference.getTosTwitAccept();
		tosYt = getResources().getBoolean(R.bool.tos);
		tosYtAccept = preference.getTosYtAccept();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	public void setSystemBarTransparent() {
		// API 21 and up lay content out behind a fully transparent status bar, API 19 and 20 fall
		// back to a translucent status bar, and older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decor = getWindow().getDecorView();
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public void fullExit() {
		// Sends the user to the home screen and finishes this activity, plus all activities of its
		// affinity on API 16 and up. It then kills the process so no in-memory state survives.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			finishAffinity();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Builds the offline dialog: Retry recreates this activity, which re-runs onCreate, and Exit
	 * calls fullExit.
	 */
	public void dialogNotOnline() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.status_offline));
		builder.setPositiveButton(getResources().getString(R.string.retry),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						recreate();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.exit),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						HeaderMain.this.fullExit();
					}
				});
		AlertDialog alert = builder.create();
		// Neither outside touch nor back closes the dialog, so the user must pick one of the two
		// buttons.
		alert.setCanceledOnTouchOutside(false);
		alert.setCancelable(false);
		// Showing a dialog for a finishing or destroyed activity's window can throw, so it is
		// shown only while the activity is alive. isDestroyed exists only from API 17, hence the
		// version split.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!isDestroyed() && !isFinishing()) {
				alert.show();
			}
		} else if (!isFinishing()) {
			alert.show();
		}
	}

	/**
	 * Creates a new spinner dialog on each call and keeps it in mDialog, which getAppConfig's
	 * callback dismisses; call this before getAppConfig.
	 */
	public void showProgressDialog() {
		mDialog = new ProgressDialog(this);
		mDialog.setMessage("Just a sec . . .");
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	/**
	 * Requires mDialog from showProgressDialog, because every outcome of the callback dismisses
	 * it. SmartConn is given appUrl and delivers the result string to onFinish.
	 */
	public void getAppConfig() {
		new SmartConn(this, appUrl, new SmartConn.Response() {

			@Override
			public void onFinish(String result) {

				// A null or empty result is treated as no connection: the spinner closes and the
				// retry-or-exit dialog appears.
				if (result == null || result.isEmpty()) {
					mDialog.dismiss();
					dialogNotOnline();
				} else {
					// Get JSON data
					try {
						// Any missing key or wrongly typed value throws JSONException and takes
						// the same offline path. Update calls for sections read before the failing
						// key have already run by then.
						JSONObject data = new JSONObject(result);

						JSONObject admob = data.getJSONObject("admob");
						// GET google ads
						preference.updateGoogle(
								admob.getString("app_id"),
								admob.getString("banner_id"),
								admob.getString("interstitial_id"),
								admob.getString("native_id"));

						// GET fb ads
						JSONObject facebook = data.getJSONObject("facebook");
						preference.updateFacebook(
								facebook.getString("banner_id"),
								facebook.getString("interstitial_id"),
								facebook.getString("native_id"));

						// GET startapp ads id
						JSONObject stapp = data.getJSONObject("startapp");
						preference.updateStappId(stapp.getString("stapp_id"),
								stapp.getBoolean("stapp_disableSplash"),
								stapp.getBoolean("stapp_disableAutoInterstitial"),
								stapp.getBoolean("stapp_enableAutoAd"));

						JSONObject view_tek = data.getJSONObject("view_tek");
						preference.updateViewTek(
								view_tek.getString("view_welcome"),
								view_tek.getString("view_skip"),
								view_tek.getString("view_about"),
								view_tek.getString("view_coprig"),
								view_tek.getString("link_coprig"));

						JSONObject view_nofb = data.getJSONObject("view_nofb");
						preference.updateViewNoFb(
								view_nofb.getString("view_noad"),
								view_nofb.getString("pakname"),
								view_nofb.getString("lin_inten"),
								view_nofb.getString("lin_tosnofb"));

						JSONObject view_fb = data.getJSONObject("view_fb");
						preference.updateViewFb(
								view_fb.getString("view_hellow"),
								view_fb.getString("view_get_start"),
								view_fb.getString("lin_json"),
								view_fb.getString("lin_ked"));

						JSONObject pol = data.getJSONObject("privpol");
						preference.updatePol(pol.getString("pol_fb"),
								pol.getString("pol_insta"),
								pol.getString("pol_twit"),
								pol.getString("pol_yt"));

						// From here on, values are read from the top level of the JSON rather than
						// from nested objects.
						preference.updateRandom(data.getInt("ad_active"),
								data.getInt("random_start"),
								data.getInt("random_finish"),
								data.getInt("random_selected"));
						preference.updateReview(data
								.getBoolean("isGhost"));
						preference.updateDownload(data
								.getBoolean("features"));

						// The app moves to Home only after every section has been stored without
						// an exception.
						mDialog.dismiss();
						goToMainPage();
					} catch (JSONException e) {
						mDialog.dismiss();
						dialogNotOnline();
					}
				}
			}

			@Override
			public void onStart() {
			}
		}).execute();
	}

	private void goToMainPage() {
		// Starts Home with a fade and finishes this activity, so pressing Back from Home does not
		// return to the loading screen.
		Intent intent = new Intent(HeaderMain.this, Home.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
}
