/*
 * Lets a React Native activity show a root view taken from ReactModuleCacheManager instead of
 * always building a new one. Launch options are the host activity's params bundle, topped up with
 * session and client values from EZReactContextManager, which also supplies the ReactNativeHost.
 * As lifecycle callbacks it forwards create, resume and pause to the base delegate and detaches
 * the root view on destroy.
 */
package com.hikvision.hikconnect.reactnative.view

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.videogo.ezhybridnativesdk.EZReactContextManager

/**
 * 内部包含一个ReactRootView，用于被ReactNative渲染
 *
 */
class PreloadHCReactActivityDelegate : ReactActivityDelegate, Application.ActivityLifecycleCallbacks {
    val mainComponent: String
    val activity: PreloadHCReactActivity?

    var mRootView: ReactRootView? = null

    constructor(activity: PreloadHCReactActivity?, mainComponent: String): super(activity, mainComponent) {
        this.activity = activity
        this.mainComponent = mainComponent
    }

    /**
     * launchOptions never returns null, since it throws first if activity is null; when the cache
     * has no view, mRootView keeps any earlier value and the assertion throws if none was ever
     * set.
     */
    public override fun createRootView(): ReactRootView {
        val props = launchOptions
        val view = ReactModuleCacheManager.getView(containerActivity, mainComponent, props!!)
        if (view != null) {
            mRootView = view
        }
        return mRootView!!
    }

    /**
     * Each call rewrites the same five keys into the bundle from mParams and returns that bundle,
     * so both root-view paths see the current session values.
     */
    public override fun getLaunchOptions(): Bundle? {
        val params = activity!!.mParams
        val props = EZReactContextManager.getPubParamsInterface()

        params.putString("host", props.host)
        params.putString("sessionId", props.sessionId)
        params.putString("clientType", props.clientType)
        params.putString("clientVersion", props.clientVersion)
        params.putString("netType", props.netType)
        return params
    }

    override fun getReactInstanceManager(): ReactInstanceManager {
        return reactNativeHost.getReactInstanceManager()
    }

    public override fun getReactNativeHost(): ReactNativeHost {
        return EZReactContextManager.getReactNativeHost()
    }

    private val containerActivity: Activity
        get() = this.activity as Activity

    override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        super.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onPause()
    }

    /**
     * Android will not add a view that already has a parent, so detaching here lets the same
     * ReactRootView be attached to another container later.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (mRootView != null) {
            val parent = mRootView?.parent as ViewGroup?
            parent?.removeView(mRootView)
        }
    }

    /**
     * launchOptions is non-null whenever it returns, so the cached path is taken; if the cache has
     * no view for appKey, no content view is set and the base loadApp is not run.
     */
    public override fun loadApp(appKey: String) {
        var isLoad = false
        if (launchOptions != null) {
            isLoad = true
        }
        if (isLoad) {
            //加载缓存中的reactView
            val view = ReactModuleCacheManager.getView(containerActivity, appKey, launchOptions!!)
            if (view != null) {
                mRootView = view
                //加入reactView
                containerActivity.setContentView(mRootView)
            }
        } else {
            super.loadApp(appKey)
        }
    }
}
