/*
 * Turns a device transmission response into a signal-strength label. A successful response's data
 * is parsed from XML into Dialstatus, and its signalStrength picks one string that is shown in the
 * holder's signal view. Completion and errors are ignored.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.holder.SignalStateHolder
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.msg.net.bean.TransmissionResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.Dialstatus
import com.hikvision.hikconnect.utils.XmlUtils
import io.reactivex.observers.DefaultObserver
import org.json.JSONException

class DeviceSignalCallback(val holder: SignalStateHolder, val activity: BaseActivity) :
    DefaultObserver<Any>() {
    override fun onNext(t: Any) {
        // Only resultCode 0 is handled, and any other code leaves the label unchanged. The cast
        // fails for any value that is not a TransmissionResp.
        if ((t as TransmissionResp).resultCode == 0) {
            try {
                val signalXml = XmlUtils.fromXml(t.data, Dialstatus::class.java)
                // If signalStateView is null, nothing is set. For example, strength 50 falls in
                // 21..80 and shows the middle string, while 0, negative values and anything above
                // 100 show internet_break.
                holder.signalStateView?.setText(
                    activity.getString(
                        when (signalXml.signalStrength) {
                            in 1..20 -> {
                                R.string.device_setting_signal_weak
                            }
                            in 21..80 -> {
                                R.string.detection_sensitity_middle
                            }
                            in 81..100 -> {
                                R.string.device_setting_signal_strong
                            }
                            else -> {
                                R.string.internet_break
                            }
                        }
                    )
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
