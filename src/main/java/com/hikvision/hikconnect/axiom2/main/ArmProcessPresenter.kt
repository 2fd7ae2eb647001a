package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceManager2
import unnamed.DeviceStatusNotifier
import unnamed.R
import unnamed.SubsysInfo

/**
 * Follows the panel while it arms: the subsystems' states are read once a second and the exit
 * delay left is shown, until they are armed in armWay (then the page closes) or the user disarms
 * or arms again from the page.
 */
class ArmProcessPresenter(
    val view: ArmProcessContract.ArmProcessView,
    val subSysId: Int,
    val context: Context,
    val deviceId: String,
    val flag: Int,
    val operatePwd: String?,
    val subSysIdList: ArrayList<Int>?,
    val armWay: String?
) : BasePresenter(view) {

    val processView: ArmProcessContract.ArmProcessView get() = view
    val useSubSysList = DeviceManager2.getInstance().isSubSysListMode
    val disposable: CompositeDisposable get() = disposables
    var handler: Handler? = Handler(Looper.getMainLooper())
    private var polls = 0

    fun getOperatePwdParam() = OperateCodeReq().apply {
        operate = OperateCodeReq.Operate().also { it.moduleOperateCode = operatePwd }
    }

    /** -1 follows every subsystem, -2 those in subSysIdList. */
    fun processAllSubSys(showWaiting: Boolean) = poll(showWaiting)

    fun processSingleSubSys(showWaiting: Boolean) = poll(showWaiting)

    private fun followed(id: Int?) = when (subSysId) {
        -1 -> true
        -2 -> subSysIdList?.contains(id) == true
        else -> subSysId == id
    }

    private fun poll(showWaiting: Boolean) {
        if (showWaiting) processView.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.getSubsysStatus(deviceId), object : Axiom2Subscriber<SubSystemResp>(view, false) {
            override fun onNext(t: SubSystemResp) {
                processView.dismissWaitingDialog()
                val states = t.SubSysList.orEmpty().mapNotNull { it.SubSys }.filter { followed(it.id) }
                val delay = states.maxOfOrNull { it.delayTime ?: 0 } ?: 0
                if (states.isNotEmpty() && delay == 0 && states.all { it.arming == armWay }) {
                    processView.showMessage(context.getString(R.string.ax2_arm_success))
                    updateStatus(this@ArmProcessPresenter, false)
                    processView.onArmComplete()
                    return
                }
                processView.dismissDialog()
                processView.showErrorCode(delay)
                // Arming again while followed starts a second poll; its next one replaces both.
                handler?.removeCallbacksAndMessages(null)
                if (++polls < 120) handler?.postDelayed({ poll(false) }, 1000)
            }

            override fun onError(e: Throwable) {
                processView.dismissWaitingDialog()
                super.onError(e)
            }
        })
    }

    companion object {
        /**
         * Tells the rest of the app the followed subsystems are now disarmed, or armed in armWay.
         */
        @JvmStatic
        fun updateStatus(presenter: ArmProcessPresenter, disarmed: Boolean) {
            val status = if (disarmed) SubStatusEnum.disarm else SubStatusEnum.fromValue(presenter.armWay) ?: return
            val ids = when (presenter.subSysId) {
                // The home card hands its panel's areas in; the panel's page keeps them in DeviceManager2.
                -1 -> presenter.subSysIdList.orEmpty().ifEmpty { DeviceManager2.getInstance().subList.map { it.id } }
                -2 -> presenter.subSysIdList.orEmpty()
                else -> listOf(presenter.subSysId)
            }
            DeviceStatusNotifier.notifyDeviceList(presenter.deviceId, ids.map { SubsysInfo(it, status, null, false) })
            DeviceStatusNotifier.notifyRefresh()
        }
    }
}
