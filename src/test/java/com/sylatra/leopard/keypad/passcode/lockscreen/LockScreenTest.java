/*
 * Robolectric tests that drive the lock screen through Appss.lock and unlock, screen-off
 * broadcasts and the pager's swipe. Each test checks the overlay Host.overlay returns, the keypad
 * adapter's state, the battery display, key handling and the device admin registration. Tests
 * share static state: Global.setpasscode, LockScreenView.viewpager and KeyGuardUtil.keyguardLock.
 * Preferences are written through Host.myPref before a lock so the lock screen reads them when it
 * is built.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.app;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.background;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.myPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.romainpiel.shimmer.ShimmerTextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Before
    public void freshProcess() {
        // Global.setpasscode is static, so it is cleared before each test and each test starts
        // with the flag off.
        Global.setpasscode = false;
    }

    @After
    public void unlock() {
        // Removes any lock overlay a test left showing, so the next test does not start locked.
        Appss.unlock();
    }

    /**
     * Builds the android.resource URI from the package name and raw resource id; it must equal the
     * source the app hands its player for the getDataSource comparisons to pass.
     */
    private static DataSource tone(int raw) {
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + raw);
    }

    /**
     * Turns sound on, stores the tone position, and registers media info for the raw tone (250 ms
     * long, no preparation delay) so the shadow player can prepare and start it.
     */
    private static void soundOn(int position, int raw) {
        CommomPrefss.setSound(app(), true);
        CommomPrefss.setSound_position(app(), position);
        ShadowMediaPlayer.addMediaInfo(tone(raw), new ShadowMediaPlayer.MediaInfo(250, 0));
    }

    /**
     * Moving the pager to page 0 is the slide; idling the looper lets the page-change handling
     * run, which either unlocks or shows the keypad.
     */
    private static LockScreenView lockAndSwipe() {
        Appss.lock();
        LockScreenView lock = Host.overlay();
        LockScreenView.viewpager.setCurrentItem(0);
        Host.idle();
        return lock;
    }

    /**
     * The pager's adapter holds the keypad state the tests read: shimmer, mp, userEntered and
     * keyPadLockedFlag.
     */
    private static LockScreenAdapter keypad() {
        return (LockScreenAdapter) LockScreenView.viewpager.getAdapter();
    }

    /**
     * Finds each button by the resource name "keypadbtn" plus the digit, so "25" clicks keypadbtn2
     * and then keypadbtn5.
     */
    private static void press(LockScreenView lock, String digits) {
        for (char digit : digits.toCharArray()) {
            lock.findViewById(app().getResources().getIdentifier("keypadbtn" + digit, "id", app().getPackageName()))
                    .performClick();
        }
    }

    private static String text(LockScreenView lock, int id) {
        return ((TextView) lock.findViewById(id)).getText().toString();
    }

    /**
     * Reads the enabled state from the Robolectric shadow; a shown lock screen leaves it false,
     * and an unlock leaves it true.
     */
    private static boolean keyguardEnabled(KeyguardManager.KeyguardLock keyguardLock) {
        return ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguardLock)).isEnabled();
    }

    @Test
    public void screenOffShowsTheLockScreenOnlyWhileTheLockIsEnabled() {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Leopard Mobile");
        // The service is what reacts to screen-off; the last block of this test shows that nothing
        // appears once it is destroyed.
        ServiceController<LockerService> service = Robolectric.buildService(LockerService.class).create().startCommand(0, 1);

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull("the switch defaults to off from SDK 23", Host.overlay());

        // The "enable" key holding "enable" is the switch that lets screen-off show the lock.
        myPref().edit().putString("enable", "enable").commit();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        LockScreenView lock = Host.overlay();
        assertNotNull(lock);
        // Time must be two digits, a colon and two digits; the date must be a word, a comma, two
        // digits, a space and a word.
        assertTrue(text(lock, R.id.settime).matches("\\d\\d:\\d\\d"));
        assertTrue(text(lock, R.id.setdate).matches("\\w+,\\d\\d \\w+"));
        assertEquals(">> Slide To Unlock", text(lock, R.id.SlideToUnlock));
        // Robolectric cuts an endless animation short, so this sees the shimmer made and set up
        assertNotNull(keypad().shimmer);
        assertTrue(((ShimmerTextView) lock.findViewById(R.id.SlideToUnlock)).isSetUp());
        assertEquals(R.drawable.appicon, background(lock, R.id.setphoto));
        assertEquals(R.drawable.bgback1, background(lock, R.id.mainbg));
        assertEquals("Leopard Mobile", text(lock, R.id.mobile_operaters));
        // While the overlay is up, the system keyguard is disabled.
        assertFalse(keyguardEnabled(KeyGuardUtil.keyguardLock));

        // Unlocks first, so the later null check sees what the disabled switch does and not the
        // earlier overlay.
        Appss.unlock();
        myPref().edit().putString("enable", "disable").commit();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(Host.overlay());

        service.destroy();
        myPref().edit().putString("enable", "enable").commit();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(Host.overlay());
    }

    @Test
    public void swipeWithoutPasscodePlaysTheChosenToneAndUnlocks() {
        soundOn(3, R.raw.ring_03);
        Appss.lock();
        LockScreenView lock = Host.overlay();
        // Captured before the swipe so the check reads the same lock object the lock screen
        // disabled.
        KeyguardManager.KeyguardLock keyguardLock = KeyGuardUtil.keyguardLock;

        // With no passcode set, landing on page 0 unlocks at once.
        LockScreenView.viewpager.setCurrentItem(0);
        Host.idle();

        assertNull(Host.overlay());
        assertTrue(keyguardEnabled(keyguardLock));
        // With no passcode, the tone comes from the view's own player rather than the keypad's.
        assertEquals(tone(R.raw.ring_03), shadowOf(lock.mp).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lock.mp).getState());
    }

    @Test
    public void pinKeypadShakesOnAWrongPinClearsOnDeleteAndUnlocksOnTheStoredOne() {
        soundOn(5, R.raw.ring_05);
        // Turns the passcode on and stores "2580" as the PIN.
        myPref().edit().putBoolean("setPasscode_Enable", true).putString("userpinnns", "2580").commit();
        LockScreenView lock = lockAndSwipe();
        assertNotNull("a swipe alone does not unlock", Host.overlay());
        assertEquals("Enter Passode", text(lock, R.id.enterpassword));

        // After three digits, dots 0 to 2 show as filled and dot 3 stays open.
        press(lock, "111");
        assertEquals(R.drawable.feelpass, background(lock, R.id.Enter_Keypad_Passcode2));
        assertEquals(R.drawable.openpass, background(lock, R.id.Enter_Keypad_Passcode3));
        // The fourth digit completes a wrong PIN: the keypad shakes, vibrates for 500 ms and stays
        // locked.
        press(lock, "1");
        assertSame(LockScreenAdapter.shake, lock.findViewById(R.id.passcodeanim).getAnimation());
        assertNotNull(Host.overlay());
        assertEquals(500, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The keypad stays locked while the wrong entry is shown; once the flag drops, the entry
        // is empty and the first dot is open again.
        Host.until("the keypad to clear", () -> !keypad().keyPadLockedFlag);
        assertEquals("", keypad().userEntered);
        assertEquals(R.drawable.openpass, background(lock, R.id.Enter_Keypad_Passcode0));

        press(lock, "25");
        // One delete after "25" leaves the entry empty, not "2".
        lock.findViewById(R.id.btn_delet).performClick();
        assertEquals("", keypad().userEntered);
        assertEquals(R.drawable.openpass, background(lock, R.id.Enter_Keypad_Passcode0));

        // The stored PIN unlocks, and the tone comes from the keypad's player at position 5.
        press(lock, "2580");
        assertNull(Host.overlay());
        assertEquals(tone(R.raw.ring_05), shadowOf(keypad().mp).getDataSource());
    }

    @Test
    public void choosingAPinAsksTwiceAndStoresItOnlyWhenBothMatch() {
        // ChangePasscode puts the keypad into choosing mode instead of checking a stored PIN.
        myPref().edit().putBoolean("setPasscode_Enable", true).putBoolean("ChangePasscode", true).commit();
        LockScreenView lock = lockAndSwipe();
        assertEquals("Choose Passode", text(lock, R.id.enterpassword));

        press(lock, "1357");
        assertEquals("Conform Passode", text(lock, R.id.enterpassword));
        // A second entry that differs shows a toast and goes back to the first prompt without
        // unlocking.
        press(lock, "2468");
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals("Choose Passode", text(lock, R.id.enterpassword));
        assertNotNull(Host.overlay());

        // A matching pair stores the PIN, clears ChangePasscode and unlocks.
        press(lock, "1357");
        press(lock, "1357");
        assertEquals("Change Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1357", myPref().getString("userpinnns", null));
        assertFalse(myPref().getBoolean("ChangePasscode", true));
        assertNull(Host.overlay());
    }

    private static void battery(LockScreenView lock, int level, int plugged, int icon) {
        // Sends the level and plugged extras the lock screen's receiver reads, then idles so it
        // runs.
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("plugged", plugged));
        Host.idle();
        ImageView shown = (ImageView) lock.findViewById(R.id.battery_prsentage_img);
        // assertSame on bitmaps relies on the resources handing back the same cached bitmap for
        // the icon.
        assertSame(((BitmapDrawable) app().getResources().getDrawable(icon)).getBitmap(),
                ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(level + "%", text(lock, R.id.batter_persentage_text));
    }

    @Test
    public void batteryIconFollowsTheLevelAndCharging() {
        Appss.lock();
        LockScreenView lock = Host.overlay();
        // Levels 9 and 10 give different icons, 69 gives battery5 and 100 the full icon; plugged 2
        // (USB) shows the charging icon whatever the level.
        battery(lock, 9, 0, R.drawable.battery1);
        battery(lock, 10, 0, R.drawable.battery2);
        battery(lock, 69, 0, R.drawable.battery5);
        battery(lock, 100, 0, R.drawable.battery_full);
        battery(lock, 40, 2, R.drawable.battery_charg);

        Appss.unlock();
        Host.idle();
        // After an unlock the receiver no longer updates the removed view, so the text stays at
        // the last level, 40.
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        Host.idle();
        assertEquals("a removed lock screen hears no more", "40%", text(lock, R.id.batter_persentage_text));
    }

    @Test
    public void powerVolumeAndHomeKeysAreSwallowed() {
        Appss.lock();
        LockScreenView lock = Host.overlay();
        for (int key : new int[] {KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
                KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_HOME}) {
            // Power, volume and home key-downs are consumed, returning true; back is not,
            // returning false.
            assertTrue(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertFalse(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void adminReceiverIsRegisteredWithItsPolicies() throws Exception {
        // GET_META_DATA is needed so DeviceAdminInfo can read the receiver's policy metadata.
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app().getPackageName()),
                PackageManager.GET_META_DATA);
        assertEquals(MyAdminReceiver.class.getName(), receivers.get(0).activityInfo.name);
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, receivers.get(0).activityInfo.permission);
        // The receiver must declare the force-lock policy.
        assertTrue(new DeviceAdminInfo(app(), receivers.get(0)).usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));
    }
}
