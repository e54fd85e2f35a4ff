/*
 * Lets the user pick a photo, crop it, mask it into one of sixteen shapes, and save the composed
 * screen as a Base64 PNG in the "MyPref" shared preferences. The flow runs from the image click,
 * through the permission check and the gallery picker, into onActivityResult, which hands the
 * decoded bitmap to showDial through Global.tmpbitmap. The dialog's save button captures the
 * visible crop area, then makeMaskImage masks and frames it into imgPhoto1 and the capture is
 * stored under key "1". The shape thumbnails store an index under "maskview" before re-running
 * makeMaskImage, which reads that index back from preferences, so the commit must come first. The
 * action bar and LestsSetPhoto then snapshot rel_keybord_bg into "saveloveimage" and try to show
 * an interstitial ad.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Besides its fields, the activity keeps its state in "MyPref": "1" (the cropped photo),
 * "maskview" (shape index 0–15), "savelovephoto" (key suffix), "enable_photo" (the toggle) and
 * "saveloveimage" (the final snapshot).
 */
public class Set_Photo_Activity extends Activity {

    /**
     * Assigned in setPic from Imageview_id on the camera path and passed to makeMaskImage after a
     * crop.
     */
    private ImageView mImageView;
    private Bitmap mImageBitmap;

    /**
     * Key under which onSaveInstanceState stores mImageBitmap in the outgoing Bundle.
     */
    private static final String BITMAP_STORAGE_KEY = "viewbitmap";
    private ImageView img11;
    /**
     * img1 holds the Base64 PNG stored under key "1", or the literal "img1" when none is stored;
     * onCreate treats that literal as "no photo yet".
     */
    private String img1, saveimage;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private ImageView lovelyphotoshape1, lovelyphotoshape2,
            lovelyphotoshape3, lovelyphotoshape4, lovelyphotoshape5,
            lovelyphotoshape6, lovelyphotoshape7, lovelyphotoshape8,
            lovelyphotoshape9, lovelyphotoshape10, lovelyphotoshape11,
            lovelyphotoshape12, lovelyphotoshape13, lovelyphotoshape14,
            lovelyphotoshape15, lovelyphotoshape16;
    private TextView txt1;
    /**
     * maskview must stay within 0–15 because onCreate uses it directly as an index into
     * masking_frame.
     */
    int bg_position, maskview;
    /**
     * Entry i is the frame for shape thumbnail i+1 and matches the frameId that makeMaskImage
     * picks for maskview i, so the startup background on txt1 agrees with the masked image.
     */
    int[] masking_frame = {R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
            R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
            R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11,
            R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14,
            R.drawable.frame_15, R.drawable.frame_16};
    /**
     * Resource id of the view setPic reads its target size from; the image click sets it to
     * imgPhoto1 before the picker opens.
     */
    int Imageview_id;

    Button btn_enable;
    RelativeLayout rel_enable;
    TextView textenable;
    /**
     * Suffix of the preference key the cropped photo is saved under: with the value 1 the key is
     * "1", which is the key img1 is read from.
     */
    int savelovephoto = 1;
    /**
     * Cached copy of "enable_photo"; each toggle click re-reads it from preferences, so the stored
     * value decides the flip, not this field.
     */
    String enable;

    /**
     * Created in onCreate and reloaded after each close, so showInterstitial normally finds a
     * loaded ad.
     */
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    /*********** CAMERA ***********/
    /* Photo album for this application */

    private String getAlbumName() {
        // The album folder is named after the app name string; the storage factory builds the full
        // path from it.
        return getString(R.string.app_name);
    }

    /**
     * Returns the album directory, or null when external storage is not mounted read/write or the
     * directory cannot be created.
     */
    private File getAlbumDir() {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                // mkdirs() also returns false when the directory already exists, so the exists()
                // check separates that case from a real failure.
                if (! storageDir.mkdirs()) {
                    if (! storageDir.exists()) {
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }

        } else {
            Log.v(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
        }

        return storageDir;
    }

    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is the prefix, the timestamp and an underscore; createTempFile then adds random
        // characters and the ".jpg" suffix so repeated shots in the same second stay unique.
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File albumF = getAlbumDir();
        // If getAlbumDir returned null, File.createTempFile falls back to the system temporary
        // directory instead of failing.
        File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
        return imageF;
    }

    private File setUpPhotoFile() throws IOException {

        File f = createImageFile();
        // Remembered so that handleBigCameraPhoto, setPic and galleryAddPic can find the file once
        // the camera app returns.
        mCurrentPhotoPath = f.getAbsolutePath();

        return f;
    }

    private void setPic() {

		/* There isn't enough memory to open up more than a few camera photos */
		/* So pre-scale the target bitmap into which the file is decoded */

		/* Get the size of the ImageView */
        mImageView = (ImageView) findViewById(Imageview_id);
        // Both sizes are 0 if the view has not been laid out, and then the sample size stays 1.
        int targetW = mImageView.getWidth();
        int targetH = mImageView.getHeight();

		/* Get the size of the image */
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A bounds-only pass reads the photo dimensions without allocating pixel memory.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

		/* Figure out which way needs to be reduced less */
        int scaleFactor = 1;
        if ((targetW > 0) || (targetH > 0)) {
            // Example: a 3000x4000 photo in a 300x400 view gives min(10, 10) = 10, so only about
            // one pixel in ten per axis is decoded.
            scaleFactor = Math.min(photoW/targetW, photoH/targetH);
        }

		/* Set bitmap options to scale the image decode target */
        bmOptions.inJustDecodeBounds = false;
        // The decoder may round this sample size down to a power of two, so the result can be
        // larger than the view.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

		/* Decode the JPEG file into a Bitmap */
        Global.tmpbitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

        if(Global.tmpbitmap!=null){
            showDial();
        }else{

            Toast.makeText(Set_Photo_Activity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
        }


    }

    private void galleryAddPic() {
        // The media scanner broadcast makes the new JPEG appear in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Only ACTION_TAKE_PHOTO_B prepares an output file; any other code starts the camera without
     * EXTRA_OUTPUT.
     */
    private void dispatchTakePictureIntent(int actionCode) {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        switch(actionCode) {
            case ACTION_TAKE_PHOTO_B:
                try {
                    File f = setUpPhotoFile();
                    mCurrentPhotoPath = f.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A null path makes handleBigCameraPhoto skip processing when the result comes
                    // back.
                    mCurrentPhotoPath = null;
                }
                break;

            default:
                break;

        } // switch

        // The action code is the request code that onActivityResult switches on.
        startActivityForResult(takePictureIntent, actionCode);
    }

    private void handleBigCameraPhoto() {

        if (mCurrentPhotoPath != null) {
            setPic();
            galleryAddPic();
            // Clearing the path stops the same file from being processed twice.
            mCurrentPhotoPath = null;
        }

    }

    /********* Camera over *********/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.set_photo);

        mAlbumStorageDirFactory = new BaseAlbumDirFactory();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Reloading when an ad closes keeps one ready for the next save click.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        // Without a network the banner is hidden rather than left empty; mAdView is still
        // assigned, so the lifecycle methods can call it.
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

        img11 = (ImageView) findViewById(R.id.imgPhoto1);

        lovelyphotoshape1 = (ImageView) findViewById(R.id.lovelyphotoshape1);
        lovelyphotoshape2 = (ImageView) findViewById(R.id.lovelyphotoshape2);
        lovelyphotoshape3 = (ImageView) findViewById(R.id.lovelyphotoshape3);
        lovelyphotoshape4 = (ImageView) findViewById(R.id.lovelyphotoshape4);
        lovelyphotoshape5 = (ImageView) findViewById(R.id.lovelyphotoshape5);
        lovelyphotoshape6 = (ImageView) findViewById(R.id.lovelyphotoshape6);
        lovelyphotoshape7 = (ImageView) findViewById(R.id.lovelyphotoshape7);
        lovelyphotoshape8 = (ImageView) findViewById(R.id.lovelyphotoshape8);
        lovelyphotoshape9 = (ImageView) findViewById(R.id.lovelyphotoshape9);
        lovelyphotoshape10 = (ImageView) findViewById(R.id.lovelyphotoshape10);
        lovelyphotoshape11 = (ImageView) findViewById(R.id.lovelyphotoshape11);
        lovelyphotoshape12 = (ImageView) findViewById(R.id.lovelyphotoshape12);
        lovelyphotoshape13 = (ImageView) findViewById(R.id.lovelyphotoshape13);
        lovelyphotoshape14 = (ImageView) findViewById(R.id.lovelyphotoshape14);
        lovelyphotoshape15 = (ImageView) findViewById(R.id.lovelyphotoshape15);
        lovelyphotoshape16 = (ImageView) findViewById(R.id.lovelyphotoshape16);

        txt1 = (TextView) findViewById(R.id.txt1);

        rel_enable = (RelativeLayout) findViewById(R.id.rel_enable);
        textenable = (TextView) findViewById(R.id.textenable);
        btn_enable = (Button) findViewById(R.id.btn_enable);

        // Every read and write in this activity uses the same private "MyPref" file.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        // A missing value counts as "enable", so the switch starts in the on position.
        enable = pref.getString("enable_photo", "enable");

        if (enable.equalsIgnoreCase("enable")) {
            btn_enable.setBackgroundResource(R.drawable.switch_on);

        } else {
            btn_enable.setBackgroundResource(R.drawable.switch_off);

        }

        // Toggle: a stored "enable" (any case) becomes "disable", and any other value becomes
        // "enable"; the switch drawable follows the new value.
        rel_enable.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                enable = pref.getString("enable_photo", "enable");
                if (enable != null) {

                    if (enable.equalsIgnoreCase("enable")) {
                        editor.putString("enable_photo", "disable");
                        editor.commit();
                        btn_enable.setBackgroundResource(R.drawable.switch_off);


                    } else {
                        editor.putString("enable_photo", "enable");
                        editor.commit();
                        btn_enable.setBackgroundResource(R.drawable.switch_on);


                    }
                }
            }
        });

        // Same toggle as the row above, so tapping the button itself or the surrounding row
        // behaves the same.
        btn_enable.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                enable = pref.getString("enable_photo", "enable");
                if (enable != null) {

                    if (enable.equalsIgnoreCase("enable")) {
                        editor.putString("enable_photo", "disable");
                        editor.commit();
                        btn_enable.setBackgroundResource(R.drawable.switch_off);

                    } else {
                        editor.putString("enable_photo", "enable");
                        editor.commit();
                        btn_enable.setBackgroundResource(R.drawable.switch_on);
                    }
                }
            }
        });


        mImageBitmap = null;

        // Key "1" holds the photo saved by showDial while savelovephoto is 1.
        img1 = pref.getString("1", "img1");
        saveimage = pref.getString("saveimage", "saveimage");
        maskview = pref.getInt("maskview", 0);

        // The stored index is used without a bounds check, so a value outside 0–15 would throw
        // here.
        txt1.setBackgroundResource(masking_frame[maskview]);

        // Each of the sixteen shape handlers commits its index before calling makeMaskImage,
        // because makeMaskImage reads "maskview" back from preferences rather than taking it as an
        // argument.
        lovelyphotoshape1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                editor.putInt("maskview", 0);
                editor.commit();
                // Re-read on every click so that a photo saved in the crop dialog after onCreate
                // is the one masked.
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_1);
                // If decoding the stored string yields no bitmap, makeMaskImage masks the
                // transparent placeholder instead.
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 1);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_2);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 2);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_3);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 3);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_4);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 4);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_5);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 5);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_6);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape7.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 6);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_7);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape8.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 7);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_8);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape9.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 8);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_9);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape10.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 9);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_10);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape11.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 10);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_11);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape12.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 11);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_12);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape13.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 12);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_13);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape14.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 13);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_14);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape15.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 14);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_15);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });
        lovelyphotoshape16.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putInt("maskview", 15);
                editor.commit();
                img1 = pref.getString("1", "img1");
                txt1.setBackgroundResource(R.drawable.frame_16);
                makeMaskImage(img11, decodeBase64(img1));
            }
        });


        // The default literal means nothing has been cropped yet, so the prompt text is shown;
        // otherwise the saved photo is masked into place at startup.
        if (img1.equalsIgnoreCase("img1")) {
            txt1.setText("Set Photo");
        } else {
            makeMaskImage(img11, decodeBase64(img1));
        }
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These two values tell setPic which view to size against and showDial which key
                // to save under, so they are set before the picker starts.
                Imageview_id = R.id.imgPhoto1;

                savelovephoto = 1;
                editor.putInt("savelovephoto", savelovephoto);
                editor.commit();

                // On the first call under runtime permissions this only requests permission and
                // returns false, so the user must tap again after granting.
                if (isWRITE_EXTERNAL_STORAGEGranted()) {
                    Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("image/*");
                    // The result comes back in onActivityResult under ACTION_GALLARY_PHOTO.
                    startActivityForResult(Intent.createChooser(pickIntent, "Choose Image"), ACTION_GALLARY_PHOTO);
                }
            }
        });


        // Loads the title font from the app's assets folder on every onCreate.
        Typeface clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
        TextView title_screen = (TextView) findViewById(R.id.title_screen);
        title_screen.setTypeface(clock);

        // Replaces the factory created near the top of onCreate with the one matching the running
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
        } else {
            mAlbumStorageDirFactory = new BaseAlbumDirFactory();
        }

        LinearLayout action_bar = (LinearLayout) findViewById(R.id.action_bar);
        action_bar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                RelativeLayout rel_keybord_bg = (RelativeLayout) findViewById(R.id.rel_keybord_bg);
                // The drawing cache must be enabled before getDrawingCache returns a snapshot of
                // the layout.
                rel_keybord_bg.setDrawingCacheEnabled(true);
                Bitmap cpture_bmp = rel_keybord_bg.getDrawingCache();
                String encoded = Global.encodeTobase64(cpture_bmp);

                pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                editor.putString("saveloveimage", encoded);
                editor.commit();

                Toast.makeText(Set_Photo_Activity.this, "Change Successfully", Toast.LENGTH_LONG).show();
                // Disabling the cache releases the snapshot bitmap, which is why encoding happens
                // first.
                rel_keybord_bg.setDrawingCacheEnabled(false);

                // If no ad is loaded yet, this starts a load instead of showing one.
                showInterstitial();

            }
        });

        // Same save-and-snapshot steps as the action bar click.
        ImageButton LestsSetPhoto = (ImageButton) findViewById(R.id.LestsSetPhoto);
        LestsSetPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                RelativeLayout rel_keybord_bg = (RelativeLayout) findViewById(R.id.rel_keybord_bg);
                rel_keybord_bg.setDrawingCacheEnabled(true);
                Bitmap cpture_bmp = rel_keybord_bg.getDrawingCache();
                String encoded = Global.encodeTobase64(cpture_bmp);

                pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                editor.putString("saveloveimage", encoded);
                editor.commit();

                Toast.makeText(Set_Photo_Activity.this, "Change Successfully", Toast.LENGTH_LONG).show();
                rel_keybord_bg.setDrawingCacheEnabled(false);

                showInterstitial();
            }
        });

    }

    /**
     * Request codes shared by the startActivityForResult calls and onActivityResult.
     */
    private static final int ACTION_TAKE_PHOTO_B = 1;
    private static final int ACTION_GALLARY_PHOTO = 2;
    private static final int ACTION_TAKE_VIDEO = 3;

    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    /**
     * Set in onCreate; getAlbumDir uses it to locate the album folder.
     */
    private AlbumStorageDirFactory mAlbumStorageDirFactory = null;

    /**
     * Path of the pending camera file, null when no capture is pending or setup failed.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTION_TAKE_PHOTO_B: {
                if (resultCode == RESULT_OK) {
                    // Cancelled captures are ignored and the temporary file is left as it is.
                    handleBigCameraPhoto();
                }
                break;
            } // ACTION_TAKE_PHOTO_B

            case ACTION_GALLARY_PHOTO: {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = data.getData();

                    try {

                        // Unlike setPic, the gallery image is decoded at full resolution before
                        // cropping.
                        Global.tmpbitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                        if (Global.tmpbitmap != null) {
                            showDial();
                        } else {
                            Toast.makeText(Set_Photo_Activity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(Set_Photo_Activity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
                    }


                }
                break;

            } // ACTION_GALLARY_PHOTO
            case ACTION_TAKE_VIDEO: {
                break;
            } // ACTION_TAKE_VIDEO
        } // switch
    }

    /**
     * Returns the DATA column of the first row for the given content Uri; managedQuery ties the
     * cursor to the activity's lifecycle.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity
                .managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(BITMAP_STORAGE_KEY, mImageBitmap);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /* Helper functions */
    public static boolean isIntentAvailable(Context context, String action) {
        // True when at least one activity can handle a bare intent with this action.
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = null;
        // A view with no measured height has not been laid out, so it is measured and laid out at
        // its own size before drawing; otherwise its current bounds are used.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(v.getMeasuredWidth(), v
                            .getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getMeasuredWidth(), v
                    .getMeasuredHeight());
            v.draw(c);

        } else {

            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
        }
        return b;
    }

    public void showDial() {

        // Builds the crop dialog, whose TouchImageView shows Global.tmpbitmap inside the
        // relImgCrop frame.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        // A transparent ColorDrawable means that only the dialog layout shows, not the
        // default window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crop_shape_dialog);

        final RelativeLayout relativeLayout = (RelativeLayout)dialog.findViewById(R.id.relImgCrop);
        final TouchImageView touchImageView = (TouchImageView)dialog.findViewById(R.id.imgCrop);
        touchImageView.setImageBitmap(Global.tmpbitmap);
        touchImageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
            }
        });


        Button btn = (Button)dialog.findViewById(R.id.crop_img_save);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Capturing the container records exactly the area visible in the frame, including
                // the user's pan and zoom in the TouchImageView.
                Bitmap captureview = loadBitmapFromView(relativeLayout);

                if(captureview != null){
                    makeMaskImage(mImageView, captureview);
                    String encoded = encodeTobase64(captureview);

                    pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    editor = pref.edit();
                    // With savelovephoto 1 the key is "1", the key that onCreate and the shape
                    // handlers read back.
                    editor.putString("" + savelovephoto, encoded);
                    editor.commit();
                }

                dialog.dismiss();
            }
        });

        Button rotate = (Button)dialog.findViewById(R.id.crop_img_rotate);
        rotate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    Matrix matrix=new Matrix();
                    matrix.postRotate(90);
                    // Each tap turns the image 90 degrees clockwise and swaps its sides, for
                    // example 400x300 becomes 300x400, and the result replaces the shared bitmap.
                    Global.tmpbitmap= Bitmap.createBitmap(Global.tmpbitmap, 0, 0, Global.tmpbitmap.getWidth(), Global.tmpbitmap.getHeight(),matrix,true);
                    touchImageView.setImageBitmap(Global.tmpbitmap);

                }catch(Exception e){

                }

            }
        });

        dialog.show();
    }

    @SuppressLint("NewApi")
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);

        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    /**
     * Masks a bitmap into the shape selected by "maskview" and shows it, framed, in imgPhoto1.
     */
    public void makeMaskImage(ImageView targetImageView, Bitmap mBitmap) {

        Bitmap bitmap;
        // A real bitmap clears the "Set Photo" prompt; a null one is replaced by the transparent
        // placeholder, and the prompt stays.
        if (mBitmap != null) {
            txt1.setText("");
            bitmap = mBitmap;
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.trans);
        }

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The index is read from preferences, so callers must commit the new "maskview" before
        // calling this method.
        maskview = pref.getInt("maskview", 0);
        savelovephoto = pref.getInt("savelovephoto", 0);

        int maskId;
        int frameId;

        // Index i selects mask_(i+1) and frame_(i+1); any index outside 0–15 falls back to the
        // first pair.
        if (maskview == 0) {
            maskId = R.drawable.mask_1;
            frameId = R.drawable.frame_1;
        } else if (maskview == 1) {
            maskId = R.drawable.mask_2;
            frameId = R.drawable.frame_2;
        } else if (maskview == 2) {
            maskId = R.drawable.mask_3;
            frameId = R.drawable.frame_3;
        } else if (maskview == 3) {
            maskId = R.drawable.mask_4;
            frameId = R.drawable.frame_4;
        } else if (maskview == 4) {
            maskId = R.drawable.mask_5;
            frameId = R.drawable.frame_5;
        } else if (maskview == 5) {
            maskId = R.drawable.mask_6;
            frameId = R.drawable.frame_6;
        } else if (maskview == 6) {
            maskId = R.drawable.mask_7;
            frameId = R.drawable.frame_7;
        } else if (maskview == 7) {
            maskId = R.drawable.mask_8;
            frameId = R.drawable.frame_8;
        } else if (maskview == 8) {
            maskId = R.drawable.mask_9;
            frameId = R.drawable.frame_9;
        } else if (maskview == 9) {
            maskId = R.drawable.mask_10;
            frameId = R.drawable.frame_10;
        } else if (maskview == 10) {
            maskId = R.drawable.mask_11;
            frameId = R.drawable.frame_11;
        } else if (maskview == 11) {
            maskId = R.drawable.mask_12;
            frameId = R.drawable.frame_12;
        } else if (maskview == 12) {
            maskId = R.drawable.mask_13;
            frameId = R.drawable.frame_13;
        } else if (maskview == 13) {
            maskId = R.drawable.mask_14;
            frameId = R.drawable.frame_14;
        } else if (maskview == 14) {
            maskId = R.drawable.mask_15;
            frameId = R.drawable.frame_15;
        } else if (maskview == 15) {
            maskId = R.drawable.mask_16;
            frameId = R.drawable.frame_16;
        } else {
            maskId = R.drawable.mask_1;
            frameId = R.drawable.frame_1;
        }

        Bitmap alphaMask = BitmapFactory.decodeResource(getResources(), maskId);

        // scale bitmap to mask bitmap size
        Bitmap mutableBitmap = Bitmap.createScaledBitmap(bitmap, alphaMask.getWidth(), alphaMask.getHeight(), false);

        Bitmap resultBitmap = Bitmap.createBitmap(alphaMask.getWidth(), alphaMask.getHeight(), Bitmap.Config.ARGB_8888); //put result here
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo's pixels only where the mask is opaque, scaled by the mask's
        // alpha, so everything outside the shape becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(mutableBitmap, 0, 0, null);
        mCanvas.drawBitmap(alphaMask, 0, 0, paint); //use mask with DST_IN
        paint.setXfermode(null);

        savelovephoto = pref.getInt("savelovephoto", 1);

        // The result is always shown in imgPhoto1, looked up by id, whatever view is passed in as
        // the target.
        ImageView image = (ImageView)findViewById(R.id.imgPhoto1);
        image.setImageBitmap(resultBitmap);
        image.setScaleType(ScaleType.FIT_XY);
        // The frame is the view's background, so it is drawn behind the masked photo.
        image.setBackgroundResource(frameId);
    }

    @SuppressLint("NewApi")
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Decodes an image from a content Uri at half width and half height (inSampleSize 2),
     * returning null if the file cannot be opened.
     */
    public Bitmap readBitmap(Uri selectedImage) {
        Bitmap bm = null;
        AssetFileDescriptor fileDescriptor = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize=2;
        try {
            fileDescriptor = this.getContentResolver().openAssetFileDescriptor(selectedImage,"r");
            try {
                bm = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileDescriptor != null) {
                try {
                    BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;

    }

    /**
     * Full-screen dialog shown after a denied permission; it offers to open this app's settings
     * page or to close.
     */
    private void permission_Dialog() {

        final Dialog permission_Dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        permission_Dialog.setContentView(R.layout.permission_dialog);
        permission_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permission_Dialog.setCanceledOnTouchOutside(false);
        Button btn_later = (Button)permission_Dialog.findViewById(R.id.btn_later);
        Button btn_letdothis = (Button)permission_Dialog.findViewById(R.id.btn_letdothis);

        btn_later.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                permission_Dialog.dismiss();

            }
        });


        btn_letdothis.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                permission_Dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" Uri opens the details page of this app in system settings.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

                Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
            }
        });
        permission_Dialog.show();

    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);



        // Only the first result is checked, which is the only permission requested, and an empty
        // result array is ignored.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            permission_Dialog();
        }
    }

    @SuppressLint("NewApi")
    public boolean isWRITE_EXTERNAL_STORAGEGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {


                // Request code 1 comes back in onRequestPermissionsResult; false is returned at
                // once because the user's answer arrives later.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {//permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Shows the ad only if it is loaded; otherwise it starts a load so a later save can show it.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            requestNewInterstitial();
        }
    }

    private void requestNewInterstitial() {

        // Skipping the request while an ad is loaded avoids replacing it before it is shown.
        if (!mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // The banner is paused in step with the activity and resumed in onResume.
            mAdView.pause();
        }
        // Sets the exit animation for this activity as it leaves the foreground.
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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Destroying the banner before super.onDestroy releases its resources while the
            // activity still exists.
            mAdView.destroy();
        }
        super.onDestroy();

    }

}
