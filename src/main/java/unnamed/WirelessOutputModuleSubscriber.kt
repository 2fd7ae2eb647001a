package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDevicePresenter
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputModuleInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.ExtDeviceLinkType
import com.ys.ezdatasource.From

/**
 * Handles the output-module list reply while adding a wireless device. It collects the modules,
 * picks the first free id within the presenter's capability range, and stores it on the presenter.
 * It then sends a config request that links a new module with that id, the presenter's seq and any
 * linkage address, and passes the reply to ConfigOutputModuleSubscriber. If no id is free, it
 * hides the waiting dialog and shows the count-limit toast instead.
 */
open class WirelessOutputModuleSubscriber(val presenter: AddWirelessDevicePresenter, view: BaseAxiomContract.View) : AsyncCallbackBase<Any, BaseException>(
    view) {
    override fun onResult(data: Any, from: From) {
        val outputModuleResp = data as OutputModuleResp
        val outputModuleList = ArrayList<OutputModuleInfo>()
        // A null list leaves outputModuleList empty, so the first id in the range is chosen.
        if (outputModuleResp.list != null) {
            for (outputmodule in outputModuleResp.list) {
                outputModuleList.add(outputmodule.OutputModule)
            }
        }

        val capOutputModuleResp = presenter.outputModuleCapResp
        outputModuleList.sortedBy { it.id }

        // pick the first id in the capability range not taken by a related or wired module, -1 if none is free
        var idMin = capOutputModuleResp.id!!.min
        val idMax = capOutputModuleResp.id!!.max
        // Resetting to -1 first means an exhausted range is caught by the check below, even when
        // an earlier call left a valid id.
        presenter.outputModuleId = -1
        for (id in idMin..idMax) {
            val outputModuleInfo = outputModuleList.firstOrNull { it.id == id && (it.related == true || TextUtils.equals(it.attrib, ExtDeviceLinkType.wired.name)) }
            if (outputModuleInfo == null) {
                presenter.outputModuleId = idMin
                break
            }
            idMin++
        }
        if (presenter.outputModuleId < 0) {
            presenter.view.dismissWaitingDialog()
            presenter.view.showToast(R.string.wireless_device_count_limit)
            return
        }
        val configOutputModuleInfo = ConfigOutputModuleInfo()
        val outputModuleInfo = OutputModuleInfo()
        configOutputModuleInfo.OutputModule = outputModuleInfo
        outputModuleInfo.id = presenter.outputModuleId
        outputModuleInfo.related = true
        outputModuleInfo.seq = presenter.seq

        // -1 means no linkage address is set, so the field is left unset in the request.
        if (presenter.linkageAddress != -1) {
            outputModuleInfo.linkageAddress = presenter.linkageAddress
        }
        val httpRequest = ConfigOutputModuleRequest(presenter.deviceSerial, presenter.outputModuleId, configOutputModuleInfo)
        httpRequest.mExecutor.execute(ConfigOutputModuleRequest.RemoteRequestRunnable(httpRequest, ConfigOutputModuleSubscriber(presenter, presenter.view)))
    }

    /**
     * Both error paths hide the waiting dialog after the base class has handled the error.
     */
    override fun onError(error: Any) {
        super.onError(error)
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(error: Throwable?) {
        super.onError(error as BaseException)
        presenter.view.dismissWaitingDialog()
    }
}
