/*
 * Handles the reply to a request that changes a device's function-key enable value. Both outcomes
 * hide the holder's progress. Error code 1205 shows a defending message, and success stores the
 * new value on the device status info, saves it and refreshes the holder.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.holder.FuncKeyEnableHolder
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class FuncKeyEnableCallback(
    private val holder: FuncKeyEnableHolder,
    private val deviceInfo: DeviceStatusInfo?,
    private val funcKeyEnable: Int
) : AsyncListener<Any?, BaseException>() {

    override fun onError(data: BaseException?) {
        // A null error fails this cast before the progress is hidden.
        val exception = data as BaseException
        super.onError(exception)
        FuncKeyEnableHolder.hideProgress(holder)
        if (exception.errorCode == 1205) {
            holder.showMessage(R.string.system_in_defending)
        }
    }

    override fun onResult(data: Any?, fromWhere: From) {
        FuncKeyEnableHolder.hideProgress(holder)
        // With null device info the local update and save are skipped, but the holder still
        // refreshes.
        deviceInfo?.optionals?.apply {
            funcKeyEnable = this@FuncKeyEnableCallback.funcKeyEnable
        }
        deviceInfo?.save()
        holder.refresh()
    }
}
