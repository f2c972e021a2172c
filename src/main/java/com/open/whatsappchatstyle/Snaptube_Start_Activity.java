/*
 * Runs a tap-to-start screen that fills itself with ads from several sources. After the
 * application's ad loader reports back, the first entry of the splash data picks, through flags
 * and mode strings, whether AdMob, Facebook or Appnext supplies a native ad, a start interstitial
 * and a back interstitial. A start tap shows the ready start interstitial, or opens
 * Snaptube_Start_ActivityTWO when none is ready. The back key does the same with the back
 * interstitial and Snaptube_AdViewExit. Three background tasks post this package name to the house
 * ad server and fill the start, exit and interstitial AdData lists; the end of each task rebuilds
 * a grid of start apps, and tapping an app logs the click and opens its store listing.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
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

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most helpers read mContext or activity, which onCreate assigns before it calls setupStartButton,
 * so any entry point that skips onCreate would reach them while they are still null.
 */
public class Snaptube_Start_Activity extends Activity {

    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private Context mContext;
    ImageView btnTapToStart;
    ImageView imageView;
    TextView textView;
    MediaView mediaView;
    Button button;
    private SharedPreferences pref;
    /**
     * Has the same value, 1, as REQUEST_CODE_ASK_PERMISSIONS, so the reply to
     * requestStoragePermission lands in the first case of onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Key of the boolean that isFirstLaunch stores in a preferences file named after this app's
     * package.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    /**
     * Facebook interstitials: interstitialAd serves the start tap and interstitialAd_back serves
     * the back key; each stays null unless its init method runs.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd_back;


    /**
     * Appnext interstitials for the start tap and the back key, created only by
     * initAppnextInterstitial and initAppnextBackInterstitial.
     */
    public Interstitial interstitial_Ad;
    public Interstitial interstitial_Ad_back;
    private CloseReceiver firstReceiver;

    // Ad Variables
    public static final String HOST_URL = AdConfig.server("http://203.0.113.10") + "/prank_adservice/";
    private Activity activity;
    RecyclerView ad_recycle_view;
    /**
     * Holds the success value of whichever fetch method parsed last; all three fetches share it,
     * so the last one to finish decides whether showStartAds draws the grid.
     */
    int success = 0;
    /**
     * The fetch methods append to these lists and then point the matching static AdData fields at
     * the same list objects.
     */
    ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
    /**
     * Body of the last install or click report, overwritten by each report.
     */
    String result = "";
    /**
     * AdMob interstitials for the back key and the start tap; each is null until its init method
     * runs.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd_back;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Background colour passed into the native template style when the AdMob native ad loads.
     */
    ColorDrawable background;
    Snaptube_TemplateView template;

    NativeAdView nativeAdView;

    ProgressBar progressBar;

    LinearLayout lin_see_all;



    TextView rating, description;


    /**
     * Broadcast action that CloseReceiver answers by finishing this activity.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";


    /******* Ad Data Class *******/
    public static class AdData {
        public static ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

        /**
         * Each setter stores the reference it is given and copies nothing, so after a fetch the
         * static field and the activity's list are one object.
         */
        public static void setExitAds(ArrayList<AdData> arrAdData){
            arrAdDataExit = arrAdData;
        }
        public static void setInterstitialAds(ArrayList<AdData> arrAdData){
            arrAdDataInterstitial = arrAdData;
        }
        public static void setStartAds(ArrayList<AdData> arrAdData){
            arrAdDataStart = arrAdData;
        }
        public static ArrayList<AdData> getExitAds(){
            return arrAdDataExit;
        }
        /**
         * Stay empty strings until the fetch code sets them from the JSON fields of the same
         * names.
         */
        String app_name = "";
        String package_name = "";
        String app_icon = "";

        public String getAppIcon(){
            return app_icon;
        }
        public void setAppIcon(String app_icon){
            this.app_icon = app_icon;
        }
        public String getAppName(){
            return app_name;
        }
        public void setAppName(String app_name){
            this.app_name = app_name;
        }
        public String getPackageName(){
            return package_name;
        }
        public void setPackageName(String package_name){
            this.package_name = package_name;
        }
    }

    /******* Adapter *******/
    public class AdAdapter extends RecyclerView.Adapter<AdItemHolder> {
        Context context;
        int layoutResourceId;

        ArrayList<AdData> data = new ArrayList<AdData>();

        public AdAdapter(Context context, ArrayList<AdData> arrAdData) {
            this.data = arrAdData;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(AdItemHolder adItemHolder, int position) {
            AdData adData = data.get(position);
            // Picasso downloads the icon URL off the main thread and sets it on the cell when it
            // arrives; the context comes from the outer activity, not the adapter's own field.
            Picasso.with(Snaptube_Start_Activity.this.mContext).load(adData.getAppIcon()).into(adItemHolder.appicon);
            adItemHolder.appname.setText(adData.getAppName());
            // The one-argument setTextSize takes scaled pixels, so the 12 follows the user's
            // font-size setting.
            adItemHolder.appname.setTextSize(12);
        }

        @Override
        public AdItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Passing the parent with attachToRoot false keeps the item's layout params while
            // leaving the RecyclerView to attach the view.
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.snaptube_adview_listitem, viewGroup, false);
            return new AdItemHolder(itemView);
        }
    }

    /**
     * Equal to PERMISSION_REQUEST_CODE, so this case matches the storage request.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;


    /******= Functions =******/

    private void  renderFacebookNativeAd(NativeAd nativeAd) {
        // Runs only from the load listener in loadFacebookNativeAd; unregisterView first drops any
        // earlier view binding, so the registerViewForInteraction at the end binds only the
        // freshly inflated layout.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated without attaching and then added by hand; the lookups below go through the
        // activity's findViewById, which finds these child views only after this addView.
        adView = (LinearLayout) inflater.inflate(R.layout.snaptube_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);



        // Looks up the same container again and puts the AdChoices icon at index 0, so it sits
        // before the ad layout.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);


        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button register clicks; the media and icon views
        // are passed to the SDK as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Moves reportClick off the main thread, because Android throws NetworkOnMainThreadException
     * for network calls on it; the first string argument is the clicked package.
     */
    private class ClickCountTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String appPackage = strings[0];
            reportClick(appPackage);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }


    private void reportClick(String appPackage) {

        // Posts form-encoded fields naming this app, the clicked package and adtype 1 to
        // updatedownloadcount.php, then logs the body and stores it in result; protocol and I/O
        // errors are swallowed, so a failed report has no visible effect.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Snaptube_Start_Activity.HOST_URL + "updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", appPackage));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            result = EntityUtils.toString(entity);
            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }


    private void openStoreListing(String appname, String packagename) {
        // The click report runs in the background while the store opens at once, so the report
        // never delays navigation.
        new ClickCountTask().execute(packagename);
        try {
            // Tries the store app's market scheme first; when no activity handles it,
            // ActivityNotFoundException sends the same package ID to the web store page instead.
            // Uri.encode escapes the package name in both forms.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + Uri.encode(packagename))));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(packagename))));
        }
    }

    private void onNoAdData() {
    }


    /**
     * Returns true when the flag was already stored, meaning the app ran before. On a fresh
     * install it returns false and writes true with a synchronous commit, so every later call
     * returns true and setupStartButton's install report fires once.
     */
    private boolean isFirstLaunch() {
        SharedPreferences prefs = mContext.getSharedPreferences(
                mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean ranBefore = prefs.getBoolean(INSTALL_PREF, false);
        if (!ranBefore) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return ranBefore;
    }

    /**
     * Runs reportInstall on a background thread; the pre- and post-execute hooks only call through
     * to the base class.
     */
    private class UpdateCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... unused) {
            reportInstall();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }

    /**
     * Posts only this app's package name to the same script as reportClick; leaving out the
     * clicked-package and adtype fields is what sets this request apart from a click.
     */
    private void reportInstall() {

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Snaptube_Start_Activity.HOST_URL + "updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            result = EntityUtils.toString(entity);
            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * onPostExecute runs on the main thread, so showStartAds can touch views there once the exit
     * list has been fetched.
     */
    private class ExitFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... unused) {
            fetchExitAds();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            showStartAds();
        }
    }

    /**
     * Posts this package name to getalladsnew.php and expects JSON holding an int "success" and,
     * when it is 1, a "data" array of objects with app_name, package_name and app_icon. A missing
     * key throws JSONException, which ends parsing and keeps any entries already added.
     */
    private void fetchExitAds() {

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Snaptube_Start_Activity.HOST_URL + "getalladsnew.php");
        try {
            // The capacity of 3 is only a sizing hint; a single pair is added.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String responseText = EntityUtils.toString(entity);
            Log.i("Response : ", "" + responseText);
            try {
                JSONObject jsonObj = new JSONObject(responseText);
                // Writes the shared success field, which showStartAds reads later even though this
                // fetch fills the exit list.
                success = jsonObj.getInt("success");
                if (success == 1) {
                    JSONArray messagearray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < messagearray.length(); i++) {
                        JSONObject msgobj = messagearray.getJSONObject(i);
                        String app_name = msgobj.getString("app_name");
                        String package_name = msgobj.getString("package_name");
                        String app_icon = msgobj.getString("app_icon");
                        AdData adData = new AdData();
                        adData.setAppName(app_name);
                        adData.setPackageName(package_name);
                        adData.setAppIcon(app_icon);
                        arrAdDataExit.add(adData);
                        // Runs once per entry but stores the same list reference every time, so
                        // the end state matches a single call after the loop.
                        AdData.setExitAds(arrAdDataExit);
                    }
                }
            } catch (JSONException e) {
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Same flow as ExitFetchTask, for the interstitial list; it too ends by rebuilding the start
     * grid.
     */
    private class InterstitialFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... unused) {
            fetchInterstitialAds();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            showStartAds();
        }
    }

    /**
     * Same request and parsing as fetchExitAds, against the same script, but it fills
     * arrAdDataInterstitial and its static slot.
     */
    private void fetchInterstitialAds() {

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Snaptube_Start_Activity.HOST_URL + "getalladsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String responseText = EntityUtils.toString(entity);
            Log.i("Response : ", "" + responseText);
            try {
                JSONObject jsonObj = new JSONObject(responseText);
                success = jsonObj.getInt("success");
                if (success == 1) {
                    JSONArray messagearray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < messagearray.length(); i++) {
                        JSONObject msgobj = messagearray.getJSONObject(i);
                        String app_name = msgobj.getString("app_name");
                        String package_name = msgobj.getString("package_name");
                        String app_icon = msgobj.getString("app_icon");
                        AdData adData = new AdData();
                        adData.setAppName(app_name);
                        adData.setPackageName(package_name);
                        adData.setAppIcon(app_icon);
                        arrAdDataInterstitial.add(adData);
                        AdData.setInterstitialAds(arrAdDataInterstitial);
                    }
                }

            } catch (JSONException e) {
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Fetches the start list that the grid shows; showStartAds runs on the main thread once it
     * finishes.
     */
    private class StartFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... unused) {
            fetchStartAds();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            showStartAds();
        }
    }

    /**
     * Uses get12adsnew.php rather than getalladsnew.php, and its entries fill arrAdDataStart, the
     * list that showStartAds draws and indexes on a tap.
     */
    private void fetchStartAds() {

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Snaptube_Start_Activity.HOST_URL + "get12adsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String responseText = EntityUtils.toString(entity);
            Log.i("Response : ", "" + responseText);
            try {
                JSONObject jsonObj = new JSONObject(responseText);
                success = jsonObj.getInt("success");
                if (success == 1) {
                    JSONArray messagearray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < messagearray.length(); i++) {
                        JSONObject msgobj = messagearray.getJSONObject(i);
                        String app_name = msgobj.getString("app_name");
                        String package_name = msgobj.getString("package_name");
                        String app_icon = msgobj.getString("app_icon");
                        AdData adData = new AdData();
                        adData.setAppName(app_name);
                        adData.setPackageName(package_name);
                        adData.setAppIcon(app_icon);
                        arrAdDataStart.add(adData);
                        AdData.setStartAds(arrAdDataStart);
                    }
                }
            } catch (JSONException e) {
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    private void requestStoragePermission() {
        // Asks for write and read storage together under code 1, using the activity field that
        // onCreate sets just before it calls this method.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only replies to the storage request are matched; any other request code returns at once.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int readResult = grantResults[1];
                }
                break;
            default:
                return;
        }
    }

    /**
     * True when either storage permission is granted, so onCreate asks only when neither is.
     */
    private boolean hasStoragePermission() {
        int writeResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        return (writeResult == PackageManager.PERMISSION_GRANTED || readResult == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Wires the start tap, registers the close receiver, sends the first-run install report and
     * starts the three fetches; mContext must already be set, because isFirstLaunch and the
     * fetches read it.
     */
    private void setupStartButton() {
        btnTapToStart = findViewById(R.id.lin_start);
        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps show a toast and go nowhere, whatever the ad settings.
                if(isNetworkAvailable()) {
                    Intent intent;
                    // A ready interstitial is shown and the method returns, leaving navigation to
                    // that ad's close callback; every other path opens the TWO activity at once.
                    if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartflag) {
                        if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("admob")) {
                            // With ADMOB_FETCH_IDS off, initAdMobInterstitial never sets up the
                            // ad, so this branch goes straight to the next screen.
                            if(AdConfig.ADMOB_FETCH_IDS) {
                                // mInterstitialAd is null when initAdMobInterstitial never ran,
                                // such as when the mode differs or the device was offline at
                                // setup.
                                if (mInterstitialAd != null && mInterstitialAd.b()) {
                                    mInterstitialAd.show();
                                    return;
                                } else {
                                    intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                                }
                            }else{
                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                            }
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("fb")) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                return;
                            } else {
                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                            }
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("appnext")) {
                            if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                                interstitial_Ad.showAd();
                                return;
                            } else {
                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                            }

                        } else {
                            intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                        }
                    } else {
                        intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                    }
                    // CLEAR_TOP reuses an existing TWO activity in the task and removes the
                    // activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        IntentFilter firstFilter = new IntentFilter(ACTION_CLOSE);

        // Registered here and unregistered in onDestroy; the pair relies on onCreate always
        // calling this method.
        firstReceiver = new CloseReceiver();
        registerReceiver(firstReceiver, firstFilter);

        // isFirstLaunch returns false only on the first run, so the install count is posted once
        // per install.
        if (isFirstLaunch() == false) {
            new UpdateCountTask().execute();
        }

        // All three tasks end in showStartAds, so the grid can be rebuilt up to three times, once
        // as each fetch finishes.
        new StartFetchTask().execute();
        new ExitFetchTask().execute();
        new InterstitialFetchTask().execute();
    }


    private void showStartAds() {

        // Depends on both the shared success value and the start list. For example, the start
        // fetch adds 12 entries with success 1, then the exit fetch finishes last with success 0:
        // that later pass draws nothing, while the earlier pass may already have drawn the grid.
        boolean isAds = (success == 1 && arrAdDataStart.size() > 0) ? true : false;
        if (isAds) {

            ad_recycle_view = findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // A frozen layout skips further layout and scroll updates, so the grid stays as first
            // laid out.
            ad_recycle_view.setLayoutFrozen(true);

            GridLayoutManager gridLayoutManager = null;

            // Three spans in a vertical grid: 12 start apps fill 4 rows of 3, and 7 fill 3 rows
            // with one cell in the last.
            gridLayoutManager = new GridLayoutManager(this, 3);

            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);


            ad_recycle_view.setLayoutManager(gridLayoutManager);
            AdAdapter mAdapter = new AdAdapter(mContext, arrAdDataStart);

            ad_recycle_view.setAdapter(mAdapter);
            // The tapped position indexes arrAdDataStart, the same list the adapter shows, so
            // positions line up with cells.
            ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    openStoreListing(arrAdDataStart.get(position).getAppName(), arrAdDataStart.get(position).getPackageName());

                }
            });

        } else {
            onNoAdData();
        }
    }

    /**
     * Always creates the AdMob object, but sets the unit, listener and load only when
     * isActive_adMob and ADMOB_FETCH_IDS are both true; any exception leaves an unloaded ad, so
     * the start tap falls through.
     */
    public void initAdMobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if(AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void M() {
                        }

                        // Opens the TWO activity with CLEAR_TOP, then requests a new ad so the
                        // next start tap can show one.
                        @Override
                        public void J() {
                            Intent intent;
                            if (Snaptube_SplashScreen.xnsvideo_data.get(0).check_localad) {

                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                            } else {
                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            requestAdMobInterstitial();
                        }
                    });
                    requestAdMobInterstitial();

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Back-key twin of initAdMobInterstitial, using the same ADMOB_INTER_AD unit, with a callback
     * that opens Snaptube_AdViewExit.
     */
    public void initAdMobBackInterstitial() {
        mInterstitialAd_back = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if(AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd_back.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd_back.setAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void M() {
                        }

                        @Override
                        public void J() {
                            Intent intent;
                            if (Snaptube_SplashScreen.xnsvideo_data.get(0).check_localad) {

                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                            } else {
                                intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                            }
                            // Unlike the start path, this opens the exit activity without
                            // CLEAR_TOP, then loads a fresh back ad.
                            startActivity(intent);
                            requestAdMobBackInterstitial();
                        }
                    });
                    requestAdMobBackInterstitial();
                }
            } catch (Exception e) {
            }
        }
    }

    private void requestAdMobInterstitial() {
        // A new request is built for every load; this is called once at setup and again from the
        // listener after each show, keeping one ad queued.
        AdRequest adRequest = new AdRequest.Builder()
                .b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void requestAdMobBackInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd_back.loadAd(adRequest);
    }

    public void initAppnextInterstitial() {
        // The Appnext placement ID comes from the splash data's fb_tatostartinter field, the same
        // field the Facebook start interstitial uses. Loading begins before the callbacks are set.
        interstitial_Ad = new Interstitial(Snaptube_Start_Activity.this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_tatostartinter);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Reached when the shown ad is closed; it opens the next screen the same way a tap
                // with no ad would.
                Intent intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Errors are ignored; isAdLoaded then stays false, and the start tap goes straight to the
        // next screen.
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {
            }
        });
    }

    public void initAppnextBackInterstitial() {
        // Uses the same placement ID as the start interstitial, but closing this one opens the
        // exit activity instead.
        interstitial_Ad_back = new Interstitial(Snaptube_Start_Activity.this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_tatostartinter);
        interstitial_Ad_back.loadAd();
        interstitial_Ad_back.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                startActivity(intent);
            }
        });
        interstitial_Ad_back.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {
            }
        });
    }



    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {

        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }

    public void initFacebookInterstitial() {
        // Uses the placement ID in fb_tatostartinter; setup exceptions are swallowed, so a failure
        // leaves an unloaded ad that the tap skips.
        interstitialAd = new InterstitialAd(this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_tatostartinter);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent;
                    if (Snaptube_SplashScreen.xnsvideo_data.get(0).check_localad) {

                        intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                    } else {
                        intent = new Intent(Snaptube_Start_Activity.this, Snaptube_Start_ActivityTWO.class);
                    }
                    // After the dismiss, the next screen opens and a new ad is requested at once
                    // for a later tap.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    interstitialAd.loadAd();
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
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    public void initFacebookBackInterstitial() {
        // Back-key twin with the same placement ID; dismissing it opens the exit activity without
        // CLEAR_TOP and reloads the ad.
        interstitialAd_back = new InterstitialAd(this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_tatostartinter);
        try {
            interstitialAd_back.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent;
                    if (Snaptube_SplashScreen.xnsvideo_data.get(0).check_localad) {

                        intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                    } else {
                        intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                    }
                    startActivity(intent);
                    interstitialAd_back.loadAd();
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
            interstitialAd_back.loadAd();
        } catch (Exception e) {
        }
    }

    public void loadAppnextNativeAd() {
        // Uses fb_startonenativead as the Appnext placement, the same field the Facebook native ad
        // reads.
        final com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(Snaptube_Start_Activity.this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_startonenativead);
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                super.adImpression(ad);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                // On error only the spinner is hidden, leaving nativeAdView as the layout set it.
                super.onError(ad, error);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(nativeAd, appnextAdCreativeType);
                // Shows the ad view, hides the spinner, then fills icon, title, media, rating and
                // description from the loaded ad.
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                nativeAd.downloadAndDisplayImage(getApplicationContext(), imageView, nativeAd.getIconURL());

                textView.setText(nativeAd.getAdTitle());

                nativeAd.setMediaView(mediaView);


                rating.setText(nativeAd.getStoreRating());

                description.setText(nativeAd.getAdDescription());

                // The whole native view becomes clickable and is handed to the SDK for tracking.
                nativeAd.registerClickableViews(nativeAdView);
                nativeAd.setNativeAdView(nativeAdView);
            }
        });

        // Asks for static caching only, any creative type, and short, low-quality video.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }


    public void initAdMobNativeAd() {
        // Initialises AdMob with the app ID before building a loader for the ADMOB_NATIVE_AD unit.
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                // The template view stays hidden until an ad arrives, then is shown and styled
                // with the background field.
                template.setVisibility(View.VISIBLE);
                TemplateStyle styles = new TemplateStyle.Builder().withMainBackgroundColor(background).build();
                template.setStyles(styles);
                template.setNativeAd(ad);
            }

        });

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only when there is an active network that is both available and connected; in airplane
     * mode the active network is null, so the result is false. Any exception is logged and also
     * gives false.
     */
    public boolean isNetworkAvailable() {

        boolean isConnected = false; // Initial Value
        ConnectivityManager connectivitymanager = null;
        try {
            connectivitymanager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivitymanager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected())
                isConnected = true;
            return isConnected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return isConnected;
    }

    @Override
    public void onBackPressed() {
        Intent intent;

        if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartflag_back) {
            if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode_back.equals("admob")) {
                // With ADMOB_FETCH_IDS off, no back ad was ever set up, so the exit activity opens
                // directly.
                if (AdConfig.ADMOB_FETCH_IDS) {
                    // A true result from b() shows the back ad and leaves navigation to its
                    // listener; null means initAdMobBackInterstitial never ran.
                    if (mInterstitialAd_back != null && mInterstitialAd_back.b()) {
                        mInterstitialAd_back.show();
                        return;
                    } else {
                        intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                    }
                }else{
                    intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                }

            } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode_back.equals("fb")) {
                if (interstitialAd_back != null && interstitialAd_back.isAdLoaded()) {
                    interstitialAd_back.show();
                    return;
                } else {
                    intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                }

            } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode_back.equals("appnext")) {
                if (interstitial_Ad_back != null && interstitial_Ad_back.isAdLoaded()) {
                    interstitial_Ad_back.showAd();
                    return;
                } else {
                    intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
                }

            } else {
                return;
            }
        } else {
            intent = new Intent(Snaptube_Start_Activity.this, Snaptube_AdViewExit.class);
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.snaptube_taptostartactivity);
        // Ad views are looked up here so the native-ad callbacks that fire later can fill them.
        template = findViewById(R.id.my_mid_template);
        nativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);
        // Appnext is initialised before any Appnext ad object is built in the loader callback.
        Appnext.init(this);
        Snaptube_MyApplication app = (Snaptube_MyApplication) getApplication();
        // All ad setup waits for the application's loader to call onAdFinished; when the device is
        // offline at that point, nothing is loaded, and later taps and back presses skip straight
        // to their screens.
        app.loadAds(new Snaptube_MyApplication.StartAdListener() {
            @Override
            public void onAdFinished() {
                if(isNetworkAvailable()) {
                    // Each mode string picks one network; a flag that is on with an unknown mode
                    // loads nothing.
                    if (Snaptube_SplashScreen.xnsvideo_data.get(0).startonenativeflag) {
                        if (Snaptube_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("fb")) {
                            loadFacebookNativeAd();
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("admob")) {
                            initAdMobNativeAd();
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("appnext")) {
                            loadAppnextNativeAd();
                        }
                    }
                    if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartflag) {
                        if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("fb")) {
                            initFacebookInterstitial();
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("admob")) {
                            initAdMobInterstitial();
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("appnext")) {
                            initAppnextInterstitial();
                        }
                    }
                    if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartflag_back) {
                        if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode_back.equals("fb")) {
                            initFacebookBackInterstitial();
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode_back.equals("admob")) {
                            initAdMobBackInterstitial();
                        } else if (Snaptube_SplashScreen.xnsvideo_data.get(0).tatostartmode_back.equals("appnext")) {
                            initAppnextBackInterstitial();
                        }
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Connect Internet",Toast.LENGTH_LONG).show();
                }

            }
        });
        // An indeterminate dialog that a background thread dismisses after 1.5 seconds; if that
        // thread is interrupted, the stack trace is printed and the dialog stays up.
        final ProgressDialog progress = ProgressDialog.show(this, "Loading",
                "Please wait....", true);

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(1500);
                    progress.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Assigned before setupStartButton and requestStoragePermission, which read these fields;
        // moving this line below them would pass null.
        mContext = this;
        activity = this;
        // Requires an API level above Lollipop, so API 22 and up; an API 21 device never sees the
        // request.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                && hasStoragePermission() == false) {
            requestStoragePermission();
        }
        setupStartButton();
        more = findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the more-apps address from AdConfig in whatever app handles that URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.MOREAPPS)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.MOREAPPS)));
                }
            }
        });
        privacy = findViewById(R.id.policy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the privacy policy address from AdConfig.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.PRIVACY_POLICY)));
            }
        });
    }

    private void loadFacebookNativeAd(){
        // Replaces the nativeAd field; the listener below compares against it so only the current
        // instance renders.
        nativeAd = new NativeAd(Snaptube_Start_Activity.this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_startonenativead);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from a different or cleared ad, so a stale load cannot draw
                // over the current one.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                renderFacebookNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }


            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeAd.loadAd();
    }

    /**
     * Header buttons for more apps and the privacy policy, found and wired in onCreate.
     */
    private ImageView more;
    private ImageView privacy;

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that setupStartButton registered, so it no longer finishes this
        // activity once it is destroyed.
        super.onDestroy();

        // unregister for our first dynamic broadcast at onDestroy.
        unregisterReceiver(firstReceiver);
    }
    /**
     * Finishes this activity when another screen broadcasts ACTION_CLOSE; the action check guards
     * against other intents delivered to the same receiver.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if(intent.getAction().equals(ACTION_CLOSE))
                finish();
        }
    }
}
