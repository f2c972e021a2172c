/*
 * Sets up the screen for a floating text-styling bubble. It checks for and requests the overlay
 * permission and an accessibility service, starts FloatingService, and lets the user pick a text
 * style that is saved to SharedPreferences and held in the static bubbleStyle. A style is a string
 * resource that gives each of the 52 ASCII letters an equal-width slice, and styleText rewrites
 * text through that mapping to build the previews shown in the style popup. onCreate also picks a
 * native ad source from the first xnsvideo_data entry when a network is up. Permission results
 * come back in onActivityResult, which re-reads the real state and updates the switches, panels,
 * static flag and help text.
 */
package com.open.whatsappchatstyle;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.open.whatsappchatstyle.adapter.StyleAdapter;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field is null until onCreate binds it, so the listeners, the ad loaders and
 * showStylePopup all depend on onCreate having run first.
 */
public class CS_BubbleActivity extends AppCompatActivity {
    private LinearLayout nativeAdContainer, adView;
    private NativeAd nativeAd;
    public RelativeLayout rl_access, rl_overlays;
    public Switch sw_overlays, sw_access;
    /**
     * Marks the overlay-permission result in onActivityResult; the accessibility settings screen
     * uses request code 2 instead.
     */
    public static final int REQUEST_CODE = 8;
    public TextView txt_help;
    public EditText edt_test;
    private ImageView btn_startBubble;
    StyleAdapter adapter;
    public ArrayList<StyleItem> stylers;
    private Button btn_changeStyles;
    private ImageView img_back;
    /**
     * Static, so it can be reached without an instance of this activity. Each onCreate replaces it
     * with the saved values, and picking a style in the popup overwrites it.
     */
    public static StyleItem bubbleStyle;
    public TextView txt_content;
    /**
     * Static and shared by every instance. requestOverlayPermission and onActivityResult set it,
     * and onCreate reads it right after the request.
     */
    public static boolean canDrawOverlays = false;
    /**
     * Each character's position is its slot number in every style string: 'a' is 0, 'z' is 25, 'A'
     * is 26 and 'Z' is 51.
     */
    private String normalStyle = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * A linear scan of normalStyle. It returns -1 for anything that is not an unaccented ASCII
     * letter, such as digits, spaces or punctuation.
     */
    private int indexInNormalStyle(Character c) {
        for (int i = 0; i < normalStyle.length(); i++)
            if (c == normalStyle.charAt(i))
                return i;
        return -1;
    }
    /**
     * Builds the result one character at a time, swapping each ASCII letter for its slice of the
     * chosen style string. style_index must be a valid position in stylers.
     */
    private String styleText(String text,int style_index) {
        int index;
        int per_index;
        String restyled_string = "";
        Character c;
        String style_string;
        for (int i = 0; i < text.length(); i++) {
            c = text.charAt(i);
            index = indexInNormalStyle(c);
            // Characters outside normalStyle are copied through unchanged, so spaces and digits
            // survive styling.
            if (index < 0) {
                restyled_string = restyled_string + c;
                continue;
            } else {

                style_string = stylers.get(style_index).style_string;
                // Uses integer division on the length in UTF-16 units. A 104-unit style gives
                // per_index 2, so 'c' (index 2) maps to substring(4, 6). Any units beyond 52 ×
                // per_index are never read.
                per_index = style_string.length()/ normalStyle.length();
                Log.e("tile",style_string + " " + per_index + " " + style_string.length() + " " + index + " " + per_index);
                restyled_string = restyled_string +
                        (style_string.substring(per_index*index,per_index*index+per_index));
            }
        }
        return restyled_string;
    }
    /**
     * Binds a loaded Facebook native ad into native_ad_container and registers which views react
     * to taps.
     */
    private void bindFacebookAd(NativeAd ad) {
        // Detaches the ad from any views it was registered on before, so it can be registered
        // again below.
        ad.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(CS_BubbleActivity.this);
        adView = (LinearLayout) inflater.inflate(R.layout.snaptube_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        // This looks up the same container id, so the AdChoicesView goes in at position 0, ahead
        // of the inflated ad layout.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(CS_BubbleActivity.this, ad, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // These lookups go through the activity and find the views inside the ad layout, because
        // that layout was attached to the container just above.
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
        // INVISIBLE, not GONE, so the call-to-action button keeps its space in the layout even
        // when it is hidden.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button take clicks; the body, icon and media views
        // are not in this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Fills stylers from string-array resources the first time it runs. Later calls only hand the
     * existing list, with its previews already built, to the current adapter.
     */
    private void loadStylers(){
        if(stylers != null && stylers.size() != 0) {
            adapter.setItems(stylers);
            adapter.notifyDataSetChanged();
            return;
        }
        stylers = new ArrayList<>();
        // True from API 23 up. These styles are added first, so on such devices every text_styles
        // entry sits at a higher index.
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String[] text_styles_21 = getApplicationContext().getResources().getStringArray(R.array.text_styles_21);
            for (String style : text_styles_21) {
                StyleItem item = new StyleItem();
                item.style_string = style;
                stylers.add(item);
            }
        }
        String[] text_styles = getApplicationContext().getResources().getStringArray(R.array.text_styles);
        for (String style : text_styles) {
            StyleItem item = new StyleItem();
            item.style_string = style;
            stylers.add(item);
        }
        // Builds the previews once, right after the list is created; the reuse path above skips
        // this step.
        refreshPreviews();
    }
    /**
     * Uses the fb_detailnativead field of the first Snaptube_MyApplication.xnsvideo_data entry as
     * the ad id. Binding happens only in onAdLoaded; the other callbacks do nothing.
     */
    private void loadFacebookAd() {
        nativeAd = new NativeAd(CS_BubbleActivity.this, Snaptube_MyApplication.xnsvideo_data.get(0).fb_detailnativead);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks that belong to an ad object that is no longer the one held in
                // nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                bindFacebookAd(nativeAd);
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
     * Styles the text "Preview Text" with each item's own index, so a preview matches its row.
     * Items marked isAds keep whatever style_content they already have.
     */
    private void refreshPreviews(){
        for(int i = 0;i < stylers.size();i ++) {
            StyleItem item = stylers.get(i);
            if(!item.isAds)
                item.style_content = styleText("Preview Text",i);
        }
        adapter.setItems(stylers);
        adapter.notifyDataSetChanged();
    }
    /**
     * Settings.canDrawOverlays exists only from API 23, so every caller checks the SDK level
     * first. When permission is missing, canDrawOverlays is set false and the answer arrives later
     * in onActivityResult with REQUEST_CODE; when it is granted, the flag is set true at once.
     */
    public void requestOverlayPermission(Context context) {
        Log.v("App","Package Name: "+getApplicationContext().getPackageName());
        if(!Settings.canDrawOverlays(CS_BubbleActivity.this)) {
            Log.v("App", "Requesting Permission" + Settings.canDrawOverlays(CS_BubbleActivity.this));
            String pkg = getApplicationContext().getPackageName();

            // The package: URI opens the overlay settings page for this app only.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg));
            canDrawOverlays = false;
            startActivityForResult(intent, REQUEST_CODE);
        }else{
            Log.v("App","We already have permission for it.");
            canDrawOverlays = true;
        }

    }
    /**
     * These views are filled by the callbacks in loadAppnextAd and bound in onCreate before any ad
     * loads.
     */
    Snaptube_TemplateView template;
    NativeAdView nativeAdView;
    ProgressBar progressBar;
    ImageView imageView;
    TextView textView;
    MediaView mediaView;
    Button button;
    TextView rating;
    TextView description;
    LinearLayout gamesope;

    ColorDrawable background;
    public void loadAppnextAd() {
        // Uses the fb_detailnativead value from the first Snaptube_SplashScreen.xnsvideo_data
        // entry as the Appnext placement id.
        final com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(CS_BubbleActivity.this, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_detailnativead);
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
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType adCreativeType) {
                super.onAdLoaded(ad, adCreativeType);
                // Shows the ad view and hides the spinner, then fills the icon, title, media,
                // rating and description from the loaded ad.
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                ad.downloadAndDisplayImage(getApplicationContext(), imageView, ad.getIconURL());
                textView.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                rating.setText(ad.getStoreRating());
                description.setText(ad.getAdDescription());
                // Registers the whole ad view as clickable, not just single children.
                ad.registerClickableViews(nativeAdView);
                ad.setNativeAdView(nativeAdView);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError appnextError) {
                super.onError(ad, appnextError);
                // On error only the spinner is hidden, and nativeAdView keeps whatever visibility
                // the layout gave it.
                progressBar.setVisibility(View.GONE);
            }
        });
        // Asks for any creative type, cached statically, with short, low-quality video.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));

    }
    /**
     * Returns true when any enabled accessibility service belongs to this app's package.
     */
    public boolean isAccessibilityEnabled() {
        AccessibilityManager am = (AccessibilityManager) this.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Only services that declare spoken feedback are listed, so a service from this package
        // with another feedback type is not found.
        List<AccessibilityServiceInfo> runningServices = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        for (int i = 0; i<runningServices.size(); ++i){
            String packageName = runningServices.get(i).getResolveInfo().serviceInfo.packageName;
            if(packageName.equals(this.getApplication().getPackageName())){
                return true;
            }
        }
        return false;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.v("App","OnActivity Result.");
        Log.v("App", "OnActivity Result. i " + requestCode);
        Log.v("App", "OnActivity Result. i2 " + resultCode);
        // Other request codes, and devices below API 23, leave the overlay state untouched.
        // Permission is re-read from Settings instead of trusting resultCode, because the settings screen
        // does not return a meaningful result.
        if (requestCode != REQUEST_CODE || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else if (Settings.canDrawOverlays(this)) {
            canDrawOverlays = true;
            rl_overlays.setVisibility(View.GONE);
            sw_overlays.setChecked(true);
            Toast.makeText(getApplicationContext(), "canDrawOverlays = true", Toast.LENGTH_LONG).show();
        } else {
            sw_overlays.setChecked(false);
            Toast.makeText(getApplicationContext(), "canDrawOverlays = false", Toast.LENGTH_LONG).show();
            canDrawOverlays = false;
        }
        // Request code 2 comes from openAccessibilitySettings. As with the overlay, the real state
        // is re-read instead of trusting resultCode.
        if(requestCode == 2){
            if(isAccessibilityEnabled()) {
                sw_access.setChecked(true);
                rl_access.setVisibility(View.GONE);
            } else {
                sw_access.setChecked(false);
            }
        }
        // Runs for every request code, so the help text updates whichever permission was just
        // granted.
        if(isAccessibilityEnabled() && canDrawOverlays) {
            txt_help.setText("Good! Now click 'Start Bubble' to start.");
        }
    }
    /**
     * Binds all views, chooses the ad source, wires the listeners, syncs the switches with the
     * current permissions and restores the saved style.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_bubble);
        template = findViewById(R.id.my_mid_template);
        // Appnext is initialised before loadAppnextAd can run further down.
        com.appnext.base.Appnext.init(this);
        // The Appnext ad views are bound here, before the loaders start, because the load
        // callbacks write into them.
        nativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);
        gamesope = findViewById(R.id.gamesope);

        // Ads and the game button are touched only when a network is up and
        // AdConfig.isActive_adMob is set. A detailnativemode other than "fb", "admob" or "appnext"
        // loads nothing. A check_gamezop_btn other than "on" or "off" leaves the layout's own
        // visibility.
        if (isNetworkAvailable()) {
            if (AdConfig.isActive_adMob) {
                if (Snaptube_MyApplication.xnsvideo_data.get(0).detailnativeflag) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).detailnativemode.equals("fb")) {
                        loadFacebookAd();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).detailnativemode.equals("admob")) {
                        loadAdmobAd();
                    } else if (Snaptube_MyApplication.xnsvideo_data.get(0).detailnativemode.equals("appnext")) {
                        loadAppnextAd();
                    }
                }

                if (Snaptube_MyApplication.xnsvideo_data.get(0).check_gamezop_btn.equals("on")) {
                    gamesope.setVisibility(View.VISIBLE);
                } else if (Snaptube_MyApplication.xnsvideo_data.get(0).check_gamezop_btn.equals("off")) {
                    gamesope.setVisibility(View.GONE);
                }
            }
        }else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the game page in a Chrome custom tab
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                // Adds the custom-tab extras to a plain ACTION_VIEW intent: a null session binder,
                // the toolbar colour and instant apps. CustomTabIntent is built with null options,
                // and the URL comes from gamezop_url.
                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(CS_BubbleActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabIntent customTabIntent = new CustomTabIntent(intent, null);
                customTabIntent.intent.setPackage("com.android.chrome");
                customTabIntent.intent.setData(Uri.parse(Snaptube_MyApplication.xnsvideo_data.get(0).gamezop_url));
                ContextCompat.startActivity(CS_BubbleActivity.this, customTabIntent.intent, customTabIntent.options);
            }
        });
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        sw_overlays = findViewById(R.id.sw_overslay);
        // A click listener, not a checked-change listener. Tapping the switch only starts the
        // request, and onActivityResult later sets its real checked state.
        sw_overlays.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Below API 23 a tap does nothing; the overlay panel is hidden on those devices
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestOverlayPermission(CS_BubbleActivity.this);
                }
            }
        });
        sw_access = findViewById(R.id.sw_access);
        sw_access.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openAccessibilitySettings();
            }
        });
        rl_overlays = findViewById(R.id.rl_overlays);
        rl_access = findViewById(R.id.rl_access);
        // Syncs the accessibility switch with the current state and hides its panel once the
        // service is on.
        if (isAccessibilityEnabled()) {
            sw_access.setChecked(true);
            rl_access.setVisibility(View.GONE);
        } else {
            sw_access.setChecked(false);
        }
        // This must run before the canDrawOverlays check below, which reads the static flag that
        // it sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission(this);
        }
        if (canDrawOverlays) {
            sw_overlays.setChecked(true);
            rl_overlays.setVisibility(View.GONE);
        } else {
            sw_overlays.setChecked(false);
        }
        // Settings.canDrawOverlays exists only from API 23, so older devices never show the
        // overlay panel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            rl_overlays.setVisibility(View.GONE);
        }
        txt_help = findViewById(R.id.txt_help);
        edt_test = findViewById(R.id.edt_test);
        btn_startBubble = findViewById(R.id.btn_startBubble);
        btn_startBubble.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts FloatingService and reveals the test box. The permissions are not checked
                // again here.
                startService(new Intent(CS_BubbleActivity.this, FloatingService.class));
                txt_help.setText("Good! You can test by input text on box below. Click Bubble icon after input text.");
                edt_test.setVisibility(View.VISIBLE);
            }
        });
        // The same check as at the end of onActivityResult, so the help text is right on first
        // launch too.
        if (isAccessibilityEnabled() && canDrawOverlays) {
            txt_help.setText("Good! Now click 'Start Bubble' to start.");
        }
        btn_changeStyles = findViewById(R.id.btn_changeStyles);
        btn_changeStyles.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showStylePopup();
            }
        });
        txt_content = findViewById(R.id.txt_content);
        // Replaced on every onCreate. The built-in default strings apply until the user picks a
        // style.
        bubbleStyle = new StyleItem();
        SharedPreferences sp = getSharedPreferences("BubbleChat", Context.MODE_PRIVATE);
        bubbleStyle.style_string = sp.getString("style_string", "ⓐⓑⓒⓓⓔⓕⓖⓗⓘⓙⓚⓛⓜⓝⓞⓟⓠⓡⓢⓣⓤⓥⓦⓧⓨⓩⒶⒷⒸⒹⒺⒻⒼⒽⒾⒿⓀⓁⓂⓃⓄⓅⓆⓇⓈⓉⓊⓋⓌⓍⓎⓏ");
        bubbleStyle.style_content = sp.getString("style_content", "Ⓟⓡⓔⓥⓘⓔⓦ Ⓣⓔⓧⓣ");
        txt_content.setText(bubbleStyle.style_content);
    }
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returns false when there is no active network, when it is not available or connected, or
     * when the lookup throws.
     */
    public boolean isNetworkAvailable() {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return connected;
        }
    }
    /**
     * Initialises Mobile Ads, then requests one unified native ad. The template becomes visible
     * only when an ad arrives, styled with the background field.
     */
    public void loadAdmobAd() {
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
        AdLoader adLoader = new AdLoader.Builder(CS_BubbleActivity.this, AdConfig.ADMOB_NATIVE_AD)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        template.setVisibility(View.VISIBLE);
                        TemplateStyle styles = new TemplateStyle.Builder().withMainBackgroundColor(background).build();
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })

                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Request code 2 is what onActivityResult uses to re-check the accessibility service.
     */
    public void openAccessibilitySettings() {
        startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 2);
    }
    /**
     * Opens the style picker in a dialog. Tapping a style saves it, shows it in txt_content and
     * closes the dialog.
     */
    @SuppressLint("WrongConstant")
    public void showStylePopup(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = getLayoutInflater().inflate(R.layout.popup_styles, null);
        RecyclerView rv = contentView.findViewById(R.id.rv_styles);
        // A new adapter is made on every open, and it must exist before loadStylers, which calls
        // setItems on it.
        adapter = new StyleAdapter(getApplicationContext(),0);
        rv.requestFocus();
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(adapter);
        loadStylers();
        ImageView img_close = contentView.findViewById(R.id.img_close);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.show();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the chosen item's style string and preview into the shared bubbleStyle,
                // then saves both under the same keys onCreate reads.
                SharedPreferences.Editor sp_edit = getSharedPreferences("BubbleChat", Context.MODE_PRIVATE).edit();
                bubbleStyle.style_string = stylers.get(position).style_string;
                bubbleStyle.style_content = stylers.get(position).style_content;
                sp_edit.putString("style_string", bubbleStyle.style_string);
                sp_edit.putString("style_content",bubbleStyle.style_content);
                // commit writes synchronously, so the choice is stored before the dialog closes.
                sp_edit.commit();
                txt_content.setText(bubbleStyle.style_content);
                dialog.dismiss();
            }
        });

        // Sizes the shown dialog to the full screen width and 70% of its height; a 1080 × 2340
        // display gives 1080 × 1638. The attributes are applied after show().
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = (int) (width * 1.0f);
        wmlp.height = (int)(height * 0.7f);
        dialog.getWindow().setAttributes(wmlp);
    }
}
