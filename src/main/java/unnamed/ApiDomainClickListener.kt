/*
 * Each tap starts the entry-server choice page from the given activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.test.platform.HikTestSelectApiActivity

/** Opens the choice of the entry server. */
class ApiDomainClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, HikTestSelectApiActivity::class.java))
    }
}
