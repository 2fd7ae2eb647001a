package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

/** Sends a device's alarms to the account's LINE Notify, or stops (enable 1 or 0); 40000001 until the account has granted LINE access. */
interface LineNotifyApi {

    @FormUrlEncoded
    @PUT("v3/line/v1/notify/{deviceSerial}")
    fun setLineNotify(@Path("deviceSerial") deviceSerial: String, @Field("enable") enable: Int): ApiCall2<BaseRespV3>
}
