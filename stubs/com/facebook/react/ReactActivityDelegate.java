package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Stand-in for React Native's activity delegate (React Native's own can't run here): it puts a
 * root view that runs the main component, with the launch options as its properties, into the
 * activity, and passes the activity's lifecycle on to the instance manager.
 */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;
    private ReactRootView rootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    /** The app's host: a subclass names it (React Native asks the application). */
    protected ReactNativeHost getReactNativeHost() {
        throw new IllegalStateException("no React Native host");
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) {
            loadApp(mainComponentName);
        }
    }

    protected void loadApp(String appKey) {
        rootView = createRootView();
        rootView.startReactApplication(getReactInstanceManager(), appKey, getLaunchOptions());
        activity.setContentView(rootView);
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(activity,
                activity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) activity : null);
    }

    protected void onPause() {
        getReactInstanceManager().onHostPause(activity);
    }

    protected void onDestroy() {
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
        getReactInstanceManager().onHostDestroy(activity);
    }
}
