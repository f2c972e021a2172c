/*
 * Previews typed text in every decorative letter style from the text_styles arrays, with the same
 * flow as the digit screen but over the 52 ASCII letters and with "Preview Text" as the fallback.
 * On API 23 and later the text_styles_21 entries are listed ahead of text_styles. It also drives a
 * start button that opens CS_BubbleActivity. onCreate preloads one interstitial chosen by
 * startbtnmode in the first Snaptube_MyApplication.xnsvideo_data entry, and the click shows it
 * when it is loaded. The AdMob J callback, the Facebook dismissal and the Appnext close callback
 * each start the bubble screen and load another ad. Without a network the button only shows a
 * toast.
 */
package com.open.whatsappchatstyle.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.open.whatsappchatstyle.AdConfig;
import com.open.whatsappchatstyle.CS_BubbleActivity;
import com.open.whatsappchatstyle.CS_MainActivity;
import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.Snaptube_MyApplication;
import com.open.whatsappchatstyle.Snaptube_SplashScreen;
import com.open.whatsappchatstyle.adapter.AdStyleAdapter;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;

public class TextFragment2 extends Fragment {
    String TAG = "chat";
    AdStyleAdapter adapter;
    private InterstitialAd interstitialAd;
    private Button btn_start_bubble;

    public String content;
    /**
     * Block order for the style strings: 26 lowercase then 26 uppercase letters, so 'a' is block 0
     * and 'A' is block 26.
     */
    public String normalStyle = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String normalStyle_c;
    public EditText edt_text;
    public ArrayList<StyleItem> stylers;
    public String style_content;
    String content_c;
    String style_content_c;
    int type_c;
    int position_c;
    String style_string_c;
    private ImageView img_backtext;
    private RecyclerView rv_styles;
    private String mParam1;
    private String mParam2;
    private TextListener mListener;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private RelativeLayout rl_announce;
    public Interstitial interstitial_Ad;

    public interface TextListener {
    }

    /**
     * Linear search for the first match in normalStyle, comparing unboxed char values; 'c' gives
     * 2, 'C' gives 28, and a digit or space gives -1.
     */
    private int indexOfNormal(Character targetChar) {
        int targetLocation = -1;

        for (int i = 0; i < normalStyle.length(); i++) {
            if (targetChar == normalStyle.charAt(i)) {
                targetLocation = i;
                break;
            }
        }

        return targetLocation;
    }

    // Each style string holds one equally sized block of glyphs per character of normalStyle.
    private String stylize(String text, int selectedStyleIndex) {
        String contentStyle = "";
        for (int i = 0; i < text.length(); i++) {
            int indexOfNormal = indexOfNormal(text.charAt(i));

            if (indexOfNormal >= 0) {
                String styleString = stylers.get(selectedStyleIndex).style_string;
                // Block width per letter, by integer division: with a 104-char style string l = 2,
                // so 'b' (index 1) takes substring(2, 4). Chars past 52 * l are never read.
                int l = styleString.length() / normalStyle.length();
                Log.e("tile", styleString + " " + l + " " + styleString.length() + " " + indexOfNormal + " " + l);

                contentStyle += styleString.substring(indexOfNormal * l, indexOfNormal * l + l);
            } else {
                // Digits, spaces and punctuation have no block and are copied as they are.
                contentStyle += text.charAt(i);
            }
        }

        return contentStyle;
    }

    private void loadStyleList() {

        // Fills the list only once per fragment instance; a recreated view reuses the existing
        // items.
        if (stylers == null || stylers.size() == 0) {
            stylers = new ArrayList<>();
            // Only above LOLLIPOP_MR1 (API 23 and later) are the text_styles_21 entries added, and
            // they come first, so the index of a text_styles row, which stylize uses, shifts with
            // the platform version.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                String[] lst_styles_21 = getContext().getResources().getStringArray(R.array.text_styles_21);

                for (String item : lst_styles_21) {
                    StyleItem styleItem = new StyleItem();
                    styleItem.style_string = item;
                    stylers.add(styleItem);
                }
            }

            String[] lst_styles = getContext().getResources().getStringArray(R.array.text_styles);
            for (String item : lst_styles) {
                StyleItem styleItem = new StyleItem();
                styleItem.style_string = item;
                stylers.add(styleItem);
            }
            // Needs adapter, which onViewCreated creates before calling this method.
            refreshStyles();
        }
    }

    public TextFragment2() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_text, container, false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only when the host implements TextListener and is cleared in
        // onDestroyView.
        if (context instanceof TextListener) {
            mListener = (TextListener) context;
        }
    }

    private void loadAdRequest() {
        // Loads into mInterstitialAd, so this must run only after loadAdMobAd has created that
        // object.
        AdRequest adRequest = new AdRequest.Builder().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("fbads", "onViewCreated");
        rl_announce = view.findViewById(R.id.rl_announce);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rl_announce.setVisibility(View.GONE);
        }
        this.btn_start_bubble = view.findViewById(R.id.btn_start_bubble);
        this.btn_start_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the bubble screen is not opened at all. Online, the first xnsvideo_data
                // entry decides whether an ad goes first, and a startbtnmode other than the three
                // names checked leaves the click with no effect.
                if (isNetworkAvailable()) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnflag) {
                        if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnmode.equals("admob")) {
                            // With ADMOB_FETCH_IDS false, loadAdMobAd set no unit, listener or
                            // load, so the bubble opens directly.
                            if (AdConfig.ADMOB_FETCH_IDS) {
                                // mInterstitialAd is created only in loadAdMobAd, which onCreate
                                // calls only when the mode was "admob" and the network was up
                                // then; otherwise it is null here and the bubble opens at once.
                                if (mInterstitialAd != null && mInterstitialAd.b()) {
                                    // Showing hands navigation to the J callback set in
                                    // loadAdMobAd, which starts the bubble screen and requests the
                                    // next ad.
                                    mInterstitialAd.show();
                                } else {
                                    startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                                }
                            } else {
                                startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                            }
                        } else if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnmode.equals("fb")) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                // Showing hands navigation to onInterstitialDismissed, which
                                // starts the bubble screen and loads the next ad.
                                interstitialAd.show();
                            } else {
                                startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                            }
                        } else if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnmode.equals("appnext")) {
                            // interstitial_Ad is set only by loadAppnextAd; as in the fb branch,
                            // without it the bubble opens at once.
                            if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                                // The close callback set in loadAppnextAd then opens the bubble
                                // screen and reloads.
                                interstitial_Ad.showAd();
                            } else {
                                startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                            }
                        }
                    } else {
                        startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                    }
                } else {
                    Toast.makeText(getContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }

            }
        });

        this.edt_text = view.findViewById(R.id.edt_text);
        img_backtext = view.findViewById(R.id.img_backtext);
        img_backtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content = "";
                edt_text.setText(content);
                refreshStyles();
            }
        });
        this.rv_styles = view.findViewById(R.id.rv_styles);

        // The adapter must exist before loadStyleList runs at the end of this method, because
        // refreshStyles writes into it.
        this.adapter = new AdStyleAdapter(getContext(), 0);
        this.rv_styles.requestFocus();
        this.rv_styles.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.rv_styles.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new AdStyleAdapter.AdItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the preview from the last refresh; the cast requires a CS_MainActivity
                // host, and the trailing 0 differs from the 2 that NumberFragment passes.
                style_content = stylers.get(position).style_content;
                ((CS_MainActivity) getActivity()).openTextContent(style_content, stylers.get(position).style_string, edt_text.getText().toString(), normalStyle, 0);
            }

            @Override
            public void onShareClick(int position) {
                shareText(stylers.get(position).style_content);

            }

            @Override
            public void onWhatsClick(int position) {
                String plain = stylers.get(position).style_content;
                shareToWhatsApp(plain);

            }

            @Override
            public void onCopyClick(int position) {
                String plain = stylers.get(position).style_content;
                copyToClipboard(plain);
            }

        });
        this.edt_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("a", "onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("a", "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("a", "afterTextChanged");
                // Each edit stores the new text and restyles every row.
                content = edt_text.getText().toString();
                refreshStyles();

            }
        });
        // Runs last, after the adapter and watcher are set up.
        loadStyleList();

    }

    @SuppressLint("WrongConstant")
    public void copyToClipboard(String text) {
        Log.e("a", text);
        // Below Honeycomb only the older text ClipboardManager exists; newer versions get a
        // ClipData labelled "Copied text".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) getContext().getSystemService("clipboard")).setText(text);
        } else {
            ((android.content.ClipboardManager) getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied text", text));
        }
        Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads once per fragment instance so an ad can be ready before the start button is
        // pressed; offline nothing loads and a toast shows instead. Index 0 of xnsvideo_data must
        // exist.
        if (isNetworkAvailable()) {
            if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnflag) {
                if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnmode.equals("fb")) {
                    loadFacebookAd();
                } else if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnmode.equals("admob")) {
                    loadAdMobAd();
                } else if (Snaptube_MyApplication.xnsvideo_data.get(0).startbtnmode.equals("appnext")) {
                    loadAppnextAd();
                }
            }
        } else {
            Toast.makeText(getContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    public void shareText(String text) {
        Log.e("a", text);
        Intent intent = new Intent();
        // Plain-text ACTION_SEND started directly, with no chooser.
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public void shareToWhatsApp(String text) {
        Log.e("a", text);
        PackageManager packageManager = getContext().getPackageManager();
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // Throws NameNotFoundException when WhatsApp is absent, skipping straight to the
            // toast.
            packageManager.getPackageInfo("com.whatsapp", 0);
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.TEXT", text);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (PackageManager.NameNotFoundException unused) {
            Toast.makeText(getContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
    }

    public void loadAdMobAd() {
        // The object is created whenever this runs, so mInterstitialAd is non-null afterwards. The
        // unit id, listener and first load come only when isActive_adMob and ADMOB_FETCH_IDS are
        // both true, and any exception during that setup is dropped.
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    this.mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    this.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void M() {

                        }

                        @Override
                        public void J() {
                            // Opens the bubble screen, then requests a fresh ad so the next button
                            // press can show one again.
                            if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                                startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                            }
                            loadAdRequest();
                        }
                    });
                    loadAdRequest();
                }
            } catch (Exception e) {
            }
        }
    }

    public void loadAppnextAd() {
        // The placement id is read from fb_startbtninter of Snaptube_SplashScreen.xnsvideo_data,
        // not from the Snaptube_MyApplication list used elsewhere in this class.
        this.interstitial_Ad = new Interstitial(getContext(), Snaptube_SplashScreen.xnsvideo_data.get(0).fb_startbtninter);
        this.interstitial_Ad.loadAd();
        // After the user closes the ad, the bubble screen opens and a new ad is loaded for the
        // next press.
        this.interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {

            @Override
            public void onAdClosed() {
                startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                interstitial_Ad.loadAd();
            }
        });
        this.interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            @SuppressLint("WrongConstant")
            public void adError(String error) {
            }
        });
    }

    public boolean isNetworkAvailable() {
        try {
            // True only when an active network exists and reports both available and connected;
            // any exception, such as one from a null context, is logged and gives false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getContext().getSystemService("connectivity")).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    public void loadFacebookAd() {
        // The placement id is fb_startbtninter from the first Snaptube_MyApplication.xnsvideo_data
        // entry; the listener is attached before loadAd so the dismissal callback is in place.
        this.interstitialAd = new InterstitialAd(getContext(), Snaptube_MyApplication.xnsvideo_data.get(0).fb_startbtninter);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal opens the bubble screen and then loads another ad for the next
                    // press.
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                        startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), CS_BubbleActivity.class));
                    }
                    interstitialAd.loadAd();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Exceptions from setup are swallowed, leaving interstitialAd created but possibly not
            // loaded; the click path then checks isAdLoaded and opens the bubble directly.
            this.interstitialAd.loadAd();
        } catch (Exception unused) {
        }
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public void refreshStyles() {

        // Bounded by stylers.size(), so it covers both arrays when text_styles_21 was added; ad
        // items are skipped.
        for (int i = 0; i < stylers.size(); i++) {
            StyleItem item = stylers.get(i);
            if (!item.isAds) {
                if (content == null || content.length() == 0) {
                    // An empty or null text becomes this sample and stays in content, so later
                    // refreshes keep it until the user types.
                    content = "Preview Text";
                }

                item.style_content = stylize(content, i);
            }
        }
        // Hands the same list to the adapter and redraws every row.
        adapter.setItems(stylers);
        adapter.notifyDataSetChanged();
    }
}
