/*
 * Turns digits typed into an EditText into every decorative numeral style in the text_numbers
 * string array and shows each result as a row of a RecyclerView. onViewCreated wires the views and
 * adapter, then loadStylers builds one StyleItem per array entry and calls refreshStyles.
 * refreshStyles reruns stylize for every non-ad item whenever the text changes or is cleared.
 * stylize swaps each digit for its block of the item's style string and keeps other characters.
 * Tapping a row opens it in CS_MainActivity, and its buttons share, send to WhatsApp or copy that
 * row's styled text.
 */
package com.open.whatsappchatstyle.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public class NumberFragment extends Fragment {
    private RecyclerView rv_styles;
    public String content;
    /**
     * The order of these ten digits fixes the block order inside every style string; a digit's
     * position here is the block index stylize reads.
     */
    public String normalStyle = "0123456789";
    AdStyleAdapter adapter;
    public EditText edt_text;
    public ArrayList<StyleItem> stylers;
    public String style_content;

    private ImageView img_backtext;
    private String mParam1;
    private String mParam2;
    private NumberListener mListener;

    public interface NumberListener {

    }

    /**
     * Linear search returning the first position of targetChar in normalStyle, or -1 when it is
     * absent; the Character is unboxed, so == compares char values. For '7' it returns 7, for 'a'
     * it returns -1.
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
                // Block width per digit, by integer division: a 20-char style string gives l = 2,
                // so '3' (index 3) takes substring(6, 8). Chars past 10 * l are never read, and l
                // counts UTF-16 chars, so a glyph outside the Basic Multilingual Plane fills two
                // of them.
                int l = styleString.length() / normalStyle.length();
                Log.e("tile", styleString + " " + l + " " + styleString.length() + " " + indexOfNormal + " " + l);
                contentStyle += styleString.substring(indexOfNormal * l, indexOfNormal * l + l);
            } else {
                // Characters outside normalStyle, such as letters, spaces or punctuation, pass
                // through unchanged.
                contentStyle += text.charAt(i);
            }
        }

        return contentStyle;
    }

    private void loadStylers() {
        // Builds the list only once; a recreated view on the same fragment instance keeps the
        // existing items and skips this refresh.
        if (stylers == null || stylers.size() <= 0) {
            stylers = new ArrayList<>();
            String[] fonts = getContext().getResources().getStringArray(R.array.text_numbers);
            for (String font : fonts) {
                StyleItem item = new StyleItem();
                item.style_string = font;
                stylers.add(item);
            }
            // refreshStyles writes into adapter, so this relies on onViewCreated having created
            // the adapter first.
            refreshStyles();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListener = null;
    }

    public NumberFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_number, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only when the host activity implements NumberListener, and it is
        // cleared again in onDestroyView.
        if (context instanceof NumberListener) {
            mListener = (NumberListener) context;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.edt_text = view.findViewById(R.id.edt_text);
        img_backtext = view.findViewById(R.id.img_backtext);
        img_backtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText runs the watcher below, whose refresh turns the empty content into the
                // sample digits; the explicit refresh then renders that sample again.
                content = "";
                edt_text.setText(content);
                refreshStyles();
            }
        });

        this.rv_styles = view.findViewById(R.id.rv_styles);

        // The adapter must exist before loadStylers runs at the end of this method, because
        // refreshStyles pushes the items into it.
        this.adapter = new AdStyleAdapter(getContext(), 0);
        this.rv_styles.requestFocus();
        this.rv_styles.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.rv_styles.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new AdStyleAdapter.AdItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the preview stored by the last refreshStyles, so it reflects the current
                // text of edt_text.
                style_content = stylers.get(position).style_content;
                String text = edt_text.getText().toString();

                Log.e("text", "Cl: " + style_content + " " + stylers.get(position).style_string + " " + text);

                // The cast requires the host activity to be CS_MainActivity.
                CS_MainActivity mw = (CS_MainActivity) getActivity();
                // Passes the styled text, the raw style string, the typed text and the digit
                // alphabet; the trailing 2 differs from the 0 that TextFragment2 passes.
                mw.openTextContent(style_content, stylers.get(position).style_string, text, normalStyle, 2);
            }

            @Override
            public void onShareClick(int position) {
                shareText(stylers.get(position).style_content);
            }

            @Override
            public void onWhatsClick(int position) {
                shareToWhatsApp(stylers.get(position).style_content);

            }

            @Override
            public void onCopyClick(int position) {
                copyToClipboard(stylers.get(position).style_content);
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
                // Each edit stores the new text and restyles every row, so the previews follow
                // typing keystroke by keystroke.
                content = edt_text.getText().toString();
                refreshStyles();
            }
        });
        // Runs last, once the adapter and the text watcher are in place.
        this.loadStylers();
    }

    @SuppressLint("WrongConstant")
    public void copyToClipboard(String text) {
        Log.e("a", text);
        // Below Honeycomb only the older text ClipboardManager exists, so it gets a plain setText;
        // newer versions get a ClipData labelled "Copied text".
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
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    public void shareText(String text) {
        Log.e("a", text);
        Intent intent = new Intent();
        // Sends the text as plain-text ACTION_SEND, started directly without a chooser.
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void shareToWhatsApp(String text) {
        Log.e("a", text);
        PackageManager packageManager = getContext().getPackageManager();
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // Throws NameNotFoundException when WhatsApp is not installed, jumping to the toast
            // before any activity starts.
            packageManager.getPackageInfo("com.whatsapp", 0);
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.TEXT", text);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (PackageManager.NameNotFoundException unused) {
            Toast.makeText(getContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public void refreshStyles() {
        // The loop is bounded by the resource array's length, not stylers.size(); loadStylers adds
        // exactly one item per entry, which keeps the two equal. Ad items keep their content.
        String[] styleList = getContext().getResources().getStringArray(R.array.text_numbers);
        for (int i = 0; i < styleList.length; i++) {
            StyleItem item = stylers.get(i);
            if (!item.isAds) {
                if (content == null || content.length() == 0) {
                    // An empty or null text becomes the sample digits and is stored in content, so
                    // later refreshes keep showing them until the user types.
                    content = "0123456789";
                }

                item.style_content = stylize(content, i);
            }
        }
        // Hands the same list to the adapter and redraws every row.
        adapter.setItems(stylers);
        adapter.notifyDataSetChanged();
    }
}
