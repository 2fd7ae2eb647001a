/*
 * Reports the result of a request that switches an alarm bell to the presenter's view. On error it
 * logs the error code, closes the waiting dialog and shows a failure toast. On success it closes
 * the dialog, stores bellStatus on the current device's extended camera info, asks the presenter
 * to refresh the bell status, and picks a toast from the new status.
 */
package unnamed

import com.ez.stream.LogUtil
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class AlarmBellListener(val presenter: AlarmLightPresenter, val bellStatus: Int) : AsyncListener<Null, BaseException>() {

    override fun onError(error: BaseException) {
        super.onError(error)
        LogUtil.i("RingAlarm", "setAlarmBell: 失败：" + error.errorCode)
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.hc_public_operational_fail)
    }

    override fun onResult(result: Null?, from: From) {
        presenter.view.dismissWaitingDialog()
        LogUtil.i("RingAlarm", "setAlarmBell: 成功")
        val currentDeviceInfo = presenter.getDeviceInfo()
        // The safe calls skip storing when there is no device info or camera info, but the refresh
        // and the toast still run.
        currentDeviceInfo?.cameraInfoEx?.setAlarmBellStatus(bellStatus)
        presenter.refreshAlarmBellStatus()
        // Only 1 selects the "set" message; every other value gets the "closed" message.
        if (bellStatus == 1) {
            presenter.view.showToast(R.string.alarm_setted_success)
        } else {
            presenter.view.showToast(R.string.alarm_setted_close_success)
        }
    }
}
