/* Sign-in service stand-in: signs a local user in on this device, with no server. */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
