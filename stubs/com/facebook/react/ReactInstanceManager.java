package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's instance manager (its engine and JS can't run here). Creating the
 * context makes it at once, with every native module of the packages; no bundle is loaded and no
 * JS runs. It keeps the host's lifecycle state and the root views it runs; a back press with no
 * JS to handle it goes to the activity's default.
 */
public class ReactInstanceManager {
    private final Context context;
    private final List<ReactPackage> packages;
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();
    private ReactContext currentReactContext;
    private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    public ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.context = context;
        this.packages = packages == null ? new ArrayList<>() : packages;
    }

    public void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (com.facebook.react.bridge.NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
        currentReactContext = reactContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    void attachRootView(ReactRootView rootView) {
        createReactContextInBackground();
        attachedRootViews.add(rootView);
    }

    void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnHandler = handler;
        mLifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostLifecycle(activity, 0);
        }
    }

    public void onHostPause(Activity activity) {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        if (currentReactContext != null) {
            currentReactContext.onHostLifecycle(activity, 1);
        }
    }

    public void onHostDestroy(Activity activity) {
        backBtnHandler = null;
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentReactContext != null) {
            currentReactContext.onHostLifecycle(activity, 2);
        }
    }

    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
