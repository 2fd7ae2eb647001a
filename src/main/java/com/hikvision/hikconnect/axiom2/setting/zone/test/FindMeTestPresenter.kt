/*
 * Sends find-me start and stop requests for one detection device on the current device and reports
 * the outcome to the view. Each call builds a FindMeReq from the operation, device type and
 * detection id, shows the waiting dialog, and subscribes on the main thread. A successful start
 * passes the returned detection time to the view. A successful stop either finishes the activity,
 * when exitOnStop is set, or tells the view the test stopped.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.Activity
import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.TestOperationEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import unnamed.AXProViewContract
import unnamed.DeviceManager2

class FindMeTestPresenter(
    private val view: FindMeTestContract.FindMeView,
    private val context: Context,
    private val devType: String,
    private val detectionId: Int
) : BasePresenter(view), AXProViewContract {

    /**
     * Read once, when the presenter is constructed.
     */
    private val deviceId = DeviceManager2.getInstance().deviceId

    /**
     * Set by the activity just before a stop that should also close the page; cleared on both
     * success and error, so later stops only reset the UI.
     */
    var exitOnStop = false

    fun sendOperation(operation: String) {
        val req = FindMeReq().apply {
            detection = FindMeReq.Detection().apply {
                this.operation = operation
                this.exDevType = devType
                this.id = detectionId
            }
        }
        val observable = Axiom2HttpUtil.findMeTest(deviceId, req)
        view.showWaitingDialog()
        subscribeOnMainThread(observable, object : Axiom2Subscriber<FindMeResp>(view) {
            override fun onError(e: Throwable) {
                super.onError(e)
                exitOnStop = false
                this@FindMeTestPresenter.view.dismissWaitingDialog()
            }

            override fun onNext(t: FindMeResp) {
                this@FindMeTestPresenter.view.dismissWaitingDialog()
                if (operation == TestOperationEnum.start.name) {
                    // A response without result or detectionTime makes the !! throw a
                    // NullPointerException inside onNext.
                    this@FindMeTestPresenter.view.onTestStarted(t.result?.detectionTime!!)
                } else {
                    if (exitOnStop) {
                        exitOnStop = false
                        (context as Activity).finish()
                    } else {
                        this@FindMeTestPresenter.view.onTestStopped()
                    }
                }
            }
        })
    }
}
