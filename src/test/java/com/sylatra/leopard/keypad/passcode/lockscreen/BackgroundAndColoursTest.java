/*
 * Drives the background and colour screens as a user reaches them, from the More settings screen.
 * It then checks both what lands in MyPref and what a freshly built lock screen shows. Each check
 * re-locks, so the overlay is rebuilt from the current preferences. The unlock after each test
 * keeps a leftover overlay in Appss's static field from reaching the next test.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.app;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.background;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.myPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundAndColoursTest {

    @After
    public void unlock() {
        Appss.unlock();
    }

    /** Opens a row of More settings as the user does. */
    private static <T extends Activity> T open(Class<T> screen, int row) {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before the click.
        Set_Setting_PartTwo more = Robolectric.buildActivity(Set_Setting_PartTwo.class).setup().get();
        more.findViewById(row).performClick();
        // Robolectric records the intent instead of launching it, so the test builds the next
        // screen itself from that same intent.
        Intent started = shadowOf(more).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static LockScreenView lock() {
        // Unlock first, because lock() does nothing while an overlay is up and the old view would
        // be checked.
        Appss.unlock();
        Appss.lock();
        return Host.overlay();
    }

    private static int colour(int index) {
        // Reads the same array the colour screens use, so index n is the colour of swatch n.
        return app().getResources().obtainTypedArray(R.array.lock_colors).getColor(index, 0);
    }

    @Test
    public void chosenBackgroundOrGalleryPictureIsTheLockScreensBackground() {
        Set_Wallpaper wallpaper = open(Set_Wallpaper.class, R.id.maruti_rel_chnage_background);
        ((ViewGroup) wallpaper.findViewById(R.id.wallpaper_list)).getChildAt(2).performClick();
        SharedPreferences pref = myPref();
        assertEquals(R.drawable.bgback3, pref.getInt("mywallpaper", 0));
        // The third thumbnail is bgback3, and the lock screen's background is matched by the
        // resource id it was created from.
        assertEquals(R.drawable.bgback3, background(lock(), R.id.mainbg));

        wallpaper.findViewById(R.id.btn_gallery).performClick();
        Intent chooser = shadowOf(wallpaper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Delivers the pick straight to onActivityResult. Host.PICKED yields a blank 100x100
        // picture, which is why the decoded width below is 100.
        shadowOf(wallpaper).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Host.PICKED));
        assertEquals(83, pref.getInt("mywallpaper", 0));
        assertEquals(100, Global.decodeBase64(pref.getString("gallarypic", null)).getWidth());
        // A gallery background is a decoded bitmap with no resource id, so only its kind is
        // checked.
        assertTrue(lock().findViewById(R.id.mainbg).getBackground() instanceof BitmapDrawable);

        wallpaper.findViewById(R.id.LetsBack).performClick();
        assertTrue(wallpaper.isFinishing());
    }

    @Test
    public void clockAndDateColoursAreStoredApartAndShownOnTheLockScreen() {
        Set_Time_Color_Activity clock = open(Set_Time_Color_Activity.class, R.id.maruti_rel_change_cockcolor);
        ((ViewGroup) clock.findViewById(R.id.color_list)).getChildAt(3).performClick();
        assertEquals(colour(3), (int) CommomPrefss.getclockcolor(app()));

        Set_Date_Color_Activity date = open(Set_Date_Color_Activity.class, R.id.maruti_rel_change_datecolor);
        assertEquals("Date Colour", ((TextView) date.findViewById(R.id.title_screen)).getText().toString());
        ((ViewGroup) date.findViewById(R.id.color_list)).getChildAt(6).performClick();
        assertEquals(colour(6), (int) CommomPrefss.getdatecolor(app()));
        // Picking a date colour must leave the clock colour chosen earlier untouched.
        assertEquals(colour(3), (int) CommomPrefss.getclockcolor(app()));

        LockScreenView lock = lock();
        assertEquals(colour(3), ((TextView) lock.findViewById(R.id.settime)).getCurrentTextColor());
        assertEquals(colour(6), ((TextView) lock.findViewById(R.id.setdate)).getCurrentTextColor());
    }
}
