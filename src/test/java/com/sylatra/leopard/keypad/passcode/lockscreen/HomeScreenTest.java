package com.sylatra.leopard.keypad.passcode.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import publisher.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private FeedServer feed;

    @Before
    public void startFeed() throws Exception {
        feed = FeedServer.start();
    }

    @After
    public void stopFeed() {
        feed.stop();
    }

    private Set_Setting_PartOne launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Set_Setting_PartOne home = (Set_Setting_PartOne) Robolectric.buildActivity(
                Set_Setting_PartOne.class, main).setup().get();
        Wait.until("the publisher feed", () -> ((ImageView) home.findViewById(R.id.img_ads4)).getDrawable() != null);
        return home;
    }

    private static int background(android.app.Activity a, int id) {
        return shadowOf(((Button) a.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void j1_homeShowsRowsInTheFontAndTheStoredSwitches() {
        Context app = RuntimeEnvironment.getApplication();
        CommomPrefss.setSound(app, true);
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("enable", "enable").commit();

        Set_Setting_PartOne home = launch();

        assertEquals("Lock Screen Settings", ((TextView) home.findViewById(R.id.title_screen)).getText().toString());
        assertSame(Set_Setting_PartOne.clock, ((TextView) home.findViewById(R.id.maruti_text_enable)).getTypeface());
        assertEquals(R.drawable.switch_on, background(home, R.id.maruti_btn_m_enable));
        assertEquals(R.drawable.switch_on, background(home, R.id.maruti_btn_set_sound));
        assertEquals(R.drawable.switch_off, background(home, R.id.maruti_btn_set_vibrate));
    }
}
