package unnamed

import android.content.Context
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Starts a device's firmware upgrade in the cloud, which then reports its progress in the device's
 * status (POST api/device/{deviceSerial}/upgrade, inferred: no file names it).
 */
class DeviceUpgradeHelper private constructor() {

    /** 0 when the cloud started the upgrade, else the cloud's code (or -1 with no answer). */
    fun upgradeDevice(device: DeviceInfoEx): Int = try {
        val resp = RetrofitFactory.getRetrofit().create(UpgradeApi::class.java).upgrade(device.deviceSerial).execute().body()
        when (val code = resp?.meta?.code) {
            null -> -1
            200 -> 0
            else -> code
        }
    } catch (e: Exception) {
        -1
    }

    interface UpgradeApi {
        @POST("api/device/{deviceSerial}/upgrade")
        fun upgrade(@Path("deviceSerial") deviceSerial: String): Call<BaseRespV3>
    }

    companion object {
        private val INSTANCE = DeviceUpgradeHelper()

        @JvmStatic
        fun getInstance(context: Context): DeviceUpgradeHelper = INSTANCE
    }
}

/** Opens the upgrade page of one device of the batch upgrade list. */
fun updateDeviceSettings(service: DeviceSettingService?, context: Context, deviceSerial: String) {
    service?.setDeviceOptions(context, deviceSerial)
}
