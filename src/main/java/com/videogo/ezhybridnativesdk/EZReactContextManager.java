/*
 * Holds process-wide static configuration for the hybrid SDK: the Application, the business
 * ReactPackages, the developer-support flag, and pluggable interfaces for bundle paths, public
 * parameters, logging, utilities, UI control and notifications. Each interface field starts with a
 * default implementation. getReactNativeHost lazily builds one shared EZReactNativeHost from
 * whatever these fields hold at its first call, so init or initBasic must run before it. init also
 * loads native libraries and starts creating the React context on the main thread, while initBasic
 * only stores configuration. sendEvent sends untagged events to JS through the shared instance
 * manager.
 */
package com.videogo.ezhybridnativesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.facebook.soloader.SoLoader;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UIControllerModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UIControllerModuleInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UtilModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UtilModuleInterfaceDef;

import java.util.Collections;
import java.util.List;

public class EZReactContextManager {
    public static Application gApplication;
    /**
     * Created lazily and then reused; later changes to the configuration fields do not reach a
     * host that already exists.
     */
    public static ReactNativeHost gReactNativeHost = null;
    public static List<ReactPackage> gBizPackages;
    public static PubParamsInterface mPubParamsInterface = new PubParamsInterfaceDef();
    public static boolean gUseDeveloperSupport = true;
    public static BundlePathInterface mBundlePathInterface = new BundlePathInterfaceDef();
    public static LogModuleInterface mLogModuleInterface = new LogModuleInterfaceDef();
    public static UtilModuleInterface mUtilModuleInterface = new UtilModuleInterfaceDef();
    public static UIControllerModuleInterface mUIControllerModuleInterface = new UIControllerModuleInterfaceDef();
    public static NotificationModuleInterface mNotificationModuleInterface = new NotificationModuleInterfaceDef();

    public static Application getApplication() {
        return gApplication;
    }

    public static LogModuleInterface getLogModuleInterface() {
        return mLogModuleInterface;
    }

    public static NotificationModuleInterface getNotificationModuleInterface() {
        return mNotificationModuleInterface;
    }

    public static PubParamsInterface getPubParamsInterface() {
        return mPubParamsInterface;
    }

    public static ReactNativeHost getReactNativeHost() {
        // The first call fixes the host's configuration; if it runs before init or initBasic, it
        // captures a null Application and a null package list.
        if (gReactNativeHost == null) {
            gReactNativeHost = new EZReactNativeHost(gApplication, mBundlePathInterface, gBizPackages, gUseDeveloperSupport);
        }
        return gReactNativeHost;
    }

    public static UIControllerModuleInterface getUIControllerModuleInterface() {
        return mUIControllerModuleInterface;
    }

    public static UtilModuleInterface getUtilModuleInterface() {
        return mUtilModuleInterface;
    }

    //gUseDeveloperSupport = false, 不支持调试模式，不加载业务包，也不创建ReactContext
    public static void initBasic(Application application, BundlePathInterface bundlePathInterface, PubParamsInterface pubParamsInterface) {
        gApplication = application;
        // Business packages become an empty list rather than null, and no host or React context is
        // created here.
        gBizPackages = Collections.emptyList();
        mBundlePathInterface = bundlePathInterface;
        mPubParamsInterface = pubParamsInterface;
        gUseDeveloperSupport = false;
    }

    public static void init(Application application, BundlePathInterface bundlePathInterface, List<ReactPackage> packages, PubParamsInterface pubParamsInterface) {
        // Shorthand for the overload below, with developer support enabled.
        init(application, true, bundlePathInterface, packages, pubParamsInterface);
    }

    //useDeveloperSupport 决定是否支持调试模式，并在主线程创建ReactContext
    public static void init(Application application, boolean useDeveloperSupport, BundlePathInterface bundlePathInterface, List<ReactPackage> packages, PubParamsInterface pubParamsInterface) {
        gApplication = application;
        gBizPackages = packages;
        mBundlePathInterface = bundlePathInterface;
        mPubParamsInterface = pubParamsInterface;
        gUseDeveloperSupport = useDeveloperSupport;
        long startTime = System.currentTimeMillis();
        // Native libraries are loaded before the instance manager is requested, because React
        // Native needs them.
        SoLoader.init(gApplication, false);
        final String method = "SoLoader.init";
        Log.d("EZReactContextManager", method + " " + (System.currentTimeMillis() - startTime));
        startTime = System.currentTimeMillis();
        // Creates the shared host on first use, from the fields that were just set.
        final ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        Log.d("EZReactContextManager", "getReactNativeHost " + (System.currentTimeMillis() - startTime));
        final long createStartTime = System.currentTimeMillis();
        // Context creation always runs on the main looper. It is posted there when init is called
        // from another thread and runs directly otherwise; in the posted case, the logged time
        // includes the wait for the post.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reactInstanceManager.createReactContextInBackground();
                    Log.d("EZReactContextManager", "createReactContextInBackground " + (System.currentTimeMillis() - createStartTime));
                }
            });
        } else {
            reactInstanceManager.createReactContextInBackground();
            Log.d("EZReactContextManager", "createReactContextInBackground " + (System.currentTimeMillis() - createStartTime));
        }
    }

    /**
     * Without a current React context the event is dropped silently, and the body may be null.
     * Calling this before init creates the host from unset fields.
     */
    public static void sendEvent(String eventName, WritableMap eventBody) {
        ReactContext reactContext = null;
        ReactInstanceManager instanceManager = getReactNativeHost().getReactInstanceManager();
        reactContext = instanceManager.getCurrentReactContext();
        if (reactContext != null) {
            // Events sent through RCTNativeAppEventEmitter carry no root view tag, so they are not
            // tied to one screen.
            RCTNativeAppEventEmitter rctNativeAppEventEmitter = reactContext.getJSModule(RCTNativeAppEventEmitter.class);
            rctNativeAppEventEmitter.emit(eventName, eventBody);
        }
    }

    /**
     * The setters replace the default implementations, and the matching getters return whatever
     * was set most recently.
     */
    public static void setLogModule(LogModuleInterface logInterface) {
        mLogModuleInterface = logInterface;
    }

    public static void setNotificationModuleInterface(NotificationModuleInterface notificationModuleInterface) {
        mNotificationModuleInterface = notificationModuleInterface;
    }

    public static void setUIControllerModule(UIControllerModuleInterface uiControllerInterface) {
        mUIControllerModuleInterface = uiControllerInterface;
    }

    public static void setUtilModule(UtilModuleInterface utilInterface) {
        mUtilModuleInterface = utilInterface;
    }
}
