package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.SaasDeviceExceptionRequest
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordResp
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The cloud's message interface as the message tabs hold it: the SaaS service's device exception
 * records of the given devices, one page at a time.
 */
interface MessageApiService {

    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/exception/search")
    fun getDeviceExceptionLogs(@Body request: SaasDeviceExceptionRequest): ApiCall2<BaseSaasPageResponse<SaasDeviceExpRecordResp>>
}
