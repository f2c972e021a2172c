/*
 * Supplies a configuration and an event listener to its base service. The listener's a() callback
 * stops this service. Its a(boolean) callback starts ChatService with BUBBLE_ACTION and the
 * current CS_BubbleActivity.bubbleStyle strings, so that ChatService restyles the focused field.
 */
package com.open.whatsappchatstyle;

import android.content.Intent;
import android.graphics.Color;

import c.b.a.a_2;

import com.open.whatsappchatstyle.model.StyleConstants;

public class FloatingService extends c.b.a.f {
    @Override
    public c.b.a.c_2 a() {
        return new c.b.a.c_2.b_2()
                .b(64)
                .f(64)
                .e(4)
                .a(4)
                .c(Color.BLUE)
                .g(Color.WHITE)
                .a(0.75f)
                .a();
    }

    @Override
    public boolean a(Intent intent) {
        return true;
    }

    @Override
    public c.b.a.h d() {
        return new a_2() {
            @Override
            public void a() {
                FloatingService.this.stopSelf();
            }

            @Override
            public void a(boolean expanded) {
                // Each call sends a new start command, which ChatService handles in
                // onStartCommand.
                Intent intent = new Intent(getApplicationContext(), ChatService.class);
                intent.setAction(StyleConstants.BUBBLE_ACTION);
                intent.putExtra("style_string", CS_BubbleActivity.bubbleStyle.style_string);
                intent.putExtra("style_content", CS_BubbleActivity.bubbleStyle.style_content);

                startService(intent);
            }
        };
    }

    @Override
    public void f() {
        super.f();
    }
}
