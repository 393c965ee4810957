/*
 * Runs the Facebook login step: a LoginButton asking for the email permission, a skip button, and
 * a Graph API request that loads the user's profile after login. After a successful login the
 * profile JSON is stored through preference, then goToMainPage checks connectivity, shows a
 * progress dialog and calls getAppConfig. An empty profile or a failed request clears the stored
 * Facebook data, logs out and restarts this activity with its own intent. Whenever netUtils
 * reports offline, an OfflineDialog is shown whose exit leads to fullExit.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.dialog.OfflineDialog;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

import org.json.JSONObject;

public class Connect extends HeaderMain {

    /**
     * Created in onCreate and given every activity result in onActivityResult; the login callback
     * registered on it only fires once that forwarding happens.
     */
    private CallbackManager callbackManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        context = this;
        LoginButton fbLoginButton = findViewById(R.id.fb_login);
        Button skip = findViewById(R.id.skip);
        fbLoginButton.setReadPermissions(Arrays.asList("email"));
        callbackManager = CallbackManager.Factory.create();
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                userInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }
        });
        // While offline, the skip button gets no listener at all, and the offline dialog is shown
        // at once instead.
        if (netUtils.isOnline()) {
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToMainPage();
                }
            });
        } else {
            new OfflineDialog(this, new OfflineDialog.OfflineListener() {
                @Override
                public void onExit() {
                    fullExit();
                }
            }).show();
        }

    }


    private void userInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {

                // A null profile means the request returned no user data; resetting and logging
                // out before restarting returns the screen to its pre-login state so the user can
                // try again.
                if (jsonObject == null) {
                    preference.resetFb();
                    LoginManager.getInstance().logOut();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                    startActivity(getIntent());
                } else {
                    preference.updatFb(jsonObject);
                    // updateFeatures runs after the profile has been stored and before the app
                    // config is fetched.
                    preference.updateFeatures();
                    goToMainPage();
                }
            }
        });

        try {
            Bundle parameters = new Bundle();
            // Requests the id, name, email, a 200 by 200 picture and the cover; these are the
            // fields that updatFb receives in the JSON object.
            parameters.putString("fields", "id,name,email,picture.width(200).height(200),cover");
            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            preference.resetFb();
            LoginManager.getInstance().logOut();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            startActivity(getIntent());
        }

    }

    private void goToMainPage() {

        if (netUtils.isOnline()) {
            showProgressDialog();
            getAppConfig();
        } else {
            new OfflineDialog(this, new OfflineDialog.OfflineListener() {
                @Override
                public void onExit() {
                    fullExit();
                }
            }).show();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is how the Facebook SDK delivers the login result to the callback
        // registered in onCreate; without it onSuccess would never run.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu leaves this screen without any options items.
        menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        fullExit();
    }


}
