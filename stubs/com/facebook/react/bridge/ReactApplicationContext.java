package com.facebook.react.bridge;

import android.content.Context;

/** Stand-in: the React context of the application. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
