package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListContract
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputListResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp

/**
 * The answers OutputModuleLoadSubscriber asks for, in whatever order they come: the capabilities are kept on the
 * presenter, the module's first output becomes its output, the areas go to DeviceManager2; the rows show at the end.
 */
class OutputModuleDataSubscriber(private val presenter: OutputModulePresenter, view: ExtDevSettingListContract.View) :
    Axiom2Subscriber<Any>(view) {

    override fun onNext(t: Any) {
        when (t) {
            is HostConfigCapResp -> presenter.hostConfigCap = t
            is OutputCapResp -> presenter.outputCap = t
            is OutputModuleCapabilityResp -> presenter.outputModuleCap = t
            is OutputListResp -> presenter.outputInfo = t.OutputList?.firstOrNull()?.Output
            is SubsysConfigResp -> DeviceManager2.getInstance().setSubsysConfigList(t.List)
        }
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        presenter.showOptions()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
        presenter.view.showLoadFailed()
    }
}
