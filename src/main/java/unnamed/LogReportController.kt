package unnamed

import android.content.Context
import com.hikvision.hikconnect.log.dclog.event.AppPushCallReceiveEvent
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.ys.yslog.YsLog

/**
 * The ring page's component that reports the call's events (answered 5, hung up 7, refused 10) of
 * call [callId] on [deviceSerial] to the app's data log, with a [value] (0: done); the ring page's
 * buttons look for it under ComponentKey.LOG_REPORT. It shows nothing.
 */
class LogReportController(fragment: PlayFragment) : PlayComponent(fragment) {

    fun reportEvent(event: Int, callId: String?, deviceSerial: String?, value: String) {
        YsLog.log(AppPushCallReceiveEvent(pushToken = null, type = event, pushChannel = null, mid = callId ?: "",
            deviceSerial = deviceSerial ?: "", errorCode = value))
    }

    override fun getDisplayType(): DisplayType = DisplayType.UNITY
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? = null
    override fun getComponentKey(): ComponentKey = ComponentKey.LOG_REPORT
    override fun shouldRestore(): Boolean = false
    override fun keepOnConfigChange(): Boolean = true
}
