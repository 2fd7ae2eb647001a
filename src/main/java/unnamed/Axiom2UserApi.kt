package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

/**
 * The panel's cloud user requests made through RetrofitProvider's Retrofit: the answer comes back
 * at once, after the status check.
 */
interface Axiom2UserApi {
    @PUT("ISAPI/SecurityCP/userManage/cloudUserManage/patchDelete?format=json")
    fun deleteCloudUser(@Header(RetrofitProvider.HEADER_SERIAL) deviceSerial: String, @Body req: DeleteCloudUserReq): BaseResponseStatusResp
}
