/*
 * Reads and writes the app's lock screen settings as static helpers over one shared preferences
 * file, named after the app's own package and opened in private mode. Each setting has a getter
 * that supplies a default when the key is absent and a setter that writes through commit, so the
 * value is on disk before the setter returns. The setters write the same keys the getters read, so
 * a change made by a setter is seen by any later getter call in the same process.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.content.Context;
import android.graphics.Color;

public class CommomPrefss {

	
	/**
	 * Each string field holds a preference key, not the stored value; changing one makes
	 * previously saved values for that setting unreachable.
	 */
	private static String LockEnnabe = "LockEnnabe";
	private static String CLOCK = "clock";
	/**
	 * The key text doubles as the getter's default, so the stored label starts out as this same
	 * string.
	 */
	private static String Slidetounlock = ">> Slide To Unlock";
	private static String Photo = "Photo";
	private static String Passcode_Enable = "Passcode_Enable";
	private static String Change_passcode = "Change_passcode";
	private static String Sound = "Sound";
	private static String vibrate = "vibrate";
	private static String BACKGROUND1 = "background1";
	private static String CLOCKCOLOR1 = "clockcolor1";
	private static String CLOCKCOLOR2 = "clockcolor2";
	private static String CLOCKSIZE = "clocksize";
	private static String User_passcode;
	private static String Sound_position="Sound_position";
	

	/**
	 * The lock defaults to enabled, so a fresh install behaves as if the lock were switched on.
	 */
	public static Boolean getLockEnnabe(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(LockEnnabe, true);
	}

	
	public static Boolean getPasscode_Enable(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(Passcode_Enable, false);
	}

	public static Boolean getChange_passcode(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(Change_passcode, false);
	}

	/**
	 * Uses commit rather than apply, so the write happens synchronously on the calling thread.
	 */
	public static void setChange_passcode(Context c, Boolean val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.edit().putBoolean(Change_passcode, val).commit();
	}

	public static Boolean getSound(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(Sound, false);
	}
	public static Boolean getvibrate(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(vibrate, false);
	}
	
	
	/**
	 * Defaults to 0 when no background has been chosen; LockScreenView copies this into its static
	 * theme field.
	 */
	public static int getBackground1(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getInt(BACKGROUND1, 0);
	}
	/**
	 * Defaults to 1; LockScreenView maps the values 1 to 10 to the raw sounds ring_01 to ring_10.
	 */
	public static int getSound_position(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getInt(Sound_position, 1);
	}

	public static String getclock(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getString(CLOCK, "\u00e2\u2122\u00a0");
	}
	public static void setclock(Context c, String val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putString(CLOCK, val).commit();
	}

	
	/**
	 * Like getPhoto, falls back to the key string itself when nothing has been stored.
	 */
	public static String geSlidetounlock(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getString(Slidetounlock, Slidetounlock);
	}
	public static void setSlidetounlock(Context c, String val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putString(Slidetounlock, val).commit();
	}

	
	public static String getPhoto(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getString(Photo, Photo);
	}
	public static void setPhoto(Context c, String val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putString(Photo, val).commit();
	}
	
    /**
     * Both colour getters default to Color.WHITE, the packed ARGB int 0xFFFFFFFF.
     */
    public static int getclockcolor(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getInt(CLOCKCOLOR1, Color.WHITE);
	}
	public static int getdatecolor(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getInt(CLOCKCOLOR2, Color.WHITE);
	}
	/**
	 * Falls back to 800 when no size has been saved.
	 */
	public static int getclocksize(Context c) {
		return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.getInt(CLOCKSIZE, 800);
	}

	
	public static void setBackground1(Context c, int val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putInt(BACKGROUND1, val).commit();
	}
	
	/**
	 * The value written here is read back by getSound_position and selects which ring sound plays
	 * on unlock.
	 */
	public static void setSound_position(Context c, int val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putInt(Sound_position, val).commit();
	}

	public static void setSound(Context c, Boolean val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.edit().putBoolean(Sound, val).commit();
	}

	/**
	 * Sound and vibrate are copied into the static flags in Global each time LockScreenView is
	 * attached to a window.
	 */
	public static void setvibrate(Context c, Boolean val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putBoolean(vibrate, val).commit();
}
	public static void setLockEnnabe(Context c, Boolean val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putBoolean(LockEnnabe, val).commit();
	}
	
	public static void setPasscode_Enable(Context c, Boolean val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
				.edit().putBoolean(Passcode_Enable, val).commit();
	}

	public static void setclockcolor(Context c,int val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putInt(CLOCKCOLOR1,val).commit();
}
	public static void setdatecolor(Context c,int val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putInt(CLOCKCOLOR2,val).commit();
}
	public static void setclocksize(Context c,int val) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
		.edit().putInt(CLOCKSIZE,val).commit();
}
}
