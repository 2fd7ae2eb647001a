package com.hikvision.hikconnect.reactnative.view

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactRootView
import com.videogo.ezhybridnativesdk.EZReactContextManager

/**
 * Keeps one root view per React Native module, running the module, so that a page that shows it
 * again (PreloadHCReactActivity) finds it loaded; a kept view gets the page's properties anew.
 */
object ReactModuleCacheManager {
    private val views = HashMap<String, ReactRootView>()

    @JvmStatic
    fun getView(activity: Activity, moduleName: String, props: Bundle): ReactRootView? {
        val kept = views[moduleName]
        if (kept != null) {
            kept.appProperties = props
            return kept
        }
        val view = ReactRootView(activity.applicationContext)
        view.startReactApplication(EZReactContextManager.getReactNativeHost().reactInstanceManager, moduleName, props)
        views[moduleName] = view
        return view
    }
}
