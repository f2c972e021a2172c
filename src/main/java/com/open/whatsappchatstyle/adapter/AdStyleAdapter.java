/*
 * Shows a list of StyleItem entries in a RecyclerView, picking one of three row layouts from the
 * type given to the constructor, and puts an interstitial ad in front of each row's WhatsApp
 * button. Row clicks and copy, share and WhatsApp presses are reported by position to a single
 * AdItemClickListener, while ad items get an empty, unbound view. When the network is up and the
 * first xnsvideo_data entry has mainwabtnflag set, each onCreateViewHolder call builds and loads
 * the interstitial named by mainwabtnmode. A WhatsApp press stores its position in clickedPosition
 * and shows that ad if it is ready, and the ad's callback later forwards the stored position; with
 * no ready ad the press is forwarded at once.
 */
package com.open.whatsappchatstyle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.Snaptube_MyApplication;
import com.open.whatsappchatstyle.Snaptube_SplashScreen;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;
import java.util.List;

public class AdStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<StyleItem> items;
    /**
     * Row layout code for every non-ad item: 0 inflates item_styler, 1 item_decoration, 2
     * item_artpics, and any other value gets the empty view.
     */
    private int type = 0;
    private Object contextRef;
    /**
     * Interstitial used when mainwabtnmode is "fb"; a new one replaces it each time
     * onCreateViewHolder picks that mode.
     */
    private InterstitialAd interstitialAd;
    /**
     * Interstitial used when mainwabtnmode is "appnext", rebuilt the same way.
     */
    public Interstitial interstitial_Ad;
    /**
     * Interstitial used when mainwabtnmode is "admob", rebuilt the same way.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Position of the latest WhatsApp press, read by the ad callbacks once the ad is done; a
     * second press before that changes which row gets forwarded.
     */
    int clickedPosition;

    /**
     * Looks up the row's five child views once, so binding does not search the layout again.
     */
    public static class AdStyleViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_number;
        public TextView txt_content;
        public ImageView btn_copy;
        public ImageView btn_whats;
        public ImageButton btn_share;
        View itemView;
        public AdStyleViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_number = itemView.findViewById(R.id.txt_number);
            txt_content = itemView.findViewById(R.id.txt_content);
            btn_copy = itemView.findViewById(R.id.btn_copy);
            btn_whats = itemView.findViewById(R.id.btn_whats);
            btn_share = itemView.findViewById(R.id.btn_share);

            this.itemView = itemView;
        }
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until setItems is called; context is kept
     * for toasts, connectivity checks and building ad objects.
     */
    public AdStyleAdapter(Context context, int type){
        this.context=context;
        this.type=type;
        items=new ArrayList<>();
    }
    public Context context;

    @Override
    public int getItemCount() {
        // setItems can store null, which is reported as zero rows.
        if(items==null)
            return 0;
        else
            return items.size();
    }

    AdItemClickListener itemClickListener;
    public void setOnItemClickListener(AdItemClickListener onItemClickListener){
        this.itemClickListener=onItemClickListener;
    }
    /**
     * Each callback gets an adapter position; onWhatsClick may come straight from the press or
     * later from an ad callback.
     */
    public interface AdItemClickListener{
        void onItemClick(int position);
        void onCopyClick(int position);
        void onWhatsClick(int position);
        void onShareClick(int position);
    }

    /**
     * Keeps the given list itself and does not notify the RecyclerView, so the caller has to
     * trigger a refresh.
     */
    public void setItems(List<StyleItem> items){
        this.items=items;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad items give type 3, for which onCreateViewHolder inflates no layout and gives an empty view.
        if (items.get(position).isAds)
            return 3;
        else
            return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Prepare the interstitial of the configured network before the WhatsApp button is used
        if (isNetworkAvailable()) {
            // Reads only entry 0 of xnsvideo_data, so that list must be filled before any row is
            // created.
            if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnflag) {
                if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnmode.equals("fb")) {
                    initFacebookAd();
                } else if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnmode.equals("admob")) {
                    initAdMob();
                } else if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnmode.equals("appnext")) {
                    initAppnextAd();
                }
            }
        } else {
            // When offline, only a toast is shown and no ad is prepared; the row is still created
            // below.
            Toast.makeText(context, "Connect Internet", Toast.LENGTH_LONG).show();
        }

        View view;
        // With type 1, every non-ad item inflates item_decoration; viewType 3 from ad items falls
        // through to the last branch.
        if (viewType==1){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration,parent,false);
            return new AdStyleViewHolder(view);
        }
        else if (viewType==0)
        {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_styler,parent,false);
            return new AdStyleViewHolder(view);
        }
        else if (viewType==2)
        {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artpics,parent,false);
            return new AdStyleViewHolder(view);
        }
        else
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final StyleItem styleItem=items.get(position);
        // Ad positions need no binding, and returning here keeps the anonymous holder from being
        // cast to AdStyleViewHolder.
        if (getItemViewType(position)==3)
        {
            Log.e("abc",position+".....");
            return;
        }




        AdStyleViewHolder styleViewHolder = (AdStyleViewHolder) holder;
        // Shows a 1-based number, so position 0 displays "1".
        styleViewHolder.txt_number.setText(position+1+"");
        styleViewHolder.txt_content.setText(styleItem.style_content);
        Log.e("a",styleItem.style_content);
        // Each listener captures the position from bind time; when a recycled holder is bound
        // again, its listeners are replaced with ones for the new position.
        styleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

        styleViewHolder.btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null)
                    {
                        itemClickListener.onCopyClick(position);
                    }
                }
            });
        styleViewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null)
                    {
                        itemClickListener.onShareClick(position);
                    }
                }
            });

        // Shows a ready interstitial first; the ad's close callback then forwards the click
        styleViewHolder.btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before any ad is shown so the ad callbacks can forward this row later.
                clickedPosition=position;
                if (isNetworkAvailable()) {

                    if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnflag) {

                        if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnmode.equals("admob")) {
                                // With ADMOB_FETCH_IDS off, initAdMob never loads an ad, so the
                                // press is forwarded at once.
                                if (AdConfig.ADMOB_FETCH_IDS) {
                                    // The ad is shown only when the object exists and its b()
                                    // returns true; otherwise the press is forwarded without an
                                    // ad.
                                    if (mInterstitialAd != null && mInterstitialAd.b())
                                        mInterstitialAd.show();
                                    else if (itemClickListener != null) {
                                        itemClickListener.onWhatsClick(clickedPosition);
                                    }
                                }else if (itemClickListener != null) {
                                    itemClickListener.onWhatsClick(clickedPosition);
                                }




                        } else if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnmode.equals("fb")) {
                            // A press before the latest loadAd finishes finds isAdLoaded false and
                            // is forwarded directly.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (itemClickListener != null) {
                                itemClickListener.onWhatsClick(clickedPosition);
                            }
                        } else if (Snaptube_MyApplication.xnsvideo_data.get(0).mainwabtnmode.equals("appnext")) {
                            if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                                interstitial_Ad.showAd();
                            } else if (itemClickListener != null) {
                                itemClickListener.onWhatsClick(clickedPosition);
                            }

                        }

                    } else if (itemClickListener != null) {
                        itemClickListener.onWhatsClick(clickedPosition);
                    }
                }
                else {
                    // When offline, the press is not forwarded at all; only the toast appears.
                    Toast.makeText(context, "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });


        }

    /**
     * Needs mInterstitialAd to exist; initAdMob calls it after setting the ad unit and listener,
     * and J() calls it again to fetch the next ad.
     */
    private void loadAdMobRequest()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void initAdMob(){

        // Created before the isActive_adMob check, so the field is non-null even when no ad unit
        // or request is set.
        mInterstitialAd=new com.google.android.gms.ads.InterstitialAd(context);

        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void M() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    // Forwards the stored clickedPosition to onWhatsClick under either
                    // check_localad value, then requests a new ad for the next press.
                    @Override
                    public void J() {
                        if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                            if (itemClickListener != null) {
                                itemClickListener.onWhatsClick(clickedPosition);
                            }
                        }  else {
                            if (itemClickListener != null) {
                                itemClickListener.onWhatsClick(clickedPosition);
                            }
                        }
                        loadAdMobRequest();
                    }
                });

                loadAdMobRequest();
            }
            } catch (Exception e) {
            }
        }

    }


    public void initAppnextAd(){

        // The ad id comes from fb_mainwabtninter in Snaptube_SplashScreen's xnsvideo_data entry 0.
        interstitial_Ad  = new Interstitial(context, Snaptube_SplashScreen.xnsvideo_data.get(0).fb_mainwabtninter);
        interstitial_Ad.loadAd();
        // The close callback forwards the stored position and then loads the next ad; if no
        // listener is set, neither happens.
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                if (itemClickListener != null) {
                    itemClickListener.onWhatsClick(clickedPosition);
                    interstitial_Ad.loadAd();
                }
            }
        });
        // Load errors are ignored, and presses fall back to direct forwarding while no ad is
        // loaded.
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {

            }
        });
    }

    /**
     * Returns true only when an active network exists and is both available and connected; any
     * exception during the lookup counts as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());

            return false;
        }

    }

    public void initFacebookAd(){
        // The placement id comes from fb_mainwabtninter of the first xnsvideo_data entry.
        this.interstitialAd = new InterstitialAd(context, Snaptube_MyApplication.xnsvideo_data.get(0).fb_mainwabtninter);

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (Snaptube_MyApplication.xnsvideo_data.get(0).check_localad) {
                        if (itemClickListener != null) {
                            itemClickListener.onWhatsClick(clickedPosition);
                        }
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onWhatsClick(clickedPosition);
                        }
                    }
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
            // Loading runs in the background, and the click handler shows this ad only after
            // isAdLoaded turns true.
            interstitialAd.loadAd();
        } catch (Exception ex) {
        }
    }
}
