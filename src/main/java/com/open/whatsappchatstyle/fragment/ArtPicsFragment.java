/*
 * Shows every string of the artPics resource array as a vertical list and lets the user open,
 * share, send to WhatsApp or copy one. onViewCreated first builds the AdStyleAdapter and its click
 * listener. Then loadArtPics wraps each string in a StyleItem, and bindStyles copies it into
 * style_content and hands the list to the adapter. The click handlers read style_content from the
 * shared stylers list by row position, so rows must be bound before a click can be served.
 */
package com.open.whatsappchatstyle.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.whatsappchatstyle.CS_MainActivity;
import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.adapter.AdStyleAdapter;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;

public class ArtPicsFragment extends Fragment {
    private RecyclerView rv_styles;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only when the host implements ArtPicsListener, otherwise left null; cleared
     * again in onDetach.
     */
    private ArtPicsListener mListener;

    AdStyleAdapter adapter;
    public String style_content;
    /**
     * Filled by loadArtPics in the same order as the resource array, so a row position is also an
     * index into the array.
     */
    public ArrayList<StyleItem> stylers;

    /**
     * Rebuilds the list from scratch on each call, so earlier StyleItem objects and their content
     * are dropped.
     */
    private void loadArtPics() {

        stylers = new ArrayList<>();
        String[] decorations = requireContext().getResources().getStringArray(R.array.artPics);

        for (String decoration : decorations) {
            StyleItem styleItem = new StyleItem();
            styleItem.style_string = decoration;
            stylers.add(styleItem);
        }

        bindStyles();
    }

    private void bindStyles() {

        // The array is read again only for its length; the loop expects stylers to hold at least
        // that many items, as loadArtPics ensures. Items with isAds set keep whatever
        // style_content they already have.
        String[] decorations = requireContext().getResources().getStringArray(R.array.artPics);
        for (int di = 0; di < decorations.length; di++) {
            StyleItem styleItem = stylers.get(di);
            if (!styleItem.isAds) {
                styleItem.style_content = styleItem.style_string;
            }
        }
        // adapter must already exist, which is why onViewCreated creates it before calling
        // loadArtPics.
        adapter.setItems(stylers);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_art_pics, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ArtPicsListener) {
            mListener = (ArtPicsListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv_styles = view.findViewById(R.id.rv_styles);
        adapter = new AdStyleAdapter(requireContext(), 2);
        rv_styles.requestFocus();
        rv_styles.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rv_styles.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdStyleAdapter.AdItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Opens the chosen text in the host with three empty strings and mode 3; the cast
                // requires the host to be a CS_MainActivity.
                style_content = stylers.get(pos).style_content;
                ((CS_MainActivity) getActivity()).openTextContent(style_content, "", "", "", 3);
            }

            @Override
            public void onShareClick(int pos) {

                shareText(stylers.get(pos).style_content);
            }

            @Override
            public void onWhatsClick(int pos) {

                shareToWhatsApp(stylers.get(pos).style_content);
            }

            @Override
            public void onCopyClick(int pos) {

                copyToClipboard(stylers.get(pos).style_content);
            }

        });
        // Runs last, once the adapter is attached, so the first bind reaches the RecyclerView.
        loadArtPics();
    }

    /**
     * The string literal equals Context.CLIPBOARD_SERVICE. Before Honeycomb the text goes to the
     * android.text clipboard; from then on it goes in as a plain-text ClipData labelled Copied
     * text. A toast confirms in both cases.
     */
    @SuppressLint("WrongConstant")
    public void copyToClipboard(String text) {
        Log.e("a", text);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.requireContext().getSystemService("clipboard");
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.requireContext().getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText("Copied text", text);
            clipboard.setPrimaryClip(clipData);
        }
        Toast.makeText(this.requireContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void shareText(String text) {
        Log.e("a", text);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The implicit ACTION_SEND intent is started without a chooser, so the system picks the
        // receiving app or asks the user.
        startActivity(sendIntent);

    }


    public void shareToWhatsApp(String text) {
        Log.e("a", text);
        PackageManager pm = requireContext().getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", 0);
            // Pinning the package limits the chooser to WhatsApp's own targets; the catch turns a
            // missing install into a toast.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this.requireContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();

        }
    }


    public interface ArtPicsListener {
    }
}
