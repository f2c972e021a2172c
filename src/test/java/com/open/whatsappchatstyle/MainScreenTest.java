/*
 * Robolectric tests of the main screen's five tabs and of the detail screen they open. setUp fills
 * the application's ad data first and then builds CS_MainActivity. page selects a pager position
 * and finds the fragment by its pager tag. The styled helper gives each test its expected output
 * for a style string. tapRow taps a list row or one of its buttons. detail checks the next started
 * Intent opens CS_TextContentActivity with the expected type: 0 for text styles, 1 for
 * decorations, 2 for numbers, and 3 for emoticons and text art.
 */
package com.open.whatsappchatstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.whatsappchatstyle.adapter.AdStyleAdapter;
import com.open.whatsappchatstyle.adapter.StyleAdapter;
import com.open.whatsappchatstyle.fragment.ArtPicsFragment;
import com.open.whatsappchatstyle.fragment.EmoticonPageFragment;
import com.open.whatsappchatstyle.fragment.NumberFragment;
import com.open.whatsappchatstyle.fragment.TextFragment;
import com.open.whatsappchatstyle.fragment.TextFragment2;
import com.open.whatsappchatstyle.model.StyleConstants;
import com.open.whatsappchatstyle.model.StyleItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The alphabet that text styles map: 26 lower-case letters, then 26 upper-case letters, 52
     * characters in all.
     */
    static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private CS_MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppDriver.start();
        ((Snaptube_MyApplication) AppDriver.app()).loadAds(() -> { });
        AppDriver.waitUntil(() -> !Snaptube_MyApplication.xnsvideo_data.isEmpty());
        main = Robolectric.buildActivity(CS_MainActivity.class).setup().get();
        pager = main.findViewById(R.id.main_pager);
    }

    /** The test's own reading of a style string: block k of the style stands for alphabet[k]. */
    static String styled(String style, String text, String alphabet) {
        // Block width is style length divided by alphabet size; a 104-character style with LETTERS
        // gives width 2. Length counts UTF-16 units, so a style of surrogate pairs gets blocks of
        // 2 per character.
        int width = style.length() / alphabet.length();
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            // For "Hi 5" with LETTERS, 'H' is index 33, giving block substring(66, 68) at width 2,
            // and 'i' is index 8.
            int k = alphabet.indexOf(c);
            // A character outside the alphabet, such as the space and '5' in "Hi 5" against
            // LETTERS, is copied unchanged.
            out.append(k < 0 ? String.valueOf(c) : style.substring(k * width, k * width + width));
        }
        return out.toString();
    }

    private <T extends Fragment> T page(int position, Class<T> type) throws Exception {
        pager.setCurrentItem(position);
        // Fragment pager adapters tag each page "android:switcher:<pager id>:<item id>", and the
        // item id is the position unless the adapter overrides it. Pages are made only when the
        // pager lays them out, so the lookup is polled.
        AppDriver.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + position) != null);
        // A page of another type throws ClassCastException here, which fails the test.
        return type.cast(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + position));
    }

    /**
     * Keeps the list order, so comparisons with expected lists also check row order.
     */
    private static List<String> contents(List<StyleItem> items) {
        List<String> out = new ArrayList<>();
        for (StyleItem item : items) {
            out.add(item.style_content);
        }
        return out;
    }

    private String[] array(int id) {
        return main.getResources().getStringArray(id);
    }

    /** Taps a part of the row at position (the row itself for 0) once the list shows it. */
    private static void tapRow(View fragmentView, int position, int partId) throws Exception {
        RecyclerView rows = fragmentView.findViewById(R.id.rv_styles);
        // Rows are bound only after layout, so the holder for position is polled; a partId of 0
        // taps the whole row.
        AppDriver.waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        (partId == 0 ? row : row.findViewById(partId)).performClick();
    }

    private static Intent detail(int type) throws Exception {
        Intent intent = AppDriver.nextStarted();
        assertEquals(CS_TextContentActivity.class.getName(), intent.getComponent().getClassName());
        // The default -1 is returned when the "type" extra is missing, so a missing extra fails
        // the assertion as well.
        assertEquals(type, intent.getIntExtra("type", -1));
        return intent;
    }

    @Test
    public void mainScreenHostsFiveTabs() throws Exception {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // The fifth tab, index 4, must be titled "Text Art".
        assertEquals(5, tabs.getTabCount());
        assertEquals("Text Art", tabs.getTabAt(4).getText().toString());
        assertTrue(page(0, TextFragment2.class) != null);
        assertTrue(page(1, TextFragment.class) != null);
        assertTrue(page(2, NumberFragment.class) != null);
        TabLayout emoticonTabs = page(3, Fragment.class).getView().findViewById(R.id.sliding_tabs);
        // The emoticon tab hosts its own tab row, one tab per entry of the emoticon_name array.
        assertEquals(array(R.array.emoticon_name).length, emoticonTabs.getTabCount());
        assertTrue(page(4, ArtPicsFragment.class) != null);
    }

    @Test
    public void textStylesShowTypedTextInEveryStyleWithRowActions() throws Exception {
        TextFragment2 styles = page(0, TextFragment2.class);
        // Rows list the text_styles_21 entries first and then the text_styles entries, so the
        // expected list is built in that order.
        List<String> all = new ArrayList<>(Arrays.asList(array(R.array.text_styles_21)));
        all.addAll(Arrays.asList(array(R.array.text_styles)));
        styles.edt_text.setText("Hi 5");
        List<String> expected = new ArrayList<>();
        for (String style : all) {
            expected.add(styled(style, "Hi 5", LETTERS));
        }
        // Every style row must show the typed text restyled, in the same order as the two arrays.
        assertEquals(expected, contents(styles.stylers));
        tapRow(styles.getView(), 1, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the row's styled text on the clipboard.
        assertEquals(expected.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tapRow(styles.getView(), 1, R.id.btn_share);
        Intent share = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(expected.get(1), share.getStringExtra(Intent.EXTRA_TEXT));
        tapRow(styles.getView(), 1, R.id.btn_whats);
        // The messenger app is not installed under Robolectric, so its button only shows this
        // toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        tapRow(styles.getView(), 1, 0);
        Intent open = detail(0);
        assertEquals(expected.get(1), open.getStringExtra("style_content"));
        // The detail Intent carries the styled text, the raw style string and the typed text as
        // separate extras.
        assertEquals(all.get(1), open.getStringExtra("style_string"));
        assertEquals("Hi 5", open.getStringExtra("content"));

        // The clear button empties the field; with empty input the first row falls back to styling
        // "Preview Text".
        styles.getView().findViewById(R.id.img_backtext).performClick();
        assertEquals("", styles.edt_text.getText().toString());
        assertEquals(styled(all.get(0), "Preview Text", LETTERS), styles.stylers.get(0).style_content);
        styles.getView().findViewById(R.id.btn_start_bubble).performClick();
        assertEquals(CS_BubbleActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void decorationsWrapTypedTextInEachDecorationAndItsMirror() throws Exception {
        TextFragment decorations = page(1, TextFragment.class);
        decorations.edt_text.setText("Hi 5");
        List<String> expected = new ArrayList<>();
        for (String d : array(R.array.text_decorations)) {
            // Each decoration wraps the text on the left and mirrored on the right; "~*" around
            // "Hi 5" gives "~*Hi 5*~".
            expected.add(d + "Hi 5" + new StringBuilder(d).reverse());
        }
        assertEquals(expected, contents(decorations.stylers));
        tapRow(decorations.getView(), 0, 0);
        assertEquals(expected.get(0), detail(1).getStringExtra("style_content"));
    }

    @Test
    public void numbersStyleDigitsAndShowAllDigitsWhenEmpty() throws Exception {
        NumberFragment numbers = page(2, NumberFragment.class);
        String[] styles = array(R.array.text_numbers);
        // With no input, the number rows show all ten digits styled. With "Hi 5", the alphabet is
        // the digits, so only '5' is mapped and "Hi " stays as typed.
        assertEquals(styled(styles[0], "0123456789", "0123456789"), numbers.stylers.get(0).style_content);
        numbers.edt_text.setText("Hi 5");
        for (int i = 0; i < styles.length; i++) {
            assertEquals(styled(styles[i], "Hi 5", "0123456789"), numbers.stylers.get(i).style_content);
        }
        tapRow(numbers.getView(), 0, 0);
        assertEquals(styles[0], detail(2).getStringExtra("style_string"));
    }

    @Test
    public void emoticonTabsShowTheSetAtTheirIndex() throws Exception {
        Fragment tabs = page(3, Fragment.class);
        ViewPager emoticonPager = tabs.getView().findViewById(R.id.viewpager);
        emoticonPager.setCurrentItem(3);
        String tag = "android:switcher:" + R.id.viewpager + ":3";
        // The emoticon pager is nested in the tab's fragment, so its pages are found through the
        // child fragment manager with the same tag form.
        AppDriver.waitUntil(() -> tabs.getChildFragmentManager().findFragmentByTag(tag) != null);
        EmoticonPageFragment animals = (EmoticonPageFragment) tabs.getChildFragmentManager().findFragmentByTag(tag);
        // Page 3 must list the string array that StyleConstants.emoticon_ids holds at index 3, in
        // order.
        String[] expected = array(StyleConstants.emoticon_ids[3]);
        assertEquals(Arrays.asList(expected), contents(animals.stylers));
        tapRow(animals.getView(), 0, 0);
        assertEquals(expected[0], detail(3).getStringExtra("style_content"));
    }

    @Test
    public void emoticonPagesComeBackWhenTheirTabIsShownAgain() throws Exception {
        Fragment tabs = page(3, Fragment.class);
        AppDriver.waitUntil(() -> ((ViewPager) tabs.getView().findViewById(R.id.viewpager)).getChildCount() > 0);
        // Moving to page 0 destroys the emoticon tab's view; the test waits until getView is null
        // to be sure of this.
        page(0, Fragment.class);
        AppDriver.waitUntil(() -> tabs.getView() == null);
        page(3, Fragment.class);
        AppDriver.waitUntil(() -> tabs.getView() != null);
        ViewPager again = tabs.getView().findViewById(R.id.viewpager);
        // After returning to page 3, the nested pager must build its pages again, each with its
        // style list.
        AppDriver.waitUntil(() -> again.getChildCount() > 0 && again.getChildAt(0).findViewById(R.id.rv_styles) != null);
    }

    /** A row flagged as an ad gets an empty place in both style lists; the row after it still shows its text. */
    @Test
    public void adFlaggedRowsGetAnEmptyPlaceInBothStyleLists() {
        ArrayList<StyleItem> items = new ArrayList<>();
        for (String text : new String[]{"ad", "Hi"}) {
            StyleItem item = new StyleItem();
            item.style_content = text;
            items.add(item);
        }
        // Only the first item is flagged as an ad; the second row must still show "Hi" in both
        // adapters.
        items.get(0).isAds = true;
        AdStyleAdapter withButtons = new AdStyleAdapter(main, 0);
        withButtons.setItems(items);
        StyleAdapter plain = new StyleAdapter(main, 0);
        plain.setItems(items);
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(withButtons, plain)) {
            RecyclerView list = new RecyclerView(main);
            list.setLayoutManager(new LinearLayoutManager(main));
            list.setAdapter(adapter);
            // The list is never attached to a window, so it is measured and laid out by hand at
            // 480 by 800 to bind its holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            assertEquals("Hi", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_content)).getText().toString());
        }
    }

    @Test
    public void textArtListsItsPictures() throws Exception {
        ArtPicsFragment art = page(4, ArtPicsFragment.class);
        // The text art rows are the artPics array in order, and they open the detail screen with
        // type 3.
        assertEquals(Arrays.asList(array(R.array.artPics)), contents(art.stylers));
        tapRow(art.getView(), 1, 0);
        assertEquals(array(R.array.artPics)[1], detail(3).getStringExtra("style_content"));
    }

    @Test
    public void detailRestylesEditsAndOffersCopyShareWhatsAppAndBack() throws Exception {
        page(0, TextFragment2.class).edt_text.setText("Hi");
        tapRow(page(0, TextFragment2.class).getView(), 0, 0);
        // The detail screen is built from the Intent the row tap started, so it gets the same
        // extras as in the text style test.
        CS_TextContentActivity detail = Robolectric.buildActivity(CS_TextContentActivity.class, detail(0)).setup().get();
        String style = array(R.array.text_styles_21)[0];
        TextView shown = detail.findViewById(R.id.txt_content);
        assertEquals(styled(style, "Hi", LETTERS), shown.getText().toString());
        detail.edt_text.setText("Yo 2");
        // Editing the field restyles the shown text with the same style string.
        assertEquals(styled(style, "Yo 2", LETTERS), shown.getText().toString());
        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(styled(style, "Yo 2", LETTERS), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.btn_share).performClick();
        assertEquals(styled(style, "Yo 2", LETTERS), AppDriver.nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        // The back button finishes the detail screen.
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailMirrorsDecorationsMapsDigitsAndKeepsTextArt() throws Exception {
        // With type 1, new text is wrapped in the decoration and its mirror, so "Yo" becomes
        // "~*Yo*~".
        main.openTextContent("~*Hi*~", "~*", "Hi", LETTERS, 1);
        CS_TextContentActivity mirror = Robolectric.buildActivity(CS_TextContentActivity.class, detail(1)).setup().get();
        mirror.edt_text.setText("Yo");
        assertEquals("~*Yo*~", ((TextView) mirror.findViewById(R.id.txt_content)).getText().toString());

        String digits = array(R.array.text_numbers)[0];
        main.openTextContent("", digits, "", "0123456789", 2);
        CS_TextContentActivity number = Robolectric.buildActivity(CS_TextContentActivity.class, detail(2)).setup().get();
        // With type 2 and empty text, the detail screen shows all ten digits in the chosen number
        // style.
        assertEquals(styled(digits, "0123456789", "0123456789"), ((TextView) number.findViewById(R.id.txt_content)).getText().toString());

        main.openTextContent("(^_^)", "", "", "", 3);
        CS_TextContentActivity art = Robolectric.buildActivity(CS_TextContentActivity.class, detail(3)).setup().get();
        // With type 3, the edit row is hidden and the content is shown unchanged.
        assertEquals(View.GONE, art.findViewById(R.id.rl_edt_keyword).getVisibility());
        assertEquals("(^_^)", ((TextView) art.findViewById(R.id.txt_content)).getText().toString());
    }
}
