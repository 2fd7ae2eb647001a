/*
 * After output modules load, finds the one with the requested id and fetches what its settings
 * screen needs. Capabilities are read from the shared cache and requested only when missing or
 * when the host supports per-item capability. The output page and subsystem config are always
 * requested. All requests are merged and handed to OutputModuleDataSubscriber with the same
 * presenter, and a load error closes the waiting dialog and shows the failure state.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListContract
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import io.reactivex.Observable

class OutputModuleLoadSubscriber(
    private val presenter: OutputModulePresenter,
    private val outputModuleId: Int?,
    callback: ExtDevSettingListContract.View
) : Axiom2Subscriber<OutputModuleResp>(callback) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
        presenter.view.showLoadFailed()
    }

    override fun onNext(result: OutputModuleResp) {
        // A null outputModuleId matches the first entry whose module or module id is null.
        presenter.outputModuleInfo = result.list
            ?.firstOrNull { it?.OutputModule?.id == outputModuleId }
            ?.OutputModule

        // With no matching module nothing further is requested.
        presenter.outputModuleInfo?.let { module ->
            val moduleId = module.id
            val observableList: MutableList<Observable<*>> = ArrayList()
            // The cache is keyed by the response class name.
            presenter.hostConfigCap = AreaPictureCache.isapiDataCache[HostConfigCapResp::class.java.name] as HostConfigCapResp?
            if (presenter.hostConfigCap == null) {
                // The host capability is fetched only when absent from the cache.
                observableList.add(Axiom2HttpUtil.getHostConfigCap(presenter.mDeviceId))
            }
            presenter.outputCap = AreaPictureCache.isapiDataCache[OutputCapResp::class.java.name] as OutputCapResp?
            // Capabilities are requested again when not cached or when the host reports single-item support
            if (presenter.outputCap == null || presenter.hostConfigCap == null ||
                presenter.hostConfigCap?.HostConfigCap?.ExDevice?.isSptSingleOutput == true
            ) {
                // Without an outputId the output capability is skipped even when needed.
                presenter.outputId?.let {
                    observableList.add(Axiom2HttpUtil.getOutputCap(presenter.mDeviceId, it.toInt()))
                }
            }
            presenter.outputModuleCap = AreaPictureCache.isapiDataCache[OutputModuleCapabilityResp::class.java.name] as OutputModuleCapabilityResp?
            if (presenter.outputModuleCap == null || presenter.hostConfigCap == null ||
                presenter.hostConfigCap?.HostConfigCap?.ExDevice?.isSptSingleOutputModule == true
            ) {
                observableList.add(Axiom2HttpUtil.getOutputModCap(presenter.mDeviceId, moduleId))
            }
            observableList.add(Axiom2HttpUtil.getOutputConfigByPage(presenter.mDeviceId, presenter.buildOutputPageReq(moduleId)))
            observableList.add(Axiom2HttpUtil.getSubsysConfig(presenter.mDeviceId))
            // Merge emits each response as its request completes, not in list order.
            presenter.subscribe(Observable.merge(observableList), OutputModuleDataSubscriber(presenter, presenter.view))
        }
    }
}
