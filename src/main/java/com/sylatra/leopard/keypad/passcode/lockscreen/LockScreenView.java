/*
 * Full-screen lock view that inflates its layout, shows a wallpaper, battery level and carrier
 * name, and unlocks when the user swipes its two-page pager. Construction runs init, which sets
 * immersive mode, applies the background, registers a battery receiver and disables the system
 * keyguard. Swiping to another page rereads the passcode flag and, when no passcode is set, plays
 * the chosen sound and unlocks. onAttachedToWindow refreshes the sound and vibrate flags in Global
 * before any swipe can happen, and onDetachedFromWindow unregisters the battery receiver that init
 * registered.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LockScreenView extends FrameLayout {

	private RelativeLayout mainbg;
	Context appcontext;
	Handler handler;
	MediaPlayer mp;
	ImageView network;

	TextView batter_persentage_text, mobile_operaters;

	ImageView battery_prsentage_img;
	LayoutInflater layoutinflater;
	/**
	 * Static fields outlive any one instance, so a newly built view replaces the values from the
	 * previous one.
	 */
	public static RelativeLayout secondpart;
	private WindowManager mWindowManager;

	/**
	 * Set from CommomPrefss.getBackground1 in initializeComponents; SetBackground does not read
	 * it.
	 */
	public static int theme = 0;
	private SensorManager mSensorManager;
	private PowerManager mPowerManager;
	private PowerManager.WakeLock mWakeLock;
	private int soundNumber = 1;

	public static ViewPager viewpager;
	/**
	 * Two entries give the pager exactly two pages, indexed 0 and 1.
	 */
	int PagerArray[] = { R.drawable.appicon,R.drawable.appicon };

	/**
	 * All three constructors store the context and then run init, so every way of building the
	 * view sets up the same state.
	 */
	public LockScreenView(Context context) {
		super(context);
		appcontext = context;
		init();
	}

	public LockScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appcontext = context;
		init();
	}

	public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		appcontext = context;
		init();
	}
	
	/**
	 * The layout must be inflated before initializeComponents and the findViewById calls, because
	 * both look up views inside lockview_back.
	 */
	@SuppressLint("NewApi")
	private void init() {

		setNavVisibility(true);
		inflate(getContext(), R.layout.lockview_back, this);

		Log.e("tag",
				"context is" + getContext().getClass().getCanonicalName());

		initializeComponents();

		battery_prsentage_img = (ImageView) findViewById(R.id.battery_prsentage_img);
		network = (ImageView) findViewById(R.id.network);
		batter_persentage_text = (TextView) findViewById(R.id.batter_persentage_text);
		mobile_operaters = (TextView) findViewById(R.id.mobile_operaters);

		TelephonyManager manager = (TelephonyManager) appcontext.getSystemService(Context.TELEPHONY_SERVICE);
		mobile_operaters.setText(manager.getNetworkOperatorName());

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right away rather than waiting for the next change.
		appcontext.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		layoutinflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LockScreenAdapter adapter = new LockScreenAdapter(appcontext, PagerArray,layoutinflater);

		viewpager = (ViewPager) findViewById(R.id.viewpager2);
		viewpager.setAdapter(adapter);

		// Set current item
		viewpager.setCurrentItem(1);

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

				// Reads from the MyPref file, not from the package-named file used by
				// CommomPrefss.
				Global.passcode = appcontext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("setPasscode_Enable", false);

				// without a passcode, swiping the pager unlocks directly
				if (!Global.passcode) {

					if (Global.Sound) {

						// For example, a stored value of 3 selects ring_03.
						soundNumber = CommomPrefss.getSound_position(appcontext);

						if (soundNumber == 1) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_01);
						} else if (soundNumber == 2) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_02);
						} else if (soundNumber == 3) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_03);
						} else if (soundNumber == 4) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_04);
						} else if (soundNumber == 5) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_05);
						} else if (soundNumber == 6) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_06);
						} else if (soundNumber == 7) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_07);
						} else if (soundNumber == 8) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_08);
						} else if (soundNumber == 9) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_09);
						} else if (soundNumber == 10) {
							mp = MediaPlayer.create(appcontext, R.raw.ring_10);
						}
						// Releases the player when playback finishes, so each unlock creates a
						// fresh player instead of reusing one.
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
					}
					// Unlocks through Appss.unlock and then calls KeyGuardUtil.reenableKeyGuard,
					// which pairs with the keyguard lock disabled at the end of init.
					Appss.unlock();
					KeyGuardUtil.reenableKeyGuard();
				}
			}
		});

        // The lock is stored in KeyGuardUtil.keyguardLock so that the reenableKeyGuard call made
        // on unlock can reach it.
        KeyguardManager mKM = (KeyguardManager) appcontext.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock mKL = KeyGuardUtil.keyguardLock = mKM.newKeyguardLock("name");
        mKL.disableKeyguard();

	}


	/**
	 * Returns true for power, volume and home, which marks those events as handled by this view.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// swallow hardware keys while the lock screen is shown
		return event.getKeyCode() == KeyEvent.KEYCODE_POWER || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME;
	}

	/**
	 * Chooses the icon from the level bands when the device is unplugged and shows the charging
	 * icon whenever plugged is non-zero. For example, level 42 unplugged falls in 35 to 49 and
	 * shows battery4. A missing level extra reads as 0 and shows battery1, and a level above 100
	 * reaches the final else branch and shows battery4.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {

			int level = intent.getIntExtra("level", 0);
			int plugged = intent.getIntExtra("plugged", 0);

			if (plugged == 0) {
				if (level < 10) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery1)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else if (level >= 10 && level < 20) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery2)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else if (level >= 20 && level < 35) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery3)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else if (level >= 35 && level < 50) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery4)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else if (level >= 50 && level < 70) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery5)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else if (level >= 70 && level < 90) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery6)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else if (level >= 90 && level <= 100) {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery_full)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				} else {
					Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery4)).getBitmap();
					battery_prsentage_img.setImageBitmap(icon);
					batter_persentage_text.setText(level + "%");
				}

			} else {
				Bitmap icon = ((BitmapDrawable) appcontext.getResources().getDrawable(R.drawable.battery_charg)).getBitmap();
				battery_prsentage_img.setImageBitmap(icon);
				batter_persentage_text.setText(level + "%");
			}

		}
	};

	/**
	 * Saves the stored background index and then applies the wallpaper.
	 */
	@SuppressLint("NewApi")
	public void initializeComponents() {

		theme = CommomPrefss.getBackground1(appcontext);
		SetBackground();
		
	}

	/**
	 * Takes the wallpaper from the MyPref keys, not from the theme field set just before.
	 */
	@SuppressLint("NewApi")
	private void SetBackground() {
		SharedPreferences pref = appcontext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		mainbg = (RelativeLayout) findViewById(R.id.mainbg);

		// 83 marks a wallpaper picked from the gallery, stored as Base64
        if (pref.getInt("mywallpaper", R.drawable.bgback1) == 83) {
			// "hahaha" is only the default used when no picture string has been stored; in that
			// case the method returns early and the layout's own background stays in place.
			String txtString = pref.getString("gallarypic", "hahaha");
			if (txtString.equalsIgnoreCase("hahaha"))
				return;

            Global.tmpbitmap = Global.decodeBase64(txtString);
            Drawable d = new BitmapDrawable(getResources(), Global.tmpbitmap);
            mainbg.setBackgroundDrawable(d);

		} else {
			mainbg.setBackgroundResource(pref.getInt("mywallpaper",R.drawable.bgback1));
		}

	}

	/**
	 * Reloads Sound and vibrate each time the view is attached, so onPageSelected uses the
	 * settings current when the lock is shown.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {

		setNavVisibility(true);

		Global.Sound = CommomPrefss.getSound(appcontext);
		Global.vibrate = CommomPrefss.getvibrate(appcontext);

		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Once unlocked, this view is not shown again, so it stops hearing the battery.
		appcontext.unregisterReceiver(mBatInfoReceiver);
		super.onDetachedFromWindow();
	}

	@SuppressLint("NewApi")
	void setNavVisibility(boolean visible) {
		// immersive sticky full screen; the parameter is ignored
		int newVis = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		this.setSystemUiVisibility(newVis);
	}


}
