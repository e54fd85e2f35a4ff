/*
 * Second settings menu that sends each row to its own settings screen, tries to show an
 * interstitial ad after each of those launches, and shows a banner ad when a connection exists.
 * Views and the custom font are wired once in FindIDS, right after the layout is set. The banner
 * follows the activity's lifecycle: it is paused, resumed and destroyed along with it, and hidden
 * when offline. Fade transitions are applied on create and on pause.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Set_Setting_PartTwo extends Activity implements View.OnClickListener {

	private ImageButton LetsBack;
	private TextView maruti_txtchange_locktheme, marutitxtsetphoto,
			maruti_txtchnage_background, maruti_txtchange_cockcolor,
			maruti_txtchangedate_color, title_screen, maruti_txt_sound,maruti_txtdisable_systemlock,maruti_txtsetpasscode;
	private RelativeLayout maruti_rel_change_locktheme, marutirel_setphoto,
			maruti_rel_chnage_background, maruti_rel_change_cockcolor,
			maruti_rel_change_datecolor, maruti_rel_sound,marutirel_setpasscode,maruti_rel_disable_systemlock;

	/**
	 * Created in onCreate before any click can reach showInterstitial or requestNewInterstitial,
	 * which both dereference it.
	 */
	private InterstitialAd mInterstitialAd;
	private SharedPreferences pref;
	Typeface clock;
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Applied before the layout is set so this screen fades in, paired with R.anim.hold for
		// the outgoing screen.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.set_setting_part_two);

		// Must follow setContentView, since findViewById finds nothing until the layout exists.
		FindIDS();
	
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Reloading on close keeps an ad ready for the next row tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        // Online, the banner requests an ad, with emulators getting test ads; offline it is set to
        // GONE so it takes no layout space.
        if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			mAdView.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the asset font once, applies it to the title and every row label, then makes this
	 * activity the click listener for each row and the back button.
	 */
	private void FindIDS() {

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		LetsBack = (ImageButton) findViewById(R.id.LetsBack);
		title_screen = (TextView) findViewById(R.id.title_screen);

		maruti_txtchange_locktheme = (TextView) findViewById(R.id.maruti_txtchange_locktheme);
		marutitxtsetphoto = (TextView) findViewById(R.id.marutitxtsetphoto);
		maruti_txtchnage_background = (TextView) findViewById(R.id.maruti_txtchnage_background);
		maruti_txtchange_cockcolor = (TextView) findViewById(R.id.maruti_txtchange_cockcolor);
		maruti_txtchangedate_color = (TextView) findViewById(R.id.maruti_txtchangedate_color);
		maruti_txtsetpasscode  = (TextView) findViewById(R.id.maruti_txtsetpasscode);
		maruti_txt_sound = (TextView) findViewById(R.id.maruti_txt_sound);
		maruti_txtdisable_systemlock = (TextView)findViewById(R.id.maruti_txtdisable_systemlock);

		title_screen.setTypeface(clock);
		maruti_txtchange_locktheme.setTypeface(clock);
		marutitxtsetphoto.setTypeface(clock);
		maruti_txtchnage_background.setTypeface(clock);
		maruti_txtchange_cockcolor.setTypeface(clock);
		maruti_txtchangedate_color.setTypeface(clock);
		maruti_txt_sound.setTypeface(clock);
		maruti_txtdisable_systemlock.setTypeface(clock);
		maruti_txtsetpasscode.setTypeface(clock);

		maruti_rel_change_locktheme = (RelativeLayout) findViewById(R.id.maruti_rel_change_locktheme);
		marutirel_setphoto = (RelativeLayout) findViewById(R.id.marutirel_setphoto);
		marutirel_setpasscode = (RelativeLayout) findViewById(R.id.marutirel_setpasscode);
		maruti_rel_chnage_background = (RelativeLayout) findViewById(R.id.maruti_rel_chnage_background);
		maruti_rel_change_cockcolor = (RelativeLayout) findViewById(R.id.maruti_rel_change_cockcolor);
		maruti_rel_change_datecolor = (RelativeLayout) findViewById(R.id.maruti_rel_change_datecolor);
		maruti_rel_sound = (RelativeLayout) findViewById(R.id.maruti_rel_sound);
		maruti_rel_disable_systemlock = (RelativeLayout)findViewById(R.id.maruti_rel_disable_systemlock);

		marutirel_setpasscode.setOnClickListener(this);
		maruti_rel_change_locktheme.setOnClickListener(this);
		marutirel_setphoto.setOnClickListener(this);
		maruti_rel_chnage_background.setOnClickListener(this);
		maruti_rel_change_cockcolor.setOnClickListener(this);
		maruti_rel_change_datecolor.setOnClickListener(this);
		maruti_rel_sound.setOnClickListener(this);
		maruti_rel_disable_systemlock.setOnClickListener(this);

		LetsBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.maruti_rel_change_locktheme) {
			// no action for the lock theme entry

		} else if (v.getId() == R.id.marutirel_setpasscode) {
			// Each settings row starts its screen and then calls showInterstitial right after
			// startActivity.
			Intent i = new Intent(Set_Setting_PartTwo.this,
					Set_Passscode_Activity.class);
			startActivity(i);
			 showInterstitial();
		}else if (v.getId() == R.id.marutirel_setphoto) {
			Intent i = new Intent(Set_Setting_PartTwo.this,
					Set_Photo_Activity.class);
			startActivity(i);
			 showInterstitial();
		} else if (v.getId() == R.id.maruti_rel_chnage_background) {
			Intent i = new Intent(Set_Setting_PartTwo.this,
					Set_Wallpaper.class);
			startActivity(i);
			 showInterstitial();
		} else if (v.getId() == R.id.maruti_rel_change_cockcolor) {
			Intent i = new Intent(Set_Setting_PartTwo.this,
					Set_Time_Color_Activity.class);
			startActivity(i);
			 showInterstitial();
		} else if (v.getId() == R.id.maruti_rel_change_datecolor) {
			Intent i = new Intent(Set_Setting_PartTwo.this,
					Set_Date_Color_Activity.class);
			startActivity(i);
			 showInterstitial();
		} else if (v.getId() == R.id.maruti_rel_sound) {
			Intent i = new Intent(Set_Setting_PartTwo.this,
					Set_Sound_Activity.class);
			startActivity(i);
			 showInterstitial();
		} else if (v.getId() == R.id.LetsBack) {
			finish();
		}else if (v.getId() == R.id.maruti_rel_disable_systemlock) {
			// Fires the platform's set-new-password action, which opens the system screen-lock
			// setup; unlike the other rows, no interstitial follows.
			Intent intent = new Intent();
			intent.setAction("android.app.action.SET_NEW_PASSWORD");
			 this.startActivity(intent);
		}

	}

	/**
	 * If no ad is loaded yet, the tap shows nothing and only starts a load for a later tap.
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
	  * Assigned in onCreate on both the online and offline paths; the lifecycle methods still
	  * check it for null.
	  */
	 private AdView mAdView;

	 @Override
	    public void onPause() {
	        if (mAdView != null) {
	            mAdView.pause();
	        }
	        // Called in onPause so the hold/fade-out pair applies to whichever transition is
	        // taking this screen away, whether finish or starting another screen.
	        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
	        super.onPause();
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        if (mAdView != null) {
	            // Restarts the ad activity that onPause paused.
	            mAdView.resume();
	        }
	    }

	    /** Called before the activity is destroyed. */
	    @Override
	    public void onDestroy() {
	        // Destroy the AdView.
	        if (mAdView != null) {
	            mAdView.destroy();
	        }
	        // The ad view is destroyed before the activity's own teardown in super.onDestroy.
	        super.onDestroy();
	    }

}
