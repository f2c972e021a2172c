/*
 * Builds the main tabbed screen, where a ViewPager adapter makes one fragment per title and a
 * TabLayout is tied to that pager. openTextContent packs a tapped row's texts and its kind into an
 * intent for the detail screen. The titles array sets both the page count and the tab labels, so
 * its order has to match the cases in getItem.
 */
package com.open.whatsappchatstyle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.whatsappchatstyle.fragment.ArtPicsFragment;
import com.open.whatsappchatstyle.fragment.EmoticonTabsFragment;
import com.open.whatsappchatstyle.fragment.NumberFragment;
import com.open.whatsappchatstyle.fragment.TextFragment;
import com.open.whatsappchatstyle.fragment.TextFragment2;

/**
 * Main screen: one tab each for text styles, decorations, numbers, emoticons and text art.
 */
public class CS_MainActivity extends AppCompatActivity {
    /**
     * Index i labels page i, and the array's length is the page count. A title added without a
     * matching case in getItem falls through to the default page.
     */
    private static final String[] TITLES = {"Styles", "Decorations", "Numbers", "Emoticons", "Text Art"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_main);
        ViewPager pager = findViewById(R.id.main_pager);
        // FragmentPagerAdapter keeps the fragments it creates and tags them
        // "android:switcher:<pager id>:<position>". The tests rely on that tag to find the styles
        // page at position 0.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TextFragment2();
                    case 1:
                        return new TextFragment();
                    case 2:
                        return new NumberFragment();
                    case 3:
                        return new EmoticonTabsFragment();
                    // With five titles, only position 4 reaches this branch; any other position
                    // past 3 would also get the text art page.
                    default:
                        return new ArtPicsFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabLayout tabs = findViewById(R.id.main_tabs);
        // setupWithViewPager reads the adapter's page titles for the tab labels, so it has to run
        // after setAdapter.
        tabs.setupWithViewPager(pager);
    }

    /**
     * Opens the detail screen for a tapped row; type 0 maps letters, 1 mirrors a decoration,
     * 2 maps digits and 3 shows the text as it is.
     */
    public void openTextContent(String style_content, String style_string, String content, String normalStyle, int type) {
        // The detail screen must read these extras under the same key names; type is an int whose
        // values are explained above.
        Intent intent = new Intent(this, CS_TextContentActivity.class);
        intent.putExtra("style_content", style_content);
        intent.putExtra("style_string", style_string);
        intent.putExtra("content", content);
        intent.putExtra("normalStyle", normalStyle);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
