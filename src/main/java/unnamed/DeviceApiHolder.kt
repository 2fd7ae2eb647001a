package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi

object DeviceApiHolder {

    @JvmField
    val userDeviceApi: UserDeviceApi

    /**
     * Runs once, on first access to the holder. userDeviceApi comes from the V3 Retrofit factory.
     */
    init {
        val deviceApi: DeviceApi = RetrofitFactory.create().create(DeviceApi::class.java)
        userDeviceApi = RetrofitFactory.createV3().create(
            UserDeviceApi::class.java
        )
    }
}
