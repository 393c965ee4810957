/*
 * Drives GetStarted, NoFb and ListContent through their terms dialogs, popups and the downloaded
 * content list. Feed downloads run as AsyncTasks on a paused executor, so a test chooses when they
 * run by calling fetch, which runs the queued tasks and then the main-looper callbacks that
 * deliver their results. The Before method points lin_json at the file host's feed.json and fills
 * in the links and texts the dialogs show, so each test only serves a body and starts a screen.
 */
package com.belronor.fifaworldcupgameplayinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.belronor.fifaworldcupgameplayinformation.activity.GetStarted;
import com.belronor.fifaworldcupgameplayinformation.activity.ListContent;
import com.belronor.fifaworldcupgameplayinformation.activity.Next;
import com.belronor.fifaworldcupgameplayinformation.activity.NoFb;
import com.belronor.fifaworldcupgameplayinformation.activity.Skiped;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentTOS;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The terms and popup dialogs, and the content list. */
public class ListTest extends AppTest {
    /**
     * Two feed items under memeykategori, in lenient JSON, with the fields a row and its popup
     * use; tests swap N1 for another name to tell fresh data from cached data.
     */
    static final String FEED = "{memeykategori:[{filename:'https://f1.example/',name:N1,deskr:D1,"
            + "label:'https://l1.example/',paket:p.one},{filename:'https://f2.example/',name:N2,deskr:D2,"
            + "label:'https://l2.example/',paket:p.two}]}";
    /**
     * Holds every AsyncTask queued once the executor is overridden, so a download starts only when
     * fetch calls runAll.
     */
    private final PausedExecutorService feedTask = new PausedExecutorService();

    @Before
    public void saveLinks() {
        ShadowPausedAsyncTask.overrideExecutor(feedTask);
        preference.updateViewFb("", "", host.url("feed.json"), "");
        // view_about is the text the list's item popup shows.
        preference.updateViewTek("w", "", "about text", "", "");
        preference.updateViewNoFb("", "p.k", "https://i.example/", "https://t.example/");
        preference.updatePol("https://pf.example/", "https://pi.example/", "", "");
    }

    private void fetch() {
        feedTask.runAll();
        idle(0);
    }

    /**
     * Builds the row view for a position from the adapter of the static ListContent.list, so it
     * reads whichever list screen started last, without scrolling.
     */
    private static String row(int position, int id) {
        return ((TextView) ListContent.list.getAdapter().getView(position, null, ListContent.list).findViewById(id))
                .getText().toString();
    }

    private void refresh(ListContent list) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly triggers a refresh without a touch gesture, and fetch then runs the download it
        // queued.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeRefreshLayout)).onRefresh();
        fetch();
    }

    @SuppressWarnings("unchecked")
    private static <T extends FragmentTOS> T dialog(Activity activity, String tag) {
        // idle(0) lets the show transaction commit before the lookup by tag; the cast to the
        // caller's type is unchecked.
        idle(0);
        T fragment = (T) activity.getFragmentManager().findFragmentByTag(tag);
        assertTrue(fragment.getDialog().isShowing());
        return fragment;
    }

    private static void press(FragmentTOS fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idles after the click so a dismissal has committed before the next lookup.
        idle(0);
    }

    private static String page(FragmentTOS fragment) {
        // The last URL the WebView was asked to load, which is the fragment's link argument.
        return shadowOf((WebView) fragment.getView().findViewById(R.id.page)).getLastLoadedUrl();
    }

    @Test
    public void getStartedAsksFbThenInstaTermsBeforeTheList() {
        // The Fb terms come first: Close dismisses the dialog without storing acceptance or
        // starting anything, and Accept stores tos_fb_accept and opens ListContent.
        GetStarted screen = start(GetStarted.class);
        assertEquals("ListContent", text(screen, R.id.about));
        click(screen, R.id.about);
        FragmentTOS terms = dialog(screen, "Term Of Services Fb");
        assertEquals("https://pf.example/", page(terms));
        press(terms, R.id.close);
        assertNull(screen.getFragmentManager().findFragmentByTag("Term Of Services Fb"));
        assertTrue(!preference.getTosFbAccept() && shadowOf(screen).getNextStartedActivity() == null);
        click(screen, R.id.about);
        press(dialog(screen, "Term Of Services Fb"), R.id.accept);
        assertTrue(preference.getTosFbAccept());
        assertOpens(screen, ListContent.class);

        // Once the Fb terms are accepted, a new GetStarted asks for the Insta terms, loaded from
        // pol_insta.
        GetStarted again = start(GetStarted.class);
        click(again, R.id.about);
        terms = dialog(again, "Term Of Services Insta");
        assertEquals("https://pi.example/", page(terms));
        press(terms, R.id.accept);
        assertTrue(preference.getTosInstaAccept());
        assertOpens(again, ListContent.class);

        // With both accepted, the tap opens ListContent at once, and back opens Next; Robolectric
        // records starts for the whole app, so checking through again sees the starts of the newer
        // screens.
        click(start(GetStarted.class), R.id.about);
        assertOpens(again, ListContent.class);
        start(GetStarted.class).onBackPressed();
        assertOpens(again, Next.class);
    }

    @Test
    public void listShowsFeedKeepsItAndCachesItTenMinutes() throws Exception {
        serve("feed.json", FEED);
        start(ListContent.class);
        fetch();
        assertEquals(2, ListContent.list.getCount());
        assertEquals("N1", row(0, R.id.nameC));
        assertEquals("D2", row(1, R.id.desC));

        // A second list within the sync window shows the cached N1 at start and keeps it after the
        // download runs; only a pull refresh brings in N9.
        serve("feed.json", FEED.replace("N1", "N9"));
        ListContent again = start(ListContent.class);
        assertEquals("N1", row(0, R.id.nameC));
        fetch();
        assertEquals("N1", row(0, R.id.nameC));
        refresh(again);
        assertEquals("N9", row(0, R.id.nameC));

        serve("feed.json", FEED.replace("N1", "N8"));
        // Moving lastTimeSynced 600001 ms back, one past ten minutes, makes the next start fetch
        // again and show N8.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("lastTimeSynced", System.currentTimeMillis() - 600001).commit();
        start(ListContent.class);
        fetch();
        assertEquals("N8", row(0, R.id.nameC));
    }

    @Test
    public void itemPopupOpensFilenameWhenInstalledElseLabel() throws Exception {
        // p.two is installed and p.one is not, so the first row's Accept opens its label link and
        // the second row's opens its filename link.
        serve("feed.json", FEED);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "p.two";
        shadowOf(context.getPackageManager()).installPackage(installed);
        ListContent list = start(ListContent.class);
        fetch();
        String[] links = {"https://l1.example/", "https://f2.example/"};
        for (int position = 0; position < 2; position++) {
            ListContent.list.performItemClick(null, position, position);
            FragmentTOS popup = dialog(list, "Term Of Services Popup");
            assertEquals("about text", ((TextView) popup.getView().findViewById(R.id.text)).getText().toString());
            press(popup, R.id.accept);
            Intent view = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[position], view.getDataString());
            // Closing each popup before the next click leaves only the new dialog under the tag.
            press(popup, R.id.close);
        }
    }

    @Test
    public void listFallsBackToCacheOrOneMessageRow() throws Exception {
        // A body that isn't JSON gives one row that reads except_json.
        serve("feed.json", "not json");
        ListContent list = start(ListContent.class);
        fetch();
        assertEquals(1, ListContent.list.getCount());
        assertEquals("except_json", row(0, R.id.nameC));

        // An empty array parses, and once the list settles no row views remain.
        serve("feed.json", "{memeykategori:[]}");
        refresh(list);
        idle(100);
        assertEquals(0, ListContent.list.getChildCount());

        // Pointing the next download at the http form of the link brings no new feed, and the list
        // keeps the cached N1 rather than the served N9.
        serve("feed.json", FEED);
        refresh(list);
        serve("feed.json", FEED.replace("N1", "N9"));
        preference.updateViewFb("", "", host.url("feed.json").replace("https:", "http:"), "");
        refresh(list);
        assertEquals("N1", row(0, R.id.nameC));

        // Clearing the default preferences removes lastTimeSynced and whatever else ListContent
        // keeps there; offline, the list then shows a single status_offline row.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        offline();
        start(ListContent.class);
        fetch();
        assertEquals(1, ListContent.list.getCount());
        assertEquals(context.getString(R.string.status_offline), row(0, R.id.nameC));
    }

    @Test
    public void noFbOpensPagesAfterInstaTermsAndPopup() {
        // The button reads OPEN PAGES; its terms page comes from lin_tosnofb, and accepting stores
        // the Insta flag. A popup then shows that same link as text, its Accept opens lin_inten,
        // and back leads to Skiped.
        NoFb screen = start(NoFb.class);
        assertEquals("OPEN PAGES", text(screen, R.id.about));
        click(screen, R.id.about);
        FragmentTOS terms = dialog(screen, "Term Of Services");
        assertEquals("https://t.example/", page(terms));
        press(terms, R.id.accept);
        assertTrue(preference.getTosInstaAccept());
        FragmentTOS popup = dialog(screen, "Term Of Services Popup");
        assertEquals("https://t.example/", ((TextView) popup.getView().findViewById(R.id.text)).getText().toString());
        press(popup, R.id.accept);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://i.example/", view.getDataString());
        screen.onBackPressed();
        assertOpens(screen, Skiped.class);
    }
}
