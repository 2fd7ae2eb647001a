package com.hikvision.hikconnect.reactnative.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * Base of the app's business modules for React Native; keeps what the SaaS pages share: whether
 * the page was opened from the site guide, and the device that guide adds.
 */
abstract class HcReactNativeBaseBizModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private var fromConvergenceGuidePage = false
        private var siteGuideDeviceSerial: String? = null

        @JvmStatic
        fun setFromConvergenceGuidePage(fromGuide: Boolean) {
            fromConvergenceGuidePage = fromGuide
        }

        @JvmStatic
        fun isFromConvergenceGuidePage(): Boolean = fromConvergenceGuidePage

        @JvmStatic
        fun setSiteGuideDeviceSerial(deviceSerial: String?) {
            siteGuideDeviceSerial = deviceSerial
        }
    }
}
