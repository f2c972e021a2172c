/*
 * Turns the text typed into edt_text into decorated previews: each string of the text_decorations
 * array goes before the text and its reversed copy after it, and the results are listed through
 * AdStyleAdapter. Typing calls refreshPreview through a TextWatcher, and the clear icon empties
 * the text. Each row can be opened in CS_MainActivity, shared, sent to WhatsApp or copied. The
 * watcher, the click handlers and refreshPreview share content (the current text) and stylers (the
 * rows). A button starts CS_BubbleActivity.
 */
package com.open.whatsappchatstyle.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.whatsappchatstyle.CS_BubbleActivity;
import com.open.whatsappchatstyle.CS_MainActivity;
import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.adapter.AdStyleAdapter;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;

public class TextFragment extends Fragment {
    public EditText edt_text;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The 52 ASCII letters, lower case then upper case, passed to the host on each row click.
     */
    public String normalStyle = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private String mParam1;
    private String mParam2;

    private TextListener mListener;

    /**
     * Current input text; refreshPreview stores Preview Text here when the value is empty or null
     * and at least one non-ad row exists.
     */
    public String content;
    AdStyleAdapter adapter;
    private ImageView img_backtext;
    private Button btn_start_bubble;
    private RecyclerView rv_styles;

    public String style_content;
    public ArrayList<StyleItem> stylers;

    // Wraps the text with the decoration and its reversed copy
    private String makeMirroredString(String string, String prefix) {
        // Example: text hi with decoration *~ gives *~hi~*. StringBuffer.reverse keeps surrogate
        // pairs together, so emoji in the decoration survive the reversal.
        StringBuffer sb = new StringBuffer(prefix);
        String reverseStr = sb.reverse().toString();
        return prefix + string + reverseStr;
    }

    private void loadDecorations() {

        // Decorations are only loaded once
        if (stylers != null && stylers.size() > 0) {
            return;
        }

        stylers = new ArrayList<>();
        String[] decorations = requireContext().getResources().getStringArray(R.array.text_decorations);

        for (String decoration : decorations) {
            StyleItem styleItem = new StyleItem();
            styleItem.style_string = decoration;
            stylers.add(styleItem);
        }
        refreshPreview();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TextListener) {
            mListener = (TextListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_start_bubble = view.findViewById(R.id.btn_start_bubble);
        btn_start_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(requireContext(), CS_BubbleActivity.class));
            }
        });

        edt_text = view.findViewById(R.id.edt_text);
        img_backtext = view.findViewById(R.id.img_backtext);
        img_backtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the field also fires afterTextChanged, which refreshes once; the
                // explicit refreshPreview then runs again with content already set to Preview
                // Text.
                content = "";
                edt_text.setText("");
                refreshPreview();
            }
        });


        rv_styles = view.findViewById(R.id.rv_styles);
        // The adapter and its click listener are in place before loadDecorations, because
        // refreshPreview feeds this adapter.
        adapter = new AdStyleAdapter(requireContext(), 1);
        rv_styles.requestFocus();
        rv_styles.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rv_styles.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdStyleAdapter.AdItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The host gets the rendered row, its decoration, the raw typed text, normalStyle
                // and mode 1.
                style_content = stylers.get(pos).style_content;
                Log.e("a", "Click: " + style_content);
                ((CS_MainActivity) getActivity()).openTextContent(style_content, stylers.get(pos).style_string, edt_text.getText().toString(), normalStyle, 1);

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

        edt_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("a", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("a", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.e("a", "afterTextChanged");
                // Each edit rebuilds every row's preview from the whole current text.
                content = edt_text.getText().toString();
                refreshPreview();
            }
        });


        // Runs last: refreshPreview needs both the adapter and stylers, and stylers exists only
        // after this has run.
        loadDecorations();
    }

    /**
     * Lint flags the clipboard literal, which equals Context.CLIPBOARD_SERVICE. Below Honeycomb
     * the android.text clipboard is used, from then on a plain-text ClipData; a toast confirms
     * either way.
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
        // No chooser wraps this intent, so the system picks the receiver or asks the user.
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
            // Sends only to WhatsApp through a chooser; a missing install shows a toast instead.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this.requireContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Recomputes style_content for each non-ad row. The loop runs over the array length and
     * expects stylers to hold at least that many items, which loadDecorations ensures. Example:
     * empty input becomes Preview Text, so decoration *~ yields *~Preview Text~*.
     */
    public void refreshPreview() {

        String[] decorations = requireContext().getResources().getStringArray(R.array.text_decorations);
        for (int di = 0; di < decorations.length; di++) {
            StyleItem styleItem = stylers.get(di);
            if (!styleItem.isAds) {
                if (content == null || content.length() == 0)
                    content = "Preview Text";
                styleItem.style_content = makeMirroredString(content, styleItem.style_string);
            }
        }
        // setItems and notifyDataSetChanged redraw the whole list after each keystroke.
        adapter.setItems(stylers);
        adapter.notifyDataSetChanged();
    }


    public interface TextListener {
    }
}
