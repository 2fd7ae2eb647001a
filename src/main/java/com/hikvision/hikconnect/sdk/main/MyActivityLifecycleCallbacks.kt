package com.hikvision.hikconnect.sdk.main

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities, so that the app counts as in the foreground while one is
 * started. Registered by the application at start.
 */
object MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    @Volatile
    var activityCount = 0
        private set

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        if (activityCount > 0) activityCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
