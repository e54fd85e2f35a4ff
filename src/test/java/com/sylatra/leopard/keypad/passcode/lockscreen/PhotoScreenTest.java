/*
 * Robolectric tests of Set_Photo_Activity. A picked image goes through the storage permission and
 * the chooser into a crop dialog, where TouchImageView pans, pinch-zooms and rotates it. Save
 * masks it to the chosen frame shape and stores it as base64 under the preference key "1".
 * Global.tmpbitmap carries the picked bitmap between the activity and the dialog. Native graphics
 * mode gives bitmaps real pixels, so colours and mask transparency can be checked; the enable
 * switch decides whether the lock screen shows the photo.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.background;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.centre;
import static com.sylatra.leopard.keypad.passcode.lockscreen.Host.myPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreenTest {

    @After
    public void unlock() {
        // Removes any lock overlay a test left, so later tests start unlocked.
        Appss.unlock();
    }

    /**
     * Stores a solid 200 by 200 photo before the activity starts, so setup loads and masks it. For
     * that size, (100,100) is the centre, and (40,40) lies about 85 px from it: inside a circle of
     * radius 100, but with |dx|+|dy| = 120 outside a diamond reaching 100.
     */
    private static Set_Photo_Activity withStoredPhoto(int color) {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        myPref().edit().putString("1", Global.encodeTobase64(photo)).commit();
        return Robolectric.buildActivity(Set_Photo_Activity.class).setup().get();
    }

    /**
     * Assumes the photo view holds a BitmapDrawable.
     */
    private static Bitmap shownPhoto(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgPhoto1)).getDrawable()).getBitmap();
    }

    /**
     * Locks so the lock screen is built, reading the saved photo and its switch, and returns its
     * photo view.
     */
    private static ImageView lockScreenPhoto() {
        Appss.lock();
        return (ImageView) Host.overlay().findViewById(R.id.setphoto);
    }

    /**
     * Treats xy as x,y pairs, one pointer each, with ids 0 upward; (60,60,200,200) makes two
     * pointers. Down time and event time are both now.
     */
    private static void touch(TouchImageView view, int action, float... xy) {
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pickedPhotoIsCroppedPannedZoomedRotatedMaskedAndStored() {
        // With the permission granted, the tap goes straight to the chooser instead of asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Set_Photo_Activity screen = Robolectric.buildActivity(Set_Photo_Activity.class).setup().get();
        assertEquals("Set Photo", ((TextView) screen.findViewById(R.id.txt1)).getText().toString());

        screen.findViewById(R.id.imgPhoto1).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The chooser wraps the actual pick intent in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Host.PICKED));

        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        TouchImageView image = (TouchImageView) crop.findViewById(R.id.imgCrop);
        Bitmap picked = Global.tmpbitmap;
        assertEquals(picked, ((BitmapDrawable) image.getDrawable()).getBitmap());
        picked.eraseColor(Color.RED); // the host's blank pick, coloured like a photo
        // Idling lets the crop view lay out and fit the image; that fitted matrix is the reference
        // for the drag.
        Host.idle();
        Matrix filled = new Matrix(image.getImageMatrix());
        // Dragging from (50,50) to (80,90) must move the matrix by exactly 30 and 40.
        touch(image, MotionEvent.ACTION_DOWN, 50, 50);
        touch(image, MotionEvent.ACTION_MOVE, 80, 90);
        touch(image, MotionEvent.ACTION_UP, 80, 90);
        float[] moved = new float[9];
        image.getImageMatrix().getValues(moved);
        float[] start = new float[9];
        filled.getValues(start);
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 40, moved[Matrix.MTRANS_Y], 0.01);

        touch(image, MotionEvent.ACTION_DOWN, 60, 60);
        // Adds a second finger at (200,200). Each of five moves spreads both fingers 12 px further
        // apart on each axis, so the gap on each axis grows from 140 to 260, about 1.86 times,
        // beyond the 1.5 asserted.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 60, 200, 200);
        for (int step = 1; step <= 5; step++) {
            // Sleeping advances the clock, so each move carries a later event time.
            SystemClock.sleep(20);
            touch(image, MotionEvent.ACTION_MOVE, 60 - 12 * step, 60 - 12 * step, 200 + 12 * step, 200 + 12 * step);
        }
        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        assertTrue("two fingers apart zoom in", zoomed[Matrix.MSCALE_X] > moved[Matrix.MSCALE_X] * 1.5);

        // Rotation replaces Global.tmpbitmap with a turned copy, swapping its width and height.
        crop.findViewById(R.id.crop_img_rotate).performClick();
        assertEquals(picked.getHeight(), Global.tmpbitmap.getWidth());
        assertEquals(picked.getWidth(), Global.tmpbitmap.getHeight());

        // Save closes the dialog and shows the masked photo: red in the centre, transparent in the
        // corner outside the round mask. It also sets frame_1, stores the photo and empties the
        // label.
        crop.findViewById(R.id.crop_img_save).performClick();
        assertFalse(crop.isShowing());
        Bitmap shown = shownPhoto(screen);
        assertEquals(Color.RED, shown.getPixel(100, 100));
        assertEquals("outside the round mask", 0, Color.alpha(shown.getPixel(2, 2)));
        assertEquals(R.drawable.frame_1, background(screen, R.id.imgPhoto1));
        assertNotNull(myPref().getString("1", null));
        assertEquals("", ((TextView) screen.findViewById(R.id.txt1)).getText().toString());
    }

    @Test
    public void withoutTheStoragePermissionADenialShowsThePermissionDialog() {
        Set_Photo_Activity screen = Robolectric.buildActivity(Set_Photo_Activity.class).setup().get();
        // Without the permission, the tap requests WRITE_EXTERNAL_STORAGE and does not open the
        // chooser.
        screen.findViewById(R.id.imgPhoto1).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // A denial for request code 1 opens the permission dialog, and its later button dismisses
        // it.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aShapeTapStoresItAndMasksTheStoredPhotoAgain() {
        Set_Photo_Activity screen = withStoredPhoto(Color.BLUE);
        assertEquals("inside the round mask", Color.BLUE, shownPhoto(screen).getPixel(40, 40));

        // Shape 4 stores mask index 3, sets frame_4 on both views and remasks the stored photo.
        screen.findViewById(R.id.lovelyphotoshape4).performClick();
        assertEquals(3, myPref().getInt("maskview", 0));
        assertEquals(R.drawable.frame_4, background(screen, R.id.txt1));
        assertEquals(R.drawable.frame_4, background(screen, R.id.imgPhoto1));
        assertEquals("outside the diamond mask", 0, Color.alpha(shownPhoto(screen).getPixel(40, 40)));
        assertEquals(Color.BLUE, shownPhoto(screen).getPixel(100, 100));
    }

    @Test
    public void savedFramedPhotoShowsOnTheLockScreenWhileEnabled() {
        Set_Photo_Activity screen = withStoredPhoto(Color.BLUE);
        screen.findViewById(R.id.LestsSetPhoto).performClick();
        assertEquals("Change Successfully", ShadowToast.getTextOfLatestToast());
        String saved = myPref().getString("saveloveimage", null);
        assertNotNull(saved);
        // Removing the saved image shows that tapping the action bar writes the same value again.
        myPref().edit().remove("saveloveimage").commit();
        screen.findViewById(R.id.action_bar).performClick();
        assertEquals(saved, myPref().getString("saveloveimage", null));
        assertEquals(Color.BLUE, centre(lockScreenPhoto().getDrawable()));
        Appss.unlock();

        // The row and the button both toggle the photo switch; while it is off, the lock screen
        // photo view has neither a drawable nor a background.
        screen.findViewById(R.id.rel_enable).performClick();
        assertEquals("disable", myPref().getString("enable_photo", null));
        assertEquals(R.drawable.switch_off, background(screen, R.id.btn_enable));
        ImageView hidden = lockScreenPhoto();
        assertNull(hidden.getDrawable());
        assertNull(hidden.getBackground());
        Appss.unlock();

        screen.findViewById(R.id.btn_enable).performClick();
        assertEquals("enable", myPref().getString("enable_photo", null));
        assertEquals(R.drawable.switch_on, background(screen, R.id.btn_enable));
        assertNotNull(lockScreenPhoto().getDrawable());
    }
}
