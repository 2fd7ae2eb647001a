/*
 * Each method sends an ISAPI path with format=json in its query and returns the parsed body
 * itself, not a Call. The parameters keep the same order throughout: the panel id in the
 * RetrofitProvider.HEADER_SERIAL header, then four login headers. The parameter named token fills
 * userName, sign fills sessionAuthInfo and usertype fills userLevel. Retrofit leaves out any
 * header whose value is null.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The panel's cloud users, as the home card signs in to an AX PRO panel with the app's account:
 * each request names the panel and carries the signed-in user's name, session token, level and
 * the panel's last nonce. A refusal reaches the caller as the BaseAxiomException itself (declared, so that
 * Retrofit's proxy does not wrap it).
 */
interface CloudUserManageService {

    /**
     * Creates a cloud user from the body; modifyUser sends the same request type with a PUT to a
     * sub-path.
     */
    @POST("ISAPI/SecurityCP/userManage/cloudUserManage?format=json")
    @Throws(BaseAxiomException::class)
    fun addUser(
        @Header(RetrofitProvider.HEADER_SERIAL) deviceId: String, @Body req: CloudUserManageReq,
        @Header("userName") token: String?, @Header("sessionAuthInfo") sign: String?,
        @Header("userLevel") usertype: String?, @Header("nonce") nonce: String?
    ): AddUserResp

    /**
     * A GET with no body that returns the panel's AlarmHostCap, under the same headers.
     */
    @GET("ISAPI/SecurityCP/capabilities?format=json")
    @Throws(BaseAxiomException::class)
    fun getAlarmHostCap(
        @Header(RetrofitProvider.HEADER_SERIAL) deviceId: String,
        @Header("userName") token: String?, @Header("sessionAuthInfo") sign: String?,
        @Header("userLevel") usertype: String?, @Header("nonce") nonce: String?
    ): AlarmHostCap

    /**
     * A POST, because the status condition travels in the body as AlarmHostStatusCondInfo.
     */
    @POST("ISAPI/SecurityCP/status/host?format=json")
    @Throws(BaseAxiomException::class)
    fun getAlarmHostStatus(
        @Header(RetrofitProvider.HEADER_SERIAL) deviceId: String, @Body req: AlarmHostStatusCondInfo,
        @Header("userName") token: String?, @Header("sessionAuthInfo") sign: String?,
        @Header("userLevel") usertype: String?, @Header("nonce") nonce: String?
    ): AlarmHostStatusResp

    /**
     * Lists the cloud users the GetUsersByTypeReq body asks for; this answer type is what
     * CloudUserNameUtil reads display names from.
     */
    @POST("ISAPI/SecurityCP/userManage/cloudUserManage/getUsersByType?format=json")
    @Throws(BaseAxiomException::class)
    fun getUsersByType(
        @Header(RetrofitProvider.HEADER_SERIAL) deviceId: String, @Body req: GetUsersByTypeReq,
        @Header("userName") token: String?, @Header("sessionAuthInfo") sign: String?,
        @Header("userLevel") usertype: String?, @Header("nonce") nonce: String?
    ): CloudUserManageListResp

    /**
     * type goes into the path as a decimal number: 2 gives
     * ISAPI/SecurityCP/userManage/cloudUserManage/2?format=json. The answer holds only a status.
     */
    @PUT("ISAPI/SecurityCP/userManage/cloudUserManage/{type}?format=json")
    @Throws(BaseAxiomException::class)
    fun modifyUser(
        @Header(RetrofitProvider.HEADER_SERIAL) deviceId: String, @Path("type") type: Int, @Body req: CloudUserManageReq,
        @Header("userName") token: String?, @Header("sessionAuthInfo") sign: String?,
        @Header("userLevel") usertype: String?, @Header("nonce") nonce: String?
    ): BaseResponseStatusResp

    /**
     * The only path here outside ISAPI/SecurityCP: a GET with no body that returns a
     * UserCheckResponse.
     */
    @GET("ISAPI/Security/userCheck?format=json")
    @Throws(BaseAxiomException::class)
    fun checkUser(
        @Header(RetrofitProvider.HEADER_SERIAL) deviceId: String,
        @Header("userName") token: String?, @Header("sessionAuthInfo") sign: String?,
        @Header("userLevel") usertype: String?, @Header("nonce") nonce: String?
    ): UserCheckResponse
}
