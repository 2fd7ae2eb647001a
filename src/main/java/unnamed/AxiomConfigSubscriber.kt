package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewPresenter
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp

/** The subsystems' configuration for the older panel's main page; their zones are read again on it. */
class AxiomConfigSubscriber(private val presenter: AxiomMainNewPresenter) : AxiomSubscriber<SubsysConfigResp>(presenter.view) {
    override fun onNext(t: SubsysConfigResp) {
        presenter.onConfigLoaded(t)
        presenter.refreshDevices()
    }
}
