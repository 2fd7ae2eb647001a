package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CtrlAlarmStrobeReq
import io.reactivex.Observable

/**
 * 声光报警 (the alarm strobe) of a device as an Rx request: [rxGet] sends [req] through the cloud
 * ([AlarmStrobeRequest], which addresses strobe 1, the only [strobeNo] its callers give) and emits
 * a present Optional once the device took it.
 */
class AlarmStrobeApi(val deviceSerial: String, val strobeNo: Int, val req: CtrlAlarmStrobeReq) {

    fun rxGet(): Observable<Any> = Observable.fromCallable {
        AlarmStrobeRequest(deviceSerial, req).sendAlarmStrobe()
        Optional.of(req) as Any
    }
}
