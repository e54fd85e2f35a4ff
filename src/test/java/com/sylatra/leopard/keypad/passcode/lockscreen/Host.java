package com.sylatra.leopard.keypad.passcode.lockscreen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** What the tests ask of Robolectric, the app's host. */
final class Host {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preferences the screens and the lock screen share. */
    static SharedPreferences myPref() {
        return app().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /** Runs the main looper and its clock until what the app does in the background has come back. */
    static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Picasso batches its results on a delay, which runs on the looper clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The address of a file that holds a feed of these items. */
    static String feed(String items) throws IOException {
        File file = File.createTempFile("feed", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<items>" + items + "</items>").getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    /** Starts the manifest's launcher activity as Android does and waits for its publisher feed. */
    static Activity launcher() throws ClassNotFoundException {
        Intent main = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        if (Global.isNetworkConnected(home)) {
            // all four icons, so that none is still loading when the next test starts
            until("the publisher feed", () -> IntStream.of(R.id.img_ads1, R.id.img_ads2, R.id.img_ads3, R.id.img_ads4)
                    .allMatch(icon -> ((ImageView) home.findViewById(icon)).getDrawable() != null));
        }
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lock screen the app has laid over the other windows, or null. */
    static LockScreenView overlay() {
        idle();
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof LockScreenView) {
                return (LockScreenView) view;
            }
        }
        return null;
    }

    /** A gallery pick: Robolectric hands over a blank 100x100 picture for any of them. */
    static final Uri PICKED = Uri.parse("content://media/external/images/media/7");

    /** The centre pixel of what an image view or a background shows. */
    static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int background(View owner, int id) {
        return resId(owner.findViewById(id).getBackground());
    }

    static int background(Activity owner, int id) {
        return background(owner.getWindow().getDecorView(), id);
    }
}
