package com.hikvision.hikconnect.axiom2.extdev.extset

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputPageReq
import unnamed.ExtDevOptionItem
import unnamed.OriginalStatusSelectCallback
import unnamed.OutputModuleLoadSubscriber
import unnamed.R
import unnamed.TamperInputStatusFunction

/**
 * An output module's page: reads the module (OutputModuleLoadSubscriber), then its output and what both take
 * (OutputModuleDataSubscriber), and saves its output's original state and its tamper input's mode.
 */
class OutputModulePresenter(val view: ExtDevSettingListContract.View, private val outputModuleId: Int?, val outputId: String?) : BasePresenter(view) {
    var outputModuleInfo: OutputModuleInfo? = null
    var outputInfo: OutputInfo? = null
    var hostConfigCap: HostConfigCapResp? = null
    var outputCap: OutputCapResp? = null
    var outputModuleCap: OutputModuleCapabilityResp? = null

    fun load() {
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.getOutputModuleList(mDeviceId), OutputModuleLoadSubscriber(this, outputModuleId, view))
    }

    fun buildOutputPageReq(moduleId: Int?) = OutputPageReq(moduleId)

    fun getText(resId: Int?): String = resId?.let { view.getViewContext()?.getString(it) }.orEmpty()

    fun getStatusText(resId: Int?) = getText(resId)

    /** The rows: the output's original state and the first tamper input's mode, each offering what the panel takes. */
    fun showOptions() {
        val items = ArrayList<ExtDevOptionItem>()
        outputInfo?.let { output ->
            items.add(ExtDevOptionItem(getText(R.string.ax2_output_original_status), statusText(output.originalStatus), null,
                outputCap?.OutputCap?.originalStatus?.opt.orEmpty(), false, OriginalStatusSelectCallback(this)))
        }
        outputModuleInfo?.tamperInputList?.firstOrNull()?.tamperInput?.let { tamper ->
            items.add(ExtDevOptionItem(getText(R.string.ax2_output_tamper_input), null, statusText(tamper.mode),
                outputModuleCap?.OutputModuleCap?.tamperInputMode?.opt.orEmpty(), true, TamperInputStatusFunction(this)))
        }
        view.showOptions(items)
    }

    private fun statusText(status: String?) = OutputModuleStatusEnum.fromStatus(status)?.let { getText(it.stringId) } ?: status.orEmpty()

    /** Saves the output's settings; once saved they are the page's, and [item] shows the new state. */
    fun submitOutputInfo(info: OutputInfo, item: ExtDevOptionItem) {
        val id = info.id ?: return
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setOutputConfig(mDeviceId, id, ConfigOutputInfo(info)), saved { outputInfo = info })
    }

    /** Saves the module's settings; once saved they are the page's, and [item] shows the new mode. */
    fun updateOutputModule(info: OutputModuleInfo, item: ExtDevOptionItem) {
        val id = info.id ?: return
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setOutputModule(mDeviceId, id, info), saved { outputModuleInfo = info })
    }

    private fun saved(keep: () -> Unit) = object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
        override fun onFinish() = this@OutputModulePresenter.view.dismissWaitingDialog()
        override fun onNext(t: BaseResponseStatusResp) {
            keep()
            this@OutputModulePresenter.view.showToast(R.string.save_success)
        }
        override fun onError(e: Throwable) {
            super.onError(e)
            // Not saved: the rows show the settings as they were.
            showOptions()
        }
    }
}
