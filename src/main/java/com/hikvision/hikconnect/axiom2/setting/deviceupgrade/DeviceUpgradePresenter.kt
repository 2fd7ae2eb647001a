package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradePatrolStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import unnamed.DeviceUpgradeStatusSubscriber

/**
 * Lists the panel's peripherals that a new version was found for, starts their upgrades and
 * follows them, and follows the panel's check for new versions.
 */
class DeviceUpgradePresenter(val view: DeviceUpgradeContract.DeviceUpgradeView) : BasePresenter(view) {

    val deviceId: String
        get() = mDeviceId

    /** The upgrades this page runs: the panel's online ones. */
    val operationType = "online"

    val upgradeList = mutableListOf<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>()

    val upgradeDevices: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>
        get() = upgradeList

    /** The page of the list loaded last, from 1. */
    var pageIndex = 1

    /** The check for new versions is followed while this holds. */
    var polling = false

    /** The panel was seen checking for new versions: when the check ends, the list is loaded again. */
    private var patrolRunning = false

    val pollMessage = 1
    val upgradingWhat = 2
    val readyCheckWhat = 3
    val pollDelay = 2000L
    val upgradingDelay = 2000L
    val readyCheckDelay = 2000L

    val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            pollMessage -> startPolling()
            upgradingWhat, readyCheckWhat -> followUpgrade()
        }
        true
    }

    fun loadPage(page: Int) {
        pageIndex = page
        subscribeOnMainThread(Axiom2HttpUtil.getOnlineUpgradeDevices(deviceId, (page - 1) * PAGE_SIZE, PAGE_SIZE),
            object : Axiom2Subscriber<OnlineUpgradeDeviceResp>(view) {
                override fun onNext(t: OnlineUpgradeDeviceResp) {
                    if (page == 1) upgradeList.clear()
                    val items = t.list.orEmpty()
                    upgradeList.addAll(items)
                    this@DeviceUpgradePresenter.view.showDeviceList(upgradeList)
                    if (items.size == PAGE_SIZE && upgradeList.size < (t.numOfMatches ?: 0)) {
                        loadPage(page + 1)
                    } else {
                        this@DeviceUpgradePresenter.view.stopRefreshing()
                        followUpgrade()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this@DeviceUpgradePresenter.view.stopRefreshing()
                    if (page == 1) this@DeviceUpgradePresenter.view.showErrorView()
                }
            })
    }

    /**
     * Asks where the check for new versions stands; while it runs, asks again later, and once a check
     * that was seen running has ended, loads the list again (the page loads it itself when it opens).
     */
    fun startPolling() {
        subscribeOnMainThread(Axiom2HttpUtil.getUpgradePatrolStatus(deviceId),
            object : Axiom2Subscriber<UpgradePatrolStatusResp>(view, false) {
                override fun onNext(t: UpgradePatrolStatusResp) {
                    this@DeviceUpgradePresenter.view.updateUpgradeStatus(t.status, t.progress)
                    if (t.status == AsyncAddStatus.processing.name) {
                        patrolRunning = true
                        if (polling) handler.sendEmptyMessageDelayed(pollMessage, pollDelay)
                    } else if (polling) {
                        polling = false
                        if (patrolRunning) {
                            patrolRunning = false
                            loadPage(1)
                        }
                    }
                }
            })
    }

    /** Upgrades every peripheral that may be upgraded or whose upgrade failed. */
    fun checkUpgrade() {
        val devices = upgradeList.filter {
            it.status == DeviceUpgradeStatusEnum.allowance.status || it.status == DeviceUpgradeStatusEnum.failed.status
        }
        if (devices.isEmpty()) {
            view.showNoDeviceDialog()
        } else {
            upgrade(devices)
        }
    }

    fun upgradeDevice(info: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo) = upgrade(listOf(info))

    private fun upgrade(devices: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) {
        val req = UpgradeStatusReq()
        req.operationType = operationType
        req.onlineUpgradeDevInfoList = devices.map { UpgradeStatusReq.ExDeviceInfo(it.moduleType, it.moduleID) }.toMutableList()
        view.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.upgradeDevice(deviceId, req), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onFinish() {
                this@DeviceUpgradePresenter.view.dismissWaitingDialog()
            }

            override fun onNext(t: BaseResponseStatusResp) {
                devices.forEach { it.status = DeviceUpgradeStatusEnum.ready.status }
                this@DeviceUpgradePresenter.view.showDeviceList(upgradeList)
                onUpgradeFinished(upgradingWhat)
                handler.sendEmptyMessageDelayed(upgradingWhat, upgradingDelay)
            }
        })
    }

    /** Asks after the first peripheral whose upgrade waits or runs; its answer asks again later. */
    private fun followUpgrade() {
        val device = upgradeList.firstOrNull {
            it.status == DeviceUpgradeStatusEnum.ready.status || it.status == DeviceUpgradeStatusEnum.upgrading.status
        } ?: return
        val req = UpgradeStatusReq()
        req.operationType = operationType
        req.onlineUpgradeDevInfoList = mutableListOf(UpgradeStatusReq.ExDeviceInfo(device.moduleType, device.moduleID))
        subscribeOnMainThread(Axiom2HttpUtil.getDeviceUpgradeStatus(deviceId, req),
            DeviceUpgradeStatusSubscriber(true, this, device, view))
    }

    /** Drops the pending follow-up of this kind (one of the handler's messages). */
    fun onUpgradeFinished(what: Int) {
        handler.removeMessages(what)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
