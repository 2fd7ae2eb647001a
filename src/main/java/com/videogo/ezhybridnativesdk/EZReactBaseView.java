/*
 * A gesture-enabled React root view that reloads its JS app when a matching update arrives on
 * EventBus. An update whose bid equals the view's "biz" app property either emits "EZHybridReload"
 * at once (mode 2) or sets a flag and waits until the host activity pauses (mode 1). Pauses are
 * tracked through a LifecycleEventListener added in startReactApplication. The EventBus
 * registration and the listener are added when the app starts and removed in
 * unmountReactApplication or when the host is destroyed.
 */
package com.videogo.ezhybridnativesdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.videogo.ezhybridnativesdk.events.EZHybridUpdateEvent;
import com.videogo.ezhybridnativesdk.nativemodules.update.BidInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class EZReactBaseView extends RNGestureHandlerEnabledRootView {
    public static final String TAG = "EZReactBaseView";

    public ReactContext reactContext = null;
    public Context mContext = null;
    public Activity mActivity = null;
    public LifecycleEventListener mLifecycleEventListener = null;
    public String mReloadBiz = null;
    /**
     * mReceiveReload records a pending deferred reload and mOnPause whether the host activity is
     * paused; checkReload fires only when both are true.
     */
    public Boolean mReceiveReload = false;
    public Boolean mOnPause = false;

    public EZReactBaseView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The flags and mReloadBiz are cleared even when there is no React context, so a reload
     * requested at that point is discarded rather than retried.
     */
    private void emitReloadEvent() {
        ReactInstanceManager mReactInstanceManager = getReactInstanceManager();
        ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            RCTNativeAppEventEmitter reactEventEmitter = reactContext.getJSModule(RCTNativeAppEventEmitter.class);
            reactEventEmitter.emit("EZHybridReload", mReloadBiz);
        }
        mReloadBiz = null;
        mReceiveReload = mOnPause = false;
    }

    public void checkReload() {
        if (mReceiveReload && mOnPause) {
            emitReloadEvent();
        }
    }

    public Activity getHostActivity(Context context) {
        // The result is cached after the first success; the instanceof test is also true when the
        // field is still null.
        if (!(mActivity instanceof Activity)) {
            int maxAncestors = 30;  //get first ancestor 30
            // Walks the ContextWrapper chain, and the post-decrement test allows 31 steps (30 down
            // to 0). It returns null if no Activity is found, and a later call searches again.
            while (context instanceof ContextWrapper && maxAncestors-- >= 0) {
                if (context instanceof Activity) {
                    mActivity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return mActivity;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridUpdateEvent event) {
        Bundle params = getAppProperties();
        final BidInfo updateData = event.bidInfo;
        final String bid = updateData.getBid();
        final String biz = params.getString("biz");
        // Only updates for this view's own biz are applied.
        if (!biz.equals(bid)) {
            return;
        }
        int updateMode = updateData.getReloadMode();
        mReloadBiz = biz;
        //2: 立即重载；1: 等页面进入pause后再重载
        if(updateMode == 2) {
            emitReloadEvent();
        }else if(updateMode == 1) {
            mReceiveReload = true;
            checkReload();
        }
    }

    @Override
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        super.startReactApplication(reactInstanceManager, moduleName, initialProperties);
        // EventBus throws on a second registration of the same subscriber, so repeated starts
        // check first.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Captured once; if no context exists yet, no lifecycle listener is added and mOnPause is
        // never set to true here.
        reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            mLifecycleEventListener = new LifecycleEventListener() {
                @Override
                public void onHostResume() {
                    // The React context can serve several activities, so a host event is counted
                    // only when the current activity is this view's host.
                    if (reactContext.getCurrentActivity() == getHostActivity(mContext)) {
                        mOnPause = false;
                    }
                }

                @Override
                public void onHostPause() {
                    if (reactContext.getCurrentActivity() == getHostActivity(mContext)) {
                        mOnPause = true;
                        checkReload();
                    }
                }

                @Override
                public void onHostDestroy() {
                    if (reactContext.getCurrentActivity() == getHostActivity(mContext)) {
                        mOnPause = false;
                        if(EventBus.getDefault().isRegistered(EZReactBaseView.this)) {
                            EventBus.getDefault().unregister(EZReactBaseView.this);
                        }
                        if (mLifecycleEventListener != null) {
                            reactContext.removeLifecycleEventListener(mLifecycleEventListener);
                            mLifecycleEventListener = null;
                        }
                    }
                }
            };
            reactContext.addLifecycleEventListener(mLifecycleEventListener);
        }
    }

    @Override
    public void unmountReactApplication() {
        // Mirrors startReactApplication, so a remounted view can register again.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (reactContext != null && mLifecycleEventListener != null) {
            reactContext.removeLifecycleEventListener(mLifecycleEventListener);
            mLifecycleEventListener = null;
        }
        super.unmountReactApplication();

        Log.d("EZReactBaseView", "unmountReactApplication:" + this);
    }
}
