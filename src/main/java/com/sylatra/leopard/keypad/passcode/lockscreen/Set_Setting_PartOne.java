/*
 * Settings screen for the lock screen, with switches that turn the locker service on or off and
 * set sound and vibration, plus a strip of four promoted-app tiles filled from an XML feed. The
 * enable switch writes "enable" or "disable" into the "MyPref" preferences and starts or stops
 * LockerService. On Android M and later, enabling first needs the draw-over-apps setting and
 * READ_PHONE_STATE, so it may pass through checkDrawOverlayPermission, onActivityResult, the
 * runtime permission request and onRequestPermissionsResult before the preference is written.
 * DownloadXML fetches the feed off the main thread, fills arr_tick and hands off to Setdata.
 * Banner and interstitial ads are loaded in onCreate and follow the activity lifecycle.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sylatra.leopard.keypad.passcode.lockscreen.ads.ExitHelpActivity;
import com.sylatra.leopard.keypad.passcode.lockscreen.ads.ticktostart;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Receives every click itself in onClick, which branches on the view id; each row layout and its
 * switch button share one branch, so tapping either toggles the same setting.
 */
public class Set_Setting_PartOne extends Activity implements OnClickListener {
	private ImageButton LetsBack;
	private Button maruti_btn_m_enable, maruti_btn_set_vibrate,
			maruti_btn_set_sound;
	private RelativeLayout maruti_rel_enables, maruti_rel_set_vibrate,
			maruti_rel_set_sound, maruti_rel_more_setting;
	/**
	 * Looked up in both network branches of onCreate, so the lifecycle methods find it non-null
	 * even when it is hidden.
	 */
	private AdView mAdView;

	private TextView title_screen, maruti_text_enable, maruti_text_set_vibrate,
			maruti_text_set_sound, maruti_txt_more_setting, txtmoreapps;

	/**
	 * Both fields point at the "MyPref" file; editor is first assigned in onCreate after FindIDS
	 * and is reused by the permission callbacks, so those callbacks rely on onCreate having run.
	 */
	private SharedPreferences pref;
	private Editor editor;
	/**
	 * Static, so it outlives this activity and is replaced each time FindIDS runs.
	 */
	public static Typeface clock;
	private RelativeLayout rel_more;

	/**
	 * Holds the last reading of the enable preference; onClick reads it again before each toggle
	 * instead of trusting this field.
	 */
	private String enable;
	private String pass;

	private InterstitialAd mInterstitialAd;

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with the override in onPause: this screen fades in while the previous one holds.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.set_setting_part_one);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Reloads as soon as an ad is dismissed, so the next showInterstitial call usually finds
		// one ready.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		requestNewInterstitial();

		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			// The emulator test-device flag means an emulator gets test ads from this banner
			// request.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			mAdView.setVisibility(View.GONE);
		}

		// Builds the store-details URI for this app's own package; Setdata compares feed links
		// against it to spot entries that point back at this app.
		Global.appspackage = "market://details?id="
				+ getPackageName();

		if (Global.isNetworkConnected(this)) {
			// The feed's result arrives later in onPostExecute on the main thread, after the views
			// below are bound.
			new DownloadXML().execute(Global.TicktostartURL);
		} else {
			// Offline, the promo strip is collapsed by zeroing the height in its existing layout
			// params; this runs before the first layout pass, so the change is picked up without
			// setting the params again.
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
			ViewGroup.LayoutParams adLayoutParams = adLayout
					.getLayoutParams();
			adLayoutParams.height = 0;
		}

		// Must run before the overlay check below, because that check redraws the switch button
		// that FindIDS looks up.
		FindIDS();

		pref = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		// checkDrawOverlayPermission on the next lines and the later permission callbacks all
		// write through this editor.
		editor = pref.edit();
		pass = pref.getString("pass", "passcode");

		// The default "" differs from the "disable" default in FindIDS. On a fresh install on M or
		// later the key is missing, "" is not "disable", and the permission flow starts at once
		// even though the switch was drawn off. Once the user turns the locker off, "disable" is
		// stored and this step is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !pref.getString("enable", "").equals("disable")) {
			checkDrawOverlayPermission();
		}
	}

	/**
	 * Binds the views, applies the asset font, routes every clickable view to onClick and draws
	 * the three switches from stored state, refreshing Global.vibrate and Global.Sound from
	 * CommomPrefss on the way.
	 */
	private void FindIDS() {
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		LetsBack = (ImageButton) findViewById(R.id.LetsBack);
		maruti_btn_m_enable = (Button) findViewById(R.id.maruti_btn_m_enable);
		maruti_btn_set_sound = (Button) findViewById(R.id.maruti_btn_set_sound);
		maruti_btn_set_vibrate = (Button) findViewById(R.id.maruti_btn_set_vibrate);
		title_screen = (TextView) findViewById(R.id.title_screen);

		maruti_text_enable = (TextView) findViewById(R.id.maruti_text_enable);
		maruti_text_set_sound = (TextView) findViewById(R.id.maruti_text_set_sound);
		maruti_text_set_vibrate = (TextView) findViewById(R.id.maruti_text_set_vibrate);
		maruti_txt_more_setting = (TextView) findViewById(R.id.maruti_txt_more_setting);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);

		title_screen.setTypeface(clock);
		maruti_text_enable.setTypeface(clock);
		maruti_text_set_vibrate.setTypeface(clock);
		maruti_text_set_sound.setTypeface(clock);
		maruti_txt_more_setting.setTypeface(clock);
		txtmoreapps.setTypeface(clock);

		maruti_rel_enables = (RelativeLayout) findViewById(R.id.maruti_rel_enables);
		maruti_rel_set_sound = (RelativeLayout) findViewById(R.id.maruti_rel_set_sound);
		maruti_rel_set_vibrate = (RelativeLayout) findViewById(R.id.maruti_rel_set_vibrate);
		maruti_rel_more_setting = (RelativeLayout) findViewById(R.id.maruti_rel_more_setting);
		rel_more = (RelativeLayout) findViewById(R.id.rel_more);

		maruti_rel_more_setting.setOnClickListener(this);
		LetsBack.setOnClickListener(this);
		maruti_btn_m_enable.setOnClickListener(this);
		maruti_btn_set_vibrate.setOnClickListener(this);
		maruti_btn_set_sound.setOnClickListener(this);
		maruti_rel_enables.setOnClickListener(this);
		maruti_rel_set_vibrate.setOnClickListener(this);
		maruti_rel_set_sound.setOnClickListener(this);
		rel_more.setOnClickListener(this);

		pref = getSharedPreferences("MyPref", MODE_PRIVATE);

		Global.vibrate = CommomPrefss.getvibrate(getApplicationContext());
		Global.Sound = CommomPrefss.getSound(getApplicationContext());

		// The default depends on the platform. Below M the locker counts as enabled until it is
		// turned off. On M and later it counts as disabled until the permission flow stores
		// "enable".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			enable = pref.getString("enable", "disable");
		} else {
			enable = pref.getString("enable", "enable");
		}

		// Any value other than "enable" (case ignored) draws the switch off.
		if (enable.equalsIgnoreCase("enable")) {
			maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_on);
		} else {
			maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_off);
		}
		if (Global.Sound) {
			maruti_btn_set_sound.setBackgroundResource(R.drawable.switch_on);
		} else {
			maruti_btn_set_sound.setBackgroundResource(R.drawable.switch_off);
		}
		if (Global.vibrate) {
			maruti_btn_set_vibrate.setBackgroundResource(R.drawable.switch_on);
		} else {
			maruti_btn_set_vibrate.setBackgroundResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		// Opening the second settings screen also tries the interstitial, which appears over the
		// new screen if it has loaded; otherwise a load is started.
		if (v.getId() == R.id.maruti_rel_more_setting
				|| v.getId() == R.id.maruti_txt_more_setting) {
			Intent i = new Intent(Set_Setting_PartOne.this,
					Set_Setting_PartTwo.class);
			startActivity(i);

			showInterstitial();
		}

		else if (v.getId() == R.id.maruti_rel_enables
				|| v.getId() == R.id.maruti_btn_m_enable) {
			// Reads the preference again so that a value written by the permission callbacks is
			// seen here.
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			editor = pref.edit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				enable = pref.getString("enable", "disable");
			} else {
				enable = pref.getString("enable", "enable");
			}
			if (enable != null) {
				// Worked case on API 23 with no stored key: the default "disable" leads to the
				// else branch and checkDrawOverlayPermission. Nothing is stored until both
				// permissions are granted, so the switch stays off until then.
				if (enable.equalsIgnoreCase("enable")) {
					editor.putString("enable", "disable");
					editor.commit();
					maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_off);
					// Turning off needs no permission, so the preference is written and the
					// service stopped at once.
					stopService();
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						checkDrawOverlayPermission();
					} else {
						editor.putString("enable", "enable");
						editor.commit();
						startService();
						maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_on);
					}
				}
			}

		}

		else if (v.getId() == R.id.maruti_rel_set_sound
				|| v.getId() == R.id.maruti_btn_set_sound) {
			// Reads the stored flag fresh, stores the opposite and redraws the switch; a null
			// reading leaves both untouched.
			Global.Sound = CommomPrefss.getSound(Set_Setting_PartOne.this);
			if (Global.Sound != null) {
				if (Global.Sound) {
					CommomPrefss.setSound(Set_Setting_PartOne.this, false);
					maruti_btn_set_sound.setBackgroundResource(R.drawable.switch_off);
				} else {
					CommomPrefss.setSound(Set_Setting_PartOne.this, true);
					maruti_btn_set_sound.setBackgroundResource(R.drawable.switch_on);
				}
			}
		}

		else if (v.getId() == R.id.maruti_rel_set_vibrate
				|| v.getId() == R.id.maruti_btn_set_vibrate) {
			// Follows the same read, flip and redraw pattern as the sound toggle.
			Global.vibrate = CommomPrefss.getvibrate(getApplicationContext());
			if (Global.vibrate != null) {
				if (Global.vibrate) {
					CommomPrefss.setvibrate(getApplicationContext(), false);
					maruti_btn_set_vibrate
							.setBackgroundResource(R.drawable.switch_off);
				} else {
					CommomPrefss.setvibrate(getApplicationContext(), true);
					maruti_btn_set_vibrate
							.setBackgroundResource(R.drawable.switch_on);
				}
			}
		}

		else if (v.getId() == R.id.LetsBack) {
			finish();

		} else if (v.getId() == R.id.rel_more) {

			// startActivity throws when no installed app handles the URI, so the catch turns that
			// into a toast instead of a crash.
			if (Global.isNetworkConnected(this)) {
				try {
					Intent viewIntent = new Intent("android.intent.action.VIEW",
							Uri.parse(Global.moreapplink));
					startActivity(viewIntent);

				} catch (Exception e) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG);
					toast.show();
				}
			} else {

				Toast toast = Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}

	/**
	 * Shows the interstitial only if it has finished loading; otherwise it starts a load so a
	 * later call can show one.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		} else {
			requestNewInterstitial();
		}

	}

	/**
	 * Skips the load when an ad is already loaded so the ready ad is not replaced; unlike the
	 * banner, this request carries no test-device flag.
	 */
	private void requestNewInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}

	}

	/**
	 * Pauses the banner and sets the exit animation before handing off to the framework.
	 */
	@Override
	public void onPause() {

		if (mAdView != null) {
			mAdView.pause();
		}
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/**
	 * Releases the banner, then starts LockerService as the activity goes away.
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}

		startService();

		super.onDestroy();

	}

	/**
	 * Starting a service that is already running delivers one more start command to it rather than
	 * creating a second instance.
	 */
	private void startService() {

		startService(new Intent(this, LockerService.class));

	}

	private void stopService() {
		stopService(new Intent(this, LockerService.class));
	}

	// All the method for ticktostart
	NodeList nodelist;
	/**
	 * Static list of feed entries that have a non-null Applink, rebuilt on each feed result and
	 * read by the tile click handlers.
	 */
	public static ArrayList<ticktostart> arr_tick = new ArrayList<ticktostart>();
	ProgressDialog pDialog;

	/**
	 * Returns the text of the first child of the first descendant element named sTag. It returns
	 * null when the tag is absent or the element is empty, as for an empty name element.
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		Node nValue = nTag == null ? null : nTag.getFirstChild();
		return nValue == null ? null : nValue.getNodeValue();
	}

	/**
	 * The progress dialog shows from onPreExecute until onPostExecute has filled the tiles.
	 */
	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Set_Setting_PartOne.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				// try-with-resources closes the stream even when parsing throws.
				try (InputStream stream = url.openStream()) {
					Document doc = db.parse(new InputSource(stream));
					// Normalizing merges adjacent text nodes, so getNode's single first-child read
					// gets the whole text.
					doc.getDocumentElement().normalize();
					nodelist = doc.getElementsByTagName("item");
				}

			} catch (Exception e) {
				// Any network or parse failure is only logged; String.valueOf turns a null message
				// into text because Log rejects a null message.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// A fresh list each run means Setdata sees only this run's entries.
			arr_tick = new ArrayList<ticktostart>();

			// If the download failed on the first run, nodelist is null, the loop never runs,
			// arr_tick stays empty, and Setdata leaves the strip as it was.
			for (int temp = 0; nodelist != null && temp < nodelist.getLength(); temp++) {

				if (nodelist != null) {
					Node nNode = nodelist.item(temp);

					ticktostart tickss = new ticktostart();
					Element eElement = (Element) nNode;
					tickss.id = getNode("id", eElement);
					tickss.name = getNode("name", eElement);
					tickss.Applink = getNode("Applink", eElement);
					tickss.iconlink = getNode("iconlink", eElement);
					// temp is the position in nodelist, so this is the fifth item, taken before
					// the null-Applink filter. Its link, name and icon become what Setdata shows
					// and opens for any tile that points back at this app; with fewer than five
					// items these Global values keep whatever they held before.
					if (temp == 4) {
						Global.appslink = tickss.Applink;
						Global.appsname = tickss.name;
						Global.appsicon = tickss.iconlink;
					}

					// Entries without Applink are dropped, so list positions can lag feed
					// positions: if feed item 1 lacks Applink, arr_tick.get(1) is feed item 2.
					if (tickss.Applink != null) {
						arr_tick.add(tickss);
					}
				}
			}
			Setdata();
			pDialog.dismiss();
		}
	}

	/**
	 * Fills the four image tiles and their click handlers from the first four entries of arr_tick,
	 * then reveals rel_more.
	 */
	private void Setdata() {
		// Needs at least four entries; any beyond four are ignored, and with fewer the tiles and
		// rel_more stay untouched.
		if (Global.isNetworkConnected(this) && arr_tick.size() >= 4) {

			ImageView img_ads1 = (ImageView) findViewById(R.id.img_ads1);
			ImageView img_ads2 = (ImageView) findViewById(R.id.img_ads2);
			ImageView img_ads3 = (ImageView) findViewById(R.id.img_ads3);
			ImageView img_ads4 = (ImageView) findViewById(R.id.img_ads4);

			// Example: if entry 0's Applink equals Global.appspackage, tile 1 shows
			// Global.appsicon instead, so this app's own listing is swapped for the fifth feed
			// item.
			if (arr_tick.get(0).Applink.equalsIgnoreCase(Global.appspackage)) {
				// Picasso scales the icon to 130 by 130 pixels; the empty callbacks mean a failed
				// load simply leaves the ImageView as it was.
				Picasso.with(getApplicationContext())
						.load(Global.appsicon)
						.resize(130, 130)
						.into(img_ads1, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			} else {
				Picasso.with(getApplicationContext())
						.load(arr_tick.get(0).iconlink)
						.resize(130, 130)
						.into(img_ads1, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			}

			// Applies the same self-link check and icon choice to the second tile.
			if (arr_tick.get(1).Applink.equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext())
						.load(Global.appsicon)
						.resize(130, 130)
						.into(img_ads2, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			} else {
				Picasso.with(getApplicationContext())
						.load(arr_tick.get(1).iconlink)
						.resize(130, 130)
						.into(img_ads2, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			}

			// Applies the same self-link check and icon choice to the third tile.
			if (arr_tick.get(2).Applink.equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext())
						.load(Global.appsicon)
						.resize(130, 130)
						.into(img_ads3, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			} else {
				Picasso.with(getApplicationContext())
						.load(arr_tick.get(2).iconlink)
						.resize(130, 130)
						.into(img_ads3, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			}

			// Applies the same self-link check and icon choice to the fourth tile.
			if (arr_tick.get(3).Applink.equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext())
						.load(Global.appsicon)
						.resize(130, 130)
						.into(img_ads4, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			} else {
				Picasso.with(getApplicationContext())
						.load(arr_tick.get(3).iconlink)
						.resize(130, 130)
						.into(img_ads4, new com.squareup.picasso.Callback() {

							@Override
							public void onSuccess() {

							}

							@Override
							public void onError() {

							}
						});
			}

			// A tile that points back at this app opens Global.appslink instead. If nothing
			// handles that URI, the link is rewritten to the web store form and tried again, and a
			// second failure shows a toast. Other tiles open their own Applink, and a launch
			// failure there is silently ignored.
			img_ads1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (arr_tick.get(0).Applink.equalsIgnoreCase(Global.appspackage)) {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(Global.appslink));
							startActivity(viewIntent);

						} catch (Exception e) {

							try {
								// Swaps the market-scheme prefix for the web store prefix and
								// keeps the package id, so a browser can open the page.
								String modifiedlink = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");

								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse(modifiedlink));
								startActivity(viewIntent);

							} catch (Exception ex) {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG);
								toast.show();
							}
						}
					} else {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(arr_tick.get(0).Applink));
							startActivity(viewIntent);

						} catch (Exception e) {
						}
					}
				}
			});
			// Uses the same launch and fallback logic as the first tile, for entry 1.
			img_ads2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (arr_tick.get(1).Applink.equalsIgnoreCase(Global.appspackage)) {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(Global.appslink));
							startActivity(viewIntent);

						} catch (Exception e) {

							try {
								String modifiedlink = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");

								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse(modifiedlink));
								startActivity(viewIntent);

							} catch (Exception ex) {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG);
								toast.show();
							}
						}
					} else {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(arr_tick.get(1).Applink));
							startActivity(viewIntent);

						} catch (Exception e) {
						}

					}
				}
			});
			// Uses the same launch and fallback logic as the first tile, for entry 2.
			img_ads3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (arr_tick.get(2).Applink.equalsIgnoreCase(Global.appspackage)) {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(Global.appslink));
							startActivity(viewIntent);

						} catch (Exception e) {

							try {
								String modifiedlink = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");

								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse(modifiedlink));
								startActivity(viewIntent);

							} catch (Exception ex) {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG);
								toast.show();
							}
						}
					} else {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(arr_tick.get(2).Applink));
							startActivity(viewIntent);

						} catch (Exception e) {
						}
					}
				}
			});
			// Uses the same launch and fallback logic as the first tile, for entry 3.
			img_ads4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (arr_tick.get(3).Applink.equalsIgnoreCase(Global.appspackage)) {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(Global.appslink));
							startActivity(viewIntent);

						} catch (Exception e) {

							try {
								String modifiedlink = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");

								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse(modifiedlink));
								startActivity(viewIntent);

							} catch (Exception ex) {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG);
								toast.show();
							}
						}
					} else {
						try {
							Intent viewIntent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse(arr_tick.get(3).Applink));
							startActivity(viewIntent);

						} catch (Exception e) {
						}
					}
				}
			});
			// The strip is revealed only after all four tiles have images and handlers.
			rel_more.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When connected, opens ExitHelpActivity before finishing; offline, it just finishes.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		if (Global.isNetworkConnected(getApplicationContext())) {
			Intent ExitHelp = new Intent(getApplicationContext(), ExitHelpActivity.class);
			ExitHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(ExitHelp);

			finish();

		} else {
			finish();
		}
	}

	/**
	 * Without the overlay setting, sends the user to its settings page and resumes in
	 * onActivityResult. With it, the locker is enabled only if the phone-state permission is also
	 * already granted.
	 */
	@SuppressLint("NewApi")
	public void checkDrawOverlayPermission() {
		if (!Settings.canDrawOverlays(this)) {
			Intent intent = new Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName()));
			// Request code 123 is the value onActivityResult matches on.
			startActivityForResult(intent, 123);
		} else {
			// call your service here
			if (isTelephonePermissionGranted()) {
				editor.putString("enable", "enable");
				editor.commit();
				startService();
				maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_on);
			}
		}
	}

	/**
	 * resultCode is ignored because the settings page returns no useful result; the overlay
	 * permission is queried again instead.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 123) {
			if (Settings.canDrawOverlays(this)) {
				if (isTelephonePermissionGranted()) {
					editor.putString("enable", "enable");
					editor.commit();
					startService();
					maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_on);
				}
			}
		}
	}

	/**
	 * Full-screen, transparent-background prompt shown after the phone-state permission is denied,
	 * offering to open this app's system settings page.
	 */
	private void permission_Dialog() {
		final Dialog permission_Dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permission_Dialog.setContentView(R.layout.permission_dialog);
		permission_Dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Touches outside do not dismiss it, so the user must pick one of the two buttons.
		permission_Dialog.setCanceledOnTouchOutside(false);

		Button btn_later = (Button) permission_Dialog
				.findViewById(R.id.btn_later);
		Button btn_letdothis = (Button) permission_Dialog
				.findViewById(R.id.btn_letdothis);

		btn_later.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
			}
		});
		btn_letdothis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the prompt first, then opens the app details page where the permission
				// can be granted by hand, with a toast as a reminder.
				permission_Dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);

				Toast.makeText(getApplicationContext(),
						"Please Give Permission First !!!", Toast.LENGTH_SHORT)
						.show();

			}
		});

		permission_Dialog.show();
	}

	/**
	 * Only the first result is read; the one request this class makes asks for a single
	 * permission.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an interrupted request delivers no results
		if (grantResults.length == 0) {
			return;
		}
		// On a grant, runs the same enable steps as the other two paths: store "enable", start the
		// service, redraw the switch.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			editor.putString("enable", "enable");
			editor.commit();
			startService();
			maruti_btn_m_enable.setBackgroundResource(R.drawable.switch_on);

		} else {
			permission_Dialog();
		}
	}

	/**
	 * Has a side effect: on M and later, a missing permission launches the runtime request with
	 * code 1 and returns false at once. Below M it always returns true.
	 */
	@SuppressLint("NewApi")
	public boolean isTelephonePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE },
						1);
				return false;
			}
		}
		return true;
	}

}
