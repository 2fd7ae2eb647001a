/*
 * When invoked, fetches HikConnectSDKService through ARouter and stores true under the given key,
 * typed as a primitive boolean.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService

class ServiceLaunchAction(private val argument: String) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().navigation(HikConnectSDKService::class.java)
            .putObject(argument, Boolean::class.javaPrimitiveType, true)
    }
}
