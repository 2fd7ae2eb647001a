package com.hikvision.hikconnect.reactnative.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.hikvision.hikconnect.reactnative.view.PreloadHCReactActivityDelegate

/**
 * A React Native page that shows its module ("moduleName", else the app's "EZHybrid") in a root
 * view kept between visits (ReactModuleCacheManager), so that it opens already loaded. The
 * intent's extras are the module's properties. It is started by class name.
 */
class PreloadHCReactActivity : FragmentActivity(), DefaultHardwareBackBtnHandler {

    @JvmField
    var mParams = Bundle()

    private lateinit var delegate: PreloadHCReactActivityDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let { mParams.putAll(it) }
        delegate = PreloadHCReactActivityDelegate(this, mParams.getString("moduleName") ?: "EZHybrid")
        application.registerActivityLifecycleCallbacks(delegate)
        delegate.onActivityCreated(this, savedInstanceState)
    }

    override fun onDestroy() {
        // After super: the delegate hears this page's end and frees the kept view from it.
        super.onDestroy()
        application.unregisterActivityLifecycleCallbacks(delegate)
    }

    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }
}
