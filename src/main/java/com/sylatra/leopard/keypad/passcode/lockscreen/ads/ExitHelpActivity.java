/*
 * Shows an exit screen with two buttons and, when online, a grid of app entries read from an XML
 * feed. onCreate records the screen size, resets the shared arr_tick list and starts DownloadXML.
 * DownloadXML shows a progress dialog and parses the feed's item elements off the main thread.
 * Back on the UI thread it turns each item into a helptodevloper record and calls Setdata, which
 * binds an AppGridAdapter to the grid. The adapter sizes and loads each icon with Picasso, and on
 * tap opens the entry's link, retrying with the https store address if that fails. The yes button
 * and the back key only finish; the no button restarts Set_Setting_PartOne as a fresh task.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylatra.leopard.keypad.passcode.lockscreen.Global;
import com.sylatra.leopard.keypad.passcode.lockscreen.R;
import com.sylatra.leopard.keypad.passcode.lockscreen.Set_Setting_PartOne;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ExitHelpActivity extends Activity
{

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it exists only while a download
     * runs.
     */
    ProgressDialog pDialog;
    /**
     * Written by doInBackground on a worker thread and read in onPostExecute; it stays null if the
     * first download or parse throws, which leaves the grid empty.
     */
    NodeList nodelist;
    /**
     * Static, so one list is shared by every instance; onCreate and onPostExecute each replace it
     * with a new list rather than clearing it.
     */
    public static ArrayList<helptodevloper> arr_tick;

    /**
     * Returns the text of the first child of the first sTag element, e.g. <name>Foo</name> gives
     * "Foo"; a missing or empty tag gives null, which then overwrites the record field's ""
     * default.
     */
    private static String getNode(String sTag, Element eElement) {
        Node nTag = eElement.getElementsByTagName(sTag).item(0);
        Node nValue = nTag == null ? null : nTag.getFirstChild();
        return nValue == null ? null : nValue.getNodeValue();
    }

    /**
     * Pixel size captured in onCreate; only width is read, by getView to size the icons.
     */
    int height,width;
    @SuppressLint("NewApi") @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_layout_exit);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels ;
        width = displaymetrics.widthPixels;

        // Gives arr_tick a value even when no download is started.
        arr_tick = new ArrayList<helptodevloper>();
        // With no connection no task starts, so no dialog appears and Setdata is never called,
        // leaving the grid unbound.
        if (Global.isNetworkConnected(this))
        {
            new DownloadXML().execute(Global.ExitURL);
        }

        final Button btnno=(Button) findViewById(R.id.btnno);
        final Button btnyes=(Button) findViewById(R.id.btnyes);
        btnyes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Yes only closes this screen and returns to whatever lies beneath it.
                finish();

            }

        });
        btnno.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent home = new Intent(getApplicationContext(), Set_Setting_PartOne.class);
                // CLEAR_TASK with NEW_TASK empties the current task, so Set_Setting_PartOne
                // becomes its root and back cannot return here.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                finish();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consumed = false;
        // Only the first back press (repeat count 0) finishes; held-back repeats neither finish
        // nor reach super, and both back cases return false.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
        }
        else
        {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }


    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Must run on the UI thread after arr_tick is filled; each call builds a new adapter over the
     * list current at that moment.
     */
    private void Setdata()
    {
        grid=(GridView) findViewById(R.id.grid);

        adapter=new AppGridAdapter(arr_tick, this);
        grid.setAdapter(adapter);

    }

    private class DownloadXML extends AsyncTask<String, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            pDialog = new ProgressDialog(ExitHelpActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... Url)
        {
            try
            {
                // Only the first argument is read; onCreate passes Global.ExitURL.
                URL url = new URL(Url[0]);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // try-with-resources closes the stream even when parsing throws.
                try (InputStream stream = url.openStream())
                {
                    Document doc = db.parse(new InputSource(stream));
                    // Merges adjacent text nodes so getNode's first-child read gets the whole text
                    // of a tag.
                    doc.getDocumentElement().normalize();
                    // Collects every item element at any depth, in document order.
                    nodelist = doc.getElementsByTagName("item");
                }
            } catch (Exception e)
            {
                // Any URL, network or XML failure is only logged, and nodelist keeps its previous
                // value.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args)
        {
            // Replaces the list from onCreate, so the adapter holds only this download's records.
            arr_tick = new ArrayList<helptodevloper>();
            // A null nodelist means zero passes, but Setdata and dismiss still run; three item
            // elements give three records in feed order.
            for (int temp = 0; nodelist != null && temp < nodelist.getLength(); temp++) {
                if (nodelist != null)
                {
                    Node nNode = nodelist.item(temp);
                    helptodevloper helpdev = new helptodevloper();
                    // Nodes from getElementsByTagName are elements, so this cast holds.
                    Element eElement = (Element) nNode;

                    helpdev.id = getNode("id", eElement);
                    helpdev.name = getNode("name", eElement);
                    helpdev.Applink = getNode("Applink", eElement);
                    helpdev.iconlink = getNode("iconlink", eElement);
                    arr_tick.add(helpdev);
                }
            }
            Setdata();
            pDialog.dismiss();
        }
    }

    GridView grid;
    AppGridAdapter adapter;

    /**
     * Passes the list to ArrayAdapter and also keeps its own reference, which getCount, getItem
     * and getView read.
     */
    public class AppGridAdapter extends ArrayAdapter<helptodevloper>
    {

        private List<helptodevloper> appList = null;
        private Context context;
        private List<helptodevloper> originalAppList;
        private LayoutInflater.Filter appFilter;


        public AppGridAdapter(List<helptodevloper> list, Context ctx) {
            super(ctx, R.layout.adview_listitem, list);
            appList = list;
            context = ctx;
            originalAppList = list;
        }

        @Override
        public int getCount() {
            return appList.size();
        }

        @Override
        public helptodevloper getItem(int position) {
            return appList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // helptodevloper does not override hashCode, so ids are per-object and change with
            // every download.
            return appList.get(position).hashCode();

        }


        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;
            try
            {
                helptodevloper c = appList.get(position);
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new row is inflated on every call, so convertView is never reused.
                v = vi.inflate(R.layout.adview_listitem, null);

                ImageView thumb_image = (ImageView) v.findViewById(R.id.appicon);
                // Icons are square at width/3.2; a width of 1080 gives (int)337.5 = 337 px per
                // side.
                thumb_image.getLayoutParams().width = (int)(width / 3.2);
                thumb_image.getLayoutParams().height = (int)(width / 3.2);
                // An entry whose Applink equals Global.appspackage shows Global.appsicon instead
                // of its feed icon, and tapping it opens Global.appslink.
                if (c.Applink.equalsIgnoreCase(Global.appspackage))
                {
                    Picasso.with(context).load(Global.appsicon).into(thumb_image);
                }
                else
                {
                    Picasso.with(context).load(c.iconlink).into(thumb_image);
                }

                // The record is stored as the tag so the listener reads it from the clicked view
                // instead of capturing the position.
                v.setTag(c);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        helptodevloper temp = (helptodevloper) v.getTag();

                        if (temp.Applink.equalsIgnoreCase(Global.appspackage))
                        {
                            try
                            {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.appslink));
                                // startActivity throws when no app can handle the URI, which
                                // triggers the web retry below.
                                startActivity(intent);
                            }
                            catch (Exception e)
                            {
                                // Fall back to the web version of the store link
                                try
                                {
                                    String newString = Global.appslink.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");

                                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(newString));
                                    startActivity(i);
                                }
                                catch (Exception e2)
                                {
                                    // Shown only when both the original and the rewritten link
                                    // fail to open.
                                    Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        else
                        {
                            try
                            {
                                // Same two-step open as above, using the entry's own link.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(temp.Applink));
                                startActivity(intent);
                            }
                            catch (Exception e) {
                                // Fall back to the web version of the store link
                                try
                                {
                                    String newString = temp.Applink.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");

                                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(newString));
                                    startActivity(i);
                                }
                                catch (Exception e2)
                                {
                                    Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });

            } catch (Exception e) {
                // Any error while building the row is printed, and the row is returned as far as
                // it got, or convertView if inflation never happened.
                System.out.println(e.toString());
            }

            return v;

        }

    }

}
