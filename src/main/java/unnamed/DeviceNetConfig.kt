package unnamed

import hik.common.os.isapiclient.request.ISAPIRequestFactory

/** The ISAPI client settings of the Wi-Fi set-up's requests to a device. */
object DeviceNetConfig {
    @JvmField
    val clientConfig = ISAPIRequestFactory.ClientConfig(10)
}
