/*
 * Runs the exit screen: it shows ads and a grid of promoted apps as the user leaves. Settings come
 * from entry 0 of Snaptube_MyApplication.xnsvideo_data and from AdConfig. onCreate checks that a
 * network is up and AdMob is switched on. It then loads one native ad and prepares one
 * interstitial, each from the network the config names, and shows or hides the game button. The
 * promoted-app list comes from a shared cache, or from the server on a background task, and is
 * bound into a three-column grid; a tap on an item reports the click and opens the store. Back
 * always opens the exit dialog. "Yes" shows the loaded interstitial, whose dismiss callback then
 * leads to the thank-you screen, or goes straight there; "No" returns to the start activity.
 */
package com.open.whatsappchatstyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public class Snaptube_AdViewExit extends Activity {
    /**
     * Base for both server endpoints below; each request appends its script name, so the path
     * keeps its trailing slash.
     */
    public static final String HOST_URL = AdConfig.server("http://203.0.113.10") + "/prank_adservice/";

    /**
     * Bound by bindNativeAdViews and filled only by the Appnext native-ad callback.
     */
    NativeAdView nativeAdView;
    ProgressBar  progressBar;
    ImageView imageView;
    TextView textView;

    MediaView mediaView;
    Button button;
    TextView rating;

    /**
     * Stays null unless setupAppnextInterstitial ran; the yes button checks for that.
     */
    Interstitial interstitial_Ad;

    TextView description;
    ImageView btnYes;
    ImageView btnNo;
    private com.facebook.ads.InterstitialAd fbinterstitialAd;
    /**
     * Promoted apps shown in the grid. loadAdList and setupAdRecycler replace this with the shared
     * list from getExitAds, and fetchAdList appends to it on a background thread.
     */
    ArrayList<Snaptube_Start_Activity.AdData> arrAdData = new ArrayList<>();

    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ImageView imageView1;

    /**
     * The Facebook native ad in flight; its onAdLoaded callback compares against this field.
     */
    private NativeAd nativeAd;

    LinearLayout gamesope;

    Snaptube_TemplateView template;
    ColorDrawable background;
    ImageView imageView2;

    private LinearLayout nativeAdContainer;
    private LinearLayout adView;

    /**
     * The exit dialog from showExitDialog; every interstitial dismiss path closes it after
     * navigating away.
     */
    public Dialog dialog;

    /**
     * Set in onCreate before any loader starts, because click handlers, network calls and ad
     * callbacks all build intents or requests from it.
     */
    private Context mContext;
    /**
     * Holds the last "success" value parsed by fetchAdList; it is written only when the response
     * parses.
     */
    int success = 0;

    RecyclerView ad_exit_recycle_view;

    /**
     * Builds a new dialog on each call. Because it is not cancelable, back presses inside it do
     * nothing, and the user must pick yes, no or rate. The transparent window background lets the
     * layout's own shape show through.
     */
    public void showExitDialog() {
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.snaptube_layout_exitdialog);
        dialog.setCancelable(false);

        btnYes = dialog.findViewById(R.id.btnyes);
        btnNo = dialog.findViewById(R.id.btnno);

        ImageView rate = dialog.findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market scheme first; the catch below falls back to the web
                // listing when nothing handles that scheme.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // These flags open the store in its own document task and keep it out of history,
                // so it does not sit on this screen's back stack.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        // Showing before the listeners are attached is harmless: clicks are dispatched on the main
        // thread only after this method returns.
        dialog.show();

        // The interstitial network is chosen by exityesmode. Example: flag true, mode "fb" and an
        // ad loaded shows the ad and returns with the dialog still open; the ad's dismiss callback
        // navigates later. An unknown mode, a disabled flag or an ad that is not ready goes
        // straight to the thank-you screen.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=null;
                // Needs at least one entry in xnsvideo_data; an empty list throws here.
                if(Snaptube_MyApplication.xnsvideo_data.get(0).exityesflag) {
                    if(Snaptube_MyApplication.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                        if(AdConfig.ADMOB_FETCH_IDS) {
                            // Returns only after showing the ad; the setup in
                            // setupAdMobInterstitial makes its listener do the navigation.
                            if(mInterstitialAd != null && mInterstitialAd.b()) {
                                mInterstitialAd.show();
                                return;
                            } else {
                                intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                            }
                        }else{
                            intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                        }
                    } else if(Snaptube_MyApplication.xnsvideo_data.get(0).exityesmode.equals("fb")){
                        if (fbinterstitialAd == null || !fbinterstitialAd.isAdLoaded()) {
                            intent = new Intent(mContext, Snaptube_ThankyouActivity.class);

                        } else {
                            fbinterstitialAd.show();
                            return;
                        }

                    } else if(Snaptube_MyApplication.xnsvideo_data.get(0).exityesmode.equals("appnext")) {
                        if(interstitial_Ad == null || !interstitial_Ad.isAdLoaded()) {
                            intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                        } else {
                            interstitial_Ad.showAd();
                            return;
                        }
                    }else
                    {
                        intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                    }
                } else {
                    intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                }
                // Every branch above either returned after showing an ad or assigned intent, so it
                // is never null here. CLEAR_TOP reuses a thank-you instance already in the task
                // and finishes whatever lies above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Closed after startActivity, so the dialog does not linger over the next screen.
                dialog.dismiss();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CLEAR_TOP, if the start activity is already in this task, this screen is
                // finished along with anything else above it.
                Intent intent = new Intent(mContext, Snaptube_Start_Activity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Never calls super, so back cannot finish this screen directly; only the dialog's choices
     * leave it.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Loads a Facebook native ad using the fb_exitnativead placement from config entry 0. Only
     * onAdLoaded acts; on error the container simply stays empty.
     */
    private void loadFbNativeAd() {

        nativeAd = new NativeAd(this,  Snaptube_MyApplication.xnsvideo_data.get(0).fb_exitnativead);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                if (nativeAd == null || nativeAd != ad) {
                    // Ignores a callback for any ad object other than the one now held in
                    // nativeAd, such as one replaced by a later call.
                    return;
                }
                // Inflate NativeAd into a container.
                populateFbNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
            }
        });

        // Request an ad.
        nativeAd.loadAd();
    }
    /**
     * Called only after the ad has loaded. unregisterView first releases any view from an earlier
     * registration, so the ad is never tied to two layouts.
     */
    private void populateFbNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdContainer=findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching, then added explicitly, so the container's layout params
        // apply without adding it twice.
        adView = (LinearLayout) inflater.inflate(R.layout.snaptube_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        // Same container as above; index 0 places the AdChoices view before the inflated ad
        // layout.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // The activity-level lookups find these views because adView is already attached to the
        // window's hierarchy by now.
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
        // INVISIBLE rather than GONE keeps the button's space, so the card layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and CTA take clicks; media and icon are passed as separate arguments
        // below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    
    /**
     * Runs reportClickedAd off the main thread, where blocking network I/O is not allowed.
     * params[0] is the tapped package name.
     */
    private class ReportClickTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            reportClickedAd(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sends a blocking form POST with the app's own package, the tapped package and a fixed
     * adtype. The response is only logged, and every failure is swallowed, so a lost report is
     * never retried.
     */
    private void reportClickedAd(String clickedPackageName) {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(HOST_URL + "updatedownloadcount.php");

        //Post Data
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
        nameValuePairList.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
        nameValuePairList.add(new BasicNameValuePair("adtype", "2"));

        UrlEncodedFormEntity urlEncodedFormEntity = null;
        try {
            // The entity constructor declares UnsupportedEncodingException, which is why the outer
            // try exists.
            urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
            httpPost.setEntity(urlEncodedFormEntity);
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.i("Response : ", "" + EntityUtils.toString(httpResponse.getEntity()));

            } catch (ClientProtocolException cpe) {
                // request failures are ignored
            } catch (IOException ioe) {
                // request failures are ignored
            }

        } catch (UnsupportedEncodingException uee) {
            // request failures are ignored
        }
    }

    /**
     * Starts the click report and opens the store at once; navigation does not wait for the
     * report, and a failed report does not block it.
     */
    private void openAppStore(String appName, String appPackageName){
        new ReportClickTask().execute(new String[]{appPackageName});
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
    
    private void resetAdViews() {
    }
    /**
     * Blocking POST that fills arrAdData. It expects
     * {"success":1,"data":[{"app_name":..,"package_name":..,"app_icon":..}]}. Any other success
     * value leaves the list unchanged.
     */
    private void fetchAdList() {
        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(HOST_URL + "getalladsnew.php");

        //Post Data
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>(3);
        nameValuePairList.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

        UrlEncodedFormEntity urlEncodedFormEntity = null;
        try {
            urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
            httpPost.setEntity(urlEncodedFormEntity);
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);

                String responseStr = EntityUtils.toString(httpResponse.getEntity());
                Log.i("Response : ", "" + responseStr);

                JSONObject jsonObject = new JSONObject(responseStr);
                // A missing "success" key throws JSONException, which is caught below, and nothing
                // is added.
                success = jsonObject.getInt("success");
                if (success == 1) {
                    JSONArray adDataArray = jsonObject.getJSONArray("data");
                    // Example: two objects in "data" add two AdData items in order. A missing
                    // field in the second one stops the loop after the first.
                    for (int i = 0; i < adDataArray.length(); i++) {
                        JSONObject adDataObj = adDataArray.getJSONObject(i);
                        String appName = adDataObj.getString("app_name");
                        String packageName = adDataObj.getString("package_name");
                        String appIcon = adDataObj.getString("app_icon");
                        Snaptube_Start_Activity.AdData adData = new Snaptube_Start_Activity.AdData();
                        adData.setAppName(appName);
                        adData.setPackageName(packageName);
                        adData.setAppIcon(appIcon);
                        arrAdData.add(adData);
                        // Stores the list back after each append, so a partial parse still leaves
                        // the items read so far in the shared cache.
                        Snaptube_Start_Activity.AdData.setExitAds(arrAdData);
                    }
                }
            } catch (ClientProtocolException cpe) {
                // request failures are ignored
            } catch (IOException ioe) {
                // request failures are ignored
            } catch (JSONException e) {
                // malformed responses are ignored
            }

        } catch (UnsupportedEncodingException uee) {
            // request failures are ignored
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.snaptube__adview_layout_exit);

        gamesope=findViewById(R.id.gamesope);

        // Initialised before any Appnext ad object is built in the loaders below.
        Appnext.init(this);
        template=findViewById(R.id.my_mid_template);

        mContext = this;

        // Ads are set up only when both checks pass. Otherwise the ad fields stay null, and the
        // yes button then goes straight to the thank-you screen.
        if (isNetworkAvailable()) {
            if(AdConfig.isActive_adMob) {

                // An exitnativeadmode other than fb, admob or appnext loads no native ad at all.
                if(Snaptube_MyApplication.xnsvideo_data.get(0).exitnativeadflag) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("fb")) {
                        loadFbNativeAd();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("admob")) {
                        loadAdMobNativeAd();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("appnext")) {
                        loadAppnextNativeAd();
                    }
                }

                if(Snaptube_MyApplication.xnsvideo_data.get(0).exityesflag) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                        setupFbInterstitial();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                        setupAdMobInterstitial();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).exityesmode.equals("appnext")) {
                        setupAppnextInterstitial();
                    }
                }
                // Only "on" and "off" change visibility; any other value keeps the layout's
                // default.
                if (Snaptube_MyApplication.xnsvideo_data.get(0).check_gamezop_btn.equals("on")) {
                    gamesope.setVisibility(View.VISIBLE);
                }
                else if (Snaptube_MyApplication.xnsvideo_data.get(0).check_gamezop_btn.equals("off")) {
                    gamesope.setVisibility(View.GONE);
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }

        // The Appnext load callback reads these fields, so they must be bound before that callback
        // can run.
        bindNativeAdViews();

        // The dialog is indeterminate and is dismissed 1600 ms later from a worker thread. If that
        // thread is interrupted, the dismiss is skipped.
        final ProgressDialog dialog = ProgressDialog.show(Snaptube_AdViewExit.this, "Loading", "Please wait....", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1600);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        loadAdList();


        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the game page in a Chrome custom tab
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle params = new Bundle();
                // Putting the session extra, even with a null binder, marks the view intent as a
                // custom-tab request.
                params.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(params);

                // A color resource id, turned into an actual color int on the next line.
                int toolbarColor = R.color.colorPrimary;
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Snaptube_AdViewExit.this, toolbarColor));

                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                // Only the wrapper's intent and options fields are used below.
                CustomTabIntent customTabIntent = new CustomTabIntent(intent, null);

                // Pins the intent to the named browser package and opens the gamezop_url from
                // config entry 0.
                customTabIntent.intent.setPackage("com.android.chrome");
                customTabIntent.intent.setData(Uri.parse(Snaptube_MyApplication.xnsvideo_data.get(0).gamezop_url));
                ContextCompat.startActivity(Snaptube_AdViewExit.this, customTabIntent.intent, customTabIntent.options);
            }
        });
    }


    /**
     * Fetches in doInBackground, then binds in onPostExecute, because views may only be touched on
     * the main thread.
     */
    private class LoadAdListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAdList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setupAdRecycler();
        }
    }

    /**
     * Uses the shared cache when it has items, so reopening this screen skips the network;
     * otherwise it fetches first and binds once that finishes.
     */
    private void loadAdList() {
        arrAdData = Snaptube_Start_Activity.AdData.getExitAds();
        if (arrAdData.size() > 0) {
            setupAdRecycler();
        } else {
            new LoadAdListTask().execute();
        }
    }

    /**
     * Looks up the views of the Appnext native-ad card from the content layout.
     */
    private void bindNativeAdViews() {
        nativeAdView = findViewById(R.id.na_view);
        progressBar=findViewById(R.id.progressBar);
        imageView=findViewById(R.id.na_icon);
        textView=findViewById(R.id.na_title);

        mediaView=findViewById(R.id.na_media);
        button=findViewById(R.id.install);
        rating=findViewById(R.id.rating);
        description=findViewById(R.id.description);
    }

    /**
     * Re-reads the shared list so items added by fetchAdList are included. If it is empty, the
     * grid is never set up.
     */
    private void setupAdRecycler() {
        arrAdData = Snaptube_Start_Activity.AdData.getExitAds();
        boolean hasAd = arrAdData.size() > 0;
        if (hasAd) {
            ad_exit_recycle_view = findViewById(R.id.ad_exit_recycle_view);

            ad_exit_recycle_view.setHasFixedSize(true);
            // Freezing layout and scrolling keeps the grid a static block inside the screen.
            ad_exit_recycle_view.setLayoutFrozen(true);

            // GridLayoutManager extends LinearLayoutManager, so the declared type fits. With 3
            // columns vertical, 7 items fill rows of 3, 3 and 1.
            androidx.recyclerview.widget.LinearLayoutManager mLayoutManager = new GridLayoutManager(Snaptube_AdViewExit.this, 3);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(mLayoutManager);
            AdItemAdapter pcAdapter = new AdItemAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(pcAdapter);

            // position indexes arrAdData, the same list handed to the adapter, so taps line up
            // with the shown items.
            ItemClickSupport.addTo(ad_exit_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    openAppStore(arrAdData.get(position).getAppName(), arrAdData.get(position).getPackageName());
                }
            });
        } else {
            resetAdViews();
        }
    }

    /**
     * The ad object is always created, but a unit id, listener and load are set only when both
     * AdConfig switches are on. Any exception during setup is swallowed, leaving no ad loaded.
     */
    public void setupAdMobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if(AdConfig.isActive_adMob) {
            try {
                if(AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new AdListener() {
                        // This J callback sends the user on to the thank-you screen, closes the
                        // exit dialog and requests the next ad.
                        @Override
                        public void J() {
                            Intent intent = null;
                            if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                                intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                            }else{
                                intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                            }

                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // The interstitial is shown only from the yes button, so
                            // showExitDialog has already set dialog by the time this runs.
                            dialog.dismiss();
                            requestAdMobInterstitial();
                        }
                        @Override
                        public void M() {
                        }
                    });
                    requestAdMobInterstitial();
                }
            }catch (Exception e) {

            }
        }
    }
    /**
     * Requires mInterstitialAd to exist. It is called at setup and again from the listener, so a
     * fresh ad is ready for a later exit.
     */
    private void requestAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Uses the fb_exityesinter config entry as its placement id, the same field the Facebook
     * interstitial reads. The load starts before the callbacks are set.
     */
    public void setupAppnextInterstitial() {
        interstitial_Ad = new Interstitial(this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_exityesinter);
        interstitial_Ad.loadAd();

        // Mirrors the other interstitials: navigate, close the exit dialog, then preload the next
        // ad.
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent intent=null;
                intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
                interstitial_Ad.loadAd();
            }

        });

        // A failed load is not acted on here; the yes button checks isAdLoaded and goes straight
        // to the thank-you screen instead.
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            @SuppressLint("WrongConstant")
            public void adError(String error) {
            }
        });
    }

    /**
     * Only the dismiss callback acts. Any exception while setting the listener or loading is
     * ignored, which leaves the yes button on its fallback path.
     */
    public void setupFbInterstitial() {
        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_exityesinter);
        try {
            fbinterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = null;
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                        intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                    } else {
                        intent = new Intent(mContext, Snaptube_ThankyouActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    dialog.dismiss();
                    // Preloads again so the ad is ready if this screen is shown once more.
                    fbinterstitialAd.loadAd();
                }
            });
            fbinterstitialAd.loadAd();
        }catch (Exception ignored){

        }
    }

    /**
     * Reads its placement from fb_exitnativead, the same config field the Facebook native loader
     * uses.
     */
    public void loadAppnextNativeAd() {
        final com.appnext.nativeads.NativeAd appnextAd = new com.appnext.nativeads.NativeAd(this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_exitnativead);
        appnextAd.setPrivacyPolicyColor(0);

        appnextAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                super.adImpression(ad);
            }
            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd appnextNativeAd) {
                super.onAdClicked(appnextNativeAd);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd appnextNativeAd, AppnextAdCreativeType adCreativeType) {
                super.onAdLoaded(appnextNativeAd, adCreativeType);

                // The card is revealed only on a successful load; until then the spinner shows.
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                //place icon
                appnextNativeAd.downloadAndDisplayImage(getApplicationContext(),imageView, appnextNativeAd.getIconURL());

                textView.setText(appnextNativeAd.getAdTitle());

                appnextNativeAd.setMediaView(mediaView);

                rating.setText(appnextNativeAd.getStoreRating());

                description.setText(appnextNativeAd.getAdDescription());

                // The whole card view becomes clickable for the ad.
                appnextNativeAd.registerClickableViews(nativeAdView);

                appnextNativeAd.setNativeAdView(nativeAdView);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                // On error only the spinner is hidden, so the card keeps the visibility the layout
                // gave it.
                progressBar.setVisibility(View.GONE);
            }
        });

        // Asks for short, low-quality video of any creative type, with static-only caching.
        appnextAd.loadAd(new com.appnext.nativeads.NativeAdRequest().setVideoLength(com.appnext.nativeads.NativeAdRequest.VideoLength.SHORT).setCreativeType(com.appnext.nativeads.NativeAdRequest.CreativeType.ALL).setVideoQuality(com.appnext.nativeads.NativeAdRequest.VideoQuality.LOW).setCachingPolicy(com.appnext.nativeads.NativeAdRequest.CachingPolicy.STATIC_ONLY));

    }

    /**
     * True only when an active network exists and is both available and connected. Any exception
     * is logged and yields false.
     */
    public boolean isNetworkAvailable() {
        boolean status = false;
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isAvailable() && network.isConnected()) {
                status = true;
            } else {
                status = false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return status;
    }

    /**
     * Unlike the other loaders, the unit ids come from AdConfig rather than from the config entry.
     * The SDK is initialised before the load.
     */
    public void loadAdMobNativeAd() {
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);

        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template stays hidden unless an ad loads.
                template.setVisibility(View.VISIBLE);
                TemplateStyle styles;
                styles = new TemplateStyle.Builder().withMainBackgroundColor(background).build();
                template.setStyles(styles);

                template.setNativeAd(unifiedNativeAd);
            }
        });

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so its positions match
     * arrAdData.
     */
    public class AdItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<AdItemHolder> {

        Context context;
        int layoutResourceId;
        ArrayList<Snaptube_Start_Activity.AdData> data = new ArrayList<Snaptube_Start_Activity.AdData>();

        public AdItemAdapter(Context context, ArrayList<Snaptube_Start_Activity.AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public AdItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.snaptube_adview_listitem_exit, parent, false);
            AdItemHolder viewHolder = new AdItemHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(AdItemHolder holder, int position) {
            Snaptube_Start_Activity.AdData item = data.get(position);
            // Picasso loads the icon URL asynchronously into the holder's image view, and a
            // recycled holder simply receives a new request.
            Picasso.with(mContext).load(item.getAppIcon()).into(holder.appicon);

            holder.appname.setText(item.getAppName());
            // setTextSize with no unit is in scaled pixels, so this is 12sp.
            holder.appname.setTextSize(12);

        }

        @Override
        public int getItemCount() {
            // Zero items leave the grid empty; setupAdRecycler does not create the adapter in that
            // case.
            return data.size();
        }
    }

}
