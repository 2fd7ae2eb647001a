/*
 * Stateless touch handler shared as a single instance. Every touch event is forwarded to
 * PtzLandscapeMoreFragment.handleTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page.PtzLandscapeMoreFragment;

public final class PtzTouchListener implements View.OnTouchListener {

    /**
     * One shared instance is enough because the class holds no state; the private constructor
     * keeps it the only one.
     */
    public static final PtzTouchListener INSTANCE = new PtzTouchListener();

    private PtzTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PtzLandscapeMoreFragment.handleTouch(view, motionEvent);
        // Returning true consumes the event, so the view's own touch and click handling does not
        // run.
        return true;
    }

}
