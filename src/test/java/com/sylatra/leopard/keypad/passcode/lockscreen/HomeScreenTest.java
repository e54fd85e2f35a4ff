/*
 * Launches the home screen as Android would, then drives its switches, its permission flow, its
 * publisher feed icons and the exit screen. Each test checks preferences, switch drawables and the
 * intents Robolectric records. A feed server is started before each test and stopped after it, so
 * launch() can wait for the four feed icons when the network is up. Tests that need other feeds
 * point Global's URLs at local files instead.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.app;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.background;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.myPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatra.leopard.keypad.passcode.lockscreen.ads.ExitHelpActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import publisher.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * This app's own store link, which appears as a feed entry in the icon test.
     */
    private static final String OWN_LINK = "market://details?id=com.sylatra.leopard.keypad.passcode.lockscreen";

    private FeedServer feed;

    @Before
    public void startFeed() throws Exception {
        feed = FeedServer.start();
    }

    @After
    public void stopFeed() {
        feed.stop();
    }

    private static Set_Setting_PartOne launch() throws ClassNotFoundException {
        return (Set_Setting_PartOne) Host.launcher();
    }

    private static void offline() {
        // Clears the active network, so the app's connectivity checks and launch() see no
        // connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String pref(String key) {
        return myPref().getString(key, null);
    }

    private static void click(Set_Setting_PartOne home, int id) {
        home.findViewById(id).performClick();
    }

    @Test
    public void homeShowsRowsInTheFontAndTheStoredSwitches() throws Exception {
        // Stored before launching, so the screen finds these values when it is built.
        CommomPrefss.setSound(app(), true);
        myPref().edit().putString("enable", "enable").commit();

        Set_Setting_PartOne home = launch();

        assertEquals("Lock Screen Settings", ((TextView) home.findViewById(R.id.title_screen)).getText().toString());
        // assertSame: the row must use the very Typeface held in the static clock field, not just
        // an equal one.
        assertSame(Set_Setting_PartOne.clock, ((TextView) home.findViewById(R.id.maruti_text_enable)).getTypeface());
        assertEquals(R.drawable.switch_on, background(home, R.id.maruti_btn_m_enable));
        assertEquals(R.drawable.switch_on, background(home, R.id.maruti_btn_set_sound));
        assertEquals(R.drawable.switch_off, background(home, R.id.maruti_btn_set_vibrate));
    }

    @Test
    public void withTheOverlayPermissionTheLockSwitchStartsAndStopsTheService() throws Exception {
        // With the overlay and phone-state permissions both granted, launching turns the lock on
        // at once and starts LockerService.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Set_Setting_PartOne home = launch();
        assertEquals("enable", pref("enable"));
        assertEquals(LockerService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        // The row and its switch button both toggle, so the test alternates between them.
        click(home, R.id.maruti_rel_enables);
        assertEquals("disable", pref("enable"));
        assertEquals(R.drawable.switch_off, background(home, R.id.maruti_btn_m_enable));
        assertEquals(LockerService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());

        click(home, R.id.maruti_btn_m_enable);
        assertEquals("enable", pref("enable"));
        assertEquals(R.drawable.switch_on, background(home, R.id.maruti_btn_m_enable));
        assertEquals(LockerService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        click(home, R.id.maruti_rel_enables);
        // A fresh launch must read back the stored disable instead of turning the lock on again as
        // it does on the first run.
        assertEquals(R.drawable.switch_off, background(launch(), R.id.maruti_btn_m_enable));
        assertEquals("the user's choice stays", "disable", pref("enable"));
    }

    @Test
    public void withoutPermissionsItAsksAndADenialShowsThePermissionDialog() throws Exception {
        Set_Setting_PartOne home = launch();
        // Without the overlay permission, launching first sends the user to the system overlay
        // setting for this package.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + home.getPackageName(), ask.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // Only after the overlay result does the screen ask for phone state, and the lock stays
        // unset until that request is answered.
        shadowOf(home).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(pref("enable"));

        // A denial opens a dialog whose button leads to this app's details page in system
        // settings.
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_letdothis).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // A later grant turns the lock on and flips its switch.
        assertEquals("enable", pref("enable"));
        assertEquals(R.drawable.switch_on, background(home, R.id.maruti_btn_m_enable));
    }

    /** Row then switch: on, then off again. */
    private static void flips(Set_Setting_PartOne home, int row, int button, BooleanSupplier stored) {
        // A fresh preference file has each switch off, so one click turns it on and the next turns
        // it off.
        click(home, row);
        assertTrue(stored.getAsBoolean());
        assertEquals(R.drawable.switch_on, background(home, button));
        click(home, button);
        assertFalse(stored.getAsBoolean());
        assertEquals(R.drawable.switch_off, background(home, button));
    }

    @Test
    public void soundAndVibrateSwitchesFlipTheirPreferences() throws Exception {
        Set_Setting_PartOne home = launch();
        flips(home, R.id.maruti_rel_set_sound, R.id.maruti_btn_set_sound, () -> CommomPrefss.getSound(app()));
        flips(home, R.id.maruti_rel_set_vibrate, R.id.maruti_btn_set_vibrate, () -> CommomPrefss.getvibrate(app()));
    }

    @Test
    public void moreAppsOpensThePublisherOnlineAndToastsOffline() throws Exception {
        Set_Setting_PartOne home = launch();
        click(home, R.id.rel_more);
        // When online, the row opens the publisher link held in Global.
        assertEquals(Global.moreapplink, shadowOf(home).getNextStartedActivity().getDataString());

        offline();
        // Clears what the first click started, so the null below shows that the offline click
        // started nothing.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.rel_more);
        assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedIconsOpenTheirLinksAndTheFifthStandsInForThisApp() throws Exception {
        Set_Setting_PartOne home = launch();

        home.findViewById(R.id.img_ads1).performClick();
        assertEquals("market://details?id=com.publisher.weather", shadowOf(home).getNextStartedActivity().getDataString());

        // the third entry is this app's own link: the fifth item's icon and link stand in for it
        assertEquals(OWN_LINK, Set_Setting_PartOne.arr_tick.get(2).Applink);
        ImageView own = (ImageView) home.findViewById(R.id.img_ads3);
        int centre = ((BitmapDrawable) own.getDrawable()).getBitmap().getPixel(65, 65);
        assertEquals(Color.rgb(142, 36, 170), centre);
        own.performClick();
        assertEquals("market://details?id=com.publisher.lovelock", shadowOf(home).getNextStartedActivity().getDataString());
    }

    private static String item(String id, String applink, String iconlink) {
        return "<item><id>" + id + "</id><name>App " + id + "</name>" + applink + iconlink + "</item>";
    }

    @Test
    public void aFailedFeedLeavesTheIconsEmpty() throws Exception {
        // A file address that does not exist makes the feed fail. The screen is built by hand
        // because launcher() would wait for icons that never arrive.
        Global.TicktostartURL = new File("target/no-feed.xml").toURI().toString();
        Set_Setting_PartOne home = Robolectric.buildActivity(Set_Setting_PartOne.class).setup().get();
        // The loading dialog going away marks the end of the failed load.
        Host.until("the feed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((ImageView) home.findViewById(R.id.img_ads1)).getDrawable());
    }

    @Test
    public void exitGridShowsFeedItemsThatLackATag() throws Exception {
        // Three items, each missing a tag or holding an empty one in a different way, must all
        // still appear in the grid.
        Global.ExitURL = Host.feed(item("1", "", "<iconlink>file:/no-icon.png</iconlink>") + item("2", "<Applink></Applink>", "")
                + item("3", "<Applink>market://details?id=com.publisher.torch</Applink>", "<iconlink/>"));
        ExitHelpActivity exitScreen = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
        GridView grid = (GridView) exitScreen.findViewById(R.id.grid);
        // Waits until the grid is filled and laid out, since the feed loads in the background.
        Host.until("the exit feed", () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(3, grid.getAdapter().getCount());
        grid.getChildAt(2).performClick();
        assertEquals("market://details?id=com.publisher.torch", shadowOf(exitScreen).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheExitScreenWhoseGridYesAndNoWork() throws Exception {
        Set_Setting_PartOne home = launch();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitHelpActivity.class.getName(), exit.getComponent().getClassName());

        ExitHelpActivity exitScreen = Robolectric.buildActivity(ExitHelpActivity.class, exit).setup().get();
        GridView grid = (GridView) exitScreen.findViewById(R.id.grid);
        Host.until("the exit feed", () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The served feed gives six items. The second opens its own link, and the third opens the
        // app link held in Global.
        assertEquals(6, grid.getAdapter().getCount());
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.publisher.torch", shadowOf(exitScreen).getNextStartedActivity().getDataString());
        grid.getChildAt(2).performClick();
        assertEquals(Global.appslink, shadowOf(exitScreen).getNextStartedActivity().getDataString());

        // No means stay: it reopens the home screen and closes the exit screen.
        exitScreen.findViewById(R.id.btnno).performClick();
        assertEquals(Set_Setting_PartOne.class.getName(),
                shadowOf(exitScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exitScreen.isFinishing());

        ExitHelpActivity again = Robolectric.buildActivity(ExitHelpActivity.class, exit).setup().get();
        shadowOf(again).clearNextStartedActivities();
        // Yes closes the exit screen without starting anything.
        again.findViewById(R.id.btnyes).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        // Drains the main-looper work left by the exit screens, so it cannot run into the next
        // test.
        Host.idle();
    }

    @Test
    public void offlineBackJustCloses() throws Exception {
        // Offline, back closes the home screen without opening the exit screen.
        offline();
        Set_Setting_PartOne home = launch();
        shadowOf(home).clearNextStartedActivities();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
