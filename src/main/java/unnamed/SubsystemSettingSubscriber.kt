/*
 * Gathers several device responses for one subsystem: onNext stores each one into the presenter or
 * into DeviceManager2 by its type. onComplete then closes the waiting dialog and renders the
 * capability, time and subsystem data. This relies on the time-capability and matching time
 * responses having arrived, because those are read with !!.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus
import com.hikvision.hikconnect.axiom2.setting.subsystem.SubsystemSettingPresenter

/**
 * 订阅类
 */
class SubsystemSettingSubscriber(val presenter: SubsystemSettingPresenter) : Axiom2Subscriber<Any>() {

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()

        presenter.dayOfWeekOptions = presenter.subSysTimeCapability?.SubSysTimeCap?.WeekCfg?.dayOfWeek?.opt
        // Throws if no SubSysTimeCapabilityResp was received. The same holds just below for a
        // missing mConfigTimeInfo.
        presenter.view.showSubSysTimeCap(presenter.subSysTimeCapability?.SubSysTimeCap!!)

        //更新安防时间
        presenter.view.showSubSysTime(presenter.mConfigTimeInfo!!.SubSysTime)

        // 通知页面刷新
        presenter.view.showSubSysCap(presenter.subsysCap?.subSysCap)
    }

    override fun onNext(t: Any) {
        when (t) {
            is SubsysCapResp -> {
                presenter.subsysCap = t
            }
            is SubSysTimeCapabilityResp -> {
                presenter.subSysTimeCapability = t
            }
            is SubSysTimeResp -> {
                if (t.list != null && t.list.size > 0) {
                    for (info in t.list) {
                        // The first entry whose id matches subSysId wins. If none matches,
                        // mConfigTimeInfo keeps its earlier value.
                        if (info.SubSysTime.id == presenter.subSysId) {
                            presenter.mConfigTimeInfo = info
                            DeviceManager2.getInstance().configSubSysTimeInfo = presenter.mConfigTimeInfo
                            break
                        }
                    }
                }
            }
            is ZoneResp -> {
                // The shared map is rebuilt from this response alone. Zones with the notRelated
                // status are left out, and a repeated zone id keeps the last zone.
                DeviceManager2.getInstance().zoneMap.clear()
                if (t.ZoneList != null && t.ZoneList.size > 0) {
                    for (zone in t.ZoneList) {
                        if (!TextUtils.equals(zone.Zone.status, OutputStatus.notRelated.name)) {
                            DeviceManager2.getInstance().zoneMap.put(zone.Zone.id, zone.Zone)
                        }
                    }
                }
            }
            is ZoneSearchResp -> {
                presenter.handleZoneSearchResp(t)
            }
        }
    }

    override fun onError(e: Throwable) {
        // The base handler runs first, then the waiting dialog is closed so it does not stay open
        // after a failure.
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }
}
