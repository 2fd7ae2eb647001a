package unnamed

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import io.reactivex.Observable

/** The older panel's subsystems' arming, read over ISAPI when the Observable is subscribed. */
class AxiomStatusRequest(private val deviceSerial: String) {
    fun rxGet(): Observable<SubSystemResp> = Axiom2HttpUtil.getSubsysStatus(deviceSerial)
}
