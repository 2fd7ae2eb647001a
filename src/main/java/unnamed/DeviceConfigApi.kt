package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

/** A device's named configuration value (e.g. its chime music) kept by the cloud. */
interface DeviceConfigApi {

    @FormUrlEncoded
    @PUT("api/device/{deviceSerial}/config")
    fun setDeviceConfig(
        @Path("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("key") key: String,
        @Field("value") value: String
    ): ApiCall2<BaseRespV3>
}
