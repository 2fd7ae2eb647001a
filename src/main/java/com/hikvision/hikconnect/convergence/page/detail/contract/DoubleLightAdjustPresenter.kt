/*
 * Reads and saves a device's supplement-light settings through an ISAPI service, running each
 * request off the main thread and reporting back through callbacks. getAbility and
 * setSupplementLight both show the waiting dialog, run a blocking fetch or save on the io
 * scheduler, then pass the result to a private response or error handler on the main thread. Those
 * handlers dismiss the dialog, may show a toast, invoke the caller's callback and log. Companion
 * functions expose the same fetch and handler steps so callers can build their own chains. Reads
 * use the channel argument, but saves use the mutable channel field, so set channel before saving
 * to any channel other than 1.
 */
package com.hikvision.hikconnect.convergence.page.detail.contract

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.convergence.page.model.SupplementLightModel
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DoubleLightApi
import unnamed.Logger2
import unnamed.MessagePresenter
import unnamed.R
import unnamed.SupplementLightView

class DoubleLightAdjustPresenter(view: SupplementLightView) : BasePresenter(view), MessagePresenter {
    /**
     * Created on first access from the ISAPIFactory emitter, so nothing is built until the first
     * fetch or save.
     */
    private val isapiService: DoubleLightApi by lazy {
        ISAPIFactory.emitter().create(DoubleLightApi::class.java)
    }
    val view = view
    /**
     * Read only by saveSupplementLight; getAbility ignores it and takes its channel as an
     * argument.
     */
    var channel = 1

    companion object {
        private const val TAG = "DoubleLightAdjustPresenter"

        // The steps of getAbility / setSupplementLight, for DoubleLightAdjustActivity's own chains
        fun requestSupplementLight(presenter: DoubleLightAdjustPresenter, serial: String, channelNo: Int) = presenter.fetchSupplementLight(serial, channelNo)
        /**
         * Each wrapper forwards to the matching private step unchanged, letting an external chain
         * reuse the dialog, toast and mode-code handling.
         */
        fun handleSupplementLight(presenter: DoubleLightAdjustPresenter, brightnessCallback: ((List<Int>) -> Unit)?, callback: ((Int) -> Unit), model: SupplementLightModel?) = presenter.onGetAbilityResponse(brightnessCallback, callback, model)
        fun handleSupplementLightError(presenter: DoubleLightAdjustPresenter, serial: String, channelNo: Int, callback: ((Int) -> Unit), throwable: Throwable) = presenter.onGetAbilityError(serial, channelNo, callback, throwable)
        fun requestSaveSupplementLight(presenter: DoubleLightAdjustPresenter, serial: String, model: SupplementLightModel) = presenter.saveSupplementLight(serial, model)
        fun handleSaveResult(presenter: DoubleLightAdjustPresenter, resultCallback: ((Boolean) -> Unit), response: NormalIsapiRes) = presenter.onSaveSupplementLightResponse(resultCallback, response)
        fun handleSaveError(presenter: DoubleLightAdjustPresenter, resultCallback: ((Boolean) -> Unit), throwable: Throwable) = presenter.onSaveSupplementLightError(resultCallback, throwable)
    }

    /**
     * Shows the waiting dialog, fetches on the io scheduler and delivers to the main thread.
     * callback receives a mode code, or 3 on failure; brightnessCallback is optional.
     */
    fun getAbility(serial: String, channelNo: Int, callback: ((channelNo: Int) -> Unit), brightnessCallback: ((List<Int>) -> Unit)?) {
        // Shown before subscribing; both the success and the error handler dismiss it.
        view.showWaitingDialog()
        Observable.fromCallable {
            fetchSupplementLight(serial, channelNo)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onGetAbilityResponse(brightnessCallback, callback, it)
            }, {
                onGetAbilityError(serial, channelNo, callback, it)
            })
    }

    /**
     * The brightness list is ordered white, IR, event-mode white, event-mode IR, and each missing
     * value becomes 0. Mode keywords are tested in the order below and the first match wins; a
     * null model or mode falls through to 1. For example, a mode containing "irLight" yields 6.
     */
    private fun onGetAbilityResponse(brightnessCallback: ((List<Int>) -> Unit)?, callback: ((Int) -> Unit), model: SupplementLightModel?) {
        view.dismissWaitingDialog()
        brightnessCallback?.let {
            it.invoke(listOf(
                    model!!.whiteLightBrightness ?: 0,
                    model.irLightBrightness ?: 0,
                    model.eventIntelligenceModeCfg?.whiteLightBrightness ?: 0,
                    model.eventIntelligenceModeCfg?.irLightBrightness ?: 0))
        }
        if (model?.supplementLightMode?.contains("colorVuWhiteLight") == true) {
            callback.invoke(5)
        } else if (model?.supplementLightMode?.contains("irLight") == true) {
            callback.invoke(6)
        } else if (model?.supplementLightMode?.contains("eventIntelligence") == true) {
            callback.invoke(7)
        } else if (model?.supplementLightMode?.contains("close") == true) {
            callback.invoke(4)
        } else {
            callback.invoke(1)
        }
        Logger2.logDebug(TAG, "getAbility response")
    }

    /**
     * Every failure reports mode code 3, whatever the cause, after a generic failure toast.
     */
    private fun onGetAbilityError(serial: String, channelNo: Int, callback: ((channelNo: Int) -> Unit), throwable: Throwable) {
        view.dismissWaitingDialog()
        view.showToast(R.string.hc_public_operational_fail)
        serial + channelNo
        callback.invoke(3)
        Logger2.logDebug(TAG, "getAbility error")
    }

    /**
     * Applies the same keyword order and codes as onGetAbilityResponse, but to a model that is not
     * null.
     */
    object AbilityHelper {
        // Maps the device's supplement light mode to the mode code used by the callbacks
        fun resolveLightModeCode(model: SupplementLightModel): Int {
            return if (model.supplementLightMode?.contains("colorVuWhiteLight") == true) {
                5
            } else if (model.supplementLightMode?.contains("irLight") == true) {
                6
            } else if (model.supplementLightMode?.contains("eventIntelligence") == true) {
                7
            } else if (model.supplementLightMode?.contains("close") == true) {
                4
            } else {
                1
            }
        }

        /**
         * Always queries channel 1 on the api it is given, not the presenter's channel field.
         */
        fun getLightModel(api: DoubleLightApi, serial: String): SupplementLightModel = api.getSupplementLight(serial, 19713, 1)
    }

    /**
     * Blocking call; getAbility runs it on the io scheduler.
     */
    private fun fetchSupplementLight(serial: String, channelNo: Int): SupplementLightModel {
        return isapiService.getSupplementLight(serial, 19713, channelNo)
    }

    fun setSupplementLight(serial: String, model: SupplementLightModel, resultCallback: ((success: Boolean) -> Unit)) {
        view.showWaitingDialog()
        Observable.fromCallable {
            saveSupplementLight(serial, model)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSaveSupplementLightResponse(resultCallback, it)
            }, {
                onSaveSupplementLightError(resultCallback, it)
            })
    }

    /**
     * The response body is not inspected, so any call that returns is reported as success.
     */
    private fun onSaveSupplementLightResponse(resultCallback: ((success: Boolean) -> Unit), response: NormalIsapiRes) {
        view.dismissWaitingDialog()
        view.showToast(R.string.save_encrypt_password_success)
        resultCallback.invoke(true)
        Logger2.logDebug(TAG, "setSupplementLight response")
    }

    private fun onSaveSupplementLightError(resultCallback: ((success: Boolean) -> Unit), throwable: Throwable) {
        view.dismissWaitingDialog()
        view.showToast(R.string.hc_public_operational_fail)
        resultCallback.invoke(false)
        Logger2.logDebug(TAG, "setSupplementLight error")
    }

    /**
     * Targets the channel field rather than a parameter.
     */
    private fun saveSupplementLight(serial: String, model: SupplementLightModel): NormalIsapiRes {
        return isapiService.setSupplementLight(serial, 19713, channel, model)
    }
}
