/* Sign-in service stand-in: signs a local user in on this device, with no server. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * The local profile has only an id and a name, so the fields asked for change nothing.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Answers later on the main thread: the profile of the token's user, or null when that token
     * is no longer the current one.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject profile = null;
                if (accessToken == AccessToken.getCurrentAccessToken()) {
                    try {
                        profile = new JSONObject().put("id", accessToken.getUserId()).put("name", "Local user");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                callback.onCompleted(profile, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
