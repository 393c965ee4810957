/*
 * Tests the splash, the login screen and the config download against files served through the
 * inherited serve helper, with offline() cutting the network. Each screen is started with the name
 * of the config file it fetches. Without a session the splash goes to Connect; with one it stores
 * the profile and config, then opens Home. A failed profile fetch restarts login, and unusable
 * config ends in the offline alert.
 */
package com.belronor.fifaworldcupgameplayinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belronor.fifaworldcupgameplayinformation.activity.Connect;
import com.belronor.fifaworldcupgameplayinformation.activity.Home;
import com.belronor.fifaworldcupgameplayinformation.activity.ScreenPage;
import com.belronor.fifaworldcupgameplayinformation.dialog.OfflineDialog;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the login screen and the config download. */
public class SplashTest extends AppTest {

    /**
     * The stored profile name, or null when no profile was saved.
     */
    private String profileName() {
        return context.getSharedPreferences("smart_preferences", 0).getString("fb_name", null);
    }

    private AlertDialog notOnlineDialog() {
        // The alert appears only after an asynchronous check or download, so this waits until it
        // is the latest dialog and showing, then checks its message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.status_offline), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void splashWithoutSessionGoesToLogin() throws Exception {
        ScreenPage splash = start(ScreenPage.class);
        String name = context.getString(R.string.app_name);
        assertEquals(name, text(splash, R.id.appName));
        assertEquals(name + " v1.0", text(splash, R.id.version));
        assertEquals(HeaderMain.getScreenW() / 4, splash.findViewById(R.id.progressBars).getLayoutParams().width);
        // Advances 3100 ms so the splash has moved on to its next screen.
        idle(3100);
        assertOpens(splash, Connect.class);
    }

    @Test
    public void splashWithSessionStoresProfileAndConfigThenHome() throws Exception {
        serve("app.json", CONFIG);
        AccessToken.setCurrentAccessToken(new AccessToken("u1", Arrays.asList("email")));
        // The extra argument names the served file the screen downloads as its config;
        // missing.json below is never served.
        ScreenPage splash = start(ScreenPage.class, "app.json");
        idle(3100);
        assertOpens(splash, Home.class);
        // Local user is the name the GraphRequest stub gives every profile.
        assertEquals("Local user", profileName());
        assertEquals("Hello", preference.getViewHello());
    }

    @Test
    public void splashOfflineAsksToRetryOrExit() throws Exception {
        offline();
        ScreenPage splash = start(ScreenPage.class);
        idle(3100);
        // The positive button closes this splash; the negative one below leaves the app.
        notOnlineDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(splash.isDestroyed());
        ScreenPage other = start(ScreenPage.class);
        idle(3100);
        AlertDialog dialog = notOnlineDialog();
        assertExits(other, () -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(100);
        });
    }

    @Test
    public void loginStoresProfileThenConfigThenHome() throws Exception {
        serve("app.json", CONFIG);
        Connect connect = start(Connect.class, "app.json");
        click(connect, R.id.fb_login);
        assertOpens(connect, Home.class);
        assertEquals("Local user", profileName());
    }

    @Test
    public void failedProfileFetchResetsAndRestartsLogin() throws Exception {
        Connect connect = start(Connect.class);
        click(connect, R.id.fb_login);
        // Logging out before the queued profile request runs makes the stub answer with null,
        // because that token is no longer current. Connect then restarts itself and finishes,
        // storing no name.
        LoginManager.getInstance().logOut();
        assertOpens(connect, Connect.class);
        assertTrue(connect.isFinishing());
        assertEquals(null, profileName());
    }

    @Test
    public void skipSavesEverySectionOfTheConfigThenHome() throws Exception {
        serve("app.json", CONFIG);
        Connect connect = start(Connect.class, "app.json");
        click(connect, R.id.skip);
        // The loading dialog shows while the config downloads and must be closed again once the
        // offline alert appears.
        assertTrue(connect.mDialog.isShowing());
        assertOpens(connect, Home.class);
        assertEquals("a2", preference.getGoogleBannerId());
        assertEquals("f3", preference.getFacebookNativeId());
        assertTrue(preference.getStappDisableSplash());
        assertEquals("c text", preference.getViewCoprig());
        assertEquals("https://t.example/", preference.getLinTosNoFb());
        assertEquals("k@mail.example", preference.getLinKed());
        assertEquals("https://pi.example/", preference.getPolInsta());
        assertEquals(3, preference.getAdActive());
        assertEquals(1, preference.getRandomSelected());
    }

    @Test
    public void badConfigShowsNotOnline() throws Exception {
        // Three unusable bodies: an empty file, a config without the admob section, and a
        // random_start that is not a number. Each must end in the offline alert with the loading
        // dialog closed.
        String[] bodies = {"", CONFIG.replace("admob:", "nomob:"), CONFIG.replace("random_start:0", "random_start:x")};
        for (String body : bodies) {
            serve("app.json", body);
            Connect connect = start(Connect.class, "app.json");
            click(connect, R.id.skip);
            notOnlineDialog().dismiss();
            assertFalse(connect.mDialog.isShowing());
        }
        // A signed-in splash whose download fails.
        AccessToken.setCurrentAccessToken(new AccessToken("u1", Arrays.asList("email")));
        // The signed-in splash's download fails because missing.json is never served.
        ScreenPage splash = start(ScreenPage.class, "missing.json");
        idle(3100);
        notOnlineDialog();
    }

    @Test
    public void loginOfflineAndBackLeaveTheApp() throws Exception {
        Connect connect = start(Connect.class);
        assertExits(connect, connect::onBackPressed);
        offline();
        Connect offline = start(Connect.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Offline, Connect shows its own OfflineDialog at once rather than an AlertDialog; its
        // exit button leaves the app.
        assertTrue(dialog instanceof OfflineDialog && dialog.isShowing());
        assertExits(offline, () -> dialog.findViewById(R.id.exit_app).performClick());
    }
}
