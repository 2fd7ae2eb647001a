package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.external.DetectorStatusContract
import com.hikvision.hikconnect.axiom2.external.DetectorStatusV2Presenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp

/** Binds an IPC zone's status, from the panel's status answer for its channel, to the status page. */
class ExtDeviceStatusConsumer(
    private val presenter: DetectorStatusV2Presenter,
    private val statusView: DetectorStatusContract.DetectorStatusView
) : Axiom2Subscriber<AlarmHostStatusResp>(statusView) {
    override fun onNext(t: AlarmHostStatusResp) {
        val zone = t.alarmHostStatus?.getIPCZoneList()?.firstOrNull()
        if (zone == null) {
            statusView.onStatusLoaded(true)
            return
        }
        presenter.bindZone(zone.convertToZoneStatusResp(), ZoneConfigResp(), null)
        statusView.onStatusLoaded(false)
    }

    override fun onError(e: Throwable) {
        statusView.onStatusLoaded(true)
        super.onError(e)
    }
}
