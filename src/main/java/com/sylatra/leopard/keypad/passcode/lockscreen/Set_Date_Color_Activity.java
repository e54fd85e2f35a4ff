package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.os.Bundle;

/**
 * Date colour: the clock colour screen, storing the lock screen's date colour.
 */
public class Set_Date_Color_Activity extends Set_Time_Color_Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title_screen.setText("Date Colour");
	}

	@Override
	void saveColor(int color) {
		CommomPrefss.setdatecolor(this, color);
	}
}
