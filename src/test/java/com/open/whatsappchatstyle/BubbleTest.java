/*
 * Tests the floating bubble from end to end: CS_BubbleActivity's style picker and settings
 * switches, the FloatingService overlay it starts, and ChatService, which rewrites a focused text
 * field. The helpers chain together. pickStyle chooses a style in the popup. tapBubble starts the
 * service, clicks its single overlay and returns the intent that click sends. restyle hands that
 * intent to a ChatService that has already seen a fake focused EditText, and returns the text the
 * service set. AppDriver.start resets statics before each test, including the overlay flag.
 */
package com.open.whatsappchatstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.start();
    }

    /** Opens the bubble screen, picks the style at position in its popup and returns the screen. */
    private static CS_BubbleActivity pickStyle(int position) throws Exception {
        CS_BubbleActivity bubble = Robolectric.buildActivity(CS_BubbleActivity.class).setup().get();
        bubble.findViewById(R.id.btn_changeStyles).performClick();
        RecyclerView styles = ShadowDialog.getLatestDialog().findViewById(R.id.rv_styles);
        // The popup's rows bind only after the looper runs its layout pass.
        AppDriver.waitUntil(() -> styles.findViewHolderForAdapterPosition(position) != null);
        styles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return bubble;
    }

    /** Starts the bubble from the bubble screen and taps it; returns what the tap sends. */
    private static Intent tapBubble(CS_BubbleActivity bubble) {
        bubble.findViewById(R.id.btn_startBubble).performClick();
        Intent start = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(FloatingService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, which delivers the start intent to
        // onStartCommand.
        FloatingService service = Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1).get();
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            // Only views added as application overlays count here, and exactly one of them has to
            // exist: the bubble.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        assertEquals(1, overlays.size());
        overlays.get(0).performClick();
        // The bubble's click starts a service, so the next started service is what the tap sent.
        return shadowOf(AppDriver.app()).getNextStartedService();
    }

    /** A ChatService that has seen a focused field holding text; returns the field's restyled text. */
    private static CharSequence restyle(String text, Intent bubbleAction) {
        ServiceController<ChatService> chat = Robolectric.buildService(ChatService.class).create();
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        // The node is given the class, clickable state, focus and text of a focused chat input
        // field.
        field.setClassName("android.widget.EditText");
        field.setClickable(true);
        field.setFocused(true);
        field.setText(text);
        shadowOf(root).addChild(field);
        shadowOf(chat.get()).setRootInActiveWindow(root);
        // This event comes before the bubble action so the service has seen the field first. The
        // test then reads the service's lastNode.
        chat.get().onAccessibilityEvent(AccessibilityEvent.obtain());
        chat.withIntent(bubbleAction).startCommand(0, 1);
        // The first action performed has to be ACTION_SET_TEXT, and its argument bundle carries
        // the new text.
        List<Pair<Integer, Bundle>> done = shadowOf(chat.get().lastNode).getPerformedActionsWithArgs();
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, (int) done.get(0).first);
        return done.get(0).second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE);
    }

    @Test
    public void setupReflectsTheSettingsAnswersAndKeepsThePickedStyle() throws Exception {
        // Picking a style while overlays are not yet allowed makes the screen open the overlay
        // permission setting, which shows up as the next started activity.
        CS_BubbleActivity bubble = pickStyle(2);
        Intent overlay = AppDriver.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The permission is granted in the shadow before the result is delivered, so the screen
        // sees it as allowed when it handles the result.
        shadowOf(bubble).receiveResult(overlay, Activity.RESULT_OK, null);
        assertTrue(bubble.sw_overlays.isChecked());
        assertEquals(View.GONE, bubble.rl_overlays.getVisibility());

        bubble.sw_access.performClick();
        Intent access = AppDriver.nextStarted();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", access.getAction());
        AccessibilityServiceInfo enabled = new AccessibilityServiceInfo();
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = AppDriver.app().getPackageName();
        // The resolve info is set by reflection so the enabled-services list holds a service from
        // this app's package.
        ReflectionHelpers.setField(enabled, "mResolveInfo", resolve);
        shadowOf((AccessibilityManager) AppDriver.app().getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(enabled));
        shadowOf(bubble).receiveResult(access, Activity.RESULT_OK, null);
        assertTrue(bubble.sw_access.isChecked());
        assertEquals("Good! Now click 'Start Bubble' to start.", bubble.txt_help.getText().toString());

        String third = bubble.stylers.get(2).style_content;
        // The preview is "Preview Text" mapped through the third style string with
        // MainScreenTest's letter table.
        assertEquals(MainScreenTest.styled(bubble.stylers.get(2).style_string, "Preview Text", MainScreenTest.LETTERS), third);
        assertEquals(third, bubble.txt_content.getText().toString());
        // A new instance of the screen shows the same text, so the picked style is stored outside
        // the first activity.
        CS_BubbleActivity again = Robolectric.buildActivity(CS_BubbleActivity.class).setup().get();
        assertEquals(third, ((TextView) again.findViewById(R.id.txt_content)).getText().toString());

        again.findViewById(R.id.btn_startBubble).performClick();
        assertEquals(FloatingService.class.getName(), shadowOf(AppDriver.app()).getNextStartedService().getComponent().getClassName());
        // After the bubble starts, the test field becomes visible and the help text changes.
        assertEquals(View.VISIBLE, again.edt_test.getVisibility());
        assertTrue(again.txt_help.getText().toString().startsWith("Good! You can test"));
        again.findViewById(R.id.img_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void bubbleTapAsksChatServiceToRestyle() throws Exception {
        Intent sent = tapBubble(Robolectric.buildActivity(CS_BubbleActivity.class).setup().get());
        assertEquals(ChatService.class.getName(), sent.getComponent().getClassName());
        assertEquals("BUBBLE_ACTION", sent.getAction());
    }

    @Test
    public void bubbleTurnsTheFocusedFieldIntoTheSavedStyle() throws Exception {
        CS_BubbleActivity bubble = pickStyle(2);
        String style = bubble.stylers.get(2).style_string;
        assertEquals(MainScreenTest.styled(style, "hello", MainScreenTest.LETTERS), restyle("hello", tapBubble(bubble)).toString());
    }

    @Test
    public void restyleUsesCircledLettersWhenNoStyleIsSaved() throws Exception {
        Intent action = new Intent(AppDriver.app(), ChatService.class).setAction("BUBBLE_ACTION");
        // No style is saved in this test, so letters become circled forms and the digit and space
        // stay as they are: "hello 5" gives "ⓗⓔⓛⓛⓞ 5".
        assertEquals("ⓗⓔⓛⓛⓞ 5", restyle("hello 5", action).toString());
    }
}
