package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import io.reactivex.Observable
import unnamed.SubsystemSettingSubscriber

/**
 * An area's page: reads the areas' capability, the arming times and what they take, the panel's zones and the area's
 * own (SubsystemSettingSubscriber keeps them here), and switches the area's arming and disarming by time.
 */
class SubsystemSettingPresenter(val view: SubsystemSettingContract.View, val subSysId: Int) : BasePresenter(view) {
    var subsysCap: SubsysCapResp? = null
    var subSysTimeCapability: SubSysTimeCapabilityResp? = null
    var dayOfWeekOptions: List<Int>? = null
    var mConfigTimeInfo: SubSysTimeResp.SubSysTimeItem? = null

    fun load() {
        view.showWaitingDialog()
        subscribe(Observable.concat<Any>(listOf(
            Axiom2HttpUtil.getSubsysCap(mDeviceId),
            Axiom2HttpUtil.getSubSysTimeCap(mDeviceId),
            Axiom2HttpUtil.getSubSysTime(mDeviceId),
            Axiom2HttpUtil.getZoneList(mDeviceId),
            Axiom2HttpUtil.searchZones(mDeviceId, subSysId)
        )), SubsystemSettingSubscriber(this))
    }

    /** The area's zones, as the search found them. */
    fun handleZoneSearchResp(resp: ZoneSearchResp) {
        view.showZones(resp.ZoneList.orEmpty().mapNotNull { it.Zone })
    }

    /** Switches arming ([arm]) or disarming by time on or off, and shows the times once the panel has them. */
    fun switchAuto(arm: Boolean) {
        val time = mConfigTimeInfo?.SubSysTime ?: return
        if (arm) time.autoArmEnabled = time.autoArmEnabled != true else time.autoDisarmEnabled = time.autoDisarmEnabled != true
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setSubSysTime(mDeviceId, subSysId, mConfigTimeInfo!!), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onFinish() = this@SubsystemSettingPresenter.view.dismissWaitingDialog()
            override fun onNext(t: BaseResponseStatusResp) = this@SubsystemSettingPresenter.view.showSubSysTime(time)
            override fun onError(e: Throwable) {
                // Not saved: the switch goes back.
                if (arm) time.autoArmEnabled = time.autoArmEnabled != true else time.autoDisarmEnabled = time.autoDisarmEnabled != true
                super.onError(e)
            }
        })
    }
}
