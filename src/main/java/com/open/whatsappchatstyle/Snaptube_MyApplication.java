/*
 * Fetches a remote ad configuration when loadAds is called, turns each entry of the response's
 * data array into an AdConfig2 object, and keeps those objects in a static list for the rest of
 * the app. loadAds stores a StartAdListener and then posts the package name. The async handler
 * reads that listener field only when the reply arrives, so it must already be set, and loadAds
 * sets it first. The first entry's AdMob ids and links are also copied into static AdConfig
 * fields, and MultiDex is installed before any other startup work.
 */
package com.open.whatsappchatstyle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application subclass, so one instance exists per process, and its state lives as long as the
 * process does.
 */
public class Snaptube_MyApplication extends Application {

    /**
     * Shared static list filled by the response handler and read elsewhere through the class name.
     * It is never cleared here, so each successful fetch appends its entries after those of
     * earlier fetches.
     */
    public static ArrayList<AdConfig2> xnsvideo_data = new ArrayList<>();
    /**
     * One async client is reused for every fetch, and its callbacks run after post returns.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the last parsed success value. Only 1 leads to parsing and to the listener call.
     */
    int success = 0;
    /**
     * The flag and mode fields here and below act as scratch space for the loop. After a fetch
     * with three entries they hold entry 2's values, while AdConfig holds entry 0's ids.
     */
    boolean check_localad;
    boolean startonenativeflag, starttwonativeflag, exitnativeadflag,detailnativeflag, detailwabtnflag, mainnativeflag, mainwabtnflag,splashflag,tatostartflag,tatostartflag_back,startbtnflag;
    String startonenativemode, starttwonativemode, exitnativeadmode, mainwabtnmode,startbtnmode,detailwabtnmode, detailnativemode,mainnativemode,splashmode,tatostartmode,tatostartmode_back;
    /**
     * Read at callback time, not at request time, so a later loadAds call before a reply arrives
     * means the newer listener is the one notified.
     */
    private StartAdListener startAdListener;
    boolean  starttwoshowingflag,taptostarttwoflag;
    String  starttwoshowingmode,taptostarttwomode;
    boolean  exityesflag;
    String  exityesmode;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Private, and started only through loadAds, which sets the listener first.
     */
    private void fetchAdConfig() {
        final RequestParams params = new RequestParams();
        // The server receives the installed package name as the packagename form field, which lets
        // it choose the config for this app.
        params.put("packagename", getApplicationContext().getPackageName());
        client_snaptube.post(AdConfig.server("http://203.0.113.10") + "/api/open2020.php", params ,new JsonHttpResponseHandler() {
            // An error page: the splash's own fallback has then filled the config that the listener reads.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only this overload, which takes a string body, is overridden for failures. It
                // finishes the wait without touching xnsvideo_data or AdConfig.
                if (startAdListener != null) {
                    startAdListener.onAdFinished();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                Log.e("Response : " , jsonObject.toString());

                try {
                    // getInt throws JSONException when the key is missing or not numeric, and that
                    // skips everything below, including the listener call.
                    success = jsonObject.getInt("success");
                    if(success == 1){

                        // Each element of data is a full configuration. The loop below maps every
                        // one of them to its own AdConfig2.
                        JSONArray globalArray = jsonObject.getJSONArray("data");

                        // An empty data array adds nothing and leaves AdConfig untouched, but the
                        // listener is still called after the loop.
                        for(int i=0; i< globalArray.length(); i++) {
                            JSONObject data = globalArray.getJSONObject(i);
                            Log.i("ARRAY : " , ""+data);
                            // Every getString or getBoolean below throws JSONException on a
                            // missing or mistyped key. That ends the loop at that entry: entries
                            // already added stay in the list, and the listener call after the loop
                            // is skipped.
                            check_localad = data.getBoolean("check_localad");

                            // These six values exist only as locals and reach other code solely
                            // through the AdConfig2 setters, plus AdConfig for the first entry.
                            String check_gamezop_btn = data.getString("check_gamezop_btn");
                            String gamezop_url = data.getString("gamezop_url");
                            String admob_appid = data.getString("admob_appid");
                            String admob_interid = data.getString("admob_interid");
                            String admob_bannerid = data.getString("admob_bannerid");
                            String admob_nativeid = data.getString("admob_nativeid");

                            // Each ad slot follows the same pattern: a mode string, a boolean flag
                            // and an fb id. The mode and flag go into fields and the id into a
                            // local.
                            startonenativemode = data.getString("startonenativemode");
                            startonenativeflag = data.getBoolean("startonenativeflag");
                            String fb_startonenativead = data.getString("fb_startonenativead");

                            starttwonativemode = data.getString("starttwonativemode");
                            starttwonativeflag = data.getBoolean("starttwonativeflag");
                            String fb_starttwonativead = data.getString("fb_starttwonativead");

                            exitnativeadmode = data.getString("exitnativeadmode");
                            exitnativeadflag = data.getBoolean("exitnativeadflag");
                            String fb_exitnativead = data.getString("fb_exitnativead");

                            detailnativemode = data.getString("detailnativemode");
                            detailnativeflag = data.getBoolean("detailnativeflag");
                            String fb_detailnativead = data.getString("fb_detailnativead");

                            mainnativemode = data.getString("mainnativemode");
                            mainnativeflag = data.getBoolean("mainnativeflag");
                            String fb_mainnativead = data.getString("fb_mainnativead");

                            splashmode = data.getString("splashmode");
                            splashflag = data.getBoolean("splashflag");
                            // The JSON key here is fb_splash_inter, not the local's name; keys and
                            // locals also differ for fb_mainwabtninter, moreapps and
                            // privacypolicy.
                            String fb_splashinter = data.getString("fb_splash_inter");

                            tatostartmode = data.getString("tatostartmode");
                            tatostartflag = data.getBoolean("tatostartflag");
                            String fb_tatostartinter = data.getString("fb_tatostartinter");

                            tatostartmode_back = data.getString("tatostartmode_back");
                            tatostartflag_back = data.getBoolean("tatostartflag_back");
                            String fb_tatostartinter_back = data.getString("fb_tatostartinter_back");

                            taptostarttwomode = data.getString("taptostarttwomode");
                            taptostarttwoflag = data.getBoolean("taptostarttwoflag");
                            String fb_taptostarttwointer = data.getString("fb_taptostarttwointer");

                            starttwoshowingmode = data.getString("starttwoshowingmode");
                            starttwoshowingflag = data.getBoolean("starttwoshowingflag");
                            String fb_starttwoshowinginter = data.getString("fb_starttwoshowinginter");

                            mainwabtnmode = data.getString("mainwabtnmode");
                            mainwabtnflag = data.getBoolean("mainwabtnflag");
                            String fb_mainwab_btn_inter = data.getString("fb_mainwabtninter");

                            startbtnmode = data.getString("startbtnmode");
                            startbtnflag = data.getBoolean("startbtnflag");
                            String fb_startbtninter = data.getString("fb_startbtninter");



                            detailwabtnmode = data.getString("detailwabtnmode");
                            detailwabtnflag = data.getBoolean("detailwabtnflag");
                            String fb_detailwabtninter = data.getString("fb_detailwabtninter");

                            exityesmode = data.getString("exityesmode");
                            exityesflag = data.getBoolean("exityesflag");
                            String fb_exityesinter = data.getString("fb_exityesinter");

                            String more_apps_link = data.getString("moreapps");
                            String privacy_policy = data.getString("privacypolicy");


                            // A new object is made per entry, so list elements never share state
                            // even though the source fields are reused.
                            AdConfig2 xnsVideoConfig = new AdConfig2();
                            xnsVideoConfig.setCheck_localad(check_localad);
                            xnsVideoConfig.setCheck_gamezop_btn(check_gamezop_btn);
                            xnsVideoConfig.setGamezop_url(gamezop_url);

                            xnsVideoConfig.setStartonenativemode(startonenativemode);
                            xnsVideoConfig.setStarttwonativemode(starttwonativemode);
                            xnsVideoConfig.setMainwabtnmode(mainwabtnmode);
                            xnsVideoConfig.setDetailnativemode(detailnativemode);
                            xnsVideoConfig.setMainnativemode(mainnativemode);
                            xnsVideoConfig.setExitnativeadmode(exitnativeadmode);
                            xnsVideoConfig.setSplashmode(splashmode);
                            xnsVideoConfig.setTatostartmode(tatostartmode);
                            xnsVideoConfig.setTatostartmode_back(tatostartmode_back);
                            xnsVideoConfig.setStarttwoshowingmode(starttwoshowingmode);
                            xnsVideoConfig.setTaptostarttwomode(taptostarttwomode);
                            xnsVideoConfig.setExityesmode(exityesmode);
                            xnsVideoConfig.setDetailwabtnmode(detailwabtnmode);
                            xnsVideoConfig.setStartbtnmode(startbtnmode);

                            xnsVideoConfig.setStartonenativeflag(startonenativeflag);
                            xnsVideoConfig.setStarttwonativeflag(starttwonativeflag);
                            xnsVideoConfig.setMainwabtnflag(mainwabtnflag);
                            xnsVideoConfig.setDetailnativeflag(detailnativeflag);
                            xnsVideoConfig.setExitnativeadflag(exitnativeadflag);
                            xnsVideoConfig.setMainnativeflag(mainnativeflag);
                            xnsVideoConfig.setSplashflag(splashflag);
                            xnsVideoConfig.setTatostartflag(tatostartflag);
                            xnsVideoConfig.setTatostartflag_back(tatostartflag_back);
                            xnsVideoConfig.setStarttwoshowingflag(starttwoshowingflag);
                            xnsVideoConfig.setTaptostarttwoflag(taptostarttwoflag);
                            xnsVideoConfig.setExityesflag(exityesflag);
                            xnsVideoConfig.setStartbtnflag(startbtnflag);
                            xnsVideoConfig.setDetailwabtnflag(detailwabtnflag);

                            xnsVideoConfig.setAdmob_interid(admob_interid);
                            xnsVideoConfig.setAdmob_appid(admob_appid);
                            xnsVideoConfig.setAdmob_bannerid(admob_bannerid);
                            xnsVideoConfig.setAdmob_nativeid(admob_nativeid);

                            xnsVideoConfig.setFb_startbtninter(fb_startbtninter);
                            xnsVideoConfig.setFb_mainwabtninter(fb_mainwab_btn_inter);
                            xnsVideoConfig.setFb_detailnativead(fb_detailnativead);
                            xnsVideoConfig.setFb_mainnativead(fb_mainnativead);
                            xnsVideoConfig.setFb_startonenativead(fb_startonenativead);
                            xnsVideoConfig.setFb_starttwonativead(fb_starttwonativead);
                            xnsVideoConfig.setFb_detailwabtninter(fb_detailwabtninter);
                            xnsVideoConfig.setFb_exitnativead(fb_exitnativead);
                            xnsVideoConfig.setFb_splash_inter(fb_splashinter);
                            xnsVideoConfig.setFb_tatostartinter(fb_tatostartinter);
                            xnsVideoConfig.setFb_tatostartinter_back(fb_tatostartinter_back);
                            xnsVideoConfig.setFb_starttwoshowinginter(fb_starttwoshowinginter);
                            xnsVideoConfig.setFb_taptostarttwointer(fb_taptostarttwointer);
                            xnsVideoConfig.setFb_exityesinter(fb_exityesinter);


                            xnsVideoConfig.setMoreapps(more_apps_link);
                            xnsVideoConfig.setPrivacypolicy(privacy_policy);

                            // Only the first entry fills the global ad ids
                            if (i == 0) {
                                // These static ids are set before the entry is added and before
                                // the listener runs, so code started by onAdFinished sees them.
                                AdConfig.ADMOB_INTER_AD = admob_interid;
                                AdConfig.ADMOB_BANNER_AD = admob_bannerid;
                                AdConfig.ADMOB_NATIVE_AD = admob_nativeid;
                                AdConfig.ADMOB_APP_ID = admob_appid;

                                AdConfig.MOREAPPS = more_apps_link;
                                AdConfig.PRIVACY_POLICY = privacy_policy;
                                // Marks that the AdMob ids came from this fetch. It is set only
                                // when the data array has at least one entry.
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }
                            // Appended in the order the server returned them, so index 0 of a
                            // first fetch matches the values copied into AdConfig.
                            xnsvideo_data.add(xnsVideoConfig);

                        }
                        // Runs once per successful reply, after every entry has been parsed and
                        // added.
                        if (startAdListener != null) {
                            startAdListener.onAdFinished();
                        }
                    }
                }catch (JSONException e) {
                    // A parse error is only printed, so neither the caller's listener nor the list
                    // reports it.
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadAds(StartAdListener listener) {
        // Must be assigned before fetchAdConfig, because the callbacks read this field rather than
        // capturing the argument. A null listener is allowed and simply leaves the callbacks with
        // nothing to notify.
        this.startAdListener = listener;
        fetchAdConfig();
    }
    /**
     * Callback with no arguments, so results are read from xnsvideo_data and AdConfig rather than
     * passed in.
     */
    public interface StartAdListener {
        void onAdFinished();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes from
        // secondary dex files loadable before any startup code uses them.
        MultiDex.install(this);
    }
    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


}
