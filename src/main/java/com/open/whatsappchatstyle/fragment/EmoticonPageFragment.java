/*
 * Shows one emoticon category as a list. pos picks a resource array id from
 * StyleConstants.emoticon_ids, each string becomes a StyleItem whose style_content equals the
 * string, and AdStyleAdapter renders them. pos comes from the POS argument in onCreate or from
 * setPosition. It is read only when onViewCreated calls loadEmoticons, so it must be set before
 * the view is created. Row clicks look items up in stylers by position and open, share, send to
 * WhatsApp or copy that text.
 */
package com.open.whatsappchatstyle.fragment;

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
import com.open.whatsappchatstyle.model.StyleConstants;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;

public class EmoticonPageFragment extends Fragment {

    private static final String ARG_POSITION = "POS";

    /**
     * Index into StyleConstants.emoticon_ids, valid from 0 to 23 for its 24 entries; a value
     * outside that range throws when the array is looked up.
     */
    private int pos;

    private EmoticonPageListener mListener;

    private RecyclerView rv_styles;

    AdStyleAdapter adapter;
    public String style_content;
    public ArrayList<StyleItem> stylers;

    private void loadEmoticons() {

        stylers = new ArrayList<>();
        // Example: pos 1 selects R.array.emoticon_love, the second entry.
        String[] emoticons = requireContext().getResources().getStringArray(StyleConstants.emoticon_ids[pos]);

        for (String emoticon : emoticons) {
            StyleItem styleItem = new StyleItem();
            styleItem.style_string = emoticon;
            stylers.add(styleItem);
        }

        bindEmoticons();
    }

    private void bindEmoticons() {
        // The same array is read again only for its length; the list built by loadEmoticons has
        // exactly that many items. Items with isAds set keep their existing style_content.
        String[] emoticons = requireContext().getResources().getStringArray(StyleConstants.emoticon_ids[pos]);

        for (int ei = 0; ei < emoticons.length; ei++) {
            StyleItem styleItem = stylers.get(ei);
            if (!styleItem.isAds) {
                styleItem.style_content = styleItem.style_string;
            }
        }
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
        return inflater.inflate(R.layout.fragment_emoticon_page, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmoticonPageListener) {
            mListener = (EmoticonPageListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv_styles = view.findViewById(R.id.rv_styles);
        adapter = new AdStyleAdapter(requireContext(), 1);
        rv_styles.requestFocus();
        rv_styles.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rv_styles.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdStyleAdapter.AdItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The parameter pos is the tapped row and hides the category field pos. The chosen
                // text goes to the host with empty extra strings and mode 3; the cast requires a
                // CS_MainActivity host.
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
        // Called after the adapter is attached, since bindEmoticons feeds the adapter directly.
        loadEmoticons();

    }

    /**
     * Uses the android.text clipboard below Honeycomb and a plain-text ClipData from then on, then
     * shows a toast; the literal equals Context.CLIPBOARD_SERVICE.
     */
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

    /**
     * Sets the category directly. onCreate overwrites it whenever arguments exist, and getInt
     * yields 0 there when the POS key is absent.
     */
    public void setPosition(int pos) {
        this.pos = pos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            pos = getArguments().getInt(ARG_POSITION);
        }
    }

    public void shareText(String text) {
        Log.e("a", text);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // Started without a chooser, so the system resolves which app receives the text.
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
            // Restricts the send to WhatsApp; a missing package lands in the catch and shows a
            // toast.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this.requireContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();

        }
    }


    public interface EmoticonPageListener {
    }
}
