/*
 * Accessibility service that tracks the text of the focused input field in the active window and,
 * when started by the floating bubble, replaces that text with a styled version. On every
 * accessibility event it clears latestTexts, resets the lines counter and walks the window tree.
 * It stores the focused EditText's text and node in lastText and lastNode, which persist across
 * events. A start command with BUBBLE_ACTION then maps lastText through a style string from the
 * "BubbleChat" preferences using applyStyle, and writes the result into lastNode with
 * ACTION_SET_TEXT.
 */
package com.open.whatsappchatstyle;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.open.whatsappchatstyle.model.StyleConstants;

import java.util.ArrayList;
import java.util.List;

public class ChatService extends AccessibilityService {
    static final String TAG = "AccessibilityService";
    private String style_string;
    private String style_content;

    /**
     * The last matched input node is kept through later events that find no match, so a bubble tap
     * targets the most recently seen field.
     */
    AccessibilityNodeInfo lastNode;
    int lines;
    private boolean isBubbleClick = false;

    String lastText = "";
    List<String> latestTexts = new ArrayList<>();
    List<String> nextTexts = new ArrayList<>();
    private String normalStyle = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";


    private int indexOfNormalChar(Character c) {
        for (int i = 0; i < normalStyle.length(); i++) {
            if (c == normalStyle.charAt(i))
                return i;
        }
        return -1;
    }

    private String applyStyle(String text, String style) {

        String result = "";
        for (int i = 0; i < text.length(); i++) {
            int index = indexOfNormalChar(text.charAt(i));
            if (index >= 0) {
                // Same mapping as in the text activity: each alphabet index owns tile units of
                // style, so with tile 2, index 2 maps to units 4 up to 6, while characters outside
                // the alphabet pass through unchanged.
                int tile = style.length() / normalStyle.length();
                Log.e("tile", style+" " +tile+" " +style.length()+" "+index+" " +tile);
                result += style.substring(index * tile, index * tile + tile);
            } else {
                result += text.charAt(i);
            }
        }
        return result;
    }

    //Walks the node tree (at most 100 nodes) and remembers the focused, non-empty EditText
    public void traverseNodes(AccessibilityNodeInfo parent, int level, AccessibilityEvent event) {

        if (parent == null) {
            return;
        }
        // lines is reset for each event and counts the visited non-matching nodes, which bounds
        // the walk on large windows.
        if(lines > 100){
            return;
        }
        // The "+++" prefix, one per depth level, is used only in the debug log.
        StringBuilder levelIndicator = new StringBuilder();
        for (int i = 0; i <= level; i++) {
            levelIndicator.append("+++");
        }

        if (parent.isClickable()) {
            if (parent.isFocused()){

                if(parent.getText()!= null && parent.getText().length() > 0){

                    // Only a clickable, focused EditText with non-empty text is recorded, and the
                    // walk does not descend below it.
                    if (parent.getClassName() != null && parent.getClassName().equals("android.widget.EditText")) {
                        latestTexts.add(parent.getText().toString());
                        lastText = parent.getText().toString();
                        lastNode = parent;
                        return;
                    }
                }


            }
        }

        Log.d(TAG, levelIndicator.toString());
        lines++;
        for (int i = 0; i < parent.getChildCount(); i++) {
            AccessibilityNodeInfo child = parent.getChild(i);
            if(lines > 100){
                return;
            }else {
                traverseNodes(child, level + 1, event);
            }

        }
    }

    @SuppressLint("NewApi")
    //overriding method from AccessibilityService
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        latestTexts.clear();
        lines=0;
        traverseNodes(getRootInActiveWindow(), 0, event);

        isBubbleClick = false;

    }

    //overriding on Interrupt from AccessibilityService
    @Override
    public void onInterrupt() {
        Log.e(TAG, "OnInterrupt");
    }


    //overriding on ServiceConnected from AccessibilityService
    @Override
    public void onServiceConnected() {
        Log.d(TAG, "on Service Connected");

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN | AccessibilityServiceInfo.FEEDBACK_HAPTIC;
        // Events of one type are delivered at most once per 1000 ms.
        info.notificationTimeout = 1000;
        this.setServiceInfo(info);

    }

    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            switch (action){
                case StyleConstants.BUBBLE_ACTION:
                    // Falls back to a built-in style string when none has been saved under
                    // "style_string".
                    style_string = getSharedPreferences("BubbleChat", MODE_PRIVATE).getString("style_string", "\u24d0\u24d1\u24d2\u24d3\u24d4\u24d5\u24d6\u24d7\u24d8\u24d9\u24da\u24db\u24dc\u24dd\u24de\u24df\u24e0\u24e1\u24e2\u24e3\u24e4\u24e5\u24e6\u24e7\u24e8\u24e9\u24b6\u24b7\u24b8\u24b9\u24ba\u24bb\u24bc\u24bd\u24be\u24bf\u24c0\u24c1\u24c2\u24c3\u24c4\u24c5\u24c6\u24c7\u24c8\u24c9\u24ca\u24cb\u24cc\u24cd\u24ce\u24cf");
                    if(lastNode != null) {
                        try {
                            style_content = applyStyle(lastText, style_string);
                            Bundle arguments = new Bundle();
                            arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE,
                                    style_content);
                            // Replaces the field's whole text with the styled version; failures,
                            // such as a stale node, are caught and printed.
                            lastNode.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }
}
