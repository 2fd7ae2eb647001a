package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewPresenter
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp

/** The subsystems' arming for the older panel's main page. */
class AxiomStatusSubscriber(private val presenter: AxiomMainNewPresenter) : AxiomSubscriber<SubSystemResp>(presenter.view) {
    override fun onNext(t: SubSystemResp) = presenter.onStatusLoaded(t)
}
