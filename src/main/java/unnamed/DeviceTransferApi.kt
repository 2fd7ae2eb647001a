package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

/** Hands a device of the account over to another account, named by its e-mail or phone. */
interface DeviceTransferApi {

    @FormUrlEncoded
    @PUT("api/device/{deviceSerial}/transfer")
    fun transferDevice(@Path("deviceSerial") deviceSerial: String, @Field("account") account: String): ApiCall2<BaseRespV3>
}
