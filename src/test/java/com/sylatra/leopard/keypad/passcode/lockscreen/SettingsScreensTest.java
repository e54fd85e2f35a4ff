/*
 * Robolectric tests of the settings screens: rows that start other activities, the passcode
 * switches, the banner and store links, the common preference flags and the tone picker. Each test
 * starts a FeedServer first, which points Global's feed URLs at its local HTTP server, and stops
 * it afterwards with an unlock. The passcode switches open the lock screen overlay, which is
 * checked through Host.overlay.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.app;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.background;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.myPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import publisher.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Created anew for each test.
     */
    private FeedServer feed;

    @Before
    public void startFeed() throws Exception {
        feed = FeedServer.start();
    }

    @After
    public void stopFeedAndUnlock() {
        // Removes any overlay a switch opened, then stops the server.
        Appss.unlock();
        feed.stop();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only the activity its own
     * click started.
     */
    private static String started(Activity from, int row) {
        from.findViewById(row).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void moreSettingsRowsOpenTheirScreens() {
        Set_Setting_PartTwo more = Robolectric.buildActivity(Set_Setting_PartTwo.class).setup().get();
        assertEquals(Set_Passscode_Activity.class.getName(), started(more, R.id.marutirel_setpasscode));
        assertEquals(Set_Photo_Activity.class.getName(), started(more, R.id.marutirel_setphoto));
        assertEquals(Set_Wallpaper.class.getName(), started(more, R.id.maruti_rel_chnage_background));
        assertEquals(Set_Time_Color_Activity.class.getName(), started(more, R.id.maruti_rel_change_cockcolor));
        assertEquals(Set_Date_Color_Activity.class.getName(), started(more, R.id.maruti_rel_change_datecolor));
        assertEquals(Set_Sound_Activity.class.getName(), started(more, R.id.maruti_rel_sound));

        // The lock theme row starts nothing; the system lock row asks for a new system password;
        // back finishes the screen.
        more.findViewById(R.id.maruti_rel_change_locktheme).performClick();
        assertNull(shadowOf(more).getNextStartedActivity());
        more.findViewById(R.id.maruti_rel_disable_systemlock).performClick();
        assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(more).getNextStartedActivity().getAction());
        more.findViewById(R.id.LetsBack).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void passcodeSwitchOnOpensTheLockScreenToChooseAPinAndOffClearsIt() {
        Set_Passscode_Activity passcode = Robolectric.buildActivity(Set_Passscode_Activity.class).setup().get();
        assertEquals(R.drawable.switch_off, background(passcode, R.id.btnpasscodeistrue));

        // Turning the switch on sets ChangePasscode and setPasscode_Enable, and opens the lock
        // screen in choosing mode.
        passcode.findViewById(R.id.btnpasscodeistrue).performClick();
        assertTrue(myPref().getBoolean("ChangePasscode", false));
        assertTrue(myPref().getBoolean("setPasscode_Enable", false));
        assertEquals(R.drawable.switch_on, background(passcode, R.id.btnpasscodeistrue));
        LockScreenView lock = Host.overlay();
        assertEquals("Choose Passode", ((TextView) lock.findViewById(R.id.enterpassword)).getText().toString());

        // The row turns the passcode off again.
        passcode.findViewById(R.id.relpasscodeistrue).performClick();
        assertFalse(myPref().getBoolean("setPasscode_Enable", true));
        assertEquals(R.drawable.switch_off, background(passcode, R.id.btnpasscodeistrue));
    }

    @Test
    public void changePasscodeOpensTheLockScreenToChooseAPin() {
        Set_Passscode_Activity passcode = Robolectric.buildActivity(Set_Passscode_Activity.class).setup().get();
        // Change sets only ChangePasscode, leaving the passcode switch off, and still opens the
        // lock screen.
        passcode.findViewById(R.id.relchangepasscodeistrue).performClick();
        assertTrue(myPref().getBoolean("ChangePasscode", false));
        assertFalse(myPref().getBoolean("setPasscode_Enable", false));
        assertNotNull(Host.overlay());
    }

    @Test
    public void passcodeScreenBannerAndMoreAppsOpenTheirLinks() {
        Set_Passscode_Activity passcode = Robolectric.buildActivity(Set_Passscode_Activity.class).setup().get();
        ImageView banner = (ImageView) passcode.findViewById(R.id.img_ads);
        // Waits until the banner image has loaded from the feed before tapping it.
        Host.until("the banner", () -> banner.getDrawable() != null);
        banner.performClick();
        assertEquals("market://details?id=com.publisher.weather", shadowOf(passcode).getNextStartedActivity().getDataString());
        passcode.findViewById(R.id.rel_more).performClick();
        assertEquals(Global.moreapplink, shadowOf(passcode).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBannerWithoutItsStoreLinkOrAnEmptyFeedIsLeftOut() throws Exception {
        // The paused executor holds the AsyncTask download until runAll, so it finishes at a known
        // point before the tap.
        PausedExecutorService download = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(download);
        // First a feed item with a banner image but no store link, then an empty feed; in both
        // cases a tap starts nothing.
        for (String items : new String[] {"<item><Appbanner>file:/no-banner.png</Appbanner></item>", ""}) {
            Global.Banner_URL = Host.feed(items);
            Set_Passscode_Activity passcode = Robolectric.buildActivity(Set_Passscode_Activity.class).setup().get();
            download.runAll();
            Host.idle();
            passcode.findViewById(R.id.img_ads).performClick();
            assertNull(shadowOf(passcode).getNextStartedActivity());
        }
    }

    @Test
    public void commonPrefsKeepEachFlagUnderItsOwnKey() {
        // Setting ChangePasscode must not turn on the passcode, and the lock flag is stored apart
        // from both.
        CommomPrefss.setChange_passcode(app(), true);
        assertTrue(CommomPrefss.getChange_passcode(app()));
        assertFalse(CommomPrefss.getPasscode_Enable(app()));
        CommomPrefss.setLockEnnabe(app(), false);
        assertFalse(CommomPrefss.getLockEnnabe(app()));
    }

    @Test
    public void chosenToneIsTickedStoredAndShownOnReopening() {
        Set_Sound_Activity sound = Robolectric.buildActivity(Set_Sound_Activity.class).setup().get();
        // Tone 1 is ticked when nothing has been chosen.
        assertEquals(R.drawable.tick, background(sound, R.id.maruti_btn_sound1));

        // Tapping a row or its button both select the tone, move the tick and store the position.
        sound.findViewById(R.id.maruti_relayout_sound7).performClick();
        assertEquals(7, CommomPrefss.getSound_position(app()));
        assertEquals(R.drawable.tick, background(sound, R.id.maruti_btn_sound7));
        assertEquals(R.drawable.trans, background(sound, R.id.maruti_btn_sound1));

        sound.findViewById(R.id.maruti_btn_sound10).performClick();
        assertEquals(10, CommomPrefss.getSound_position(app()));

        // A new screen reads the stored position, so only tone 10 is ticked.
        Set_Sound_Activity reopened = Robolectric.buildActivity(Set_Sound_Activity.class).setup().get();
        assertEquals(R.drawable.tick, background(reopened, R.id.maruti_btn_sound10));
        assertEquals(R.drawable.trans, background(reopened, R.id.maruti_btn_sound7));
    }
}
