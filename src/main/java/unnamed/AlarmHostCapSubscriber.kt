/*
 * Handles the result of an alarm-host capability request for DeviceFragment: completion closes the
 * waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.main.DeviceFragment

class AlarmHostCapSubscriber(private val fragment: DeviceFragment) : Axiom2Subscriber<AlarmHostCap>(fragment) {

    override fun onFinish() {
        fragment.dismissWaitingDialog()
    }

    /**
     * The capability values are not read here; a received result only opens the add menu.
     */
    override fun onNext(t: AlarmHostCap) {
        fragment.showAddMenu()
    }
}
