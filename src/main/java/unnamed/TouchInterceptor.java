package unnamed;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function0;

/**
 * Each method receives the default handling as a function that it may call or skip.
 */
public interface TouchInterceptor {
    boolean dispatchTouch(MotionEvent ev, Function0<Boolean> superDispatch);

    boolean consumeTouch(MotionEvent ev, Function0<Boolean> baseline);

    boolean handleTouchUp(MotionEvent ev, Function0<Boolean> baseline);
}
