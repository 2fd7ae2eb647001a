package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi

object DeviceApiHolder {

    /**
     * The cloud's device calls at the server address of the moment, from the V3 Retrofit factory:
     * the address changes when the user picks another area, so the calls are not kept from the
     * first use.
     */
    val userDeviceApi: UserDeviceApi
        get() = RetrofitFactory.getRetrofit().create(UserDeviceApi::class.java)
}
