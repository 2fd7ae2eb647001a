/*
 * Reads a battery status response and shows the charge percentage of the first battery in the
 * presenter's battery view. An absent Optional, or a null or empty battery list, leaves the view
 * as it was.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewPresenter
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.BatteryStatusResp

class BatteryStatusSubscriber(val presenter: AxiomMainNewPresenter) : AxiomSubscriber<Any?>() {

    override fun onNext(t: Any) {
        // The value must be an Optional; any other type fails this cast. A present value must be a
        // BatteryStatusResp.
        t as Optional<*>
        if (t.isPresent) {
            if ((t.get() as BatteryStatusResp).BatteryList != null
                    && !(t.get() as BatteryStatusResp).BatteryList.isEmpty()) {
                val battery = with(t.get() as BatteryStatusResp) {
                    // Only index 0 is read, so any further batteries in the list are ignored.
                    BatteryList[0].Battery.percent
                }
                presenter.batteryView.setBatteryPercent(battery)
            }
        }
    }
}
