package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.KeyguardManager;

/**
 * Holds the system keyguard lock that LockScreenView disables, so that unlocking can turn the
 * system keyguard back on.
 */
public class KeyGuardUtil {

	static KeyguardManager.KeyguardLock keyguardLock;

	@SuppressWarnings("deprecation")
	public static void reenableKeyGuard() {
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
	}
}
