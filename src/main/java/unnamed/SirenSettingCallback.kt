/*
 * Handles a successful siren switch by flipping the presenter's output status between on and off.
 * It then updates the view, copies the new status to the matching device in the shared cache and
 * sets the activity result to OK. Errors go to the base handler before the waiting dialog closes.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.SirenSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomExtDeviceInfo
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class SirenSettingCallback(
    val presenter: SirenSettingPresenter,
    callback: SirenSettingContract.View?
) : AsyncCallbackBase<Null, BaseException>(callback) {
    override fun onSuccess(result: Null?, channel: From) {
        presenter.view.dismissWaitingDialog()
        // Any status other than on, including null, is set to on.
        if (presenter.extDeviceInfo?.status === OutputStatus.on) {
            presenter.extDeviceInfo?.status = OutputStatus.off
        } else {
            presenter.extDeviceInfo?.status = OutputStatus.on
        }
        presenter.view.updateSirenStatus(presenter.extDeviceInfo?.status === OutputStatus.on, presenter.getStatusDetail())
        val cache = DeviceDataCache.getInstance()
        var deviceInfo: AxiomExtDeviceInfo? = null
        val type: ExtDevType? = presenter.extDeviceInfo!!.deviceType
        val id = presenter.extDeviceInfo!!.id
        // Matches cache entries by type identity and id; the first match gets the new status, and
        // no match leaves the cache unchanged.
        for (info in cache.extDeviceList) {
            if (info.deviceType === type && info.id == id) {
                deviceInfo = info
                break
            }
        }
        deviceInfo?.status = presenter.extDeviceInfo!!.status
        (presenter.context as Activity).setResult(Activity.RESULT_OK)
    }

    override fun onError(exception: BaseException) {
        super.onError(exception)
        presenter.view.dismissWaitingDialog()
    }
}
