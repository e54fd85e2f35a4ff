/*
 * Settings screen that turns the lock-screen passcode on or off and starts a passcode change,
 * storing both choices as booleans in the private "MyPref" preferences. The enable flag is read
 * into the shared Global.passcode on create and again on every toggle, so the switch image follows
 * the stored value. When a connection exists, a DownloadXML task fetches an XML feed in the
 * background and then, on the UI thread, fills a promo banner through Setdata. The toggle and the
 * change row also try to show an interstitial ad, which is reloaded after each close.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One listener handles back, more-apps, the passcode switch (row or button) and the
 * change-passcode row.
 */
public class Set_Passscode_Activity extends Activity implements
		View.OnClickListener {

	private TextView txtpasscodeistrue, txtchnagepasscodeistrue, txtmoreapps,
			title_screen;
	private ImageButton LetsBack;
	RelativeLayout relpasscodeistrue, relchangepasscodeistrue, rel_more;

	private Button btnpasscodeistrue;
	Typeface clock;
	private InterstitialAd mInterstitialAd;
	/**
	 * Both fields are filled from the last <item> of the downloaded feed; either becomes null if
	 * that item lacks its tag.
	 */
	private String Appbanner = "";
	private String AppstoreLink = "";
	/**
	 * Written on the background thread by DownloadXML and read on the UI thread in onPostExecute;
	 * it stays null if the download or parse fails.
	 */
	NodeList nodelist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password);

		// The feed is requested only when a connection exists; offline, the banner view is left as
		// laid out.
		if (Global.isNetworkConnected(Set_Passscode_Activity.this)) {
			new DownloadXML().execute(Global.Banner_URL);
		}

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Reloading on close keeps an ad ready for the next click that calls showInterstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

		LetsBack = (ImageButton) findViewById(R.id.LetsBack);
		relpasscodeistrue = (RelativeLayout) findViewById(R.id.relpasscodeistrue);
		relchangepasscodeistrue = (RelativeLayout) findViewById(R.id.relchangepasscodeistrue);
		rel_more = (RelativeLayout) findViewById(R.id.rel_more);

		title_screen = (TextView) findViewById(R.id.title_screen);
		txtpasscodeistrue = (TextView) findViewById(R.id.txtpasscodeistrue);
		txtchnagepasscodeistrue = (TextView) findViewById(R.id.txtchnagepasscodeistrue);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);

		btnpasscodeistrue = (Button) findViewById(R.id.btnpasscodeistrue);

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		txtpasscodeistrue.setTypeface(clock);
		txtchnagepasscodeistrue.setTypeface(clock);
		txtmoreapps.setTypeface(clock);
		title_screen.setTypeface(clock);

		LetsBack.setOnClickListener(this);
		btnpasscodeistrue.setOnClickListener(this);
		rel_more.setOnClickListener(this);
		relchangepasscodeistrue.setOnClickListener(this);
		relpasscodeistrue.setOnClickListener(this);

		SharedPreferences getshared = getApplicationContext()
				.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		// Defaults to off when the key has never been written, so a first run shows the switch
		// off.
		Global.passcode = getshared.getBoolean("setPasscode_Enable", false);

		if (Global.passcode == true) {
			btnpasscodeistrue.setBackgroundResource(R.drawable.switch_on);
		} else {
			btnpasscodeistrue.setBackgroundResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.LetsBack) {
			finish();
		}else if (v.getId() == R.id.rel_more) {
			// Opening the link needs a connection; if starting the intent throws, for example
			// because no app handles the URI, a toast is shown instead.
			if (Global.isNetworkConnected(Set_Passscode_Activity.this)) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.moreapplink));
					startActivity(myIntent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
				}
			} else
				Toast.makeText(getApplicationContext(),"Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
		}else if (v.getId() == R.id.relpasscodeistrue || v.getId() == R.id.btnpasscodeistrue) {
			
			SharedPreferences getshared = getApplicationContext()
					.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			// Re-read from preferences instead of trusting Global.passcode, so the toggle acts on
			// the stored value even if another screen changed it.
			Global.passcode = getshared.getBoolean("setPasscode_Enable", false);

			if (Global.passcode == true) {
				// Turning off clears only the enable flag; ChangePasscode keeps whatever value it
				// had.
				Editor editor = getshared.edit();
				editor.putBoolean("setPasscode_Enable", false);
				editor.commit();
				
				btnpasscodeistrue.setBackgroundResource(R.drawable.switch_off);
				 showInterstitial();
			} else {
				// Turning on sets ChangePasscode as well, and both flags are committed
				// synchronously before Appss.lock() is called.
				Editor editor = getshared.edit();
				editor.putBoolean("ChangePasscode", true);
				editor.putBoolean("setPasscode_Enable", true);
				editor.commit();
				
				btnpasscodeistrue.setBackgroundResource(R.drawable.switch_on);

				Appss.lock();
				 showInterstitial();
			}
			
		}else if (v.getId() == R.id.relchangepasscodeistrue) {
		
			 // Sets only ChangePasscode, leaving the enable flag unchanged, then calls
			 // Appss.lock() and tries to show an ad.
			 SharedPreferences getshared =  getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

	            Editor editor = getshared.edit();
	            editor.putBoolean("ChangePasscode",true);
	            editor.commit();
	            
	            Appss.lock();
	            showInterstitial();
		}
	}

	/**
	 * Returns the text of the first child of the first <sTag> element, or null for a missing tag or
	 * an element with no children.
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		Node nValue = nTag == null ? null : nTag.getFirstChild();
		return nValue == null ? null : nValue.getNodeValue();

	}

	public void Setdata() {
		ImageView img_ads = (ImageView) findViewById(R.id.img_ads);
		// Picasso loads the banner URL off the UI thread and resizes it to 1024x512 before
		// binding; the empty callbacks leave the view unchanged on failure.
		Picasso.with(getApplicationContext()).load(Appbanner)
				.resize(1024, 512).into(img_ads, new Callback() {

					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {

					}
				});

		img_ads.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Intent viewIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(AppstoreLink));

					startActivity(viewIntent);

				} catch (Exception ex) {
					Intent viewIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ AppstoreLink.replace("market://details?id=",
											"")));

					startActivity(viewIntent);
				}
			}
		});

	}

	/**
	 * If no ad is loaded yet, this click shows nothing and only starts a load for a later click.
	 */
	private void showInterstitial() {
        // Show the ad if it's ready, otherwise request a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
              } else {
            
            requestNewInterstitial();
        }
    }

	private void requestNewInterstitial() {
        // Request a new ad if one isn't already loaded.
        if (!mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

	/**
	 * Downloads and parses the feed off the UI thread; only onPostExecute touches fields that
	 * drive views.
	 */
	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {

				URL url = new URL(Url[0]);

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Entity references in the remote XML are not expanded during parsing.
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				// try-with-resources closes the network stream whether parsing succeeds or throws.
				try (InputStream stream = url.openStream()) {
					Document doc = db.parse(new InputSource(stream));
					doc.getDocumentElement().normalize();

					// Holds every <item> element in document order for onPostExecute to walk.
					nodelist = doc.getElementsByTagName("item");
				}

			}

			catch (Exception e) {
				// String.valueOf keeps logging from failing on an exception with no message;
				// nodelist is then left unset.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// The download failed, nothing to show
			if (nodelist == null) {
				return;
			}

			// Each pass overwrites both fields, so with items A then B the banner uses B's values.
			for (int temp = 0; temp < nodelist.getLength(); temp++) {

				Node nNode = nodelist.item(temp);

				// getElementsByTagName returns only elements, so this cast holds for every node in
				// the list.
				Element eElement = (Element) nNode;

				Appbanner = getNode("Appbanner", eElement);
				AppstoreLink = getNode("AppstoreLink", eElement);
			}

			// Runs on the UI thread, which Setdata needs because it touches views. A banner
			// without its store link, or an empty feed, is left out.
			if (AppstoreLink != null && !AppstoreLink.isEmpty()) {
				Setdata();
			}

		}
	}

}
