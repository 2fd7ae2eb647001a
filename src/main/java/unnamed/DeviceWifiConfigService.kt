/*
 * One Retrofit PUT that sends a DeviceWifiConfigRequest body to the device's ISAPI wireless path,
 * answering with an Observable result.
 */
package unnamed

import hik.common.os.confignetwork.bean.DeviceWifiConfigRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT

/** A device's ISAPI Wi-Fi setting. */
interface DeviceWifiConfigService {
    @PUT("ISAPI/System/Network/interfaces/2/wireless?format=json")
    fun configWifi(@Body request: DeviceWifiConfigRequest): Observable<ResponseResult<String>>
}
