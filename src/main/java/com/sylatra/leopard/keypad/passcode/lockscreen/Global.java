/*
 * Holds process-wide static state shared between screens, plus two helpers: a connectivity check
 * and a Bitmap to Base64 round trip. LockScreenView writes the Sound, vibrate and passcode flags
 * here and reads them back when a pager page is selected, so these fields act as a cache of
 * preference values rather than the source of truth. The Base64 helpers are how a gallery
 * wallpaper is stored as a string preference and turned back into a Bitmap.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class Global {

	// Different link
	 public static String link1= "https://play.google.com/store/apps/details?id=";
	 public static String link2= "https://play.google.com/store/apps/details?id=";
     public static String link3= "https://play.google.com/store/apps/details?id=";
     public static String link4= "https://play.google.com/store/apps/details?id=";
     public static String link5= "https://play.google.com/store/apps/details?id=m";

	 public static String appspackage= "";
	 public static String appsname= "";
	 public static String appslink= "";
	 public static String appsicon= "";

     /**
      * Mutable statics shared by every class in the process; they reset to these initial values
      * whenever the process restarts.
      */
     public static String temppasscode= "";
     /**
      * LockScreenView stores the decoded gallery wallpaper here.
      */
     public static Bitmap tmpbitmap=null;

     public static Boolean vibrate= false;
     public static Boolean Sound= false;
     /**
      * Refreshed from the MyPref preferences each time a pager page is selected in LockScreenView.
      */
     public static Boolean passcode= false;
     
     public static Boolean setpasscode= false;
	
   
	/**
	 * Returns false when there is no active network, since getActiveNetworkInfo then yields null;
	 * otherwise returns true for a connection that is up or still being set up.
	 */
	public static boolean isNetworkConnected(Context c) {

		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}
	
    public static String ExitURL= "http://publisher.example/AppsGrid/exit.xml";
	
	public static String HelptodeveloperURL ="http://publisher.example/AppsGrid/helptodev.xml";
	public static String TicktostartURL="http://publisher.example/AppsGrid/ticktostart.xml";
	public static String TicktostartURL2="http://publisher.example/AppsGrid/ticktostart2.xml";
	public static String HoriZontal_URL="http://publisher.example/AppsGrid/horizontalads.xml";
	public static String GIFT_URL="http://publisher.example/AppsGrid/gifturl.xml";
	public static String Banner_URL="http://publisher.example/AppsGrid/publisherbanner.xml";
	
	public static String moreapplink="market://search?q=pub:sample+publisher";
	public static String applink="https://play.google.com/store/apps/details?id=";

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect. The
     * Base64.DEFAULT flag inserts line breaks, which decodeBase64 accepts because it decodes with
     * the same flag.
     */
    public static String encodeTobase64(Bitmap image)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);

        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }
    /**
     * Inverse of encodeTobase64. Base64.decode throws IllegalArgumentException on malformed input,
     * and BitmapFactory returns null if the bytes do not form an image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
