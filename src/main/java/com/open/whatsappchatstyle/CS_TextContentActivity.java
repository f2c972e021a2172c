/*
 * Shows one chat text style applied to the user's text and lets the result be copied, shared, or
 * sent to WhatsApp. The style, sample text, letter alphabet and a type code arrive as intent
 * extras. Each edit in the text field rewrites content and calls updateStyledText, which rebuilds
 * style_content through applyStyle or mirrorStyle and displays it. The copy, share and WhatsApp
 * buttons all act on style_content. Depending on the remote ad mode, onCreate loads one
 * interstitial; the WhatsApp button shows it when it is ready, and its close or dismiss callback
 * then does the WhatsApp share.
 */
package com.open.whatsappchatstyle;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class CS_TextContentActivity extends AppCompatActivity {
    ImageView btn_copy;
    ImageView btn_share;
    ImageView btn_whats;
    String content;
    EditText edt_text;
    ImageView img_back;
    ImageView img_backtext;
    private InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public Interstitial interstitial_Ad;
    ProgressBar progressBar;
    RelativeLayout rl_edt_keyword;
    TextView txt_content;
    String style_string;
    String style_content;
    /**
     * Selects the styling rule in updateStyledText: 0 and 2 map letters through style_string, and
     * 1 wraps the text in style_string and its reverse.
     */
    int type;
    private final String TAG = "ChatStyles";
    boolean isPush = false;
    /**
     * Stays false until the first updateStyledText call, so the TextWatcher ignores the setText
     * that onCreate uses to fill the field and only restyles on later edits.
     */
    boolean isUpadteStyle = false;

    /**
     * Reference alphabet whose positions index into a style string; onCreate replaces it with the
     * "normalStyle" extra.
     */
    private String normalStyle = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Linear search giving the first position of c in normalStyle, or -1 when c is not in it,
     * which for the default alphabet covers digits, spaces and punctuation.
     */
    private int indexOfNormalChar(Character c) {
        for (int i = 0; i < normalStyle.length(); i++) {
            if (c == normalStyle.charAt(i))
                return i;
        }
        return -1;
    }

    private String applyStyle(String text, String style) {
        Log.e("abc", text+" " +style);
        String result = "";
        for (int i = 0; i < text.length(); i++) {
            int index = indexOfNormalChar(text.charAt(i));
            if (index >= 0) {
                // Each alphabet position owns tile consecutive UTF-16 units of style. For example,
                // a 104-unit style over the 52-letter alphabet gives tile 2, so 'c' (index 2)
                // becomes style.substring(4, 6). Glyphs stored as surrogate pairs therefore need a
                // tile of 2.
                int tile = style.length() / normalStyle.length();
                Log.e("tile", style+" " +tile+" " +style.length()+" "+index+" " +tile);
                result += style.substring(index * tile, index * tile + tile);
            } else {
                // Characters outside the alphabet are copied through unchanged.
                result += text.charAt(i);
            }
        }
        return result;
    }

    private String mirrorStyle(String text, String style) {
        // Puts style before the text and its reversed copy after it, so style "*~" and text "Hi"
        // give "*~Hi~*".
        return style + text + new StringBuffer(style).reverse().toString();
    }

    private void requestAdMobAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @SuppressLint("WrongConstant")
    public void copyToClipboard(String text) {
        if (text != null) {
            Log.e("a", text);
            // Before Honeycomb only the android.text clipboard exists, and it takes plain text;
            // newer releases set a primary ClipData labelled "Copied text". Null text does nothing
            // and shows no toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) getSystemService("clipboard")).setText(text);
            } else {
                ((android.content.ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied text", text));
            }
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_LONG).show();
        }
    }

    public void shareText(String text) {
        if (text != null) {
            Log.e("a", text);
            Intent intent = new Intent();
            // Implicit plain-text ACTION_SEND, so the user can pick any receiving app.
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.setType("text/plain");
            startActivity(intent);
        }
    }

    @SuppressLint("WrongConstant")
    public void shareToWhatsApp(String text) {
        if (text != null) {
            Log.e("a", text);
            PackageManager packageManager = getPackageManager();
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Throws NameNotFoundException when WhatsApp is not installed, which skips the
                // share and shows the toast instead.
                packageManager.getPackageInfo("com.whatsapp", 0);
                // Pinning the package limits the chooser to WhatsApp's own targets.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", text);
                startActivity(Intent.createChooser(intent, "Share with"));
            } catch (PackageManager.NameNotFoundException unused) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void showAdMobInterstitial() {
        // A new AdMob object is created on every call, even when AdMob is inactive, so
        // mInterstitialAd is non-null once this has run.
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    this.mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    this.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        public void M() {
                        }

                        public void J() {
                            // This callback shares style_content to WhatsApp and then starts
                            // loading the next ad, matching the close handlers of the other two
                            // networks.
                            shareToWhatsApp(style_content);
                            requestAdMobAd();
                        }
                    });
                    requestAdMobAd();
                }
            } catch (Exception unused) {
            }
        }
    }

    public void loadAppnextInterstitial() {
        // The fb_detailwabtninter value from the first remote config entry is passed as the
        // Appnext placement.
        interstitial_Ad = new Interstitial(this,Snaptube_MyApplication.xnsvideo_data.get(0).fb_detailwabtninter);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Closing the ad completes the share that the tap asked for, then preloads another
                // ad.
                shareToWhatsApp(style_content);
                interstitial_Ad.loadAd();
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {
            }
        });
    }

    public void onBackPressed() {
        // When the activity was opened with isPush true, back opens CS_MainActivity and closes
        // this screen instead of doing the normal back navigation.
        if (!this.isPush) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), CS_MainActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_text_content);
        // Ads load only when the device is online and the first config entry's detailwabtnflag is
        // set. The mode string picks the network, and a mode that matches none of them loads
        // nothing.
        if (isNetworkAvailable()) {
           if(  Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnflag){
            if (Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnmode.equals("fb")) {
                loadFacebookInterstitial();
            } else if (Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnmode.equals("admob")) {
                showAdMobInterstitial();
            } else if (Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnmode.equals("appnext")) {
                loadAppnextInterstitial();
            }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();

        }

        this.txt_content = findViewById(R.id.txt_content);
        this.btn_share = findViewById(R.id.btn_share);
        this.btn_copy = findViewById(R.id.btn_copy);
        this.btn_whats = findViewById(R.id.btn_whats);
        this.img_back = findViewById(R.id.img_back);
        this.progressBar = findViewById(R.id.progressBar);
        this.img_back.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CS_TextContentActivity.this.finish();
            }
        });
        this.rl_edt_keyword = findViewById(R.id.rl_edt_keyword);
        this.edt_text = findViewById(R.id.edt_text);
        this.img_backtext = findViewById(R.id.img_backtext);
        this.img_backtext.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Clearing the field also fires afterTextChanged. updateStyledText then fills the
                // preview with placeholder text while the field itself stays empty.
                CS_TextContentActivity.this.content = "";
                CS_TextContentActivity.this.edt_text.setText(CS_TextContentActivity.this.content);
                CS_TextContentActivity.this.updateStyledText();
            }
        });
        this.edt_text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("a", "beforeTextChanged");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("a", "onTextChanged");
            }

            public void afterTextChanged(Editable editable) {
                Log.e("a", "afterTextChanged");
                // Rebuilds the preview after every edit once isUpadteStyle is true.
                if (CS_TextContentActivity.this.isUpadteStyle) {
                    CS_TextContentActivity.this.content = editable.toString();
                    CS_TextContentActivity.this.updateStyledText();
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            this.style_content = intent.getStringExtra("style_content");
            this.style_string = intent.getStringExtra("style_string");
            this.content = intent.getStringExtra("content");
            // Overwrites the default alphabet, so applyStyle indexes into whatever alphabet the
            // caller sent.
            this.normalStyle = intent.getStringExtra("normalStyle");

            this.type = intent.getIntExtra("type", 0);
            this.txt_content.setText(this.style_content);
            this.isPush = intent.getBooleanExtra("isPush", false);
            Log.e("content", this.content);
        }
        // Type 2 (number styles) takes number input only.
        if (this.type == 2) {
            this.edt_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Type 3 hides the editor and keeps the style_content
        // passed in unchanged.
        if (this.type == 3) {
            this.rl_edt_keyword.setVisibility(View.GONE);
        } else {
            // Runs before updateStyledText sets isUpadteStyle, so the watcher does not restyle
            // here; the explicit updateStyledText call at the end of onCreate does that.
            this.edt_text.setText(this.content);
        }
        this.btn_share.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                shareText(style_content);
            }
        });
        this.btn_copy.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                copyToClipboard(style_content);
            }
        });
        this.btn_whats.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // When an interstitial of the configured network is loaded, it is shown and the
                // method returns, leaving the share to that ad's close callback. With no ad ready
                // or ads switched off, it shares directly. A mode other than admob, fb or appnext
                // returns without sharing.
                if (isNetworkAvailable()) {
                    if(  Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnflag) {
                        if (Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnmode.equals("admob")) {
                            if (AdConfig.ADMOB_FETCH_IDS) {
                                if (mInterstitialAd.b()) {
                                    mInterstitialAd.show();
                                    return;
                                }
                            }
                        } else if (Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnmode.equals("fb")) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                return;
                            }
                        } else if (Snaptube_MyApplication.xnsvideo_data.get(0).detailwabtnmode.equals("appnext")) {
                            if (interstitial_Ad.isAdLoaded()) {
                                interstitial_Ad.showAd();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    shareToWhatsApp(style_content);
                }else {
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Produces the first preview and enables the text watcher.
        updateStyledText();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        boolean available = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            // The device counts as online only when an active network exists and reports both
            // available and connected; any exception counts as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                return false;
            }
            available = true;
            return available;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    public void loadFacebookInterstitial() {
        // The Facebook placement id comes from the same remote config entry.
        this.interstitialAd = new InterstitialAd(this,  Snaptube_MyApplication.xnsvideo_data.get(0).fb_detailwabtninter);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal completes the pending WhatsApp share and preloads the next ad.
                    shareToWhatsApp(style_content);
                    interstitialAd.loadAd();
                }

                public void onAdLoaded(Ad ad) {
                }

                public void onError(Ad ad, AdError adError) {
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }

                public void onInterstitialDisplayed(Ad ad) {
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception unused) {
        }
    }


    public void updateStyledText() {
        // Set first so that later text edits trigger restyling.
        this.isUpadteStyle = true;
        // Null or empty content is replaced by a placeholder so the preview is never blank:
        // "Preview Text", or "0123456789" for number styles. The placeholder is stored in content
        // but not written to the field.
        if (this.content == null || this.content.length() == 0) {
            this.content = "Preview Text";
            if (this.type == 2) {
                Log.e("text", "etf");
                this.content = "0123456789";
            }
        }
        // Type 3 matches neither branch, so style_content keeps its passed value.
        if (this.type == 0 || this.type == 2) {
            this.style_content = applyStyle(this.content, this.style_string);
        }
        if (this.type == 1) {
            this.style_content = mirrorStyle(this.content, this.style_string);
        }
        this.txt_content.setText(this.style_content);
    }
}
