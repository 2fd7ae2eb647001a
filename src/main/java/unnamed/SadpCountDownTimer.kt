/*
 * Drives the smart-add countdown once per second, keeping the presenter's remaining seconds and
 * the view's display in step. On each tick it may re-send a SADP inquiry or start the remote
 * search. When it finishes, it reports the end of the config time and handles a remote search that
 * is still in status 16. The status fields are read or written inside synchronized(presenter).
 */
package unnamed

import com.hikvision.hikconnect.add.netconnect.SmartAddCameraPresenter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.sdk.SadpUtils
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.ys.yslog.YsLog

class SadpCountDownTimer(val presenter: SmartAddCameraPresenter, millisInFuture: Long) : BaseCountDownTimer(millisInFuture, 1000) {

    override fun onTimerTick(millisUntilFinished: Long) {
        // Rounds rather than truncates: 59600 ms left becomes 59.6, shown as 60.
        presenter.remainingSeconds = Math.round(millisUntilFinished.toFloat() / 1000.0f)
        presenter.view.updateCountDown(presenter.remainingSeconds)
        var inquiryCount: Int
        synchronized(presenter) { inquiryCount = presenter.sadpSearchStatus }
        // re-send the SADP inquiry every 6 seconds
        if (inquiryCount == 2 && presenter.remainingSeconds % 6L == 0L) {
            // Throws if no SadpDeviceFinder instance exists yet.
            val finder = SadpDeviceFinder.getInstance() ?: throw NullPointerException()
            SadpUtils.inquireAgain(finder.sadpApi)
            LogUtil.d("SmartAddCameraPresenter", "sadp设备搜索inquiry()问询" + presenter.remainingSeconds)
        }
        // The remote search starts only in the final minute, on any tick where the status is still
        // 8.
        if (presenter.getRemoteSearchStatus() == 8) {
            if (presenter.remainingSeconds <= 60) {
                LogUtil.d("SmartAddCameraPresenter", "remote搜索开始" + presenter.remainingSeconds)
                presenter.startRemoteSearch()
            }
        }
    }

    override fun onTimerFinish() {
        LogUtil.d("SmartAddCameraPresenter", "Sadp ConfigDownTime onFinish(),remoteSearchStatus=" + presenter.getRemoteSearchStatus())
        presenter.onConfigTimeFinish()
        // A status of 16 at timeout is reset to 8 under the lock before the view is told. A
        // device-add event is logged only when the purpose is DEVICE_ADD.
        if (presenter.getRemoteSearchStatus() == 16) {
            synchronized(presenter) { presenter.remoteSearchStatus = 8 }
            presenter.view.onRemoteSearchTimeout()
            if (AddConfigManager.getInstance().purpose == NetConfigPurpose.DEVICE_ADD) {
                val addCameraData = AddConfigManager.getInstance().addCameraData
                val logName = AddConfigManager.getInstance().addType.eventLogName
                val eventInfo = DeviceAddEventExtraInfo(
                    presenter.deviceSerial,
                    addCameraData, logName
                )
                YsLog.log(AppBtnEvent(190025, eventInfo.toString()))
            }
        }
    }
}
