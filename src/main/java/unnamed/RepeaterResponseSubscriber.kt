/*
 * Dispatches each response of the repeater settings requests by its runtime type and writes the
 * result into presenter fields. Completion and error both close the waiting dialog and report the
 * finished request to RepeaterSettingPresenter.onRequestFinished.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.ExtDeviceSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.RepeaterSettingPresenter
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RepeaterCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RepeaterResp

/**
 * [RepeaterSettingPresenter] 的请求结果处理：缓存中继器能力，记录当前中继器配置
 */
class RepeaterResponseSubscriber constructor(val presenter: RepeaterSettingPresenter,
                                             view: ExtDeviceSettingContract.View):AxiomSubscriber<Optional<out BaseResponseStatusResp>>(view,true) {
    override fun onNext(t: Optional<out BaseResponseStatusResp>) {
        // An empty Optional yields null, which matches neither branch, so nothing is stored.
        val resp = t.orNull()
        if (resp is RepeaterCapabilityResp) {
            presenter.repeaterCap = resp.RepeaterCap
            // Stored under the presenter's cacheKey so the capability can be read back from the
            // card cache later.
            CardCacheManager.getInstance().cache.put(
                presenter.cacheKey, presenter.repeaterCap
            )
        } else if (resp is RepeaterResp) {
            val list = resp.list
            // Takes the first entry whose repeater id equals the presenter's ext device id; it
            // becomes null when no entry matches.
            presenter.configRepeaterInfo = list.firstOrNull { it.Repeater.id == presenter.extDeviceInfo?.id }
        }
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        RepeaterSettingPresenter.onRequestFinished(presenter)
    }

    override fun onError(e: Throwable) {
        // The base error handling runs first, then the same cleanup as onComplete.
        super.onError(e)
        presenter.view.dismissWaitingDialog()
        RepeaterSettingPresenter.onRequestFinished(presenter)
    }
}
