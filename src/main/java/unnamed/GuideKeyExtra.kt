package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService

/**
 * Runs when a guide is dismissed: marks the guide's key as shown, so the guide is not queued again.
 */
class GuideKeyExtra(private val key: String) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().navigation(HikConnectSDKService::class.java).putObject(key, Boolean::class.java, true)
    }
}
