package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BindAccountResponse
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The installer account the signed-in user is bound to (null data when there is none).
 */
interface BindAccountApi {

    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/account/v1/bind/info")
    fun getBindAccount(@Query("userId") userId: String): ApiCall2<BaseSaasResponse<BindAccountResponse>>
}
