package unnamed

import android.app.Activity

/**
 * The answer to the privacy policy at the first start: consent is remembered, refusal closes the
 * page.
 */
class PrivacyPolicyCallback(val activity: Activity) {
    fun onAgree() {
        AppPreferences.launchPrivacyDialogShowed.set(true)
    }

    fun onDisagree() {
        activity.finish()
    }
}
