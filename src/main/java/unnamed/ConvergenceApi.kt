/*
 * Retrofit maps each method of this interface to a POST on the convergence service, and each
 * returns its answer in an ApiCall2. Most calls send a JSON body and are marked AuthRequired;
 * their answers come wrapped in BaseSaasResponse, whose data type says what each call yields.
 * Three calls send form fields instead. The two under /v3/open/trust carry no AuthRequired mark
 * and answer with a plain BaseRespV3. batchShare and batchCancelShare are the only calls that
 * return their own answer types rather than a BaseSaasResponse.
 */
package unnamed

import com.hikvision.hikconnect.convergence.http.bean.AutoHostingInfoResponse
import com.hikvision.hikconnect.convergence.http.bean.BatchCancelShareRequest
import com.hikvision.hikconnect.convergence.http.bean.BatchShareRequest
import com.hikvision.hikconnect.convergence.http.bean.BatchShareResponse
import com.hikvision.hikconnect.convergence.http.bean.BatchShareReportRequest
import com.hikvision.hikconnect.convergence.http.bean.BindAccountRequest
import com.hikvision.hikconnect.convergence.http.bean.DeleteBindAccountRequest
import com.hikvision.hikconnect.convergence.http.bean.DeviceInstallerLogoResponse
import com.hikvision.hikconnect.convergence.http.bean.DevicesInstallerLogoRequest
import com.hikvision.hikconnect.convergence.http.bean.GetEmailByInstallerIdReq
import com.hikvision.hikconnect.convergence.http.bean.InstallerCompanyInfo
import com.hikvision.hikconnect.convergence.http.bean.InstallerCompanyInfoReq
import com.hikvision.hikconnect.convergence.http.bean.TenantStatusRequest
import com.hikvision.hikconnect.convergence.http.bean.UserShareOperateReportRequest
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The installer (convergence) cloud calls of the convergence pages: binding to an installer
 * account, the installer's co-branding, trust requests and share reports.
 */
interface ConvergenceApi {

    /**
     * Sends a BindAccountRequest as JSON. The data is untyped (Any), so only the wrapper's own
     * fields of the answer are usable.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/account/v1/bind")
    fun bindAccount(@Body request: BindAccountRequest): ApiCall2<BaseSaasResponse<Any>>

    /**
     * The counterpart of bindAccount: it has the same headers and answer shape, with a
     * DeleteBindAccountRequest as the body.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/account/v1/unbind")
    fun deleteBindAccount(@Body request: DeleteBindAccountRequest): ApiCall2<BaseSaasResponse<Any>>

    /**
     * The data is a nullable list, so a caller has to cope with a null list as well as an empty
     * one.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/company/v1/list/by/account")
    fun getInstallerCompanyInfo(@Body request: InstallerCompanyInfoReq): ApiCall2<BaseSaasResponse<List<InstallerCompanyInfo>?>>

    /**
     * Looks up one installer's company. Unlike getInstallerCompanyInfo, its data is a single
     * InstallerCompanyInfo rather than a list.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/company/v1/info/by/installer")
    fun getEmailByInstallerId(@Body request: GetEmailByInstallerIdReq): ApiCall2<BaseSaasResponse<InstallerCompanyInfo>>

    /**
     * One request covers the devices named in the DevicesInstallerLogoRequest. The answer is one
     * nullable DeviceInstallerLogoResponse for all of them.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/company/v1/logo/by/device")
    fun getDevicesInstallerLogo(@Body request: DevicesInstallerLogoRequest): ApiCall2<BaseSaasResponse<DeviceInstallerLogoResponse?>>

    /**
     * The data is a nullable map from string keys to booleans. A caller must handle a null map and
     * keys missing from it.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/tenant/v1/status")
    fun getTenantStatus(@Body request: TenantStatusRequest): ApiCall2<BaseSaasResponse<Map<String, Boolean>?>>

    /**
     * Reports the result of a single user's share operation. The answer's data is untyped.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/share/v1/operate/report")
    fun reportUserShareOperateResult(@Body request: UserShareOperateReportRequest): ApiCall2<BaseSaasResponse<Any>>

    /**
     * The batch form of reportUserShareOperateResult, posted to the batch/report path with a
     * BatchShareReportRequest.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/share/v1/batch/report")
    fun reportBatchShareResult(@Body request: BatchShareReportRequest): ApiCall2<BaseSaasResponse<Any>>

    // 批量分享 (one request per account; the answer lists each account's result)
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/share/v1/batch/add")
    fun batchShare(@Body requests: List<BatchShareRequest>): ApiCall2<BatchShareResponse>

    // 批量取消分享 (the answer's keys other than resultCode/resultDes are the accounts cancelled)
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/share/v1/batch/cancel")
    fun batchCancelShare(@Body request: BatchCancelShareRequest): ApiCall2<Map<String, String>>

    /**
     * Takes no parameters, so unlike the other JSON calls here it sends no body object.
     */
    @AuthRequired
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/hosting/info")
    fun getAutoHostingInfo(): ApiCall2<BaseSaasResponse<AutoHostingInfoResponse>>

    // 申请托管 (pushContent and ext are JSON; version selects the request format)
    @POST("/v3/open/trust/v1/trust/c2bApplyTrust")
    @FormUrlEncoded
    fun applyC2bTrust(
        @Field("pushContent") pushContent: String,
        @Field("ext") ext: String,
        @Field("appKey") appKey: String,
        @Field("version") version: String
    ): ApiCall2<BaseRespV3>

    // 添加自持设备
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/resourceGroup/addSelfDeviceToGroup")
    fun addSelfDeviceToGroup(
        @Field("groupId") groupId: String,
        @Field("deviceSerials") deviceSerials: String
    ): ApiCall2<BaseRespV3>

    // 第三方应用授权登录 (identityKey from the installer app's link; data is the auth code)
    @AuthRequired
    @FormUrlEncoded
    @POST("/customer/proxy/customer/account/v1/auth/login")
    fun authLogin(
        @Field("identityKey") identityKey: String,
        @Field("needAuthCode") needAuthCode: Boolean,
        @Field("web") web: Int
    ): ApiCall2<BaseSaasResponse<String>>
}
