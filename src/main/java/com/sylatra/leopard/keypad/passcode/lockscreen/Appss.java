/*
 * Keeps the process's one lock screen overlay in a static field, so lock() and unlock() act on the
 * same view from anywhere they are called. The Application instance saved in onCreate supplies the
 * context and the window manager, so neither call may run before the application is created.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

/**
 * The application. lock() lays the lock screen over every other window, unlock() takes it away.
 */
public class Appss extends Application {

	private static Appss instance;
	private static LockScreenView lockScreenView;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Does nothing while a lock screen is already showing.
	 */
	@SuppressWarnings("deprecation")
	public static void lock() {
		// The static field is the only record of the overlay. A second add would stack another
		// view that unlock() could not reach.
		if (lockScreenView != null) {
			return;
		}
		// From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases get
		// the system error type instead.
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		lockScreenView = new LockScreenView(instance);
		windowManager().addView(lockScreenView, params);
	}

	public static void unlock() {
		if (lockScreenView == null) {
			return;
		}
		windowManager().removeView(lockScreenView);
		// Cleared after removal, so the next lock() builds a fresh view from the current
		// preferences.
		lockScreenView = null;
	}

	private static WindowManager windowManager() {
		return (WindowManager) instance.getSystemService(Context.WINDOW_SERVICE);
	}
}
