/*
 * Opens the main screen when a main activity is on the stack and returns 3; otherwise it returns 2
 * without navigating.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.hikvision.hikconnect.util.ActivityUtils

class UriLoginHandler(uri: Uri) : BaseUriHandler(uri) {
    override fun handle(context: Context, bundle: Bundle?): Int {
        return if (ActivityStack.getInstance().mainActivity != null) {
            ActivityUtils.goToMainActivity(context as Activity, true)
            3
        } else {
            2
        }
    }
}
