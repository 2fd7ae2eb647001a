package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

/**
 * Stand-in for the gesture handler library's root view (React Native can't run here): a React root view whose
 * touches would go to the JS gesture handlers; nothing renders.
 */
public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
