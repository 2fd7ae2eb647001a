/*
 * The delegate sets up a root view that shows the named component and passes each host event to
 * the instance manager. The manager comes from the host held by EZReactContextManager. onCreate
 * has to run first, because it loads the app and sets the content view. rootView is the only state
 * that ties one load to one destroy. The permission listener waits between a request and its
 * answer.
 */
package com.videogo.ezhybridnativesdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Runs an {@link EZReactActivity}'s React Native app: its root view shows the main component
 * with the page's parameters as launch options, and the activity's lifecycle, back presses,
 * results and permission answers go on to the shared instance manager.
 */
public class EZReactActivityDelegate {
    private final EZReactActivity activity;
    private final String mainComponentName;
    /**
     * Null before loadApp and again after onDestroy; loadApp throws while it is set, so one
     * delegate runs one app at a time.
     */
    private ReactRootView rootView;
    /**
     * Only the latest request's listener is kept: a second request made before the first is
     * answered replaces it.
     */
    private PermissionListener permissionListener;

    public EZReactActivityDelegate(EZReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    /**
     * The host is looked up on every call rather than kept, so each delegate uses whatever host
     * EZReactContextManager currently holds.
     */
    public ReactNativeHost getReactNativeHost() {
        return EZReactContextManager.getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public ReactRootView getRootView() {
        return rootView;
    }

    /**
     * With a null component name no content view is set until loadApp is called.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) {
            loadApp(mainComponentName);
        }
    }

    public void loadApp(String appName) {
        if (rootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        rootView = new EZReactBaseView(activity);
        // The launch options are read from activity.getReactParams() at this moment, so the page's
        // parameters must be ready before onCreate.
        rootView.startReactApplication(getReactInstanceManager(), appName, activity.getReactParams());
        activity.setContentView(rootView);
    }

    public void onResume() {
        // The activity also goes in as the back-button handler; React Native calls back into it
        // when JS leaves a back press unhandled.
        getReactInstanceManager().onHostResume(activity, activity);
    }

    public void onPause() {
        getReactInstanceManager().onHostPause(activity);
    }

    public void onDestroy() {
        if (rootView != null) {
            // Unmounting and clearing the view before the host is destroyed lets a later loadApp
            // on this delegate run without throwing.
            rootView.unmountReactApplication();
            rootView = null;
        }
        getReactInstanceManager().onHostDestroy(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }

    /** True: the back press went to React Native, which hands it back when JS doesn't take it. */
    public boolean onBackPressed() {
        getReactInstanceManager().onBackPressed();
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are never consumed here, so the activity's own handling runs.
        return false;
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        return true;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // A listener that returns false stays registered and also hears later results.
            permissionListener = null;
        }
    }
}
