/*
 * Holds the delayed-arm state shared by the dialog, the countdown handler and the status
 * subscriber: the countdown value, the message codes and the handler. getSubStatus starts or
 * repeats the status query, and its subscriber resets the countdown and schedules the next poll.
 * sendDisarmCommand passes a disarm to DeviceStatusNotifier listeners, shaped by subSysId.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil

import unnamed.AXProViewContract
import unnamed.DeviceManager2
import unnamed.DeviceStatusNotifier
import unnamed.SubsysInfo

/**
 * 延时布防：DelayArmPresenter
 */
class DelayArmPresenter constructor(
    val view: DelayArmContract.DelayArmView, context: Context, val subSysId: Int, val deviceId: String,
    val password: String?, val subSysIdList: ArrayList<Int>?
) : BasePresenter(view), AXProViewContract {

    /**
     * Null until a status answer reports a non-zero delay; both the handler and the subscriber
     * read and change it.
     */
    var countdown: Int? = null
    /**
     * Read when the presenter is built; the dialog's disarm click picks its request by this flag.
     */
    var useSubSysList = DeviceManager2.getInstance().isSubSysListMode
    val countdownMsg = 1
    val statusMsg = 2
    /**
     * Handler() binds to the looper of the constructing thread, which is the main thread here
     * because the fragment builds the presenter in onCreate.
     */
    val handler = CountdownHandler(this)// 倒计时的handler
    /**
     * A polled delay must exceed the local countdown by more than this to replace it.
     */
    val minDelayStep = 3 // 最小的delay time差异

    /**
     * 定时轮询子系统状态：2s中一次
     * @param showWaiting 查询接口是否显示waiting
     */
    fun getSubStatus(showWaiting: Boolean) {
        if (showWaiting) {
            view.showWaitingDialog()
        }
        val observable = Axiom2HttpUtil.getSubsysStatus(deviceId)
        // Each answer queues the next statusMsg, so the poll keeps running until the handler is
        // cleared.
        subscribeOnMainThread(observable, SubSysStatusSubscriber(showWaiting, this, view))
    }



    companion object {
        /**
         * An id above 0 marks that one sub-system as disarmed, and -1 sets every listener to
         * disarm with device status 0. -2 sends the listed ids as disarmed. An id of 0, or one
         * below -2, sends nothing.
         */
        fun sendDisarmCommand(presenter: DelayArmPresenter) {
            when {
                presenter.subSysId > 0 -> {
                    presenter.apply {
                        DeviceStatusNotifier.notifySubStatus(
                            deviceId,
                            subSysId,
                            SubStatusEnum.disarm
                        )
                        DeviceStatusNotifier.notifyDeviceCleared(deviceId)
                        DeviceStatusNotifier.notifyRefresh()
                    }
                }
                presenter.subSysId == -1 -> {
                    for (listener in DeviceStatusNotifier.listeners) {
                        listener.setArmingStatus(presenter.deviceId, SubStatusEnum.disarm)
                    }
                    DeviceStatusNotifier.notifyDeviceStatus(presenter.deviceId, 0)
                    DeviceStatusNotifier.notifyRefresh()
                }
                presenter.subSysId == -2 -> {
                    val subsysList = ArrayList<SubsysInfo>()
                    presenter.subSysIdList?.forEach {
                        subsysList.add(SubsysInfo(it, SubStatusEnum.disarm, null, null))
                    }
                    DeviceStatusNotifier.notifyDeviceList(
                        presenter.deviceId,
                        subsysList
                    )
                    DeviceStatusNotifier.notifyDeviceCleared(presenter.deviceId)
                    DeviceStatusNotifier.notifyRefresh()
                }
            }
        }
    }
}
