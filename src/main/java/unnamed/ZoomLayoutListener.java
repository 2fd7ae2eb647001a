/*
 * Zoom engine listener that relays engine events to its ZoomLayout. State changes go to the
 * layout's state-change function when one is set, and every matrix update triggers the layout's
 * onZoomUpdate. Idle events are ignored.
 */
package unnamed;

import android.graphics.Matrix;

import hik.pm.widget.zoomlayout.ZoomEngine;
import hik.pm.widget.zoomlayout.ZoomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoomLayoutListener implements ZoomEngine.Listener {

    public final ZoomLayout layout;

    public ZoomLayoutListener(ZoomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onIdle(ZoomEngine engine) {
    }

    @Override
    public void onStateChanged(int state) {
        Function1<? super Integer, Unit> listener = layout.mCurrentStateChangeListener;
        if (listener != null) {
            listener.invoke(state);
        }
    }

    @Override
    public void onUpdate(ZoomEngine engine, Matrix matrix) {
        ZoomLayout.onZoomUpdate(layout);
    }

}
