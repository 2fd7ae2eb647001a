package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hc.CASClient.CASClient
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.exception.CASClientSDKException

/** Renames a device of the account in the cloud, then in the device cache. */
class DeviceRenamer private constructor() {

    interface RenameApi {
        @FormUrlEncoded
        @PUT("/v3/userdevices/v1/devices/{deviceSerial}/name")
        fun rename(@Path("deviceSerial") deviceSerial: String, @Field("name") name: String): ApiCall2<BaseRespV3>
    }

    /** Runs on the caller's thread; a refusal arrives as YSNetSDKException. */
    fun renameDevice(device: DeviceInfoExt, name: String) {
        RetrofitFactory.getRetrofit().create(RenameApi::class.java).rename(device.deviceSerial, name).execute()
        device.deviceInfo.name = name
    }

    /** Flips the picture of a pan/tilt camera through the device command SDK; [command] is the flip, such as "CENTER". */
    @Throws(CASClientSDKException::class)
    fun setPtzFlip(deviceInfo: DeviceInfoEx?, cameraInfo: CameraInfoEx?, command: String) {
        val result = CASClient.getInstance().setPtzFlip(deviceInfo?.deviceSerial, cameraInfo?.channelNo ?: 0, command)
        if (result != 0) {
            throw CASClientSDKException(result)
        }
    }

    companion object {
        private val instance = DeviceRenamer()

        @JvmStatic
        fun getInstance() = instance
    }
}
