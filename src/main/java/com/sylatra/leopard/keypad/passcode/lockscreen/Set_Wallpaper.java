/*
 * Offers four bundled backgrounds as equal-width thumbnails, plus a gallery button, and writes the
 * choice into MyPref. A thumbnail tap stores its drawable id at once. The gallery button opens a
 * chooser for an image pick, and onActivityResult decodes the returned picture, Base64-encodes it
 * through Global and stores it together with the marker value.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Lock screen background: a built-in one (MyPref "mywallpaper" holds its drawable id) or a
 * gallery picture ("mywallpaper" 83, the picture in "gallarypic" as Base64), as LockScreenView
 * reads them.
 */
public class Set_Wallpaper extends Activity implements View.OnClickListener {

	/**
	 * The request code that ties onActivityResult back to the gallery pick; results with any other
	 * code are ignored.
	 */
	private static final int ACTION_GALLARY_PHOTO = 2;

	/**
	 * The order here is the order of the thumbnails, so child 2 of the list is bgback3.
	 */
	int[] wallpapers = { R.drawable.bgback1, R.drawable.bgback2, R.drawable.bgback3, R.drawable.bgback4 };

	private ImageButton LetsBack;
	private Button btn_gallery;
	private TextView title_screen;
	private SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_wallpaper);
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);

		LetsBack = (ImageButton) findViewById(R.id.LetsBack);
		title_screen = (TextView) findViewById(R.id.title_screen);
		btn_gallery = (Button) findViewById(R.id.btn_gallery);
		title_screen.setTypeface(Typeface.createFromAsset(getAssets(), "montereyflf.ttf"));
		LetsBack.setOnClickListener(this);
		btn_gallery.setOnClickListener(this);

		LinearLayout wallpaper_list = (LinearLayout) findViewById(R.id.wallpaper_list);
		for (int wallpaper : wallpapers) {
			ImageView img = new ImageView(this);
			img.setImageResource(wallpaper);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setPadding(8, 8, 8, 8);
			img.setTag(wallpaper);
			img.setOnClickListener(this);
			// A width of 0 with weight 1 splits the row evenly among the four thumbnails.
			wallpaper_list.addView(img, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.LetsBack) {
			finish();
		} else if (v.getId() == R.id.btn_gallery) {
			Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.setType("image/*");
			startActivityForResult(Intent.createChooser(pickIntent, "Choose Image"), ACTION_GALLARY_PHOTO);
		} else {
			// commit() writes synchronously, so the value is already stored when the toast
			// appears.
			pref.edit().putInt("mywallpaper", (Integer) v.getTag()).commit();
			Toast.makeText(this, "Change Successfully", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns a result other than RESULT_OK, so this return keeps
		// data.getData() from running on it.
		if (requestCode != ACTION_GALLARY_PHOTO || resultCode != RESULT_OK) {
			return;
		}
		try {
			Bitmap picture = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			// Both keys go into one edit, so the marker and the picture are committed together.
			pref.edit().putInt("mywallpaper", 83).putString("gallarypic", Global.encodeTobase64(picture)).commit();
			Toast.makeText(this, "Change Successfully", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// getBitmap throws IOException when the picture cannot be opened; the stored
			// background then stays as it was.
			Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
		}
	}
}
