/*
 * Touch hooks whose default versions just return the result of the supplied fallback and ignore
 * the event. Implementers override only the hooks they need to change.
 */
package unnamed;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function0;

public interface TouchInterceptor {
    default boolean dispatchTouch(MotionEvent ev, Function0<Boolean> superDispatch) {
        return superDispatch.invoke();
    }

    default boolean consumeTouch(MotionEvent ev, Function0<Boolean> baseline) {
        return baseline.invoke();
    }

    default boolean handleTouchUp(MotionEvent ev, Function0<Boolean> baseline) {
        return baseline.invoke();
    }
}
