// Stand-in for BlurKit's BlurLayout (no registry here serves it): a FrameLayout that, while it is
// started, shows a translucent veil over what lies behind it instead of a live blur. Only the
// members the app calls: d() starts it, c() pauses it.
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    private boolean running;

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the blur. */
    public void d() {
        running = true;
        setBackgroundColor(Color.argb(0xB0, 0x20, 0x20, 0x20));
    }

    /** Pauses the blur. */
    public void c() {
        running = false;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isRunning() {
        return running;
    }
}
