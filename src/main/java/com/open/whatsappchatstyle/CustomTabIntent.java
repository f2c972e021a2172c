package com.open.whatsappchatstyle;

import android.content.Intent;
import android.os.Bundle;

/**
 * A custom tab request: the view intent and the activity options to start it with.
 */
public class CustomTabIntent {
    public final Intent intent;
    public final Bundle options;

    /**
     * The constructor stores both values as given, without copying or checks.
     */
    public CustomTabIntent(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
