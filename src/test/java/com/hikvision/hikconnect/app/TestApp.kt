package com.hikvision.hikconnect.app

import androidx.core.content.FileProvider
import unnamed.CrashHandler

/**
 * The application under Robolectric (it takes "Test" + the manifest's class name): the real start, with the crash
 * handler left without its context, so that an uncaught exception is only logged and never ends the test JVM. The
 * file provider's folders, which it keeps for the process, are read again, as each test has folders of its own.
 */
class TestApp : App() {
    override fun onCreate() {
        super.onCreate()
        CrashHandler.context = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
