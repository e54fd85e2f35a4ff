package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * Runs while the home screen has it started. Each time the screen goes off it shows the lock
 * screen, if MyPref "enable" says so (with the home screen's default for the SDK).
 */
public class LockerService extends Service {

	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String enable = getSharedPreferences("MyPref", MODE_PRIVATE).getString("enable",
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? "disable" : "enable");
			if (enable.equalsIgnoreCase("enable")) {
				Appss.lock();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
