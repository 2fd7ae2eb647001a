/*
 * Loads and saves one extension module's settings for its settings view. load asks for the
 * module's configuration and the modules' capability at the same time, and shows them only when
 * both have arrived. save sends an edited module and leaves it to the caller's callback to adopt
 * the saved copy.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import io.reactivex.Observable

/**
 * Reads an extension module's settings with the modules' capability, and saves changed settings:
 * the page changes [moduleResp] only once the panel took them.
 */
class ExtensionSettingPresenter(val view: ExtensionSettingContract.ExtensionSettingView) : BasePresenter(view) {
    var moduleResp: ExtensionModuleResp? = null
    var moduleCap: ExtensionModuleCapResp.ExtensionModuleCap? = null

    fun load(id: Int) {
        view.showWaitingDialog()
        // zip emits one pair only when both replies arrive; if either read fails, no pair is
        // emitted and onError runs instead.
        val both = Observable.zip(
            Axiom2HttpUtil.getExtensionModuleConfig(mDeviceId, id),
            Axiom2HttpUtil.getExtensionModuleCap(mDeviceId)
        ) { module: ExtensionModuleReq, cap: ExtensionModuleCapResp -> Pair(module, cap) }
        subscribeOnMainThread(both, object : Axiom2Subscriber<Pair<ExtensionModuleReq, ExtensionModuleCapResp>>(view) {
            override fun onNext(t: Pair<ExtensionModuleReq, ExtensionModuleCapResp>) {
                // The fields change only when both reads succeed; after a failed load they keep
                // their earlier values.
                moduleResp = t.first.extensionModule
                moduleCap = t.second.extensionModuleCap
                this@ExtensionSettingPresenter.view.showDeviceInfo(moduleResp, moduleCap)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The view gets null for both values even when only one of the reads failed.
                this@ExtensionSettingPresenter.view.showDeviceInfo(null, null)
            }

            override fun onFinish() {
                this@ExtensionSettingPresenter.view.dismissWaitingDialog()
            }
        })
    }

    /** Saves [bean]; [onSaved] runs once the panel took it. */
    fun save(id: Int, bean: ExtensionModuleResp, onSaved: () -> Unit) {
        view.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.setExtensionModuleConfig(mDeviceId, id, ExtensionModuleReq(bean)),
            object : Axiom2Subscriber<Any>(view) {
                override fun onNext(t: Any) {
                    // moduleResp is not changed here; onSaved is where the caller takes the saved
                    // bean, and a failed save never calls it.
                    onSaved()
                }

                override fun onFinish() {
                    this@ExtensionSettingPresenter.view.dismissWaitingDialog()
                }
            })
    }
}
