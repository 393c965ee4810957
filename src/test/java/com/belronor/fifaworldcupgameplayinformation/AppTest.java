/*
 * Base class for the Robolectric tests. Each test gets a temporary folder served by a FileHost, a
 * SmartPreferences on the app's context with ads off and no logged-in account, and the host is
 * closed afterwards. The helpers start activities, serve files, drive the paused main looper, wait
 * on conditions and turn System.exit into an exception. JUnit runs this Before method before any
 * Before method of a subclass, so ListTest's setup can already use host.
 */
package com.belronor.fifaworldcupgameplayinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.belronor.fifaworldcupgameplayinformation.Utils.SmartPreferences;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.facebook.login.LoginManager;

import filehost.FileHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs each test on a fresh file host, with ads off unless a test turns them on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A full config document in lenient JSON with unquoted keys and values, which org.json
     * accepts; ad_active 3 keeps ads off, as in startHost.
     */
    static final String CONFIG = "{admob:{app_id:a1,banner_id:a2,interstitial_id:a3,native_id:a4},"
            + "facebook:{banner_id:f1,interstitial_id:f2,native_id:f3},startapp:{stapp_id:s1,"
            + "stapp_disableSplash:true,stapp_disableAutoInterstitial:true,stapp_enableAutoAd:false},"
            + "view_tek:{view_welcome:w,view_skip:'skip text',view_about:'about text',view_coprig:'c text',"
            + "link_coprig:'https://c.example/'},view_nofb:{view_noad:'noad text',pakname:p.k,"
            + "lin_inten:'https://i.example/',lin_tosnofb:'https://t.example/'},view_fb:{view_hellow:'Hello',"
            + "view_get_start:'gs text',lin_json:'feed.json',lin_ked:'k@mail.example'},privpol:{pol_fb:"
            + "'https://pf.example/',pol_insta:'https://pi.example/',pol_twit:pt,pol_yt:py},ad_active:3,"
            + "random_start:0,random_finish:0,random_selected:1,isGhost:true,features:false}";

    /**
     * The rule creates the folder before the Before methods run and deletes it after the After
     * methods, so served files never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected FileHost host;
    protected SmartPreferences preference;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startHost() throws Exception {
        // The host serves the folder's files by name: serve writes a file there, and host.url
        // gives the address a screen downloads it from.
        host = new FileHost(folder.getRoot());
        preference = new SmartPreferences(context);
        // ad_active 3 with the range 0 to 0 and selected 1 keeps every screen ad-free unless a
        // test calls updateRandom again.
        preference.updateRandom(3, 0, 0, 1);
        LoginManager.getInstance().logOut();
    }

    @After
    public void stopHost() {
        host.close();
    }

    protected void serve(String name, String body) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the returned activity is
     * already on screen.
     */
    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts a screen whose config download goes to the given file of the file host. */
    protected <T extends HeaderMain> T start(Class<T> type, String file) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        // appUrl is set on the activity before setup, so the download that starts during setup
        // already goes to the file host.
        controller.get().appUrl = host.url(file);
        return controller.setup().get();
    }

    /**
     * Advances the paused main looper's clock by millis and runs the posted work that falls due in
     * that time; idle(0) runs only what is due now.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Up to 1000 rounds of running due main-looper work and sleeping 10 ms, about 10 seconds in
     * all, for background work such as a download to finish before the assertion fails.
     */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void assertOpens(Activity from, Class<?> to) {
        // Waits until an activity start is recorded, then consumes it with getNextStartedActivity,
        // so two calls in a row check two separate starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Clears the active network info, so any check that reads it finds no network.
     */
    protected void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** HeaderMain.fullExit ends in System.exit, which is turned into an exception here. */
    protected static void assertExits(Activity activity, Runnable action) {
        // checkPermission is empty, so installing and later removing this manager and every other
        // permission check pass; only checkExit throws, with the exit status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, action::run);
        } finally {
            // Runs even when the assertion fails, so later tests don't run with exits blocked.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }
}
