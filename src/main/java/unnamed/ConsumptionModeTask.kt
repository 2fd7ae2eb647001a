/*
 * Checks synchronously whether a device answers a consumption-mode ISAPI request sent through the
 * transmission API. The result is true only when the reply reports success.
 */
package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.net.bean.TransmissionResp
import io.reactivex.Observable

class ConsumptionModeTask(val owner: AlarmPresenterHolder, val alarmLog: AlarmLogInfoEx) : () -> Any {
    /**
     * With no scheduler set, fromCallable runs on the calling thread, so wakeResult is already set
     * by the time it is returned. Any exception during the call is sent to the error handler and
     * yields false.
     */
    override fun invoke(): Any {
        var wakeResult = false

        // query the device's consumption mode; a successful reply means the device is awake
        Observable.fromCallable {
            val isapi = owner.transmissionApi.isapi(alarmLog.deviceSerial, 19713, "GET /ISAPI/System/consumptionMode?format=json\r\n").execute() as TransmissionResp
            isapi
        }
            .subscribe({
                wakeResult = it.isSuccess
            }) {
                wakeResult = false
            }
        return wakeResult
    }
}
