/*
 * Runs the second start screen. It loads up to three configurable ad slots: a native ad, a
 * tap-to-start interstitial and an auto-shown interstitial. It also shows a horizontal list of
 * promoted apps fetched from a server, and sends the user on to CS_MainActivity when the start
 * image is tapped. Each slot's on-flag and its mode string ("fb", "admob" or "appnext") come from
 * the first entry of Snaptube_MyApplication.xnsvideo_data, and slots are set up only when a
 * network is available and AdConfig.isActive_adMob is set. AsyncTask subclasses post form data,
 * parse the JSON into AdItemOne lists, write the shared success field, and then render the list on
 * the main thread through AdAdapter. Tapping a listed app opens its store page and reports the
 * click, a first run reports the install once, an ACTION_CLOSE broadcast finishes the screen, and
 * Back opens Snaptube_Start_Activity.
 */
package com.open.whatsappchatstyle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Snaptube_Start_ActivityTWO extends Activity {

    /**
     * Base for every server call in this class: each report or load method appends a script name
     * after the trailing slash, for example updatedownloadcount.php or get12adsnew.php.
     */
    public static final String HOST_URL = AdConfig.server("http://203.0.113.10") + "/prank_adservice/";
    /**
     * Action string ExitReceiver is registered for in setupStartButton; any broadcast carrying it
     * finishes this activity.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Tap-to-start interstitial for "fb" mode; the start button shows it only once isAdLoaded() is
     * true, and its dismiss listener does the navigation.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Auto-shown interstitial for "fb" mode; it is shown about two seconds after it loads, without
     * any user action.
     */
    private InterstitialAd interstitialAd;
    /**
     * mInterstitialAd is the auto-shown slot for "admob" mode and mInterstitialAd1 is the
     * tap-to-start slot for the same mode.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd, mInterstitialAd1;
    /**
     * interstitial_Ad is the appnext tap-to-start slot and interstitial_Ad1 the appnext auto-shown
     * slot.
     */
    Interstitial interstitial_Ad, interstitial_Ad1;
    /**
     * Request code shared by requestStoragePermissions, onRequestPermissionsResult and
     * onActivityResult, so those handlers react only to a code of 1.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Boolean key read and written by checkFirstInstall in a preferences file named after the
     * app's package.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    private KProgressHUD hud;
    private LinearLayout nativeAdContainer, showingAd;
    private LinearLayout adView;
    /**
     * AdMob native template, made visible only when setupAdMobNativeAd's load callback delivers an
     * ad.
     */
    Snaptube_TemplateView template;
    ColorDrawable background;
    private ImageView more;
    RecyclerView ad_recycle_view;
    LinearLayout lin_see_all;
    private ImageView privacy;
    private ImageView rate;
    private Context mContext;
    private Activity activity;
    private ImageView imgFreeApp = null;
    private NativeAd nativeAd;
    private SharedPreferences pref;
    /**
     * Assigned only by the fb auto-shown interstitial's load callback; onCreate declares its own
     * local ProgressDialog with the same name, which hides this field inside onCreate.
     */
    private ProgressDialog progressDialog;
    private final static int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;
    private ExitReceiver firstReceiver;

    /**
     * Last "success" value parsed by any of the three load methods. All three write this one
     * field, so showStartAds sees whichever response was parsed most recently.
     */
    int success = 0;
    /**
     * The three instance lists only grow: every load appends to them and nothing clears them, and
     * the AdItemOne static lists are pointed at these same list objects.
     */
    ArrayList<AdItemOne> arrAdDataStart = new ArrayList<AdItemOne>();
    ArrayList<AdItemOne> arrAdDataExit = new ArrayList<AdItemOne>();
    ArrayList<AdItemOne> arrAdDataInterstitial = new ArrayList<AdItemOne>();

    ImageView btnTapToStart;
    NativeAdView nativeAdView;
    ProgressBar progressBar;
    ImageView imageView;
    MediaView mediaView;
    Button button;
    TextView textView;
    TextView rating;
    TextView description;
    TextView txt_nav;

    /**
     * The order matters. Ad slots are created first, and then bindViews fills the view fields that
     * the appnext callbacks read. mContext and activity must be assigned before hasAnyPermission,
     * requestStoragePermissions and setupStartButton, because those read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.snaptube_startactivity2);
        template = findViewById(R.id.my_mid_template);
        Appnext.init(this);
        // When offline, all ad setup is skipped but the rest of onCreate still runs, so the start
        // button, the receiver and the server load tasks are still set up.
        if (isNetworkAvailable()) {
            if (AdConfig.isActive_adMob) {
                // Requires Snaptube_MyApplication.xnsvideo_data to hold an entry at index 0; every
                // slot decision and the start button's click routing read that entry.
                if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwonativeflag) {
                    // A mode string other than "fb", "admob" or "appnext" matches no branch, so
                    // that slot stays empty even though its flag is on.
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwonativemode.equals("fb")) {
                        loadFbNativeAd();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwonativemode.equals("admob")) {
                        setupAdMobNativeAd();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwonativemode.equals("appnext")) {
                        setupAppnextNativeAd();
                    }
                }
                if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwoflag) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwomode.equals("fb")) {
                        setupFbTapInterstitial();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwomode.equals("admob")) {
                        setupAdMobTapToStart();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwomode.equals("appnext")) {
                        setupAppnextTapInterstitial();
                    }
                }
                if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwoshowingflag) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwoshowingmode.equals("fb")) {
                        setupFbShowingInterstitial();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwoshowingmode.equals("admob")) {
                        setupAdMobShowingInterstitial();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).starttwoshowingmode.equals("appnext")) {
                        setupAppnextShowingInterstitial();
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        bindViews();

        // The dialog is shown now and dismissed by a background thread after a fixed 1600 ms
        // sleep. If that sleep is interrupted, the catch only prints the trace and dismiss is
        // never reached.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Loading", "Please wait....", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // To dismiss the dialog
                try {
                    Thread.sleep(1600);
                    progressDialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

        this.mContext = this;
        this.activity = this;

        // Build.VERSION_CODES.LOLLIPOP is API 21, so this check covers API 22 and newer. There the
        // request is made only when neither storage write nor camera is granted, because
        // hasAnyPermission is true if either one is.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasAnyPermission()) {
            requestStoragePermissions();
        }

        // This call also registers ExitReceiver, may send the one-time install report, and starts
        // the three server loads, so it must follow the mContext assignment.
        setupStartButton();
    }

    /**
     * The placement id comes from fb_starttwonativead in the config entry. Load errors are
     * ignored, which leaves native_ad_container without the inflated fb layout.
     */
    private void loadFbNativeAd() {
        nativeAd = new NativeAd(Snaptube_Start_ActivityTWO.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_starttwonativead);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Fills the views only if the loaded ad is the instance currently held in the
                // nativeAd field; a callback for any other object is dropped.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateFbNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous; populateFbNativeAd runs later from onAdLoaded, not here.
        nativeAd.loadAd();
    }


    /**
     * Holds the last response body read by reportClick or reportInstall; the load methods use
     * their own local result instead.
     */
    String result = "";

    /**
     * One promoted app: its display name, package name and icon URL. The static setters store the
     * list reference they are given without copying it. Because the load methods pass the
     * activity's own lists, the static fields end up pointing at those lists, and later appends
     * show through both.
     */
    public static class AdItemOne {
        public static ArrayList<AdItemOne> arrAdDataStart = new ArrayList<AdItemOne>();
        public static ArrayList<AdItemOne> arrAdDataInterstitial = new ArrayList<AdItemOne>();
        public static ArrayList<AdItemOne> arrAdDataExit = new ArrayList<AdItemOne>();
        String app_name = "";
        String package_name = "";
        String app_icon = "";

        /**
         * Replaces the static reference; calling it again with the same list, as loadStartAds does
         * on every item, leaves it unchanged.
         */
        public static void setStartAds(ArrayList<AdItemOne> itemOnesStart) {
            arrAdDataStart = itemOnesStart;
        }

        public static void setInterstitialAds(ArrayList<AdItemOne> itemOnesInterstitial) {
            arrAdDataInterstitial = itemOnesInterstitial;
        }

        public static void setExitAds(ArrayList<AdItemOne> itemOnesExit) {
            arrAdDataExit = itemOnesExit;
        }

        public String getAppName() {
            return app_name;
        }

        public void setAppName(String app_name) {
            this.app_name = app_name;
        }

        public String getAppIcon() {
            return app_icon;
        }

        public void setAppIcon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getPackageName() {
            return package_name;
        }

        public void setPackageName(String package_name) {
            this.package_name = package_name;
        }
    }

    /**
     * Binds each AdItemOne to one inflated snaptube_adview_listitem row, showing its icon and
     * name; clicks are wired separately in showStartAds.
     */
    public class AdAdapter extends RecyclerView.Adapter<AdItemHolder> {
        int layoutResourceId;
        Context context;
        /**
         * The initial empty list is replaced by the constructor argument, so the adapter reads the
         * caller's list directly and sees later appends to it.
         */
        ArrayList<AdItemOne> data = new ArrayList<AdItemOne>();

        public AdAdapter(Context context, ArrayList<AdItemOne> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public AdItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snaptube_adview_listitem, parent, false);
            AdItemHolder drawerItemHolder = new AdItemHolder(v);
            return drawerItemHolder;
        }

        @Override
        public void onBindViewHolder(AdItemHolder holder, int position) {
            AdItemOne singleApp = data.get(position);
            // Picasso fetches the icon URL and sets it into the row's image view asynchronously,
            // so the image can appear after the row is already shown.
            Picasso.with(mContext).load(singleApp.getAppIcon()).into(holder.appicon);
            holder.appname.setText(singleApp.getAppName());
            // TextView.setTextSize(float) uses scaled-pixel units, so names render at 12 sp
            // whatever the layout declares.
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Blocking HTTP POST, so it must run off the main thread; ClickReportTask calls it from
     * doInBackground. The appName parameter actually receives the package name that openAppStore
     * passes, and it is sent as clickedpackagename alongside this app's package and adtype 1. An
     * IOException is swallowed and leaves result as it was.
     */
    private void reportClick(String appName) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");


        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", appName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (IOException e) {
        }
    }

    /**
     * Reports the tap in the background first and then opens the store. The market: URI needs an
     * app that handles it; if none does, ActivityNotFoundException makes it fall back to the web
     * details page for the same package.
     */
    private void openAppStore(String appName, String packageName) {
        ClickReportTask clickReportTask = new ClickReportTask();
        clickReportTask.execute(packageName);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void hideAds() {
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                }
            }
        }
    }

    // Returns whether the install was already recorded; records it on the first call.
    @SuppressLint("NewApi")
    private boolean checkFirstInstall() {
        boolean firstInstall = false;
        SharedPreferences sharedPreferences = this.mContext
                .getSharedPreferences(this.mContext.getPackageName(),
                        Context.MODE_PRIVATE);
        firstInstall = sharedPreferences.getBoolean(INSTALL_PREF, false);

        if (!firstInstall) {
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
            firstInstall = false;
        }

        return firstInstall;
    }

    /**
     * Results follow the order in requestStoragePermissions: index 0 is the storage write
     * permission and index 1 is camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int cameraPermissionResult = grantResults[1];
            }
        }
    }

    /**
     * Returns true if either permission is granted; for example, camera granted and storage denied
     * still counts, and then onCreate makes no request.
     */
    private boolean hasAnyPermission() {
        int writePermission = ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.CAMERA);
        return writePermission == PackageManager.PERMISSION_GRANTED || cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts this app's package name to getalladsnew.php and, on success 1, appends one AdItemOne
     * per element of "data". If an element lacks app_name, package_name or app_icon, the
     * JSONException stops the loop, and items added before it remain. For example,
     * {"success":1,"data":[a,b]} appends two items to arrAdDataExit.
     */
    private void loadExitAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject json = new JSONObject(result);
            success = json.getInt("success");
            if (success == 1) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    String app_name = data.getString("app_name");
                    String package_name = data.getString("package_name");
                    String app_icon = data.getString("app_icon");

                    AdItemOne item = new AdItemOne();
                    item.setAppName(app_name);
                    item.setPackageName(package_name);
                    item.setAppIcon(app_icon);

                    // setExitAds runs once per item, but it always passes the same list reference,
                    // so after the loop the static field points at the full list.
                    arrAdDataExit.add(item);
                    AdItemOne.setExitAds(arrAdDataExit);
                }
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the same endpoint and parsing as loadExitAds but appends to arrAdDataInterstitial. It
     * also overwrites success, which showStartAds checks before rendering the start list.
     */
    private void loadInterstitialAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject json = new JSONObject(result);
            success = json.getInt("success");
            if (success == 1) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    String app_name = data.getString("app_name");
                    String package_name = data.getString("package_name");
                    String app_icon = data.getString("app_icon");

                    AdItemOne item = new AdItemOne();
                    item.setAppName(app_name);
                    item.setPackageName(package_name);
                    item.setAppIcon(app_icon);

                    arrAdDataInterstitial.add(item);
                    AdItemOne.setInterstitialAds(arrAdDataInterstitial);
                }
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * The only loader using get12adsnew.php; its items feed arrAdDataStart, which is the one list
     * the screen renders.
     */
    private void loadStartAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "get12adsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject json = new JSONObject(result);
            // success is written before it is tested. If the body is not JSON or has no "success"
            // key, the JSONException leaves the value from the previous response in place.
            success = json.getInt("success");
            if (success == 1) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    String app_name = data.getString("app_name");
                    String package_name = data.getString("package_name");
                    String app_icon = data.getString("app_icon");

                    AdItemOne item = new AdItemOne();
                    item.setAppName(app_name);
                    item.setPackageName(package_name);
                    item.setAppIcon(app_icon);

                    arrAdDataStart.add(item);
                    AdItemOne.setStartAds(arrAdDataStart);
                }
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * doInBackground runs the blocking loadStartAds, and onPostExecute then renders on the main
     * thread, where view updates are allowed.
     */
    private class StartLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadStartAds();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showStartAds();
        }
    }

    /**
     * Loads the exit list in the background but still ends in showStartAds, which renders
     * arrAdDataStart using whatever success value was written last.
     */
    private class ExitLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadExitAds();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showStartAds();
        }
    }

    /**
     * Also ends in showStartAds, so after all three tasks finish the start list may have been
     * rebuilt up to three times.
     */
    private class InterstitialLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadInterstitialAds();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showStartAds();
        }
    }

    /**
     * Expects the clicked package name as its single argument; openAppStore supplies it.
     */
    private class ClickReportTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            reportClick(strings[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Sends the one-time install report; setupStartButton starts it only when checkFirstInstall
     * returns false.
     */
    private class InstallReportTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            reportInstall();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Asks for both permissions in one dialog; the results come back to onRequestPermissionsResult
     * under request code 1.
     */
    private void requestStoragePermissions() {
        String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(activity, perm, PERMISSION_REQUEST_CODE);
    }

    /**
     * The click handler sends the user to CS_MainActivity, either directly or after an
     * interstitial. It shows the interstitial matching the tap mode when one is ready, and that
     * ad's close callback then does the navigation. FLAG_ACTIVITY_CLEAR_TOP clears activities
     * above an existing CS_MainActivity in the task instead of stacking a second one.
     */
    private void setupStartButton() {
        btnTapToStart = findViewById(R.id.lin_start1);
        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwoflag) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwomode.equals("admob")) {
                        // When ADMOB_FETCH_IDS is off, setupAdMobTapToStart never sets an ad unit
                        // or loads, so the click goes straight to CS_MainActivity.
                        if (AdConfig.ADMOB_FETCH_IDS) {
                            if (mInterstitialAd1 != null && mInterstitialAd1.b()) {
                                mInterstitialAd1.show();
                            } else {
                                Intent intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwomode.equals("fb")) {
                        // If the fb ad has not loaded, for example because it failed or is still
                        // fetching, the tap navigates at once rather than waiting.
                        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                            fbinterstitialAd.show();
                        } else {
                            Intent intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).taptostarttwomode.equals("appnext")) {
                        // The appnext error callback does nothing, so after a failed load
                        // isAdLoaded() stays false and this branch navigates directly.
                        if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                            interstitial_Ad.showAd();
                        } else {
                            Intent intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // Registered once per onCreate that reaches this point and unregistered in onDestroy, so
        // the two calls stay paired across the activity's life.
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new ExitReceiver();

        registerReceiver(firstReceiver, filter);

        // checkFirstInstall returns false only on the first launch, when it also stores the flag,
        // so the install is reported once per installation.
        if (!checkFirstInstall())
            new InstallReportTask().execute();

        // AsyncTask.execute uses the platform's default serial executor, so the three loads run
        // one after another in this order on one background thread.
        new StartLoadTask().execute();
        new ExitLoadTask().execute();
        new InterstitialLoadTask().execute();
    }

    /**
     * The appnext native callback and the appnext auto-shown callback read these fields, so they
     * must be bound before those callbacks run.
     */
    private void bindViews() {
        nativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);
        showingAd = findViewById(R.id.showingAd);
    }

    /**
     * Renders only when the latest response reported success 1 and the start list has items. A
     * GridLayoutManager with span 1 and horizontal orientation gives a single row that scrolls
     * sideways. A tap on a position opens that app's store page and reports the click.
     */
    private void showStartAds() {
        // Example: the start load appends 12 items and sets success to 1, so the list renders. If
        // the exit response then sets success to 0, the next call renders nothing new and calls
        // hideAds, while the earlier adapter stays on screen.
        boolean check_status = (success == 1) && (arrAdDataStart.size() > 0);
        if (check_status) {
            ad_recycle_view = findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // setLayoutFrozen(true) stops layout updates and scrolling on the RecyclerView once
            // the adapter is attached below.
            ad_recycle_view.setLayoutFrozen(true);
            GridLayoutManager MyLayoutManager = new GridLayoutManager(this, 1);
            MyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ad_recycle_view.setLayoutManager(MyLayoutManager);
            AdAdapter ad_adapter = new AdAdapter(mContext, arrAdDataStart);
            ad_recycle_view.setAdapter(ad_adapter);
            ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    openAppStore(arrAdDataStart.get(position).getAppName(), arrAdDataStart.get(position).getPackageName());
                }
            });

        } else {
            hideAds();
        }
    }


    /**
     * Posts only this app's package name to the same updatedownloadcount.php script that
     * reportClick uses; the server can tell the two apart by the fields sent. It blocks, so
     * InstallReportTask runs it in the background.
     */
    private void reportInstall() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (IOException e) {
        }
    }

    /**
     * super is not called, so Back does not finish this activity; it starts
     * Snaptube_Start_Activity on top of it instead.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Snaptube_Start_ActivityTWO.this, Snaptube_Start_Activity.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in setupStartButton.
        unregisterReceiver(firstReceiver);
    }

    /**
     * Finishes this activity when an ACTION_CLOSE broadcast arrives; the action is checked again
     * even though the IntentFilter already limits it to that action.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals(ACTION_CLOSE)) {
                Snaptube_Start_ActivityTWO.this.finish();
            }
        }
    }


    /**
     * Creates mInterstitialAd1 and, only when ADMOB_FETCH_IDS is set, gives it the AdConfig unit
     * id, a listener and a first load. The J() override navigates to CS_MainActivity and then
     * requests a fresh ad, so a later tap can show one again. Both check_localad branches build
     * the same intent. Any exception during setup is swallowed.
     */
    public void setupAdMobTapToStart() {
        mInterstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd1.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void J() {
                            Intent intent;
                            if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                                intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                            } else {
                                intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            loadAdMobWithTestDevice();
                        }

                        @Override
                        public void M() {
                        }
                    });
                    loadAdMobWithTestDevice();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Requests the ad before the listener is attached. The M() override builds a KProgressHUD
     * labelled "Showing Ad", calls its c() method, and schedules DismissHudRunnable on a
     * main-thread Handler after 2000 ms. That runnable calls hud.a() and then shows
     * mInterstitialAd.
     */
    public void setupAdMobShowingInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        if (AdConfig.isActive_adMob) {
            mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void J() {
                }

                @Override
                public void L() {
                }

                @Override
                public void M() {
                    hud =
                            KProgressHUD.create(Snaptube_Start_ActivityTWO.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .a("Showing Ad")
                                    .a(false);
                    hud.c();
                    Handler handler = new Handler();
                    handler.postDelayed(new DismissHudRunnable(), 2000);
                }

                @Override
                public void N() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                class DismissHudRunnable implements Runnable {
                    @Override
                    public void run() {
                        hud.a();
                        mInterstitialAd.show();
                    }
                }
            });


        }

    }

    /**
     * The appnext placement id is read from the fb_taptostarttwointer config field. Closing the ad
     * navigates to CS_MainActivity, and the start button shows this ad only after isAdLoaded() is
     * true.
     */
    public void setupAppnextTapInterstitial() {
        interstitial_Ad = new Interstitial(Snaptube_Start_ActivityTWO.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_taptostarttwointer);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {
            }
        });
    }

    /**
     * The local nativeAd hides the fb NativeAd field of the same name. On load it fills the views
     * bound in bindViews, shows nativeAdView, hides the progress bar and registers nativeAdView
     * for clicks. On error only the progress bar is hidden. The request limits caching to static
     * content and asks for short, low-quality video.
     */
    public void setupAppnextNativeAd() {
        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(Snaptube_Start_ActivityTWO.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_starttwonativead);
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                super.adImpression(ad);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(ad, creativeType);
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                ad.downloadAndDisplayImage(getApplicationContext(), imageView, ad.getIconURL());
                textView.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                rating.setText(ad.getStoreRating());
                description.setText(ad.getAdDescription());
                ad.registerClickableViews(nativeAdView);
                ad.setNativeAdView(nativeAdView);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                progressBar.setVisibility(View.GONE);
            }
        });
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }

    /**
     * Once the ad loads, the showingAd banner is shown for 2000 ms via a Handler. The banner is
     * then hidden and the ad is shown, with no user action. The clicked, closed and error
     * callbacks do nothing. Exceptions during setup are printed and leave the slot unloaded.
     */
    public void setupAppnextShowingInterstitial() {
        interstitial_Ad1 = new Interstitial(Snaptube_Start_ActivityTWO.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_starttwoshowinginter);
        try {
            interstitial_Ad1.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });

            interstitial_Ad1.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                }
            });

            interstitial_Ad1.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                }
            });

            interstitial_Ad1.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementID, AppnextAdCreativeType adCreativeType) {
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitial_Ad1.showAd();
                        }
                    }, 2000);
                }
            });
            interstitial_Ad1.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. No active network, or any exception while querying (which is logged), gives
     * false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(this.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isAvailable() && ni.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        return false;
    }


    /**
     * Dismissing the ad navigates to CS_MainActivity and immediately loads a new ad into the same
     * object, so another tap can show one. Load errors are ignored, and the start button then
     * navigates directly.
     */
    public void setupFbTapInterstitial() {
        fbinterstitialAd = new InterstitialAd(Snaptube_Start_ActivityTWO.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_taptostarttwointer);
        try {
            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent;
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                        intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                    } else {
                        intent = new Intent(Snaptube_Start_ActivityTWO.this, CS_MainActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    fbinterstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            fbinterstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the AdConfig app id and loads one unified native ad.
     * When it arrives, the template becomes visible and is styled with background as its main
     * background color.
     */
    public void setupAdMobNativeAd() {
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
        AdLoader.Builder adLoader = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        adLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                template.setVisibility(View.VISIBLE);
                TemplateStyle styles = new TemplateStyle.Builder().withMainBackgroundColor(background).build();
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads mInterstitialAd1 with a newly built request. It is called from setupAdMobTapToStart
     * and again from that listener's J() override, so mInterstitialAd1 must already exist.
     */
    private void loadAdMobWithTestDevice() {
        AdRequest adRequest = new AdRequest.Builder()
                .b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd1.loadAd(adRequest);
    }

    /**
     * When the ad loads, a non-cancelable spinner dialog saying "Ad Loading..." appears. A
     * background thread then sleeps 2000 ms, shows the ad and dismisses the dialog. Any exception
     * from the sleep or show is printed, and dismiss still runs afterwards.
     */
    public void setupFbShowingInterstitial() {
        interstitialAd = new InterstitialAd(Snaptube_Start_ActivityTWO.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_starttwoshowinginter);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog = new ProgressDialog(Snaptube_Start_ActivityTWO.this);
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    progressDialog.setCancelable(false);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                interstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                        }
                    }).start();

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * unregisterView first clears any earlier view registration for this ad. The fb layout is then
     * inflated into native_ad_container, with an AdChoicesView inserted at index 0 so it sits
     * first. The ad's fields are then looked up by id across the activity, which finds them inside
     * the newly added layout. Only the title and call-to-action button are registered as
     * clickable, alongside the media and icon views.
     */
    private void populateFbNativeAd(NativeAd ad) {
        ad.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.snaptube_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
