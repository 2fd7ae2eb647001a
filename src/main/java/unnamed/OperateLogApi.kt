package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperaRecordRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The SaaS calls of the operation log page: the account's operation records, one page at a time,
 * and the companies (service providers) that may have written them.
 */
interface OperateLogApi {

    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/operation/v1/record/search")
    fun requestOperaRecord(@Body request: SaasOperaRecordRequest): ApiCall2<BaseSaasPageResponse<SaasOperateRecordResp>>

    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/operation/v1/company/list")
    fun requestCompanyList(@Body request: SaasGetAllCompanyIdRequest): ApiCall2<BaseSaasResponse<List<SaasGetAllCompanyIdResp>>>
}
