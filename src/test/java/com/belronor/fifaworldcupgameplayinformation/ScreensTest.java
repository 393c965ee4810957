/*
 * Tests the screens between Home and the list with helpers inherited from AppTest. Each test
 * starts an activity, lets the main looper run while a label animates, and checks texts and sizes.
 * It then clicks or presses back and checks which activity opens. The texts shown come from
 * preferences written before every test. Later actions start a fresh copy of a screen because the
 * first copy has already navigated away.
 */
package com.belronor.fifaworldcupgameplayinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belronor.fifaworldcupgameplayinformation.activity.About;
import com.belronor.fifaworldcupgameplayinformation.activity.AboutDetail;
import com.belronor.fifaworldcupgameplayinformation.activity.GetStarted;
import com.belronor.fifaworldcupgameplayinformation.activity.Home;
import com.belronor.fifaworldcupgameplayinformation.activity.Next;
import com.belronor.fifaworldcupgameplayinformation.activity.NoFb;
import com.belronor.fifaworldcupgameplayinformation.activity.ScreenPage;
import com.belronor.fifaworldcupgameplayinformation.activity.Skiped;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;
import com.facebook.AccessToken;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The screens between Home and the list. */
public class ScreensTest extends AppTest {

    @Before
    public void saveTexts() {
        // These arguments are the values checked below: the greeting on Next and the feedback mail
        // address here; in updateViewTek, skip text on About, about text on AboutDetail, and c
        // text with its link on Skiped.
        preference.updateViewFb("Hello there", "gs text", "feed.json", "k@mail.example");
        preference.updateViewTek("w", "skip text", "about text", "c text", "https://c.example/");
    }

    @Test
    public void homeShowsRipplingPhoneThatOpensNext() {
        Home home = start(Home.class);
        ImageView phone = home.findViewById(R.id.profileImage);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // Integer quarter of the screen width: a screen 1080 px wide gives a 270 px phone image.
        assertEquals(HeaderMain.getScreenW() / 4, phone.getLayoutParams().width);
        assertTrue(home.rippleBackground.isRippleAnimationRunning());
        phone.performClick();
        assertOpens(home, Next.class);
        Home other = start(Home.class);
        // A fresh Home is started because the first one has already opened Next; back from Home
        // must leave the app.
        assertExits(other, other::onBackPressed);
    }

    @Test
    public void nextTypesGreetingAndContinues() {
        Next next = start(Next.class);
        // Lets the label's animated text finish; read earlier, it would hold only part of the
        // greeting.
        idle(1200);
        assertEquals("Hello there", text(next, R.id.lblTextWithMistakes));
        assertEquals("Continue", text(next, R.id.btn_get_started));
        click(next, R.id.btn_get_started);
        assertOpens(next, GetStarted.class);
        start(Next.class).onBackPressed();
        assertOpens(next, Skiped.class);
    }

    @Test
    public void aboutShowsTextAndItsTwoWays() {
        About about = start(About.class);
        idle(800);
        // The ids are crossed on About: the view with id about reads Skip and opens Skiped, while
        // id skip opens AboutDetail.
        assertEquals("skip text", text(about, R.id.lblTextDecryption));
        assertEquals("Skip", text(about, R.id.about));
        click(about, R.id.about);
        assertOpens(about, Skiped.class);
        click(start(About.class), R.id.skip);
        assertOpens(about, AboutDetail.class);
        start(About.class).onBackPressed();
        assertOpens(about, Next.class);
    }

    @Test
    public void aboutDetailGoesHomeOrBack() {
        AboutDetail detail = start(AboutDetail.class);
        idle(1000);
        assertEquals("about text", text(detail, R.id.lblTextWithMistakes));
        click(detail, R.id.btn_get_started);
        assertOpens(detail, ScreenPage.class);
        start(AboutDetail.class).onBackPressed();
        assertOpens(detail, About.class);
    }

    @Test
    public void skipedOpensLinkAndNextBySession() {
        Skiped skiped = start(Skiped.class);
        idle(400);
        assertEquals("c text", text(skiped, R.id.lblTextWithMistakes));
        click(skiped, R.id.lblTextWithMistakes);
        // Robolectric removes the intent it returns from its queue, so the next assertOpens sees
        // the activity started after this link.
        Intent link = shadowOf(skiped).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://c.example/", link.getDataString());
        click(skiped, R.id.btn_get_started);
        // With no current access token, Continue leads to NoFb; once a token is set, it leads to
        // Next and stores the token's user id as fb_id.
        assertOpens(skiped, NoFb.class);
        AccessToken.setCurrentAccessToken(new AccessToken("u1", Arrays.asList("email")));
        click(start(Skiped.class), R.id.btn_get_started);
        assertOpens(skiped, Next.class);
        assertEquals("u1", context.getSharedPreferences("smart_preferences", 0).getString("fb_id", null));
        start(Skiped.class).onBackPressed();
        assertOpens(skiped, About.class);
    }

    @Test
    public void feedbackMailsSystemInfoToLinKed() {
        // Both screens put the feedback action on the view with id skip.
        for (Class<? extends HeaderMain> screen : Arrays.asList(GetStarted.class, NoFb.class)) {
            HeaderMain activity = start(screen);
            assertEquals("FeedBack", text(activity, R.id.skip));
            click(activity, R.id.skip);
            // The EasyFeedback stub wraps its mail intent in a chooser, so the mail itself sits in
            // the chooser's EXTRA_INTENT.
            Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto:k@mail.example", mail.getDataString());
            // This line is present only when the feedback builder asked for system info.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android: "));
        }
    }
}
