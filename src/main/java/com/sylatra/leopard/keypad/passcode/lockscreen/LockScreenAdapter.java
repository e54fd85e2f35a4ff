/*
 * Builds the pages of a lock-screen ViewPager. Page index 1 always shows a clock, the date,
 * shimmering slide-to-unlock text and an optional stored photo. Every other page shows a
 * four-digit PIN keypad when the "setPasscode_Enable" preference is true, or a plain free-screen
 * layout when it is false. Keypad digits build up in userEntered while four indicator views show
 * how many are in. At four digits the entry is checked against the stored PIN or, when
 * "ChangePasscode" is set, run through a choose-then-confirm flow that saves a new PIN. A wrong
 * PIN shakes and vibrates the keypad and locks it until LockKeyPadOperation finishes.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenAdapter extends PagerAdapter {

	/**
	 * Context used for preferences, system services, sound players, toasts and animation loading.
	 */
	Context ContextACT;
	/**
	 * Only the length of this array is read, which fixes the page count; its int values are not
	 * used in this class.
	 */
	int[] PagerArray;
	/**
	 * The four PIN slot indicators: a slot shows feelpass when its digit is filled and openpass
	 * when empty. They are reassigned each time a keypad page is built, so handlers act on the
	 * most recently built keypad.
	 */
	TextView Enter_Keypad_Passcode0, Enter_Keypad_Passcode1,

	Enter_Keypad_Passcode2, Enter_Keypad_Passcode3;
	TextView[] Enter_Keypad_PasscodeArray;
	/**
	 * The most recent unlock sound player; each player releases itself through its completion
	 * listener.
	 */
	MediaPlayer mp;
	Button keypadbtn0, keypadbtn1, keypadbtn2, keypadbtn3, keypadbtn4,
			keypadbtn5, keypadbtn6, keypadbtn7, keypadbtn8, keypadbtn9,
			keypadbtn10, buttonDelete, buttonExit;
	/**
	 * Prompt above the keypad, switched between the enter, choose and confirm texts by the
	 * change-passcode flow.
	 */
	TextView titleView;
	private TextView settime, setdate;
	SharedPreferences prefpass;
	Shimmer shimmer;

	// your settings
	String userPin = "1234";
	/**
	 * Number of digits that triggers a check; the handler never lets userEntered grow past it.
	 */
	final int PIN_LENGTH = 4;
	/**
	 * keyPadLockedFlag is true from a wrong PIN until LockKeyPadOperation finishes, and digit
	 * presses are ignored while it is set. clearflag records a delete press made during that
	 * window so that the next delete press is swallowed.
	 */
	boolean keyPadLockedFlag = false, clearflag = false;

	/**
	 * Digits typed so far, from zero to four characters. Each page build, delete press and
	 * changing-flow check resets it to empty.
	 */
	String userEntered;

	// animation assets

	public static Animation shake;
	/**
	 * Selects ring_01 to ring_10 and is reread from CommomPrefss on each successful unlock.
	 */
	private int soundNumber = 1;
	LayoutInflater Layout_Inflater = null;

	/**
	 * Row that holds the indicators; it is shaken on a wrong PIN.
	 */
	LinearLayout passcodeanim;
	private RelativeLayout mainbg, rel_passcode;

	/**
	 * Stores the collaborators; userEntered starts empty so the first digit press fills slot 0.
	 */
	public LockScreenAdapter(Context contextact, int[] pagerarray,
			LayoutInflater layoutInflater) {
		PagerArray = pagerarray;
		ContextACT = contextact;
		Layout_Inflater = layoutInflater;

		userEntered = "";
	}

	/**
	 * Page count equals the array length: for example, three entries give pages 0, 1 and 2, where
	 * 1 is the clock page and 0 and 2 are keypad or free pages.
	 */
	@Override
	public int getCount() {
		return PagerArray.length;
	}

	/**
	 * Reads the passcode-enabled flag again on each call, so a changed setting affects pages built
	 * afterwards. The layout is then chosen from that flag and the position, and the inflated view
	 * is added to the pager.
	 */
	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		View View_Main = null;
		SharedPreferences pref = ContextACT.getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		// Publishes the current flag to Global.passcode so other code sees the value this page was
		// built with.
		Global.passcode = pref.getBoolean("setPasscode_Enable", false);
		if (Global.passcode) {

			// With the passcode on, position 1 is the clock page and every other position is the
			// keypad.
			if (position == 1) {
				View_Main = Layout_Inflater.inflate(
						R.layout.set_common_lockscreen, null);

				settime = (TextView) View_Main.findViewById(R.id.settime);
				setdate = (TextView) View_Main.findViewById(R.id.setdate);
				// The text is set immediately because the periodic refresh below first runs only
				// after 10 seconds.
				settime.setText(gettime());
				setdate.setText(getdate());

				settime.setTextColor(CommomPrefss.getclockcolor(ContextACT));
				setdate.setTextColor(CommomPrefss.getdatecolor(ContextACT));

				ShimmerTextView SlideToUnlock;
				SlideToUnlock = (ShimmerTextView) View_Main
						.findViewById(R.id.SlideToUnlock);
				SlideToUnlock.setText(CommomPrefss.geSlidetounlock(ContextACT));

				shimmer = new Shimmer();
				shimmer.start(SlideToUnlock);

				// The Handler binds to the looper of the thread running instantiateItem. The first
				// run comes after 10,000 ms, and each run reposts itself on settime, so the clock
				// text is refreshed about every 10 seconds.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						settime.setText(gettime());
						settime.postDelayed(this, 10000);

					}
				}, 10000);

				// ======================SetImage========================

				String gallarypic = pref.getString("saveloveimage",
						"hahaha");
				// The photo is shown unless this preference holds something other than "enable",
				// compared case-insensitively. A "saveloveimage" value equal to its "hahaha"
				// default means no picture was saved.
				String enable_photo = pref.getString("enable_photo",
						"enable");
				if (enable_photo.equalsIgnoreCase("enable")) {

					ImageView setphoto = (ImageView) View_Main
							.findViewById(R.id.setphoto);
					// A stored value is decoded with Global.decodeBase64. A null result, like the
					// default, falls back to the app icon as a background, so the image view is
					// never left without a picture.
					if (!gallarypic.equalsIgnoreCase("hahaha")) {
						Bitmap mylovebitmap = Global
								.decodeBase64(gallarypic);

						if (mylovebitmap != null) {
							setphoto.setImageBitmap(mylovebitmap);
						} else {
							setphoto.setBackgroundResource(R.drawable.appicon);

						}
					} else {
						setphoto.setBackgroundResource(R.drawable.appicon);

					}
					// The rotate animation runs whichever picture was chosen.
					Animation animation = AnimationUtils.loadAnimation(
							ContextACT, R.anim.rotate);
					// Start animating the image
					setphoto.startAnimation(animation);
				}

			} else {
				View_Main = Layout_Inflater.inflate(
						R.layout.keypad_pin__password_view, null);
				rel_passcode = (RelativeLayout) View_Main
						.findViewById(R.id.rel_passcode);
				// The stored PIN is read once per page build, with "1234" when none has been
				// saved. Later checks on this page compare against this copy.
				userPin = pref.getString("userpinnns", "1234");
			
				rel_passcode.setVisibility(View.VISIBLE);

				// reset user entered pin
				userEntered = "";
				// define handler delegate

				buttonDelete = (Button) View_Main.findViewById(R.id.btn_delet);
				// Delete clears the whole entry rather than one digit. A press during the lock
				// window only sets clearflag, and the next press after the lock ends just resets
				// clearflag without touching the digits.
				View.OnClickListener delHandler = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// if keypad locked, consume click event
						if (keyPadLockedFlag) {
							clearflag = true;

						} else if (clearflag) {
							clearflag = false;
						} else {
							// if there is stuff in entered pin
							if (userEntered.length() > 0) {
								// All four slots go empty together because the entry is discarded
								// as a whole.
								Enter_Keypad_Passcode0
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode1
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode2
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode3
										.setBackgroundResource(R.drawable.openpass);

								userEntered = "";

							}

						}
					}
				};
				buttonDelete.setOnClickListener(delHandler);

				titleView = (TextView) View_Main
						.findViewById(R.id.enterpassword);
				// The same "ChangePasscode" flag is read again when four digits are in, so this
				// only sets the starting prompt.
				boolean passcode = pref.getBoolean("ChangePasscode", false);
				if (passcode) {
					titleView.setText("Choose Passode");
				}

				// attach to button
				Enter_Keypad_Passcode0 = (TextView) View_Main
						.findViewById(R.id.Enter_Keypad_Passcode0);
				Enter_Keypad_Passcode1 = (TextView) View_Main
						.findViewById(R.id.Enter_Keypad_Passcode1);
				Enter_Keypad_Passcode2 = (TextView) View_Main
						.findViewById(R.id.Enter_Keypad_Passcode2);
				Enter_Keypad_Passcode3 = (TextView) View_Main
						.findViewById(R.id.Enter_Keypad_Passcode3);

				passcodeanim = (LinearLayout) View_Main
						.findViewById(R.id.passcodeanim);

				// Holds the same four indicators in slot order 0 to 3.
				Enter_Keypad_PasscodeArray = new TextView[4];
				Enter_Keypad_PasscodeArray[0] = Enter_Keypad_Passcode0;
				Enter_Keypad_PasscodeArray[1] = Enter_Keypad_Passcode1;
				Enter_Keypad_PasscodeArray[2] = Enter_Keypad_Passcode2;
				Enter_Keypad_PasscodeArray[3] = Enter_Keypad_Passcode3;

				// Slot indicators are updated from the length before the new digit is appended, so
				// a press always fills one more slot. For example, with "12" entered the next
				// press fills slots 0 to 2, and then "12" plus the digit becomes three characters.
				View.OnClickListener pinButtonHandler = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!keyPadLockedFlag) {
							// Cast from View to Button
							Button pressedButton = (Button) v;

							// With three digits already in, all four slots fill and the fourth
							// digit triggers the check below.
							if (userEntered.length() == 0) {
								Enter_Keypad_Passcode0
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode1
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode2
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode3
										.setBackgroundResource(R.drawable.openpass);

							} else if (userEntered.length() == 1) {
								Enter_Keypad_Passcode0
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode1
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode2
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode3
										.setBackgroundResource(R.drawable.openpass);

							} else if (userEntered.length() == 2) {
								Enter_Keypad_Passcode0
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode1
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode2
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode3
										.setBackgroundResource(R.drawable.openpass);

							} else if (userEntered.length() == 3) {
								Enter_Keypad_Passcode0
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode1
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode2
										.setBackgroundResource(R.drawable.feelpass);
								Enter_Keypad_Passcode3
										.setBackgroundResource(R.drawable.feelpass);
							}

							// The button's label text is the digit appended: pressing "7" after
							// "12" gives "127".
							if (userEntered.length() < PIN_LENGTH) {
								// if the PIN isn't full, then add to it
								userEntered += pressedButton.getText();
								Log.v("PinView", "User entered "
										+ userEntered.length() + " digits");

								// this may have given us a full PIN,
								// so check it
								if (userEntered.length() == PIN_LENGTH) {

									// Preferences are reread at check time, so a change to
									// "ChangePasscode" made after the page was built is respected.
									SharedPreferences pref = ContextACT
											.getSharedPreferences("MyPref",
													Context.MODE_PRIVATE);
									boolean changepass = pref
											.getBoolean("ChangePasscode",
													false);
									// The change flow needs two entries: the first is stored in
									// Global.temppasscode with Global.setpasscode set to true, and
									// the second must match it.
									if (changepass == true) {
										if (Global.setpasscode == true) {
											// On a match, the new PIN is saved, change mode is
											// turned off and the passcode is enabled in one
											// commit. commit writes synchronously, so the new PIN
											// is stored before unlocking.
											if (userEntered
													.equals(Global.temppasscode)) {
												Global.setpasscode = false;
												final SharedPreferences.Editor edit = pref
														.edit();

												edit.putString("userpinnns",
														userEntered);
												edit.putBoolean(
														"ChangePasscode", false);
												edit.putBoolean(
														"setPasscode_Enable",
														true);
												edit.commit();
												Toast.makeText(
														ContextACT,
														"Change Successfully",
														Toast.LENGTH_SHORT)
														.show();
												Enter_Keypad_Passcode0
														.setBackgroundResource(R.drawable.openpass);
												Enter_Keypad_Passcode1
														.setBackgroundResource(R.drawable.openpass);
												Enter_Keypad_Passcode2
														.setBackgroundResource(R.drawable.openpass);
												Enter_Keypad_Passcode3
														.setBackgroundResource(R.drawable.openpass);
												titleView
														.setText("Enter Passode");
												userEntered = "";
												// Global.Sound gates the unlock tone; the selected
												// number picks the raw resource, for example 3 gives
												// ring_03.
												if (Global.Sound) {
													soundNumber = CommomPrefss
															.getSound_position(ContextACT);
													if (soundNumber == 1) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_01);
													} else if (soundNumber == 2) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_02);
													} else if (soundNumber == 3) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_03);
													} else if (soundNumber == 4) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_04);
													} else if (soundNumber == 5) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_05);
													} else if (soundNumber == 6) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_06);
													} else if (soundNumber == 7) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_07);
													} else if (soundNumber == 8) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_08);
													} else if (soundNumber == 9) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_09);
													} else if (soundNumber == 10) {
														mp = MediaPlayer
																.create(ContextACT,
																		R.raw.ring_10);
													}
													// Releasing on completion frees each player once its
													// tone finishes, even if mp is later replaced.
													mp.setOnCompletionListener(MediaPlayer::release);
													mp.start();
												}
												// Unlock is called first and then the keyguard is
												// re-enabled, the same order as the normal PIN path.
												Appss.unlock();
												KeyGuardUtil
														.reenableKeyGuard();
											} else {
												// On a mismatch the flow returns to choosing.
												// Global.setpasscode is reset, so the next four
												// digits become a new first entry that overwrites
												// temppasscode.
												titleView
														.setText("Choose Passode");
												Global.setpasscode = false;
												Toast.makeText(ContextACT,
														"Please Try Again",
														Toast.LENGTH_SHORT)
														.show();
												Enter_Keypad_Passcode0
														.setBackgroundResource(R.drawable.openpass);
												Enter_Keypad_Passcode1
														.setBackgroundResource(R.drawable.openpass);
												Enter_Keypad_Passcode2
														.setBackgroundResource(R.drawable.openpass);
												Enter_Keypad_Passcode3
														.setBackgroundResource(R.drawable.openpass);
												userEntered = "";
											}
										} else {
											// First entry of the change flow: it is kept in shared
											// Global state rather than a field, so it survives a
											// rebuild of this page before confirmation.
											titleView
													.setText("Conform Passode");
											Global.temppasscode = userEntered;
											Global.setpasscode = true;
											Enter_Keypad_Passcode0
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode1
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode2
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode3
													.setBackgroundResource(R.drawable.openpass);
											userEntered = "";
										}
									} else {
										// Normal unlock compares against the PIN read when the
										// page was built. On success userEntered keeps its four
										// digits, which sends the next digit press to the
										// full-entry branch.
										if (userEntered.equals(userPin)) {
											Enter_Keypad_Passcode0
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode1
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode2
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode3
													.setBackgroundResource(R.drawable.openpass);
											if (Global.Sound) {
												soundNumber = CommomPrefss
														.getSound_position(ContextACT);
												if (soundNumber == 1) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_01);
												} else if (soundNumber == 2) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_02);
												} else if (soundNumber == 3) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_03);
												} else if (soundNumber == 4) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_04);
												} else if (soundNumber == 5) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_05);
												} else if (soundNumber == 6) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_06);
												} else if (soundNumber == 7) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_07);
												} else if (soundNumber == 8) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_08);
												} else if (soundNumber == 9) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_09);
												} else if (soundNumber == 10) {
													mp = MediaPlayer
															.create(ContextACT,
																	R.raw.ring_10);
												}
												mp.setOnCompletionListener(MediaPlayer::release);
												mp.start();
											}
											Appss.unlock();
											KeyGuardUtil.reenableKeyGuard();
										} else {
											// shake is loaded at the end of the keypad page build,
											// which happens before any click can reach this line.
											passcodeanim
													.startAnimation(shake);
											Vibrator v1 = (Vibrator) ContextACT
													.getSystemService(Context.VIBRATOR_SERVICE);
											v1.vibrate(500);
											// The lock is set before the task starts, so presses
											// made during the shake are dropped until
											// onPostExecute clears it.
											keyPadLockedFlag = true;
											Log.v("PinView", "Wrong PIN");

											Enter_Keypad_Passcode0
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode1
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode2
													.setBackgroundResource(R.drawable.openpass);
											Enter_Keypad_Passcode3
													.setBackgroundResource(R.drawable.openpass);
											// The empty string argument is not read by
											// doInBackground.
											new LockKeyPadOperation()
													.execute("");

										}

									}
								}
							} else {
								// PIN already full
								userEntered = "";

								// Reached when a previous full entry was not reset, for example
								// after a correct normal PIN. The entry restarts with only the
								// pressed digit and is not checked until it reaches four digits
								// again.
								Enter_Keypad_Passcode0
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode1
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode2
										.setBackgroundResource(R.drawable.openpass);
								Enter_Keypad_Passcode3
										.setBackgroundResource(R.drawable.openpass);

								userEntered += pressedButton.getText();

							}
						}
					}
				};

				// attach to buttons
				keypadbtn0 = (Button) View_Main.findViewById(R.id.keypadbtn0);
				keypadbtn0.setOnClickListener(pinButtonHandler);
				keypadbtn1 = (Button) View_Main.findViewById(R.id.keypadbtn1);
				keypadbtn1.setOnClickListener(pinButtonHandler);
				keypadbtn2 = (Button) View_Main.findViewById(R.id.keypadbtn2);
				keypadbtn2.setOnClickListener(pinButtonHandler);
				keypadbtn3 = (Button) View_Main.findViewById(R.id.keypadbtn3);
				keypadbtn3.setOnClickListener(pinButtonHandler);
				keypadbtn4 = (Button) View_Main.findViewById(R.id.keypadbtn4);
				keypadbtn4.setOnClickListener(pinButtonHandler);
				keypadbtn5 = (Button) View_Main.findViewById(R.id.keypadbtn5);
				keypadbtn5.setOnClickListener(pinButtonHandler);
				keypadbtn6 = (Button) View_Main.findViewById(R.id.keypadbtn6);
				keypadbtn6.setOnClickListener(pinButtonHandler);
				keypadbtn7 = (Button) View_Main.findViewById(R.id.keypadbtn7);
				keypadbtn7.setOnClickListener(pinButtonHandler);
				keypadbtn8 = (Button) View_Main.findViewById(R.id.keypadbtn8);
				keypadbtn8.setOnClickListener(pinButtonHandler);
				keypadbtn9 = (Button) View_Main.findViewById(R.id.keypadbtn9);
				keypadbtn9.setOnClickListener(pinButtonHandler);
				buttonDelete = (Button) View_Main.findViewById(R.id.btn_delet);

				// attach animation asset
				shake = AnimationUtils
						.loadAnimation(ContextACT, R.anim.shake);
			}
		} else {
			// With the passcode off, position 1 is still the clock page and other positions get
			// the free screen, which has no keypad and no handlers.
			if (position == 1) {
				View_Main = Layout_Inflater.inflate(
						R.layout.set_common_lockscreen, null);

				settime = (TextView) View_Main.findViewById(R.id.settime);
				setdate = (TextView) View_Main.findViewById(R.id.setdate);
				settime.setText(gettime());
				setdate.setText(getdate());

				settime.setTextColor(CommomPrefss.getclockcolor(ContextACT));
				setdate.setTextColor(CommomPrefss.getdatecolor(ContextACT));

				ShimmerTextView SlideToUnlock;
				SlideToUnlock = (ShimmerTextView) View_Main
						.findViewById(R.id.SlideToUnlock);
				SlideToUnlock.setText(CommomPrefss.geSlidetounlock(ContextACT));

				shimmer = new Shimmer();
				shimmer.start(SlideToUnlock);

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						settime.setText(gettime());
						settime.postDelayed(this, 10000);

					}
				}, 10000);

				// ======================SetImage========================

				String gallarypic = pref.getString("saveloveimage",
						"hahaha");
				String enable_photo = pref.getString("enable_photo",
						"enable");
				if (enable_photo.equalsIgnoreCase("enable")) {

					ImageView setphoto = (ImageView) View_Main
							.findViewById(R.id.setphoto);
					if (!gallarypic.equalsIgnoreCase("hahaha")) {
						Bitmap mylovebitmap = Global.decodeBase64(gallarypic);

						if (mylovebitmap != null) {
							setphoto.setImageBitmap(mylovebitmap);
						} else {
							setphoto.setBackgroundResource(R.drawable.appicon);

						}
					} else {
						setphoto.setBackgroundResource(R.drawable.appicon);

					}
					Animation animation = AnimationUtils.loadAnimation(
							ContextACT, R.anim.rotate);
					// Start animating the image
					setphoto.startAnimation(animation);
				}

			} else {
				View_Main = Layout_Inflater.inflate(
						R.layout.free_screenview, null);
			}
		}

		// The view is inserted at index 0 and also returned as the page key, which
		// isViewFromObject matches by identity.
		collection.addView(View_Main, 0);

		return View_Main;
	}

	/**
	 * The container is cast to ViewPager, so this adapter assumes it is only attached to a
	 * ViewPager.
	 */
	@Override
	public void destroyItem(View container, int intpos, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Page keys are the views themselves, as returned by instantiateItem.
	 */
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	/**
	 * Returning null means the pager keeps no adapter state across a save and restore.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Formats the current date with the default locale and time zone as weekday, comma, then day
	 * and month: a Monday on the fifth of January gives "Mon,05 Jan".
	 */
	@SuppressLint("SimpleDateFormat")
	public String getdate() {
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
		String currentDateandTime = sdf.format(new Date());
		SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
		String currentDateandTime1 = sdf1.format(new Date());
		return currentDateandTime1 + "," + currentDateandTime;
	}

	/**
	 * Uses the system 12/24-hour setting: a null value or "12" converts to 12-hour, and any other
	 * value keeps 24-hour. For example, 14:05 in 12-hour mode gives h = 2 and returns "02:05",
	 * 00:30 gives "12:30", and 12:15 stays "12:15" because 12 < 12 is false. There is no AM/PM
	 * marker.
	 */
	@SuppressLint("NewApi")
	public String gettime() {
		Time time = new Time();
		time.setToNow();
		String hourfinal = time.hour + "";
		String minutefinal = time.minute + "";
		int h = time.hour;
		String value = android.provider.Settings.System.getString(
				ContextACT.getContentResolver(),
				android.provider.Settings.System.TIME_12_24);
		if (value == null) {
			if (12 < h) {
				h = h - 12;
				hourfinal = Integer.toString(h);
			} else if (h == 0) {
				hourfinal = "12";
			}
		}
		if (value != null) {
			if (value.equalsIgnoreCase("12")) {
				if (12 < h) {
					h = h - 12;
					hourfinal = Integer.toString(h);
				} else if (h == 0) {
					hourfinal = "12";
				}
			}
		}
		// Zero-pads single-digit hours and minutes so the result always has two digits on each
		// side, for example 9:07 becomes "09:07".
		if (hourfinal.length() == 1) {
			hourfinal = "0" + hourfinal;
		}
		if (minutefinal.length() == 1) {
			minutefinal = "0" + time.minute;
		}
		return hourfinal + ":" + (minutefinal);
	}

	/**
	 * Provides the wrong-PIN lockout: the background step sleeps twice for 100 ms, so the keypad
	 * stays locked for about 200 ms plus scheduling. Then onPostExecute clears the entry on the
	 * main thread.
	 */
	private class LockKeyPadOperation extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... aurl) {
			for (int i = 0; i < 2; i++) {
				try {
					// An interruption is only printed and the loop continues, so the task still
					// returns and the keypad is still unlocked.
					Thread.sleep(100);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
			return "Executed";
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			// run for each publishProgress() posted
		}

		/**
		 * Runs on the main thread after the pause and resets the entry, all four indicators and
		 * the lock flag. The flag is cleared last, so digit presses resume only after the slots
		 * are empty.
		 */
		protected void onPostExecute(String unused) {
			userEntered = "";
			Enter_Keypad_Passcode0
					.setBackgroundResource(R.drawable.openpass);
			Enter_Keypad_Passcode1
					.setBackgroundResource(R.drawable.openpass);
			Enter_Keypad_Passcode2
					.setBackgroundResource(R.drawable.openpass);
			Enter_Keypad_Passcode3
					.setBackgroundResource(R.drawable.openpass);
			keyPadLockedFlag = false;
		}
	}
}
