package com.hikvision.hikconnect.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.hikvision.hikconnect.reactnative.bridge.HcIpcShareBizModule

/** The app's native modules that its React Native pages call. */
class HcReactNativePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(HcIpcShareBizModule(reactContext))
}
