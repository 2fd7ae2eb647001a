package com.hikvision.hikconnect.app

import unnamed.CrashHandler

/**
 * The application under Robolectric (it takes "Test" + the manifest's class name): the real start, with the crash
 * handler left without its context, so that an uncaught exception is only logged and never ends the test JVM.
 */
class TestApp : App() {
    override fun onCreate() {
        super.onCreate()
        CrashHandler.context = null
    }
}
