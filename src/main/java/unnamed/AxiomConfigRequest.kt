package unnamed

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import io.reactivex.Observable

/** The older panel's subsystems' configuration, read over ISAPI when the Observable is subscribed. */
class AxiomConfigRequest(private val deviceSerial: String) {
    fun rxGet(): Observable<SubsysConfigResp> = Axiom2HttpUtil.getSubsysConfig(deviceSerial)
}
