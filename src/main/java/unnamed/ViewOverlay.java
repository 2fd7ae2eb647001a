/*
 * Overlay contract that exposes its bounds and accepts a callback taking a View.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ViewOverlay {

    void setViewCallback(Function1<? super View, Unit> callback);

    Rect getBounds();
}
