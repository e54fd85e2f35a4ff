/*
 * An Android screen that lets the user pick one of ten sounds by tapping a row or its button, and
 * keeps that pick in CommomPrefss as a position from 1 to 10. onCreate binds the views, applies an
 * asset font, wires every row, every button and the back button to the single onClick handler, and
 * ticks the stored position. onClick saves the new position, then moves the tick drawable to the
 * matching button and puts R.drawable.trans on the other nine. Most picks then call
 * showInterstitial, which shares one interstitial instance with requestNewInterstitial. The banner
 * view's life follows the activity through onPause, onResume and onDestroy.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Acts as its own click listener, so one onClick method tells every tapped view apart by its id
 * rather than using a separate listener per view.
 */
public class Set_Sound_Activity extends Activity implements View.OnClickListener {
	/**
	 * Back button; its click ends the activity through finish().
	 */
	private ImageButton LetsBack;
	private TextView title_screen;
	/**
	 * Labels of the ten sound rows; they are only styled with the asset font and are not clickable
	 * here.
	 */
	private TextView maruti_text_sound1, maruti_text_sound2,maruti_text_sound3,maruti_text_sound4,maruti_text_sound5; 
	private TextView maruti_text_sound6,maruti_text_sound7, maruti_text_sound8,maruti_text_sound9,maruti_text_sound10;
	/**
	 * Clickable rows; tapping row N has the same effect as tapping button N, because onClick tests
	 * both ids in the same branch.
	 */
	private RelativeLayout maruti_relayout_sound1, maruti_relayout_sound2, maruti_relayout_sound3, maruti_relayout_sound4, maruti_relayout_sound5;
	private RelativeLayout maruti_relayout_sound6, maruti_relayout_sound7, maruti_relayout_sound8, maruti_relayout_sound9, maruti_relayout_sound10;
	/**
	 * Buttons whose background shows the selection: the chosen one gets R.drawable.tick and all
	 * others get R.drawable.trans, so exactly one tick shows after any branch runs.
	 */
	private Button maruti_btn_sound1, maruti_btn_sound2, maruti_btn_sound3, maruti_btn_sound4, maruti_btn_sound5;
	private Button maruti_btn_sound6, maruti_btn_sound7, maruti_btn_sound8, maruti_btn_sound9, maruti_btn_sound10;
	/**
	 * Font loaded once in onCreate and shared by the title and all ten labels.
	 */
	Typeface clock;
	
	/**
	 * Created once in onCreate before requestNewInterstitial first runs. It is reused for every
	 * show and reloaded after each close.
	 */
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	/**
	 * Banner found by the id mainLayout1; it is loaded when online and hidden otherwise, and the
	 * lifecycle methods below forward pause, resume and destroy to it.
	 */
	private com.google.android.gms.ads.AdView mAdView;

	/**
	 * Sets up the screen in a fixed order. The interstitial is built before the first load
	 * request, and the views are found before listeners and backgrounds are set on them. Finally
	 * the saved position is shown as a tick.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs the platform fade-in for this screen with R.anim.hold for the one it covers;
		// onPause uses the matching pair on the way out.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.set_sound);
		
        // Must run before requestNewInterstitial below, which calls isLoaded on this field without
        // a null check.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		
		// Reloading on close keeps an ad queued. When a shown interstitial is dismissed, the next
		// one starts loading at once, so the next selection can find it ready.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		    	requestNewInterstitial();
		    }
		});
		// First load request; without it nothing would be ready for the first selection, and
		// showInterstitial would only start a load then.
		requestNewInterstitial();
		
		// The connectivity check decides between loading the banner and hiding it. Both branches
		// assign mAdView, so the lifecycle methods act on the same view either way.
		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (com.google.android.gms.ads.AdView)this.findViewById(R.id.mainLayout1);
			// The emulator is marked as a test device for banner requests only; the interstitial
			// request in requestNewInterstitial adds no test device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);

		} else {
			// Offline, the banner is set to GONE instead of loaded, so it takes no space in the
			// layout.
			mAdView = (com.google.android.gms.ads.AdView)this.findViewById(R.id.mainLayout1);
			mAdView.setVisibility(View.GONE);
		}
		
		// Reads the font from the app's assets once per onCreate; if the file is missing,
		// Typeface.createFromAsset throws and the screen is not built.
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		LetsBack = (ImageButton) findViewById(R.id.LetsBack);
		title_screen = (TextView) findViewById(R.id.title_screen);
		
		maruti_text_sound1 = (TextView) findViewById(R.id.maruti_text_sound1);
		maruti_text_sound2 = (TextView) findViewById(R.id.maruti_text_sound2);
		maruti_text_sound3 = (TextView) findViewById(R.id.maruti_text_sound3);
		maruti_text_sound4 = (TextView) findViewById(R.id.maruti_text_sound4);
		maruti_text_sound5 = (TextView) findViewById(R.id.maruti_text_sound5);
		maruti_text_sound6 = (TextView) findViewById(R.id.maruti_text_sound6);
		maruti_text_sound7 = (TextView) findViewById(R.id.maruti_text_sound7);
		maruti_text_sound8 = (TextView) findViewById(R.id.maruti_text_sound8);
		maruti_text_sound9 = (TextView) findViewById(R.id.maruti_text_sound9);
		maruti_text_sound10 = (TextView) findViewById(R.id.maruti_text_sound10);
		
		// The title and the ten labels share the one Typeface object loaded above.
		title_screen.setTypeface(clock);
		
		maruti_text_sound1.setTypeface(clock);
		maruti_text_sound2.setTypeface(clock);
		maruti_text_sound3.setTypeface(clock);
		maruti_text_sound4.setTypeface(clock);
		maruti_text_sound5.setTypeface(clock);
		maruti_text_sound6.setTypeface(clock);
		maruti_text_sound7.setTypeface(clock);
		maruti_text_sound8.setTypeface(clock);
		maruti_text_sound9.setTypeface(clock);
		maruti_text_sound10.setTypeface(clock);

		
		// The rows are looked up separately from the buttons because both act as click targets for
		// the same position.
		maruti_relayout_sound1 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound1);
		maruti_relayout_sound2 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound2);
		maruti_relayout_sound3 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound3);
		maruti_relayout_sound4 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound4);
		maruti_relayout_sound5 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound5);
		maruti_relayout_sound6 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound6);
		maruti_relayout_sound7 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound7);
		maruti_relayout_sound8 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound8);
		maruti_relayout_sound9 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound9);
		maruti_relayout_sound10 = (RelativeLayout) findViewById(R.id.maruti_relayout_sound10);
		
		maruti_btn_sound1 = (Button) findViewById(R.id.maruti_btn_sound1);
		maruti_btn_sound2 = (Button) findViewById(R.id.maruti_btn_sound2);
		maruti_btn_sound3 = (Button) findViewById(R.id.maruti_btn_sound3);
		maruti_btn_sound4 = (Button) findViewById(R.id.maruti_btn_sound4);
		maruti_btn_sound5 = (Button) findViewById(R.id.maruti_btn_sound5);
		maruti_btn_sound6 = (Button) findViewById(R.id.maruti_btn_sound6);
		maruti_btn_sound7 = (Button) findViewById(R.id.maruti_btn_sound7);
		maruti_btn_sound8 = (Button) findViewById(R.id.maruti_btn_sound8);
		maruti_btn_sound9 = (Button) findViewById(R.id.maruti_btn_sound9);
		maruti_btn_sound10 = (Button) findViewById(R.id.maruti_btn_sound10);


		// All listeners point to this activity, so onClick must handle every id registered here;
		// an unmatched id simply falls through with no effect.
		LetsBack.setOnClickListener(this);
		
		// Registering the rows gives a larger touch target; each row's id is paired with its
		// button's id in onClick.
		maruti_relayout_sound1.setOnClickListener(this);
		maruti_relayout_sound2.setOnClickListener(this);
		maruti_relayout_sound3.setOnClickListener(this);
		maruti_relayout_sound4.setOnClickListener(this);
		maruti_relayout_sound5.setOnClickListener(this);
		maruti_relayout_sound6.setOnClickListener(this);
		maruti_relayout_sound7.setOnClickListener(this);
		maruti_relayout_sound8.setOnClickListener(this);
		maruti_relayout_sound9.setOnClickListener(this);
		maruti_relayout_sound10.setOnClickListener(this);
		
		// Button clicks land in the same branches as their rows, so each position is stored and
		// ticked the same way whichever is tapped.
		maruti_btn_sound1.setOnClickListener(this);
		maruti_btn_sound2.setOnClickListener(this);
		maruti_btn_sound3.setOnClickListener(this);
		maruti_btn_sound4.setOnClickListener(this);
		maruti_btn_sound5.setOnClickListener(this);
		maruti_btn_sound6.setOnClickListener(this);
		maruti_btn_sound7.setOnClickListener(this);
		maruti_btn_sound8.setOnClickListener(this);
		maruti_btn_sound9.setOnClickListener(this);
		maruti_btn_sound10.setOnClickListener(this);
		
		// set Previous sound position
		int sound_pos = CommomPrefss.getSound_position(getApplicationContext());
		// Restores the tick from the saved position. For example, a stored 3 skips the checks for
		// 1, 2 and 10, matches 3, and ticks button 3 while the other nine get trans. A value
		// outside 1 to 10 matches no branch, so no background is set here and the layout's own
		// backgrounds remain.
		if (sound_pos == 1) {
			// Each branch sets all ten backgrounds, not only the chosen one, so the result does
			// not depend on how the layout first drew them.
			maruti_btn_sound1.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 2) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 10) {
			// Position 10 is tested before 3 to 9; the order does not matter, because each test is
			// an exact equality and only one can match.
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.tick);
		} else if (sound_pos == 3) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 4) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 5) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 6) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 7) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 8) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (sound_pos == 9) {
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		}

	}

	/**
	 * Compares the clicked view's id against each known id in turn. The back button finishes the
	 * screen. A row or button for position N stores N, moves the tick to button N, and in most
	 * branches then asks for an interstitial.
	 */
	@Override
	public void onClick(View v) {

		// Checked first so a back tap only closes the screen, saving nothing and showing no ad.
		if (v.getId() == R.id.LetsBack) {
			finish();
		} else if (v.getId() == R.id.maruti_relayout_sound1
				|| v.getId() == R.id.maruti_btn_sound1) {
			// The position is saved before the backgrounds change, so the tick always matches what
			// CommomPrefss now holds.
			CommomPrefss.setSound_position(getApplicationContext(), 1);
			maruti_btn_sound1.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
			// Called after saving and ticking, so the choice stands whether or not an ad is shown.
			showInterstitial();

		} else if (v.getId() == R.id.maruti_relayout_sound2
				|| v.getId() == R.id.maruti_btn_sound2) {
			CommomPrefss.setSound_position(getApplicationContext(), 2);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
			showInterstitial();

		} else if (v.getId() == R.id.maruti_relayout_sound3
				|| v.getId() == R.id.maruti_btn_sound3) {
			CommomPrefss.setSound_position(getApplicationContext(), 3);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
			showInterstitial();

		} else if (v.getId() == R.id.maruti_relayout_sound4
				|| v.getId() == R.id.maruti_btn_sound4) {
			// This branch saves 4 and moves the tick, and ends without calling showInterstitial.
			CommomPrefss.setSound_position(getApplicationContext(), 4);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);

		} else if (v.getId() == R.id.maruti_relayout_sound5
				|| v.getId() == R.id.maruti_btn_sound5) {
			CommomPrefss.setSound_position(getApplicationContext(), 5);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
			showInterstitial();

		} else if (v.getId() == R.id.maruti_relayout_sound6
				|| v.getId() == R.id.maruti_btn_sound6) {
			CommomPrefss.setSound_position(getApplicationContext(), 6);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (v.getId() == R.id.maruti_relayout_sound7
				|| v.getId() == R.id.maruti_btn_sound7) {
			CommomPrefss.setSound_position(getApplicationContext(), 7);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);			
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
			showInterstitial();

		} else if (v.getId() == R.id.maruti_relayout_sound8
				|| v.getId() == R.id.maruti_btn_sound8) {
			CommomPrefss.setSound_position(getApplicationContext(), 8);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.tick);			
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
		} else if (v.getId() == R.id.maruti_relayout_sound9
				|| v.getId() == R.id.maruti_btn_sound9) {
			CommomPrefss.setSound_position(getApplicationContext(), 9);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);			
			maruti_btn_sound9.setBackgroundResource(R.drawable.tick);
			maruti_btn_sound10.setBackgroundResource(R.drawable.trans);
			showInterstitial();

		} else if (v.getId() == R.id.maruti_relayout_sound10
				|| v.getId() == R.id.maruti_btn_sound10) {
			// Stores 10, the top of the range that onCreate's checks can restore.
			CommomPrefss.setSound_position(getApplicationContext(), 10);
			maruti_btn_sound1.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound2.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound3.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound4.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound5.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound6.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound7.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound8.setBackgroundResource(R.drawable.trans);			
			maruti_btn_sound9.setBackgroundResource(R.drawable.trans);
			maruti_btn_sound10.setBackgroundResource(R.drawable.tick);
			// Trace for a tap on row 10: the id matches here, 10 is stored, button 10 is ticked,
			// and then the ad is shown if one is loaded or a load is requested if not.
			showInterstitial();

		}
	}
	/**
	 * Shows the shared interstitial only when a load has finished; otherwise it falls back to
	 * requestNewInterstitial.
	 */
	private void showInterstitial() {
	    // When no ad is ready, nothing is shown this time. requestNewInterstitial only starts a
	    // load, so a later selection may find it ready. The tap's position has already been saved
	    // and ticked before this runs.
	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	    	mInterstitialAd.show();
	    } else {
	    	requestNewInterstitial();
	    }
	}

	private void requestNewInterstitial(){
		// The isLoaded guard stops a ready ad from being replaced by a fresh request when this is
		// reached from showInterstitial or from the close listener.
		if (!mInterstitialAd.isLoaded()) {
			// Built fresh for each load; unlike the banner request it carries no test-device
			// setting.
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	/**
	 * Pauses the banner before the activity pauses. The null check matters only if the layout has
	 * no view with that id.
	 */
	@Override
	public void onPause() {
	    if (mAdView != null) {
	    	mAdView.pause();
	    }
	    // Pairs with the transition in onCreate: the screen behind uses hold while this one fades
	    // out.
	    overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
	    super.onPause();
	}

	/**
	 * Resumes the banner after super.onResume, the reverse of the order used in onPause.
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
	    	mAdView.resume();
	    }
	}
	/**
	 * Destroys the banner before the activity is torn down; the interstitial field has no matching
	 * cleanup here.
	 */
	@Override
	public void onDestroy() {
	    if (mAdView != null) {
	    	mAdView.destroy();
	    }
	    super.onDestroy();
	}
}
