/*
 * Shows a full-screen splash, checks storage permission, then posts the package name to a remote
 * config endpoint and stores the parsed ad settings in the static list xnsvideo_data, also copying
 * the first entry's AdMob IDs and links into static AdConfig fields. Entry 0's splashflag and
 * splashmode choose one of three splash interstitials (Facebook Audience Network, AdMob or
 * Appnext), and each ad path has callbacks that open the start activity and finish the splash. A
 * 7-second Timer runs beside the request as a fallback: the config handler cancels it before
 * loading an ad, and the timer task sets isTimerStarted so a late response starts no ad. On a
 * failed request, a default config with empty IDs and every flag true is stored and the start
 * activity opens at once.
 */
package com.open.whatsappchatstyle;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Snaptube_SplashScreen extends AppCompatActivity {

    /**
     * These mode/flag fields take their values from each config entry in turn. onSuccess
     * overwrites them once per array element, so after the loop they hold the last entry's values.
     * The splash decision reads entry 0 from xnsvideo_data instead.
     */
    String exitnativeadmode;
    boolean mainnativeflag;
    String tatostartmode_back;
    String taptostarttwomode;
    boolean starttwoshowingflag;
    String splashmode;
    String exityesmode;
    String detailnativemode;
    boolean mainwabtnflag;
    boolean tatostartflag_back;
    boolean splashflag;
    boolean detailwabtnflag;
    String startbtnmode;
    boolean tatostartflag;
    boolean detailnativeflag;
    String tatostartmode;
    boolean taptostarttwoflag;
    String startonenativemode;
    String mainwabtnmode;
    boolean startonenativeflag;
    String mainnativemode;
    boolean exityesflag;
    private LinearLayout showingAd;
    private InterstitialAd interstitialAd;
    String starttwonativemode;
    String detailwabtnmode;
    Interstitial interstitial_Ad1;
    /**
     * Shared async HTTP client. fetchSplashConfig issues one POST on it per call, and the JSON
     * handler callbacks update this activity's fields.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    boolean check_localad;
    /**
     * Holds the server's "success" code from the last response. Only the value 1 leads to parsing
     * "data". Any other value leaves the list untouched, and the timer navigates after 7 s.
     */
    int success = 0;
    boolean starttwonativeflag;
    String starttwoshowingmode;
    private ProgressDialog progressDialog;
    boolean exitnativeadflag;
    boolean startbtnflag;
    /**
     * Static, so it outlives this activity. Every read in this class uses index 0, and both
     * response handlers clear and refill the list before any ad starts or the splash is left.
     */
    public static ArrayList<AdConfig2> xnsvideo_data = new ArrayList<>();

    /**
     * Set to true by the timeout task just before it navigates. The config handler checks it so
     * that no splash ad is loaded once the timeout has already opened the start screen. onResume
     * resets it to false.
     */
    boolean isTimerStarted;


    private Context mContext;
    private Activity activity;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Null until scheduleSplashTimeout runs. The response handlers and onDestroy cancel it, and
     * each one null-checks it first.
     */
    private Timer splashTimer;

    /**
     * Initializes MobileAds with AdConfig.ADMOB_APP_ID, which onSuccess has just set from entry 0.
     * Only when AdConfig.isActive_adMob is true is an ad unit set and an ad requested. Any
     * exception here is swallowed, and the timer was already cancelled by the caller.
     */
    private void loadAdMobSplash() {
        try {
            MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (AdConfig.isActive_adMob) {
                mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The listener's callbacks drive the rest of the AdMob path. The overrides J and
                // onAdFailedToLoad both leave for the start activity, while M shows a HUD and then
                // the ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Intent intent;
                        if (xnsvideo_data.get(0).check_localad) {
                            intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                        } else {
                            intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                        }
                        // NO_ANIMATION makes the switch instant, and finish() removes the splash
                        // so Back from the start screen does not return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void J() {
                        Intent intent;
                        if (xnsvideo_data.get(0).check_localad) {
                            intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                        } else {
                            intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void L() {
                    }

                    @Override
                    public void M() {
                        // Builds a spinning KProgressHUD with the text "Showing Ad", passes false
                        // to the second a call, and calls c on it. Two seconds later
                        // HideHudRunnable calls a on the HUD and shows the interstitial.
                        hud = KProgressHUD.create(Snaptube_SplashScreen.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).a("Showing Ad").a(false);
                        hud.c();
                        (new Handler()).postDelayed(new HideHudRunnable(), 2000);
                    }

                    @Override
                    public void N() {
                    }

                    // Declared inside the anonymous listener so it can reach the hud field and
                    // mInterstitialAd. It runs on the main looper through the Handler created in
                    // M.
                    class HideHudRunnable implements Runnable {

                        @Override
                        public void run() {
                            hud.a();
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set only by the AdMob listener's M override, and read by HideHudRunnable two seconds later.
     */
    KProgressHUD hud;

    /**
     * Either permission being granted is enough. For example, read granted and write denied gives
     * true, and onCreate goes straight to the config fetch and timer without prompting.
     */
    private boolean hasStoragePermission() {
        int write = ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
        int read = ContextCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE");
        return write == PackageManager.PERMISSION_GRANTED || read == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends packagename as a POST parameter. The handler either stores a default config and
     * navigates (onFailure), or parses the config and may start a splash ad (onSuccess).
     */
    private void fetchSplashConfig() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());
        client_snaptube.post(AdConfig.server("http://203.0.113.10") + "/app/config.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Fallback entry used when the request fails. check_localad and all flags are
                // true, and every mode and ID string is empty, so later screens reading entry 0
                // find a complete object rather than an empty list.
                AdConfig2 defaultConfig = new AdConfig2();
                defaultConfig.setCheck_localad(true);
                defaultConfig.setCheck_gamezop_btn("");
                defaultConfig.setGamezop_url("");
                defaultConfig.setStartonenativemode("");
                defaultConfig.setStarttwonativemode("");
                defaultConfig.setMainwabtnmode("");
                defaultConfig.setDetailnativemode("");
                defaultConfig.setMainnativemode("");
                defaultConfig.setExitnativeadmode("");
                defaultConfig.setSplashmode("");
                defaultConfig.setTatostartmode("");
                defaultConfig.setStarttwoshowingmode("");
                defaultConfig.setTaptostarttwomode("");
                defaultConfig.setExityesmode("");
                defaultConfig.setDetailwabtnmode("");
                defaultConfig.setStartbtnmode("");
                defaultConfig.setStartonenativeflag(true);
                defaultConfig.setStarttwonativeflag(true);
                defaultConfig.setMainwabtnflag(true);
                defaultConfig.setDetailnativeflag(true);
                defaultConfig.setExitnativeadflag(true);
                defaultConfig.setMainnativeflag(true);
                defaultConfig.setSplashflag(true);
                defaultConfig.setTatostartflag(true);
                defaultConfig.setStarttwoshowingflag(true);
                defaultConfig.setTaptostarttwoflag(true);
                defaultConfig.setExityesflag(true);
                defaultConfig.setStartbtnflag(true);
                defaultConfig.setDetailwabtnflag(true);
                defaultConfig.setAdmob_interid("");
                defaultConfig.setAdmob_appid("");
                defaultConfig.setAdmob_bannerid("");
                defaultConfig.setAdmob_nativeid("");
                defaultConfig.setFb_startbtninter("");
                defaultConfig.setFb_mainwabtninter("");
                defaultConfig.setFb_detailnativead("");
                defaultConfig.setFb_mainnativead("");
                defaultConfig.setFb_startonenativead("");
                defaultConfig.setFb_starttwonativead("");
                defaultConfig.setFb_detailwabtninter("");
                defaultConfig.setFb_exitnativead("");
                defaultConfig.setFb_splash_inter("");
                defaultConfig.setFb_tatostartinter("");
                defaultConfig.setFb_starttwoshowinginter("");
                defaultConfig.setFb_taptostarttwointer("");
                defaultConfig.setFb_exityesinter("");
                defaultConfig.setMoreapps("");
                defaultConfig.setPrivacypolicy("");
                // Clearing before adding makes the default the only entry, at index 0.
                xnsvideo_data.clear();
                xnsvideo_data.add(defaultConfig);

                // The timer is cancelled before navigating here, so its task cannot open a second
                // start activity later. purge() drops the cancelled task from the timer's queue.
                if (splashTimer != null) {
                    splashTimer.cancel();
                    splashTimer.purge();
                }
                Intent intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                Log.e("Response : ", responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    // getInt throws JSONException when "success" is missing. The catch below only
                    // prints it, so the 7-second timer then does the navigation.
                    success = response.getInt("success");
                    if (success == 1) {
                        // Each getString/getBoolean below throws on a missing key, which ends the
                        // loop at that element. The list then keeps only the entries parsed before
                        // it, the ad decision below is skipped, and the timer navigates.
                        JSONArray array = response.getJSONArray("data");
                        xnsvideo_data.clear();
                        int i = 0;
                        while (i < array.length()) {
                            JSONObject obj = array.getJSONObject(i);
                            Log.i("ARRAY : ", "" + obj);
                            // check_localad and the mode/flag fields are instance fields, while
                            // the ID strings are locals. Each iteration overwrites the fields and
                            // then copies them into a fresh AdConfig2.
                            check_localad = obj.getBoolean("check_localad");
                            String check_gamezop_btn = obj.getString("check_gamezop_btn");
                            String gamezop_url = obj.getString("gamezop_url");
                            String admob_appid = obj.getString("admob_appid");
                            String admob_interid = obj.getString("admob_interid");
                            String admob_bannerid = obj.getString("admob_bannerid");
                            String admob_nativeid = obj.getString("admob_nativeid");

                            startonenativemode = obj.getString("startonenativemode");
                            startonenativeflag = obj.getBoolean("startonenativeflag");
                            String fb_startonenativead = obj.getString("fb_startonenativead");

                            starttwonativemode = obj.getString("starttwonativemode");
                            starttwonativeflag = obj.getBoolean("starttwonativeflag");
                            String fb_starttwonativead = obj.getString("fb_starttwonativead");

                            exitnativeadmode = obj.getString("exitnativeadmode");
                            exitnativeadflag = obj.getBoolean("exitnativeadflag");
                            String fb_exitnativead = obj.getString("fb_exitnativead");

                            detailnativemode = obj.getString("detailnativemode");
                            detailnativeflag = obj.getBoolean("detailnativeflag");
                            String fb_detailnativead = obj.getString("fb_detailnativead");

                            mainnativemode = obj.getString("mainnativemode");
                            mainnativeflag = obj.getBoolean("mainnativeflag");
                            String fb_mainnativead = obj.getString("fb_mainnativead");


                            splashmode = obj.getString("splashmode");
                            splashflag = obj.getBoolean("splashflag");
                            String fb_splash_inter = obj.getString("fb_splash_inter");

                            tatostartmode = obj.getString("tatostartmode");
                            tatostartflag = obj.getBoolean("tatostartflag");
                            String fb_tatostartinter = obj.getString("fb_tatostartinter");

                            tatostartmode_back = obj.getString("tatostartmode_back");
                            tatostartflag_back = obj.getBoolean("tatostartflag_back");
                            String fb_tatostartinter_back = obj.getString("fb_tatostartinter_back");

                            taptostarttwomode = obj.getString("taptostarttwomode");
                            taptostarttwoflag = obj.getBoolean("taptostarttwoflag");
                            String fb_taptostarttwointer = obj.getString("fb_taptostarttwointer");

                            starttwoshowingmode = obj.getString("starttwoshowingmode");
                            starttwoshowingflag = obj.getBoolean("starttwoshowingflag");
                            String fb_starttwoshowinginter = obj.getString("fb_starttwoshowinginter");

                            mainwabtnmode = obj.getString("mainwabtnmode");
                            mainwabtnflag = obj.getBoolean("mainwabtnflag");
                            String fb_mainwabtninter = obj.getString("fb_mainwabtninter");

                            startbtnmode = obj.getString("startbtnmode");
                            startbtnflag = obj.getBoolean("startbtnflag");
                            String fb_startbtninter = obj.getString("fb_startbtninter");

                            detailwabtnmode = obj.getString("detailwabtnmode");
                            detailwabtnflag = obj.getBoolean("detailwabtnflag");
                            String fb_detailwabtninter = obj.getString("fb_detailwabtninter");

                            exityesmode = obj.getString("exityesmode");
                            exityesflag = obj.getBoolean("exityesflag");
                            String fb_exityesinter = obj.getString("fb_exityesinter");

                            String moreapps = obj.getString("moreapps");
                            String privacypolicy = obj.getString("privacypolicy");


                            // One AdConfig2 per array element, filled from the values just read.
                            // Unlike the failure default, it also carries the _back variants of
                            // the tatostart settings.
                            AdConfig2 adConfig = new AdConfig2();
                            adConfig.setCheck_localad(check_localad);
                            adConfig.setCheck_gamezop_btn(check_gamezop_btn);
                            adConfig.setGamezop_url(gamezop_url);

                            adConfig.setStartonenativemode(startonenativemode);
                            adConfig.setStarttwonativemode(starttwonativemode);
                            adConfig.setMainwabtnmode(mainwabtnmode);
                            adConfig.setDetailnativemode(detailnativemode);
                            adConfig.setMainnativemode(mainnativemode);
                            adConfig.setExitnativeadmode(exitnativeadmode);
                            adConfig.setSplashmode(splashmode);
                            adConfig.setTatostartmode(tatostartmode);
                            adConfig.setTatostartmode_back(tatostartmode_back);
                            adConfig.setStarttwoshowingmode(starttwoshowingmode);
                            adConfig.setTaptostarttwomode(taptostarttwomode);
                            adConfig.setExityesmode(exityesmode);
                            adConfig.setDetailwabtnmode(detailwabtnmode);
                            adConfig.setStartbtnmode(startbtnmode);


                            adConfig.setStartonenativeflag(startonenativeflag);
                            adConfig.setStarttwonativeflag(starttwonativeflag);
                            adConfig.setMainwabtnflag(mainwabtnflag);
                            adConfig.setDetailnativeflag(detailnativeflag);
                            adConfig.setExitnativeadflag(exitnativeadflag);
                            adConfig.setMainnativeflag(mainnativeflag);
                            adConfig.setSplashflag(splashflag);
                            adConfig.setTatostartflag(tatostartflag);
                            adConfig.setTatostartflag_back(tatostartflag_back);
                            adConfig.setStarttwoshowingflag(starttwoshowingflag);
                            adConfig.setTaptostarttwoflag(taptostarttwoflag);
                            adConfig.setExityesflag(exityesflag);
                            adConfig.setStartbtnflag(startbtnflag);
                            adConfig.setDetailwabtnflag(detailwabtnflag);

                            adConfig.setAdmob_interid(admob_interid);
                            adConfig.setAdmob_appid(admob_appid);
                            adConfig.setAdmob_bannerid(admob_bannerid);
                            adConfig.setAdmob_nativeid(admob_nativeid);


                            adConfig.setFb_startbtninter(fb_startbtninter);
                            adConfig.setFb_mainwabtninter(fb_mainwabtninter);
                            adConfig.setFb_detailnativead(fb_detailnativead);
                            adConfig.setFb_mainnativead(fb_mainnativead);
                            adConfig.setFb_startonenativead(fb_startonenativead);
                            adConfig.setFb_starttwonativead(fb_starttwonativead);
                            adConfig.setFb_detailwabtninter(fb_detailwabtninter);
                            adConfig.setFb_exitnativead(fb_exitnativead);
                            adConfig.setFb_splash_inter(fb_splash_inter);
                            adConfig.setFb_tatostartinter(fb_tatostartinter);
                            adConfig.setFb_tatostartinter_back(fb_tatostartinter_back);
                            adConfig.setFb_starttwoshowinginter(fb_starttwoshowinginter);
                            adConfig.setFb_taptostarttwointer(fb_taptostarttwointer);
                            adConfig.setFb_exityesinter(fb_exityesinter);
                            adConfig.setMoreapps(moreapps);
                            adConfig.setPrivacypolicy(privacypolicy);


                            // Only the first element feeds the static AdConfig IDs and links.
                            // ADMOB_FETCH_IDS is set to true to record that they came from the
                            // server.
                            if (i == 0) {
                                AdConfig.ADMOB_INTER_AD = admob_interid;
                                AdConfig.ADMOB_BANNER_AD = admob_bannerid;
                                AdConfig.ADMOB_NATIVE_AD = admob_nativeid;
                                AdConfig.ADMOB_APP_ID = admob_appid;
                                AdConfig.MOREAPPS = moreapps;
                                AdConfig.PRIVACY_POLICY = privacypolicy;
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }

                            xnsvideo_data.add(adConfig);
                            i++;
                        }
                        // Entry 0 decides: if splashflag is false, or splashmode is none of "fb",
                        // "admob" or "appnext" (compared case-sensitively), nothing happens here
                        // and the timer navigates after 7 s.
                        if (xnsvideo_data.get(0).splashflag) {
                            if (xnsvideo_data.get(0).splashmode.equals("fb")) {
                                // Each branch cancels the timer before deciding, because the
                                // chosen ad path then owns navigation. If isTimerStarted is
                                // already true, the timeout has navigated and no ad is loaded.
                                if (splashTimer != null) {
                                    splashTimer.cancel();
                                    splashTimer.purge();
                                }
                                if (!isTimerStarted) {
                                    showFacebookInterstitial();
                                }
                            } else if (xnsvideo_data.get(0).splashmode.equals("admob")) {
                                if (splashTimer != null) {
                                    splashTimer.cancel();
                                    splashTimer.purge();
                                }
                                if (!isTimerStarted) {
                                    loadAdMobSplash();
                                }
                            } else if (xnsvideo_data.get(0).splashmode.equals("appnext")) {
                                if (splashTimer != null) {
                                    splashTimer.cancel();
                                    splashTimer.purge();
                                }
                                if (!isTimerStarted) {
                                    showAppnextInterstitial();
                                }
                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Asks for both storage permissions under request code 1. The answer arrives in
     * onRequestPermissionsResult, which either starts the fetch and timer or finishes the splash.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Uses entry 0's fb_splash_inter as the placement ID. loadAd is called first and the listener
     * is attached after it.
     */
    public void showFacebookInterstitial() {
        interstitialAd = new InterstitialAd(getApplicationContext(), xnsvideo_data.get(0).fb_splash_inter);
        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Builds a non-cancelable spinner with the text "Ad Loading..." and shows it
                    // for two seconds before the interstitial is displayed.
                    progressDialog = new ProgressDialog(Snaptube_SplashScreen.this);
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    progressDialog.setCancelable(false);

                    // A background thread sleeps 2000 ms, then calls show() and dismisses the
                    // dialog. Any exception from the sleep or show is only printed.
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
                public void onError(Ad ad, AdError adError) {


                    // Both branches build the same intent to the start activity. Whatever
                    // check_localad holds, an ad error sends the user on without an ad.
                    Intent intent;
                    if (xnsvideo_data.get(0).check_localad) {
                        intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                    } else {
                        intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the ad is the normal end of the Facebook path: it opens the start
                    // activity and finishes the splash.
                    Intent intent;
                    if (xnsvideo_data.get(0).check_localad) {
                        intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                    } else {
                        intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                    // Drops the reference once the splash has been left, because the ad is not
                    // reused.
                    interstitialAd = null;

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
        } catch (Exception e) {
            Log.d("Chack290", "Error Aave Che");
        }

    }

    public void showAppnextInterstitial() {
        // The Appnext placement ID is read from the same fb_splash_inter value the Facebook path
        // uses, so one config value serves whichever of those two modes is selected.
        interstitial_Ad1 = new Interstitial(this, xnsvideo_data.get(0).fb_splash_inter);
        try {

            interstitial_Ad1.setOnAdClickedCallback(new OnAdClicked() {


                @Override
                public void adClicked() {

                }
            });
            // Closing the Appnext ad is the normal exit from the splash. It opens the start
            // activity without animation and finishes this one.
            interstitial_Ad1.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }
            });

            // On a load or show error the error text is ignored and the user goes to the start
            // activity, so a failed ad never blocks the splash.
            interstitial_Ad1.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {


                    Intent intent = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }
            });
            interstitial_Ad1.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerPlacementID, AppnextAdCreativeType bannerCreativeType) {

                    // Shows the showingAd layout for 3000 ms, then hides it and shows the
                    // interstitial. The Handler is bound to the thread this callback runs on.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitial_Ad1.showAd();
                        }
                    }, 3000);


                }
            });
            // Loading starts only after all four callbacks are registered, so the loaded, error
            // and closed events each have a handler.
            interstitial_Ad1.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and the fullscreen flag hides the
        // status bar for the splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.snaptube_activity_splash);
        // Appnext is initialized here, before showAppnextInterstitial can create an interstitial
        // later in the flow.
        Appnext.init(this);

        // The showingAd layout is hidden or shown by the Appnext path around its 3-second delay.
        showingAd = findViewById(R.id.showingAd);


        // mContext must be set before hasStoragePermission and fetchSplashConfig, because both use
        // it.
        mContext = Snaptube_SplashScreen.this;
        activity = Snaptube_SplashScreen.this;
        try {
            // The permission check and everything after it run only when SDK_INT is above LOLLIPOP
            // (API 21). The fetch and the timer always start together, so the timeout covers a
            // slow or silent response.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (hasStoragePermission()) {
                    fetchSplashConfig();
                    scheduleSplashTimeout();
                } else {
                    requestStoragePermissions();
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Ties requestStoragePermissions to onRequestPermissionsResult. Results with any other code
     * are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both results must be granted, write at index 0 and read at index 1, in the order
            // requestStoragePermissions sends them. Any denial finishes the splash without opening
            // the start screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                fetchSplashConfig();
                scheduleSplashTimeout();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag each time the activity resumes, so only a timeout that fires after the
        // latest resume blocks the splash ad.
        isTimerStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout once the splash is destroyed, for example after an ad path has
        // already finished it, so no start activity is opened from a dead screen.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    // Opens the start screen after 7 seconds unless a splash ad, or leaving the splash, cancels the timer first.
    public void scheduleSplashTimeout() {
        TimerTask splashTask = new TimerTask() {
            @Override
            public void run() {
                // The flag is set before navigating, so a config response arriving during or after
                // this task loads no ad.
                isTimerStarted = true;
                Intent i = new Intent(Snaptube_SplashScreen.this, Snaptube_Start_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        };
        // A new Timer is created per call, and the task fires once after 7000 ms on the timer's
        // own thread unless cancelled first.
        splashTimer = new Timer();
        splashTimer.schedule(splashTask, 7000);
    }
}
