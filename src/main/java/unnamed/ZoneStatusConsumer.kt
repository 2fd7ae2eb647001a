/*
 * Turns one zone status answer into three presenter models and tells the page whether the load
 * came up empty. A missing zone and a failed call both report true.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.external.DetectorStatusContract
import com.hikvision.hikconnect.axiom2.external.DetectorStatusV2Presenter
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp

/** Binds a zone's status answer (status, configuration and detector settings in one) to the status page. */
class ZoneStatusConsumer(
    private val presenter: DetectorStatusV2Presenter,
    private val statusView: DetectorStatusContract.DetectorStatusView
) : Axiom2Subscriber<ZoneStatusInfoResp>(statusView) {
    override fun onNext(t: ZoneStatusInfoResp) {
        val info = t.zone
        // An answer without a zone counts as an empty load, and nothing is bound.
        if (info == null) {
            statusView.onStatusLoaded(true)
            return
        }
        // All three models are built from the same zone before bindZone; a null detector type is
        // passed as an empty string.
        presenter.bindZone(
            DetectorStatusV2Presenter.toZoneStatusResp(presenter, info),
            DetectorStatusV2Presenter.toZoneConfigResp(presenter, info),
            DetectorStatusV2Presenter.selectDetectorInfo(presenter, info, info.detectorType ?: "")
        )
        statusView.onStatusLoaded(false)
    }

    override fun onError(e: Throwable) {
        // The page learns of the empty state before the base subscriber handles the error.
        statusView.onStatusLoaded(true)
        super.onError(e)
    }
}
