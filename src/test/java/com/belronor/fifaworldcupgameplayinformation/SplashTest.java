package com.belronor.fifaworldcupgameplayinformation;

import static org.junit.Assert.assertEquals;

import com.belronor.fifaworldcupgameplayinformation.activity.Connect;
import com.belronor.fifaworldcupgameplayinformation.activity.ScreenPage;

import org.junit.Test;

public class SplashTest extends AppTest {

    @Test
    public void withoutSessionGoesToLogin() throws Exception {
        ScreenPage splash = start(ScreenPage.class);
        String name = context.getString(R.string.app_name);
        assertEquals(name, text(splash, R.id.appName));
        assertEquals(name + " v1.0", text(splash, R.id.version));
        idle(3100);
        assertOpens(splash, Connect.class);
    }
}
