/*
 * Builds the colour picker at runtime. Each entry of the lock_colors resource array becomes a
 * full-width swatch, 96 pixels high, that carries its colour as a tag, and a tap on any swatch
 * passes that tag to saveColor and shows a toast. saveColor is the hook a subclass overrides,
 * which lets the date screen store to a different preference while reusing the layout and the
 * click handling.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Clock colour: one of R.array.lock_colors for the lock screen's time. Set_Date_Color_Activity
 * is the same screen for the date.
 */
public class Set_Time_Color_Activity extends Activity implements View.OnClickListener {

	private ImageButton LetsBack;
	/**
	 * Package-visible so that the date screen can retitle it after this onCreate has run.
	 */
	TextView title_screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_color);

		LetsBack = (ImageButton) findViewById(R.id.LetsBack);
		title_screen = (TextView) findViewById(R.id.title_screen);
		title_screen.setTypeface(Typeface.createFromAsset(getAssets(), "montereyflf.ttf"));
		LetsBack.setOnClickListener(this);

		LinearLayout color_list = (LinearLayout) findViewById(R.id.color_list);
		TypedArray colors = getResources().obtainTypedArray(R.array.lock_colors);
		for (int i = 0; i < colors.length(); i++) {
			// An entry that holds no value falls back to 0, which is fully transparent.
			int color = colors.getColor(i, 0);
			View swatch = new View(this);
			swatch.setBackgroundColor(color);
			swatch.setTag(color);
			swatch.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96);
			params.setMargins(24, 12, 24, 12);
			color_list.addView(swatch, params);
		}
		// A TypedArray must be recycled once it is read; by this point every colour has already
		// been copied into a swatch tag.
		colors.recycle();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.LetsBack) {
			finish();
		} else {
			// Apart from the back button, the only views with this listener are the swatches, and
			// each swatch's tag is a boxed Integer.
			saveColor((Integer) v.getTag());
			Toast.makeText(this, "Change Successfully", Toast.LENGTH_SHORT).show();
		}
	}

	void saveColor(int color) {
		CommomPrefss.setclockcolor(this, color);
	}
}
