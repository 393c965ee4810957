/* Sign-in service stand-in: signs a local user in on this device, with no server. */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    /**
     * Sign-in happens on the button itself, so no result comes back through the activity.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
