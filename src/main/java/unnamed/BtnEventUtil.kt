package unnamed

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

/** Logs a tap on a button by its event id. */
object BtnEventUtil {
    @JvmStatic
    fun report(key: Int) = YsLog.log(AppBtnEvent(key))
}
