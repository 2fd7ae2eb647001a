/*
 * Declares an ARouter-provided service that sends an ISAPI request for a device and passes the
 * response text or failure to a callback.
 */
package hik.common.os.hc.ax2.api

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.template.IProvider

interface IsapiFlutterService : IProvider {

    fun sendIsapiRequest(
        activity: Activity, lifecycle: Lifecycle,
        method: String, path: String, deviceSerial: String, siteId: String?,
        body: String?,
        callback: (Result<String>) -> Unit
    )

}
