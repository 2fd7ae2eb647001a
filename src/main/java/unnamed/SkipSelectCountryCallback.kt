package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Going on without a region: the login page, whose requests then go to the configured entry
 * server.
 */
class SkipSelectCountryCallback(val activity: Activity) {
    fun onSkip() {
        ARouter.getInstance().build("/account/login").navigation(activity)
        activity.finish()
    }
}
