package unnamed

import com.hc.CASClient.CASClient
import com.hikvision.netsdk.HCNetSDK

/**
 * Hands out the device SDK entry points: the network SDK for devices on the LAN and the CAS
 * client for devices reached through the cloud.
 */
class Launcher private constructor() {
    val netSDKInstance: HCNetSDK
        get() = HCNetSDK.getInstance()

    val casClientSDKInstance: CASClient
        get() = CASClient.getInstance()

    companion object {
        private val INSTANCE = Launcher()

        @JvmStatic
        fun getInstance(): Launcher = INSTANCE
    }
}
